// Stand-in for the Alex analytics config: the params handler the host fills report extras with.
package org.alex.analytics;

import android.os.Bundle;

public final class AlexConfig {
    public interface ParamsHandler {
        void fillParams(Bundle extras);
    }
}
