/*
 * Robolectric tests of BrandDataManager against a local BrandServer whose URL is set in
 * "sw.request.url". Starting the monitor process with consent stored loads the brand items. The
 * tests poll the manager, the preferences and the cache file, since the load, save and read are
 * asynchronous. They check the request's client fields and header, every parsed field, the load
 * timestamp, and that the cache file matches the server's reply byte for byte. They also cover
 * falling back on the cached copy when the reply fails or is empty, cache reads whatever length is
 * stored, and parsing a hand-built FlatBuffers table with absent fields.
 */
package org.evlelix.brand_sdk.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.flatbuffers.FlatBufferBuilder;
import com.renrenor.tools.booster.app.AppStartProcessTest;
import com.zalrelin.core.FantasyManager;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;

import org.evlelix.brand_sdk.cache.FileCache;
import org.evlelix.brand_sdk.protocol.BrandItemTable;
import org.evlelix.brand_sdk.protocol.BrandKeyTable;
import org.evlelix.brand_sdk.protocol.BrandResTable;
import org.evlelix.brand_sdk.protocol.BrandTable;
import org.homeplanet.util.AppInfoUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import server.BrandServer;

@RunWith(RobolectricTestRunner.class)
public class BrandDataLoadTest {
  private Context context;
  private BrandServer server;

  @Before
  public void setUp() throws Exception {
    context = RuntimeEnvironment.getApplication();
    server = BrandServer.start();
    System.setProperty("sw.request.url", server.url());
  }

  @After
  public void tearDown() {
    server.stop();
    System.clearProperty("sw.request.url");
    ShadowApplication.setProcessName(context.getPackageName());
  }

  /**
   * Every field gets a distinct value, and strings carry the id (for id 11: "d11", "i11", "m11",
   * "c11"), so a field read from the wrong slot fails its assertion.
   */
  private static BrandItem item(int id, String name, String key, String infoKey, String title) {
    BrandItem item = new BrandItem();
    item.id = id;
    item.name = name;
    item.type = 2;
    item.priority = 3;
    item.interval = 60;
    item.limit = 5;
    item.mode = 1;
    item.state = 7;
    item.url = "http://brand.test/" + id;
    item.version = 9;
    item.keys = Arrays.asList(key, key + "2");
    item.infoKeys = Collections.singletonList(infoKey);
    BrandRes res = new BrandRes();
    res.title = title;
    res.description = "d" + id;
    res.iconUrl = "i" + id;
    res.imageUrl = "m" + id;
    res.clickUrl = "c" + id;
    item.resources = Collections.singletonList(res);
    return item;
  }

  /** True once the manager holds that many items. */
  private static BooleanSupplier itemCount(final BrandDataManager manager, final int count) {
    return new BooleanSupplier() {
      @Override
      public boolean getAsBoolean() {
        return manager.getItems().size() == count;
      }
    };
  }

  /** True once the file has that length. */
  private static BooleanSupplier fileLength(final File file, final long length) {
    return new BooleanSupplier() {
      @Override
      public boolean getAsBoolean() {
        return file.length() == length;
      }
    };
  }

  private static void await(BooleanSupplier condition) throws InterruptedException {
    // At most 200 rounds of 25 ms, about five seconds; the main looper is idled each round so
    // posted results arrive.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("timed out", condition.getAsBoolean());
  }

