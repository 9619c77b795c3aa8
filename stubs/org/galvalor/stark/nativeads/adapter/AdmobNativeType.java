// Stand-in for the Stark AdMob native kinds.
package org.galvalor.stark.nativeads.adapter;

public enum AdmobNativeType {
    ALL,
    CONTENT_AD,
    INSTALL_AD
}
