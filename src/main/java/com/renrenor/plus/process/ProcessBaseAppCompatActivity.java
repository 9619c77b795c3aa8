/*
 * Base AppCompat activity that counts its instances per class in ProcessLifecycleTracker between
 * onCreate and onDestroy, reports start and stop to ActivityTracker, and posts a message on each
 * creation that stores the last visit time. It slides in on creation and out on finish, and passes
 * each resume to its OverlayHelper. Its static handler is separate from the one in
 * ProcessBaseActivity, though both write the same preference key.
 */
package com.renrenor.plus.process;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.android.commonlib.R;
import com.android.commonlib.utils.LooperUtils;
import com.renrenor.global.utils.PrefUtils;
import com.renrenor.tools.booster.tracker.ActivityTracker;

public abstract class ProcessBaseAppCompatActivity extends AppCompatActivity {

  protected OverlayHelper overlayHelper = new OverlayHelper();

  private static Handler messageHandler = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    this.overridePendingTransition(R.anim.slide_right_in, R.anim.no_slide);
    super.onCreate(savedInstanceState);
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
          PrefUtils.setLong(appContext, "sp_key_last_visit_time",
              System.currentTimeMillis());
          // Collapses queued duplicates, so a burst of creations writes once.
          removeMessages(100);
          break;
        }
      }
    };
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cleared so the helper keeps no reference to a view of the destroyed activity.
    overlayHelper.overlayView = null;
    ProcessLifecycleTracker.decrementCount(Integer.valueOf(this.getClass().hashCode()),
        this.getPackageName());
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the overlay is hidden again each time the activity returns, once
    // any consent it needs is given.
    overlayHelper.onActivityResumed(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onStart() {
    super.onStart();
    ActivityTracker.activityStarted(getApplicationContext(), Integer.valueOf(this.hashCode()));
  }

  @Override
  protected void onStop() {
    super.onStop();
    ActivityTracker.activityStopped(getApplicationContext(), this.hashCode());
  }

  @Override
  public void finish() {
    super.finish();
    // Called after super.finish so the exit slide replaces the default close animation.
    overridePendingTransition(R.anim.no_slide, R.anim.slide_right_out);
  }
}
