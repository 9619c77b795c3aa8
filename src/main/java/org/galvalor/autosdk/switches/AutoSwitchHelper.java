package org.galvalor.autosdk.switches;

/**
 * Screens the host app opens for the auto-optimizer; the app sets one on AutoSwitch.helper.
 */
public interface AutoSwitchHelper {

    void openSplash();

    void openFeedback();
}
