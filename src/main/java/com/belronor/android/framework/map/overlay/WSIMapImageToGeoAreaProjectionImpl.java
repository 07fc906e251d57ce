/*
 * Converts between on-screen map pixels and the pixel grid of an overlay image whose geographic
 * bounds are known. getInstance takes an instance from a pool and initializes it. A pooled
 * Mercator projection places the image's northeast and southwest corners on screen, and from these
 * corners come the on-screen image rectangle, whether it overlaps the view, and an image-to-screen
 * pixel ratio. The two conversion methods apply that corner offset and ratio. release hands the
 * instance back to the pool, whose delegate restore hook calls restoreInitialState to zero the
 * state. A read-write lock lets reads run together while initialize or the reset holds the write
 * lock.
 */
package com.belronor.android.framework.map.overlay;

import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.gms.maps.model.LatLngBounds;
import com.belronor.android.framework.map.settings.MapConfigInfo;
import com.belronor.android.framework.utils.instantiation.InstancesPool;
import com.belronor.android.framework.utils.instantiation.InstancesPoolDelegate;
import com.belronor.android.framework.utils.instantiation.InstancesPoolFactory;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

class WSIMapImageToGeoAreaProjectionImpl implements WSIMapImageToGeoAreaProjection {

    /**
     * Gives the pool new instances, its name, and a restore hook that clears an instance through
     * restoreInitialState.
     */
    private static class WSIMapImageToGeoAreaProjectionImplInstancesPoolDelegateImpl implements
            InstancesPoolDelegate<WSIMapImageToGeoAreaProjectionImpl> {

        private static final String POOL_NAME = "WSIMapImageToGeoAreaProjectionImplInstancesPool";

        @Override
        public WSIMapImageToGeoAreaProjectionImpl createInstance() {
            return new WSIMapImageToGeoAreaProjectionImpl();
        }

        @Override
        public String getInstancesPoolName() {
            return POOL_NAME;
        }

        @Override
        public void restoreInstanceInitialState(WSIMapImageToGeoAreaProjectionImpl instance) {
            instance.restoreInitialState();
        }
    }

    private static final int INSTANCES_POOL_SIZE = 5;

    private static final InstancesPool<WSIMapImageToGeoAreaProjectionImpl>
            INSTANCES_POOL =
            InstancesPoolFactory.createInstancesPool(INSTANCES_POOL_SIZE,
                                                     new WSIMapImageToGeoAreaProjectionImplInstancesPoolDelegateImpl());

    private final String mTag = getClass().getSimpleName();

    private final ReadWriteLock mStateLock = new ReentrantReadWriteLock();

    /**
     * These are the screen positions of the image's northeast and southwest geo corners, and they
     * are the origin for both conversion methods.
     */
    private final PointF mImageOnScrnTopRightPoint = new PointF();
    private final PointF mImageOnScrnBottomLeftPoint = new PointF();

    // pixels in image/pixels on screen
    private float mImagePixelToScrnPixelRatio;

    private final RectF mScrnArea = new RectF();
    private final RectF mImageOnScrnArea = new RectF();

    private boolean mImageVisible;

    private LatLngBounds mMapVisibleRegion;
    private LatLngBounds mImageBounds;

    /**
     * Starts true, so a newly created instance counts as released until initialize runs.
     */
    private boolean mReleased = true;

    private WSIMapImageToGeoAreaProjectionImpl() {
    }

    /**
     * The instance comes back already initialized. The caller must call release when finished so
     * the pool can reuse it.
     */
    static WSIMapImageToGeoAreaProjection getInstance(LatLngBounds mapVisibleRegion, int mapViewWidth,
            int mapViewHeight, int imgWidth, int imgHeight, LatLngBounds imgBounds) {

        WSIMapImageToGeoAreaProjectionImpl projection = INSTANCES_POOL.takeInstance();
        projection.initialize(mapVisibleRegion, mapViewWidth, mapViewHeight, imgWidth, imgHeight, imgBounds);

        return projection;
    }

