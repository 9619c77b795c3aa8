// Stand-in for the Alex analytics feature switches.
package org.alex.analytics;

public enum AlexFeature {
    ENABLE_ALEX,
    ENABLE_SCREEN_ON_OR_OFF_INNER_DOT
}
