// Stand-in for the open-SDK locker provider bridge.
package com.open.sdk.bridge;

public class LockerProvider {
}
