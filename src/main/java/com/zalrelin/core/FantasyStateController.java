package com.zalrelin.core;

import android.os.Process;

/**
 * Turns the consent mode broadcasts into calls: the host's builder and the agree observer's
 * listeners hear of agree and disagree; kill ends this process.
 */
public final class FantasyStateController {

    private static final class InstanceHolder {
        static final FantasyStateController instance = new FantasyStateController();
    }

    public static FantasyStateController getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * @param userIntent whether the user agreed, rather than the core on its own; both are told
     *                   alike.
     */
    public void onAgree(boolean userIntent) {
        FantasyManager.getInstance().setPrivacyAgreed(true);
        FantasyAgreeObserver.getInstance().notifyAgreeChanged(true);
    }

    public void onDisagree() {
        FantasyManager.getInstance().setPrivacyAgreed(false);
        FantasyAgreeObserver.getInstance().notifyAgreeChanged(false);
    }

    public void killProcess() {
        Process.killProcess(Process.myPid());
    }
}
