// Stand-in for the Stark native load error: carries the error code it was made with.
package org.galvalor.stark.nativeads;

public final class NativeAdError {
    public final NativeErrorCode code;

    public NativeAdError(NativeErrorCode code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return String.valueOf(code);
    }
}
