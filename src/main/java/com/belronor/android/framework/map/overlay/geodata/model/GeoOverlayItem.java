/*
 * An item is drawn and hit-tested against the same WSIMapProjection and scaleFactor, so the
 * strategies behind draw and isInRegion can rebuild identical geometry and a tap matches what is
 * shown.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.map.settings.WSIMapSettingsHolder;

/**
 * What the map draws for a geo object, and what it tells of it when tapped.
 */
interface GeoOverlayItem {

    GeoObject getGeoObject();

    boolean supportsCallout();

    /**
     * May return null, as AbstractGeoOverlayItem does.
     */
    String getDescription(WSIMapSettingsHolder wsiMapSettingsHolder, Context context);

    void draw(Canvas canvas, WSIMapProjection projection, double scaleFactor, Context context);

    /**
     * Whether the screen region touches what the item draws.
     */
    boolean isInRegion(RectF screenRegion, WSIMapProjection projection, double scaleFactor, Context context);
}
