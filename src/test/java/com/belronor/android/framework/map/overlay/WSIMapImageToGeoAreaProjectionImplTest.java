/*
 * Checks the pooled image-to-screen projection. It covers clipping an image's screen area to the
 * visible map, converting points both ways, clearing on release, and reuse of the same instance.
 */
package com.belronor.android.framework.map.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WSIMapImageToGeoAreaProjectionImplTest {

    // 40 degrees of longitude on 400 px: 10 px a degree; latitude 10 lies 100.51 px above the equator.
    private static final LatLngBounds MAP = new LatLngBounds(new LatLng(-10, -20), new LatLng(10, 20));

    @Test
    public void imagePartlyOffScreenIsClippedConvertedAndReinitializedAfterRelease() {
        // x 300..500, y -103.68..100.51 on a 400x201 screen: 2 image px a screen px across.
        final WSIMapImageToGeoAreaProjection projection = WSIMapImageToGeoAreaProjectionImpl.getInstance(MAP, 400, 201,
                400, 500, new LatLngBounds(new LatLng(0, 10), new LatLng(20, 30)));
        assertTrue(projection.isImageVisible());
        final RectF area = projection.getImageOnScreenArea();
        // The top is clipped from -103.68 to 0 and the right from 500 to 400. The bottom is
        // compared after rounding to two decimals.
        assertEquals(new RectF(300, 0, 400, 100.51f), new RectF(area.left, area.top, area.right,
                Math.round(area.bottom * 100) / 100f));

        final PointF image = new PointF();
        projection.toImageCoordinates(new PointF(350, 50), image);
        // x: (350 − 300) × 2 = 100.
        assertEquals(100f, image.x, 1e-3f);
        // y uses the same 2-to-1 scale, measured from the unclipped top: (50 + 103.68) × 2 =
        // 307.36.
        assertEquals(307.36f, image.y, 1e-2f);
        final PointF screen = new PointF();
        projection.toOnScreenCoordinates(image, screen);
        assertEquals(350f, screen.x, 1e-3f);
        assertEquals(50f, screen.y, 1e-3f);

        projection.release();
        assertTrue(projection.isReleased());
        // The rectangle read before release is itself emptied, so getImageOnScreenArea hands out
        // the projection's own object.
        assertEquals(new RectF(), area);

        final WSIMapImageToGeoAreaProjection again = WSIMapImageToGeoAreaProjectionImpl.getInstance(MAP, 400, 201,
                100, 100, new LatLngBounds(new LatLng(20, 30), new LatLng(30, 40)));
        // getInstance returns the released object, initialized anew.
        assertSame(projection, again);
        assertFalse(again.isReleased());
        // The image bounds, latitude 20..30 and longitude 30..40, lie wholly outside the map's
        // -10..10 by -20..20.
        assertFalse(again.isImageVisible());
        again.release();
    }
}
