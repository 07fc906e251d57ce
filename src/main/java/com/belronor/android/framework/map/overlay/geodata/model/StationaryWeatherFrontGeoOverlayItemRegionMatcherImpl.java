/*
 * Hit-tests a stationary front by running the shared token walk in match mode, with the stationary
 * drawer's singleton as the symbol. Taps are therefore checked against the same alternating
 * triangles and semicircles that get drawn. It keeps no state, so one instance serves every item.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.RectF;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

final class StationaryWeatherFrontGeoOverlayItemRegionMatcherImpl implements GeoOverlayItemRegionMatcher {

    static final StationaryWeatherFrontGeoOverlayItemRegionMatcherImpl INSTANCE =
            new StationaryWeatherFrontGeoOverlayItemRegionMatcherImpl();

    private StationaryWeatherFrontGeoOverlayItemRegionMatcherImpl() {
    }

    @Override
    public boolean isMatch(final GeoOverlayItem geoOverlayItem, final RectF screenRegion,
                           final WSIMapProjection projection, final double scaleFactor, final Context context) {
        return WeatherFrontGeoOverlayItemTokenProcessorImpl.isMatch(geoOverlayItem, screenRegion, projection,
                scaleFactor, context, StationaryWeatherFrontGeoOverlayItemDrawerImpl.INSTANCE);
    }
}
