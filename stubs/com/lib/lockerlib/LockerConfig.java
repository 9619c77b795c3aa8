// Stand-in for the locker library config: keeps the host delegate.
package com.lib.lockerlib;

public final class LockerConfig {
    public interface Delegate {
    }

    public static Delegate delegate;
}
