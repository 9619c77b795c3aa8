// Stand-in for the Stark native error codes the app names.
package org.galvalor.stark.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
