/*
 * Shared helpers for the call-show Robolectric tests. app() returns the test Application after
 * dropping CallShowProp's static instance and marking the data store agreed. remote() pushes a
 * single key into the "Trade_CallShow" config, and awaitServiceChange polls Robolectric's records
 * of started and stopped services. installContacts registers an in-memory contacts provider that
 * serves the test rows. Tests call app() first in setUp and only then deliver remote values, so
 * those values land after the reset.
 */
package org.welberia.callshow;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.zalrelin.core.FantasyManager;

import org.neptune.extention.PlanetNeptune;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.welberia.callshow.module.CallShowProtectService;
import org.welberia.callshow.prop.CallShowProp;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up for the call-show tests: fresh singletons, remote values, a contacts provider. */
public final class CallShowTestSupport {

    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        // Nulling the static instance discards whatever an earlier test left in it.
        CallShowProp.instance = null;
        FantasyManager.getInstance().dataStore.setAgreed(true);
        return app;
    }

    /** Delivers one remote value the way Neptune does; null removes it. */
    public static void remote(String key, String value) {
        // Collections.singletonMap accepts a null value, which is how a key is removed.
        PlanetNeptune.deliverConfig("Trade_CallShow", Collections.singletonMap(key, value));
    }

    /** Waits for checkActive's pool task to start or stop the protect service: "start", "stop" or null after 5 s. */
    public static String awaitServiceChange(Application app) throws InterruptedException {
        ShadowApplication shadow = shadowOf(app);
        // 500 rounds with a 10 ms sleep make the five-second ceiling; each round first runs
        // pending main-looper work so posted results can land.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            // Draining consumes the intents of other services as well. Starts are read before
            // stops, so if both are queued in the same round, "start" wins.
            for (Intent started; (started = shadow.getNextStartedService()) != null; ) {
                if (isProtectService(started)) {
                    return "start";
                }
            }
            for (Intent stopped; (stopped = shadow.getNextStoppedService()) != null; ) {
                if (isProtectService(stopped)) {
                    return "stop";
                }
            }
            Thread.sleep(10);
        }
        // Null means neither change happened, and tests rely on it to prove that nothing was
        // started or stopped.
        return null;
    }

    private static boolean isProtectService(Intent intent) {
        // An intent without an explicit component never counts.
        return intent.getComponent() != null
                && CallShowProtectService.class.getName().equals(intent.getComponent().getClassName());
    }

    /** Contacts provider with "Alice" (id 7, photo row 70) at 555-0100, and Bob and Carol. */
    public static void installContacts() {
        // Registering under the "com.android.contacts" authority sends the code's contacts queries
        // to this provider.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
    }

    public static final class Contacts extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) gives an in-memory database that lives only as long as the provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE phones(data1 TEXT, display_name TEXT, data4 TEXT, contact_id TEXT, photo_id INTEGER)");
            db.execSQL("CREATE TABLE contacts(_id INTEGER, photo_id TEXT)");
            db.execSQL("CREATE TABLE data(_id INTEGER, data15 BLOB)");
            // The first row has an empty data4, while the other two carry their digits without
            // dashes in data4.
            db.execSQL("INSERT INTO phones VALUES('555-0100', 'Alice', '', '7', 0)");
            // two numbers that share their last seven digits
            db.execSQL("INSERT INTO phones VALUES('020-1234-5678', 'Bob', '02012345678', '8', 0)");
            db.execSQL("INSERT INTO phones VALUES('010-1234-5678', 'Carol', '01012345678', '9', 0)");
            // contact 7 points at photo_id "70", which is the _id of the data row holding the PNG
            // bytes.
            db.execSQL("INSERT INTO contacts VALUES(7, '70')");
            ByteArrayOutputStream photo = new ByteArrayOutputStream();
            // An 8×8 bitmap compressed to PNG gives real image bytes for data15, so decoding them
            // can succeed.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
            ContentValues row = new ContentValues();
            row.put("_id", 70);
            row.put("data15", photo.toByteArray());
            db.insert("data", null, row);
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String path = uri.getPath();
            // The suffix test runs first, so any path ending in "/phones" reads phones even if it
            // starts with "/contacts". Any path matching neither rule reads data.
            String table = path.endsWith("/phones") ? "phones" : path.startsWith("/contacts") ? "contacts" : "data";
            // Selection and args go through unchanged, so the queries' column names must match the
            // tables created above.
            return db.query(table, projection, selection, args, null, null, sort);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are ignored, so the tables only ever hold the rows from onCreate.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
