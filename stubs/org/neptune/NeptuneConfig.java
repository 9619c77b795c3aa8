// Stand-in for the Neptune remote-config SDK's configuration: the app's subclass names the process, client and servers.
package org.neptune;

import org.neptune.bean.ServerInfo;
import org.neptune.data.DataProvider;
import org.neptune.download.DownloadTracker;

public abstract class NeptuneConfig {
    public final String pid;
    private final DownloadTracker downloadTracker = new DownloadTracker();

    public NeptuneConfig(String pid) {
        this.pid = pid;
    }

    protected abstract DataProvider createDataProvider();

    public abstract String getVersionName();

    public abstract String getClientId();

    public abstract ServerInfo getServerInfo();

    public DownloadTracker getDownloadTracker() {
        return downloadTracker;
    }
}
