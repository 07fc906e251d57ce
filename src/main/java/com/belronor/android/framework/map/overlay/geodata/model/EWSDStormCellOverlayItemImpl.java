/*
 * Storm-cell map overlay item that picks its icon from the icon code of its EWSD storm cell object
 * and hands drawing to a shared drawer; it can be rebuilt from a Parcel through CREATOR.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.belronor.android.framework.R;

class EWSDStormCellOverlayItemImpl extends AbstractStormCellBaseOverlayItemImpl {

    /**
     * Rebuilds items through the private Parcel constructor, which leaves reading the fields to
     * the parent class.
     */
    public static final Parcelable.Creator<EWSDStormCellOverlayItemImpl> CREATOR = new Parcelable.Creator<EWSDStormCellOverlayItemImpl>() {
        @Override
        public EWSDStormCellOverlayItemImpl createFromParcel(Parcel source) {
            return new EWSDStormCellOverlayItemImpl(source);
        }

        @Override
        public EWSDStormCellOverlayItemImpl[] newArray(int size) {
            return new EWSDStormCellOverlayItemImpl[size];
        }
    };

    private EWSDStormCellOverlayItemImpl(final Parcel pParcel) {
        super(pParcel);
    }

    EWSDStormCellOverlayItemImpl(final SinglePointGeoObject pGeoObject) {
        super(pGeoObject);
    }

    @Override
    public Drawable getDrawable(final Context pContext) {
        // Codes 1 and 2 share the hail icon; codes outside 0 to 5 leave the resource id at 0 when
        // it is passed to ContextCompat.getDrawable.
        int _drawableResId = 0;
        switch (getGeoObject().asEWSDStormCell().getIcon()) {
            case 0:
                _drawableResId = R.drawable.non_svr_new;
                break;
            case 1:
            case 2:
                _drawableResId = R.drawable.hail_new;
                break;
            case 3:
                _drawableResId = R.drawable.meso_new;
                break;
            case 4:
                _drawableResId = R.drawable.tvs_new;
                break;
            case 5:
                _drawableResId = R.drawable.tvs_debris;
                break;
            default:
                break;
        }

        return ContextCompat.getDrawable(pContext, _drawableResId);
    }

    @Override
    protected GeoOverlayItemDrawer getDrawer() {
        // Returns the same drawer object for every item instead of one per item.
        return EWSDStormCellOverlayItemDrawerImpl.INSTANCE;
    }
}
