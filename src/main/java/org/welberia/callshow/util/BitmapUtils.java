package org.welberia.callshow.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Contact photo bytes to a bitmap the card can show.
 */
public final class BitmapUtils {

    /**
     * Null for null, empty or undecodable bytes.
     */
    public static Bitmap decodeBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * An ARGB_8888 copy of the photo for the card's image view; null stays null.
     */
    public static Bitmap encodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
