/*
 * Gives each geo-model test a Mercator projection taken from the shared pool and initialized for a
 * 400 px wide map, then released after the test. It also adds a helper that draws one item at
 * scale 1.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belronor.android.framework.map.overlay.MercatorWSIMapProjection;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * A 400x201 map of 40 degrees around (0,0): 10 px a degree across, the equator at y 100.5.
 */
abstract class MapProjectionTestBase {

    final Context mContext = RuntimeEnvironment.getApplication();
    MercatorWSIMapProjection mProjection;

    @Before
    public void setUp() {
        mProjection = MercatorWSIMapProjection.MERCATOR_WSI_MAP_PROJECTION_INSTANCES_POOL.takeInstance();
        mProjection.initialize(400, new LatLngBounds(new LatLng(-10, -20), new LatLng(10, 20)));
    }

    @After
    public void tearDown() {
        // Pairs with the takeInstance call in setUp.
        mProjection.release();
    }

    Bitmap draw(final GeoOverlayItem item) {
        // A new ARGB_8888 bitmap starts fully transparent, so a pixel value of 0 means nothing was
        // drawn there.
        final Bitmap bitmap = Bitmap.createBitmap(400, 201, Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(bitmap), mProjection, 1d, mContext);
        return bitmap;
    }
}
