/*
 * Hit-tests a cold front by giving the shared token processor the cold front drawer as its symbol
 * source, so matching rebuilds the same geometry that drawing produces. The singleton holds no
 * state and serves every item.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.RectF;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

final class ColdWeatherFrontGeoOverlayItemRegionMatcherImpl implements GeoOverlayItemRegionMatcher {

    static final ColdWeatherFrontGeoOverlayItemRegionMatcherImpl INSTANCE =
            new ColdWeatherFrontGeoOverlayItemRegionMatcherImpl();

    private ColdWeatherFrontGeoOverlayItemRegionMatcherImpl() {
    }

    @Override
    public boolean isMatch(final GeoOverlayItem geoOverlayItem, final RectF screenRegion,
                           final WSIMapProjection projection, final double scaleFactor, final Context context) {
        return WeatherFrontGeoOverlayItemTokenProcessorImpl.isMatch(geoOverlayItem, screenRegion, projection,
                scaleFactor, context, ColdWeatherFrontGeoOverlayItemDrawerImpl.INSTANCE);
    }
}
