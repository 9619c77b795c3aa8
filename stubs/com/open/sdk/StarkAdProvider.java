// Stand-in for the open-SDK ad provider handed to the Stark SDK config: keeps the context it is built with.
package com.open.sdk;

import android.content.Context;

public class StarkAdProvider {
    public final Context context;

    public StarkAdProvider(Context context) {
        this.context = context;
    }
}
