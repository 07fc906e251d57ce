/*
 * Draws an EWSD storm cell by calling StormCellOverlayItemRegionMatcherImpl.placeIcon with the
 * item, projection, scale and context, and drawing what it returns on the canvas, so placement is
 * defined alongside the storm cell matcher. The singleton holds no state.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.Canvas;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

final class EWSDStormCellOverlayItemDrawerImpl implements GeoOverlayItemDrawer {

    static final EWSDStormCellOverlayItemDrawerImpl INSTANCE = new EWSDStormCellOverlayItemDrawerImpl();

    private EWSDStormCellOverlayItemDrawerImpl() {
    }

    @Override
    public void draw(final Canvas canvas, final GeoOverlayItem geoOverlayItem, final WSIMapProjection projection,
                     final double scaleFactor, final Context context) {
        StormCellOverlayItemRegionMatcherImpl.placeIcon(geoOverlayItem, projection, scaleFactor, context).draw(canvas);
    }
}
