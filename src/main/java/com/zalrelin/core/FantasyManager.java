/*
 * Holds process-wide state for the consent guide in a lazily created singleton: the host's
 * GuideBuilder, the FantasyStorage dataStore used by the loaders and receivers, and the
 * application context. The getters for app id, channel, style and old-user flag delegate to the
 * builder and throw IllegalStateException until it is set, so the host must assign builder first.
 * modeChangeReceiver turns mode-change, agree, disagree and kill broadcasts into calls on
 * FantasyStateController. putStatusExtras packs the region and agree state into a Bundle.
 * GuideBuilder.showUpdateNotification posts a notification that opens the guide activity and
 * cannot be swiped away.
 */
package com.zalrelin.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.obvabex.common.utils.FantasyPref;
import org.obvabex.common.utils.FantasyUtils;
import org.obvabex.common.utils.Libs;

public final class FantasyManager {
    /**
     * Dispatches on the extra_type extra first. "mode_change" with "fantasy.strict.changed" marks
     * agreement once. Any other type handles the kill action, and for type "1" it also handles the
     * agree and disagree actions.
     */
    public static BroadcastReceiver modeChangeReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(final Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            String extra = intent.getStringExtra("extra_type");
            // Defaults to false when absent. It reaches onAgree only on the type "1" agree path;
            // the mode-change path always passes false.
            boolean isUserIntent = intent.getBooleanExtra("extra_user_intent", false);

            if ("mode_change".equals(extra)) {
                if ("fantasy.strict.changed".equals(action)) {
                    // Only handled while the user has not agreed yet, and only in the fantasy process.
                    if (!FantasyRegionUtil.hasAgreed() && com.zalrelin.core.FantasyManager.getInstance().isMainProcess()) {
                        // Marks the store agreed, records MDS_2005 as the guide option, and saves
                        // fan version "1" and the current EU result under p_k_is_eu_final. Because
                        // isEuroUser reads that key first, later checks return this stored value.
                        com.zalrelin.core.FantasyManager.getInstance().dataStore.setAgreed(true);
                        FantasyPref.setString(context, "p_k_guide_option", "MDS_2005");

                        Map<String, String> params = new HashMap<>();
                        params.put("p_k_fan_ver", "1");
                        params.put("p_k_is_eu_final", String.valueOf(FantasyRegionUtil.isEuroUser(context)));
                        FantasyPref.SharePrefLocal.batchCommit(context, params);
                        // 发送Agree广播.
                        FantasyUtils.sendAgreeBroadcast(context, com.zalrelin.core.FantasyManager.getInstance().isOldUser(), FantasyRegionUtil.isEuroUser(context), true, "1", "MDS_2005", false);
                    }
                    // 模式改变
                    FantasyStateController.getInstance().onAgree(false);
                }
            } else {
                // The kill action is honoured for any extra_type except "mode_change", without
                // checking the type.
                if ("fantasy.kill.process".equals(action)) {
                    FantasyStateController.getInstance().killProcess();
                }
                if ("1".equals(extra)) {
                    if ("action.fantasy.agree".equals(action)) {
                        FantasyStateController.getInstance().onAgree(isUserIntent);
                    } else if ("action.fantasy.disagree".equals(action)) {
                        FantasyStateController.getInstance().onDisagree();
                    }
                }
            }
        }
    };

    public boolean defaultFlag = true;
    public GuideBuilder builder;

    /**
     * When true, isEuroUser and isEuropeCountry report every user as European, whatever data is
     * stored.
     */
    public static boolean forceEuRegion = false;

    public static boolean initialized = false;

    public ConfigUpdater helper;
    /**
     * Created in the constructor. FantasyGuideLoader, FantasyRegionUtil and FantasyAgreeReceiver
     * read it through getInstance.
     */
    public FantasyStorage dataStore;
    /**
     * Null until setAppContext runs. getAppContext, isMainProcess and GuideBuilder.getAppId read
     * it.
     */
    public Context appContext;

    private FantasyManager() {
        dataStore = new FantasyStorageImpl();
    }

    /**
     * The holder defers creating the singleton until InstanceHolder is first touched by
     * getInstance, getAppContext, setAppContext or putStatusExtras. Class initialization makes
     * that creation happen once.
     */
    private static final class InstanceHolder {
        static FantasyManager instance = new FantasyManager();
    }

    public static FantasyManager getInstance() {
        return InstanceHolder.instance;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * non-ui context here.
     * @return FantasyManager AppContext.
     */
    public static Context getAppContext() {
        return InstanceHolder.instance.appContext;
    }

    public static void setAppContext(Context appContext) {
        // Only the application context is stored, so an Activity passed in is not kept alive by
        // the singleton.
        InstanceHolder.instance.appContext = appContext.getApplicationContext();
    }

    public final String getAppId() {
        if (builder == null) {
            throw new IllegalStateException("builder should be init..");
        }
        return builder.getAppId();
    }

    public final String getChannelId() {
        if (builder == null) {
            throw new IllegalStateException("builder should be init..");
        }
        return builder.getChannelIdValue();
    }

    public final GuideStyle getGuideStyle() {
        if (builder == null) {
            throw new IllegalStateException("builder should be init..");
        }
        return builder.getGuideStyleValue();
    }

    public final boolean isLegacyMode() {
        if (builder == null) {
            throw new IllegalStateException("builder should be init..");
        }
        // Always returns false once the builder exists; the check keeps the same setup order as
        // the other getters.
        return false;
    }

    public final boolean isOldUser() {
        if (builder == null) {
            throw new IllegalStateException("builder should be init..");
        }
        return builder.isOldUserValue();
    }

    public final void setPrivacyAgreed(Boolean isAgreed) {
        // Unlike the getters, a missing builder is skipped silently.
        if (builder != null) {
            builder.setAgreed(isAgreed);
        }
    }

    /**
     * Whether the current process is the ":fantasy" process; true before the builder is set.
     */
    public final boolean isMainProcess() {

        // Before the builder is set every process is treated as main. After that, the current
        // process name must equal the package name plus ":fantasy", which also needs appContext to
        // be set. Example: package com.example.app matches only process com.example.app:fantasy.
        if (builder == null) {
            return true;
        }

        String processName = null;
        if (TextUtils.isEmpty(processName)) {
            processName = appContext.getPackageName() + ":fantasy";
        }

        String curProcess = Libs.getCurrentProcessName();
        return curProcess.equals(processName);
    }

    /**
     * Writes the current agree, cloud and region status into the bundle.
     * @param bundle
     * @param context
     */
    public static void putStatusExtras(Bundle bundle, Context context) {
        if (context == null) {
            return;
        }
        // Any exception, for example from isOldUser before the builder is set, is swallowed and
        // leaves the extras written so far in the bundle.
        try {
            bundle.putBoolean("fantasy_agree_b", FantasyUtils.isFantasyAgree(context));

            FantasyStorage dataStore = InstanceHolder.instance.dataStore;

            bundle.putString("fantasy_cloud_group_s", dataStore.getRegion());
            bundle.putString("fantasy_cloud_country_s", FantasyPref.getString(context, "p_k_c_co", ""));
            // -1 means no cloud strategy is stored, the same way FantasyRegionUtil.getAgreeState
            // reads it.
            bundle.putInt("fantasy_cloud_strategy_l", dataStore.getDynamicState());

            bundle.putString("fantasy_country_s", FantasyRegionUtil.getSelectedCountry(context));
            bundle.putBoolean("fantasy_old_user_b", InstanceHolder.instance.isOldUser());
            bundle.putString("fantasy_version_s", "1.2.0.7-release");

            // judge_by is 1 when the user selected a country and 0 when neither a cloud region nor
            // a cloud country is stored; otherwise it stays 2. Example: no selection, empty region
            // and stored country "DE" give 2.
            int judge = 2;
            boolean hasSelected = !TextUtils.isEmpty(FantasyPref.getString(context, "p_k_selected_coun", ""));
            if (hasSelected) {
                judge = 1;
            } else if (TextUtils.isEmpty(FantasyPref.getString(context, "p_k_fan_region", ""))
                    && TextUtils.isEmpty(FantasyPref.getString(context, "p_k_c_co", ""))) {
                judge = 0;
            }

            bundle.putString("fantasy_judge_by_s", String.valueOf(judge));
            bundle.putBoolean("fantasy_is_euro_b", FantasyRegionUtil.isEuroUser(context));
        } catch (Exception ignore) {
        }
    }

    /**
     * Display data for the guide: the region, the icon used by the update notification, and a
     * cloud strategy that starts at -1.
     */
    public static final class GuideStyle {
        public String region;
        public int iconRes = com.myopt.balstoni.R.drawable.ic_launcher;
        public int cloudStrategy;

        public GuideStyle(String region) {
            this.region = region;
            this.cloudStrategy = -1;
        }

    }

    /**
     * Hooks supplied by the host. FantasyManager reads the app id, channel, style and old-user
     * flag from the instance stored in builder.
     */
    public static abstract class GuideBuilder {

        /**
         * Channel id of the host app.
         */
        public abstract String getChannelIdValue();

        /**
         * Version of the host app.
         */
        public String getVersion() {
            // Returns null when the package lookup fails or the app context is not set yet,
            // because that NullPointerException is caught too.
            try {
                Context context = FantasyManager.getAppContext();
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * App id of the host app.
         */
        public String getAppId() {
            // Unlike getVersion, this throws when the app context has not been set.
            return FantasyManager.getAppContext().getPackageName();
        }

        /**
         * Class name of the host's launcher activity, where the guide sends the user when there
         * is no target.
         */
        public abstract String getIntroActivity();

        /**
         * Class name of the host's first-run walkthrough.
         */
        public abstract String getSplashActivity();

        /**
         * Called with the user's agree state.
         *
         * @param ready
         */
        public abstract void setAgreed(boolean ready);

        /**
         * Data used to draw the guide.
         */
        public abstract GuideStyle getGuideStyleValue();

        /**
         * Reports a status to the host app.
         * @param status
         * @param bundle
         */
        public abstract void reportStatus(int status, Bundle bundle);

        public abstract boolean isOldUserValue();

        public String getSubtitle() {
            return null;
        }


        /**
         * Shows the update notification that opens the guide page.
         */
        public static void showUpdateNotification(Context context) {
            if (context == null) {
                return;
            }

            String versionName = FantasyPref.SharePrefLocal.getString(context, "i_s_k", "");
            // A stored value of "1" under i_s_k suppresses the notification entirely.
            if ("1".equals(versionName)) {
                return;
            }

            final NotificationManagerCompat mainNotificationManager = NotificationManagerCompat.from(context);
            Intent notifyIntent = new Intent();
            notifyIntent.setClassName(context.getPackageName(), "com.zalrelin.guide.activity.FantasyGuideActivity");
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_CANCEL_CURRENT replaces an earlier pending intent with the same request code.
            // The same number is also the notification id, so a repeat call updates one
            // notification instead of adding another.
            PendingIntent notifyPendingIntent = PendingIntent.getActivity(context, 7832747, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            String title = context.getString(R.string.update_notification_title);
            @SuppressWarnings("deprecation") Notification notify;
            int resource = -1;
            // getGuideStyle throws IllegalStateException when no builder is set, so the method
            // needs setup first. A null style leaves the icon at -1.
            GuideStyle guideStyle = FantasyManager.getInstance().getGuideStyle();
            if (guideStyle != null) {
                resource = guideStyle.iconRes;
            }

            // Android 8.0 and later need a channel before posting. Creating an existing channel id
            // again does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = context.getString(R.string.notification_channel_title);
                NotificationChannel channel = new NotificationChannel("com.zalrelin.guide.notification.ChannelId", channelName, NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);

                notify = new Notification.Builder(context, "com.zalrelin.guide.notification.ChannelId")
                        .setSmallIcon(resource).setContentTitle(title).setContentText(context.getText(R.string.update_notification_content))
                        .setTicker(title).setAutoCancel(true).setContentIntent(notifyPendingIntent).build();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Only on the 7.x branch, bit 0 of p_k_cloud_flag suppresses the notification.
                // Example: flag 3 has bit 0 set and returns, while flag 2 does not.
                int cloudFlag = FantasyPref.getInt(context, "p_k_cloud_flag", 0);
                boolean clear = (cloudFlag & 1) != 0;

                if (clear) {
                    return;
                }

                // This branch builds the small icon from the drawable's bitmap and gives up when
                // the drawable is not a BitmapDrawable, such as a vector icon.
                Drawable drawable = context.getDrawable(resource);
                if (drawable != null && drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    Icon icon = Icon.createWithBitmap(bitmap);
                    notify = new Notification.Builder(context)
                            .setSmallIcon(icon).setContentTitle(title).setContentText(context.getText(R.string.update_notification_content))
                            .setTicker(title).setAutoCancel(true).setContentIntent(notifyPendingIntent).getNotification();
                } else {
                    return;
                }
            } else {
                notify = new Notification.Builder(context)
                        .setSmallIcon(resource).setContentTitle(title).setContentText(context.getText(R.string.update_notification_content))
                        .setTicker(title).setAutoCancel(true).setContentIntent(notifyPendingIntent).getNotification();

            }
            // 通知不可被清除
            notify.flags |= Notification.FLAG_NO_CLEAR;
            // 显示通知信息
            mainNotificationManager.notify(7832747, notify);
        }
    }
}
