/*
 * An immutable choice of pressure units, read by the pressure formatting in StringsHelper.
 */
package com.belronor.android.framework.map.settings.measurementunits;

public class WSIMapMeasurementUnitsSettings {

    public enum PressureUnits {
        MILLIBARS, INCHES_OF_MERCURY
    }

    /**
     * May be null, in which case that formatter falls back to millibars.
     */
    private final PressureUnits mPressureUnits;

    public WSIMapMeasurementUnitsSettings(final PressureUnits pressureUnits) {
        mPressureUnits = pressureUnits;
    }

    public PressureUnits getPressureUnits() {
        return mPressureUnits;
    }
}
