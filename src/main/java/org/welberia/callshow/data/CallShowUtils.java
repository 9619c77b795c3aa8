/*
 * Helpers for the consent flow. One starts the library consent prompt for this feature and routes
 * its introduction step to the data guide screen. The other builds the id list used when asking
 * whether the default data is agreed.
 */
package org.welberia.callshow.data;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalrelin.manager.ConsentCallback;
import com.zalrelin.manager.LockerManager;
import com.zalrelin.manager.api.ExposedDataWrapper;
import com.zalrelin.manager.utils.ConfigUtils;

import java.util.ArrayList;

public final class CallShowUtils {
    /**
     * show the data guide and user agreement
     */
    public static void showDataGuide(final Context context) {
        // The feature data fetched here is passed to showConsent and, through the captured
        // variable, also into the guide intent.
        ExposedDataWrapper dataWrapper = ConfigUtils.getFeatureData(context, "callshow", "call_show_feature");
        LockerManager.showConsent(context, dataWrapper, new ConsentCallback() {
            @Override
            protected boolean onIntroduce() {
                Log.d("GCallShowUtils", "introduceCustom: ");
                Intent intent = new Intent(context, CallShowDataGuideActivity.class);
                // NEW_TASK is needed because the context may not be an Activity, and starting an
                // activity from a non-Activity context without this flag throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("", dataWrapper);
                context.startActivity(intent);
                return true;
            }

            @Override
            protected void onAgree() {
                Log.d("GCallShowUtils", "agree: 用户同意授权");
            }

            @Override
            protected void onDisagree() {
                Log.d("GCallShowUtils", "agree: 用户拒绝授权");
            }
        });
    }
    /**
     * build a new item which contains the necessary data only
     */
    public static ArrayList<String> getDefaultIds() {
        // A new list is built on each call, so a caller may change it without affecting later
        // calls.
        ArrayList<String> dataIds = new ArrayList<>();
        dataIds.add("");
        return dataIds;
    }
}
