// Stand-in for the Stark event hub: keeps the listener it is given.
package org.galvalor.stark.core;

public final class StarkEvents {
    public static StarkEventListener listener;

    public static void setListener(StarkEventListener l) {
        listener = l;
    }
}
