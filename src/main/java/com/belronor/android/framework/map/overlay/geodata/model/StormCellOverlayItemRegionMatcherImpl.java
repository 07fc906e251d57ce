/*
 * Decides whether a storm cell lies under a screen region. It sizes the cell's icon by
 * scaleFactor, centers it on the cell's projected position, then tests the icon's whole-pixel
 * bounds against the region.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

/**
 * Matches a storm cell whose icon touches the region.
 */
final class StormCellOverlayItemRegionMatcherImpl implements GeoOverlayItemRegionMatcher {

    static final StormCellOverlayItemRegionMatcherImpl INSTANCE = new StormCellOverlayItemRegionMatcherImpl();

    private StormCellOverlayItemRegionMatcherImpl() {
    }

    /**
     * The item's icon with its bounds centered on the projected position, its size scaled by
     * scaleFactor.
     */
    static Drawable placeIcon(final GeoOverlayItem geoOverlayItem, final WSIMapProjection projection,
                              final double scaleFactor, final Context context) {
        // Both casts throw ClassCastException unless the item is a storm cell item whose geo
        // object is a single point.
        final Drawable icon = ((AbstractStormCellBaseOverlayItemImpl) geoOverlayItem).getDrawable(context);
        final PointF center = new PointF();
        projection.toOnScreenCoordinates(((SinglePointGeoObject) geoOverlayItem.getGeoObject()).getPosition(), center);
        // For example, a 32 px icon at scaleFactor 1.5 centered at (100, 50) gives half sizes of
        // 24 and bounds (76, 26, 124, 74).
        final float halfWidth = (float) (icon.getIntrinsicWidth() * scaleFactor / 2d);
        final float halfHeight = (float) (icon.getIntrinsicHeight() * scaleFactor / 2d);
        // setBounds changes the drawable returned by getDrawable, and each edge is rounded to a
        // whole pixel.
        icon.setBounds(Math.round(center.x - halfWidth), Math.round(center.y - halfHeight),
                Math.round(center.x + halfWidth), Math.round(center.y + halfHeight));
        return icon;
    }

    @Override
    public boolean isMatch(final GeoOverlayItem geoOverlayItem, final RectF screenRegion,
                           final WSIMapProjection projection, final double scaleFactor, final Context context) {
        final Rect bounds = placeIcon(geoOverlayItem, projection, scaleFactor, context).getBounds();
        // RectF.intersects is strict, so a region that only shares an edge with the icon does not
        // match.
        return RectF.intersects(new RectF(bounds), screenRegion);
    }
}
