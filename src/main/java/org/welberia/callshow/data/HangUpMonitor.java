package org.welberia.callshow.data;

/**
 * Holds the one hang-up listener registered with the TelephonyManager, so a later agree can
 * unregister it.
 */
public final class HangUpMonitor {
    public static CallShowPhoneStateListener listener;
}
