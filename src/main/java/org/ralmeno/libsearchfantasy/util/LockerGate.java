package org.ralmeno.libsearchfantasy.util;

import android.content.Context;

import com.zalrelin.core.FantasyRegionUtil;
import com.zalrelin.manager.LockerManager;

public final class LockerGate {

  /**
   * Returns true for non-EU users, otherwise whether locker search is allowed.
   *
   * @param context Context
   */
  public static boolean shouldShowLocker(Context context) {
    // Outside the EU the locker is always shown; inside, the locker_search module flag decides.
    if (!FantasyRegionUtil.isEuroUser(context)) {
      return true;
    }

    if (LockerManager.isModuleAllowed(context, "g_search_c", "locker_search")) {
      return true;
    }

    return false;
  }

}
