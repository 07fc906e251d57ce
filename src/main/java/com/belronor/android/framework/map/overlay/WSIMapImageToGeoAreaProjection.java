/*
 * Declares queries for an image's geo bounds and the map region it is shown against, a release
 * lifecycle, and two point conversions that write into a caller-supplied PointF rather than
 * returning a new one.
 */
package com.belronor.android.framework.map.overlay;

import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Places a geo-referenced image on the map view: its visible on-screen area, and conversions
 * between screen and image pixels.
 */
public interface WSIMapImageToGeoAreaProjection {

    LatLngBounds getImageBounds();

    RectF getImageOnScreenArea();

    LatLngBounds getMapVisibleRegion();

    boolean isImageVisible();

    boolean isReleased();

    void release();

    void toImageCoordinates(PointF geoOnScrnPoint, PointF resultPoint);

    void toOnScreenCoordinates(PointF scrnPoint, PointF resultPoint);
}
