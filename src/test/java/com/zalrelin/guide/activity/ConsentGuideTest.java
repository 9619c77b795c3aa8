/*
 * Robolectric tests of FantasyGuideActivity and of the update notification. The guide is opened
 * through its launch helper from a host activity, and the target intent travels inside the started
 * intent. Leave finishes the guide without agreeing or opening anything. Agree records agreement,
 * broadcasts "action.fantasy.agree", opens the target and finishes. The update notification is
 * posted while the local flag "i_s_k" is "0" and not when it is "1".
 */
package com.zalrelin.guide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myopt.balstoni.R;
import com.zalrelin.core.FantasyManager;
import com.zalrelin.core.FantasyRegionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obvabex.common.utils.FantasyPref;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The consent guide and the update notification. */
@RunWith(RobolectricTestRunner.class)
public class ConsentGuideTest {

    @Test
    public void guideLeavesOrAgreesAndOpensTheTarget() {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent target = new Intent("test.TARGET");

        // The guide is rebuilt from the intent launch started, so both guide instances below get
        // the same target.
        FantasyGuideActivity.launch(host, target);
        Intent opened = shadowOf(host).getNextStartedActivity();
        FantasyGuideActivity guide = Robolectric.buildActivity(FantasyGuideActivity.class, opened).setup().get();
        // The guide's page is the content view's first child; its first two children are the title
        // and the description.
        ViewGroup page = (ViewGroup) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.fantasy_guide_title), ((TextView) page.getChildAt(0)).getText().toString());
        assertEquals(app.getString(R.string.fantasy_guide_desc), ((TextView) page.getChildAt(1)).getText().toString());
        guide.findViewById(R.id.fantasy_guide_leave).performClick();
        assertTrue(guide.isFinishing());
        assertFalse(FantasyRegionUtil.hasAgreed());
        assertNull(shadowOf(guide).getNextStartedActivity());

        // A new instance is needed because the first one finished.
        guide = Robolectric.buildActivity(FantasyGuideActivity.class, opened).setup().get();
        guide.findViewById(R.id.fantasy_guide_agree).performClick();
        assertTrue(FantasyRegionUtil.hasAgreed());
        Intent agree = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // Only the last agree broadcast is kept.
            agree = "action.fantasy.agree".equals(i.getAction()) ? i : agree;
        }
        assertEquals("1", agree.getStringExtra("extra_type"));
        // filterEquals compares action, data, type, component and categories, not extras.
        assertTrue(shadowOf(guide).getNextStartedActivity().filterEquals(target));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void updateNotificationOpensTheGuideUnlessAlreadyShown() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        FantasyPref.SharePrefLocal.setString(app, "i_s_k", "0");
        FantasyManager.GuideBuilder.showUpdateNotification(app);

        // The notification is looked up by the id the builder posts it under.
        Notification n = shadowOf(nm).getNotification(7832747);
        assertEquals("Our privacy policy has changed", shadowOf(n).getContentTitle().toString());
        // The pending intent's saved intent opens the guide.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(FantasyGuideActivity.class.getName(), open.getComponent().getClassName());

        // All notifications are cancelled so the size check below counts only what the second call
        // posts.
        nm.cancelAll();
        FantasyPref.SharePrefLocal.setString(app, "i_s_k", "1");
        FantasyManager.GuideBuilder.showUpdateNotification(app);
        assertEquals(0, shadowOf(nm).size());
    }
}
