/*
 * Robolectric tests of agreement records kept in FantasyStorage and uploaded to a ConsentServer.
 * The server's URL sits in a system property during each test. An agree broadcast stores records,
 * and the background work uploads them through TaskExecutor. The server marks records accepted, or
 * refuses chosen ids. Accepted records move to the uploaded list; refused ones stay pending.
 */
package com.zalrelin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zalrelin.core.cloud.LocalConfigSource;
import com.zalrelin.core.dao.UploadRecord;
import com.zalrelin.core.thread.TaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.fantasy.server.ConsentServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Agreement records through the records provider and the consent server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConsentRecordsTest {
    private Application app;
    private ConsentServer server;
    private FantasyStorage store;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        store = FantasyManager.getInstance().dataStore;
        server = new ConsentServer();
        System.setProperty(LocalConfigSource.SERVER_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(LocalConfigSource.SERVER_PROPERTY);
    }

    /**
     * Returns once a no-op queued after the upload work has run; it waits for that work only if
     * the executor reaches tasks in the order they were queued.
     */
    private static void awaitTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        // The test fails if the no-op has not run within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void agreeBroadcastStoresRecordsAndUploadsThem() throws Exception {
        store.setDynamicState(0);
        // The broadcast is limited to this package; idling the main looper then delivers it to the
        // registered receiver.
        app.sendBroadcast(new Intent("action.fantasy.agree").setPackage(app.getPackageName())
                .putExtra("extra_type", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        awaitTasks();

        List<String> sent = new ArrayList<>();
        for (JSONObject r : server.uploaded) {
            sent.add(r.getString("d_id"));
        }
        // Ids are compared as sets, so the order of the uploads does not matter.
        assertEquals(new HashSet<>(Arrays.asList("MDS_2003", "MDS_2002", "MDS_2004", "MDS_2007")), new HashSet<>(sent));
        assertEquals(0, store.getRecords().size());
        assertEquals(4, store.getUploadedRecords().size());
        // Status 1 is stored for the pair "FDS_1002" and "MDS_2007" after the upload.
        assertEquals(1, store.getStatus("FDS_1002", "MDS_2007"));
    }

    @Test
    public void acceptedRecordsLeaveThePendingListAndAreNotStoredAgain() {
        // The server will refuse "MDS_2007", so that record must stay pending.
        server.refuse("MDS_2007");
        UploadRecord necessary = new UploadRecord("FDS_1001", "MDS_2004", 1);
        UploadRecord refused = new UploadRecord("FDS_1002", "MDS_2007", 1);

        assertTrue(FantasyGuideLoader.loadAgreeFromAssets(app, "1"));
        assertTrue(FantasyGuideLoader.syncAgreeFromNetwork(app));
        // After the sync, the refused record is still pending, and the one the server accepted has
        // moved to the uploaded list.
        assertEquals(Arrays.asList(refused), store.getRecords());
        assertEquals(Arrays.asList(necessary), store.getUploadedRecords());

        // Loading again adds only what the server has not accepted yet.
        assertTrue(FantasyGuideLoader.loadAgreeFromAssets(app, "1"));
        // The second load adds the refused record again, and keeps both copies, but skips the
        // record the server already accepted.
        assertEquals(Arrays.asList(refused, refused), store.getRecords());
    }
}
