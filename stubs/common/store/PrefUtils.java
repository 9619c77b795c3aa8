// Stand-in for the crash-guard store's preferences: values in the "crash_guard" shared preferences.
package common.store;

import android.content.Context;

public final class PrefUtils {

  public static int getInt(Context context, String key, int defValue) {
    return context.getSharedPreferences("crash_guard", Context.MODE_PRIVATE).getInt(key, defValue);
  }

  public static long getLong(Context context, String key) {
    return context.getSharedPreferences("crash_guard", Context.MODE_PRIVATE).getLong(key, 0L);
  }
}
