package org.galvalor.autosdk.listeners;

/**
 * Owner that the auto-optimizer's load listener and interstitial wrapper are bound to.
 */
public final class AutoAdController {
}
