// Stand-in for the boost engine: keeps the enabled flag the app sets.
package com.boost.engine;

public final class BoostEngine {
    public static boolean enabled;
}
