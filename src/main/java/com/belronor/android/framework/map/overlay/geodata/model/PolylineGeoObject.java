/*
 * Holds a front's points and type for PolylineGeoOverlayItem. The list is stored by reference, not
 * copied, so later changes to it show through getPoints; unlike single point objects it is not
 * Parcelable.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

class PolylineGeoObject extends GeoObject {

    private final List<LatLng> mPoints;
    private final WeatherFrontType mWeatherFrontType;

    PolylineGeoObject(final List<LatLng> points, final WeatherFrontType weatherFrontType) {
        mPoints = points;
        mWeatherFrontType = weatherFrontType;
    }

    List<LatLng> getPoints() {
        return mPoints;
    }

    WeatherFrontType getWeatherFrontType() {
        return mWeatherFrontType;
    }
}
