/*
 * Tracks call state to detect hang-ups and decides after each one whether to open the permission
 * guide. onCallStateChanged keeps the previous state in lastState, and a move from ringing or
 * off-hook back to idle counts as a hang-up. A hang-up is acted on only while the default data is
 * not agreed, the guide switch is on and the inform switch is off. The guide then opens on the
 * first such hang-up, and later only when stored counters and time limits allow it; each limit is
 * read from CallShowProp with a fallback default.
 */
package org.welberia.callshow.data;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalrelin.manager.LockerManager;

import org.welberia.callshow.module.PreferenceHelper;
import org.welberia.callshow.prop.CallShowProp;
import org.welberia.callshow.util.TimeUtils;

import java.lang.ref.WeakReference;

public final class CallShowPhoneStateListener extends PhoneStateListener {
    private final WeakReference<Context> contextRef;

    /**
     * Strong reference to the context passed in, used for every preference and config read below.
     */
    private Context context;

    /**
     * Previous call state; it starts idle so the first ringing event is recognised as the start of
     * a call.
     */
    private int lastState = TelephonyManager.CALL_STATE_IDLE;

    public CallShowPhoneStateListener(Context context) {
        super();
        this.contextRef = new WeakReference<>(context);
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        Log.d("CallShowPhoneStateListener", "phoneStateListener -> state = " + state
                + ", incomingNumber = " + incomingNumber);
        try {
            // Ringing is recorded only after idle, so a ringing event during an active call leaves
            // lastState as it was; any off-hook event is recorded, and idle after idle is ignored.
            if (lastState == TelephonyManager.CALL_STATE_IDLE && state == TelephonyManager.CALL_STATE_RINGING) {
                Log.i("CallShowPhoneStateListener", "");
                lastState = state;
            } else if (lastState == TelephonyManager.CALL_STATE_RINGING && state == TelephonyManager.CALL_STATE_OFFHOOK) {
                Log.i("CallShowPhoneStateListener", "");
                lastState = state;
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                Log.i("CallShowPhoneStateListener", "");
                lastState = state;
            } else if (lastState != TelephonyManager.CALL_STATE_IDLE && state == TelephonyManager.CALL_STATE_IDLE) {
                Log.i("CallShowPhoneStateListener", "");
                if (context != null) {
                    // With the inform switch on, the method returns before any guide logic runs.
                    if (CallShowProp.getInstance(context).isGdprInformEnabled()) {
                        return;
                    }
                    boolean guideSwitch = (CallShowProp.getInstance(context).isGdprGuideEnabled());
                    if (!LockerManager.isAgreed(context, "", CallShowUtils.getDefaultIds())
                            && guideSwitch) {
                        // decide whether the guide popup is shown after this hang-up
                        if (PreferenceHelper.getBoolean(context, "", true)) {
                            PreferenceHelper.putBoolean(context, "", false);
                            PreferenceHelper.putInt(context, "", 1);
                            PreferenceHelper.putLong(context, "", TimeUtils.getDayEndTime());
                            Log.d("CallShowPopupGuideHelper", "");
                            PermissionGuideLauncher.launch(context);
                        } else {
                            // The maximum show count starts at 10, and a config value replaces it
                            // only when that value is zero or more.
                            int maxShowTimes = 10;
                            CallShowProp maxProp = CallShowProp.getInstance(context);
                            int configMaxShowTimes = maxProp.sectionHelper.getSectionValue(maxProp.context, "",
                                    maxProp.getInt("call.show.popup.guide.max.t", 10));
                            if (configMaxShowTimes >= 0) {
                                maxShowTimes = configMaxShowTimes;
                            }
                            Log.d("CallShowProp",
                                    "getIntervalDaysInDiffSection:  当前弹出GDPR引导弹窗的条件为：最大展示次数="
                                    + maxShowTimes + "");
                            // The comparison is strict: with the maximum at 10, a stored count of
                            // 10 still passes and 11 stops the guide.
                            if (PreferenceHelper.getInt(context, "call_show_t_t_t") > maxShowTimes) {
                                Log.d("CallShowPopupGuideHelper",
                                        "popupGPermissionGuide: 当前弹窗展示的次数已超过最大展示次数，不再展示");
                            } else {
                                // Once the stored day-end time has passed, the daily count is
                                // reset to 0, so this hang-up counts as the first of the new day.
                                if (System.currentTimeMillis() > PreferenceHelper.getLong(context, "")) {
                                    PreferenceHelper.putInt(context, "", 0);
                                    Log.d("CallShowPopupGuideHelper",
                                            "popupGPermissionGuide: 本次挂机与上一次的挂机不是同一天，本次挂机是当日的第一次挂机");
                                }
                                // The first hang-up of a day stores the end of that day, which
                                // marks when the count next resets.
                                int hangUpCount = PreferenceHelper.getInt(context, "") + 1;
                                if (hangUpCount == 1) {
                                    PreferenceHelper.putLong(context, "", TimeUtils.getDayEndTime());
                                }
                                Log.d("CallShowPopupGuideHelper",
                                        "popupGPermissionGuide: 当日用户累计的挂机次数为 " + hangUpCount);
                                PreferenceHelper.putInt(context, "", hangUpCount);
                                // Required hang-ups per day default to 3, and a non-negative
                                // config value overrides that; with 3, the third hang-up of the
                                // day reaches the check below.
                                int missCallAmount = 3;
                                CallShowProp countProp = CallShowProp.getInstance(context);
                                int configMissCallAmount = countProp.sectionHelper.getSectionValue(countProp.context, "",
                                        countProp.getInt("call.show.miss.c.a", 3));
                                if (configMissCallAmount >= 0) {
                                    missCallAmount = configMissCallAmount;
                                }
                                Log.d("CallShowProp",
                                        "getMissCallAmountInDiffSection: 当前弹出GDPR引导弹窗的条件为：累计挂机的云控次数="
                                        + missCallAmount + "");
                                if (hangUpCount >= missCallAmount) {
                                    Log.d("CallShowPopupGuideHelper",
                                            "popupGPermissionGuide: 当日的挂机次数已经超过（大于等于）云控挂机次数");
                                    // When the boolean read here is still true, the guide opens
                                    // without the interval check, and the stored values are reset
                                    // first.
                                    if (PreferenceHelper.getBoolean(context, "", true)) {
                                        PreferenceHelper.putInt(context, "", 0);
                                        PreferenceHelper.putBoolean(context, "", false);
                                        Log.d("CallShowPopupGuideHelper",
                                                "popupGPermissionGuide: 当前为非首次的第一次弹");
                                        PermissionGuideLauncher.launch(context);
                                    } else {
                                        // Interval hours default to 72 and fall back to 72 for a
                                        // negative config value; 72 hours is 72 * 3600000 =
                                        // 259200000 ms.
                                        CallShowProp intervalProp = CallShowProp.getInstance(context);
                                        long intervalHours = intervalProp.sectionHelper.getSectionValue(intervalProp.context, "",
                                                intervalProp.getInt("call.show.interval.t.a.t", 72));
                                        if (intervalHours < 0L) {
                                            intervalHours = 72L;
                                        }
                                        Log.d("CallShowProp",
                                                "getIntervalDaysInDiffSection:  当前弹出GDPR引导弹窗的条件为：间隔时间="
                                                + intervalHours + "");
                                        long lastTime = PreferenceHelper.getLong(context, "");
                                        long elapsed = System.currentTimeMillis() - lastTime;
                                        // The guide opens only when the time since the stored
                                        // timestamp is positive and longer than the interval; a
                                        // timestamp in the future gives a negative difference and
                                        // blocks it.
                                        if (elapsed > 0L && elapsed > intervalHours * 3600000L) {
                                            PreferenceHelper.putInt(context, "", 0);
                                            Log.d("CallShowPopupGuideHelper",
                                                    "popupGPermissionGuide: 满足间隔时间，弹出GDPR的引导弹窗");
                                            PermissionGuideLauncher.launch(context);
                                        } else {
                                            Log.d("CallShowPopupGuideHelper",
                                                    "popupGPermissionGuide: 不满足间隔时间，不弹出引导弹窗");
                                        }
                                    }
                                }
                            }
                        }
                        Log.d("CallShowPhoneStateListener", "onCallStateChanged: 执行弹窗逻辑");
                    }
                }
                // Recorded after the hang-up handling, so the next ringing event is seen as
                // starting from idle.
                lastState = state;
            }

        } catch (Exception e) {
            // Any exception in the handling is printed and swallowed, so a failed preference or
            // config read does not propagate out of the telephony callback.
            e.printStackTrace();
        }
    }
}
