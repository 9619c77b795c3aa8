/*
 * Turns remote configuration callbacks into feature switch changes and reloads of cached settings.
 * onRemoteConfigUpdate walks each updated module and each changed config name and, for the modules
 * it knows, reads an integer force value whose sign decides whether a stored feature switch is set
 * on, set off, or left alone. onActivateSuccess and onFileUpdate act only when the handler was
 * built with the process name com.myopt.balstoni.monitor: the first may schedule a one-time survey
 * notification, and the second routes a changed config file to the loader that owns it, often on
 * the shared thread pool. Every path reads the static BoosterApplication.appContext, and
 * onRemoteConfigUpdate skips all module work while it is null.
 */
package com.gardadex;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import locker.prop.LockerPropUpdater$1;
import locker.prop.LockerPropUpdater$10;
import locker.prop.LockerPropUpdater$11;
import locker.prop.LockerPropUpdater$12;
import locker.prop.LockerPropUpdater$13;
import locker.prop.LockerPropUpdater$2;
import locker.prop.LockerPropUpdater$3;
import locker.prop.LockerPropUpdater$4;
import locker.prop.LockerPropUpdater$5;
import locker.prop.LockerPropUpdater$6;
import locker.prop.LockerPropUpdater$7;
import locker.prop.LockerPropUpdater$8;
import locker.prop.LockerPropUpdater$9;
import locker.remote.LockerRemoteConfig;

import com.augeapps.battery.ChargingLockerSettings;
import com.lormetor.uninstall.UninstallSettings;
import com.lormetor.uninstall.prop.UninstallProp;
import com.myopt.balstoni.R;
import com.renrenor.global.utils.GlobalConfigUtils;
import com.renrenor.tools.booster.app.BoosterApplication;
import com.pexa.taskmanager.TaskManagerData;
import com.propupdate.core.handler.PropUpdateDispatcher;
import com.survey.core.SurveyClient;
import com.survey.core.config.ConfigValueProvider;
import com.survey.core.config.SurveyConfig;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.welberia.appexit.monitor.AppExitProp;
import org.welberia.appexit.settings.AppExitSettings;
import org.welberia.callshow.CallShowManager;
import org.welberia.callshow.module.PreferenceHelper;
import org.welberia.callshow.prop.CallShowProp;
import org.fileconfig.core.FileConfigManager;
import org.homeplanet.util.DeviceInfo;
import org.homeplanet.prefs.PrefsHelper;
import org.obvabex.common.thread.ThreadPool;
import org.lormetor.notify.NotifyProp;
import org.lormetor.notify.NotifySettings;
import org.neptune.RemoteConfigReader;
import org.neptune.bean.ActivationBean;
import org.neptune.bean.RemoteConfigUpdateBean;
import org.neptune.core.NeptuneCallbacks;
import org.galvalor.autosdk.ads.AdConfig;
import org.galvalor.autosdk.ads.FuncConfig;
import org.galvalor.autosdk.switches.AutoSwitch;
import org.galvalor.common.UserPolicy;
import org.galvalor.splash.sdk.config.prop.SplashProp;
import org.galvalor.splash.sdk.settings.SplashSettings;
import org.evlelix.control_sdk.strategy.ControlStrategy;
import org.evlelix.control_sdk.strategy.StrategyCache;
import org.evlelix.control_sdk.util.ControlUtils;
import org.trade.popupad.module.data.PopupDataCache;
import org.trade.popupad.module.env.PopupEnv;
import org.trade.popupad.module.scene.lokcer.prop.UnlockSceneAdProp;
import org.trade.popupad.module.scene.lokcer.prop.UnlockSceneParamProp;
import org.trade.popupad.module.scene.popup.prop.PopupAdProp;
import org.trade.popupad.module.scene.popup.prop.PopupConfigProp;

/**
 * Callback registered with the remote config service; its only state is the process name, which
 * gates the activation and file-update handlers.
 */
public final class RemoteConfigHandler extends NeptuneCallbacks.SimpleCallback {
    /**
     * Process this instance runs in; onActivateSuccess and onFileUpdate compare it with the
     * monitor process name, and a null or empty value makes both do nothing.
     */
    private String processName;

