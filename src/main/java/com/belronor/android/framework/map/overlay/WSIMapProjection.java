/*
 * Implementations write the result into the caller's PointF, so one point object can be reused
 * across many conversions.
 */
package com.belronor.android.framework.map.overlay;

import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;

/**
 * Converts geo points to the map view's screen pixels.
 */
public interface WSIMapProjection {

    boolean isReleased();

    void toOnScreenCoordinates(LatLng geoPoint, PointF resultPoint);
}
