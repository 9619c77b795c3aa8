/*
 * Holds a fixed table from dependency coordinates of the form group:artifact to version strings,
 * filled once when the class is initialized and handed out through one static getter. Values are
 * stored exactly as written, so their mixed formats (leading or trailing release tags, extra
 * suffixes, SNAPSHOT markers) are never parsed or normalized here.
 */
package org.obvabex.common.gen;

import java.util.HashMap;
import java.util.Map;

/**
 * Only static state and a static accessor, so instances add nothing; all callers see the same
 * table.
 */
public class DependencyVersionInfoMap {
    /**
     * A HashMap gives no defined iteration order, so anything that lists these entries may see
     * them in a different order from the puts below.
     */
    private static final Map<String, String> versionMap = new HashMap<>();

    static {
        versionMap.put("org.trade.adsmodule:buttonview", "1.0.2-release");
        // A put with a key already present replaces that key's value, so where a key repeats in
        // this block only the value from the last such put survives, and the map ends up with
        // fewer entries than put calls.
        versionMap.put("", "2.5");
        versionMap.put("org.homeplanet:obvabex", "2.0.24-ao-release");
        versionMap.put("com.xal.publicrepository:propreader", "1.1.1-release");
        versionMap.put("", "1.0.1");
        versionMap.put("org.zeus:networklayer", "1.3.14.6-release");
        versionMap.put("org.homeplanet:obvabex-compat", "2.0.7-ao-release");
        versionMap.put("com.xal.publicrepository:cloud-antivirus", "release1.0.1");
        versionMap.put("", "1.1.0-release");
        versionMap.put("com.xal.publicrepository:lausanne", "3.1.1-release");
        versionMap.put("", "1.1.14-release");
        versionMap.put("com.xal.publicrepository:coreserviceprovider", "1.2.0-release");
        // Versions can have four or more numeric parts, so code reading them must not assume
        // major.minor.patch.
        versionMap.put("org.alex:analytics", "1.5.19.1-release");
        versionMap.put("com.lachesis:daemon", "1.0.26-release");
        versionMap.put("com.hera:crashguard", "1.1.31.5-release");
        versionMap.put("com.xal.publicrepository:sharedpref", "1.1.10-release");
        versionMap.put("com.xal.publicrepository:externalstorage", "1.1.0-release");
        versionMap.put("org.rheia:puuidmanager", "1.1.4-release");
        versionMap.put("com.xal.publicrepository:fates-appsflyer-wrapper", "1.2.8-release");
        versionMap.put("com.xal.publicrepository:neptune", "2.0.13-ao-release");
        versionMap.put("org.hyperion.adapter:hyperion", "1.0.1-release");
        versionMap.put("com.apollo:download", "1.1.5-release");
        versionMap.put("com.xal.publicrepository:apollo-downloader-wrapper", "2.0.2-ao-release");
        versionMap.put("com.xal.publicrepository:evernote-job", "1.1.11b4-release");
        versionMap.put("com.xal.publicrepository:anti-cheater", "2.0.4.2-ao-release");
        versionMap.put("com.xal.publicrepository:apk-update", "3.0.2-ao-release");
        versionMap.put("com.xal.publicrepository:apk-update-glide", "3.0.2-ao-release");
        versionMap.put("com.xal.publicrepository:fantasy-core", "1.2.0.7-release");
        versionMap.put("com.xal.publicrepository:fantasy-dispatcher", "1.2.0.7-release");
        versionMap.put("com.xal.publicrepository:chaos", "1.0.4-release");
        versionMap.put("com.xal.publicrepository:js-engine", "1.0.5-release");
        versionMap.put("com.xal.publicrepository:fantasy-guide", "1.2.0.7-release");
        versionMap.put("com.xal.publicrepository:js-sdk", "1.0.7-release");
        versionMap.put("", "2.0.8-release");
        versionMap.put("com.wx.widget:widgets", "1.0.6");
        versionMap.put("org.trade.support:stark-config", "1.0.9-release");
        versionMap.put("org.trade.adsmodule:weather", "1.0.17-gdpr-4-release");
        versionMap.put("org.trade.stark:interstitial", "3.3.0-release");
        versionMap.put("org.trade.stark:interstitial-wrapper", "3.3.6.1-release");
        versionMap.put("org.ralmeno:hotwordrank", "1.1.6.7-release");
        versionMap.put("org.ralmeno:searchgdpr", "1.0.3.0-release");
        versionMap.put("org.ralmeno:config", "2.0.1-release");
        versionMap.put("org.ralmeno:protocol", "2.0.7.0-release");
        versionMap.put("com.augeapps.locker:lock-sdk", "5.2.41-gdpr-control-12-release");
        // Suffixes such as SNAPSHOT follow the release tag here rather than replacing it, so a
        // check on the string's ending will not find the release tag on these entries.
        versionMap.put("org.trade.adsmodule:callshow-ad", "1.6.8-G-control-1-release-SNAPSHOT");
        versionMap.put("org.trade.adsmodule:notifyclean-ad", "3.5.0-release");
        versionMap.put("org.trade.stark:native", "4.0.13-5-release-SNAPSHOT");
        versionMap.put("org.trade.adsmodule:auto-optimizer", "1.0.2-interstitial-release");
        versionMap.put("com.booster.publicrepository:booster-quality-ex", "1.0.10-release");
        // A few values put the release tag before the number instead of after it, so code that
        // splits on the first dot or dash would read a different part for these.
        versionMap.put("org.browser:suggestion", "release1.1.8");
        versionMap.put("com.browser:urlcheck", "release1.0.5");
        versionMap.put("org.ralmeno:safetybrowser", "release1.0.94");
        versionMap.put("org.trade.adsmodule:uninstall_cleaner", "2.1.7-gdpr-3-release-SNAPSHOT");
        versionMap.put("org.trade.adsource:athena", "1.1.5-ao-release");
        // This coordinate maps to an empty value rather than being left out, so a lookup returns
        // an empty string, not null, and containsKey is true.
        versionMap.put("org.trade.adsource:athena-click", "");
        versionMap.put("org.trade.adsmodule:splash-module", "2.2.0-release");
        versionMap.put("org.trade.adsmodule:welberia_exit-ad", "3.5.0-gdpr-03-release");
        versionMap.put("org.trade.adsmodule:control-strategy", "1.1.5-release");
        versionMap.put("org.trade.adsmodule:notifyads-ad", "3.4.0-interstitial-release");
        versionMap.put("", "2.3.13-release");
        versionMap.put("", "release1.0.5");
        versionMap.put("com.xal.publicrepository:questionnaire", "1.0.10-release");
        versionMap.put("org.njord.account:core", "3.0.6.7-RP-release");
        versionMap.put("org.njord.account:ui", "3.0.3.5-RP-release");
        versionMap.put("org.njord.account:credit_core", "3.0.1.6.1-RP-release");
        versionMap.put("org.njord.account:share", "1.1.0.3-RP-release");
        versionMap.put("org.njord.account:credit_ui", "3.0.1.2-RP-release");
        versionMap.put("org.njord.account:activity", "3.0.5.4-RP-release");
        versionMap.put("com.xal.publicrepository:account-plugin", "1.0.5.2-release-SNAPSHOT");
        versionMap.put("com.booster.publicrepository:promote", "1.1.4.3-release");
        versionMap.put("org.ralmeno:searchlocker", "2.2.7.0-release");
        versionMap.put("com.booster.publicrepository:booster-locker-ex", "1.0.7.1-release");
        versionMap.put("com.xal.publicrepository:hummingbird", "1.2.23-release");
        versionMap.put("com.xal.publicrepository:hummingbird-cloud", "1.0.16-release");
        versionMap.put("com.av.utils:file-sign", "1.0.1-release");
        versionMap.put("org.odin:odin", "1.0.32-release");
        versionMap.put("com.hera:crashguardndk", "1.1.18.1-release");
        versionMap.put("org.waker:shout", "1.0.11-release");
    }

    /**
     * Returns the backing map itself rather than a copy or a read-only view, so a put or remove by
     * any caller changes what every later caller receives; callers that need to edit should copy
     * it first.
     */
    public static Map<String, String> getDependenciesVersionInfo() {
        return versionMap;
    }
}
