/*
 * Constants and object pools shared by the geo overlay drawing code. The lengths are in screen
 * pixels and are read by the weather front drawers. The pools let per-draw point work borrow
 * PointF and List<PointF> objects instead of allocating them, and each delegate resets an object
 * when it comes back.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.graphics.PointF;

import com.belronor.android.framework.utils.instantiation.InstancesPool;
import com.belronor.android.framework.utils.instantiation.InstancesPoolDelegate;
import com.belronor.android.framework.utils.instantiation.InstancesPoolFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Pools of points and point lists, and the weather front lengths in screen pixels.
 */
final class GeoDataModelUtilityStuff {

    static final double DEFAULT_WEATHER_FRONT_ETALON_TOKEN_LENGTH = 40d;
    static final double DEFAULT_WEATHER_FRONT_ADDITIONAL_GEOMETRY_SEGMENT_LENGTH = 20d;

    static final float TROUGH_WEATHER_FRONT_FILLED_LINE_SEGMENT_LENGTH = 12f;
    static final float TROUGH_WEATHER_FRONT_TRANSPARENT_SEGMENT_LENGTH = 8f;

    static final float SQUAL_LINE_WEATHER_FRONT_FILLED_LINE_SEGMENT_LENGTH = 16f;
    static final float SQUAL_LINE_WEATHER_FRONT_TRANSPARENT_LINE_SEGMENT_LENGTH = 6f;
    static final float SQUAL_LINE_WEATHER_FRONT_POINT_LINE_SEGMENT_LENGTH = 2f;
    static final float SQUAL_LINE_WEATHER_FRONT_TRANSPARENT_LINE_BETWEEN_POINTS_SEGMENT_LENGTH = 4f;

    /**
     * Returned points are set back to (0,0).
     */
    static final InstancesPool<PointF> POINT_F_INSTANCES_POOL =
            InstancesPoolFactory.createInstancesPool(64, new InstancesPoolDelegate<PointF>() {
                @Override
                public PointF createInstance() {
                    return new PointF();
                }

                @Override
                public String getInstancesPoolName() {
                    return "PointFInstancesPool";
                }

                @Override
                public void restoreInstanceInitialState(final PointF instance) {
                    // Reset so a reused point never carries a previous borrower's coordinates.
                    instance.set(0f, 0f);
                }
            });

    /**
     * Returned lists are cleared.
     */
    static final InstancesPool<List<PointF>> POINT_F_LIST_INSTANCES_POOL =
            InstancesPoolFactory.createInstancesPool(8, new InstancesPoolDelegate<List<PointF>>() {
                @Override
                public List<PointF> createInstance() {
                    // A plain ArrayList, so lists grow as needed and keep their capacity after
                    // clear.
                    return new ArrayList<>();
                }

                @Override
                public String getInstancesPoolName() {
                    return "PointFListInstancesPool";
                }

                @Override
                public void restoreInstanceInitialState(final List<PointF> instance) {
                    // Clearing only drops the list's references; it does not return the points the
                    // list held to the point pool, so those must be released on their own.
                    instance.clear();
                }
            });

    /**
     * Holder only, never instantiated.
     */
    private GeoDataModelUtilityStuff() {
    }
}
