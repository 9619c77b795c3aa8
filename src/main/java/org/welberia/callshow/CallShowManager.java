/*
 * Decides whether the call-show protect service should run and starts or stops it. The enable
 * switch is persisted through PreferenceHelper, and isEnabled resolves it against prop and remote
 * defaults and the GDPR mode. checkActive then applies the activation strategy from CallShowProp
 * together with ActivateControl's time and install checks on a pool thread. The static packageName
 * and appContext fields are filled by checkActive and read later, so
 * ActivateControl.isServiceRunning returns false until a checkActive task has run.
 */
package org.welberia.callshow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zalrelin.manager.LockerManager;
import com.zalrelin.manager.api.ExposedDataWrapper;
import com.zalrelin.manager.utils.DataControlUtils;

import org.welberia.callshow.activate.ActivateControl;
import org.welberia.callshow.data.CallShowUtils;
import org.welberia.callshow.module.CallShowProtectService;
import org.welberia.callshow.module.CallShowServiceController;
import org.welberia.callshow.module.PreferenceHelper;
import org.welberia.callshow.prop.CallShowProp;
import org.welberia.callshow.settings.CallShowSettings;
import org.obvabex.common.thread.ThreadPool;

public final class CallShowManager {

    /**
     * Set lazily inside the checkActive task; ActivateControl compares running services against it
     * to skip this app's own service.
     */
    public static String packageName;

    public static CallShowSettings settings;

    public static Class protectServiceClass;

    /**
     * The host's call-show provider, handed over by the app's ship setup.
     */
    public static com.open.sdk.bridge.CallShowProvider callback;

    /**
     * Overwritten on every checkActive call with the latest application context.
     */
    static Context appContext;

