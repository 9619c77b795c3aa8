// Stand-in for the Saturn ad delegate: keeps the ad provider.
package org.galvalor.delegate.ad;

public final class AdDelegate {
    public interface Provider {
    }

    public static Provider provider;
}
