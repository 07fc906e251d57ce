/*
 * Exercises pressure-center and EWSD storm-cell overlay items using the projection, context and
 * draw helper of MapProjectionTestBase. Callouts are checked through the unit settings and the
 * system 12/24-hour setting. Drawing is checked by scanning the rendered bitmap for item colors,
 * then hit-testing regions near and away from the projected point. Parcelling writes several items
 * into one Parcel and reads them back in the same order.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.provider.Settings;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.R;
import com.belronor.android.framework.map.settings.WSIMapSettingsHolder;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings.PressureUnits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Pressure centers and storm cells at (0,0), drawn at (200, 100.5).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SinglePointOverlayItemsTest extends MapProjectionTestBase {

    /**
     * Calendar months are zero-based, so this is January 5 at 15:30 in the default time zone,
     * shown as "Jan 5, 3:30 PM" or "15:30".
     */
    private static final Date VALID_TIME = new GregorianCalendar(2026, 0, 5, 15, 30).getTime();

    /**
     * The clock setting is written before the callout is built, since the valid-time format
     * follows it. The center is always a LOW at 45.5, -93.25 with 1013.25 mb, so only the time,
     * the units and the clock pattern vary.
     */
    private String callout(final Date validTime, final PressureUnits units, final String hours) {
        Settings.System.putString(mContext.getContentResolver(), Settings.System.TIME_12_24, hours);
        return new PressureCenterOverlayItemImpl(new PressureCenter(new LatLng(45.5, -93.25), PressureCenterType.LOW,
                1013.25f, validTime)).getDescription(new WSIMapSettingsHolder(new WSIMapMeasurementUnitsSettings(units)),
                mContext);
    }

    /**
     * At scale 1, a 2-pixel square 3 to 5 pixels up and left of the point must hit, and a square
     * 30 to 40 pixels to its right must miss, which bounds the touch area from both sides.
     */
    private void assertHitAndMiss(final GeoOverlayItem item) {
        assertTrue(item.isInRegion(new RectF(195, 95, 197, 97), mProjection, 1d, mContext));
        assertFalse(item.isInRegion(new RectF(230, 100, 240, 110), mProjection, 1d, mContext));
    }

    @Test
    public void pressureCenterCalloutInSettingsUnitsAndClockPattern() {
        final String position = "Pressure: %s\nLatitude: 45.50\nLongitude: -93.25";
        // 1013.25 mb is shown without decimals, and a null valid time leaves out the "Valid time"
        // line.
        assertEquals(String.format(position, "1013 mb"), callout(null, PressureUnits.MILLIBARS, "12"));
        // 1013.25 mb converts to 29.92 inHg, given to two decimals.
        assertEquals(String.format(position, "29.92 inHg") + "\nValid time: Jan 5, 3:30 PM",
                callout(VALID_TIME, PressureUnits.INCHES_OF_MERCURY, "12"));
        assertEquals(String.format(position, "1013 mb") + "\nValid time: Jan 5, 15:30",
                callout(VALID_TIME, PressureUnits.MILLIBARS, "24"));
    }

    @Test
    public void pressureCenterLabelIsDrawnInItsColorAndHitTested() {
        final PressureCenterOverlayItemImpl high = new PressureCenterOverlayItemImpl(
                new PressureCenter(new LatLng(0, 0), PressureCenterType.HIGH, 1030f, null));
        final Bitmap bitmap = draw(high);
        final int color = mContext.getColor(R.color.pressure_center_high_type_color);
        int labelPixels = 0;
        // Only pixels of exactly the high-type color count. Each must lie within about 15 pixels
        // of the projected point, and more than 20 of them show that the label was really drawn
        // there.
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 201; y++) {
                if (bitmap.getPixel(x, y) == color) {
                    assertTrue(x > 185 && x < 215 && y > 85 && y < 116);
                    labelPixels++;
                }
            }
        }
        assertTrue(labelPixels > 20);
        assertHitAndMiss(high);
    }

    @Test
    public void stormCellIconByCodeIsDrawnWhereProjectedAndHitTested() {
        // The array is indexed by icon code; its zero entries belong to codes 1, 3 and 4, which
        // the loop skips.
        final int[] centerColors = {0xFF00AA00, 0, 0xFF00C8FF, 0, 0, 0xFFA000C8};
        for (final int code : new int[]{0, 2, 5}) {
            final BitmapDrawable icon = (BitmapDrawable) new EWSDStormCellOverlayItemImpl(
                    new EWSDStormCell(new LatLng(0, 0), code)).getDrawable(mContext);
            assertEquals(centerColors[code], icon.getBitmap().getPixel(12, 12));
        }
        // Code 9 has no drawable, so getDrawable throws Resources.NotFoundException rather than
        // returning null.
        try {
            new EWSDStormCellOverlayItemImpl(new EWSDStormCell(new LatLng(0, 0), 9)).getDrawable(mContext);
            fail();
        } catch (Resources.NotFoundException expected) {
            // no drawable for an unknown code
        }

        final EWSDStormCellOverlayItemImpl cell = new EWSDStormCellOverlayItemImpl(new EWSDStormCell(new LatLng(0, 0), 0));
        final Bitmap bitmap = draw(cell);
        // The projected point shows the code-0 center color, while the pixel 15 to its right is
        // fully transparent, so the icon covers the point and ends before that pixel.
        assertEquals(0xFF00AA00, bitmap.getPixel(200, 100));
        assertEquals(0, bitmap.getPixel(215, 100));
        assertHitAndMiss(cell);
    }

    @Test
    public void itemsKeepTheirGeoObjectsThroughAParcel() {
        final Parcel parcel = Parcel.obtain();
        new PressureCenterOverlayItemImpl(new PressureCenter(new LatLng(1.5, 2.5), PressureCenterType.HIGH, 1020.5f,
                VALID_TIME)).writeToParcel(parcel, 0);
        new EWSDStormCellOverlayItemImpl(new EWSDStormCell(new LatLng(-3, 4), 4)).writeToParcel(parcel, 0);
        new PressureCenterOverlayItemImpl(new PressureCenter(new LatLng(0, 0), PressureCenterType.LOW, 990f, null))
                .writeToParcel(parcel, 0);
        // The items are read back in the order they were written, so the position must be rewound
        // first, and each CREATOR must consume exactly its own item's data.
        parcel.setDataPosition(0);

        final PressureCenter center = PressureCenterOverlayItemImpl.CREATOR.createFromParcel(parcel).getGeoObject()
                .asPressureCenter();
        assertEquals(1.5, center.getPosition().latitude, 0d);
        assertEquals(2.5, center.getPosition().longitude, 0d);
        assertSame(PressureCenterType.HIGH, center.getType());
        assertEquals(1020.5f, center.getPressureMillibars(), 0f);
        assertEquals(VALID_TIME, center.getValidTime());
        final EWSDStormCell cell = EWSDStormCellOverlayItemImpl.CREATOR.createFromParcel(parcel).getGeoObject()
                .asEWSDStormCell();
        assertEquals(-3, cell.getPosition().latitude, 0d);
        assertEquals(4, cell.getPosition().longitude, 0d);
        assertEquals(4, cell.getIcon());
        // The third item shows that a null valid time comes back as null.
        assertNull(PressureCenterOverlayItemImpl.CREATOR.createFromParcel(parcel).getGeoObject().asPressureCenter()
                .getValidTime());
        parcel.recycle();
    }
}
