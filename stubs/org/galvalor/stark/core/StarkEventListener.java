// Stand-in for the Stark event listener type.
package org.galvalor.stark.core;

public interface StarkEventListener {
}
