/*
 * Forwards counts from ProcessCounter to ProcessLifecycleTracker, so those counts join the base
 * activities' counts in holding off the main-process kill. decrease passes the package name, which
 * the tracker compares with the current process name.
 */
package com.renrenor.tools.booster.app;

import android.content.Context;

import com.renrenor.plus.process.ProcessLifecycleTracker;

import org.tercel.process.ProcessCounter;

public class ProcessCountListener implements ProcessCounter.CountListener {
  private static final String TAG = ProcessCountListener.class.getSimpleName();
  private Context context;

  public ProcessCountListener(Context ctx) {
    this.context = ctx;
  }
  
  @Override
  public final void increase(Integer clsHash) {
    ProcessLifecycleTracker.incrementCount(clsHash);
  }

  @Override
  public final void decrease(Integer clsHash) {
    ProcessLifecycleTracker.decrementCount(clsHash, this.context.getPackageName());
  }
}
