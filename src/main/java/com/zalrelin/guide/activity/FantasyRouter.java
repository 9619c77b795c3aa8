package com.zalrelin.guide.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.route.helper.RouteHelper;
import com.zalrelin.core.FantasyManager;
import com.zalrelin.core.FantasyRegionUtil;

/**
 * Where a screen blocked by the global consent check is sent, with its original intent
 * attached: without agreement the guide opens with that intent as its target, with agreement the
 * original intent opens at once.
 */
public class FantasyRouter extends Activity {

    /**
     * Gives the consent core the application context in every process.
     */
    public static void init(Context context) {
        FantasyManager.setAppContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent origin = RouteHelper.wrap(getIntent());
        if (!FantasyRegionUtil.hasAgreed()) {
            FantasyGuideActivity.launch(this, origin);
        } else if (origin != null) {
            try {
                startActivity(origin);
            } catch (Exception ignore) {
            }
        }
        finish();
    }
}
