// Stand-in for the popup-ad module's environment: keeps the context it is given.
package org.trade.popupad.module.env;

import android.content.Context;

public class PopupEnv {
    public static Context context;
}
