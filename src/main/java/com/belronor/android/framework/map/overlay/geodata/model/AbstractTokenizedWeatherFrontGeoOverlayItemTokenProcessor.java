/*
 * Builds extra symbol geometry for one token of a weather-front polyline. After the
 * subclass-specific doProcessToken, it finds the point at half the token's length and collects a
 * run of polyline points centred on it, spanning up to the extra segment length. It then places
 * two leg points perpendicular to the segment that holds that point. The subclass supplies the
 * size through getTokenAdditionalGeometrySegmentLength and receives the result through
 * processTokenAdditionalGeometry. All scratch points and lists come from the
 * GeoDataModelUtilityStuff pools, and stopProcessing() is polled between steps so that a true
 * result skips the subclass callback.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import android.graphics.PointF;

import com.belronor.android.framework.utils.ServiceUtils;

import java.util.List;

abstract class AbstractTokenizedWeatherFrontGeoOverlayItemTokenProcessor
        implements PolylineGeoOverlayItemTokinizationUtils.PolylineGeoOverlayItemTokenProcessor {

    /**
     * Called first on every token, before any length or stopProcessing check, so it runs even for
     * tokens that get no extra geometry.
     */
    protected abstract void doProcessToken(final List<PointF> pTokenPointsRuntime, final int pTokenIndex);

    /**
     * Read once per token; zero or a negative value turns the extra geometry off for that token.
     */
    protected abstract double getTokenAdditionalGeometrySegmentLength();

    /**
     * Receives the centred run of points, the peak, the two legs and the half segment length as
     * pFrontSymbolWidth; all of these are pooled objects that are reclaimed as soon as this call
     * returns.
     */
    protected abstract void processTokenAdditionalGeometry(final int pTokenIndex, final List<PointF> pTokenPoints
            , final PointF pTokenAdditionalGeometryPointPeak
            , final PointF pTokenAdditionalGeometryPointLeg1, final PointF pTokenAdditionalGeometryPointLeg2
            , final float pFrontSymbolWidth);

    /**
     * Extra geometry is built only when the token length equals the etalon length and the subclass
     * reports a positive segment length. Every pooled point and list taken here is released in the
     * finally block, also on early return, so processTokenAdditionalGeometry must copy anything it
     * keeps.
     */
    @Override
    public final void processToken(final List<PointF> pTokenPointsRuntime, final int pTokenIndex
            , final double pEtalonTokenLength, final double pTokenLength) {
        doProcessToken(pTokenPointsRuntime, pTokenIndex);

        // Fetched before the stopProcessing check and the length test, so it is read even for
        // tokens that are then skipped.
        final double _additionalGeometrySegmentLength = getTokenAdditionalGeometrySegmentLength();

        if (!stopProcessing()) {
            // The lengths are compared with exact double equality, so a token whose length differs
            // from the etalon even slightly gets no extra geometry.
            if ((pEtalonTokenLength == pTokenLength) && (0d < _additionalGeometrySegmentLength)) {
                final PointF _additionalGeometryPeakPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
                final PointF _additionalGeometryLeg1Point = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
                final PointF _additionalGeometryLeg2Point = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();

                final PointF _originPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
                final PointF _normalPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
                final PointF _legOffsetPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();

                // _tokenPoints collects the centred run; _tmpPointsToNotifyPool records every
                // interpolated point taken inside the loops so the finally block can return them
                // to the pool.
                final List<PointF> _tokenPoints = GeoDataModelUtilityStuff.POINT_F_LIST_INSTANCES_POOL.takeInstance();

                final List<PointF> _tmpPointsToNotifyPool = GeoDataModelUtilityStuff.POINT_F_LIST_INSTANCES_POOL.takeInstance();

                try {
                    int _loopIndex = 0;
                    int _nextPointIndex = 0;
                    double _tmpLengthStart = 0d;
                    double _tmpLengthStartOffsetStartDistance = 0d;

                    // The run never exceeds the token: with a segment length of 6 and a token
                    // length of 10 the half length is 3, and with 12 and 10 it is 5.
                    final double _halfSegmentLength = (_additionalGeometrySegmentLength > pTokenLength) ? (pTokenLength / 2d) : (_additionalGeometrySegmentLength / 2d);

                    // Each iteration handles the segment from vertex i to i+1. With fewer than two
                    // points, or if the cumulative length never reaches half of pTokenLength, no
                    // segment is chosen and the subclass still gets _tokenPoints with nothing
                    // added and peak and leg points this method never set.
                    final int _maxLoopIndex = pTokenPointsRuntime.size() - 1;

                    for (_loopIndex = 0; _loopIndex < _maxLoopIndex; _loopIndex++) {
                        if (stopProcessing()) {
                            return;
                        }

                        final PointF _point1 = pTokenPointsRuntime.get(_loopIndex);
                        _nextPointIndex = _loopIndex + 1;
                        final PointF _point2 = pTokenPointsRuntime.get(_nextPointIndex);

                        // _tmpLengthStart is the cumulative path length from the first vertex to
                        // _point2.
                        _tmpLengthStart += ServiceUtils.calculateSegmentLength(_point1, _point2);

                        boolean _writeFlag = false;

                        if (!stopProcessing()) {
                            // The peak falls exactly on _point2 when the cumulative length equals
                            // half the token length.
                            if (_tmpLengthStart == (pTokenLength / 2d)) {
                                _writeFlag = true;
                                _additionalGeometryPeakPoint.set(_point2);
                            }
                        }

                        if (!(stopProcessing())) {
                            if (!_writeFlag
                                    && (_tmpLengthStart > (pTokenLength / 2d))) {
                                _writeFlag = true;
                                // Otherwise the first segment that passes the midpoint holds the
                                // peak, and the overshoot is how far before _point2 it lies.
                                // Example: cumulative lengths of 4 then 8 with pTokenLength 10
                                // give an overshoot of 8 - 5 = 3, applied from _point2 at the
                                // angle calculateCos/calculateSin give from _point2 toward
                                // _point1.
                                _tmpLengthStartOffsetStartDistance = _tmpLengthStart - (pTokenLength / 2d);
                                _additionalGeometryPeakPoint.x = ((float) ((_point2.x) + ((_tmpLengthStartOffsetStartDistance) * (ServiceUtils.calculateCos(_point2, _point1)))));
                                _additionalGeometryPeakPoint.y = ((float) ((_point2.y) + ((_tmpLengthStartOffsetStartDistance) * (ServiceUtils.calculateSin(_point2, _point1)))));
                            }
                        }

                        if (stopProcessing() || !_writeFlag) {
                            continue;
                        }

                        // The peak is added as the pooled instance itself, so the run and the peak
                        // argument share one object.
                        _tokenPoints.add(_additionalGeometryPeakPoint);
                        double _tmpLengthStartOffset = 0d;

                        // Walk back from the peak, prepending vertices until the path from the
                        // peak reaches _halfSegmentLength. The last point is interpolated on its
                        // segment so the path measures exactly _halfSegmentLength. If the polyline
                        // start comes first, the run stays shorter.
                        for (int _tmpStartOffsetIndex = _loopIndex; _tmpStartOffsetIndex >= 0; _tmpStartOffsetIndex--) {
                            if (stopProcessing()) {
                                return;
                            }

                            // Each step measures from the current front of the run, which is the
                            // peak on the first pass, so _tmpLengthStartOffset is the path length
                            // back from the peak.
                            final PointF _startOffsetPoint = _tokenPoints.get(0);
                            final PointF _point = pTokenPointsRuntime.get(_tmpStartOffsetIndex);
                            _tmpLengthStartOffset += ServiceUtils.calculateSegmentLength(_point, _startOffsetPoint);

                            boolean _tmpStartOffsetProcessedFlag = false;
                            final double _tmpLengthStartOffsetDifference = _tmpLengthStartOffset - _halfSegmentLength;

                            if (!stopProcessing()) {
                                // An exact match adds the caller's vertex itself and ends the
                                // walk.
                                if (0d == _tmpLengthStartOffsetDifference) {
                                    _tmpStartOffsetProcessedFlag = true;
                                    _tokenPoints.add(0, _point);
                                }
                            }

                            if (!_tmpStartOffsetProcessedFlag) {
                                if (stopProcessing()) {
                                    _tokenPoints.add(0, _point);
                                } else if (0d < _tmpLengthStartOffsetDifference) {
                                    _tmpStartOffsetProcessedFlag = true;
                                    // Interpolated end points are fresh pool instances, so they
                                    // are listed in _tmpPointsToNotifyPool for release; copied
                                    // vertices belong to the caller's list and are not released
                                    // here.
                                    final PointF _tmpPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
                                    _tmpPoint.x = ((float) ((_point.x) + ((_tmpLengthStartOffsetDifference) * (ServiceUtils.calculateCos(_point, _startOffsetPoint)))));
                                    _tmpPoint.y = ((float) ((_point.y) + ((_tmpLengthStartOffsetDifference) * (ServiceUtils.calculateSin(_point, _startOffsetPoint)))));
                                    _tokenPoints.add(0, _tmpPoint);
                                    _tmpPointsToNotifyPool.add(_tmpPoint);
                                } else {
                                    _tokenPoints.add(0, _point);
                                }
                            }

                            if (_tmpStartOffsetProcessedFlag) {
                                break;
                            }
                        }

                        double _tmpLengthEndOffset = 0d;

                        // Same walk forward from the peak, appending points until
                        // _halfSegmentLength is covered or the polyline ends.
                        for (int _tmpEndOffsetIndex = _nextPointIndex; _tmpEndOffsetIndex < pTokenPointsRuntime.size(); _tmpEndOffsetIndex++) {
                            if (stopProcessing()) {
                                return;
                            }

                            // Measured from the current end of the run, so the first step goes
                            // from the peak to _point2.
                            final PointF _endOffsetPoint = _tokenPoints.get(_tokenPoints.size() - 1);
                            final PointF _point = pTokenPointsRuntime.get(_tmpEndOffsetIndex);
                            _tmpLengthEndOffset += ServiceUtils.calculateSegmentLength(_endOffsetPoint, _point);

                            boolean _writeEndOffsetFlag = false;
                            final double _tmpLengthEndOffsetDifference = _tmpLengthEndOffset - _halfSegmentLength;

                            if (!stopProcessing()) {
                                if (0d == _tmpLengthEndOffsetDifference) {
                                    _writeEndOffsetFlag = true;
                                    _tokenPoints.add(_point);
                                }
                            }

                            if (!stopProcessing()) {
                                if (!_writeEndOffsetFlag) {
                                    if (0d < _tmpLengthEndOffsetDifference) {
                                        _writeEndOffsetFlag = true;
                                        final PointF _tmpPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
                                        _tmpPoint.x = ((float) ((_point.x) + ((_tmpLengthEndOffsetDifference) * (ServiceUtils.calculateCos(_point, _endOffsetPoint)))));
                                        _tmpPoint.y = ((float) ((_point.y) + ((_tmpLengthEndOffsetDifference) * (ServiceUtils.calculateSin(_point, _endOffsetPoint)))));
                                        _tokenPoints.add(_tmpPoint);
                                        _tmpPointsToNotifyPool.add(_tmpPoint);
                                    }
                                }
                            }

                            // Vertices that fall short of the half length are appended, and the
                            // walk moves on to the next one.
                            if (!stopProcessing()) {
                                if (!_writeEndOffsetFlag) {
                                    _tokenPoints.add(_point);
                                }
                            }

                            if (_writeEndOffsetFlag) {
                                break;
                            }
                        }

                        // The normal comes from the segment that contains the peak, not from the
                        // ends of the run, so the legs stand square to the polyline at the
                        // midpoint.
                        final double _tmpPeakDX = _point2.x - _point1.x;
                        final double _tmpPeakDY = _point2.y - _point1.y;

                        if (stopProcessing()) {
                            return;
                        }

                        // perpendicular of the middle segment, normalized by its length
                        _normalPoint.x = ((float) (-_tmpPeakDY));
                        _normalPoint.y = ((float) _tmpPeakDX);
                        // The length is measured from _originPoint, which this method never
                        // writes, so normalising relies on that pooled point lying at the origin.
                        final double _normalLength = ServiceUtils.calculateSegmentLength(_originPoint, _normalPoint);
                        _normalPoint.x = ((float) ((_normalPoint.x) / (_normalLength)));
                        _normalPoint.y = ((float) ((_normalPoint.y) / (_normalLength)));

                        if (!stopProcessing()) {
                            // Scaling the unit normal by _halfSegmentLength places each leg
                            // _halfSegmentLength from the peak, on opposite sides of the segment.
                            _legOffsetPoint.x = ((float) ((_normalPoint.x) * (_halfSegmentLength)));
                            _legOffsetPoint.y = ((float) ((_normalPoint.y) * (_halfSegmentLength)));

                            // Example: a segment running along +x gives a normal of (0, 1), so
                            // with a half length of 3 and a peak at (5, 0), Leg1 is (5, -3) and
                            // Leg2 is (5, 3).
                            _additionalGeometryLeg1Point.x = -(_legOffsetPoint.x) + (_additionalGeometryPeakPoint.x);
                            _additionalGeometryLeg1Point.y = -(_legOffsetPoint.y) + (_additionalGeometryPeakPoint.y);

                            _additionalGeometryLeg2Point.x = (_legOffsetPoint.x) + (_additionalGeometryPeakPoint.x);
                            _additionalGeometryLeg2Point.y = (_legOffsetPoint.y) + (_additionalGeometryPeakPoint.y);
                        } else {
                            return;
                        }
                        // Only the first segment that reaches the midpoint is used; the outer loop
                        // ends here.
                        break;
                    }

                    if (!(stopProcessing())) {
                        // The legs are passed crosswise: Leg2, on the positive-normal side, goes
                        // in as pTokenAdditionalGeometryPointLeg1, and Leg1 goes in as
                        // pTokenAdditionalGeometryPointLeg2.
                        processTokenAdditionalGeometry(pTokenIndex, _tokenPoints, _additionalGeometryPeakPoint
                                , _additionalGeometryLeg2Point, _additionalGeometryLeg1Point, ((float) (_halfSegmentLength)));
                    }
                } finally {
                    // _originPoint is released here too, although the method only reads it.
                    GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(_additionalGeometryPeakPoint);
                    GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(_additionalGeometryLeg1Point);
                    GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(_additionalGeometryLeg2Point);
                    GeoDataModelUtilityStuff.POINT_F_LIST_INSTANCES_POOL.notifyInstanceNotInUse(_tokenPoints);
                    GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(_normalPoint);
                    GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(_legOffsetPoint);
                    GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(_originPoint);
                    for (final PointF _tmpPointToNotifyPool : _tmpPointsToNotifyPool) {
                        GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(_tmpPointToNotifyPool);
                    }
                    GeoDataModelUtilityStuff.POINT_F_LIST_INSTANCES_POOL.notifyInstanceNotInUse(_tmpPointsToNotifyPool);
                }
            }
        }
    }
}
