package com.renrenor.tools.booster.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.android.commonlib.recycler.RecyclerItem;
import com.renrenor.tools.booster.R;
import com.ui.lib.consent.item.ActionItem;
import com.ui.lib.consent.item.DetailItem;
import com.ui.lib.consent.item.DividerItem;
import com.ui.lib.consent.item.MoreDataItem;
import com.ui.lib.consent.item.TitleItem;
import com.ui.lib.consent.item.ToggleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.neptune.extention.PlanetNeptune;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** J10: the consent settings list, with the GDPR inform flag on and off. */
@RunWith(RobolectricTestRunner.class)
public class RoutesSettingsListTest {
    private final MoreDataItem.ChangeListener more = item -> { };
    private final ToggleItem.SwitchListener toggle = (item, checked) -> { };
    private final ActionItem.ActionListener action = item -> { };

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
                assertSame(more, ((MoreDataItem) item).listener);
                code = "m";
            }
            if (!(code.equals("d") && sb.toString().endsWith(" d"))) {
                sb.append(' ').append(code);
            }
        }
        return sb.toString().trim();
    }

    @Test
    public void listOrderWithAndWithoutCallShowBlock() {
        Application app = RuntimeEnvironment.getApplication();
        String head = "T t0 d | t2 d | t4 d | t5 d | t6 d | t7 d | t8 d | t9 d | ";
        String tail = "t12 d | t15 d | a10 | a11 | m";

        PlanetNeptune.deliverConfig("call_show", Collections.singletonMap("nPDxhL7", "1"));
        List<RecyclerItem> informOn = RouteRegistry.buildSettingsItems(app, more, toggle, action);
        assertEquals(head + tail, shape(informOn));
        assertEquals(app.getString(R.string.string_dashboard_title), ((TitleItem) informOn.get(0)).title);
        ToggleItem first = (ToggleItem) informOn.get(1);
        assertEquals("NotictionCleanner", first.key);
        assertEquals(app.getString(R.string.string_notification_clean), first.title);
        assertEquals(app.getString(R.string.string_manage_more_data), ((MoreDataItem) informOn.get(informOn.size() - 1)).title);

        PlanetNeptune.deliverConfig("call_show", Collections.singletonMap("nPDxhL7", "0"));
        try {
            List<RecyclerItem> informOff = RouteRegistry.buildSettingsItems(app, more, toggle, action);
            assertEquals(head + "t14 d | " + tail, shape(informOff));
        } finally {
            PlanetNeptune.deliverConfig("call_show", Collections.singletonMap("nPDxhL7", null));
        }
    }
}
