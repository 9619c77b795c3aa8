// Stand-in for the Lachesis daemon config: keeps the service names and daemon builders added to it.
package com.lachesis.common;

import java.util.ArrayList;
import java.util.List;

public class LachesisConfig {
    public interface DaemonBuilder {
    }

    public final List<String> serviceNames = new ArrayList<>();
    public final List<DaemonBuilder> daemons = new ArrayList<>();

    public LachesisConfig addDaemon(DaemonBuilder builder) {
        daemons.add(builder);
        return this;
    }
}
