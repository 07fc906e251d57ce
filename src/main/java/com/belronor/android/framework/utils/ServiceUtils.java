/*
 * Plane geometry on screen points: the length of a segment and the two components of its unit
 * direction.
 */
package com.belronor.android.framework.utils;

import android.graphics.PointF;

public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static double calculateSegmentLength(final PointF a, final PointF b) {
        // Math.hypot avoids overflow in the intermediate squares.
        return Math.hypot(b.x - a.x, b.y - a.y);
    }

    /**
     * x part of the unit direction from {@code from} towards {@code to}.
     */
    public static double calculateCos(final PointF from, final PointF to) {
        // For example, from (0,0) to (3,4) the length is 5, cos is 0.6 and sin is 0.8. Equal
        // points divide 0 by 0 and give NaN.
        return (to.x - from.x) / calculateSegmentLength(from, to);
    }

    /**
     * y part of the unit direction from {@code from} towards {@code to}.
     */
    public static double calculateSin(final PointF from, final PointF to) {
        return (to.y - from.y) / calculateSegmentLength(from, to);
    }
}
