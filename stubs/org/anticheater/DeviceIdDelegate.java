// Stand-in for the anti-cheat SDK's device-id delegate the host extends.
package org.anticheater;

import android.content.Context;

public abstract class DeviceIdDelegate {
    public abstract void setData(String deviceData, String appKey);

    public abstract void go(Context context, String tag);
}
