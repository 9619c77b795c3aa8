// Stand-in for the crash-guard store's install record: when the crash guard was installed (wall clock and uptime) and whether the app was upgraded.
package common.store;

public final class InstallRecord {
  public static volatile long installTime;
  public static volatile long installUptime;
  public static volatile boolean upgraded;
}
