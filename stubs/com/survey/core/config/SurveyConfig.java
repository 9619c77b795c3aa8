// Stand-in for the survey SDK's config: the ids, icon and value source a survey is scheduled with, the timer task that starts it, the request task it runs and the callback that posts the survey notification.
package com.survey.core.config;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.survey.core.SurveyClient;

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

    /** When a survey is ready it posts the survey notification with the config's id and icon. */
    public static class NotifyCallback implements SurveyClient.Callback {
        private final SurveyConfig config;
        private final Context context;

        public NotifyCallback(SurveyConfig config, Context context) {
            this.config = config;
            this.context = context;
        }

        @Override
        public void onSurveyReady(String title, String url) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("survey", "survey", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, "survey");
            } else {
                builder = new Notification.Builder(context);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setSmallIcon(config.iconResId).setContentTitle(title).setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, config.notificationId, intent, PendingIntent.FLAG_IMMUTABLE));
            manager.notify(config.notificationId, builder.build());
        }
    }

    /** Asks the survey client for the survey with the given params and callback. */
    public static class RequestTask implements Runnable {
        private final SurveyConfig config;
        private final Context context;
        private final SurveyClient.Callback callback;
        private final SurveyClient.Params params;

        public RequestTask(SurveyConfig config, Context context, SurveyClient.Callback callback, SurveyClient.Params params) {
            this.config = config;
            this.context = context;
            this.callback = callback;
            this.params = params;
        }

        @Override
        public void run() {
            SurveyClient.request(context, params, callback);
        }
    }
}
