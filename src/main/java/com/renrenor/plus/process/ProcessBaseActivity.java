/*
 * Base activity that reports its lifecycle to process-wide trackers: onCreate and onDestroy raise
 * and lower ProcessLifecycleTracker's count for this class, and onStart and onStop report to
 * ActivityTracker. Every onCreate also posts message 100, whose handler saves the current time as
 * the last visit time. The handler is static, built by the first instance and shared by all later
 * ones.
 */
package com.renrenor.plus.process;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.commonlib.CommonBaseActivity;
import com.android.commonlib.utils.LooperUtils;
import com.android.commonlib.utils.ToastUtils;
import com.renrenor.global.utils.PrefUtils;
import com.renrenor.tools.booster.tracker.ActivityTracker;

public abstract class ProcessBaseActivity extends CommonBaseActivity {
  private Toast toast;
  private static Handler messageHandler = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keyed by the class hash, so two open instances of one class count 2 under one key; onDestroy
    // decrements the same key.
    ProcessLifecycleTracker.incrementCount(Integer.valueOf(this.getClass().hashCode()));
    if(null == messageHandler) {
      messageHandler = newMessageHandler(getApplicationContext());
    }
    // Handled later on the looper from LooperUtils, not inside onCreate.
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
        switch(msg.what) {
        case 100:
          PrefUtils.setLong(appContext, "sp_key_last_visit_time", System.currentTimeMillis());
          // Clears any still-queued 100 messages, so a burst of creations writes once.
          removeMessages(100);
          break;
        }

      }
    };
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ProcessLifecycleTracker.decrementCount(Integer.valueOf(this.getClass().hashCode()), this.getPackageName());
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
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

  /**
   * Reuses the first Toast, so ctx only matters on the first call.
   */
  public void showToast(Context ctx, CharSequence info) {
    if (toast == null) {
      toast = Toast.makeText(ctx, info, Toast.LENGTH_SHORT);
    }
    toast.setText(info);
    toast.setDuration(Toast.LENGTH_SHORT);
    ToastUtils.show(toast);
  }

}