  private void install(String packageName) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    // The shadow package manager lists this package as installed, so it goes into the client's
    // package list.
    shadowOf(context.getPackageManager()).installPackage(info);
  }

  /** Starts the monitor process with consent stored: its initModules loads the brand data. */
  private BrandDataManager startMonitorProcess() throws Exception {
    FantasyManager.getInstance().dataStore.setAgreed(true);
    AppStartProcessTest.startProcess(context.getPackageName() + ".monitor");
    // The instance returned is the one the process start just loaded.
    return BrandDataManager.getInstance(context);
  }

  @Test
  public void appStartRequestsTheInstalledPackagesItemsThenParsesCachesAndTimestampsThem() throws Exception {
    server.items.add(item(11, "alpha", "com.brand.alpha", "ia", "Alpha"));
    server.items.add(item(12, "beta", "com.brand.beta", "ib", "Beta"));
    install("com.brand.alpha");
    BrandDataManager manager = startMonitorProcess();
    // Only the alpha key package is installed, so one item comes back: 11, not 12.
    await(itemCount(manager, 1));

    // The first request's client map holds the client id, an empty channel, the default locale and
    // the installed packages.
    Map<String, Object> client = server.clients.get(0);
    assertEquals(AppInfoUtils.getClientId(context), client.get("client_id"));
    assertEquals("", client.get("channel"));
    assertEquals(Locale.getDefault().toString(), client.get("locale"));
    List<?> packages = (List<?>) client.get("packages");
    assertTrue(packages.contains("com.brand.alpha") && packages.contains(context.getPackageName()));
    // The header the server read: CRC32 of the package name first.
    CRC32 crc = new CRC32();
    crc.update(context.getPackageName().getBytes());
    // getValue returns the CRC as an unsigned long; the int cast keeps its low 32 bits to match
    // the header's int field.
    assertEquals((int) crc.getValue(), server.headers.get(0)[0]);

    BrandItem first = manager.getItems().get(0);
    // All ten scalar and string fields are compared as one list, in order.
    assertEquals(Arrays.asList(11, "alpha", 2, 3, 60, 5, 1, 7, "http://brand.test/11", 9),
        Arrays.asList(first.id, first.name, first.type, first.priority, first.interval, first.limit,
            first.mode, first.state, first.url, first.version));
    assertEquals(Arrays.asList("com.brand.alpha", "com.brand.alpha2"), first.keys);
    assertEquals(Collections.singletonList("ia"), first.infoKeys);
    BrandRes res = first.resources.get(0);
    assertEquals(Arrays.asList("Alpha", "d11", "i11", "m11", "c11"),
        Arrays.asList(res.title, res.description, res.iconUrl, res.imageUrl, res.clickUrl));

    // A successful load stores a positive timestamp in the "brand_ad_file_name" preferences.
    assertTrue(context.getSharedPreferences("brand_ad_file_name", 0).getLong("brand_la_vi_ti", 0) > 0);
    File cached = new File(context.getFilesDir(), "sw_flat_data");
    // The expected bytes are rebuilt with the same package list the load used.
    byte[] reply = server.reply(Collections.singletonList("com.brand.alpha"));
    // The cache is written asynchronously, so the test waits for the full length before comparing
    // bytes.
    await(fileLength(cached, reply.length));
    assertArrayEquals(reply, Files.readAllBytes(cached.toPath()));

    // Other installed packages ask for other items.
    shadowOf(context.getPackageManager()).deletePackage("com.brand.alpha");
    install("com.brand.beta");
    manager.load();
    await(new BooleanSupplier() {
      @Override
      public boolean getAsBoolean() {
        // The list is replaced rather than appended: after the reload it holds only item 12.
        return manager.getItems().size() == 1 && manager.getItems().get(0).id == 12;
      }
    });
  }

  @Test
  public void failedOrEmptyReplyFallsBackOnTheCachedCopy() throws Exception {
    server.items.add(item(21, "cached", "com.brand.cached", "i", "T"));
    // The cache is seeded with a reply holding item 21.
    FileCache.save(server.reply(Collections.singletonList("com.brand.cached")), context);
    File cached = new File(context.getFilesDir(), "sw_flat_data");
    await(new BooleanSupplier() {
      @Override
      public boolean getAsBoolean() {
        return cached.exists();
      }
    });

    // Failure field set: the item in the reply is not taken.
    server.failCode = 1;
    server.items.set(0, item(22, "fresh", context.getPackageName(), "i", "T"));
    BrandDataManager manager = startMonitorProcess();
    await(itemCount(manager, 1));
    assertEquals(21, manager.getItems().get(0).id);

    // No item in the reply.
    server.failCode = 0;
    server.items.clear();
    // The list is cleared first, so a count of 1 can only come from this load.
    manager.items.clear();
    manager.load();
    await(itemCount(manager, 1));
    assertEquals(21, manager.getItems().get(0).id);
    // Neither the failed nor the empty reply stored a load timestamp.
    assertFalse(context.getSharedPreferences("brand_ad_file_name", 0).contains("brand_la_vi_ti"));
  }

  @Test
  public void cacheReadsBackExactlyTheSavedBytesWhateverTheSavedLength() throws Exception {
    byte[] saved = server.reply(Collections.singletonList("com.brand.cached"));
    FileCache.save(saved, context);
    File cached = new File(context.getFilesDir(), "sw_flat_data");
    await(fileLength(cached, saved.length));
    // No saved length (a larger buffer), then a saved length shorter than the file.
    for (long length : new long[]{-1, saved.length / 3 + 1}) {
      SharedPreferences.Editor prefs = context.getSharedPreferences("brand_ad_file_name", 0).edit();
      (length < 0 ? prefs.remove("sw.data.size") : prefs.putLong("sw.data.size", length)).commit();
      // A one-slot array lets the anonymous listener hand its result out.
      byte[][] read = new byte[1][];
      FileCache.load(context, new FileCache.Listener() {
        @Override
        public void onData(byte[] data) {
          read[0] = data;
        }
      });
      await(new BooleanSupplier() {
        @Override
        public boolean getAsBoolean() {
          return read[0] != null;
        }
      });
      // In both cases exactly the saved bytes come back.
      assertArrayEquals(saved, read[0]);
    }
  }

  @Test
  public void absentFieldsReadAsZeroOrNullAndAbsentVectorsAsEmpty() {
    // A FlatBuffers table is built by hand so that chosen fields can be left out.
    FlatBufferBuilder b = new FlatBufferBuilder();
    // A key whose string is absent keeps its place as null.
    int[] keys = {BrandKeyTable.createBrandKeyTable(b, b.createString("k0")),
        BrandKeyTable.createBrandKeyTable(b, 0)};
    // Only title and image are set on the resource; description, icon and click stay absent.
    int[] res = {BrandResTable.createBrandResTable(b, b.createString("t"), 0, 0, b.createString("img"), 0)};
    int keysVector = b.createVectorOfTables(keys);
    int resVector = b.createVectorOfTables(res);
    // Only state (slot 20) and url (slot 18) set among the scalars/strings, no info keys vector.
    int full = BrandItemTable.createBrandItemTable(b, 0, 0, 0, 0, 0, 0, 0, b.createString("u"), 4,
        keysVector, 0, resVector, 0);
    // The second item sets nothing at all, not even its vectors.
    int bare = BrandItemTable.createBrandItemTable(b, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    b.finish(BrandTable.createBrandTable(b, b.createVectorOfTables(new int[]{full, bare}), 0));
    // sizedByteArray copies out just the finished bytes, which are then read back from the root.
    BrandTable table = BrandTable.getRootAsBrandTable(ByteBuffer.wrap(b.sizedByteArray()));
    BrandDataManager manager = BrandDataManager.getInstance(context);
    // The singleton's list is cleared so indexes 0 and 1 are the two items built here.
    manager.items.clear();

    // call() parses on this thread and appends straight to manager.items.
    new BrandTableParser(manager, table).call();

    BrandItem a = manager.items.get(0);
    assertEquals(0, a.id);
    // An absent scalar reads as 0 and an absent string as null.
    assertNull(a.name);
    assertEquals(4, a.state);
    assertEquals("u", a.url);
    // The key whose string is absent stays in the list as null.
    assertEquals(Arrays.asList("k0", null), a.keys);
    // An absent vector reads as an empty list, not null.
    assertTrue(a.infoKeys.isEmpty());
    assertEquals(Arrays.asList("t", null, null, "img", null),
        Arrays.asList(a.resources.get(0).title, a.resources.get(0).description,
            a.resources.get(0).iconUrl, a.resources.get(0).imageUrl, a.resources.get(0).clickUrl));
    BrandItem b2 = manager.items.get(1);
    assertNull(b2.url);
    assertEquals(0, b2.state);
    // An item with every field absent has a null URL, state 0, and empty keys, info keys and
    // resources.
    assertTrue(b2.keys.isEmpty() && b2.infoKeys.isEmpty() && b2.resources.isEmpty());
  }
}
