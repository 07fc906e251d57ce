/*
 * A pressure center: a position with a type, a pressure in millibars and an optional valid time.
 * Parcelling writes the position, then the type's name, the pressure and the time, and the private
 * Parcel constructor reads them in that order.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

class PressureCenter extends SinglePointGeoObject {

    public static final Parcelable.Creator<PressureCenter> CREATOR = new Parcelable.Creator<PressureCenter>() {
        @Override
        public PressureCenter createFromParcel(final Parcel source) {
            return new PressureCenter(source);
        }

        @Override
        public PressureCenter[] newArray(final int size) {
            return new PressureCenter[size];
        }
    };

    private final PressureCenterType mType;
    private final float mPressureMillibars;
    /**
     * Date is mutable and kept by reference as given.
     */
    private final Date mValidTime;

    PressureCenter(final LatLng position, final PressureCenterType type, final float pressureMillibars,
                   final Date validTime) {
        super(position);
        mType = type;
        mPressureMillibars = pressureMillibars;
        mValidTime = validTime;
    }

    private PressureCenter(final Parcel in) {
        super(in);
        // The type travels by name, so valueOf succeeds only while that constant exists; an
        // unknown name throws IllegalArgumentException.
        mType = PressureCenterType.valueOf(in.readString());
        mPressureMillibars = in.readFloat();
        mValidTime = (Date) in.readSerializable();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mType.name());
        dest.writeFloat(mPressureMillibars);
        // A null time is written and read back as null.
        dest.writeSerializable(mValidTime);
    }

    PressureCenterType getType() {
        return mType;
    }

    float getPressureMillibars() {
        return mPressureMillibars;
    }

    /**
     * May be null.
     */
    Date getValidTime() {
        return mValidTime;
    }
}
