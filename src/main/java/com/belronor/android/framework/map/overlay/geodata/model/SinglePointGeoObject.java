/*
 * Holds one position and writes it as latitude then longitude, which the Parcel constructor reads
 * back in that order.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * A geo object at one position. Subclasses write their own values after the position.
 */
abstract class SinglePointGeoObject extends GeoObject implements Parcelable {

    private final LatLng mPosition;

    SinglePointGeoObject(final LatLng position) {
        mPosition = position;
    }

    SinglePointGeoObject(final Parcel in) {
        // Java evaluates arguments left to right, so the first readDouble is the latitude,
        // matching writeToParcel.
        mPosition = new LatLng(in.readDouble(), in.readDouble());
    }

    LatLng getPosition() {
        return mPosition;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeDouble(mPosition.latitude);
        dest.writeDouble(mPosition.longitude);
    }
}
