/*
 * AdLoadListener that only holds a reference to its AutoAdController owner.
 */
package org.galvalor.autosdk.listeners;

import org.galvalor.autosdk.ads.AdLoadListener;

public final class LoadListener
        implements AdLoadListener {

    final AutoAdController owner;

    public LoadListener(AutoAdController owner) {
        this.owner = owner;
    }

}
