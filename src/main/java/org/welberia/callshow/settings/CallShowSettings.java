package org.welberia.callshow.settings;

/**
 * Type of CallShowManager.settings. No caller reads or writes anything through it; the switch
 * itself lives in PreferenceHelper.
 */
public final class CallShowSettings {
}
