// Stand-in for the survey SDK's config: the ids, icon and value source a survey is scheduled with, and the timer task that starts it.
package com.survey.core.config;

import java.util.Timer;
import java.util.TimerTask;

public class SurveyConfig {
    public int notificationId;
    public int iconResId;
    public ConfigValueProvider valueProvider;
    public String userId;
    public String deviceId;

    /** Minutes from scheduling to the survey request, as the value source gives it; negative counts as 0. */
    public long getDelayMinutes() {
        long minutes = valueProvider == null ? 0L : valueProvider.getLong("survey.delay.minutes");
        return minutes < 0 ? 0L : minutes;
    }

    public static class Builder {
        public SurveyConfig config = new SurveyConfig();
    }

    /** Runs the request once when the delay has passed, then stops its timer. */
    public class ShowTask extends TimerTask {
        public final long delayMinutes;
        private final Timer timer;
        private final Runnable request;

        public ShowTask(long delayMinutes, Timer timer, Runnable request, byte unused) {
            this.delayMinutes = delayMinutes;
            this.timer = timer;
            this.request = request;
        }

        @Override
        public void run() {
            try {
                request.run();
            } finally {
                timer.cancel();
            }
        }
    }
}
