// Stand-in for the open-SDK app-exit provider bridge handed to the app-exit module.
package com.open.sdk.bridge;

public class AppExitProvider {
}
