/*
 * Drawing strategy that receives the item on each call, so one stateless instance serves every
 * item of its kind.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.Canvas;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

interface GeoOverlayItemDrawer {

    void draw(Canvas canvas, GeoOverlayItem geoOverlayItem, WSIMapProjection projection, double scaleFactor,
              Context context);
}
