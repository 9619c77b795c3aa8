package org.galvalor.autosdk.ads;

/**
 * Ad load callback
 */

public interface AdLoadListener {

}
