/*
 * Shared helpers for the remote-config tests. resetSingletons clears the static instance field of
 * each listed class by reflection, so the next getInstance builds a fresh object with the current
 * test's context. await polls a callable until work done on another thread shows up. Call
 * resetSingletons before a test touches any listed class.
 */
package com.gardadex;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Fresh singletons for each test (they keep the first test's context) and polling for pool work. */
public final class RemoteConfigTestSupport {
    /**
     * Each class must exist and declare the static instance field itself, since getDeclaredField
     * skips inherited fields; otherwise resetSingletons throws and setup fails.
     */
    private static final String[] SINGLETONS = {
            "org.welberia.callshow.prop.CallShowProp", "org.evlelix.control_sdk.strategy.ControlStrategy",
            "org.evlelix.control_sdk.strategy.StrategyConfig", "org.galvalor.autosdk.ads.AdConfig",
            "org.galvalor.autosdk.ads.FuncConfig", "locker.remote.LockerRemoteConfig",
            "org.lormetor.notify.NotifyProp", "com.lormetor.uninstall.prop.UninstallProp",
            "org.fileconfig.core.FileConfigManager",
            "org.trade.popupad.module.scene.lokcer.prop.UnlockSceneParamProp",
            "org.trade.popupad.module.scene.popup.prop.PopupConfigProp"};

    public static void resetSingletons() throws Exception {
        for (String name : SINGLETONS) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    public interface Body {
        void run() throws Exception;
    }

    /** The first non-null value within 5 s. */
    public static <T> T await(Callable<T> value) throws Exception {
        // 500 tries with 10 ms sleeps give the 5 s limit; an exception from the callable ends the
        // wait at once.
        for (int i = 0; i < 500; i++) {
            T result = value.call();
            if (result != null) {
                return result;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
