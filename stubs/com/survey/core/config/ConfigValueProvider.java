// Stand-in for the survey SDK's config value source: the app answers the SDK's numeric settings.
package com.survey.core.config;

public interface ConfigValueProvider {
    long getLong(String key);
}
