/*
 * Hit-tests an occluded front by giving the shared token processor the occluded drawer as its
 * symbol source, so matching rebuilds the same alternating geometry that drawing produces. The
 * singleton holds no state.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.RectF;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

final class OccludedWeatherFrontGeoOverlayItemRegionMatcherImpl implements GeoOverlayItemRegionMatcher {

    static final OccludedWeatherFrontGeoOverlayItemRegionMatcherImpl INSTANCE =
            new OccludedWeatherFrontGeoOverlayItemRegionMatcherImpl();

    private OccludedWeatherFrontGeoOverlayItemRegionMatcherImpl() {
    }

    @Override
    public boolean isMatch(final GeoOverlayItem geoOverlayItem, final RectF screenRegion,
                           final WSIMapProjection projection, final double scaleFactor, final Context context) {
        return WeatherFrontGeoOverlayItemTokenProcessorImpl.isMatch(geoOverlayItem, screenRegion, projection,
                scaleFactor, context, OccludedWeatherFrontGeoOverlayItemDrawerImpl.INSTANCE);
    }
}
