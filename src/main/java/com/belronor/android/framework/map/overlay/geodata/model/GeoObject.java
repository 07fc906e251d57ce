/*
 * The as-methods are unchecked downcasts: calling one on the wrong subclass throws
 * ClassCastException, so callers must already know the concrete type.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * A weather object on the map, as the SDK's data layer creates it.
 */
abstract class GeoObject {

    PressureCenter asPressureCenter() {
        return (PressureCenter) this;
    }

    EWSDStormCell asEWSDStormCell() {
        return (EWSDStormCell) this;
    }

    PolylineGeoObject asPolylineGeoObject() {
        return (PolylineGeoObject) this;
    }
}
