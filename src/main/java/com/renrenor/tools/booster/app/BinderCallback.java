package com.renrenor.tools.booster.app;

import android.content.Context;

import com.titan.binder.mgr.BinderManager;

import org.obvabex.common.utils.Libs;

/**
 * Answers the binder manager's questions about the host: its context and whether the current
 * process is the one that hosts the binder services (the monitor process).
 */
final class BinderCallback implements BinderManager.Callback {
    private final Context context;

    BinderCallback(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean isServiceProcess() {
        return (context.getPackageName() + ".monitor").equals(Libs.getCurrentProcessName());
    }
}
