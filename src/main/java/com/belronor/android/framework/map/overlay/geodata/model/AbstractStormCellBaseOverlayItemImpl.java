/*
 * Storm cell items all hit-test through the single StormCellOverlayItemRegionMatcherImpl, while
 * subclasses supply the icon and the drawer. The geo-object constructor takes a
 * SinglePointGeoObject, so such an item has one position to place its icon at.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A storm cell drawn as an icon centered on its position.
 */
abstract class AbstractStormCellBaseOverlayItemImpl extends AbstractGeoOverlayItem implements Parcelable {

    AbstractStormCellBaseOverlayItemImpl(final SinglePointGeoObject geoObject) {
        super(geoObject);
    }

    AbstractStormCellBaseOverlayItemImpl(final Parcel in) {
        super(in);
    }

    public abstract Drawable getDrawable(Context context);

    @Override
    protected GeoOverlayItemRegionMatcher getRegionMatcher() {
        return StormCellOverlayItemRegionMatcherImpl.INSTANCE;
    }
}
