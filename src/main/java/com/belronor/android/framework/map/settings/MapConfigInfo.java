/*
 * Forwards debug messages to Android's Log.d under the given tag.
 */
package com.belronor.android.framework.map.settings;

import android.util.Log;

public final class MapConfigInfo {

    private MapConfigInfo() {
    }

    public static void d(final String tag, final String message) {
        Log.d(tag, message);
    }
}
