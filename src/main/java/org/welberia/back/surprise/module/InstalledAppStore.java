package org.welberia.back.surprise.module;

import android.content.Context;

/**
 * Reads the flags BSReceiver writes to "bs_shared_prefs".
 */
public final class InstalledAppStore {

  public static boolean getFlag(Context context, String key) {
    return context.getSharedPreferences("bs_shared_prefs", Context.MODE_PRIVATE).getBoolean(key, false);
  }
}
