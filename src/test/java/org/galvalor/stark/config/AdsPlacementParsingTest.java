package org.galvalor.stark.config;

import android.app.Application;

import org.galvalor.stark.nativeads.AdNetwork;
import org.galvalor.stark.nativeads.AdUnitConfig;
import org.galvalor.stark.nativeads.NativeAdRequest;
import org.galvalor.stark.nativeads.adapter.AdmobNativeType;
import org.galvalor.stark.nativeads.factory.AdapterFactory;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Placement and timeout strings become ad units and timeouts; preloadAll reaches each adapter. */
@RunWith(RobolectricTestRunner.class)
public class AdsPlacementParsingTest {

    @After
    public void tearDown() {
        AdRuntime.config = null;
    }

    private static String describe(List<AdUnitConfig> units) {
        StringBuilder sb = new StringBuilder();
        for (AdUnitConfig u : units) {
            Object id = u.params.containsKey("placement_id") ? u.params.get("placement_id")
                    : u.params.get("union_entry_id") + "-" + u.params.get("union_subtype") + "-" + u.params.get("union_position");
            sb.append(u.network.key).append('=').append(id).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void preloadsEveryNetworkAndParsesAFlatPlacement() {
        Application app = RuntimeEnvironment.getApplication();
        AdRuntime.config = new AdConfig(new AdConfig.Builder().addNetwork(AdNetwork.FACEBOOK_NATIVE));
        AdRuntime.preloadAll(app);
        assertTrue(AdapterFactory.get(AdNetwork.ATHENE_OFFER.adapterName).preloads.contains(app));
        assertTrue(AdapterFactory.get(AdNetwork.FACEBOOK_NATIVE.adapterName).preloads.contains(app));

        NativeAdRequest.Builder builder = new NativeAdRequest.Builder();
        builder.blockedNetworks = Arrays.asList("ta");
        PlacementLoader.loadPlacements(builder,
                " AN : Fb1 ,ab:g1,un:12,unc:7-2,unr:3-4-5,un:x-1,ta:t1,inb:b1,al:a:b,zz:9,:q", 8000L);
        assertEquals("an=Fb1 ab=g1 un=12-1-0 unr=7-2-0 unr=3-4-5 inb=b1", describe(builder.adUnits));
        AdUnitConfig first = builder.adUnits.get(0);
        assertEquals(8000L, first.params.get("native_timeout_duration"));
        assertEquals(-1, first.params.get("network_weight"));
        assertEquals(AdmobNativeType.ALL, builder.adUnits.get(1).params.get("admob_native_type"));
        assertTrue(builder.groups.isEmpty());
    }

    @Test
    public void groupedPlacementsKeepTheirSegmentIndex() {
        NativeAdRequest.Builder builder = new NativeAdRequest.Builder();
        builder.blockedNetworks = Arrays.asList("al");
        PlacementLoader.loadPlacements(builder, "||an:x,abc:y||||ta:z,al:w,un:1-2-3,inm:i", 5L);
        assertTrue(builder.adUnits.isEmpty());
        assertEquals(Arrays.asList(1, 3), Arrays.asList(builder.groups.keySet().toArray()));
        assertEquals("an=x ab=y", describe(builder.groups.get(1)));
        assertEquals(AdmobNativeType.CONTENT_AD, builder.groups.get(1).get(1).params.get("admob_native_type"));
        // inm is read only by the flat form
        assertEquals("ta=z un=1-2-3", describe(builder.groups.get(3)));
    }

    @Test
    public void aProviderKeyReplacesThePlacementString() {
        AdConfig.Builder config = new AdConfig.Builder();
        config.provider = new NetworkKeyProvider() {
            @Override
            public String getKey() {
                return "ta:p1";
            }
        };
        AdRuntime.config = new AdConfig(config);
        NativeAdRequest.Builder builder = new NativeAdRequest.Builder();
        PlacementLoader.loadPlacements(builder, "an:x", 1L);
        assertEquals("ta=p1", describe(builder.adUnits));
        PlacementLoader.loadPlacements(builder, "", 1L);
        assertEquals(1, builder.adUnits.size());
    }

    @Test
    public void timeoutStringsGiveMillisPerNetwork() {
        HashMap<String, Long> timeouts = new HashMap<>();
        TimeoutConfigParser.parseTimeouts(timeouts, " AN :5,ab:8,aba:9,unr:3,ath:x,pu,mp:1:2,zz:4", TimeUnit.SECONDS);
        HashMap<String, Long> expected = new HashMap<>();
        expected.put(AdNetwork.FACEBOOK_NATIVE.key, 5000L);
        expected.put(AdNetwork.ADMOB_NATIVE.key, 9000L);
        expected.put(AdNetwork.UNION_OFFER.key, 3000L);
        expected.put(AdNetwork.ATHENE_OFFER.key, 0L);
        assertEquals(expected, timeouts);
    }
}
