/*
 * Base fragment activity, not abstract unlike the other two bases. It counts its instances per
 * class in ProcessLifecycleTracker from onCreate to onDestroy, reports start and stop to
 * ActivityTracker by instance hash, and on each creation posts message 100 to a static handler
 * that stores the current time as the last visit time.
 */
package com.renrenor.plus.process;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.commonlib.CommonBaseFragmentActivity;
import com.android.commonlib.utils.LooperUtils;
import com.renrenor.global.utils.PrefUtils;
import com.renrenor.tools.booster.tracker.ActivityTracker;

public class ProcessBaseFragmentActivity extends CommonBaseFragmentActivity {
  private static Handler messageHandler = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The tracker ignores an unmatched decrement, but a missed one keeps the class counted and
    // blocks the main-process kill.
    ProcessLifecycleTracker.incrementCount(Integer.valueOf(this.getClass().hashCode()));
    if (null == messageHandler) {
      messageHandler = newMessageHandler(getApplicationContext());
    }
    messageHandler.sendEmptyMessage(100);
  }

  /**
   * Built in a static method, so the process-wide handler holds the application context and no
   * activity.
   */
  private static Handler newMessageHandler(final Context appContext) {
    return new Handler(LooperUtils.getLooper()) {
      @Override
      public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 100:
          PrefUtils.setLong(appContext, "sp_key_last_visit_time", System.currentTimeMillis());
          removeMessages(100);
          break;
        }
      }
    };
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // When this leaves no class counted, the tracker starts a 10-second timer that kills the main
    // process unless something reopens.
    ProcessLifecycleTracker.decrementCount(Integer.valueOf(this.getClass().hashCode()),
        this.getPackageName());
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public void onStart() {
    super.onStart();
    ActivityTracker.activityStarted(getApplicationContext(), Integer.valueOf(this.hashCode()));
  }

  @Override
  public void onStop() {
    super.onStop();
    ActivityTracker.activityStopped(getApplicationContext(), this.hashCode());
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public void startActivity(Intent intent) {
    super.startActivity(intent);
  }
}
