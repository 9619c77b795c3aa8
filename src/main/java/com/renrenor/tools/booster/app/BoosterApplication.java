/*
 * Starts every process of the app. attachBaseContext installs MultiDex and gives library-wide
 * delegates the base context; onCreate then reads the process name and branches on it. onCreate
 * first runs the FantasyManager consent setup and configures analytics, reporting and ad
 * libraries. Outside the :taskconsumer process, and only while InstallRecord reports no install,
 * it also sets up crash reporting and Neptune and arranges initModules. initModules holds the
 * modules that need the user's agreement: it runs at once when agreement exists, otherwise from
 * the agree listener or a one-shot receiver for the agreement broadcast. initModules adds setup
 * for the process ending in .monitor and onCreate adds setup for the package-named process; the
 * static appContext and the processName field are shared across these paths.
 */
package com.renrenor.tools.booster.app;

import stat.core.AnalyticsInit;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.multidex.MultiDex;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.shuzilm.core.Main;

import com.android.commonlib.utils.ScreenLockUtils;
import com.doit.aar.applock.activity.AppLockEntryActivity;
import com.doit.aar.applock.activity.AppLockPasswordInitActivity;
import com.doit.aar.applock.utils.AppLockUtils;
import com.doit.aar.applock.service.AppLockService;
import com.facebook.FacebookSdk;
import com.zalrelin.core.ConfigUpdater;
import com.zalrelin.core.FantasyAgreeObserver;
import com.zalrelin.core.FantasyAgreeReceiver;
import com.zalrelin.core.FantasyGuideLoader;
import com.zalrelin.core.FantasyManager;
import com.zalrelin.core.FantasyRegionUtil;
import com.zalrelin.guide.activity.FantasyRouter;
import com.hb.HummingBird;
import com.hb.proxy.IStatisticsLogger;
import com.lachesis.common.AlexListener;
import com.lachesis.gcm.daemon.GcmDaemon;
import com.lachesis.model.AccountLachesisDaemon;
import com.lachesis.module.jobscheduler.daemon.JobSchedulerDaemon;
import com.renrenor.global.utils.AppUtils;
import com.renrenor.global.utils.HostConfig;
import com.renrenor.global.utils.PrefUtils;
import com.renrenor.global.utils.ThreadPools;
import com.renrenor.launcher.stats.StatsLogger;
import com.renrenor.launcher.stats.event.EventReporter;
import com.renrenor.plus.process.GdprPolicyStore;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.tracker.ActivityTracker;
import com.renrenor.tools.booster.helper.BubbleSettings;
import com.renrenor.tools.booster.feedback.FeedbackActivity;
import com.renrenor.tools.booster.service.CoreService;
import com.renrenor.tools.booster.service.MainService;
import com.renrenor.tools.booster.ui.BoostFloatService;
import com.renrenor.tools.booster.ui.BoostMainActivity;
import com.renrenor.tools.booster.ui.HomeActivity;
import com.renrenor.tools.booster.ui.SettingActivity;
import com.renrenor.tools.booster.ui.UiHelper;
import com.rubbish.cache.support.RubbishCleanResultActivity;
import com.wasp.sdk.push.PushMessageManager;

import crash.record.InstallRecord;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import org.anticheater.AntiCheater;
import org.events.api.Analytics;
import org.welberia.callshow.CallShowManager;
import org.zalronor.crash.ConfigUtils;
import org.obvabex.common.net.NetworkInfoUtil;
import org.obvabex.common.utils.ApkRegisterUtils;
import org.obvabex.common.utils.FantasyPref;
import org.obvabex.common.utils.Libs;
import org.obvabex.common.utils.PackageUtil;
import org.obvabex.common.utils.ParamUtils;
import org.homeplanet.util.AppInfoUtils;
import org.homeplanet.prefs.PrefsHelper;
import org.lausanne.Lausanne;
import org.lormetor.notify.AdConfig;
import org.neptune.extention.PlanetNeptune;
import org.njord.account.ui.view.LoginActivity;
import org.njord.activity.NjordWeb;
import org.njord.credit.ui.CreditCenterActivity;
import org.galvalor.core.SaturnConfig;
import org.galvalor.core.SaturnInitializer;
import org.galvalor.autosdk.switches.AutoSwitch;
import org.galvalor.splash.sdk.activity.SplashMainActivity;
import org.galvalor.stark.fbhelper.StarkFbHelper;
import org.evlelix.control_sdk.api.ControlSdk;
import org.evlelix.control_sdk.strategy.ControlStrategy;
import org.evlelix.control_sdk.strategy.WifiControlMonitor;

/**
 * Android creates one instance of this class in each process of the package and calls onCreate in
 * each one, so most steps below test processName. The package-named process, the one ending in
 * ".monitor" and the one ending in ":taskconsumer" each take different branches.
 */
public class BoosterApplication extends Application {
    /**
     * Null until onCreate assigns it, after the FantasyManager and Saturn setup. attachBaseContext
     * runs before that, so its delegates get base or this instead. The anonymous callbacks and
     * initModules read this field, so they must not run before onCreate reaches that assignment.
     */
    public static Context appContext;
    /**
     * The name of the current process.
     */
    String processName;
    /**
     * Created lazily in onCreate only when the user has not yet agreed. It is registered for
     * "action.fantasy.agree" and unregistered by unregisterAgreeReceiver from inside its own
     * onReceive, so it handles a single agreement broadcast.
     */
    BroadcastReceiver receiver;

