// Stand-in for the app's Neptune process bridge: hands Neptune a RemoteConfigHandler for the process it is made for.
package com.bridge;

import com.gardadex.RemoteConfigHandler;

import org.neptune.core.NeptuneCallbacks;

public class NeptuneProcessConfig {
    public final String processName;
    public final NeptuneCallbacks callbacks;

    public NeptuneProcessConfig(String processName) {
        this.processName = processName;
        this.callbacks = new RemoteConfigHandler(processName);
    }
}
