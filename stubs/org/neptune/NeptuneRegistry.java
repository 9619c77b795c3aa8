// Stand-in for the Neptune remote-config SDK's registry: keeps the extra module names registered with it.
package org.neptune;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NeptuneRegistry {
    public static final List<String> registered = new ArrayList<>();

    public static void register(String[] names) {
        registered.addAll(Arrays.asList(names));
    }
}
