/*
 * Keeps the settings objects passed in and finds one by class with a linear scan on each request.
 */
package com.belronor.android.framework.map.settings;

/**
 * Holds the map's settings objects, one of each class.
 */
public class WSIMapSettingsHolder {

    private final Object[] mSettings;

    public WSIMapSettingsHolder(final Object... settings) {
        mSettings = settings;
    }

    /**
     * The held settings of the given class, or null.
     */
    public <T> T getSettings(final Class<T> settingsClass) {
        // The first object in constructor order wins. A subclass instance answers a query for its
        // superclass, and null entries never match.
        for (final Object settings : mSettings) {
            if (settingsClass.isInstance(settings)) {
                return settingsClass.cast(settings);
            }
        }
        return null;
    }
}
