// Stand-in for the Odin plugin manager: keeps the application and the plugin classes registered.
package org.odin;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class OdinManager {
    public static Application application;
    public static final List<Class<?>> plugins = new ArrayList<Class<?>>();

    public static synchronized void register(Application app, Class<?> pluginClass) {
        application = app;
        if (!plugins.contains(pluginClass)) {
            plugins.add(pluginClass);
        }
    }
}
