package com.zalrelin.manager;

/**
 * What LockerManager.showConsent reports back: the feature's data is already agreed, or the
 * caller is asked to introduce it (return true when it showed its own guide), or the user refused.
 */
public abstract class ConsentCallback {

    protected abstract boolean onIntroduce();

    protected abstract void onAgree();

    protected abstract void onDisagree();
}
