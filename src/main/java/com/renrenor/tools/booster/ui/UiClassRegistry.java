package com.renrenor.tools.booster.ui;

/**
 * The screen and service classes the shared UI modules open, set by the application at start.
 */
public final class UiClassRegistry {
    public static Class<?> boostActivity;
    public static Class<?> homeActivity;
    public static Class<?> resultActivity;
    public static Class<?> mainService;
}
