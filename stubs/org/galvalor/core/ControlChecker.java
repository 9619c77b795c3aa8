// Stand-in for the Saturn SDK's control checker interface the host implements.
package org.galvalor.core;

import android.content.Context;

public interface ControlChecker {
    boolean isAllowed(Context context);
}
