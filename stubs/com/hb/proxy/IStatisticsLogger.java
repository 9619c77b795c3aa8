// Stand-in for the HummingBird statistics logger interface (the host's has no overrides).
package com.hb.proxy;

public interface IStatisticsLogger {
}
