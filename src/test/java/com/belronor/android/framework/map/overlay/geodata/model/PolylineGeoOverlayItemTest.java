/*
 * Draws and hit-tests cold and trough fronts running along the equator over the base class's
 * projection. It reads pixels of the drawn bitmap to see where the line and its symbols land.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * A front along the equator from x 50 to x 350.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PolylineGeoOverlayItemTest extends MapProjectionTestBase {

    private static PolylineGeoOverlayItem front(final WeatherFrontType type) {
        // Longitudes -15 and 15 map to x 50 and 350, at 10 px a degree starting from x 0 at
        // longitude -20.
        return new PolylineGeoOverlayItem(new PolylineGeoObject(Arrays.asList(new LatLng(0, -15), new LatLng(0, 15)),
                type));
    }

    @Test
    public void coldFrontDrawsLineAndTrianglesOnOneSide() {
        final Bitmap bitmap = draw(front(WeatherFrontType.COLD));
        // x 55 is on the line, before the first triangle starts at 60.
        assertEquals(Color.BLUE, bitmap.getPixel(55, 100));
        // The first token's triangle: base 60..80 on the line, apex 10 px below it at x 70.
        assertEquals(Color.BLUE, bitmap.getPixel(70, 106));
        // The area above the line stays empty because cold-front triangles sit only on the lower
        // side.
        assertEquals(0, bitmap.getPixel(70, 95));
        // y 115 lies beyond the apex, which is about 10 px below the line.
        assertEquals(0, bitmap.getPixel(70, 115));
    }

    @Test
    public void troughIsDashed() {
        final Bitmap bitmap = draw(front(WeatherFrontType.TROUGH));
        // 12 px dashes, 8 px gaps from x 50.
        assertEquals(mContext.getColor(com.belronor.android.framework.R.color.weather_front_trough_color),
                bitmap.getPixel(56, 100));
        // x 66 falls in the first gap, which runs from 62 to 70.
        assertEquals(0, bitmap.getPixel(66, 100));
        assertEquals(0, bitmap.getPixel(70, 106));
    }

    @Test
    public void regionOnLineOrSymbolHitsAndElsewhereMisses() {
        final PolylineGeoOverlayItem cold = front(WeatherFrontType.COLD);
        // On the line at x 200, the middle of the polyline.
        assertTrue(cold.isInRegion(new RectF(198, 98, 202, 102), mProjection, 1d, mContext));
        // Inside the first triangle, below the line.
        assertTrue(cold.isInRegion(new RectF(68, 107, 72, 109), mProjection, 1d, mContext));
        // The mirror spot above the line misses because no symbol is there.
        assertFalse(cold.isInRegion(new RectF(68, 92, 72, 94), mProjection, 1d, mContext));
        assertFalse(cold.isInRegion(new RectF(300, 10, 304, 14), mProjection, 1d, mContext));

        final PolylineGeoOverlayItem trough = front(WeatherFrontType.TROUGH);
        assertTrue(trough.isInRegion(new RectF(198, 90, 202, 110), mProjection, 1d, mContext));
        // A trough has no triangles, so the spot that hits the cold front misses here.
        assertFalse(trough.isInRegion(new RectF(68, 107, 72, 109), mProjection, 1d, mContext));
    }
}
