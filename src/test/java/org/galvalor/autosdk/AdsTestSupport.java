package org.galvalor.autosdk;

import java.lang.reflect.Field;

/** Clears the ad singletons, which would otherwise keep the previous test's application. */
public final class AdsTestSupport {

    public static void reset(Class<?>... classes) {
        try {
            for (Class<?> c : classes) {
                Field f = c.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
