// Stand-in for the Stark image loader: fetches nothing; keeps the url it was asked to load for each view.
package org.galvalor.stark.nativeads;

import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

public final class ImageUtils {
    public static final Map<ImageView, String> requested = new WeakHashMap<>();

    public static void loadImage(String url, ImageView view) {
        requested.put(view, url);
    }
}
