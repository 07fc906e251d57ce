/*
 * Subclasses supply the label through getText; the pressure center drawer casts items to this type
 * to measure and draw it.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item drawn as a text label.
 */
abstract class AbstractTextGeoOverlayItem extends AbstractGeoOverlayItem implements Parcelable {

    AbstractTextGeoOverlayItem(final GeoObject geoObject) {
        super(geoObject);
    }

    AbstractTextGeoOverlayItem(final Parcel in) {
        super(in);
    }

    public abstract String getText();
}
