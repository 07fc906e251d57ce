/*
 * Hit-test strategy that receives the same projection and scaleFactor as drawing, so it can
 * rebuild the drawn geometry.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.RectF;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

interface GeoOverlayItemRegionMatcher {

    boolean isMatch(GeoOverlayItem geoOverlayItem, RectF screenRegion, WSIMapProjection projection,
                    double scaleFactor, Context context);
}
