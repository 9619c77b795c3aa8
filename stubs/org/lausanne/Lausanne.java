// Stand-in for the Lausanne signature SDK: answers the signature hash it holds (none until set).
package org.lausanne;

public final class Lausanne {
    private static final Lausanne INSTANCE = new Lausanne();

    private byte[] signatureHash;

    public static Lausanne getInstance() {
        return INSTANCE;
    }

    public byte[] getSignatureHash() {
        return signatureHash;
    }

    public void setSignatureHash(byte[] hash) {
        signatureHash = hash;
    }
}
