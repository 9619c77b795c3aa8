// Stand-in for the Njord web SDK: keeps the game listener and account plugin proxy the host sets.
package org.njord.activity;

import android.content.Context;

public final class NjordWeb {
    public interface JsCallGameListener {
        void openGame(Context context, String url);
    }

    public static JsCallGameListener jsCallGameListener;
    public static AccountPluginProxyImpl accountPluginProxy;

    public static void setJsCallGameListener(JsCallGameListener listener) {
        jsCallGameListener = listener;
    }

    public static void setAccountPluginProxy(AccountPluginProxyImpl proxy) {
        accountPluginProxy = proxy;
    }
}
