/*
 * Checks the consent settings list built by RouteRegistry.buildSettingsItems and the
 * GdprListActivity screen that shows it. Each test first delivers a g_data_control config naming
 * data for two features, and the call_show config value decides whether a call-show toggle block
 * is added. shape turns the item list into a compact code string so whole orders compare in one
 * assertion, checking on the way that toggles, actions and more-data items hold the listener
 * instances passed in. The screen test finds rows by text with row and clicks them to check
 * switches, links, navigation and cookie clearing.
 */
package com.renrenor.tools.booster.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.Switch;
import android.widget.TextView;

import com.android.commonlib.recycler.RecyclerItem;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.ui.GdprListActivity;
import com.renrenor.tools.booster.ui.setting.ManageGdprDataActivity;
import com.ui.lib.consent.FeatureChecker;
import com.ui.lib.consent.item.ActionItem;
import com.ui.lib.consent.item.DetailItem;
import com.ui.lib.consent.item.DividerItem;
import com.ui.lib.consent.item.MoreDataItem;
import com.ui.lib.consent.item.TitleItem;
import com.ui.lib.consent.item.ToggleItem;
import com.zalrelin.manager.api.GdprModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.neptune.extention.PlanetNeptune;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.welberia.callshow.CallShowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The consent settings list, with the GDPR inform flag on and off, and the list screen. */
@RunWith(RobolectricTestRunner.class)
public class RoutesSettingsListTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The three listeners do nothing; only their identity matters, checked with assertSame in
     * shape.
     */
    private final MoreDataItem.ChangeListener more = new MoreDataItem.ChangeListener() {
        @Override
        public void onChanged(MoreDataItem item) {
        }
    };
    private final ToggleItem.SwitchListener toggle = new ToggleItem.SwitchListener() {
        @Override
        public void onSwitchChanged(ToggleItem item, boolean checked) {
        }
    };
    private final ActionItem.ActionListener action = new ActionItem.ActionListener() {
        @Override
        public void onAction(ActionItem item) {
        }
    };

    /** The data-control config names the data of two features; the others list none. */
    @Before
    public void deliverDataControlConfig() {
        // Maps feature keys to modules and their data: NotictionCleanner has one entry, MD_1, and
        // call_show_feature has two, the second marked unnecessary.
        PlanetNeptune.deliverConfig("g_data_control", Collections.singletonMap("g_data_control_function_c",
                "{\"NotictionCleanner\":[{\"id\":\"FM_1\",\"data\":[{\"id\":\"MD_1\",\"desc\":\"Notifications\"}]}],"
                + "\"call_show_feature\":[{\"id\":\"FM_265\",\"data\":[{\"id\":\"MD_48\",\"desc\":\"Contacts\"},"
                + "{\"id\":\"MD_49\",\"desc\":\"Call log\",\"unnecessary\":true}]}]}"));
    }

    /** One code per row (runs of detail rows count once); checks the shared listeners on the way. */
    private String shape(List<RecyclerItem> items) {
        StringBuilder sb = new StringBuilder();
        for (RecyclerItem item : items) {
            String code;
            if (item instanceof TitleItem) {
                code = "T";
            } else if (item instanceof ToggleItem) {
                assertSame(toggle, ((ToggleItem) item).listener);
                code = "t" + ((ToggleItem) item).type;
            } else if (item instanceof DetailItem) {
                code = "d";
            } else if (item instanceof DividerItem) {
                code = "|";
            } else if (item instanceof ActionItem) {
                assertSame(action, ((ActionItem) item).listener);
                code = "a" + ((ActionItem) item).type;
            } else {
                // Any item that matches none of the kinds above is cast to MoreDataItem, so an
                // unknown kind fails with a ClassCastException.
                assertSame(more, ((MoreDataItem) item).listener);
                code = "m";
            }
            // The leading space in " d" means only a d appended as its own code counts, so only
            // consecutive detail rows collapse.
            if (!(code.equals("d") && sb.toString().endsWith(" d"))) {
                sb.append(' ').append(code);
            }
        }
        // trim drops the space added before the first code.
        return sb.toString().trim();
    }

    @Test
    public void listOrderWithAndWithoutCallShowBlock() {
        // head and tail are shared by both cases; with the call_show value "0" the block "t14 d |
        // " is inserted between them.
        String head = "T t0 d | t2 | t4 | t5 | t6 | t7 | t8 | t9 | ";
        String tail = "t12 | t15 | a10 | a11 | m";

        // With this value set to "1", the list has no call-show block.
        PlanetNeptune.deliverConfig("call_show", Collections.singletonMap("nPDxhL7", "1"));
        List<RecyclerItem> informOn = RouteRegistry.buildSettingsItems(app, more, toggle, action);
        assertEquals(head + tail, shape(informOn));
        assertEquals(app.getString(R.string.string_dashboard_title), ((TitleItem) informOn.get(0)).title);
        ToggleItem first = (ToggleItem) informOn.get(1);
        assertEquals("NotictionCleanner", first.key);
        assertEquals(app.getString(R.string.string_notification_clean), first.title);
        assertEquals("Notifications", ((DetailItem) informOn.get(2)).title);
        assertEquals(app.getString(R.string.string_manage_more_data), ((MoreDataItem) informOn.get(informOn.size() - 1)).title);

        PlanetNeptune.deliverConfig("call_show", Collections.singletonMap("nPDxhL7", "0"));
        try {
            List<RecyclerItem> informOff = RouteRegistry.buildSettingsItems(app, more, toggle, action);
            // This value is reset to null in finally, so a failed assertion does not leave "0" in
            // PlanetNeptune's static state for later tests.
            assertEquals(head + "t14 d | " + tail, shape(informOff));
            // The call-show rows list the data the call-show data guide lists.
            List<String> listed = new ArrayList<>();
            // The tail is nine items and the divider after the call-show details is one more, so
            // from the end the two details sit at size-12 and size-11.
            for (RecyclerItem item : informOff.subList(informOff.size() - 12, informOff.size() - 10)) {
                listed.add(((DetailItem) item).title);
            }
            List<String> guide = new ArrayList<>();
            // Uses the first module's data in order, so list equality also checks that the
            // descriptions appear in the same order.
            for (GdprModule.ModuleData data : CallShowManager.getFeatureConfig(app).getModuleList().get(0).getDataList()) {
                guide.add(data.desc);
            }
            assertEquals(guide, listed);
        } finally {
            PlanetNeptune.deliverConfig("call_show", Collections.singletonMap("nPDxhL7", null));
        }
    }

    /** The list screen's row (a TextView or a Switch) that shows this text. */
    static TextView row(ViewGroup rows, String text) {
        // Scans direct children only; Switch is a TextView, so both kinds match, and the first
        // match wins, with null when none does.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView
                    && text.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                return (TextView) rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void listScreenShowsTheRowsAndActsOnThem() {
        Activity list = Robolectric.buildActivity(GdprListActivity.class).setup().get();
        ViewGroup rows = list.findViewById(R.id.gdpr_list_rows);
        // One child view for each item the builder returns.
        assertEquals(RouteRegistry.buildSettingsItems(app, more, toggle, action).size(), rows.getChildCount());
        // Child 2 is the detail row under the first toggle, as in informOn.get(2).
        assertEquals("Notifications", ((TextView) rows.getChildAt(2)).getText().toString());

        Switch notificationClean = (Switch) row(rows, app.getString(R.string.string_notification_clean));
        // The switch starts unchecked, and each click flips the stored flag that FeatureChecker
        // reads.
        assertFalse(notificationClean.isChecked());
        notificationClean.performClick();
        assertTrue(FeatureChecker.checkNotificationClean(app));
        notificationClean.performClick();
        assertFalse(FeatureChecker.checkNotificationClean(app));

        row(rows, app.getString(R.string.string_personal_info_and_privacy)).performClick();
        // The privacy row starts its view intent from the application context, so the link is read
        // from the application's shadow, not the activity's.
        assertEquals("http://policy.example/privacy.html", shadowOf(app).getNextStartedActivity().getDataString());
        row(rows, app.getString(R.string.string_manage_more_data)).performClick();
        assertEquals(ManageGdprDataActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        CookieManager.getInstance().setCookie("http://site.example", "id=1");
        row(rows, app.getString(R.string.string_clear_web_data)).performClick();
        // Clearing web data removes the cookie set just before, so the lookup returns null.
        assertNull(CookieManager.getInstance().getCookie("http://site.example"));
        assertFalse(list.isFinishing());
    }
}
