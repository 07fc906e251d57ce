/*
 * Uses the same 40-degree map as the tests' base class at twice the width: 800 px, 20 px a degree,
 * and 402 px high, double its 201. Items are drawn in list order, so later ones paint over earlier
 * ones. The same list is then hit-tested in the same order, with each item reporting on its own.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belronor.android.framework.map.overlay.MercatorWSIMapProjection;
import com.belronor.android.framework.map.settings.WSIMapSettingsHolder;
import com.belronor.android.framework.map.settings.measurementunits.WSIMapMeasurementUnitsSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The README's example, not run by the test command: does the SDK's part for a few items, draws
 * them to target/overlay-example.png, prints a callout and what a tap hits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayExample {

    @Test
    public void run() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final PressureCenterOverlayItemImpl low = new PressureCenterOverlayItemImpl(new PressureCenter(
                new LatLng(4, 2), PressureCenterType.getPressureCenterTypeForStr("Low"), 996f, new Date()));
        final List<GeoOverlayItem> items = Arrays.asList(
                new PolylineGeoOverlayItem(new PolylineGeoObject(Arrays.asList(new LatLng(3, 2), new LatLng(-2, -6),
                        new LatLng(-8, -12)), WeatherFrontType.getWeatherFrontTypeForStr("cold front"))),
                new PolylineGeoOverlayItem(new PolylineGeoObject(Arrays.asList(new LatLng(3, 2), new LatLng(1, 10),
                        new LatLng(-3, 16)), WeatherFrontType.getWeatherFrontTypeForStr("Warm Front"))),
                low,
                new EWSDStormCellOverlayItemImpl(new EWSDStormCell(new LatLng(-5, 8), 4)));

        final MercatorWSIMapProjection projection =
                MercatorWSIMapProjection.MERCATOR_WSI_MAP_PROJECTION_INSTANCES_POOL.takeInstance();
        projection.initialize(800, new LatLngBounds(new LatLng(-10, -20), new LatLng(10, 20)));
        final Bitmap bitmap = Bitmap.createBitmap(800, 402, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // A white background, since the bitmap starts out transparent.
        canvas.drawColor(Color.WHITE);
        for (final GeoOverlayItem item : items) {
            item.draw(canvas, projection, 1d, context);
        }
        // FileOutputStream fails unless a target directory exists in the working directory.
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/overlay-example.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The settings holder carries only unit settings, here millibars, which the description
        // looks up by class.
        System.out.println(low.getDescription(new WSIMapSettingsHolder(new WSIMapMeasurementUnitsSettings(
                WSIMapMeasurementUnitsSettings.PressureUnits.MILLIBARS)), context));
        final PointF tap = new PointF();
        // The low's position: x = (2 + 20) × 20 = 440.
        projection.toOnScreenCoordinates(new LatLng(4, 2), tap);
        // A 30 by 30 px square centered on the low, serving as the hit area of the printed tap.
        final RectF tapRegion = new RectF(tap.x - 15, tap.y - 15, tap.x + 15, tap.y + 15);
        for (final GeoOverlayItem item : items) {
            if (item.isInRegion(tapRegion, projection, 1d, context)) {
                // Fronts also print their type so the two polylines can be told apart.
                System.out.println("tap " + tapRegion + " hits " + item.getClass().getSimpleName()
                        + (item instanceof PolylineGeoOverlayItem
                        ? " " + item.getGeoObject().asPolylineGeoObject().getWeatherFrontType() : ""));
            }
        }
        projection.release();
    }
}
