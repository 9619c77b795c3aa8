// Stand-in for the Lachesis daemon's event listener interface.
package com.lachesis.common;

import android.os.Bundle;

public interface AlexListener {
    void log(int eventId, Bundle values);
}
