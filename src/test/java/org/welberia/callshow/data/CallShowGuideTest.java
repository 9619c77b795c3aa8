/*
 * Robolectric tests of the consent flow around call-show: the data guide that lists data rows and
 * saves consent, the permission dialog that either opens that guide or enables call-show directly,
 * and the phone-state listener that offers the permission guide after a hang-up. Consent is
 * written through LockerManager. Results are read back from LockerManager, PreferenceHelper and
 * the activities recorded on the shadow application. setUp sets nPDxhL7 to "0" and clears
 * HangUpMonitor.listener before each test.
 */
package org.welberia.callshow.data;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import com.zalrelin.manager.LockerManager;
import com.zalrelin.manager.api.ConsentItem;
import com.zalrelin.manager.api.ExposedDataWrapper;
import com.zalrelin.manager.api.GdprModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.welberia.callshow.CallShowTestSupport;
import org.welberia.callshow.R;
import org.welberia.callshow.module.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data guide, the permission dialog and the hang-up popup. */
@RunWith(RobolectricTestRunner.class)
public class CallShowGuideTest {

    private Application app;

    @Before
    public void setUp() {
        app = CallShowTestSupport.app();
        CallShowTestSupport.remote("nPDxhL7", "0");
        // A listener left by an earlier test would let the later non-null check pass without agree
        // having registered one.
        HangUpMonitor.listener = null;
    }

    @Test
    public void dataGuideListsRowsAndAgreeSavesConsentAndEnablesCallShow() {
        Activity guide = openDataGuide(
                new GdprModule.ModuleData("MD_48", "Contacts", false),
                new GdprModule.ModuleData("MD_49", "Call log", true));

        RecyclerView list = guide.findViewById(R.id.consent_feature_content_list);
        // Two data rows give three items, with view type 0 at the first position and type 1 at the
        // last.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(0));
        assertEquals(1, list.getAdapter().getItemViewType(2));
        CheckBox all = guide.findViewById(R.id.call_show_check_data_all);
        all.performClick();
        // The RecyclerView has to be measured and laid out before getChildAt returns row views;
        // without this the lookup finds no child.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // After select-all, the box of the last row reads checked.
        assertTrue(((CheckBox) list.getChildAt(2).findViewById(R.id.call_show_data_check)).isChecked());

        guide.findViewById(R.id.btn_agree).performClick();
        // One agree click saves both ids under FM_265, turns on the switch and registers the
        // listener with TelephonyManager, all checked below.
        assertTrue(LockerManager.isAgreed(app, "FM_265", Arrays.asList("MD_48", "MD_49")));
        assertTrue(PreferenceHelper.getBoolean(app, "ap_key_settings_enable", false));
        assertNotNull(HangUpMonitor.listener);
        assertEquals(HangUpMonitor.listener, shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).getListener());
        // The guide finishes itself after agree.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void selectAllThenUntickingOneSavesTheOtherTickedData() {
        Activity guide = openDataGuide(
                new GdprModule.ModuleData("MD_48", "Contacts", false),
                new GdprModule.ModuleData("MD_49", "Call log", true),
                new GdprModule.ModuleData("MD_50", "Location", true));
        guide.findViewById(R.id.call_show_check_data_all).performClick();
        RecyclerView list = guide.findViewById(R.id.consent_feature_content_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // With three rows there are four items, so child 3 is the last one; unticking it drops
        // MD_50, as the assertions below confirm.
        list.getChildAt(3).findViewById(R.id.call_show_data_check).performClick();

        guide.findViewById(R.id.btn_agree).performClick();
        assertTrue(LockerManager.isAgreed(app, "", Arrays.asList("MD_49")));
        assertFalse(LockerManager.isAgreed(app, "", Arrays.asList("MD_50")));
    }

    @Test
    public void permissionDialogOpensDataGuideWithoutConsentAndEnablesWithIt() {
        // setup() drives the activity through create, start and resume, so its dialog is showing
        // when getLatestDialog reads it.
        Robolectric.buildActivity(CallShowPermissionGuideActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.call_show_guide_button).performClick();
        assertEquals(CallShowDataGuideActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Without saved consent the button only opens the data guide and leaves the switch off.
        assertFalse(PreferenceHelper.getBoolean(app, "ap_key_settings_enable", false));

        // Once the default ids are agreed, the same button on a fresh activity turns the switch
        // on.
        agreeDefaultIds();
        Robolectric.buildActivity(CallShowPermissionGuideActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_show_guide_button).performClick();
        assertTrue(PreferenceHelper.getBoolean(app, "ap_key_settings_enable", false));
    }

    @Test
    public void hangUpPopupFollowsItsCountsAndNotWhenAgreedOrInformed() {
        // The listener is built directly, with no service, so only its own rules decide the popup.
        CallShowPhoneStateListener listener = new CallShowPhoneStateListener(app);
        // idle without a call before is no hang-up
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        assertNull(shadowOf(app).getNextStartedActivity());

        // The first full hang-up opens the permission guide.
        hangUp(listener);
        assertEquals(CallShowPermissionGuideActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Later hang-ups count up within the day (the keys are blank: one slot per value type);
        // the interval then waits from the day's end, so no popup follows.
        for (int count = 2; count <= 4; count++) {
            hangUp(listener);
            // Worked here: the second to fourth hang-ups store counts 2, 3 and 4 and start
            // nothing.
            assertEquals(count, PreferenceHelper.getInt(app, ""));
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        // A hang-up after the stored day end starts a new day's count.
        PreferenceHelper.putLong(app, "", 1L);
        hangUp(listener);
        assertEquals(1, PreferenceHelper.getInt(app, ""));
        // The new count's stored day end lies after the current time again.
        assertTrue(PreferenceHelper.getLong(app, "") > System.currentTimeMillis());

        PreferenceHelper.putBoolean(app, "", true);
        CallShowTestSupport.remote("nPDxhL7", "1");
        // With nPDxhL7 at "1" the hang-up starts nothing.
        hangUp(listener);
        assertNull(shadowOf(app).getNextStartedActivity());
        CallShowTestSupport.remote("nPDxhL7", "0");
        agreeDefaultIds();
        // With nPDxhL7 back at "0", agreed default ids also suppress the popup.
        hangUp(listener);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Opens the data guide for module FM_265 with these data rows. */
    private Activity openDataGuide(GdprModule.ModuleData... data) {
        // The given rows go into one GdprModule, FM_265, which is wrapped as the intent extra the
        // guide reads.
        ExposedDataWrapper wrapper = new ExposedDataWrapper(new ArrayList<>(Arrays.asList(
                new GdprModule("FM_265", "Call reminder", new ArrayList<>(Arrays.asList(data))))));
        Intent intent = new Intent(app, CallShowDataGuideActivity.class).putExtra("", wrapper);
        return Robolectric.buildActivity(CallShowDataGuideActivity.class, intent).setup().get();
    }

    private static void hangUp(CallShowPhoneStateListener listener) {
        // A hang-up is RINGING followed by IDLE; IDLE alone does nothing, as the first step of the
        // popup test shows.
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "5550100");
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "5550100");
    }

    private void agreeDefaultIds() {
        ConsentItem item = new ConsentItem();
        item.moduleId = "";
        // These default ids are the set whose agreement lets the permission button enable
        // call-show and stops the hang-up popup.
        item.dataIds = CallShowUtils.getDefaultIds();
        LockerManager.saveAgreeData(app, new ArrayList<>(Arrays.asList(item)));
    }
}
