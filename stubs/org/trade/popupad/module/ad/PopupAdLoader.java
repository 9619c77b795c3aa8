// Stand-in for the popup-ad loader: init() is recorded.
package org.trade.popupad.module.ad;

public final class PopupAdLoader {
    public static boolean initialized;

    public static void init() {
        initialized = true;
    }
}
