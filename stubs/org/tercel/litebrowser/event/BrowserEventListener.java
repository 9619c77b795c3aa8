// Stand-in for the Tercel lite-browser event listener the host extends.
package org.tercel.litebrowser.event;

import android.content.Context;
import android.os.Bundle;

public abstract class BrowserEventListener {
    public abstract void onOpen(Context context);

    public abstract void onEvent(int eventType, Bundle params);
}
