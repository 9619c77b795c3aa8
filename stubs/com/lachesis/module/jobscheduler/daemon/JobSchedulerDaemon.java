// Stand-in for the Lachesis job-scheduler daemon.
package com.lachesis.module.jobscheduler.daemon;

import com.lachesis.common.LachesisConfig;

public final class JobSchedulerDaemon {
    public static class Builder implements LachesisConfig.DaemonBuilder {
    }
}
