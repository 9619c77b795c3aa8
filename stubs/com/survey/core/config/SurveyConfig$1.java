// Stand-in for the survey SDK's callback: when a survey is ready it posts the survey notification with the config's id and icon.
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

public class SurveyConfig$1 implements SurveyClient.Callback {
    private final SurveyConfig config;
    private final Context context;

    public SurveyConfig$1(SurveyConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public void onSurveyReady(String title, String url) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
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
