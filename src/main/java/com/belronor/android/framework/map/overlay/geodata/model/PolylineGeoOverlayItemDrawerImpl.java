/*
 * Plain line drawer for weather front types, plus static helpers that the polyline region matcher
 * also calls: project turns the item's points into screen points and toPath joins them. draw
 * builds a stroke paint from the type, adds the type's path effect, and strokes the whole line in
 * one call.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.WSIMapProjection;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the whole line in its type's color and dash effect.
 */
final class PolylineGeoOverlayItemDrawerImpl implements GeoOverlayItemDrawer {

    static final PolylineGeoOverlayItemDrawerImpl INSTANCE = new PolylineGeoOverlayItemDrawerImpl();

    private static final float LINE_WIDTH = 3f;

    private PolylineGeoOverlayItemDrawerImpl() {
    }

    /**
     * A stroke paint in the type's color, its width scaled by scaleFactor.
     */
    static Paint createLinePaint(final WeatherFrontType type, final double scaleFactor, final Context context) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // The width scales with the map: scaleFactor 2 gives a 6 px stroke.
        paint.setStrokeWidth((float) (LINE_WIDTH * scaleFactor));
        paint.setColor(type.getColor(context));
        return paint;
    }

    static List<PointF> project(final GeoOverlayItem geoOverlayItem, final WSIMapProjection projection) {
        final List<PointF> points = new ArrayList<>();
        for (final LatLng geoPoint : geoOverlayItem.getGeoObject().asPolylineGeoObject().getPoints()) {
            // A new PointF per point rather than one from the shared pool, so the returned list
            // can be kept by the caller.
            final PointF point = new PointF();
            projection.toOnScreenCoordinates(geoPoint, point);
            points.add(point);
        }
        return points;
    }

    static Path toPath(final List<PointF> points) {
        final Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            // The first point starts the path; an empty list gives an empty path, and a single
            // point gives only a move, so nothing visible is drawn.
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        return path;
    }

    @Override
    public void draw(final Canvas canvas, final GeoOverlayItem geoOverlayItem, final WSIMapProjection projection,
                     final double scaleFactor, final Context context) {
        final WeatherFrontType type = geoOverlayItem.getGeoObject().asPolylineGeoObject().getWeatherFrontType();
        final Paint paint = createLinePaint(type, scaleFactor, context);
        // createLinePaint leaves the path effect unset, so the type's effect is added here.
        paint.setPathEffect(type.getLineEffect());
        canvas.drawPath(toPath(project(geoOverlayItem, projection)), paint);
    }
}
