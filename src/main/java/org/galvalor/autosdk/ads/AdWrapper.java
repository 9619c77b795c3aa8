package org.galvalor.autosdk.ads;

/**
 * Wrapper of a loaded ad
 */

public interface AdWrapper<T> {

}
