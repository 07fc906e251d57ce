/*
 * Base for overlay items that hands drawing and hit testing to a drawer and a region matcher
 * chosen by the subclass, passing itself so the strategy can read its geo object. Callouts are off
 * and the description is null unless a subclass overrides them. Parcel support writes only the geo
 * object, and the Parcel constructor reads it back first, so subclass fields must come after it.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.map.settings.WSIMapSettingsHolder;

/**
 * Draws and hit-tests through the subclass's drawer and region matcher. Subclasses that are
 * Parcelable carry their geo object, which is then Parcelable too.
 */
abstract class AbstractGeoOverlayItem implements GeoOverlayItem {

    private final GeoObject mGeoObject;

    AbstractGeoOverlayItem(final GeoObject geoObject) {
        mGeoObject = geoObject;
    }

    AbstractGeoOverlayItem(final Parcel in) {
        // The GeoObject class loader lets the Parcel find the concrete subclass's CREATOR.
        mGeoObject = (GeoObject) in.readParcelable(GeoObject.class.getClassLoader());
    }

    /**
     * Called on every draw, so a subclass may choose the drawer from current data.
     */
    protected abstract GeoOverlayItemDrawer getDrawer();

    protected abstract GeoOverlayItemRegionMatcher getRegionMatcher();

    @Override
    public GeoObject getGeoObject() {
        return mGeoObject;
    }

    @Override
    public boolean supportsCallout() {
        return false;
    }

    @Override
    public String getDescription(final WSIMapSettingsHolder wsiMapSettingsHolder, final Context context) {
        return null;
    }

    @Override
    public void draw(final Canvas canvas, final WSIMapProjection projection, final double scaleFactor,
                     final Context context) {
        getDrawer().draw(canvas, this, projection, scaleFactor, context);
    }

    @Override
    public boolean isInRegion(final RectF screenRegion, final WSIMapProjection projection, final double scaleFactor,
                              final Context context) {
        return getRegionMatcher().isMatch(this, screenRegion, projection, scaleFactor, context);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel dest, final int flags) {
        // Works only for a Parcelable geo object such as SinglePointGeoObject; any other throws
        // ClassCastException here.
        dest.writeParcelable((Parcelable) mGeoObject, flags);
    }
}
