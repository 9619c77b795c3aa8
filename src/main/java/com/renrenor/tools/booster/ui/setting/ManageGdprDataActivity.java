/*
 * Collects an email address and a free-text request on one screen and submits them through
 * FeedbackManager, reporting the outcome with a toast. onCreate first passes the launch intent
 * through two RouteManager checks and a region report-flag check, and only when all three pass
 * does it inflate the layout and build a FeedbackManager from device id, channel, region, version
 * and build. onClick validates the input, shows the loading view with uiHandler message 1, clears
 * canSend and sends. resultCallback then posts back onto uiHandler, logs the outcome, hides the
 * loading view with message 2 and sets canSend again, so canSend is the shared gate that blocks a
 * second send while one is pending.
 */
package com.renrenor.tools.booster.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.commonlib.utils.DialogUtils;
import com.zalrelin.core.FantasyRegionUtil;
import com.zalrelin.manager.RouteManager;
import com.lib.feedback.FeedbackCallback;
import com.lib.feedback.FeedbackConfig;
import com.lib.feedback.FeedbackManager;
import com.lib.feedback.bean.FeedbackResponse;
import com.lib.feedback.bean.FeedbackResult;
import com.renrenor.global.utils.DeviceInfoHelper;
import com.renrenor.launcher.stats.log.EventLogger;
import com.renrenor.plus.process.ProcessBaseActivity;
import com.renrenor.tools.booster.R;
import com.ui.lib.customview.CustomToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ManageGdprDataActivity extends ProcessBaseActivity implements View.OnClickListener {


    private EditText emailEdit;
    private EditText detailEdit;
    private View sendButton;
    private View loadingView;
    /**
     * Set when onCreate returns before inflating the layout; in that case every view field and
     * feedbackHelper stays null.
     */
    private boolean fallbackMode;
    /**
     * Cleared just before sendFeedback and set back to true only inside resultCallback, so taps on
     * Send while a request is outstanding are silently ignored.
     */
    boolean canSend = true;
    String lastEmail = "";

    /**
     * Dismisses the result dialog and closes the screen.
     */
    ManageDataResultDialog.Callback completionListener = new ManageDataResultDialog.Callback() {
        @Override
        public final void onConfirm() {
            // Does nothing while resultDialog is null, so the screen stays open in that case.
            if (resultDialog != null) {
                DialogUtils.dismissSafely(resultDialog);
                finish();
            }
        }
    };

    /**
     * Posts all of its work to uiHandler, so the toasts, finish and loading-view changes run on
     * the thread that owns uiHandler, whichever thread delivers the result.
     */
    private FeedbackCallback<FeedbackResult> resultCallback = new FeedbackCallback() {
        @Override
        public final void onResult(FeedbackResponse event) {
            // A response of another type throws ClassCastException here; a null passes the cast
            // and is handled as a failure below.
            FeedbackResult dataResult = (FeedbackResult) event;
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Null or unsuccessful results take the failure branch, leaving the screen
                    // open so the user can edit and send again.
                    if (dataResult != null && dataResult.isSuccess()) {
                        EventLogger.logEvent("Management", "Send_Success", null);

                        new CustomToast(getApplicationContext()).show(getResources().getString(R.string.gdpr_manage_data_dialog_success));

                        // The loading-hide message and the canSend reset below still run after
                        // finish on success.
                        finish();
                    } else {
                        EventLogger.logEvent("Management", "Send_Failure", null);
                        new CustomToast(getApplicationContext()).show(getResources().getString(R.string.reset_pwd_send_error));
                    }

                    if (uiHandler != null) {
                        // Pairs with message 1 sent from onClick, so the loading view is hidden on
                        // both success and failure.
                        uiHandler.sendEmptyMessage(2);
                    }
                    canSend = true;
                }
            });
        }
    };

    /**
     * A null context does nothing; a non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which
     * Android requires when starting an activity outside an activity task.
     */
    public static void start(Context context) {
        if (context != null) {
            Intent activityIntent = new Intent(context, ManageGdprDataActivity.class);
            if (!(context instanceof Activity)) {
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(activityIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Context appCtx = getApplicationContext();
        boolean routeReady = RouteManager.isRouteReady(appCtx);
        // Each early return still calls super.onCreate so the base lifecycle runs, but skips the
        // layout, so no view, click listener or FeedbackManager is set up.
        if (!RouteManager.checkRoute(this, getIntent(), routeReady, getClass().getName())) {
            fallbackMode = true;
            super.onCreate(savedInstanceState);
            return;
        }
        if (!RouteManager.checkRouteStrict(this, getIntent(), routeReady, getClass().getName())) {
            fallbackMode = true;
            super.onCreate(savedInstanceState);
            return;
        }
        // A nonzero report flag closes the screen immediately after the base onCreate.
        if (FantasyRegionUtil.getReportFlag(this) != 0) {
            fallbackMode = true;
            super.onCreate(savedInstanceState);
            super.finish();
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_dashboard_data);
        setStatusBarColor(getResources().getColor(R.color.color_primary_blue));
        sendButton = findViewById(R.id.manage_data_send);
        sendButton.setOnClickListener(this);
        View backView = findViewById(R.id.manage_data_back);
        backView.setOnClickListener(this);

        emailEdit = findViewById(R.id.manage_data_email_edit);
        detailEdit = findViewById(R.id.manage_data_detail_edit);
        loadingView = findViewById(R.id.loading_view);
        // These five values go to FeedbackConfig in exactly this order; feedbackHelper is created
        // only here, which is why onClick checks it for null.
        Context context = getApplicationContext();
        String deviceId = DeviceInfoHelper.getInstance(context).getDeviceId();
        String channel = DeviceInfoHelper.getInstance(context).getChannel();
        String region = DeviceInfoHelper.getInstance(context).getRegion();
        String version = context.getString(R.string.app_version);
        String build = context.getString(R.string.app_build);

        FeedbackConfig feedbackConfig = new FeedbackConfig(deviceId, channel, region, version, build);
        feedbackHelper = new FeedbackManager(this, feedbackConfig);
    }

    // region onClick

    // @see View.OnClickListener
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.manage_data_send:
                // With canSend false the tap does nothing at all, not even a toast.
                if (canSend) {
                    String email = emailEdit.getText().toString().trim();
                    String reason = detailEdit.getText().toString().trim();
                    if (!isValidEmail(email) || TextUtils.isEmpty(email)) {
                        new CustomToast(getApplicationContext()).show(getResources().getString(R.string.error_email));
                        return;
                    }

                    // A reason of only spaces trims to empty and is rejected with its own tip.
                    if (TextUtils.isEmpty(reason)) {
                        new CustomToast(getApplicationContext()).show(getResources().getString(R.string.gdpr_manage_data_dialog_empty_tip));
                        return;
                    }

                    if (feedbackHelper != null) {
                        if (uiHandler != null) {
                            // Shows the loading view before the request starts; the matching hide
                            // comes from resultCallback.
                            uiHandler.sendEmptyMessage(1);
                        }
                        canSend = false;
                        // The reason is sent with a fixed prefix, so "delete my data" is sent as
                        // "data_manager_feedback_delete my data", with an empty second argument
                        // and "[]" as the fourth.
                        feedbackHelper.sendFeedback(email, "", "data_manager_feedback_" + reason, "[]", resultCallback);
                    }
                }
                break;
            case R.id.manage_data_back:
                EventLogger.logEvent("Management", "Back", null);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Compiles the pattern on each call and returns false if matching throws, so an exception
     * never reaches onClick.
     */
    private static boolean isValidEmail(String email) {
        boolean isValid = false;
        try {
            String expression = "^[a-z0-9A-Z][-|_|\\.]?[a-z0-9A-Z]+([-|_|\\.][a-z0-9A-Z]+)*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern pattern = Pattern.compile(expression);
            Matcher matcher = pattern.matcher(email);
            isValid = matcher.matches();
        } catch (Exception e) {
        }
        return isValid;
    }

    // endregion

    //region Feedback
    FeedbackManager feedbackHelper;
    /**
     * completionListener acts only when this is non-null.
     */
    ManageDataResultDialog resultDialog;

    //endregion


    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Built with the no-argument Handler constructor, so messages run on the looper of the
            // thread that creates the activity. Message 1 shows and message 2 hides the loading
            // view, each only when the visibility would change and loadingView is non-null (it
            // stays null after an early onCreate return); any other code is ignored.
            switch (msg.what) {

                case 1:
                    if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                        loadingView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
}
