// Stand-in for the promote module's stats hub: keeps the listener the host sets.
package com.lib.promote.stats;

public final class PromoteStats {
    public interface Listener {
    }

    private static final PromoteStats INSTANCE = new PromoteStats();

    public Listener listener;

    public static PromoteStats getInstance() {
        return INSTANCE;
    }
}
