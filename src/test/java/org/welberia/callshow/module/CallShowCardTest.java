/*
 * Tests that phone-state broadcasts turn into a full-screen call card. The receiver is the one
 * CallShowProtectService sets up when it is created, and the card is added through the window
 * manager and found by R.id.fullscreen_contact_name. Contact names and the photo come from the
 * in-memory provider installed in setUp. nPDxhL7 is removed so broadcasts are handled, and one
 * test sets it to "0" to show they are then ignored. The last test checks how callDownTouch
 * formats call durations.
 */
package org.welberia.callshow.module;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.welberia.callshow.CallShowTestSupport;
import org.welberia.callshow.R;
import org.welberia.callshow.model.CallShowEntry;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Phone-state broadcasts through CallShowProtectService's receiver become call cards. */
@RunWith(RobolectricTestRunner.class)
public class CallShowCardTest {

    private Application app;

    @Before
    public void setUp() {
        app = CallShowTestSupport.app();
        CallShowTestSupport.installContacts();
        CallShowTestSupport.remote("nPDxhL7", null);
    }

    @Test
    public void callsBecomeMissedAndCallEndCardsWithWorkingButtons() {
        // The controller is kept so the service can be destroyed at the end.
        ServiceController<CallShowProtectService> service = Robolectric.buildService(CallShowProtectService.class).create();

        phone(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        // IDLE carries no number; the number from RINGING is reused, as the SMS target below
        // shows.
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        View card = card();
        assertEquals("Alice", text(card, R.id.fullscreen_contact_name));
        // Ringing followed directly by idle, with no off-hook, leaves the ring time hidden.
        assertEquals(View.GONE, card.findViewById(R.id.full_screen_ring_time).getVisibility());
        // The card for the contact with a stored photo uses FIT_XY.
        assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) card.findViewById(R.id.fullscreen_contact_image)).getScaleType());
        card.findViewById(R.id.full_screen_message).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550100", sms.getDataString());
        // Tapping a card button removes the card.
        assertNull(card());

        phone(TelephonyManager.EXTRA_STATE_RINGING, "5550199");
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        // The main-looper clock moves 95 seconds while off-hook; 95 seconds shows as "2min", in
        // line with 90 giving "2min" in the duration test.
        ShadowLooper.idleMainLooper(95, TimeUnit.SECONDS);
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        card = card();
        // A number with no row in the provider shows as "Unknown number".
        assertEquals("Unknown number", text(card, R.id.fullscreen_contact_name));
        assertEquals("2min", text(card, R.id.full_screen_ring_time));
        card.findViewById(R.id.full_screen_call_dialog).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550199", dial.getDataString());
        assertNull(card());

        service.destroy();
    }

    @Test
    public void aNumberMatchedByItsLastDigitsShowsTheContactWithThatNumber() {
        Robolectric.buildService(CallShowProtectService.class).create();
        // The two dashed rows share their last seven digits, so the card must show the contact
        // whose full number matches, here the 010 row.
        phone(TelephonyManager.EXTRA_STATE_RINGING, "010-1234-5678");
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals("Carol", text(card(), R.id.fullscreen_contact_name));
    }

    @Test
    public void broadcastsAreIgnoredWithoutInformModeOrConsent() {
        CallShowTestSupport.remote("nPDxhL7", "0");
        Robolectric.buildService(CallShowProtectService.class).create();
        phone(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertNull(card());
    }

    @Test
    public void durationSecondsBecomeSecondsOrRoundedMinutes() {
        CallShowAdController controller = new CallShowAdController(app);
        // Under 60 seconds the value stays in seconds (45 to "45s", 59 to "59s"). 90 and 150 both
        // become "2min", and a non-numeric "x" becomes "0s". callDownTouch writes the result back
        // into entry.duration.
        String[][] cases = {{"45", "45s"}, {"90", "2min"}, {"150", "2min"}, {"59", "59s"}, {"x", "0s"}};
        for (String[] c : cases) {
            CallShowEntry entry = new CallShowEntry();
            entry.phoneNumber = "5550199";
            entry.duration = c[0];
            controller.callDownTouch(entry);
            assertEquals(c[1], entry.duration);
            assertEquals(c[1], text(card(), R.id.full_screen_ring_time));
        }
    }

    private void phone(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        // Only RINGING is sent with a number here, matching broadcasts where other states carry
        // none.
        if (number != null) {
            intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        }
        app.sendBroadcast(intent);
        // Idling runs the receiver's posted work before the next step or assertion.
        ShadowLooper.idleMainLooper();
    }

    /** The call card on screen, or null. */
    private View card() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.fullscreen_contact_name) != null) {
                return view;
            }
        }
        return null;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
