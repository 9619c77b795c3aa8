// Stand-in for the Wasp push id store: the push id stored for an app id, or null.
package com.wasp.sdk.push.store;

import android.content.Context;

public final class PushIdStore {
    public static String getPushId(Context context, String appId) {
        return context.getSharedPreferences("push_id_store", Context.MODE_PRIVATE).getString("push_id_" + appId, null);
    }
}
