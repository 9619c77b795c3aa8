// Stand-in for the analytics config provider class the app hands to AnalyticsInit.
package com.bridge;

public class AlexConfigProvider {
}
