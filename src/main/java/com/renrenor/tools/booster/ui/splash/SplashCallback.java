package com.renrenor.tools.booster.ui.splash;

/**
 * What the splash ad screen hands back to the app: leaving the splash enters home. ActionListener
 * is where the app would hear the splash screen's other actions; it takes none here.
 */
public interface SplashCallback {

    void onEnterHome();

    interface ActionListener {
    }
}
