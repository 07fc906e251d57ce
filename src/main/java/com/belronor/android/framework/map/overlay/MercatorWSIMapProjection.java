/*
 * Converts latitude and longitude to pixels of the current map view with Web Mercator. Both are
 * first mapped to world units from 0 to 1, then offset by the visible region's west and north
 * edges and multiplied by one scale taken from the view width. Instances come from a shared pool:
 * initialize must run before any conversion, and release returns the instance to the pool.
 */
package com.belronor.android.framework.map.overlay;

import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belronor.android.framework.utils.instantiation.InstancesPool;
import com.belronor.android.framework.utils.instantiation.InstancesPoolDelegate;
import com.belronor.android.framework.utils.instantiation.InstancesPoolFactory;

/**
 * Pooled Web Mercator projection of a map view: the visible region's north-west corner is (0,0),
 * its east edge is x = mapViewWidth, and y grows southward on the same scale.
 */
public class MercatorWSIMapProjection implements WSIMapProjection {

    /**
     * The constructor is private, so instances come only from this pool; restoring an instance
     * only marks it released and leaves its region values as they were.
     */
    public static final InstancesPool<MercatorWSIMapProjection> MERCATOR_WSI_MAP_PROJECTION_INSTANCES_POOL =
            InstancesPoolFactory.createInstancesPool(5, new InstancesPoolDelegate<MercatorWSIMapProjection>() {
                @Override
                public MercatorWSIMapProjection createInstance() {
                    return new MercatorWSIMapProjection();
                }

                @Override
                public String getInstancesPoolName() {
                    return "MercatorWSIMapProjectionInstancesPool";
                }

                @Override
                public void restoreInstanceInitialState(final MercatorWSIMapProjection instance) {
                    instance.mReleased = true;
                }
            });

    private double mWestX;
    private double mNorthY;
    // screen pixels per world width
    private double mScale;
    /**
     * Volatile, so a flag set on one thread is read fresh by isReleased on another.
     */
    private volatile boolean mReleased = true;

    private MercatorWSIMapProjection() {
    }

    public void initialize(final int mapViewWidth, final LatLngBounds mapVisibleRegion) {
        mWestX = toWorldX(mapVisibleRegion.southwest.longitude);
        mNorthY = toWorldY(mapVisibleRegion.northeast.latitude);
        // Example: width 1000, west -90° and east 0° give world x 0.25 and 0.5, so mScale = 1000 /
        // 0.25 = 4000.
        mScale = mapViewWidth / (toWorldX(mapVisibleRegion.northeast.longitude) - mWestX);
        mReleased = false;
    }

    @Override
    public void toOnScreenCoordinates(final LatLng geoPoint, final PointF resultPoint) {
        // Continuing the example, longitude -45° is world x 0.375, giving (0.375 - 0.25) * 4000 =
        // 500 px.
        resultPoint.x = (float) ((toWorldX(geoPoint.longitude) - mWestX) * mScale);
        // y reuses the scale taken from the width; Mercator keeps shapes, so one scale fits both
        // axes.
        resultPoint.y = (float) ((toWorldY(geoPoint.latitude) - mNorthY) * mScale);
    }

    @Override
    public boolean isReleased() {
        return mReleased;
    }

    public void release() {
        MERCATOR_WSI_MAP_PROJECTION_INSTANCES_POOL.notifyInstanceNotInUse(this);
    }

    // 0 at longitude -180 to 1 at 180
    private static double toWorldX(final double longitude) {
        return (longitude + 180d) / 360d;
    }

    // 0 at the north edge of the Mercator world, growing southward
    private static double toWorldY(final double latitude) {
        final double sin = Math.sin(Math.toRadians(latitude));
        // Equals 0.5 - ln(tan(45° + φ/2)) / 2π, so latitude 0 gives 0.5.
        return 0.5d - Math.log((1d + sin) / (1d - sin)) / (4d * Math.PI);
    }
}
