package org.zalronor.crash;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A crash report: groups of string parameters, merged into one bundle for the reporter.
 */
public final class Report {
  private final List<ReportParams> groups = new ArrayList<>();

  public ReportParams newParams() {
    ReportParams params = new ReportParams();
    groups.add(params);
    return params;
  }

  /** All groups in one bundle; a later group's key replaces an earlier one's. */
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    for (ReportParams params : groups) {
      bundle.putAll(params.values);
    }
    return bundle;
  }

  public static final class ReportParams {
    final Bundle values = new Bundle();

    /** Keeps the value only when it is not null or empty. */
    public void putNonEmptyString(String key, String value) {
      if (!TextUtils.isEmpty(value)) {
        values.putString(key, value);
      }
    }
  }
}
