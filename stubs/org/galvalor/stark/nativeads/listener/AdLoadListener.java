// Stand-in for the Stark native load listener: the loader reports a filled ad or an error code to it.
package org.galvalor.stark.nativeads.listener;

import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.NativeErrorCode;

public interface AdLoadListener {

    void onNativeLoad(NativeAd nativeAd);

    void onNativeFail(NativeErrorCode code);
}
