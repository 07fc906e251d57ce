/*
 * Picks drawer and region matcher from the geo object's WeatherFrontType on each call, so one item
 * class serves every front type; the asPolylineGeoObject cast holds because the constructor
 * accepts only a PolylineGeoObject.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

/**
 * A weather front or line, drawn and matched as its WeatherFrontType says.
 */
class PolylineGeoOverlayItem extends AbstractGeoOverlayItem {

    PolylineGeoOverlayItem(final PolylineGeoObject geoObject) {
        super(geoObject);
    }

    @Override
    protected GeoOverlayItemDrawer getDrawer() {
        return getGeoObject().asPolylineGeoObject().getWeatherFrontType().getDrawer();
    }

    @Override
    protected GeoOverlayItemRegionMatcher getRegionMatcher() {
        return getGeoObject().asPolylineGeoObject().getWeatherFrontType().getRegionMatcher();
    }
}
