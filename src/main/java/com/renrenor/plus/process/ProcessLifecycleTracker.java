package com.renrenor.plus.process;

import java.util.HashMap;
import java.util.Map;

import org.obvabex.common.utils.Libs;

/**
 * Counts open components per class hash. Once none remain, it schedules a kill of the main
 * process.
 */
public class ProcessLifecycleTracker {
  private static final String tag = ProcessLifecycleTracker.class.getSimpleName();

  static private String targetProcessName;

  private Map<Integer, Integer> activityCounts;

  private static ProcessLifecycleTracker instance;

  private Thread killerThread;

  // Kills the process 10 seconds after the last tracked activity is gone
  private Runnable killerTask = new Runnable() {
    @Override
    public void run() {
      try {
        Thread.sleep(10000L);
        // Rechecked after the wait, under the same lock as the counts, so a component opened
        // during the 10 seconds cancels the kill.
        // Only the process named after the package, Android's default main process, is killed.
        synchronized (ProcessLifecycleTracker.class) {
          if (activityCounts.size() != 0 || !Libs.getCurrentProcessName().
              equals(ProcessLifecycleTracker.targetProcessName)) {
            return;
          }
          android.os.Process.killProcess(android.os.Process.myPid());
        }
      } catch (Exception ignored) {
        return;
      }
    }
  };

  private static final synchronized ProcessLifecycleTracker getInstance() {
    if (instance == null) {
      instance = new ProcessLifecycleTracker();
    }
    return instance;
  }

  private ProcessLifecycleTracker() {
    activityCounts = new HashMap<Integer, Integer>();
  }

  public static synchronized void incrementCount(Integer clsHash) {
    ProcessLifecycleTracker walle = getInstance();
    // Example: two creations of one class store 1, then 2. Two destructions store 1, then remove
    // the key.
    if(null == walle.activityCounts.get(clsHash)) {
      walle.activityCounts.put(clsHash, 1);
    } else {
      walle.activityCounts.put(clsHash, walle.activityCounts.get(clsHash) + 1);
    }
  }

  public static synchronized void decrementCount(Integer clsHash, String packageName) {
    ProcessLifecycleTracker walle = getInstance();
    Integer counts = walle.activityCounts.get(clsHash);
    // An unknown key changes nothing but still reaches the idle check below.
    if(null != counts) {
      if(counts > 1) {
        walle.activityCounts.put(clsHash, counts - 1);
      } else {
        walle.activityCounts.remove(clsHash);
      }
    }
    // main process killer mechanism
    targetProcessName = packageName;
    if(walle.activityCounts.size() == 0) {
      // Interrupting the previous thread cancels its countdown, so each time the map empties the
      // full 10 seconds restart.
      if(walle.killerThread != null) {
        walle.killerThread.interrupt();
      }
      walle.killerThread = new Thread(walle.killerTask);
      walle.killerThread.start();
    }
  }
}
