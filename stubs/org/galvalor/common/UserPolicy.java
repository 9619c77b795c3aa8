// Stand-in for the Saturn SDK's user policy: the user is restricted when the host's control checker (SaturnSettings.checker) disallows.
package org.galvalor.common;

import org.galvalor.core.SaturnSettings;

public class UserPolicy {
    public static boolean isRestricted() {
        return SaturnSettings.checker != null && SaturnSettings.config != null
                && !SaturnSettings.checker.isAllowed(SaturnSettings.config.context);
    }
}
