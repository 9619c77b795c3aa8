// Stand-in for the popup-ad module's "scene_unlock_param.prop" prop: its values as Neptune delivered them, read again on refresh or reload.
package org.trade.popupad.module.scene.lokcer.prop;

import android.content.Context;

import org.neptune.extention.PlanetNeptune;

import java.util.Properties;

public class UnlockSceneParamProp {
    private static volatile UnlockSceneParamProp instance;

    private final Context context;
    public volatile Properties values;

    private UnlockSceneParamProp(Context context) {
        this.context = context;
        refresh();
    }

    public static UnlockSceneParamProp getInstance(Context context) {
        if (instance == null) {
            synchronized (UnlockSceneParamProp.class) {
                if (instance == null) {
                    instance = new UnlockSceneParamProp(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void refresh() {
        values = PlanetNeptune.loadFile(context, "scene_unlock_param.prop");
    }

    public static void reload(Context context) {
        getInstance(context).refresh();
    }
}
