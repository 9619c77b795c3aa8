// Stand-in for the Stark native ad content: the texts and icon an ad was filled with.
package org.galvalor.stark.nativeads;

import android.graphics.drawable.Drawable;

public final class NativeAdContent {
    public Image iconImage;
    public String title;
    public String text;
    public String callToAction;

    public static final class Image {
        public String url;
        public Drawable drawable;

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
