// Stand-in for the Nox update SDK callback the host extends (the host's has no overrides).
package com.nox.common;

public abstract class NoxCallback {
}
