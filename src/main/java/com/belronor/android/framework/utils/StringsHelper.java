/*
 * Formats numbers with DecimalFormat and turns a pressure in millibars into text in the chosen
 * unit. It converts to inches of mercury when that unit is set.
 */
package com.belronor.android.framework.utils;

import android.content.res.Resources;

import com.belronor.android.framework.R;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;

import java.text.DecimalFormat;

public final class StringsHelper {

    private static final double INCHES_OF_MERCURY_PER_MILLIBAR = 0.0295299830714d;

    private StringsHelper() {
    }

    public static String formatFloat(final float value, final String pattern) {
        // A new DecimalFormat is created on each call, using the default locale's symbols and
        // HALF_EVEN rounding.
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * The pressure in the settings' unit with that unit's label, e.g. "1013 mb" or "29.91 inHg".
     */
    public static String applyPressureUnitsForValue(final Resources res, final float pressureMillibars,
                                                    final WSIMapMeasurementUnitsSettings settings) {
        // Any other unit value, including null, falls through to millibars. For example, 996 mb
        // becomes 996 × 0.02953 ≈ 29.41 with pattern #0.00.
        if (settings.getPressureUnits() == WSIMapMeasurementUnitsSettings.PressureUnits.INCHES_OF_MERCURY) {
            return res.getString(R.string.pressure_units_inches_of_mercury_format,
                    formatFloat((float) (pressureMillibars * INCHES_OF_MERCURY_PER_MILLIBAR), "#0.00"));
        }
        return res.getString(R.string.pressure_units_millibars_format, formatFloat(pressureMillibars, "###0"));
    }
}
