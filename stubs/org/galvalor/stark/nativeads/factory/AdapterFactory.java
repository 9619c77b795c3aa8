// Stand-in for the Stark adapter factory: hands out one adapter per name, which keeps the contexts it was asked to preload with.
package org.galvalor.stark.nativeads.factory;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AdapterFactory {
    public static final Map<String, Adapter> adapters = new LinkedHashMap<>();

    public static synchronized Adapter get(String name) {
        Adapter adapter = adapters.get(name);
        if (adapter == null) {
            adapter = new Adapter(name);
            adapters.put(name, adapter);
        }
        return adapter;
    }

    public static final class Adapter {
        public final String name;
        public final List<Context> preloads = new ArrayList<>();

        Adapter(String name) {
            this.name = name;
        }

        public void preload(Context context) {
            preloads.add(context);
        }
    }
}
