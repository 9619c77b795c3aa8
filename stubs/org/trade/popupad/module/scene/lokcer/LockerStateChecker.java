// Stand-in for the popup-ad module's locker-state checker the host implements.
package org.trade.popupad.module.scene.lokcer;

public abstract class LockerStateChecker {
    public abstract boolean isLockerEnabled();
}
