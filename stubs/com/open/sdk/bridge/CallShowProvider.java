// Stand-in for the open-SDK call-show provider bridge handed to CallShowManager.
package com.open.sdk.bridge;

public class CallShowProvider {
}
