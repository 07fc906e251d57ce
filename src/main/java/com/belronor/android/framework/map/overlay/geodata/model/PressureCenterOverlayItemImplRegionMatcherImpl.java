/*
 * Hit-tests a pressure center against its label box, built by placeText with a fresh Paint so the
 * measurement matches drawing. RectF.intersects needs true overlap, so a region that only touches
 * the box's edge does not match.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

/**
 * Matches a pressure center whose label touches the region.
 */
final class PressureCenterOverlayItemImplRegionMatcherImpl implements GeoOverlayItemRegionMatcher {

    static final PressureCenterOverlayItemImplRegionMatcherImpl INSTANCE =
            new PressureCenterOverlayItemImplRegionMatcherImpl();

    private PressureCenterOverlayItemImplRegionMatcherImpl() {
    }

    @Override
    public boolean isMatch(final GeoOverlayItem geoOverlayItem, final RectF screenRegion,
                           final WSIMapProjection projection, final double scaleFactor, final Context context) {
        return RectF.intersects(PressureCenterOverlayItemImplDrawerImpl.placeText(geoOverlayItem, new Paint(),
                projection, scaleFactor, context), screenRegion);
    }
}
