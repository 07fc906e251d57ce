/*
 * Wraps a PressureCenter geo object as a text map overlay item that supports a callout. Drawing
 * and hit testing go to static singleton drawer and region matcher instances. The item itself
 * builds the callout description and takes its label text from the pressure center's type. The
 * static initializePaint hands paint setup to that same PressureCenterType, so the label's style
 * and its text come from one type. The private Parcel constructor and CREATOR restore an item from
 * a Parcel by passing it to the superclass.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.R;
import com.belronor.android.framework.map.settings.WSIMapSettingsHolder;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.utils.DateTimeHelper;
import com.belronor.android.framework.utils.StringsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

class PressureCenterOverlayItemImpl extends AbstractTextGeoOverlayItem {
    private static final String WHITE_SPACE = " ";
    private static final String LINE_SEPARATOR = "\n";

    /**
     * Rebuilds items through the private Parcel constructor, which leaves all reading to the
     * superclass; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PressureCenterOverlayItemImpl> CREATOR =
            new Parcelable.Creator<PressureCenterOverlayItemImpl>() {

                @Override
                public PressureCenterOverlayItemImpl createFromParcel(final Parcel source) {
                    return new PressureCenterOverlayItemImpl(source);
                }

                @Override
                public PressureCenterOverlayItemImpl[] newArray(final int size) {
                    return new PressureCenterOverlayItemImpl[size];
                }
            };


    PressureCenterOverlayItemImpl(final PressureCenter geoObject) {
        super(geoObject);
    }

    private PressureCenterOverlayItemImpl(final Parcel in) {
        super(in);

    }

    /**
     * Returns a static instance, so every pressure center item shares one drawer.
     */
    @Override
    protected GeoOverlayItemDrawer getDrawer() {
        return PressureCenterOverlayItemImplDrawerImpl.INSTANCE;
    }


    /**
     * Like the drawer, one static region matcher instance serves every item.
     */
    @Override
    protected GeoOverlayItemRegionMatcher getRegionMatcher() {
        return PressureCenterOverlayItemImplRegionMatcherImpl.INSTANCE;
    }

    @Override
    public boolean supportsCallout() {
        return true;
    }

    /**
     * Builds a multi-line callout. It shows the pressure in the units from the holder's
     * measurement units settings, then latitude and longitude on separate lines, then the valid
     * time only when one is set. Coordinates are cast to float and formatted with the pattern
     * ####0.00.
     */
    @Override
    public String getDescription(final WSIMapSettingsHolder wsiMapSettingsHolder, final Context context) {
        final PressureCenter pressureCenter = getGeoObject().asPressureCenter();
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context.getString(R.string.geo_callout_pc_pressure)).append(WHITE_SPACE)
                .append(StringsHelper.applyPressureUnitsForValue(context.getResources(), pressureCenter.getPressureMillibars(),
                        wsiMapSettingsHolder.getSettings(WSIMapMeasurementUnitsSettings.class))).append(LINE_SEPARATOR);
        final LatLng position = pressureCenter.getPosition();
        stringBuilder.append(context.getString(R.string.geo_callout_pc_latitude)).append(WHITE_SPACE)
                .append(StringsHelper.formatFloat((float) position.latitude, "####0.00")).append(LINE_SEPARATOR)
                .append(context.getString(R.string.geo_callout_pc_longitude)).append(WHITE_SPACE)
                .append(StringsHelper.formatFloat((float) position.longitude, "####0.00"));
        // Without a valid time the text ends right after the longitude; the line separator is
        // appended only in front of the time line, so there is never a trailing newline.
        final Date validDate = pressureCenter.getValidTime();
        if (null != validDate) {
            stringBuilder.append(LINE_SEPARATOR);
            stringBuilder.append(context.getString(R.string.geo_callout_pc_validtime)).append(WHITE_SPACE);
            // A new formatter is built on each call, with a pattern that chooseFormat picks from
            // the plain and the h24 time pattern resources using the context.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
            simpleDateFormat.applyPattern(DateTimeHelper.chooseFormat(R.string.geo_callout_time_pattern,
                    R.string.geo_callout_time_pattern_h24, context));
            stringBuilder.append(simpleDateFormat.format(validDate));
        }
        return stringBuilder.toString();
    }

    /**
     * The label is the type's short text, so an item whose type is NONE returns null here.
     */
    @Override
    public String getText() {
        return getGeoObject().asPressureCenter().getType().getText();
    }

    /**
     * Static so that paint can be prepared for any GeoOverlayItem, but it requires the item's geo
     * object to be a pressure center. For NONE only the base settings apply and no color is set.
     */
    static void initializePaint(final GeoOverlayItem geoOverlayItem, final Paint paint, final double scaleFactor,
                                final Context context) {
        geoOverlayItem.getGeoObject().asPressureCenter().getType().initPaint(paint, scaleFactor, context);
    }
}
