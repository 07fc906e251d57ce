/*
 * Draws a pressure center's text label centered on its projected position. placeText, shared with
 * the region matcher, sets up the paint and returns the label's box, so drawing and hit testing
 * use the same measurements.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

/**
 * Draws a pressure center's label centered on its position.
 */
final class PressureCenterOverlayItemImplDrawerImpl implements GeoOverlayItemDrawer {

    static final PressureCenterOverlayItemImplDrawerImpl INSTANCE = new PressureCenterOverlayItemImplDrawerImpl();

    private PressureCenterOverlayItemImplDrawerImpl() {
    }

    /**
     * Initializes the paint for the item and gives the label's bounds on screen.
     */
    static RectF placeText(final GeoOverlayItem geoOverlayItem, final Paint paint, final WSIMapProjection projection,
                           final double scaleFactor, final Context context) {
        // Must run first: the measurements below read the paint it sets up, and the caller's paint
        // is changed in place.
        PressureCenterOverlayItemImpl.initializePaint(geoOverlayItem, paint, scaleFactor, context);
        final PointF center = new PointF();
        projection.toOnScreenCoordinates(geoOverlayItem.getGeoObject().asPressureCenter().getPosition(), center);
        final float halfWidth = paint.measureText(((AbstractTextGeoOverlayItem) geoOverlayItem).getText()) / 2f;
        final Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so descent - ascent is the full height; for ascent -20 and descent 5
        // it is 25, half 12.5.
        final float halfHeight = (metrics.descent - metrics.ascent) / 2f;
        return new RectF(center.x - halfWidth, center.y - halfHeight, center.x + halfWidth, center.y + halfHeight);
    }

    @Override
    public void draw(final Canvas canvas, final GeoOverlayItem geoOverlayItem, final WSIMapProjection projection,
                     final double scaleFactor, final Context context) {
        final Paint paint = new Paint();
        final RectF bounds = placeText(geoOverlayItem, paint, projection, scaleFactor, context);
        // Baseline = top - ascent: with the numbers above it is center.y - 12.5 + 20 = center.y +
        // 7.5, which centers the text box on the point.
        canvas.drawText(((AbstractTextGeoOverlayItem) geoOverlayItem).getText(), bounds.left,
                bounds.top - paint.getFontMetrics().ascent, paint);
    }
}
