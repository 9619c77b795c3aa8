// Stand-in for the Saturn ad provider the app hands to AdDelegate.
package com.bridge.ad;

import org.galvalor.delegate.ad.AdDelegate;

public class SaturnAdProvider implements AdDelegate.Provider {
}
