// Stand-in for the Stark ad-base settings: the listeners, personalization flag and agree monitor the app sets.
package org.galvalor.stark.support.adbase;

import java.util.List;

public final class AdBaseConfig {
    public static List<Object> listeners;
    public static boolean personalized;
    public static AdAgreeMonitor agreeMonitor;
}
