/*
 * Exercises the data-management request screen end to end against a local FeedbackServer, whose
 * address reaches FeedbackManager through a system property. send fills and submits the form;
 * valid input goes out as a background request while a loading view shows. The result comes back
 * as a toast posted to the main looper, which awaitToast polls for. Tests check the posted form
 * fields, input validation that sends nothing, and recovery after the server refuses a request.
 */
package com.renrenor.tools.booster.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lib.feedback.FeedbackManager;
import com.lib.feedback.server.FeedbackServer;
import com.renrenor.tools.booster.R;
import com.zalrelin.core.FantasyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The data-management request screen against the feedback server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoutesManageDataTest {
    private FeedbackServer server;
    private ManageGdprDataActivity activity;

    @Before
    public void setUp() throws Exception {
        server = FeedbackServer.start();
        // Set before the activity is built, so its requests go to this server.
        System.setProperty(FeedbackManager.URL_PROPERTY, server.url());
        // The screen is reached after consent; without it the screen closes at once.
        FantasyManager.getInstance().dataStore.setAgreed(true);
        activity = Robolectric.buildActivity(ManageGdprDataActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clearing the property and stopping the server keep the next test bound to its own
        // server.
        System.clearProperty(FeedbackManager.URL_PROPERTY);
        server.stop();
    }

    private void send(String email, String reason) {
        ((EditText) activity.findViewById(R.id.manage_data_email_edit)).setText(email);
        ((EditText) activity.findViewById(R.id.manage_data_detail_edit)).setText(reason);
        activity.findViewById(R.id.manage_data_send).performClick();
    }

    private View loading() {
        return activity.findViewById(R.id.loading_view);
    }

    /** Runs the main looper until the result toast with this text shows. */
    private void awaitToast(int textId) throws InterruptedException {
        String expected = activity.getString(textId);
        // Polls up to 500 times at 10 ms each, about five seconds, draining the main looper every
        // time because the result is posted from another thread; the assertion after the loop
        // reports the last toast if the expected one never came.
        for (int i = 0; i < 500 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void validRequestReachesServerAndClosesScreen() throws Exception {
        // Drains the tasks posted during setup before the form is sent.
        shadowOf(Looper.getMainLooper()).idle();
        send("jane.doe@example.com", "delete my data");
        // Runs a single posted task, enough for the loading view to show, without draining the
        // queue.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, loading().getVisibility());

        awaitToast(R.string.gdpr_manage_data_dialog_success);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, loading().getVisibility());
        assertEquals(1, server.received.size());
        Map<String, String> form = server.received.get(0);
        assertEquals("jane.doe@example.com", form.get("email"));
        // The reason is sent after the "data_manager_feedback_" prefix, and images is an empty
        // JSON array.
        assertEquals("data_manager_feedback_delete my data", form.get("content"));
        assertEquals("[]", form.get("images"));
        assertEquals(activity.getString(R.string.app_version), form.get("version"));
    }

    @Test
    public void badEmailOrEmptyReasonToastsAndSendsNothing() throws Exception {
        // Rejected in turn: empty, no @, no domain, no local part, no dot in the domain, a
        // one-letter top-level part, and a space in the local part.
        String[] badEmails = {"", "jane", "jane@", "@example.com", "jane@example", "jane@example.c", "ja ne@example.com"};
        for (String email : badEmails) {
            send(email, "delete my data");
            assertEquals(email, activity.getString(R.string.error_email), ShadowToast.getTextOfLatestToast());
        }
        // The address is valid (underscore, subdomains), so it is the whitespace-only reason that
        // triggers the empty tip.
        send("jane_doe@mail.example.org", "   ");
        assertEquals(activity.getString(R.string.gdpr_manage_data_dialog_empty_tip), ShadowToast.getTextOfLatestToast());
        // Gives any request that was started time to reach the server before the count is checked.
        Thread.sleep(100);
        assertEquals(0, server.received.size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedRequestToastsFailureAndAllowsRetry() throws Exception {
        // A refused request must leave the screen open with the loading view hidden, so the same
        // form can be sent again.
        server.refusing = true;
        send("jane.doe@example.com", "export my data");
        awaitToast(R.string.reset_pwd_send_error);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, loading().getVisibility());

        server.refusing = false;
        send("jane.doe@example.com", "export my data");
        awaitToast(R.string.gdpr_manage_data_dialog_success);
        // Two requests are counted, so the server records the refused one as well as the accepted
        // one.
        assertEquals(2, server.received.size());
        assertTrue(activity.isFinishing());
    }
}
