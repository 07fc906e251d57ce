/*
 * Cold front strategy for the shared token processor: draw passes this object to
 * WeatherFrontGeoOverlayItemTokenProcessorImpl, which calls addSymbol back for each token to build
 * the path.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

import java.util.List;

/**
 * A filled triangle on each full token.
 */
final class ColdWeatherFrontGeoOverlayItemDrawerImpl implements GeoOverlayItemDrawer,
        WeatherFrontGeoOverlayItemTokenProcessorImpl.FrontSymbol {

    /**
     * Stateless singleton, also handed over by the cold front region matcher so hit tests use the
     * same symbols.
     */
    static final ColdWeatherFrontGeoOverlayItemDrawerImpl INSTANCE = new ColdWeatherFrontGeoOverlayItemDrawerImpl();

    private ColdWeatherFrontGeoOverlayItemDrawerImpl() {
    }

    @Override
    public boolean addSymbol(final Path path, final int tokenIndex, final List<PointF> tokenPoints, final PointF peak,
                             final PointF leg1, final PointF leg2, final float width) {
        // Every token gets a triangle built from the token points and leg1; peak, leg2 and width
        // are not used.
        WeatherFrontGeoOverlayItemTokenProcessorImpl.addTriangle(path, tokenPoints, leg1);
        return true;
    }

    @Override
    public void draw(final Canvas canvas, final GeoOverlayItem geoOverlayItem, final WSIMapProjection projection,
                     final double scaleFactor, final Context context) {
        WeatherFrontGeoOverlayItemTokenProcessorImpl.draw(canvas, geoOverlayItem, projection, scaleFactor, context, this);
    }
}
