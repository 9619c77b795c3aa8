// Stand-in for the splash ad SDK's entry point: keeps the config the app hands it.
package org.galvalor.splash.sdk.config;

public class SplashSdk {
    public static SplashConfig config;
}
