/*
 * Hides an overlay view when an activity resumes, unless that activity still needs GDPR consent.
 * The static filter decides which activities need consent, and with no filter every activity does.
 * Consent comes from GdprPolicyStore, and finishing activities are skipped.
 */
package com.renrenor.plus.process;

import android.app.Activity;
import android.view.View;

public final class OverlayHelper {

  public View overlayView = null;

  public static ActivityFilter filter = null;

  public interface ActivityFilter {
    boolean accept(Activity activity);
  }

  public final void onActivityResumed(Activity activity) {
    if (!activity.isFinishing()) {
      boolean needConsent = false;
      if (null == filter) {
        needConsent = true;
      } else if (filter.accept(activity)) {
        needConsent = true;
      }
      if (needConsent) {
        needConsent = !GdprPolicyStore.isGdprAgreed(activity);
      }
      // Hidden on every non-finishing resume, unless the activity needs consent that is not given.
      if (!needConsent && null != overlayView) {
        overlayView.setVisibility(View.GONE);
      }
    }
  }
}
