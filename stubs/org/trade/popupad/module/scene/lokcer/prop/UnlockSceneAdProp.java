// Stand-in for the popup-ad module's "scene_unlock_ad.prop" prop: its values as Neptune delivered them, read again on refresh or reload.
package org.trade.popupad.module.scene.lokcer.prop;

import android.content.Context;

import org.neptune.extention.PlanetNeptune;

import java.util.Properties;

public class UnlockSceneAdProp {
    private static volatile UnlockSceneAdProp instance;

    private final Context context;
    public volatile Properties values;

    private UnlockSceneAdProp(Context context) {
        this.context = context;
        refresh();
    }

    public static UnlockSceneAdProp getInstance(Context context) {
        if (instance == null) {
            synchronized (UnlockSceneAdProp.class) {
                if (instance == null) {
                    instance = new UnlockSceneAdProp(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void refresh() {
        values = PlanetNeptune.loadFile(context, "scene_unlock_ad.prop");
    }

    public static void reload(Context context) {
        getInstance(context).refresh();
    }
}
