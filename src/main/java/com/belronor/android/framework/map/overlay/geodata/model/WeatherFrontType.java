/*
 * Enumerates weather front kinds with the settings used to draw each one: a case-insensitive name
 * pattern, an optional dash PathEffect, a token length and an additional geometry segment length.
 * Each kind also has a color, a drawer and a region matcher. A constant overrides getColor,
 * getDrawer or getRegionMatcher only where it differs from the base defaults, which are black and
 * the plain polyline drawer and matcher. getWeatherFrontTypeForStr maps text to a constant and
 * falls back to NONE.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PathEffect;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.belronor.android.framework.R;

public enum WeatherFrontType {

  /**
   * The \\s* allows zero or more whitespace characters between the words, so "ColdFront" and "cold
   * front" both match, but text before or after the phrase does not.
   */
  COLD("(?i)(cold\\s*front)",
          null,
          GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ETALON_TOKEN_LENGTH,
          GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ADDITIONAL_GEOMETRY_SEGMENT_LENGTH) {
    @Override
    int getColor(final Context context) {
      return Color.BLUE;
    }

    @Override
    GeoOverlayItemRegionMatcher getRegionMatcher() {
      return ColdWeatherFrontGeoOverlayItemRegionMatcherImpl.INSTANCE;
    }

    @Override
    GeoOverlayItemDrawer getDrawer() {
      return ColdWeatherFrontGeoOverlayItemDrawerImpl.INSTANCE;
    }
  },
  WARM("(?i)(warm\\s*front)",
          null,
          GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ETALON_TOKEN_LENGTH,
          GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ADDITIONAL_GEOMETRY_SEGMENT_LENGTH) {
    @Override
    int getColor(final Context context) {
      return Color.RED;
    }

    @Override
    GeoOverlayItemRegionMatcher getRegionMatcher() {
      return WarmWeatherFrontGeoOverlayItemRegionMatcherImpl.INSTANCE;
    }

    @Override
    GeoOverlayItemDrawer getDrawer() {
      return WarmWeatherFrontGeoOverlayItemDrawerImpl.INSTANCE;
    }
  },
  /**
   * STATIONARY keeps the base black color and only replaces the drawer and region matcher.
   */
  STATIONARY("(?i)(stationary\\s*front)",
          null,
          GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ETALON_TOKEN_LENGTH,
          GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ADDITIONAL_GEOMETRY_SEGMENT_LENGTH) {
    @Override
    GeoOverlayItemRegionMatcher getRegionMatcher() {
      return StationaryWeatherFrontGeoOverlayItemRegionMatcherImpl.INSTANCE;
    }

    @Override
    GeoOverlayItemDrawer getDrawer() {
      return StationaryWeatherFrontGeoOverlayItemDrawerImpl.INSTANCE;
    }
  },
  OCCLUDED("(?i)(occluded\\s*front)",
          null,
          GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ETALON_TOKEN_LENGTH,
          GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ADDITIONAL_GEOMETRY_SEGMENT_LENGTH) {
    @Override
    int getColor(final Context context) {
      return ContextCompat.getColor(context, R.color.weather_front_occluded_line_color);
    }

    @Override
    GeoOverlayItemRegionMatcher getRegionMatcher() {
      return OccludedWeatherFrontGeoOverlayItemRegionMatcherImpl.INSTANCE;
    }

    @Override
    GeoOverlayItemDrawer getDrawer() {
      return OccludedWeatherFrontGeoOverlayItemDrawerImpl.INSTANCE;
    }
  },
  /**
   * Dashed types draw their style through a DashPathEffect with zero phase, whose intervals
   * alternate between drawn and gap lengths. Both token lengths are 0, and the base polyline
   * drawer and matcher are kept.
   */
  TROUGH("(?i)(trough)",
          new DashPathEffect(new float[]{GeoDataModelUtilityStuff.TROUGH_WEATHER_FRONT_FILLED_LINE_SEGMENT_LENGTH,
                  GeoDataModelUtilityStuff.TROUGH_WEATHER_FRONT_TRANSPARENT_SEGMENT_LENGTH}, 0f),
          0d,
          0d) {
    @Override
    int getColor(final Context context) {
      return ContextCompat.getColor(context, R.color.weather_front_trough_color);
    }
  },
  /**
   * The six intervals alternate drawn and gap: a filled segment, a gap, a point, a gap between
   * points, a second point and a final gap. Then the pattern repeats.
   */
  SQUAL_LINE("(?i)(squal\\s*line)",
          new DashPathEffect(new float[]{GeoDataModelUtilityStuff.SQUAL_LINE_WEATHER_FRONT_FILLED_LINE_SEGMENT_LENGTH,
                  GeoDataModelUtilityStuff.SQUAL_LINE_WEATHER_FRONT_TRANSPARENT_LINE_SEGMENT_LENGTH,
                  GeoDataModelUtilityStuff.SQUAL_LINE_WEATHER_FRONT_POINT_LINE_SEGMENT_LENGTH,
                  GeoDataModelUtilityStuff.SQUAL_LINE_WEATHER_FRONT_TRANSPARENT_LINE_BETWEEN_POINTS_SEGMENT_LENGTH,
                  GeoDataModelUtilityStuff.SQUAL_LINE_WEATHER_FRONT_POINT_LINE_SEGMENT_LENGTH,
                  GeoDataModelUtilityStuff.SQUAL_LINE_WEATHER_FRONT_TRANSPARENT_LINE_SEGMENT_LENGTH},
                  0f),
          0d,
          0d) {
    @Override
    int getColor(final Context context) {
      return Color.RED;
    }
  },
  /**
   * Unlike the other token-based fronts, DRY_LINE passes the etalon token length as both
   * arguments, so its additional geometry segment length equals its token length.
   */
  DRY_LINE("(?i)(dry\\s*line)",
          null,
          GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ETALON_TOKEN_LENGTH,
          GeoDataModelUtilityStuff.DEFAULT_WEATHER_FRONT_ETALON_TOKEN_LENGTH) {
    @Override
    int getColor(final Context context) {
      return ContextCompat.getColor(context, R.color.weather_front_dry_line_color);
    }

    @Override
    GeoOverlayItemRegionMatcher getRegionMatcher() {
      return DryLineWeatherFrontGeoOverlayItemRegionMatcherImpl.INSTANCE;
    }

    @Override
    GeoOverlayItemDrawer getDrawer() {
      return DryLineWeatherFrontGeoOverlayItemDrawerImpl.INSTANCE;
    }
  },
  /**
   * No dash effect and zero lengths: apart from its color, TROPICAL_WAVE draws and hit-tests
   * exactly like a plain polyline.
   */
  TROPICAL_WAVE("(?i)(tropical\\s*wave)",
          null,
          0d,
          0d) {
    @Override
    int getColor(final Context context) {
      return ContextCompat.getColor(context, R.color.weather_front_tropical_wave_color);
    }
  },
  /**
   * The null pattern here is why getWeatherFrontTypeForStr skips NONE explicitly.
   */
  NONE(null,
          null,
          0d,
          0d);


  /**
   * Returns the first non-NONE constant, in declaration order, whose pattern matches the whole
   * string. Null, empty or unmatched input gives NONE.
   */
  public static WeatherFrontType getWeatherFrontTypeForStr(final String str) {
    WeatherFrontType result = NONE;
    if (!TextUtils.isEmpty(str)) {
      final WeatherFrontType[] wfTypes = values();
      for (final WeatherFrontType wfType : wfTypes) {
        if (NONE != wfType && str.matches(wfType.mStrPtrn)) {
          result = wfType;
          break;
        }
      }
    }
    return result;
  }

  private final String mStrPtrn;
  /**
   * Null for every constant except TROUGH and SQUAL_LINE.
   */
  private final PathEffect mLineEffect;
  /**
   * Zero for TROUGH, SQUAL_LINE, TROPICAL_WAVE and NONE. All other constants use the default
   * etalon token length.
   */
  private final double mLineTokenEtalonLength;
  private final double mLineTokenAdditionalGeometrySegmentLength;


  WeatherFrontType(final String wfTypeStrPtrn,
                   final PathEffect lineEffect,
                   final double lineTokenEtalonLength,
                   final double lineTokenAdditionalGeometrySegmentLength) {
    mStrPtrn = wfTypeStrPtrn;
    mLineEffect = lineEffect;
    mLineTokenEtalonLength = lineTokenEtalonLength;
    mLineTokenAdditionalGeometrySegmentLength = lineTokenAdditionalGeometrySegmentLength;
  }

  /**
   * Only STATIONARY and NONE inherit this black; every other constant overrides it.
   */
  int getColor(final Context context) {
    return Color.BLACK;
  }

  /**
   * TROUGH, SQUAL_LINE, TROPICAL_WAVE and NONE inherit this matcher and the drawer below; every
   * other constant overrides both.
   */
  GeoOverlayItemRegionMatcher getRegionMatcher() {
    return PolylineGeoOverlayItemRegionMatcherImpl.INSTANCE;
  }

  GeoOverlayItemDrawer getDrawer() {
    return PolylineGeoOverlayItemDrawerImpl.INSTANCE;
  }

  double getLineTokenEtalonLength() {
    return mLineTokenEtalonLength;
  }

  double getLineTokenAdditionalGeometrySegmentLength() {
    return mLineTokenAdditionalGeometrySegmentLength;
  }

  PathEffect getLineEffect() {
    return mLineEffect;
  }


}
