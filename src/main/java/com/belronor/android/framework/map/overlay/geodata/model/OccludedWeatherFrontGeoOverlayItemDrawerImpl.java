/*
 * Occluded front strategy for the shared token processor: draw passes this object to
 * WeatherFrontGeoOverlayItemTokenProcessorImpl, which calls addSymbol back for each token.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

import java.util.List;

/**
 * Filled triangles and semicircles in turn, on one side of the line.
 */
final class OccludedWeatherFrontGeoOverlayItemDrawerImpl implements GeoOverlayItemDrawer,
        WeatherFrontGeoOverlayItemTokenProcessorImpl.FrontSymbol {

    /**
     * Stateless singleton; the occluded region matcher reuses it so hit tests see the same
     * alternation of shapes.
     */
    static final OccludedWeatherFrontGeoOverlayItemDrawerImpl INSTANCE = new OccludedWeatherFrontGeoOverlayItemDrawerImpl();

    private OccludedWeatherFrontGeoOverlayItemDrawerImpl() {
    }

    @Override
    public boolean addSymbol(final Path path, final int tokenIndex, final List<PointF> tokenPoints, final PointF peak,
                             final PointF leg1, final PointF leg2, final float width) {
        // Even tokens get a triangle and odd ones a semicircle, so tokens 0, 1, 2, 3 give
        // triangle, semicircle, triangle, semicircle.
        if (tokenIndex % 2 == 0) {
            WeatherFrontGeoOverlayItemTokenProcessorImpl.addTriangle(path, tokenPoints, leg1);
        } else {
            WeatherFrontGeoOverlayItemTokenProcessorImpl.addSemicircle(path, peak, leg1, width);
        }
        // Reports true for both shapes, like the cold front.
        return true;
    }

    @Override
    public void draw(final Canvas canvas, final GeoOverlayItem geoOverlayItem, final WSIMapProjection projection,
                     final double scaleFactor, final Context context) {
        WeatherFrontGeoOverlayItemTokenProcessorImpl.draw(canvas, geoOverlayItem, projection, scaleFactor, context, this);
    }
}
