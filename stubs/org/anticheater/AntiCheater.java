// Stand-in for the anti-cheat SDK: keeps the device-id delegate it is handed.
package org.anticheater;

public final class AntiCheater {
    public static DeviceIdDelegate delegate;

    public static void setShumengDelegate(DeviceIdDelegate d) {
        delegate = d;
    }
}
