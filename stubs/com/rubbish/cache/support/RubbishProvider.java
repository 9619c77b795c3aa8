// Stand-in for the rubbish-clean host provider: keeps the context it is built with.
package com.rubbish.cache.support;

import android.content.Context;

import com.rubbish.core.config.RubbishConfig;

public class RubbishProvider implements RubbishConfig.Provider {
    private final Context context;

    public RubbishProvider(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
