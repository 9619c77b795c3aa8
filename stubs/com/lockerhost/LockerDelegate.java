// Stand-in for the locker host delegate handed to the locker library.
package com.lockerhost;

import com.lib.lockerlib.LockerConfig;

public class LockerDelegate implements LockerConfig.Delegate {
}
