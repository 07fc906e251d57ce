/*
 * Creates one processor per draw or hit test. process reads the front type, builds a line paint
 * from it and feeds the item's projected polyline through the tokenizer at the type's etalon
 * length. Exactly one of mCanvas and mScreenRegion is set, and that choice governs every later
 * callback: with a canvas each token's line and symbol are drawn, and without one each is tested,
 * with mMatch recording the outcome. stopProcessing returns mMatch, so a hit ends the walk early,
 * while drawing keeps mMatch false and covers every token.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belronor.android.framework.map.overlay.WSIMapProjection;

import java.util.List;

/**
 * Walks a weather front token by token at its type's etalon length: draws each token and its
 * symbol on a canvas or, given a screen region instead, stops at the first token or symbol that
 * touches it.
 */
final class WeatherFrontGeoOverlayItemTokenProcessorImpl extends AbstractTokenizedWeatherFrontGeoOverlayItemTokenProcessor {

    /**
     * The symbol that a front puts on each full token, written once for its drawer and matcher.
     */
    interface FrontSymbol {
        /**
         * Adds the token's symbol to the path; returns whether the symbol is filled.
         */
        boolean addSymbol(Path path, int tokenIndex, List<PointF> tokenPoints, PointF peak, PointF leg1, PointF leg2,
                          float width);
    }

    private final Canvas mCanvas;
    private final RectF mScreenRegion;
    /**
     * Shared by the lines and the symbols. processTokenAdditionalGeometry switches its style for
     * each symbol and then switches it back.
     */
    private final Paint mPaint;
    private final FrontSymbol mSymbol;
    /**
     * Length of the stretch around a token's middle that a symbol spans. In the tokenization test,
     * 20 gives the part from 10 to 30 px along a 40 px token.
     */
    private final double mSymbolSegmentLength;
    private boolean mMatch;

    private WeatherFrontGeoOverlayItemTokenProcessorImpl(final Canvas canvas, final RectF screenRegion,
                                                         final WeatherFrontType type, final double scaleFactor,
                                                         final Context context, final FrontSymbol symbol) {
        mCanvas = canvas;
        mScreenRegion = screenRegion;
        mPaint = PolylineGeoOverlayItemDrawerImpl.createLinePaint(type, scaleFactor, context);
        mSymbol = symbol;
        mSymbolSegmentLength = type.getLineTokenAdditionalGeometrySegmentLength();
    }

    static void draw(final Canvas canvas, final GeoOverlayItem geoOverlayItem, final WSIMapProjection projection,
                     final double scaleFactor, final Context context, final FrontSymbol symbol) {
        process(canvas, null, geoOverlayItem, projection, scaleFactor, context, symbol);
    }

    static boolean isMatch(final GeoOverlayItem geoOverlayItem, final RectF screenRegion,
                           final WSIMapProjection projection, final double scaleFactor, final Context context,
                           final FrontSymbol symbol) {
        return process(null, screenRegion, geoOverlayItem, projection, scaleFactor, context, symbol).mMatch;
    }

    private static WeatherFrontGeoOverlayItemTokenProcessorImpl process(final Canvas canvas, final RectF screenRegion,
            final GeoOverlayItem geoOverlayItem, final WSIMapProjection projection, final double scaleFactor,
            final Context context, final FrontSymbol symbol) {
        final WeatherFrontType type = geoOverlayItem.getGeoObject().asPolylineGeoObject().getWeatherFrontType();
        final WeatherFrontGeoOverlayItemTokenProcessorImpl processor =
                new WeatherFrontGeoOverlayItemTokenProcessorImpl(canvas, screenRegion, type, scaleFactor, context, symbol);
        // Throws ClassCastException for any item that is not a PolylineGeoOverlayItem.
        PolylineGeoOverlayItemTokinizationUtils.tokenizePolylineGeoOverlayItem((PolylineGeoOverlayItem) geoOverlayItem,
                projection, type.getLineTokenEtalonLength(), processor);
        return processor;
    }

    /**
     * A triangle on the token's middle part with its apex at the leg.
     */
    static void addTriangle(final Path path, final List<PointF> tokenPoints, final PointF apex) {
        // The path follows the token's points in order, goes to the apex and closes back to the
        // first point. The triangle's base therefore follows any bend in the token, and
        // tokenPoints needs at least one point.
        path.moveTo(tokenPoints.get(0).x, tokenPoints.get(0).y);
        for (final PointF point : tokenPoints.subList(1, tokenPoints.size())) {
            path.lineTo(point.x, point.y);
        }
        path.lineTo(apex.x, apex.y);
        path.close();
    }

    /**
     * A half circle around the peak that bulges towards the leg.
     */
    static void addSemicircle(final Path path, final PointF peak, final PointF leg, final float radius) {
        // This is the angle from peak to leg in degrees, with y pointing down as on screen. For
        // example, peak (15,5) and leg (25,5) give 0, so the arc runs from -90 through 0 to 90,
        // the half facing the leg. The radius is the symbol width passed in.
        final float angle = (float) Math.toDegrees(Math.atan2(leg.y - peak.y, leg.x - peak.x));
        path.addArc(peak.x - radius, peak.y - radius, peak.x + radius, peak.y + radius, angle - 90f, 180f);
    }

    @Override
    protected void doProcessToken(final List<PointF> pTokenPointsRuntime, final int pTokenIndex) {
        if (mCanvas != null) {
            mCanvas.drawPath(PolylineGeoOverlayItemDrawerImpl.toPath(pTokenPointsRuntime), mPaint);
        } else {
            mMatch = PolylineGeoOverlayItemRegionMatcherImpl.touches(pTokenPointsRuntime, mScreenRegion);
        }
    }

    @Override
    protected double getTokenAdditionalGeometrySegmentLength() {
        return mSymbolSegmentLength;
    }

    @Override
    protected void processTokenAdditionalGeometry(final int pTokenIndex, final List<PointF> pTokenPoints,
            final PointF pTokenAdditionalGeometryPointPeak, final PointF pTokenAdditionalGeometryPointLeg1,
            final PointF pTokenAdditionalGeometryPointLeg2, final float pFrontSymbolWidth) {
        final Path path = new Path();
        final boolean filled = mSymbol.addSymbol(path, pTokenIndex, pTokenPoints, pTokenAdditionalGeometryPointPeak,
                pTokenAdditionalGeometryPointLeg1, pTokenAdditionalGeometryPointLeg2, pFrontSymbolWidth);
        if (mCanvas != null) {
            // FILL_AND_STROKE fills the shape's interior, while STROKE would leave only its
            // outline.
            mPaint.setStyle(filled ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            mCanvas.drawPath(path, mPaint);
            // Put back because the next token's line is drawn with this same paint.
            mPaint.setStyle(Paint.Style.STROKE);
        } else {
            final RectF bounds = new RectF();
            // The bounding box of the symbol path is what gets tested. A region inside that box
            // but beside a semicircle's curve still matches.
            path.computeBounds(bounds, true);
            mMatch = RectF.intersects(bounds, mScreenRegion);
        }
    }

    @Override
    public boolean stopProcessing() {
        return mMatch;
    }
}
