// Stand-in for the Lachesis account daemon.
package com.lachesis.model;

import com.lachesis.common.LachesisConfig;

public final class AccountLachesisDaemon {
    public static class Builder implements LachesisConfig.DaemonBuilder {
    }
}
