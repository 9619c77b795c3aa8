// Stand-in for the promote module's event ids, which the host assigns.
package com.lib.promote.stats;

public final class PromoteEventIds {
    public static int unlockBegin;
    public static int unlockSuccess;
    public static int unlockNetworkError;
    public static int unlockException;
    public static int globalUnlockBegin;
    public static int globalUnlockSuccess;
    public static int globalUnlockNetworkError;
    public static int globalUnlockException;
    public static int scoreUnlockBegin;
    public static int scoreUnlockSuccess;
    public static int scoreUnlockNetworkError;
    public static int scoreUnlockException;
    public static int scoreGlobalUnlockBegin;
    public static int scoreGlobalUnlockSuccess;
    public static int scoreGlobalUnlockNetworkError;
    public static int scoreGlobalUnlockException;
    public static int unlockCount;
}