    private void initialize(LatLngBounds mapVisibleRegion, int mapViewWidth, int mapViewHeight, int imgWidth,
            int imgHeight, LatLngBounds imgBounds) {
        MapConfigInfo.d(mTag, "initialize :: mapVisibleRegion = " + mapVisibleRegion + ", mapViewWidth = "
                + mapViewWidth + ", mapViewHeight = " + mapViewHeight + ", imageWidth = " + imgWidth + ", imageHeight = "
                + imgHeight + ", imageBounds = " + imgBounds);

        try {
            mStateLock.writeLock().lock();

            mMapVisibleRegion = mapVisibleRegion;
            mImageBounds = imgBounds;

            // The screen rectangle runs from (0,0) to the view size, because top and left stay at
            // zero from construction or reset.
            mScrnArea.bottom = mapViewHeight;
            mScrnArea.right = mapViewWidth;

            // The Mercator helper is borrowed from its own pool and released right after the two
            // corner conversions.
            MercatorWSIMapProjection mercatorProjection = MercatorWSIMapProjection.MERCATOR_WSI_MAP_PROJECTION_INSTANCES_POOL
                    .takeInstance();
            mercatorProjection.initialize(mapViewWidth, mapVisibleRegion);

            mercatorProjection.toOnScreenCoordinates(imgBounds.northeast, mImageOnScrnTopRightPoint);
            mercatorProjection.toOnScreenCoordinates(imgBounds.southwest, mImageOnScrnBottomLeftPoint);
            mercatorProjection.release();

            // Screen y grows downward, so the northeast corner gives top and right and the
            // southwest corner gives bottom and left.
            mImageOnScrnArea.top = mImageOnScrnTopRightPoint.y;
            mImageOnScrnArea.left = mImageOnScrnBottomLeftPoint.x;
            mImageOnScrnArea.bottom = mImageOnScrnBottomLeftPoint.y;
            mImageOnScrnArea.right = mImageOnScrnTopRightPoint.x;

            // RectF.intersect reports whether the image overlaps the view. When it does, it also
            // shrinks mImageOnScrnArea to the overlapping part, so getImageOnScreenArea returns
            // only the visible portion.
            mImageVisible = mImageOnScrnArea.intersect(mScrnArea);

            // Takes the smaller of the width and height ratios. Example: a 512x256 image that
            // spans 256x128 screen pixels gives min(2.0, 2.0) = 2, so each screen pixel covers two
            // image pixels. If one axis has a zero on-screen span and a positive image size, its
            // quotient is infinite and min picks the other axis.
            mImagePixelToScrnPixelRatio = (float) Math.min((double) imgWidth
                                                                   / (mImageOnScrnTopRightPoint.x - mImageOnScrnBottomLeftPoint.x),
                                                           (double) imgHeight
                                                                   / (mImageOnScrnBottomLeftPoint.y - mImageOnScrnTopRightPoint.y));

            // The instance is marked in use only after every derived value is set, while the write
            // lock is still held.
            mReleased = false;
        } finally {
            mStateLock.writeLock().unlock();
        }
    }

    /**
     * Zeroes all geometry and nulls both bounds so a pooled instance keeps nothing from its last
     * use. It then marks the instance released again.
     */
    private void restoreInitialState() {
        try {
            mStateLock.writeLock().lock();

            mImageOnScrnTopRightPoint.x = 0;
            mImageOnScrnTopRightPoint.y = 0;
            mImageOnScrnBottomLeftPoint.x = 0;
            mImageOnScrnBottomLeftPoint.y = 0;

            mScrnArea.top = 0;
            mScrnArea.left = 0;
            mScrnArea.bottom = 0;
            mScrnArea.right = 0;

            mImageOnScrnArea.top = 0;
            mImageOnScrnArea.left = 0;
            mImageOnScrnArea.bottom = 0;
            mImageOnScrnArea.right = 0;

            mImagePixelToScrnPixelRatio = 0;

            mImageVisible = false;

            mMapVisibleRegion = null;
            mImageBounds = null;

            mReleased = true;
        } finally {
            mStateLock.writeLock().unlock();
        }
    }

    @Override
    public LatLngBounds getImageBounds() {
        try {
            mStateLock.readLock().lock();

            return mImageBounds;
        } finally {
            mStateLock.readLock().unlock();
        }
    }

    @Override
    public RectF getImageOnScreenArea() {
        try {
            mStateLock.readLock().lock();

            // Returns the internal rectangle itself, not a copy, and the next initialize or reset
            // of this instance overwrites it in place. Callers must copy it to keep its values
            // after release.
            return mImageOnScrnArea;
        } finally {
            mStateLock.readLock().unlock();
        }
    }

    @Override
    public LatLngBounds getMapVisibleRegion() {
        try {
            mStateLock.readLock().lock();

            return mMapVisibleRegion;
        } finally {
            mStateLock.readLock().unlock();
        }
    }

    @Override
    public boolean isImageVisible() {
        try {
            mStateLock.readLock().lock();

            return mImageVisible;
        } finally {
            mStateLock.readLock().unlock();
        }
    }

    @Override
    public boolean isReleased() {
        try {
            mStateLock.readLock().lock();

            return mReleased;
        } finally {
            mStateLock.readLock().unlock();
        }
    }

    @Override
    public void release() {
        // Fields are not reset here but through the pool delegate's restore hook.
        INSTANCES_POOL.notifyInstanceNotInUse(this);
    }

    /**
     * Offsets the screen point from the image's top-left corner (left from southwest, top from
     * northeast) and multiplies by the ratio. With left 100, top 50 and ratio 2, screen (150, 80)
     * maps to image (100, 60). resultPoint may be the input object, because each axis reads only
     * its own input coordinate.
     */
    @Override
    public void toImageCoordinates(PointF geoOnScrnPoint, PointF resultPoint) {
        try {
            mStateLock.readLock().lock();

            resultPoint.x = (geoOnScrnPoint.x - mImageOnScrnBottomLeftPoint.x) * mImagePixelToScrnPixelRatio;
            resultPoint.y = (geoOnScrnPoint.y - mImageOnScrnTopRightPoint.y) * mImagePixelToScrnPixelRatio;
        } finally {
            mStateLock.readLock().unlock();
        }
    }

    /**
     * Inverse of toImageCoordinates: it divides by the ratio and then adds the corner offset, so
     * image (100, 60) returns to screen (150, 80) with the same values.
     */
    @Override
    public void toOnScreenCoordinates(PointF scrnPoint, PointF resultPoint) {
        try {
            mStateLock.readLock().lock();

            resultPoint.x = scrnPoint.x / mImagePixelToScrnPixelRatio + mImageOnScrnBottomLeftPoint.x;
            resultPoint.y = scrnPoint.y / mImagePixelToScrnPixelRatio + mImageOnScrnTopRightPoint.y;
        } finally {
            mStateLock.readLock().unlock();
        }
    }
}
