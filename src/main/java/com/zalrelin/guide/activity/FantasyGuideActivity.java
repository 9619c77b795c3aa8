package com.zalrelin.guide.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.myopt.balstoni.R;
import com.zalrelin.core.FantasyManager;
import com.zalrelin.core.FantasyRegionUtil;

import org.obvabex.common.utils.FantasyPref;
import org.obvabex.common.utils.FantasyUtils;

/**
 * The consent guide: the user agrees, or leaves. Agreeing stores the agreement, sends the agree
 * broadcast and opens the target intent, or the host's launcher activity when there is none.
 */
public class FantasyGuideActivity extends Activity {
    /**
     * The intent to open after agreement (the same extra SplashActivity reads its target from).
     */
    public static final String EXTRA_TARGET = "intent_key";

    public static void launch(Activity activity, Intent target) {
        Intent intent = new Intent(activity, FantasyGuideActivity.class);
        if (target != null) {
            intent.putExtra(EXTRA_TARGET, target);
        }
        activity.startActivity(intent);
    }

    /**
     * As launch, fading over from the walkthrough.
     */
    public static void launchFromSplash(Activity activity, Intent target) {
        launch(activity, target);
        activity.overridePendingTransition(R.anim.window_fade_in, R.anim.window_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fantasy_guide_activity);
        findViewById(R.id.fantasy_guide_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAgreeClick(v);
            }
        });
        findViewById(R.id.fantasy_guide_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void onAgreeClick(View v) {
        Context context = getApplicationContext();
        FantasyManager manager = FantasyManager.getInstance();
        manager.dataStore.setAgreed(true);
        manager.dataStore.markVersionSet();
        // The update notification is not shown again.
        FantasyPref.SharePrefLocal.setString(context, "i_s_k", "1");
        FantasyUtils.sendAgreeBroadcast(context, manager.isOldUser(), FantasyRegionUtil.isEuroUser(context),
                true, "1", null, true);

        Intent target = getIntent().getParcelableExtra(EXTRA_TARGET);
        if (target == null) {
            target = new Intent();
            target.setClassName(context, manager.builder.getIntroActivity());
        }
        try {
            startActivity(target);
        } catch (Exception ignore) {
        }
        finish();
    }
}
