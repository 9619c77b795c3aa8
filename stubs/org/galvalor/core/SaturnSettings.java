// Stand-in for the Saturn SDK settings: keeps the control checker and open-SDK config.
package org.galvalor.core;

public final class SaturnSettings {
    public static ControlChecker checker;
    public static SaturnOpenSdk.Config config;
}
