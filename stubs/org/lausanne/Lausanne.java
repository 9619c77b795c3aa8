// Stand-in for the Lausanne signature SDK: holds no signature hash (null).
package org.lausanne;

public final class Lausanne {
    private static final Lausanne INSTANCE = new Lausanne();

    public static Lausanne getInstance() {
        return INSTANCE;
    }

    public byte[] getSignatureHash() {
        return null;
    }
}
