// Stand-in for the tracker SDK's event listener interface.
package org.tracker.core;

import android.os.Bundle;

public interface TrackerListener {
    void onEvent(Bundle bundle);
}
