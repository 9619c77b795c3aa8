// Stand-in for the Njord web account plugin proxy: keeps the context it is built with.
package org.njord.activity;

import android.content.Context;

public class AccountPluginProxyImpl {
    public final Context context;

    public AccountPluginProxyImpl(Context context) {
        this.context = context;
    }
}
