/*
 * Supplies the two runtime tests behind CallShowManager's activation strategy. One scans the
 * running services for the protect service of another package. The other measures how long it has
 * been since the first activation check against a remotely configurable number of hours. The
 * first-activation time persists in PreferenceHelper, and the first call to isOverLimitTime is the
 * one that sets it.
 */
package org.welberia.callshow.activate;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

import org.welberia.callshow.CallShowManager;
import org.welberia.callshow.module.PreferenceHelper;
import org.welberia.callshow.prop.CallShowProp;

/**
 * 激活策略
 */
public final class ActivateControl {


    /**
     * checks whether a CallShow service of another package is running.
     *
     * @param context application context.
     */
    public static boolean isServiceRunning(Context context) {
        // packageName is only filled by CallShowManager.checkActive, so before that runs this
        // always reports false.
        if (context == null || TextUtils.isEmpty(CallShowManager.packageName)) {
            Log.d("ActivateControl", "isRunningCallShowService: false");
            return false;
        }
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> servicesList = activityManager
                    .getRunningServices(Integer.MAX_VALUE);
            Iterator<ActivityManager.RunningServiceInfo> iterator = servicesList.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningServiceInfo serviceInfo = iterator.next();
                // This app's own services are skipped, so only another package's copy counts.
                if (CallShowManager.packageName.equals(serviceInfo.service.getPackageName())) {
                    continue;
                }
                // Matching is by substring of the class name, so a class whose name contains this
                // one also matches.
                if (serviceInfo.service.getClassName().contains("org.welberia.callshow.module.CallShowProtectService")) {
                    Log.d("ActivateControl", "isRunningCallShowService: true : " + serviceInfo.service.getPackageName());
                    return true;
                }
            }
            Log.d("devuser", "isRunningCallShowService: false");
            return false;
        } catch (Exception e) {
            // lookup failure counts as not running
        }
        return false;
    }


    /**
     * 时间是否满足
     */
    public static boolean isOverLimitTime(Context context) {
        //判断当前时间跟第一次激活时间差
        boolean overLimitTime;
        long firstActive = PreferenceHelper.getLong(context, "first_active_time");

        // Zero means no time is stored yet: the current time is saved and this first call reports
        // false.
        if (firstActive == 0) {
            PreferenceHelper.putLong(context, "first_active_time", System.currentTimeMillis());
            overLimitTime = false;
            Log.d("ActivateControl", "firstActive");
        } else {
            long currentTime = System.currentTimeMillis();
            CallShowProp prop = CallShowProp.getInstance(context);
            int defaultHour = prop.getInt("limit.no.disturb.h", 24);
            int hour = prop.config.getInt(prop.context, "DHxy7vp", defaultHour);
            // Hours become milliseconds, and negative values fall back to 24; for example, 24
            // gives 86,400,000 ms, and 0 makes any positive elapsed time count as over.
            long disturbTime = (hour >= 0 ? hour : 24) * 3600000L;
            Log.d("ActivateControl", "firstActive = " + firstActive);
            Log.d("ActivateControl", "disturbTime = " + disturbTime);
            overLimitTime = currentTime - firstActive > disturbTime;
        }
        Log.d("ActivateControl", "isOverLimitTime = "+ overLimitTime);
        return overLimitTime;
    }

}
