// Stand-in for the Stark Facebook helper settings: values from the local fb_helper.prop file.
package org.galvalor.stark.fbhelper;

import android.content.Context;

import org.obvabex.common.env.BasicProp;

public final class FbHelperConfig extends BasicProp {
    private static FbHelperConfig instance;

    private FbHelperConfig(Context context) {
        super(context, "fb_helper.prop");
    }

    public static synchronized FbHelperConfig getInstance(Context context) {
        if (instance == null) {
            instance = new FbHelperConfig(context.getApplicationContext());
        }
        return instance;
    }

    /** Comma-separated package names the helper watches. */
    public String getPackageValue() {
        return get("c.fb.hp.pkg");
    }
}
