// Stand-in for the open-SDK uninstall provider bridge handed to the uninstall module.
package com.open.sdk.bridge;

import com.lormetor.uninstall.config.UninstallConfig;

public class UninstallProvider implements UninstallConfig.Provider {
}
