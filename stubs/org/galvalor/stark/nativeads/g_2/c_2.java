// Stand-in for a Stark request-param constant the call-show loader sets (kept under its one-letter name: no named twin).
package org.galvalor.stark.nativeads.g_2;

public enum c_2 {
    d
}
