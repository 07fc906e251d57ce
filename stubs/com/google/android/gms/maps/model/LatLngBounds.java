// Stand-in for the maps library's LatLngBounds, which no registry here serves: only what this project calls.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Performs no check, unlike the real LatLngBounds, which throws IllegalArgumentException when
     * the southwest latitude exceeds the northeast one.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }
}
