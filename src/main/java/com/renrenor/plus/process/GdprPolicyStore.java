/*
 * Stores whether the user agreed to the GDPR policy as a boolean preference: setGdprAgreed writes
 * true, and isGdprAgreed reads it back, giving false until then.
 */
package com.renrenor.plus.process;

import android.content.Context;

import com.renrenor.global.utils.PrefUtils;

import java.util.HashMap;

public final class GdprPolicyStore {
  private static HashMap<String, String> cache = new HashMap<String, String>();

  public static boolean isGdprAgreed(Context appCtx) {
    return PrefUtils.getBoolean(appCtx, "USER_AGREE_POLICY", "gdpr_security", false);
  }

  public static void setGdprAgreed(Context appCtx) {
    PrefUtils.setBoolean(appCtx, "USER_AGREE_POLICY", "gdpr_security", true);
  }
}
