/*
 * A storm cell at one position with an int icon value kept as given. Parcelling writes the
 * position through the superclass and then the icon, and the private Parcel constructor reads them
 * in that same order, so the two must stay in step.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

class EWSDStormCell extends SinglePointGeoObject {

    /**
     * Parcel uses this to rebuild instances in readParcelable.
     */
    public static final Parcelable.Creator<EWSDStormCell> CREATOR = new Parcelable.Creator<EWSDStormCell>() {
        @Override
        public EWSDStormCell createFromParcel(final Parcel source) {
            return new EWSDStormCell(source);
        }

        @Override
        public EWSDStormCell[] newArray(final int size) {
            return new EWSDStormCell[size];
        }
    };

    private final int mIcon;

    EWSDStormCell(final LatLng position, final int icon) {
        super(position);
        mIcon = icon;
    }

    private EWSDStormCell(final Parcel in) {
        super(in);
        mIcon = in.readInt();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mIcon);
    }

    int getIcon() {
        return mIcon;
    }
}
