// Stand-in for the Saturn ship provider registry: keeps the providers the host hands it.
package org.galvalor.ship;

import com.open.sdk.bridge.AppExitProvider;
import com.open.sdk.bridge.CallShowProvider;
import com.open.sdk.bridge.LockerAdProvider;
import com.open.sdk.bridge.LockerProvider;
import com.open.sdk.bridge.ScreenProvider;

public final class ShipProviders {
    private static final ShipProviders INSTANCE = new ShipProviders();

    public ScreenProvider screenProvider;
    public LockerProvider lockerProvider;
    public LockerAdProvider lockerAdProvider;
    public AppExitProvider appExitProvider;
    public CallShowProvider callShowProvider;

    public static ShipProviders getInstance() {
        return INSTANCE;
    }
}
