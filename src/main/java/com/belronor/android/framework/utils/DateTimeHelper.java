/*
 * Picks between a pattern resource and its 24-hour counterpart according to the device's time
 * setting.
 */
package com.belronor.android.framework.utils;

import android.content.Context;
import android.text.format.DateFormat;

public final class DateTimeHelper {

    private DateTimeHelper() {
    }

    /**
     * The 24-hour pattern where the device uses 24-hour time, else the other one.
     */
    public static String chooseFormat(final int patternResId, final int pattern24ResId, final Context context) {
        // The setting is read on every call; nothing is cached here.
        return context.getString(DateFormat.is24HourFormat(context) ? pattern24ResId : patternResId);
    }
}
