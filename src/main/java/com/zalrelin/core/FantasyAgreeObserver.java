package com.zalrelin.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the listeners told when the user's agreement changes. The list is guarded by LOCK.
 */
public final class FantasyAgreeObserver {
    public static final Object LOCK = new Object();

    public final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onAgreeChanged(boolean isAgree);
    }

    private static final class InstanceHolder {
        static final FantasyAgreeObserver instance = new FantasyAgreeObserver();
    }

    public static FantasyAgreeObserver getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Calls every listener outside the lock, so a listener may add or remove listeners.
     */
    void notifyAgreeChanged(boolean isAgree) {
        List<Listener> copy;
        synchronized (LOCK) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            listener.onAgreeChanged(isAgree);
        }
    }
}
