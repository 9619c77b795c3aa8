// Stand-in for the Tercel lite-browser unlock stats: keeps the host's listener.
package org.tercel.litebrowser.stats;

public final class UnlockStats {
    public interface Listener {
        void onEvent(int type);
    }

    private static final UnlockStats INSTANCE = new UnlockStats();

    public Listener listener;

    public static UnlockStats getInstance() {
        return INSTANCE;
    }
}