    /**
     * 接口：检测激活
     *
     * @param active 为true就跳过激活策略检测，直接视为已激活 手动开启CallShow使用
     */
    public static void checkActive(Context context, final boolean active) {
        appContext = context.getApplicationContext();
        // The check and the start or stop run asynchronously, so callers return before the service
        // state changes.
        ThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                if (appContext != null) {
                    if (TextUtils.isEmpty(packageName)) {
                        packageName = appContext.getApplicationContext().getPackageName();
                    }
                    Log.d("CallShow", " CallShow run: checkActiveCallShowModule" + active);
                    // When active is true this stays true and the strategy block is skipped
                    // entirely.
                    boolean isCheckActive = active;
                    if (!active) {
                        // 激活策略
                        Context activeContext = appContext;
                        CallShowProp prop = CallShowProp.getInstance(activeContext);
                        // The prop value is only the fallback for the remote value read next.
                        int defaultType = prop.getInt("limit.m.a.type", 4);
                        int type = prop.config.getInt(prop.context, "YaUkbmg", defaultType);
                        // Out-of-range values collapse to 4; for example, a remote value of 7
                        // becomes the time-or-install strategy, so the default branch is reached
                        // only for type 0.
                        if (type < 0 || type > 4) {
                            type = 4;
                        }
                        Log.d("ActivateControl", "isActive type= " + type);

                        // If the switch is off, isCheckActive keeps the false it got from active,
                        // and the service is stopped below.
                        if (!CallShowManager.isEnabled(activeContext)) {
                            Log.i("ActivateControl", "isActive: 已经关闭");
                        } else {
                            Log.i("ActivateControl", "isActive: 已经开启");
                            switch (type) {
                                case 1:
                                    // 到时间激活
                                    isCheckActive = ActivateControl.isOverLimitTime(activeContext);
                                    break;
                                case 2:
                                    //有安装行为
                                    isCheckActive = PreferenceHelper.getBoolean(activeContext, "installed_app", false);
                                    break;
                                case 3:
                                    //即安装过应用又满足时间
                                    isCheckActive = ActivateControl.isOverLimitTime(activeContext)
                                            && PreferenceHelper.getBoolean(activeContext, "installed_app", false);
                                    break;
                                case 4:
                                    //安装过应用 或者 到时间
                                    isCheckActive = ActivateControl.isOverLimitTime(activeContext)
                                            || PreferenceHelper.getBoolean(activeContext, "installed_app", false);
                                    break;
                                default:
                                    // 都激活
                                    isCheckActive = true;
                                    break;
                            }
                            Log.d("ActivateControl", "isActive = " + isCheckActive);
                        }
                        Log.d("CallShow", "isActive: " + isCheckActive);
                    }
                    Log.d("CallShow", "isCheckActive: " + isCheckActive);
                    boolean isRunningCall =  ActivateControl.isServiceRunning(appContext);
                    Log.d("CallShow", "isRunningCall: "+  isRunningCall);
                    // The service starts only when activation passed and no other package runs the
                    // protect service; in every other case, including another package running it,
                    // this app's service is stopped.
                    if (isCheckActive && !isRunningCall) {
                        Intent intent = new Intent(appContext, CallShowProtectService.class);
                        appContext.startService(intent);
                        Log.d("CallShow", "CallShow: open");
                    } else {
                        CallShowServiceController.stop(appContext);
                        Log.d("CallShow", "CallShow: false");
                    }
                }
            }
        });
    }

    /**
     * stores the switch state and starts or stops the module accordingly.
     */
    public static void setEnabled(final Context context, boolean isOn) {
        // The switch is persisted before any check, so isEnabled reflects it even when only the
        // data guide is shown.
        PreferenceHelper.putBoolean(context, "ap_key_settings_enable", isOn);
        if (isOn) {
            // In GDPR-inform mode the module activates directly; otherwise it needs the FM_265
            // feature, and without it the user is shown the data guide instead.
            if (CallShowProp.getInstance(context).isGdprInformEnabled()) {
                checkActive(context, isOn);

            } else if (LockerManager.isFeatureEnabled(context, "FM_265",
                    CallShowUtils.getDefaultIds())) {
                checkActive(context, true);

            } else {
                CallShowUtils.showDataGuide(context);
            }
        } else {
            CallShowServiceController.stop(context);
        }
    }

    /**
     * Turns the switch on and skips every consent and strategy check.
     */
    public static void enable(Context context) {
        PreferenceHelper.putBoolean(context, "ap_key_settings_enable", true);
        checkActive(context, true);
    }

    /**
     * Same decision as setEnabled, except that when the feature check fails nothing is shown or
     * started.
     */
    public static void applyEnabled(Context context, boolean enabled) {
        PreferenceHelper.putBoolean(context, "ap_key_settings_enable", enabled);
        if (enabled) {
            if (CallShowProp.getInstance(context).isGdprInformEnabled()) {
                checkActive(context, enabled);
            } else if (LockerManager.isFeatureEnabled(context, "FM_265",
                    CallShowUtils.getDefaultIds())) {
                checkActive(context, true);
            }
        } else {
            CallShowServiceController.stop(context);
        }
    }

    /**
     * get CallShow module is enabled from SharedPreference.
     *
     * @param context application context.
     */
    public static boolean isEnabled(Context context) {
        CallShowProp callShowProp = CallShowProp.getInstance(context);
        boolean propEnable = callShowProp.isCallShowEnabled();
        // The stored switch wins; the remote or prop default applies only while nothing has been
        // stored.
        boolean isOn = PreferenceHelper.getBoolean(context.getApplicationContext(),
                "ap_key_settings_enable", propEnable);
        // On the very first call the resolved value is written back, so later changes to the
        // remote default no longer alter the switch.
        if (!PreferenceHelper.getBoolean(context, "ap_key_settings_first", false)) {
            PreferenceHelper.putBoolean(context, "ap_key_settings_first", true);
            PreferenceHelper.putBoolean(context, "ap_key_settings_enable", isOn);
        }

        // In GDPR-inform mode the switch alone decides; otherwise the FM_265 feature must also be
        // on.
        if (callShowProp.isGdprInformEnabled()) {
            if (isOn) {
                return true;

            } else {

                return false;
            }
        } else {
            if (isOn && LockerManager.isFeatureEnabled(context, "FM_265",
                    CallShowUtils.getDefaultIds())) {

                return true;

            } else {

                return false;

            }
        }
    }


    public static ExposedDataWrapper getFeatureConfig(Context context) {
        return DataControlUtils.getData(context, "g_data_control_function_c", "call_show_feature");
    }
}
