// Stand-in for the open-SDK locker ad provider bridge.
package com.open.sdk.bridge;

public class LockerAdProvider {
}
