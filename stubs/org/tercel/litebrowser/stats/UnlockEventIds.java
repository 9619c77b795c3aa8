// Stand-in for the Tercel lite-browser unlock event ids, which the host assigns.
package org.tercel.litebrowser.stats;

public final class UnlockEventIds {
    public static int unlockBegin;
    public static int unlockSuccess;
    public static int unlockNetworkError;
    public static int globalUnlockBegin;
    public static int globalUnlockSuccess;
    public static int globalUnlockNetworkError;
}
