// Stand-in for the Tercel SDK's early init: keeps the host delegate.
package org.tercel.sdk;

import android.content.Context;

public final class TercelInit {
    public interface Delegate {
        Context getContext();

        String getProductId();
    }

    public static Delegate delegate;

    public static void setDelegate(Delegate d) {
        delegate = d;
    }
}