    /**
     * Runs before onCreate and before appContext is set. Each call here only installs a delegate,
     * provider or config value built from base or this, so the libraries have them before any of
     * their code runs in onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        // super must come first so the base context is attached before MultiDex or any delegate
        // reads package data through it.
        super.attachBaseContext(base);
        // Loads the secondary dex files so the classes referenced in the following calls can be
        // resolved on platform versions without native multidex support.
        MultiDex.install(this);
        com.renrenor.tools.booster.config.BoosterConfig.init(this);
        com.renrenor.launcher.env.LauncherEnv.packageName = base.getPackageName();
        com.titan.binder.mgr.BinderManager.init(new BinderCallback(this));
        com.rubbish.core.config.RubbishConfig.init(new com.rubbish.cache.support.RubbishProvider(base));
        com.doit.aar.applock.delegate.AppLockDelegates.delegate = new com.applockhost.impl.delegate.AppLockHostDelegate(base);
        AnalyticsInit.attach(this);
        com.lib.notification.NotificationLib.init(new com.notification.nc.NcProvider(base));
        org.tercel.sdk.TercelInit.setDelegate(new TercelDelegate(base));
        org.tercel.process.ProcessCounter.setCountListener(new ProcessCountListener(base));
        PlanetNeptune.attach(this);
        com.lib.lockerlib.LockerConfig.delegate = new com.lockerhost.LockerDelegate();
        com.lib.appsmanager.AppsManagerConfig.delegate = new com.appshost.AppsDelegate(base);
        HummingBird.get().attachBaseContext();
        // The same literal is passed to ParamUtils.initParms again later in onCreate and once more
        // in initModules, and 20480 is also the productId handed to the Tercel config.
        ParamUtils.initParms("20480");
    }

    @Override
    public void onCreate() {
        // processName is read right after super.onCreate because every later branch compares it. A
        // null or empty name fails the ".monitor" and package-name tests but passes the
        // ":taskconsumer" test, so such a process still runs the crash and Neptune block.
        super.onCreate();

        //init process name
        processName = Libs.getCurrentProcessName();

        // Gives FantasyManager the intro and splash activity class names, the old-user test, the
        // agreement hook, the channel id and the logger for its status events. FantasyManager
        // calls these methods itself, so appContext may already be set by the time they run.
        FantasyManager.GuideBuilder builder = new FantasyManager.GuideBuilder() {
            @Override
            public final String getIntroActivity() {
                return "com.renrenor.tools.booster.ui.splash.IntroActivity";
            }

            @Override
            public final String getSplashActivity() {
                return "com.renrenor.tools.booster.ui.splash.SplashActivity";
            }

            @Override
            public final boolean isOldUserValue() {
                // Trace of the check: install version 0 returns false, version 4 returns false,
                // and any other value, for example 7, returns true.
                long neptuneVersion = PlanetNeptune.getInstallVersion(getApplicationContext());
                if (neptuneVersion != 0 && 4 != neptuneVersion) {
                    return true;
                }
                return false;
            }

            @Override
            public final FantasyManager.GuideStyle getGuideStyleValue() {
                return new FantasyManager.GuideStyle("");
            }

            @Override
            public final void setAgreed(boolean isAgreed) {
                // Both branches pass the agreement flag straight to AnalyticsInit, so the
                // analytics library follows the user's choice made in the guide.
                if (isAgreed) {
                    AnalyticsInit.setUserAgreed(true);
                } else {
                    AnalyticsInit.setUserAgreed(false);
                }
            }

            @Override
            public final String getSubtitle() {
                return super.getSubtitle();
            }

            @Override
            public final String getChannelIdValue() {
                return AppInfoUtils.getChannelId(appContext);
            }

            @Override
            public final void reportStatus(int type, Bundle data) {
                // Each status event goes through the logger named "fantasy", built with default
                // options, and carries the event type and its Bundle unchanged.
                org.alex.analytics.biz.log.core.AlexLogger.get("fantasy").withOptions().build().log(type, data);
            }
        };
        FantasyManager fantasyManager = FantasyManager.getInstance();
        // The static flag is set to true only after the whole block has finished. If anything in
        // the block throws, the flag stays false and a later attempt in the same process would run
        // the block again.
        if (!FantasyManager.initialized) {
            fantasyManager.builder = builder;
            fantasyManager.appContext = getApplicationContext();
            // The version reset and the update notification run only in the main process, as
            // FantasyManager decides, so other processes don't show the notification twice.
            if (fantasyManager.isMainProcess()) {
                int latestVersion = fantasyManager.dataStore.getVersion(fantasyManager.appContext);
                boolean needsReset = false;
                // A stored version of zero or less, for example 0, is written to
                // "latest_fantasy_version" and "i_s_k" is reset to "0". A version of 3 leaves both
                // prefs untouched.
                if (latestVersion <= 0) {
                    FantasyPref.setInt(fantasyManager.appContext, "latest_fantasy_version", latestVersion);
                    needsReset = true;
                }
                if (needsReset) {
                    FantasyPref.SharePrefLocal.setString(fantasyManager.appContext, "i_s_k", "0");
                }
                // For an old user whose region state is not the default one, the notification is
                // shown in two cases: the state is granted and "show_already" is still false, or
                // the state is not granted and the user has not agreed. Nothing in this method
                // sets "show_already".
                if (fantasyManager.isOldUser()) {
                    if (!FantasyRegionUtil.isDefaultState()) {
                        if (FantasyRegionUtil.isGrantedState()) {
                            if (!FantasyPref.getBoolean(fantasyManager.appContext, "show_already", false)) {
                                FantasyManager.GuideBuilder.showUpdateNotification(fantasyManager.appContext);
                            }
                        } else {
                            // In Not Grant State
                            if (!FantasyRegionUtil.hasAgreed()) {
                                FantasyManager.GuideBuilder.showUpdateNotification(fantasyManager.appContext);
                            }
                        }
                    }
                }
            }
            // Read once and reused by the three following branches: sync the agreement, register
            // the mode-change receiver, and start the config updater or the guide service.
            boolean isAgreedOrStrict = fantasyManager.dataStore.isAgreedOrStrict();
            if (isAgreedOrStrict) {
                FantasyGuideLoader.syncAgreeAsync(fantasyManager.appContext);
            }

            // Until agreement or strict mode is in place, every process listens for the
            // mode-change broadcasts. Registration goes through registerAppReceiver, so only this
            // app's own broadcasts arrive.
            if (!isAgreedOrStrict) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("action.fantasy.agree");
                intentFilter.addAction("action.fantasy.disagree");
                intentFilter.addAction("fantasy.strict.changed");
                intentFilter.addAction("fantasy.kill.process");
                registerAppReceiver(fantasyManager.appContext, FantasyManager.modeChangeReceiver, intentFilter);
            }
            // While agreement is missing, the main process becomes the pref provider and fetches
            // config through ConfigUpdater when online. Offline, it broadcasts a mode change
            // unless the agree state is 3 or 2. Other processes start FantasyService by class name
            // instead.
            if (!isAgreedOrStrict) {
                if (fantasyManager.isMainProcess()) {
                    FantasyPref.PROVIDER_PROCESS = true;
                    fantasyManager.helper = new ConfigUpdater(BoosterApplication.this);
                    if (NetworkInfoUtil.isNetworkConnected(BoosterApplication.this)) {
                        fantasyManager.helper.start();
                    } else {
                        if (FantasyRegionUtil.getAgreeState() != 3 && FantasyRegionUtil.getAgreeState() != 2) {
                            FantasyAgreeReceiver.sendModeChangeBroadcast(fantasyManager.appContext);
                        }
                    }
                } else {
                    // Starting the service can throw, for example when the platform refuses a
                    // service start from the background. The exception is dropped and onCreate
                    // goes on.
                    try {
                        Intent serviceIntent = new Intent();
                        serviceIntent.setComponent(new ComponentName(BoosterApplication.this,
                                "com.zalrelin.guide.service.FantasyService"));
                        BoosterApplication.this.startService(serviceIntent);
                    } catch (Exception e) {
                    }
                }
            }

            FantasyManager.initialized = true;
        }

        // The router is set up after the FantasyManager block so that manager's builder and
        // context are already in place when routing starts.
        FantasyRouter.init(this);

        ParamUtils.initParms("20480");

        FantasyAgreeObserver agreeObserver = FantasyAgreeObserver.getInstance();
        // On every agreement change, a positive answer is recorded in GdprPolicyStore first, and
        // then initModules runs whether the user agreed or not. initModules is also called from
        // the one-shot agreement receiver and directly when agreement already exists.
        FantasyAgreeObserver.Listener agreeListener = new FantasyAgreeObserver.Listener() {
            @Override
            public final void onAgreeChanged(boolean isAgree) {
                if (isAgree) {
                    GdprPolicyStore.setGdprAgreed(BoosterApplication.this.getApplicationContext());
                }
                //do some modules that only can be init after agreement.
                initModules();
            }
        };
        // The listener list is shared with FantasyAgreeObserver, so the add is done under its LOCK
        // to avoid racing with code that iterates or changes the list.
        synchronized (FantasyAgreeObserver.LOCK) {
            agreeObserver.listeners.add(agreeListener);
        }

        RouteRegistry.registerRoutes();

        long neptuneVersion = PlanetNeptune.getInstallVersion(getApplicationContext());
        // Saturn is disabled when a Neptune install version exists and differs from this app's
        // version code. Install version 0 gives enabled; install 10 with own version 12 gives
        // disabled; 12 with 12 gives enabled. SaturnInitializer.init is called again later in
        // initModules and near the end of onCreate with the remote SaturnSwitch value.
        if (neptuneVersion != 0 && neptuneVersion != PackageUtil.getSelfVersionCode(getApplicationContext())) {
            Context applicationContext = getApplicationContext();
            SaturnConfig.Builder saturnBuilder = new SaturnConfig.Builder();
            saturnBuilder.enabled = false;
            SaturnInitializer.init(applicationContext, saturnBuilder.build());
        } else {
            Context applicationContext = getApplicationContext();
            SaturnConfig.Builder saturnBuilder = new SaturnConfig.Builder();
            saturnBuilder.enabled = true;
            SaturnInitializer.init(applicationContext, saturnBuilder.build());
        }
        // Binds the UI registry to the concrete activity and service classes, so library code can
        // open them without depending on this module directly.
        com.renrenor.tools.booster.ui.UiClassRegistry.boostActivity = BoostMainActivity.class;
        com.renrenor.tools.booster.ui.UiClassRegistry.homeActivity = HomeActivity.class;
        com.renrenor.tools.booster.ui.UiClassRegistry.resultActivity = RubbishCleanResultActivity.class;
        com.renrenor.tools.booster.ui.UiClassRegistry.mainService = MainService.class;

        // From here on appContext is the application context, and later steps and the anonymous
        // callbacks read it in place of getApplicationContext.
        appContext = getApplicationContext();
        UiHelper.init(appContext);
        // Makes the common library run its background work on the shared
        // ThreadPools.commonExecutor instead of creating its own threads.
        com.android.commonlib.config.CommonLibConfig.getInstance(appContext).executor = ThreadPools.commonExecutor;
        com.renrenor.launcher.env.LauncherEnv.context = appContext;

        StarkFbHelper fbHelper = StarkFbHelper.getInstance(getApplicationContext());
        // "c.fb.hp.e" defaults to 0, so the helper stays off unless the stored config holds
        // exactly 1.
        boolean fbEnabled = org.galvalor.stark.fbhelper.FbHelperConfig.getInstance(fbHelper.context).getInt("c.fb.hp.e", 0) == 1;
        //有两步开关，第一步是 enable，第二步是 value 是否为空。
        if (fbEnabled && !TextUtils.isEmpty(org.galvalor.stark.fbhelper.FbHelperConfig.getInstance(fbHelper.context).getPackageValue())) {
            fbHelper.packageList = new ArrayList<>(5);
            fbHelper.packageReceiver = fbHelper.new FbHelperPackageReceiver();
            String packageValue = org.galvalor.stark.fbhelper.FbHelperConfig.getInstance(fbHelper.context).getPackageValue();
            // String.split drops trailing empty strings, so "a,b" fills the list with [a, b] and
            // "a," gives just [a]. Spaces around names are kept.
            String[] packageArr = packageValue.split(",");
            if (packageArr != null && packageArr.length > 0) {
                List<String> packageNames = Arrays.asList(packageArr);
                if (packageNames != null && !packageNames.isEmpty()) {
                    fbHelper.packageList.clear();
                    fbHelper.packageList.addAll(packageNames);
                }
            }

            // checkPackages handles the packages already installed at start-up, and the receiver
            // then reacts to later installs and removals. The "package" data scheme is needed
            // because package broadcasts carry a package: URI, and a filter without a scheme would
            // match none of them.
            fbHelper.checkPackages();
            if (fbHelper.packageReceiver != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                intentFilter.addDataScheme("package");
                try {
                    // A failed registration is dropped, which leaves the helper with the start-up
                    // check only.
                    fbHelper.context.registerReceiver(fbHelper.packageReceiver, intentFilter);
                } catch (Exception e) {
                }
            }
        }

        org.galvalor.preload.PreloadManager.init(getApplicationContext());
        try {
            if (appContext != null) {
                // The same version string is passed to ConfigUtils and returned by the Neptune
                // config below. The catch covers both Exception and Error, so a failure in the
                // library class does not stop onCreate.
                com.android.commonlib.CommonLib.versionName = "1.0.3.1001";
            }
        }catch (Exception | Error e){

        }

        // ENABLE_ALEX is set to 1 when the two features' ordinals are equal or the analytics
        // switch is on, and to 0 otherwise. Activity registration for StatTracker happens first,
        // independent of this flag.
        boolean status = com.renrenor.launcher.analytics.AnalyticsSwitch.isEnabled(appContext);
        stat.core.StatTracker.registerActivities(HomeActivity.class, BoostMainActivity.class, LoginActivity.class);
        boolean enable = org.alex.analytics.AlexFeature.ENABLE_ALEX.ordinal() == org.alex.analytics.AlexFeature.ENABLE_SCREEN_ON_OR_OFF_INNER_DOT.ordinal() || status;
        AnalyticsInit.setFeature(org.alex.analytics.AlexFeature.ENABLE_ALEX, enable ? 1 : 0);
        AnalyticsInit.setConfigClass(BoosterApplication.this, com.bridge.AlexConfigProvider.class);


        // The try covers only the registration of the handler. fillParams runs later, whenever the
        // analytics library builds its extras, so exceptions thrown inside it are not caught here.
        try {
            AnalyticsInit.setParamsHandler(new org.alex.analytics.AlexConfig.ParamsHandler() {
                @Override
                public final void fillParams(Bundle extras) {
                    FantasyManager.putStatusExtras(extras, BoosterApplication.this.getApplicationContext());
                    extras.putBoolean("push_active_b", !TextUtils.isEmpty(com.wasp.sdk.push.store.PushIdStore.getPushId(BoosterApplication.this.getApplicationContext(), PushMessageManager.getInstance().getConfig().getAppId())));
                    Context context = BoosterApplication.this.getApplicationContext();
                    Analytics.appendParams(extras);
                    // On a device where usage-stats permission is unsupported, the key is absent.
                    // Where it is supported but not granted, the value is "0".
                    if (com.doit.aar.applock.permission.UsageStatsPermission.isSupported()) {
                        if (com.doit.aar.applock.permission.UsageStatsPermission.isGranted(context)) {
                            extras.putString("android.permission.PACKAGE_USAGE_STATS_s", "1");
                        } else {
                            extras.putString("android.permission.PACKAGE_USAGE_STATS_s", "0");
                        }
                    }
                    // ROOT_s is written as the constant "0" without any device check.
                    extras.putString("ROOT_s", "0");
                    // Both conditions must hold for "1": an accessibility monitor that is
                    // supported but not enabled reports "0".
                    if (com.pexa.accessibility.monitor.AccessibilityMonitor.isSupported()
                            && com.pexa.accessibility.monitor.AccessibilityMonitor.isEnabled(context)) {
                        extras.putString("android.permission.BIND_ACCESSIBILITY_SERVICE_s", "1");
                    } else {
                        extras.putString("android.permission.BIND_ACCESSIBILITY_SERVICE_s", "0");
                    }
                    // The notification pref defaults to true, so a user who never changed it
                    // reports "1".
                    if (PrefUtils.getBoolean(context, "sp_key_is_open_notification", true)) {
                        extras.putString("notification_enable_s", "1");
                    } else {
                        extras.putString("notification_enable_s", "0");
                    }
                    //气泡是否开启
                    if (BubbleSettings.isEnabled(context)) {
                        extras.putString("bubble_enable_s", "1");//气泡是否打开
                        //气泡是否只在桌面显示
                        if (BubbleSettings.isDesktopOnly(context)) {
                            extras.putString("show_on_desktop_only_s", "1");
                        } else {
                            extras.putString("show_on_desktop_only_s", "0");
                        }
                    } else {
                        extras.putString("bubble_enable_s", "0");
                    }
                    extras.putString("Auto_Opt_Switch_s", AutoSwitch.isAutoEnabled(context.getApplicationContext()) ? "1" : "0");
                    if (AppLockUtils.isAppLockEnabled(context)) {
                        extras.putString("applock_enable_s", "1");
                    } else {
                        extras.putString("applock_enable_s", "0");
                    }
                    // DeviceChecker.check is called for its own effect; its result, if any, does
                    // not go into extras.
                    com.renrenor.base.device.DeviceChecker.check(context);
                    // The notification-listener permission and the cleaner state are both reported
                    // only on SDK levels where a notification listener is supported.
                    if (com.android.commonlib.utils.SdkUtils.isNotificationListenerSupported()) {
                        extras.putString("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE_s", com.lib.notification.NotificationCleaner.hasPermission(context) ? "1" : "0");
                        extras.putString("notification_cleaner_enabled_s", com.lib.notification.NotificationCleaner.isEnabled(context) ? "1" : "0");
                    }

                    // The battery locker state is reported twice, under smart_locker_enabled_s
                    // here and under smart_locker_s below, with the same value.
                    extras.putString("smart_locker_enabled_s", com.augeapps.battery.BatteryLocker.isEnabled(context) ? "1" : "0");

                    extras.putString("system_screen_lock_set_s", ScreenLockUtils.isScreenLockSet(context) ? "1" : "0");
                    // fingerprint_enrolled_s is added only when hardware is detected. Without
                    // hardware only fingerprint_supported_s "0" is sent.
                    if (FingerprintManagerCompat.from(context).isHardwareDetected()) {
                        extras.putString("fingerprint_supported_s", "1");
                        extras.putString("fingerprint_enrolled_s",
                                FingerprintManagerCompat.from(context).hasEnrolledFingerprints() ? "1" : "0");
                    } else {
                        extras.putString("fingerprint_supported_s", "0");
                    }
                    extras.putString("smart_locker_s", com.augeapps.battery.BatteryLocker.isEnabled(context) ? "1" : "0");
                    extras.putString("call_reminder_s", CallShowManager.isEnabled(context) ? "1" : "0");

                    extras.putString("quit_clean_s", com.module.app.exit.clean.ExitCleanManager.isEnabled(context) ? "1" : "0");

                    extras.putString("app_junk_clear_s", com.lormetor.uninstall.UninstallManager.isEnabled(context) ? "1" : "0");

                    extras.putString("app_quit_s", org.welberia.appexit.config.AppExitConfig.isEnabled(org.welberia.appexit.monitor.AppExitMonitor.getInstance(context).settings) ? "1" : "0");

                    extras.putString("noti_ad_s", AdConfig.getInstance(context).isEnabled() ? "1" : "0");
                    extras.putString("noti_clean_s",
                            !org.lormetor.notify.clean.config.NotifyCleanConfig.getInstance(context).isEnabled() ? "0" : "1");
                    // The same push-id check as at the start of fillParams is computed again, so
                    // this later write is the value that ends up in extras.
                    extras.putBoolean("push_active_b", !TextUtils.isEmpty(com.wasp.sdk.push.store.PushIdStore.getPushId(context.getApplicationContext(), PushMessageManager.getInstance().getConfig().getAppId())));
                    extras.putBoolean("account_active_b", org.njord.account.core.state.AccountState.isLoggedIn(context));
                    extras.putString("game_booster_icon_s", String.valueOf(com.apusapps.booster.gm.prefs.GamePrefs.getInt(context.getApplicationContext(), "game_master_panel_icon_count", 0)));
                    // The shortcut flag is true only when the stored count equals 3 exactly. A
                    // count of 2 or 4 gives false.
                    boolean isNeedShow = com.apusapps.booster.gm.prefs.GamePrefs.getInt(context.getApplicationContext(), "second_time_go_to_the_game_master", 0) == 3;
                    extras.putBoolean("game_booster_shortcut_b", isNeedShow);
                    // The package to test comes from "ever_package_name.prop" under key "name",
                    // falling back to the literal package name shown when the prop is missing.
                    String packageName = com.config.prop.store.PropReader.getString(context.getApplicationContext(), "ever_package_name.prop",
                            "name", "com.guardian.security.pri");
                    if (!AppUtils.isInstalled(context.getApplicationContext(), packageName)) {
                        extras.putBoolean("has_installed_security_b", false);
                    } else {
                        extras.putBoolean("has_installed_security_b", true);
                    }
                }
            });
        } catch (Exception e) {
        }


        // Tracker events are forwarded unchanged to the "default" logger under one fixed event id.
        org.tracker.core.TrackerManager.listener = new org.tracker.core.TrackerListener() {
            @Override
            public final void onEvent(Bundle bundle) {
                org.alex.analytics.biz.log.core.AlexLogger.get("default").log(67295349, bundle);
            }
        };

        StatsLogger.setProvider(new com.renrenor.launcher.stats.StatsProvider());

        // Uses reflection to call AsyncTask's hidden setDefaultExecutor, so a plain execute() runs
        // tasks in parallel on THREAD_POOL_EXECUTOR instead of one at a time. If the method is
        // missing or blocked, the exception is dropped and the default executor stays.
        final Method setDefaultExecutor;
        try {
            setDefaultExecutor = AsyncTask.class.getDeclaredMethod("setDefaultExecutor", Executor.class);
            setDefaultExecutor.setAccessible(true);
            setDefaultExecutor.invoke(null, AsyncTask.THREAD_POOL_EXECUTOR);
            // DiscardOldestPolicy makes a full pool drop its oldest queued task instead of
            // throwing RejectedExecutionException at the caller of execute.
            if (AsyncTask.THREAD_POOL_EXECUTOR instanceof ThreadPoolExecutor) {
                ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
            }
        } catch (Exception e) {
        }

        // Runs after appContext is set. setExecutor then moves the SDK's background work onto
        // ThreadPools.sdkExecutor.
        FacebookSdk.sdkInitialize(appContext);
        FacebookSdk.setExecutor(ThreadPools.sdkExecutor);

        // Empty name: the test is true. "pkg:taskconsumer": false, so that process skips crash
        // reporting, Neptune, the agreement path and everything else up to the end of this block.
        // Any other name: true.
        if (TextUtils.isEmpty(processName) || !TextUtils.equals(processName, getPackageName() + ":taskconsumer")) {
            // InstallRecord.install is the first call inside this block, so this test decides
            // whether the crash reporting, Neptune, HummingBird and agreement setup run at all in
            // this process.
            if (!InstallRecord.isInstalled()) {
                ConfigUtils configUtils = new ConfigUtils(this,
                        getString(R.string.app_name),
                        "1.0.3.1001") {
                    @Override
                    protected final String getHost() {
                        // The key alternates with the clock: an even millisecond count gives
                        // "crash.host1", an odd one "crash.host2", so reports are spread over the
                        // two configured hosts.
                        return HostConfig.getInstance(appContext).getHost("crash.host" + (System.currentTimeMillis() % 2L + 1L));
                    }

                    @Override
                    public final String getClientId() {
                        return AppInfoUtils.getClientId(appContext);
                    }

                    @Override
                    public final String getChannelId() {
                        return AppInfoUtils.getChannelId(appContext);
                    }

                    @Override
                    protected final org.zalronor.crash.CrashReporter getReporter() {
                        // Crash events go through EventReporter.reportCrash with the id, message
                        // filter and extras passed through unchanged.
                        return new org.zalronor.crash.CrashReporter() {
                            @Override
                            public final void report(int eventId, String errorMsgFilter, Bundle extra) {
                                EventReporter.reportCrash(eventId, errorMsgFilter, extra);
                            }
                        };
                    }
                };
                InstallRecord.install(this, configUtils);
                AppInitializer.init(this);
                org.uma.UMA.init(this);
                // Supplies Neptune with a data provider, the fixed version name, the client id
                // from ApkRegisterUtils and the register and update base URLs with their paths.
                org.neptune.NeptuneConfig mDistributeConfig = new org.neptune.NeptuneConfig("com.myopt.balstoni.monitor") {
                    @Override
                    protected final org.neptune.data.DataProvider createDataProvider() {
                        return new org.neptune.data.DataProvider() {
                        };
                    }

                    @Override
                    public final String getVersionName() {
                        return "1.0.3.1001";
                    }

                    @Override
                    public final String getClientId() {
                        return ApkRegisterUtils.getClientId(appContext, "");
                    }

                    @Override
                    public final org.neptune.bean.ServerInfo getServerInfo() {
                        return new org.neptune.bean.ServerInfo("http://register1.service.example", "http://u.service.example",
                                "/v1/r/ra", "/v2/c/u", "/v2/f/u");
                    }
                };
                // Hands AntiCheater the ShumengDelegate defined at the end of this class before
                // Neptune is initialized.
                AntiCheater.setShumengDelegate(new ShumengDelegate());
                // The module ids and the "x_odin" registration are set before PlanetNeptune.init
                // is called, and the process config right after it.
                PlanetNeptune.setModuleIds(Arrays.asList(new String[]{"Trade_AppExit", "Trade_CallShow", "g_trade_locker_v5_ad",
                        "g_trade_locker_v5", "NotifyClean", "Trade_NotifyAds", "Trade_Locker_WM", "Trade_NotifyBox",
                        "Trade_App_Lock", "g_trade_splash_v2", "Trade_BackFull", "Trade_Exit_Clean", "Trade_Shuffle",
                        "Trade_CleanAppV1", "Trade_Uninstall", "trade_recommend", "trade_Inters", "Trade_SkConfig",
                        "trade_score", "g_popup_scene", "g_trade_one_tap_clean", "g_trade_autoopt",
                        "g_trade_cleaner_app_v3"}));
                org.neptune.NeptuneRegistry.register(new String[]{
                        "x_odin"
                });
                PlanetNeptune.init(this, mDistributeConfig);
                com.bridge.NeptuneProcessConfig processConfig = new com.bridge.NeptuneProcessConfig(processName);
                PlanetNeptune.setProcessConfig(processConfig);
                com.nox.Nox.init(BoosterApplication.this, new com.nox.common.NoxCallback() {
                });
                org.neptune.download.DownloadTracker reporter;
                // getDownloadTracker may return null, in which case no reporter is added.
                reporter = mDistributeConfig.getDownloadTracker();
                if (reporter != null) {
                    reporter.addReporter(new org.neptune.download.DownloadTracker.Reporter() {
                    });
                }

                ParamUtils.initParms("20480");

                // attachBaseContext already called HummingBird.get().attachBaseContext(); this
                // call completes the setup with the pid, statistics logger and proxy config.
                HummingBird.get().init(this, new com.hb.HbConfig(this) {
                    @Override
                    public final String getPid() {
                        return "com.myopt.balstoni.monitor";
                    }

                    @Override
                    public final IStatisticsLogger getStatisticsLogger() {
                        return new IStatisticsLogger() {
                        };
                    }

                    @Override
                    public final com.hb.proxy.ProxyConfig getProxyConfig() {
                        return new com.hb.proxy.ProxyConfig() {
                        };
                    }
                });

                // Existing agreement runs initModules right away. Otherwise the receiver waits for
                // "action.fantasy.agree", and it is registered through registerAppReceiver so only
                // this app's own broadcast arrives.
                if (FantasyRegionUtil.hasAgreed()) {
                    initModules();
                } else {
                    // The receiver object is created once and kept in the field, so
                    // unregisterAgreeReceiver can reach the same instance later.
                    if (receiver == null) {
                        receiver = new BroadcastReceiver() {
                            @Override
                            public final void onReceive(Context context, Intent intent) {
                                // Only the ".monitor" process records its control-strategy start
                                // time, taken from uptimeMillis, before the modules start.
                                if (TextUtils.equals(processName, getPackageName() + ".monitor")) {
                                    org.evlelix.control_sdk.strategy.ControlStrategyPrefs.saveStartTime(appContext, SystemClock.uptimeMillis());
                                }
                                initModules();

                                String dataId = intent.getStringExtra("extra_dataid");
                                // The literal "MDS_2006" in "extra_dataid" is the case that also
                                // turns off app lock and the notification prefs; any other value,
                                // or none, skips that step.
                                if (!TextUtils.isEmpty(dataId) && dataId.equals("MDS_2006")) {
                                    disableRestrictedFeatures();
                                }

                                // Unregistering inside onReceive keeps later agreement broadcasts
                                // from running initModules again through this receiver.
                                unregisterAgreeReceiver();
                            }
                        };
                    }
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("action.fantasy.agree");
                    registerAppReceiver(this, receiver, intentFilter);
                }


                org.galvalor.core.SaturnOpenSdk.Builder saturnOpenSdkBuilder = org.galvalor.core.SaturnOpenSdk.newBuilder(this);
                // Saturn asks ControlSdk whether it may act, so the control strategy set up in
                // initModules also governs the Saturn open SDK.
                org.galvalor.core.SaturnSettings.checker = new org.galvalor.core.ControlChecker() {
                    @Override
                    public final boolean isAllowed(Context context) {
                        return ControlSdk.isAllowed(context);
                    }
                };
                org.galvalor.core.SaturnSettings.config = saturnOpenSdkBuilder.config;
                // The isInitialized test keeps initialize from running a second time in a process
                // where it has already run.
                if (!org.galvalor.core.SaturnOpenSdk.isInitialized()) {
                    org.galvalor.core.SaturnOpenSdk.initialize();
                }

                // Starts the floating boost service. The ".monitor" branch of initModules starts
                // it again.
                BoostFloatService.start(appContext);

                Context context = getApplicationContext();

                // Creates the listener list only when it is still null, so listeners that are
                // already registered are kept.
                if (org.galvalor.stark.support.adbase.AdBaseConfig.listeners == null){
                    org.galvalor.stark.support.adbase.AdBaseConfig.listeners = new ArrayList<>();
                }

                // Personalized ads stay off unless "stark_personalized" has been stored as true.
                org.galvalor.stark.support.adbase.AdBaseConfig.personalized = PrefsHelper.getBoolean(context,"stark_base_sharepref", "stark_personalized", false);

                org.galvalor.stark.support.adbase.AdAgreeMonitor agreeMonitor = new org.galvalor.stark.support.adbase.AdAgreeMonitor(context);
                org.galvalor.stark.support.adbase.AdBaseConfig.agreeMonitor = agreeMonitor;
                try {
                    IntentFilter starkBaseintentFilter = new IntentFilter();
                    starkBaseintentFilter.addAction("fantasy.google.ad.agree");
                    starkBaseintentFilter.addAction("fantasy.google.ad.disagree");
                    starkBaseintentFilter.addAction("action.fantasy.agree");
                    // The ad agreement monitor listens for the two ad consent actions and the
                    // general agree action. A registration failure is printed and onCreate
                    // continues without it.
                    registerAppReceiver(agreeMonitor.context, agreeMonitor.receiver, starkBaseintentFilter);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                com.doit.aar.applock.AppLockSdk.init(new com.pexa.applock.host.AppLockHostProvider(getApplicationContext()));

            }
        }
    }

    private final String closeAllFunsKey = "SP_GDPR_CLOSE_ALL_FUNS_KEY";

    /**
     * Registers a receiver for broadcasts that are sent by this app itself. Below API 33 the
     * sender must hold the manifest's signature permission, so other apps' broadcasts don't arrive.
     */
    private static Intent registerAppReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // On API 33 and above the RECEIVER_NOT_EXPORTED flag keeps broadcasts from other apps out.
        // The return value is the sticky intent from registerReceiver, which the callers here
        // ignore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        // A null handler makes onReceive run on the main thread of this process.
        return context.registerReceiver(receiver, filter, "com.myopt.balstoni.permission.APP_BROADCAST", null);
    }

    /**
     * Turns off app lock and the notification features after the user revoked the data agreement.
     */
    private void disableRestrictedFeatures() {
        // App lock is turned off only when it is enabled and a password exists. The switch report
        // then records the change from true to false and the lock service is stopped.
        if (AppLockEntryActivity.isAppLockEnabled(getApplicationContext())
                && AppLockPasswordInitActivity.hasPassword(getApplicationContext())) {
            AppLockEntryActivity.setAppLockEnabled(getApplicationContext(), false);
            EventReporter.getInstance().reportSwitch("applock_enable", true, false);
            AppLockService.stop(this);
        }
        // These two notification prefs are set to false whatever their previous value.
        PrefUtils.putBoolean(getApplicationContext(), "sp_key_is_nc_enable", false);
        PrefUtils.putBoolean(getApplicationContext(), "sp_key_is_ns_enable", false);
    }

    private void unregisterAgreeReceiver() {
        // Unregisters the same instance that onCreate registered. The call happens from that
        // receiver's own onReceive, so the receiver is registered at that moment.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Any exception from starting the activity, such as ActivityNotFoundException, is caught
        // and dropped here, so callers of this overload never see it.
        try {
            super.startActivity(intent);
        } catch (Exception ex) {

        }
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        // Unlike the one-argument overload, this one lets exceptions from starting the activity
        // reach the caller.
        super.startActivity(intent, options);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        try {
            if (!TextUtils.isEmpty(processName)) {
                processName.equals(getPackageName());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the stored flag telling whether the app UI is in use.
     */
    public static boolean isInUi(Context context) {
        // Defaults to false when the key was never written. In the package-named process the
        // ActivityTracker callback set up in onCreate writes this key.
        return PrefUtils.getBoolean(context, "sp_key_is_in_ui", false);
    }

    /**
     * Initializes the modules that may only run after the user has agreed to data use.
     */
    final void initModules() {
        // Precondition: appContext must already be set by onCreate. Odin starts first, then the
        // control strategy and its wifi monitor.
        org.odin.Odin.init(this);
        Context strategyContext = BoosterApplication.appContext;
        ControlSdk.listener = new ControlSdk.Listener() {
        };
        ControlStrategy controlStrategy = ControlStrategy.getInstance(strategyContext);
        // init runs before wifiMonitor is used below, and the region check reads the context held
        // by controlStrategy.
        controlStrategy.init();
        // In restricted regions the wifi receiver is removed. The unregister call throws
        // IllegalArgumentException when that receiver was never registered, and the catch absorbs
        // it. Elsewhere each call unregisters the receiver held in wifiMonitor, if any, then
        // creates and registers a new one in its place.
        if (FantasyRegionUtil.isEuroUser(controlStrategy.context)) {
            WifiControlMonitor wifiMonitor = controlStrategy.wifiMonitor;
            if (wifiMonitor.receiver != null) {
                try {
                    wifiMonitor.context.unregisterReceiver(wifiMonitor.receiver);
                } catch (Exception e) {
                }
            }
        } else {
            // The callback is set before the new receiver is registered, so the first wifi or
            // screen-off event already finds it.
            controlStrategy.wifiMonitor.callback = controlStrategy.newWifiCallback();
            WifiControlMonitor wifiMonitor = controlStrategy.wifiMonitor;
            if (wifiMonitor.receiver != null) {
                try {
                    wifiMonitor.context.unregisterReceiver(wifiMonitor.receiver);
                } catch (Exception e) {
                }
            }
            wifiMonitor.receiver = wifiMonitor.new WifiMonitorBroadcastReceiver();
            IntentFilter wifiFilter = new IntentFilter();
            wifiFilter.addAction("android.net.wifi.STATE_CHANGE");
            wifiFilter.addAction("android.intent.action.SCREEN_OFF");
            try {
                wifiMonitor.context.registerReceiver(wifiMonitor.receiver, wifiFilter);
            } catch (Exception e) {
            }
        }
        // The scene handler is built from the same context the control strategy uses, so both see
        // the same state.
        Analytics.registerScene("control_strategy", ControlSdk.newSceneHandler(strategyContext));
        org.galvalor.delegate.ad.AdDelegate.provider = new com.bridge.ad.SaturnAdProvider();
        // onEvent and onEventNow go to the same AdEventLogger.log call; errors go to logError with
        // the rule, code and space ids.
        Analytics.setAdEventCallback(new Analytics.AdEventCallback() {
            @Override
            public final void onEvent(int type, Bundle data) {
                com.bridge.AdEventLogger.log(type, data);
            }

            @Override
            public final void onEventNow(int type, Bundle data) {
                com.bridge.AdEventLogger.log(type, data);
            }

            @Override
            public final void onError(String ruleId, String errorCode, String spaceID) {
                com.bridge.AdEventLogger.logError(ruleId, errorCode, spaceID);
            }

            @Override
            public final void onRequestStart(String requestId) {
                stat.core.StatTracker.getInstance().start(requestId);
            }

            @Override
            public final void onRequestEnd(String requestId) {
                stat.core.StatTracker.getInstance().end(requestId);
            }
        });
        // The signature hash and sub-channel are collected first because the Tercel config below
        // needs both.
        byte[] hashBytes = Lausanne.getInstance().getSignatureHash();
        String subChannel = "";
        // When the sub-channel can't be read, the empty string set above is passed to Tercel.
        try {
            subChannel = AppInfoUtils.getSubChannel(getApplicationContext());
        } catch (Exception e) {
        }


        boolean isEnableRubbishAds = com.ads.host.config.remote.SaturnSwitch.isEnabled(getApplicationContext());
        // The unit id comes from "super_browser.prop" under "unit_id", with the literal default
        // when the key is missing.
        String rubbishSlotId = com.config.prop.store.PropStore.getString(getApplicationContext(), "super_browser.prop", "unit_id", "UNIT_ID_PLACEHOLDER");
        // The config singleton is created only if absent, then filled field by field.
        // TercelOpenSdk.instance is built last, after every field has been set.
        if (org.tercel.sdk.TercelOpenSdk.Config.instance == null) {
            org.tercel.sdk.TercelOpenSdk.Config.create();
        }
        org.tercel.sdk.TercelOpenSdk.Config tercelOpenSdkConfig = org.tercel.sdk.TercelOpenSdk.Config.instance;
        tercelOpenSdkConfig.debuggable = false;
        tercelOpenSdkConfig.channelId = AppInfoUtils.getChannelId(this);
        tercelOpenSdkConfig.productId = 20480;
        // channelId and appChannelId are both read through AppInfoUtils.getChannelId, once with
        // this and once with the application context.
        tercelOpenSdkConfig.appChannelId = AppInfoUtils.getChannelId(this.getApplicationContext());
        tercelOpenSdkConfig.packageName = this.getPackageName();
        tercelOpenSdkConfig.subChannel = subChannel;
        tercelOpenSdkConfig.unitId = rubbishSlotId;
        tercelOpenSdkConfig.signatureHash = hashBytes;
        tercelOpenSdkConfig.eventListener = new org.tercel.litebrowser.event.BrowserEventListener() {
            @Override
            public final void onOpen(Context context) {
                StatsLogger.log(context, 10627, 1);
            }

            @Override
            public final void onEvent(int eventType, Bundle params) {
                EventReporter.getInstance().report(eventType, params);
            }
        };
        org.tercel.sdk.TercelOpenSdk.instance = new org.tercel.sdk.TercelOpenSdk(this, tercelOpenSdkConfig);

        Context rubbishAdsContext = getApplicationContext();
        SaturnConfig.Builder rubbishAdsConfig = new SaturnConfig.Builder();
        rubbishAdsConfig.enabled = isEnableRubbishAds;
        // Saturn is initialized again here with the remote rubbish-ads switch in place of the
        // version-based choice made in onCreate.
        SaturnInitializer.init(rubbishAdsContext, rubbishAdsConfig.build());

        org.tercel.litebrowser.stats.UnlockStats.getInstance().listener = new org.tercel.litebrowser.stats.UnlockStats.Listener() {
            @Override
            public final void onEvent(int type) {
                // Each unlock event type is logged once through StatsLogger with count 1.
                StatsLogger.log(BoosterApplication.this.getApplicationContext(), type, 1);
            }
        };

        // The six unlock event ids are assigned as consecutive numbers from 10792 to 10797.
        org.tercel.litebrowser.stats.UnlockEventIds.unlockBegin = 10792;
        org.tercel.litebrowser.stats.UnlockEventIds.unlockSuccess = 10793;
        org.tercel.litebrowser.stats.UnlockEventIds.unlockNetworkError = 10794;
        org.tercel.litebrowser.stats.UnlockEventIds.globalUnlockBegin = 10795;
        org.tercel.litebrowser.stats.UnlockEventIds.globalUnlockSuccess = 10796;
        org.tercel.litebrowser.stats.UnlockEventIds.globalUnlockNetworkError = 10797;

        com.doit.aar.applock.track.AppLockTracker.Builder builder = com.doit.aar.applock.track.AppLockTracker.Builder.create();
        builder.targetClass = com.pexa.applock.host.AppLockHostActivity.class;
        // App lock tracking opens AppLockHostActivity as its target class.
        com.doit.aar.applock.track.AppLockTracker.instance = new com.doit.aar.applock.track.AppLockTracker(getApplicationContext(), builder);

        // Only the ".monitor" process runs this section. A null or empty processName skips it.
        if (!TextUtils.isEmpty(processName) && processName.equals(appContext.getPackageName() + ".monitor")) {

            // BinderManager got its callback in attachBaseContext; start runs here only in the
            // ".monitor" process, while the main process calls preBind.
            com.titan.binder.mgr.BinderManager.start();
            com.renrenor.launcher.env.LauncherEnv.isMonitorProcess = true;

            // The brand request tells the brand server about this app and the installed packages.
            org.evlelix.brand_sdk.config.BrandConfigHolder.instance.config = new org.evlelix.brand_sdk.config.BrandConfig() {
                @Override
                public final List<String> getPackageNames() {
                    List<String> packageNames = new ArrayList<>();
                    // Flag 0 asks for basic package info only. The platform's package-visibility
                    // rules decide which packages are returned.
                    for (android.content.pm.PackageInfo info : getPackageManager().getInstalledPackages(0)) {
                        packageNames.add(info.packageName);
                    }
                    return packageNames;
                }

                @Override
                public final String getClientId() {
                    return AppInfoUtils.getClientId(appContext);
                }

                @Override
                public final String getChannel() {
                    return AppInfoUtils.getChannelId(appContext);
                }

                @Override
                public final byte[] getPayload() {
                    return null;
                }

                @Override
                public final String getLocale() {
                    // The locale is sent in Locale.toString form, for example "en_US".
                    return java.util.Locale.getDefault().toString();
                }
            };
            org.evlelix.brand_sdk.manager.BrandDataManager.getInstance(appContext).load();

            // Done once: a Google account found on the device sets the recovery type to
            // "recovery_type_google". The checked flag is stored in either case, so the account is
            // not looked up again.
            if (!com.doit.aar.applock.share.SharedPref.getBoolean(getApplicationContext(), "key_has_checked_for_google_acc", false)) {
                String ga = com.doit.aar.applock.utils.AccountUtils.getGoogleAccount(appContext);
                if (!TextUtils.isEmpty(ga)) {
                    com.doit.aar.applock.share.SharedPref.putString(getApplicationContext(), "key_recovery_type",
                            "recovery_type_google");
                }

                com.doit.aar.applock.share.SharedPref.putBoolean(getApplicationContext(), "key_has_checked_for_google_acc", true);
            }
            // An unset option reads as -1 and becomes 1; any stored value of 0 or more is kept.
            if (com.doit.aar.applock.share.SharedPref.getInt(appContext, "key_relock_options", -1) < 0) {
                com.doit.aar.applock.share.SharedPref.putInt(appContext, "key_relock_options", 1);
            }

            if (!com.doit.aar.applock.share.SharedPref.getBoolean(appContext, "key_new_a_l", false)) {
                com.doit.aar.applock.share.SharedPref.putBoolean(appContext, "key_new_a_l", false);
            }
            BoostFloatService.start(this);
            Context context = getApplicationContext();
            com.lormetor.uninstall.config.UninstallConfig.Builder uninstallOpenSdkBuilder = new com.lormetor.uninstall.config.UninstallConfig.Builder();
            uninstallOpenSdkBuilder.provider = new com.open.sdk.bridge.UninstallProvider();
            com.lormetor.uninstall.UninstallManager.init(context, new com.lormetor.uninstall.config.UninstallConfig(uninstallOpenSdkBuilder));
            // Each nested pair of reads writes only when the key is absent. A missing key reads
            // true with default true and false with default false, so the desktop pref becomes
            // false and the float window pref true. A stored value fails one of the two tests and
            // is kept.
            if (AppInfoUtils.isFirstInstall(appContext)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    if (PrefUtils.getBoolean(appContext, "sp_key_is_show_in_desktop", true)) {
                        if (!PrefUtils.getBoolean(appContext, "sp_key_is_show_in_desktop", false)) {
                            PrefUtils.putBoolean(appContext, "sp_key_is_show_in_desktop", false);
                        }
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (PrefUtils.getBoolean(appContext, "sp_key_is_open_float_window", true)) {
                        if (!PrefUtils.getBoolean(appContext, "sp_key_is_open_float_window", false)) {
                            PrefUtils.putBoolean(appContext, "sp_key_is_open_float_window", true);
                        }
                    }
                }
            } else {
                // Apps that aren't on their first install get the float window switched off once.
                // The marker key set here keeps later starts from repeating it.
                if (!PrefUtils.getBoolean(appContext, "sp_key_close_float_window_starting_79", false)) {
                    PrefUtils.putBoolean(appContext, "sp_key_close_float_window_starting_79", true);
                    PrefUtils.putBoolean(appContext, "sp_key_is_open_float_window", false);
                }
            }

            // When promotion is enabled, "SP_IS_BOOST_SHOW" is set to true before
            // PromoteManager.start runs.
            if (com.lib.promote.PromoteManager.isEnabled(this)) {
                com.lib.promote.prefs.PromotePrefs.putBoolean(this, "SP_IS_BOOST_SHOW", true);
                com.lib.promote.PromoteManager.start(this);
            }

            com.lib.promote.stats.PromoteStats.getInstance().listener = new com.lib.promote.stats.PromoteStats.Listener() {
            };

            // The seventeen promote event ids are assigned as consecutive numbers from 10627 to
            // 10643.
            com.lib.promote.stats.PromoteEventIds.unlockBegin = 10627;
            com.lib.promote.stats.PromoteEventIds.unlockSuccess = 10628;
            com.lib.promote.stats.PromoteEventIds.unlockNetworkError = 10629;
            com.lib.promote.stats.PromoteEventIds.unlockException = 10630;
            com.lib.promote.stats.PromoteEventIds.globalUnlockBegin = 10631;
            com.lib.promote.stats.PromoteEventIds.globalUnlockSuccess = 10632;
            com.lib.promote.stats.PromoteEventIds.globalUnlockNetworkError = 10633;
            com.lib.promote.stats.PromoteEventIds.globalUnlockException = 10634;
            com.lib.promote.stats.PromoteEventIds.scoreUnlockBegin = 10635;
            com.lib.promote.stats.PromoteEventIds.scoreUnlockSuccess = 10636;
            com.lib.promote.stats.PromoteEventIds.scoreUnlockNetworkError = 10637;
            com.lib.promote.stats.PromoteEventIds.scoreUnlockException = 10638;
            com.lib.promote.stats.PromoteEventIds.scoreGlobalUnlockBegin = 10639;
            com.lib.promote.stats.PromoteEventIds.scoreGlobalUnlockSuccess = 10640;
            com.lib.promote.stats.PromoteEventIds.scoreGlobalUnlockNetworkError = 10641;
            com.lib.promote.stats.PromoteEventIds.scoreGlobalUnlockException = 10642;
            com.lib.promote.stats.PromoteEventIds.unlockCount = 10643;

            org.galvalor.splash.sdk.config.SplashConfig.Builder splashOpenSdkConfig = new org.galvalor.splash.sdk.config.SplashConfig.Builder();

            splashOpenSdkConfig.homeLevel = 3;
            splashOpenSdkConfig.logoRes = R.drawable.splash_logo /*启动logo*/;
            splashOpenSdkConfig.welcomeNameRes = R.drawable.splash_welcome_name /*欢迎名称*/;
            splashOpenSdkConfig.adNameRes = R.drawable.splash_ad_name /*广告名称*/;
            splashOpenSdkConfig.actionListener = new com.renrenor.tools.booster.ui.splash.SplashCallback.ActionListener() {
            };

            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, not from an activity. "extra_from_intro" tells HomeActivity it
            // was opened from the splash path.
            splashOpenSdkConfig.splashCallback = new com.renrenor.tools.booster.ui.splash.SplashCallback() {
                @Override
                public final void onEnterHome() {
                    Intent intent = new Intent(BoosterApplication.appContext, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("extra_from_intro", true);
                    BoosterApplication.appContext.startActivity(intent);
                }
            };

            splashOpenSdkConfig.logger = new org.galvalor.splash.sdk.stats.SplashLogger() {
            };

            // The splash config is built from the builder only after all its fields are set, and
            // the SDK reads it from this static field.
            org.galvalor.splash.sdk.config.SplashSdk.config = new org.galvalor.splash.sdk.config.SplashConfig(splashOpenSdkConfig);
            org.tracker.core.TrackerManager.getInstance(appContext).start();
            String pluginChannelId = AppInfoUtils.getChannelId(context);
            com.lib.lockerlib.LockerLib.init(context, pluginChannelId);

            ParamUtils.initParms("20480");

            // PopupAdModule gets its context and locker checker before the scene is registered and
            // the module is started, so the scene handler and loader can use both.
            org.trade.popupad.module.scene.lokcer.LockerStateChecker lockerChecker = new org.trade.popupad.module.scene.lokcer.LockerStateChecker() {
                @Override
                public final boolean isLockerEnabled() {
                    return com.augeapps.battery.BatteryLocker.isEnabled(BoosterApplication.this.getApplicationContext());
                }
            };
            org.trade.popupad.module.core.PopupAdModule.context = getApplicationContext();
            org.trade.popupad.module.core.PopupAdModule.lockerChecker = lockerChecker;
            Analytics.registerScene("unlock_scene", org.trade.popupad.module.core.PopupAdModule.newSceneHandler());
            org.trade.popupad.module.ad.PopupAdLoader.init();
            org.trade.popupad.module.core.PopupAdModule.start();

            // Both helper actions start screens from appContext; the splash launch needs
            // FLAG_ACTIVITY_NEW_TASK for the same reason as onEnterHome above.
            AutoSwitch.helper = new org.galvalor.autosdk.switches.AutoSwitchHelper() {
                @Override
                public final void openSplash() {
                    Intent intent = new Intent(appContext, SplashMainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                }

                @Override
                public final void openFeedback() {
                    FeedbackActivity.start(appContext);
                }
            };
        }

        // Only the process named exactly after the package runs this section; a null or empty
        // processName skips it.
        if (!TextUtils.isEmpty(processName) && processName.equals(getPackageName())) {
            Log.i("BoosterApplication", "initOtherModule: " + processName);
            //Lachesis
            com.lachesis.daemon.LachesisDaemon.setListener(new AlexListener() {
                @Override
                public final void log(int eventId, Bundle values) {
                    com.bridge.DaemonLogger.log(eventId, values);
                }
            });
            com.lachesis.daemon.LachesisDaemon.setProcessName(processName);
            // "xal.lachesis.enable" defaults to 0, so the daemon stays disabled unless remote
            // config sets it to exactly 1. The listener, process name and enabled flag are set
            // before start.
            com.lachesis.daemon.LachesisDaemon.setEnabled(com.bridge.RemoteProp.getInstance(BoosterApplication.appContext).getInt("xal.lachesis.enable", 0) == 1);

            //lachesisConfig
            com.lachesis.common.LachesisConfig config = new com.lachesis.common.LachesisConfig();
            String serviceName = com.renrenor.tools.booster.service.CoreService.class.getName();
            config.serviceNames.add(serviceName);
            // CoreService is listed as the service to keep running, and the account, GCM and
            // job-scheduler daemons are added to the config passed to start.
            com.lachesis.daemon.LachesisDaemon.start(this, config
                            .addDaemon(new AccountLachesisDaemon.Builder())
                            .addDaemon(new GcmDaemon.Builder())
                            .addDaemon(new JobSchedulerDaemon.Builder())
            );

            // If preBind or ActivityTracker.start throws, stat 806 is logged and the stack trace
            // printed. The game database, GameMaster and counter setup after the catch still runs.
            try {
                com.titan.binder.mgr.BinderManager.preBind(BoosterApplication.appContext);

                com.boost.engine.BoostEngine.enabled = true;

                // The tracker stores its in-UI state through PrefUtils under "sp_key_is_in_ui" and
                // reads it back through isInUi, so any process can check it.
                ActivityTracker.start(getApplicationContext(), new ActivityTracker.Callback() {
                    @Override
                    public final void setInUi(boolean inUi) {
                        PrefUtils.putBoolean(BoosterApplication.this.getApplicationContext(), "sp_key_is_in_ui", inUi);
                    }

                    @Override
                    public final boolean isInUi() {
                        return BoosterApplication.isInUi(BoosterApplication.this.getApplicationContext());
                    }
                });

            } catch (Exception ex) {
                StatsLogger.log(BoosterApplication.appContext, 806);
                ex.printStackTrace();
            }
            //初始化 db
            com.apusapps.booster.gm.db.GameDatabase.init(this.getApplicationContext());
            // The game database is initialized first, then GameMaster gets its provider and is
            // started, in that order.
            com.apusapps.booster.gm.GameMaster.init(new com.gamehost.GameProvider(), this);
            com.apusapps.booster.gm.GameMaster.getInstance().start(this);

            //进入首页次数
            Context context = getApplicationContext();
            // Each start of the main process adds one to the stored count: 4 becomes 5.
            int count = com.ui.lib.prefs.UiPrefs.getInt(context, "sp_key_enter_home_count");
            com.ui.lib.prefs.UiPrefs.putInt(context, "sp_key_enter_home_count", count + 1);
        }

        // These flags are worked out again for ShipConfig. In the ":taskconsumer" process, or with
        // an empty name, both stay false.
        boolean isMainProcess = false;
        boolean isMonitorProcess = false;
        if (!TextUtils.isEmpty(processName) && processName.equals(getPackageName())) {
            isMainProcess = true;
        }
        if (!TextUtils.isEmpty(processName) && (processName.equals(getPackageName() + ".monitor"))) {
            isMonitorProcess = true;
        }
        // Every ship module flag is set to true and each provider is stored in ShipProviders
        // before the isInitialized check below reads them.
        org.galvalor.ship.ShipConfig shipConfig = org.galvalor.ship.ShipConfig.getInstance(this);
        shipConfig.processName = processName;
        shipConfig.isMainProcess = isMainProcess;
        shipConfig.isMonitorProcess = isMonitorProcess;
        shipConfig.screenModuleEnabled = true;
        com.open.sdk.bridge.ScreenProvider screenProvider = new com.open.sdk.bridge.ScreenProvider(BoosterApplication.appContext);
        org.galvalor.ship.ShipProviders.getInstance().screenProvider = screenProvider;
        shipConfig.lockerModuleEnabled = true;
        com.open.sdk.bridge.LockerProvider lockerProvider = new com.open.sdk.bridge.LockerProvider();
        org.galvalor.ship.ShipProviders.getInstance().lockerProvider = lockerProvider;
        com.open.sdk.bridge.LockerAdProvider lockerAdProvider = new com.open.sdk.bridge.LockerAdProvider();
        org.galvalor.ship.ShipProviders.getInstance().lockerAdProvider = lockerAdProvider;
        shipConfig.appExitEnabled = true;
        com.open.sdk.bridge.AppExitProvider appExitProvider = new com.open.sdk.bridge.AppExitProvider();
        org.galvalor.ship.ShipProviders.getInstance().appExitProvider = appExitProvider;
        org.welberia.appexit.config.AppExitConfig.setNotificationTexts(BoosterApplication.appContext.getResources().getString(R.string.usage_access_notify_title),
                BoosterApplication.appContext.getResources().getString(R.string.usage_access_notify_summary));
        shipConfig.callShowEnabled = true;
        com.open.sdk.bridge.CallShowProvider callShowProvider = new com.open.sdk.bridge.CallShowProvider();
        org.galvalor.ship.ShipProviders.getInstance().callShowProvider = callShowProvider;

        // Each module step has its own try, so a failure in app exit setup doesn't stop the screen
        // receiver or call-show check. Screen on and off broadcasts reach only receivers
        // registered at runtime, which is why the ".monitor" process registers one here.
        if (org.galvalor.ship.ShipConfig.isInitialized()) {
            Context shipContext = org.galvalor.ship.ShipConfig.getContext();
            try {
                if (shipConfig.appExitEnabled) {
                    org.welberia.appexit.config.AppExitConfig.init(shipContext);
                    org.welberia.appexit.config.AppExitConfig.setProvider(org.galvalor.ship.ShipProviders.getInstance().appExitProvider);
                }
            } catch (Exception e) {
            }
            if (shipConfig.isMonitorProcess) {
                try {
                    if (shipConfig.screenModuleEnabled || shipConfig.lockerModuleEnabled) {
                        IntentFilter screenFilter = new IntentFilter();
                        screenFilter.addAction("android.intent.action.SCREEN_ON");
                        screenFilter.addAction("android.intent.action.SCREEN_OFF");
                        shipContext.registerReceiver(shipConfig.screenReceiver, screenFilter);
                    }
                } catch (Exception e) {
                }
            }
            try {
                if (shipConfig.callShowEnabled) {
                    Log.d("CallShow", "CallShow: checkActiveCallShowModule");
                    CallShowManager.checkActive(shipContext, false);
                    CallShowManager.callback = org.galvalor.ship.ShipProviders.getInstance().callShowProvider;
                }
            } catch (Exception e) {
            }
        }

        // Call-show protection points at SettingActivity whatever the ship setup did above.
        CallShowManager.protectServiceClass = SettingActivity.class;

        // "xal.alex.starksdk.enable" defaults to 1, so the Stark event listeners are installed
        // unless remote config sets another value.
        if(com.bridge.RemoteProp.getInstance(BoosterApplication.appContext).getInt("xal.alex.starksdk.enable", 1)==1) {
            org.galvalor.stark.core.StarkEvents.setListener(new org.galvalor.stark.core.StarkEventListener() {
            });

            org.galvalor.stark.interstitial.event.InterstitialEvents.setListener(new org.galvalor.stark.interstitial.event.InterstitialEventListener() {
            });

        }

        Context cxt = BoosterApplication.appContext;
        SaturnConfig.Builder saturnConfig = new SaturnConfig.Builder();
        saturnConfig.enabled = com.ads.host.config.remote.SaturnSwitch.isEnabled(BoosterApplication.appContext);
        // This third SaturnInitializer.init in the startup path uses the remote SaturnSwitch
        // value.
        SaturnInitializer.init(cxt, saturnConfig.build());

        Context context = getApplicationContext();
        try {

            // The provider, UI provider and logger are set on the account config before
            // AccountSdk.init. A failure anywhere in this step is dropped, and credit setup goes
            // on.
            org.njord.account.core.AccountSdk.Config config = org.njord.account.core.AccountSdk.getConfig(context);
            config.accountProvider = new org.njord.booster.account.BoosterAccountProvider(context) ;
            config.uiProvider = new org.njord.booster.account.BoosterAccountProvider.UiProvider();
            config.logger = new org.njord.booster.account.BoosterAccountProvider.Logger("Account");

            org.njord.account.core.AccountSdk.init();
        } catch (Exception e) {
        }

        org.njord.credit.config.CreditConfig creditConfig = org.njord.credit.CreditSdk.getConfig(getApplicationContext());
        // Credit rules 19 and 21 are both mapped to 0 before the logger is set.
        creditConfig.rules.put(19, 0);
        creditConfig.rules.put(21, 0);
        creditConfig.logger = new org.njord.booster.account.BoosterAccountProvider.Logger("Credit");
        com.renrenor.account.AccountThemes.ThemeAdapter mAccountThemeAdapter = new com.renrenor.account.AccountThemes.ThemeAdapter();
        org.njord.credit.config.CreditConfig mCreditConfig = org.njord.credit.CreditSdk.getConfig(BoosterApplication.appContext);
        // The theme map is created only when missing. The adapter is keyed by the simple class
        // name "CreditCenterActivity".
        if (mCreditConfig.themeAdapters == null) {
            mCreditConfig.themeAdapters = new HashMap<>();
        }
        mCreditConfig.themeAdapters.put(CreditCenterActivity.class.getSimpleName(), mAccountThemeAdapter);

        NjordWeb.setJsCallGameListener(new com.renrenor.account.GameJsListener());
        NjordWeb.setAccountPluginProxy(new org.njord.activity.AccountPluginProxyImpl(this));
        com.renrenor.account.AccountModule.init(this);

        try {
            //Saturn Stark SDK
            Context tmpContext = getApplicationContext();

            org.galvalor.stark.init.StarkConfig.Builder starkBuilder = new org.galvalor.stark.init.StarkConfig.Builder()
                                      .addType(org.galvalor.stark.nativeads.NativeAdType.MOBPOWER_NATIVE)
                                      .addType(org.galvalor.stark.nativeads.NativeAdType.INMOBI_BANNER)
                                      .addType(org.galvalor.stark.nativeads.NativeAdType.INMOBI_NATIVE)
                                      .addType(org.galvalor.stark.nativeads.NativeAdType.BAT_NATIVE);
            org.galvalor.stark.nativeads.NativeAdType banner = org.galvalor.stark.nativeads.NativeAdType.APP_MONET_BANNER;

            boolean isMonitor = !TextUtils.isEmpty(processName) && processName.equals(BoosterApplication.appContext.getPackageName() + ".monitor");
            // The banner type is added only in the ".monitor" process on API levels above 15. A
            // monitor process on API 14 gets only the four native types.
            boolean isVersionOk = Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;

            if (isMonitor && isVersionOk) {
                starkBuilder.extraTypes.add(banner);
            }

            starkBuilder.adProvider = new com.open.sdk.StarkAdProvider(BoosterApplication.appContext);
            org.galvalor.stark.init.StarkConfig starkConfig = new org.galvalor.stark.init.StarkConfig(starkBuilder);

            // The SDK context is set only when tmpContext is non-null, but init is called with
            // tmpContext either way.
            if(tmpContext!=null) {
                org.galvalor.stark.init.StarkSdk.context = tmpContext.getApplicationContext();
            }
            org.galvalor.stark.init.StarkSdk.config = starkConfig;

            org.galvalor.stark.init.StarkSdk.init(tmpContext);

            //Stark Interstitial SDK
            tmpContext = getApplicationContext();

            org.galvalor.stark.interstitial.init.InterstitialConfig.Builder interstitialBuilder = new org.galvalor.stark.interstitial.init.InterstitialConfig.Builder();
            org.galvalor.stark.interstitial.InterstitialAdType inmobi = org.galvalor.stark.interstitial.InterstitialAdType.INMOBI_INTERSTITIAL;

            // The interstitial SDK is configured with a single ad type.
            interstitialBuilder.types.add(inmobi);
            org.galvalor.stark.interstitial.init.InterstitialConfig interstitialConfig = new org.galvalor.stark.interstitial.init.InterstitialConfig(interstitialBuilder);

            if (tmpContext !=null) {
                org.galvalor.stark.interstitial.init.InterstitialSdk.context = tmpContext.getApplicationContext();
            }
            org.galvalor.stark.interstitial.init.InterstitialSdk.config = interstitialConfig;

            // A failure in the Stark setup is caught with the interstitial setup, so an exception
            // from the native ad SDK also skips the interstitial SDK.
            org.galvalor.stark.interstitial.init.InterstitialSdk.init(tmpContext);
        }catch (Exception err){

        }

    }

    /**
     * Adapts AntiCheater's DeviceIdDelegate to the static methods of Main. setData passes both
     * arguments through, and go adds null as the third argument.
     */
    private static final class ShumengDelegate extends org.anticheater.DeviceIdDelegate {

        @Override
        public final void setData(String deviceData, String appKey) {
            Main.setData(deviceData, appKey);
        }

        @Override
        public final void go(Context context, String tag) {
            Main.go(context, tag, null);
        }
    }
}
