/*
 * Hit-tests a plain front line by projecting its points with the drawer's helper and checking each
 * segment against the screen region.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

import java.util.List;

/**
 * Matches a line that crosses or lies in the region.
 */
final class PolylineGeoOverlayItemRegionMatcherImpl implements GeoOverlayItemRegionMatcher {

    static final PolylineGeoOverlayItemRegionMatcherImpl INSTANCE = new PolylineGeoOverlayItemRegionMatcherImpl();

    private PolylineGeoOverlayItemRegionMatcherImpl() {
    }

    /**
     * Whether a segment of the line touches the region: each segment is clipped to it
     * (Liang-Barsky) and touches where some part is left.
     */
    static boolean touches(final List<PointF> points, final RectF region) {
        // Fewer than two points means no segment, so the result is false.
        for (int i = 1; i < points.size(); i++) {
            final PointF a = points.get(i - 1);
            final PointF b = points.get(i);
            // A segment is a + t(b - a) with t in 0..1; p and q pair the left, right, top and
            // bottom edges, and a negative p marks the edge where the segment enters.
            final float[] p = {a.x - b.x, b.x - a.x, a.y - b.y, b.y - a.y};
            final float[] q = {a.x - region.left, region.right - a.x, a.y - region.top, region.bottom - a.y};
            float enter = 0f;
            float exit = 1f;
            for (int k = 0; k < 4 && enter <= exit; k++) {
                if (p[k] == 0f) {
                    // A segment parallel to an edge and outside it sets exit below enter,
                    // rejecting the segment.
                    exit = (q[k] < 0f) ? -1f : exit;
                } else if (p[k] < 0f) {
                    enter = Math.max(enter, q[k] / p[k]);
                } else {
                    exit = Math.min(exit, q[k] / p[k]);
                }
            }
            // Example: a=(0,5), b=(10,5), region x 2..4, y 0..10 give enter 0.2 and exit 0.4, so
            // it touches; equal values also count, so grazing an edge matches.
            if (enter <= exit) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isMatch(final GeoOverlayItem geoOverlayItem, final RectF screenRegion,
                           final WSIMapProjection projection, final double scaleFactor, final Context context) {
        return touches(PolylineGeoOverlayItemDrawerImpl.project(geoOverlayItem, projection), screenRegion);
    }
}
