// Stand-in for the popup-ad module's data cache: the popup entries read from the popup config file, loaded once until the loaded flag is cleared.
package org.trade.popupad.module.data;

import org.neptune.extention.PlanetNeptune;
import org.trade.popupad.module.env.PopupEnv;

import java.util.ArrayList;
import java.util.List;

public class PopupDataCache {
    public static List<String> items;
    public static boolean loaded;

    public static synchronized void load() {
        if (loaded || PopupEnv.context == null) {
            return;
        }
        items = new ArrayList<>(PlanetNeptune.loadFile(PopupEnv.context, "t_p_p_c.prop").stringPropertyNames());
        loaded = true;
    }
}
