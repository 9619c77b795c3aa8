package com.renrenor.tools.booster.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Feedback screen; the route table sends it through GdprListActivity when the feedback check fails.
 */
public class FeedbackActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
