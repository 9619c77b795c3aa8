// Stand-in for the splash ad SDK's statistics logger: the app hands one over; it takes no calls here.
package org.galvalor.splash.sdk.stats;

public interface SplashLogger {
}
