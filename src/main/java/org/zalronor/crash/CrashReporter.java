package org.zalronor.crash;

import android.os.Bundle;

/**
 * Receives each collected crash: its event id, the error line to filter on, and the report.
 */
public interface CrashReporter {

  void report(int eventId, String errorMsgFilter, Bundle extra);
}
