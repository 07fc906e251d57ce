/*
 * Turns a key string into a fixed set of feature flags and a map config file name by comparing it
 * with five stored Base64 constants, which are decoded at comparison time. The static factory
 * builds a new immutable instance on each call. The constructor checks the constants in a fixed
 * order and the first match wins. Any key that matches none of them gets the undefined config with
 * every flag off. The package-private getters expose the result to other classes in this package.
 */
package com.belronor.android.framework.map;

import android.util.Base64;

import com.belronor.android.framework.utils.ObjUtils;

public final class SDKType {

    /**
     * Each key constant stays Base64-encoded here, and isEqual decodes it again on every
     * comparison.
     */
    private static final String SDK_KEY_WEATHER_B64 =
            "N0I0OTY2REUtOTM2Ri00QTg4LUJENDUtOTVGREE2OTc3NjZG";

    private static final String SDK_KEY_TRAFFIC_B64 =
            "M0MzMzg4QjMtRDYzMy00RDQyLUExMzYtQzJCNkRGMzNCQTE4";

    private static final String SDK_KEY_FULL_B64 =
            "RDc4MEEzQTEtNTdDNy00MDA0LTgwOTMtRjk2RjYwMEIzMzk3";

    private static final String SDK_KEY_SMARTRADAR_AND_WX_B64 =
            "QzZBNkYxQkYtMEE4QS00RkQ4LTg3MkEtMkZBN0YyNjc4MTIx";

    private static final String SDK_KEY_SMARTRADAR_AND_FULL_B64 =
            "NUMzOTM4RjgtREJFMy00NUM2LUFFRjgtREIzNjhEOEY5M0Y=";

    /** Weather data enabled */
    private final boolean mIsWeatherDataEnabled;

    /** Traffic data enabled */
    private final boolean mIsTrafficDataEnabled;

    /** Smart Radar enabled */
    private final boolean mIsSmartRadarEnabled;

    private final String mMapConfigFile;

    /**
     * Every recognised key turns weather on. Traffic and the full config file depend on the key,
     * and smart radar is on only for the last two keys. For example, a match on the fourth
     * constant gives the weather config file with weather and radar on and traffic off.
     */
    private SDKType(String sdkKey) {

        if (isEqual(sdkKey, SDK_KEY_WEATHER_B64)) {
            mMapConfigFile = "weather_sdk_map_config.xml";
            mIsWeatherDataEnabled = true;
            mIsTrafficDataEnabled = false;
            mIsSmartRadarEnabled = false;
        } else if (isEqual(sdkKey, SDK_KEY_TRAFFIC_B64)) {
            mMapConfigFile = "traffic_sdk_map_config.xml";
            mIsWeatherDataEnabled = true;
            mIsTrafficDataEnabled = true;
            mIsSmartRadarEnabled = false;
        } else if (isEqual(sdkKey, SDK_KEY_FULL_B64)) {
            mMapConfigFile = "full_sdk_map_config.xml";
            mIsWeatherDataEnabled = true;
            mIsTrafficDataEnabled = true;
            mIsSmartRadarEnabled = false;
        } else if (isEqual(sdkKey, SDK_KEY_SMARTRADAR_AND_WX_B64)) {
            mMapConfigFile = "weather_sdk_map_config.xml";
            mIsWeatherDataEnabled = true;
            mIsTrafficDataEnabled = false;
            mIsSmartRadarEnabled = true;
        } else if (isEqual(sdkKey, SDK_KEY_SMARTRADAR_AND_FULL_B64)) {
            mMapConfigFile = "full_sdk_map_config.xml";
            mIsWeatherDataEnabled = true;
            mIsTrafficDataEnabled = true;
            mIsSmartRadarEnabled = true;
        } else {
            mMapConfigFile = "undefined_sdk_map_config.xml";
            mIsWeatherDataEnabled = false;
            mIsTrafficDataEnabled = false;
            mIsSmartRadarEnabled = false;
        }
    }

    /**
     * There is no caching, so each call runs up to five decode-and-compare steps.
     */
    public static SDKType getTypeFromKey(String sdkKey) {
        return new SDKType(sdkKey);
    }

    /**
     * Decodes with Base64.DEFAULT, builds the String with the platform default charset and
     * compares it with the given key through ObjUtils.equals.
     */
    private static boolean isEqual(String key, String b64Value) {
        return ObjUtils.equals(key, new String(Base64.decode(b64Value, Base64.DEFAULT)));
    }

    String getMapConfigFileName() {
        return mMapConfigFile;
    }

    boolean isSmartRadarEnabled() {
        return mIsSmartRadarEnabled;
    }

    boolean isTrafficDataEnabled() {
        return mIsTrafficDataEnabled;
    }

    boolean isWeatherDataEnabled() {
        return mIsWeatherDataEnabled;
    }
}
