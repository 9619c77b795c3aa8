// Stand-in for the Lachesis GCM daemon.
package com.lachesis.gcm.daemon;

import com.lachesis.common.LachesisConfig;

public final class GcmDaemon {
    public static class Builder implements LachesisConfig.DaemonBuilder {
    }
}