    public RemoteConfigHandler(String processName) {
        this.processName = processName;
    }

    // Remote force values: positive forces a switch on, negative forces it off, zero leaves it untouched.
    @Override
    public final void onRemoteConfigUpdate(RemoteConfigUpdateBean remoteConfigUpdateBean) {
        // The superclass handler runs first. Updates are then processed module by module and,
        // inside each module, config by config in list order, so several changed names in one
        // update each trigger their own branch.
        super.onRemoteConfigUpdate(remoteConfigUpdateBean);
        // A null update, a null module list, a null module or an empty module name is skipped
        // without error.
        if (remoteConfigUpdateBean != null) {
            List<RemoteConfigUpdateBean.ModuleBean> list = remoteConfigUpdateBean.moduleBeanList;
            if (list != null) {
                for (RemoteConfigUpdateBean.ModuleBean moduleBean : list) {
                    // Only the listed module names, compared without regard to case, are handled;
                    // any other module is skipped together with all of its config entries.
                    if (moduleBean != null && !TextUtils.isEmpty(moduleBean.moduleName) && ("Trade_NotifyAds".equalsIgnoreCase(moduleBean.moduleName) || "Trade_CallShow".equalsIgnoreCase(moduleBean.moduleName) || "Trade_AppExit".equalsIgnoreCase(moduleBean.moduleName) || "g_trade_locker_v5_ad".equalsIgnoreCase(moduleBean.moduleName) || "g_trade_locker_v5".equalsIgnoreCase(moduleBean.moduleName) || "Trade_Uninstall".equalsIgnoreCase(moduleBean.moduleName) || "g_popup_scene".equalsIgnoreCase(moduleBean.moduleName) || "Trade_SkConfig".equalsIgnoreCase(moduleBean.moduleName) || "g_trade_splash_v2".equalsIgnoreCase(moduleBean.moduleName) || "g_popup_scene".equalsIgnoreCase(moduleBean.moduleName) || "g_trade_autoopt".equalsIgnoreCase(moduleBean.moduleName))) {
                        List<RemoteConfigUpdateBean.ConfigUpdateBean> configList = moduleBean.configUpdateBeanList;
                        // Every branch below needs the application context, so a module with no
                        // context or with no changed configs does nothing; the module name is
                        // checked again for each config entry to pick the branch.
                        if (BoosterApplication.appContext != null && configList != null && !configList.isEmpty()) {
                            for (RemoteConfigUpdateBean.ConfigUpdateBean configUpdateBean : configList) {
                                if ("g_trade_locker_v5_ad".equalsIgnoreCase(moduleBean.moduleName) || "g_trade_locker_v5".equalsIgnoreCase(moduleBean.moduleName)) {
                                    Context appContext = BoosterApplication.appContext;
                                    String configName = configUpdateBean.configName;
                                    // The locker config instance is fetched before the name checks
                                    // so the same object serves both the refresh and the
                                    // force-enable read.
                                    LockerRemoteConfig lockerConfig = LockerRemoteConfig.getInstance(appContext);
                                    if (!TextUtils.isEmpty(configName)) {
                                        // This config name only refreshes the locker config; it
                                        // changes no switch.
                                        if (TextUtils.equals(configName, "CPBVvKl")) {
                                            lockerConfig.refresh();
                                        }
                                        if (TextUtils.equals(configName, "UGHMare")) {
                                            // Reads the force value from the remote name with the
                                            // local key as fallback, then 0. For example, a remote
                                            // value of 1 enables the charging locker, -1 disables
                                            // it, and 0 writes nothing.
                                            int forceValue = lockerConfig.getConfigInt("locker.setting.force.enable", "UGHMare", 0);
                                            // When ControlUtils reports a restricted context, a
                                            // positive value is dropped to 0, so restriction
                                            // blocks a forced enable but still lets a forced
                                            // disable through.
                                            if (ControlUtils.isRestricted(lockerConfig.context) && forceValue > 0) {
                                                forceValue = 0;
                                            }
                                            if (forceValue > 0) {
                                                // init is called before setEnabled in both
                                                // directions.
                                                ChargingLockerSettings.init(lockerConfig.context);
                                                ChargingLockerSettings.setEnabled(lockerConfig.context, true);
                                            } else if (forceValue < 0) {
                                                ChargingLockerSettings.init(lockerConfig.context);
                                                ChargingLockerSettings.setEnabled(lockerConfig.context, false);
                                            }
                                        }
                                    }
                                } else if ("Trade_CallShow".equalsIgnoreCase(moduleBean.moduleName)) {
                                    // The branches below read values through the static
                                    // CallShowProp.instance and take the context for writes from
                                    // this returned reference.
                                    CallShowProp callShowProp = CallShowProp.getInstance(BoosterApplication.appContext);
                                    String configName = configUpdateBean.configName;
                                    if (!TextUtils.isEmpty(configName)) {
                                        if (TextUtils.equals(configName, "Wgu9nR")) {
                                            CallShowProp prop = CallShowProp.instance;
                                            // The locally stored key supplies the fallback for the
                                            // remote read, so a missing remote value uses the
                                            // local setting, and a missing local setting gives 0.
                                            int defaultValue = prop.getInt("cs.force.enable", 0);
                                            int forceValue = prop.config.getInt(prop.context, "Wgu9nR", defaultValue);
                                            // Same restriction rule as the locker branch: a
                                            // positive value becomes 0 when restricted, a negative
                                            // one is kept.
                                            if (ControlUtils.isRestricted(callShowProp.context) && forceValue > 0) {
                                                forceValue = 0;
                                            }
                                            if (forceValue > 0) {
                                                // The current enabled state is only compared with
                                                // the forced direction to log a warning when they
                                                // disagree; it never stops the write.
                                                boolean defaultEnabled = CallShowProp.instance.isCallShowEnabled();
                                                Log.d("CallShowProp", "\u5f3a\u5236\u5f00\u542f\u5145\u7535\u9501\u5c4f\u3002");
                                                if (!defaultEnabled) {
                                                    Log.w("CallShowProp", "\u8981\u6c42\u5f3a\u5236\u5f00\u542f\uff0c\u4f46\u662f\u9ed8\u8ba4\u503c\u53c8\u662f\u9ed8\u8ba4\u5173\u95ed\uff0c\u4e0d\u7b26\u5408\u903b\u8f91\u3002");
                                                }
                                                CallShowManager.setEnabled(callShowProp.context, true);
                                            } else if (forceValue < 0) {
                                                // Mirror of the enable path: a disagreeing current
                                                // state is only logged, and the switch is still
                                                // written off.
                                                boolean defaultEnabled = CallShowProp.instance.isCallShowEnabled();
                                                Log.d("CallShowProp", "\u5f3a\u5236\u5173\u95ed\u5145\u7535\u9501\u5c4f\u3002");
                                                if (defaultEnabled) {
                                                    Log.w("CallShowProp", "\u8981\u6c42\u5f3a\u5236\u5173\u95ed\uff0c\u4f46\u662f\u9ed8\u8ba4\u503c\u53c8\u662f\u9ed8\u8ba4\u5f00\u542f\uff0c\u4e0d\u7b26\u5408\u903b\u8f91\u3002");
                                                }
                                                CallShowManager.setEnabled(callShowProp.context, false);
                                            } else {
                                                Log.d("CallShowProp", "\u4e0d\u6267\u884c\u5f3a\u5236\u64cd\u4f5c\u3002");
                                            }
                                        }
                                        if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "ihqfO3")) {
                                            CallShowProp prop = CallShowProp.instance;
                                            int defaultValue = prop.getInt("cs.interstitial.force.enable", 0);
                                            int forceValue = prop.config.getInt(prop.context, "ihqfO3", defaultValue);
                                            // The interstitial preference is only changed while
                                            // call show itself is enabled; otherwise the value is
                                            // ignored and only logged.
                                            if (!CallShowProp.instance.isCallShowEnabled()) {
                                                Log.i("CallShowProp", "doInterstitialForceEnable: ");
                                            } else if (forceValue > 0) {
                                                // Positive stores true and negative stores false
                                                // under the interstitial preference key; zero writes
                                                // nothing.
                                                PreferenceHelper.putBoolean(prop.context, "sp_key_interstitial_ad_enable", true);
                                            } else if (forceValue < 0) {
                                                PreferenceHelper.putBoolean(prop.context, "sp_key_interstitial_ad_enable", false);
                                            } else {
                                                Log.d("CallShowProp", "\u4e0d\u6267\u884c\u5f3a\u5236\u64cd\u4f5c\u3002");
                                            }
                                        }
                                        if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "LG2guWx")) {
                                            CallShowProp prop = CallShowProp.instance;
                                            int defaultValue = prop.getInt("cs.before.interstitial.force.enable", 0);
                                            int forceValue = prop.config.getInt(prop.context, "LG2guWx", defaultValue);
                                            // Same gating as the interstitial branch: nothing
                                            // changes while call show is disabled, whatever the
                                            // force value.
                                            if (!CallShowProp.instance.isCallShowEnabled()) {
                                                Log.i("CallShowProp", "doBeforeInterstitialForceEnable: ");
                                            } else if (forceValue > 0) {
                                                PreferenceHelper.putBoolean(prop.context, "sp_key_before_interstitial_ad_enable", true);
                                            } else if (forceValue < 0) {
                                                PreferenceHelper.putBoolean(prop.context, "sp_key_before_interstitial_ad_enable", false);
                                            } else {
                                                Log.d("CallShowProp", "\u4e0d\u6267\u884c\u5f3a\u5236\u64cd\u4f5c\u3002");
                                            }
                                        }
                                        if (TextUtils.equals(configName, "va48oea")) {
                                            CallShowProp prop = CallShowProp.instance;
                                            int defaultValue = prop.getInt("cs.setting.ui.enable", 0);
                                            int forceValue = prop.config.getInt(prop.context, "va48oea", defaultValue);
                                            // Any nonzero value writes the UI preference with its
                                            // sign as the boolean, with no restriction or call
                                            // show check; for example 3 stores true and -2 stores
                                            // false.
                                            if (forceValue != 0) {
                                                Context context = callShowProp.context;
                                                boolean enable = forceValue > 0;
                                                // Written through the application context of the
                                                // instance's context, not the context itself.
                                                PreferenceHelper.putBoolean(context.getApplicationContext(), "ap_key_ui_show_enable", enable);
                                            }
                                        }
                                        if (TextUtils.equals(configName, "MPE2HLs")) {
                                            // The value comes from getAdState rather
                                            // than a direct remote read. The sign rule is the
                                            // same: zero writes nothing.
                                            int adStateValue = CallShowProp.instance.getAdState();
                                            if (adStateValue != 0) {
                                                Context context = callShowProp.context;
                                                boolean enable = adStateValue > 0;
                                                PreferenceHelper.putBoolean(context.getApplicationContext(), "ap_key_ad_state_enable", enable);
                                            }
                                        }
                                        TextUtils.equals(configName, "nPDxhL7");
                                    }
                                } else if ("Trade_AppExit".equalsIgnoreCase(moduleBean.moduleName)) {
                                    AppExitProp appExitProp = AppExitProp.getInstance(BoosterApplication.appContext);
                                    String configName = configUpdateBean.configName;
                                    // A nonzero force value sets the app exit switch from its
                                    // sign; there is no restriction check here, so a positive
                                    // value always enables it.
                                    if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "XPNQejK")) {
                                        int defaultValue = appExitProp.getInt("force.enable", 0);
                                        int forceValue = appExitProp.remoteConfig.getInt(appExitProp.context, "XPNQejK", defaultValue);
                                        if (forceValue != 0) {
                                            AppExitSettings.setEnabled(appExitProp.context, forceValue > 0);
                                        }
                                    }
                                } else if ("Trade_NotifyAds".equalsIgnoreCase(moduleBean.moduleName)) {
                                    NotifyProp notifyProp = NotifyProp.getInstance(BoosterApplication.appContext);
                                    String configName = configUpdateBean.configName;
                                    if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "XG9OKIh")) {
                                        int defaultValue = notifyProp.getInt("notify.force.enable", 0);
                                        int forceValue = notifyProp.remoteConfig.getInt(notifyProp.context, "XG9OKIh", defaultValue);
                                        // When UserPolicy reports a restricted user the value
                                        // becomes -1 whatever the remote said, so the notification
                                        // switch is forced off each time this name changes.
                                        if (UserPolicy.isRestricted()) {
                                            forceValue = -1;
                                        }
                                        if (forceValue > 0) {
                                            NotifySettings.setEnabled(notifyProp.context, true);
                                        } else if (forceValue < 0) {
                                            NotifySettings.setEnabled(notifyProp.context, false);
                                        }
                                    }
                                    // The notification interstitial switch has no policy check;
                                    // the sign alone decides, and zero leaves it untouched.
                                    if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "QHFNmJk")) {
                                        int defaultValue = notifyProp.getInt("no.inter.f.e", 0);
                                        int forceValue = notifyProp.remoteConfig.getInt(notifyProp.context, "QHFNmJk", defaultValue);
                                        if (forceValue > 0) {
                                            NotifySettings.setInterstitialEnabled(notifyProp.context, true);
                                        } else if (forceValue < 0) {
                                            NotifySettings.setInterstitialEnabled(notifyProp.context, false);
                                        }
                                    }
                                } else if ("Trade_Uninstall".equalsIgnoreCase(moduleBean.moduleName)) {
                                    UninstallProp uninstallProp = UninstallProp.getInstance(BoosterApplication.appContext);
                                    String configName = configUpdateBean.configName;
                                    if (!TextUtils.isEmpty(configName)) {
                                        if (TextUtils.equals(configName, "aapf7zE")) {
                                            Context context = uninstallProp.context;
                                            // The fallback comes from the static properties object
                                            // rather than the instance, then from 0; a nonzero
                                            // result sets the uninstall switch from its sign.
                                            int defaultValue = UninstallProp.properties.getInt("switch.force", 0);
                                            int forceValue = uninstallProp.remoteConfig.getInt(uninstallProp.context, "aapf7zE", defaultValue);
                                            if (forceValue != 0) {
                                                UninstallSettings.setEnabled(context, forceValue > 0);
                                            }
                                        }
                                        if (TextUtils.equals(configName, "XG9qzdx")) {
                                            Context context = uninstallProp.context;
                                            // Same sign rule for the uninstall settings UI switch:
                                            // positive shows it, negative hides it, zero writes
                                            // nothing.
                                            int defaultValue = UninstallProp.properties.getInt("setting.ui.switch", 0);
                                            int forceValue = uninstallProp.remoteConfig.getInt(uninstallProp.context, "XG9qzdx", defaultValue);
                                            if (forceValue != 0) {
                                                UninstallSettings.setSettingUiEnabled(context, forceValue > 0);
                                            }
                                        }
                                    }
                                } else {
                                    if ("Trade_SkConfig".equalsIgnoreCase(moduleBean.moduleName)) {
                                        Context appContext = BoosterApplication.appContext;
                                        String configName = configUpdateBean.configName;
                                        if (!TextUtils.isEmpty(configName)) {
                                            // Either of these two names makes the control strategy
                                            // re-read its configuration.
                                            if (TextUtils.equals(configName, "CHC1nlA") || TextUtils.equals(configName, "pGQe4Oe")) {
                                                ControlStrategy.getInstance(appContext).updateConfig();
                                            }
                                            // These three names clear both in-memory caches,
                                            // skipping a cache that is null, before the strategies
                                            // are reloaded, so the reload starts with both caches
                                            // empty.
                                            if (TextUtils.equals(configName, "3HNIBXP") || TextUtils.equals(configName, "iasXA9Y") || TextUtils.equals(configName, "OaPUOwO")) {
                                                StrategyCache strategyCache = ControlStrategy.getInstance(appContext).strategyCache;
                                                if (strategyCache.cachedConfigs != null) {
                                                    strategyCache.cachedConfigs.clear();
                                                }
                                                if (strategyCache.cachedRecords != null) {
                                                    strategyCache.cachedRecords.clear();
                                                }
                                                ControlStrategy.getInstance(appContext).reloadStrategies();
                                            }
                                        }
                                    } else if ("g_trade_splash_v2".equalsIgnoreCase(moduleBean.moduleName)) {
                                        Context appContext = BoosterApplication.appContext;
                                        String configName = configUpdateBean.configName;
                                        if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "aw9XCf")) {
                                            SplashProp splashProp = SplashProp.getInstance(appContext);
                                            // getConfigInt takes the local key and the remote
                                            // name, with 0 as the last fallback; the splash switch
                                            // follows the sign and zero writes nothing.
                                            int forceValue = splashProp.getConfigInt("sw.fe", "aw9XCf", 0);
                                            SplashSettings splashSettings = SplashSettings.getInstance(splashProp.context);
                                            if (forceValue > 0) {
                                                splashSettings.setEnabled(true);
                                            } else if (forceValue < 0) {
                                                splashSettings.setEnabled(false);
                                            }
                                        }
                                    } else if ("g_popup_scene".equalsIgnoreCase(moduleBean.moduleName)) {
                                        Context appContext = BoosterApplication.appContext;
                                        String configName = configUpdateBean.configName;
                                        // Both prop instances are fetched for every config entry
                                        // of this module, but each refresh only happens for its
                                        // own config name.
                                        UnlockSceneParamProp unlockSceneProp = UnlockSceneParamProp.getInstance(appContext);
                                        if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "9YRKqP")) {
                                            unlockSceneProp.refresh();
                                        }
                                        PopupConfigProp popupConfigProp = PopupConfigProp.getInstance(appContext);
                                        if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "bHzmUqD")) {
                                            popupConfigProp.refresh();
                                        }
                                    } else if ("g_trade_autoopt".equalsIgnoreCase(moduleBean.moduleName)) {
                                        Context appContext = BoosterApplication.appContext;
                                        String configName = configUpdateBean.configName;
                                        FuncConfig funcConfig = FuncConfig.getInstance(appContext);
                                        if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "oaLy8aX")) {
                                            // The user-level value is read under a different
                                            // remote name than the one that triggered this branch,
                                            // then limited to 0 or 1; for example 2 or -1 becomes
                                            // 0.
                                            int userForceValue = funcConfig.getIntConfig("user.f.e", "OHgAfVo", 0);
                                            if (userForceValue > 1 || userForceValue < 0) {
                                                userForceValue = 0;
                                            }
                                            // The auto switch is forced only when the user value
                                            // is exactly 1 or the stored flag is true, and the
                                            // flag reads true while it has never been written;
                                            // with a user value of 0 and the flag stored as false,
                                            // the update is ignored.
                                            if (userForceValue == 1 || PrefsHelper.getBoolean(funcConfig.context, "auto_c_file", "au_c_u_c_l_e", true)) {
                                                // Positive enables and negative disables the auto
                                                // feature; zero leaves it as it is.
                                                int forceValue = funcConfig.getIntConfig("aut.c.f.e", "oaLy8aX", 0);
                                                if (forceValue > 0) {
                                                    AutoSwitch.setAutoEnabled(funcConfig.context, true);
                                                } else if (forceValue < 0) {
                                                    AutoSwitch.setAutoEnabled(funcConfig.context, false);
                                                }
                                            }
                                        }
                                        AdConfig adConfig = AdConfig.getInstance(appContext);
                                        if (!TextUtils.isEmpty(configName) && TextUtils.equals(configName, "Ua4XQd4")) {
                                            // The interstitial value for the auto feature is read
                                            // through the ad config reader with the local key as
                                            // fallback, and is not gated by the user value or flag
                                            // above.
                                            int defaultValue = adConfig.getInt("aut.c.inter.f.e", 0);
                                            int forceValue = adConfig.configReader.getInt(adConfig.context, "Ua4XQd4", defaultValue);
                                            if (forceValue > 0) {
                                                AutoSwitch.setInterstitialEnabled(adConfig.context, true);
                                            } else if (forceValue < 0) {
                                                AutoSwitch.setInterstitialEnabled(adConfig.context, false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onActivateSuccess(ActivationBean activationBean) {
        // Only the monitor process reacts to activation; in any other process, or with a null or
        // empty name, the method returns at once.
        if (!TextUtils.isEmpty(this.processName) && this.processName.equals("com.myopt.balstoni.monitor")) {
            // Makes sure a device id is looked up: getDeviceId is called when no cached id exists,
            // otherwise the cached one is read; neither result is kept here.
            if (TextUtils.isEmpty(DeviceInfo.getCachedDeviceId(BoosterApplication.appContext))) {
                DeviceInfo.getDeviceId(BoosterApplication.appContext);
            } else {
                DeviceInfo.getCachedDeviceId(BoosterApplication.appContext);
            }
            // The constant is on the left, so a null reason simply counts as not a referrer.
            boolean isReferrer = "referrer".equals(activationBean.reason);
            SurveyConfig.Builder builder = new SurveyConfig.Builder();
            // The notification id and launcher icon go into the builder before the referrer check,
            // but the builder is only used further when isReferrer holds.
            builder.config.notificationId = 20480;
            DeviceInfo.getUserId(BoosterApplication.appContext);
            builder.config.iconResId = R.drawable.ic_launcher;
            // Supplies long values from remote config, defaulting to 1 when a key has no value; it
            // is installed as the survey config's value provider.
            ConfigValueProvider valueProvider = new ConfigValueProvider() {
                @Override
                public final long getLong(String key) {
                    return RemoteConfigReader.getLong(key, 1L);
                }
            };
            builder.config.valueProvider = valueProvider;
            Context appContext = BoosterApplication.appContext;
            // Only referrer activations schedule the one-time questionnaire
            if (isReferrer) {
                builder.config.userId = DeviceInfo.getUserId(appContext);
                String cachedDeviceId = DeviceInfo.getCachedDeviceId(appContext);
                // Prefers the cached device id and only falls back to getDeviceId when the cache
                // is empty.
                builder.config.deviceId = TextUtils.isEmpty(cachedDeviceId) ? DeviceInfo.getDeviceId(appContext) : cachedDeviceId;
                // Scheduling needs both a user id and a device id; if either is empty nothing is
                // scheduled and the shown-before flag stays unset, so a later referrer activation
                // can try again.
                if (builder.config != null && !TextUtils.isEmpty(builder.config.userId) && !TextUtils.isEmpty(builder.config.deviceId)) {
                    SurveyConfig config = builder.config;
                    // The flag is written before the timer is scheduled, so while the default
                    // preferences keep it the survey is scheduled at most once, even if the task
                    // never runs or the process ends first.
                    if (!PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("show_questionnaire_before", false)) {
                        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean("show_questionnaire_before", true).apply();
                        SurveyConfig.NotifyCallback surveyCallback = new SurveyConfig.NotifyCallback(config, appContext);
                        SurveyClient.Params params = new SurveyClient.Params();
                        params.userId = config.userId;
                        params.deviceId = config.deviceId;
                        params.notificationId = config.notificationId;
                        // A dedicated Timer is created and handed to the task together with the
                        // delay; minutes become milliseconds, so a 30-minute delay schedules the
                        // task 1,800,000 ms ahead.
                        Timer timer = new Timer();
                        long delayMinutes = config.getDelayMinutes();
                        timer.schedule(config.new ShowTask(delayMinutes, timer, new SurveyConfig.RequestTask(config, appContext, surveyCallback, params), (byte) 0), TimeUnit.MINUTES.toMillis(delayMinutes));
                    }
                }
            }
        }
    }

    @Override
    public final void onFileUpdate(String fileName, String filePath) {
        // Same process gate as onActivateSuccess: only the monitor process reloads files.
        if (!TextUtils.isEmpty(this.processName) && this.processName.equals("com.myopt.balstoni.monitor")) {
            // A file managed by FileConfigManager triggers a reload of that manager; this check is
            // independent of the routing below, so the same file can also match a later branch.
            if (FileConfigManager.getInstance(BoosterApplication.appContext).isManagedFile(filePath)) {
                FileConfigManager.getInstance(BoosterApplication.appContext).reload();
            }
            // Global config files and the task manager database are reloaded on the thread pool,
            // and both skip the popup and locker handling below.
            if (GlobalConfigUtils.isGlobalConfigFile(fileName)) {
                ThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public final void run() {
                        GlobalConfigUtils.reloadGlobalConfig(BoosterApplication.appContext);
                    }
                });
            } else if (fileName.equals("b_bw_l_ko.db")) {
                ThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public final void run() {
                        TaskManagerData.reload(BoosterApplication.appContext);
                    }
                });
            } else {
                Context appContext = BoosterApplication.appContext;
                if (appContext != null) {
                    // When the popup cache list exists but is empty, the loaded flag is cleared
                    // first so load runs again; a null list or a non-empty list is left as it is.
                    if (PopupDataCache.items != null && PopupDataCache.items.size() == 0) {
                        PopupDataCache.loaded = false;
                        PopupDataCache.load();
                    }
                    // PopupEnv's static context is set before any popup prop reload, and each of
                    // the four exact file names reloads only its own prop, synchronously on this
                    // thread.
                    PopupEnv.context = appContext.getApplicationContext();
                    if ("t_p_p_a.prop".equals(fileName)) {
                        PopupAdProp.reload(PopupEnv.context);
                    } else if ("t_p_p_c.prop".equals(fileName)) {
                        PopupConfigProp.reload(PopupEnv.context);
                    } else if ("scene_unlock_param.prop".equals(fileName)) {
                        UnlockSceneParamProp.reload(PopupEnv.context);
                    } else if ("scene_unlock_ad.prop".equals(fileName)) {
                        UnlockSceneAdProp.reload(PopupEnv.context);
                    }
                }
                // Every file that reaches this point, the popup prop files included, is also
                // tested against the locker file names.
                Context lockerContext = BoosterApplication.appContext;
                // Starts true and is cleared when the name is empty or matches no locker file,
                // which sends it to the generic dispatcher.
                boolean handled = true;
                Context applicationContext = lockerContext.getApplicationContext();
                // Names are matched by substring in this order and the first match wins; for
                // example a name containing locker_cg.prop runs only the first updater. Each
                // updater is submitted to the thread pool with the application context.
                if (!TextUtils.isEmpty(fileName)) {
                    if (fileName.contains("locker_cg.prop")) {
                        ThreadPool.getInstance().submit(new LockerPropUpdater$1(applicationContext));
                    } else if (fileName.contains("locker_ads.prop")) {
                        ThreadPool.getInstance().submit(new LockerPropUpdater$10(applicationContext));
                    } else if (fileName.contains("locker_loading_result_Interstitial.prop")) {
                        ThreadPool.getInstance().submit(new LockerPropUpdater$11(applicationContext));
                    } else if (fileName.contains("locker_param.prop")) {
                        ThreadPool.getInstance().submit(new LockerPropUpdater$12(applicationContext));
                    } else if (fileName.contains("locker_loading_anim_end_Interstitial.prop")) {
                        ThreadPool.getInstance().submit(new LockerPropUpdater$13(applicationContext));
                    } else if (fileName.contains("locker_loading_booster.prop")) {
                        ThreadPool.getInstance().submit(new LockerPropUpdater$2(applicationContext));
                    } else if (fileName.contains("locker_weather.prop")) {
                        ThreadPool.getInstance().submit(new LockerPropUpdater$3(applicationContext));
                    } else if (fileName.contains("se_cd.prop")) {
                        ThreadPool.getInstance().submit(new LockerPropUpdater$4(applicationContext));
                    } else if (fileName.contains("wglobal.prop")) {
                        ThreadPool.getInstance().submit(new LockerPropUpdater$5(applicationContext));
                    } else if (fileName.contains("locker_unlock_inter.prop")) {
                        ThreadPool.getInstance().submit(new LockerPropUpdater$6(applicationContext));
                    } else if (fileName.contains("s_p_global.prop")) {
                        ThreadPool.getInstance().submit(new LockerPropUpdater$7(applicationContext));
                    } else if (fileName.contains("s_l_global.prop")) {
                        ThreadPool.getInstance().submit(new LockerPropUpdater$8(applicationContext));
                    } else if (fileName.contains("locker_coexist.prop")) {
                        ThreadPool.getInstance().submit(new LockerPropUpdater$9(applicationContext));
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                // Files not taken by the locker go to the generic prop dispatcher
                if (!handled) {
                    // Unlike the locker updaters, the dispatcher is called on the calling thread,
                    // and it also receives empty names.
                    PropUpdateDispatcher.dispatch(BoosterApplication.appContext, fileName);
                }
            }
        }
    }
}
