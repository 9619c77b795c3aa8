// Stand-in for the popup-ad module's "t_p_p_a.prop" prop: its values as Neptune delivered them, read again on refresh or reload.
package org.trade.popupad.module.scene.popup.prop;

import android.content.Context;

import org.neptune.extention.PlanetNeptune;

import java.util.Properties;

public class PopupAdProp {
    private static volatile PopupAdProp instance;

    private final Context context;
    public volatile Properties values;

    private PopupAdProp(Context context) {
        this.context = context;
        refresh();
    }

    public static PopupAdProp getInstance(Context context) {
        if (instance == null) {
            synchronized (PopupAdProp.class) {
                if (instance == null) {
                    instance = new PopupAdProp(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void refresh() {
        values = PlanetNeptune.loadFile(context, "t_p_p_a.prop");
    }

    public static void reload(Context context) {
        getInstance(context).refresh();
    }
}
