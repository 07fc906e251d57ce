/*
 * Enumerates pressure center kinds, each tied to a case-insensitive name pattern, a one-letter
 * label and a color resource. getPressureCenterTypeForStr maps a string to a type and falls back
 * to NONE. initPaint prepares a Paint for the label. LOW and HIGH run the shared base setup first
 * and then set their own color on top.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.belronor.android.framework.R;

public enum PressureCenterType {
  /**
   * String.matches needs the whole string to match, so "Low" or "LOW" maps here but "low pressure"
   * does not.
   */
  LOW("(?i)(low)", "L", R.color.pressure_center_low_type_color) {
    @Override
    public void initPaint(final Paint paint, final double scaleFactor, final Context context) {
      super.initPaint(paint, scaleFactor, context);
      paint.setColor(ContextCompat.getColor(context, getColorResId()));
    }
  },
  HIGH("(?i)(high)", "H", R.color.pressure_center_high_type_color) {
    @Override
    public void initPaint(final Paint paint, final double scaleFactor, final Context context) {
      super.initPaint(paint, scaleFactor, context);
      paint.setColor(ContextCompat.getColor(context, getColorResId()));
    }
  },
  /**
   * NONE has no pattern, label or color and keeps the base initPaint, so its -1 color id is never
   * looked up.
   */
  NONE(null, null, -1);
  /**
   * Returns the first non-NONE constant, in declaration order, whose pattern matches the entire
   * string. Null, empty or unmatched input gives NONE. NONE is skipped because matches with its
   * null pattern would throw.
   */
  public static PressureCenterType getPressureCenterTypeForStr(final String str) {
    PressureCenterType result = NONE;
    if (!TextUtils.isEmpty(str)) {
      final PressureCenterType[] pressureCenterTypes = values();
      for (final PressureCenterType pressureCenterType : pressureCenterTypes) {
        if (NONE != pressureCenterType && str.matches(pressureCenterType.mStrPtrn)) {
          result = pressureCenterType;
          break;
        }
      }
    }
    return result;
  }

  private final String mStrPtrn;
  private final int mColorResId;
  private final String mText;


  PressureCenterType(final String pressureCenterTypeStrPtrn, final String text, final int colorResId) {
    mStrPtrn = pressureCenterTypeStrPtrn;
    mColorResId = colorResId;
    mText = text;
  }

  public int getColorResId() {
    return mColorResId;
  }

  public String getText() {
    return mText;
  }

  /**
   * Sets the shared label style. Text size, shadow radius and shadow offset each come from
   * dimension resources multiplied by scaleFactor, and the same offset is used for x and y. For
   * example, a 10 px size with scaleFactor 1.5 becomes 15. The color is left to the overriding
   * constants.
   */
  void initPaint(final Paint paint, final double scaleFactor, final Context context) {
    paint.setAntiAlias(true);
    paint.setDither(true);
    final Resources res = context.getResources();
    final int shadowDelta = res.getDimensionPixelSize(R.dimen.pressure_center_overlay_text_shadow_delta);
    final int shadowRadius = res.getDimensionPixelSize(R.dimen.pressure_center_overlay_text_shadow_radius);
    final int shadowColor = ContextCompat.getColor(context, R.color.pressure_center_overlay_text_shadow_color);
    paint.setTextSize(applyScaleFactor(scaleFactor,
            res.getDimensionPixelSize(R.dimen.pressure_center_overlay_text_size)));
    paint.setShadowLayer(applyScaleFactor(scaleFactor, shadowRadius), applyScaleFactor(scaleFactor, shadowDelta),
            applyScaleFactor(scaleFactor, shadowDelta), shadowColor);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
  }

  private static float applyScaleFactor(final double scaleFactor, final float value) {
    return (float) (value * scaleFactor);
  }

}
