package com.belronor.android.framework.map.overlay.geodata.model;

import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.WSIMapProjection;
import com.belronor.android.framework.utils.ServiceUtils;

import java.util.List;

class PolylineGeoOverlayItemTokinizationUtils {

    interface PolylineGeoOverlayItemTokenProcessor {
        void processToken(List<PointF> tokenPoints, int tokenIndex, double etalonTokenLength, double actualTokenLength);

        boolean stopProcessing();
    }

    private PolylineGeoOverlayItemTokinizationUtils() {
        //hide constructor
    }

    /**
     * Convert polyline to list of points in pixels according to provided projection.
     * Convert polyline geo overlay item in set of tokens.
     *
     * @param geoOverlayItem                       PolylineGeoOverlayItem for tokenizing
     * @param projection                           WSIMapProjection
     * @param tokenLength                          to tokenize item on tokens with same tokenLength
     * @param polylineGeoOverlayItemTokenProcessor receives each token and may stop the processing
     */
    static void tokenizePolylineGeoOverlayItem(final PolylineGeoOverlayItem geoOverlayItem,
                                               final WSIMapProjection projection, final double tokenLength, final PolylineGeoOverlayItemTokenProcessor polylineGeoOverlayItemTokenProcessor) {
        // Nothing is done if the processor already wants to stop or the projection has been
        // released.
        if (polylineGeoOverlayItemTokenProcessor.stopProcessing() || projection.isReleased()) {
            return;
        }
        // Copy of the last token's crisping point. It becomes the first point of the next token,
        // so consecutive tokens share their joining point. It is released in the outer finally if
        // no token took it.
        PointF nextTokenStartPoint = null;
        final List<LatLng> points = geoOverlayItem.getGeoObject().asPolylineGeoObject().getPoints();
        final int pointsCount = points.size();
        // At least two points are needed to form a segment.
        if (pointsCount < 2) { // nonsense variant, just return
            return;
        }
        int tokenIndex = 0;
        try {
            // i is not advanced in the header. It moves forward only when a vertex is fully used,
            // so a vertex that was cut by a crisping point is projected again for the next token.
            for (int i = 0; i < pointsCount && !polylineGeoOverlayItemTokenProcessor.stopProcessing();
                 ) {
                double subPartLength = 0;// accumulated length of the token
                // Set once the token reached tokenLength or ran out of points.
                boolean tokenComplete = false;
                final List<PointF> tokenPoints = GeoDataModelUtilityStuff.POINT_F_LIST_INSTANCES_POOL.takeInstance();
                try {
                    while (!tokenComplete && !polylineGeoOverlayItemTokenProcessor.stopProcessing()) {
                        // Start the token at the point where the previous one was cut.
                        if (nextTokenStartPoint != null) {
                            tokenPoints.add(nextTokenStartPoint);
                            nextTokenStartPoint = null;
                        }
                        final PointF prevPoint = (!tokenPoints.isEmpty() ? tokenPoints
                                .get(tokenPoints.size() - 1) : null);
                        final LatLng geoPoint = points.get(i);
                        PointF currPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
                        projection.toOnScreenCoordinates(geoPoint, currPoint);
                        try {
                            // The first point of a token only opens it. No length is added yet.
                            if (prevPoint == null && !polylineGeoOverlayItemTokenProcessor.stopProcessing()) {
                                tokenPoints.add(currPoint);
                                currPoint = null;
                                i++;
                            } else if (!polylineGeoOverlayItemTokenProcessor.stopProcessing()) {
                                subPartLength += ServiceUtils.calculateSegmentLength(prevPoint, currPoint);
                                final double deltaLength = subPartLength - tokenLength;
                                // An exact match ends the token on the vertex itself, with no
                                // crisping point. The next token starts again from that vertex
                                // unless it is the last one.
                                final boolean deltaEqualsZero = (0 == deltaLength);
                                if (deltaEqualsZero && !polylineGeoOverlayItemTokenProcessor.stopProcessing()) {
                                    tokenPoints.add(currPoint);
                                    currPoint = null;
                                    tokenComplete = true;
                                    if (i == pointsCount - 1) {
                                        i++;
                                    }
                                } else {
                                    // The segment overshoots tokenLength by deltaLength. A point
                                    // is placed deltaLength from currPoint along the direction
                                    // from calculateCos/calculateSin, so the token ends at exactly
                                    // tokenLength. For example, with tokenLength 10 and one 25 px
                                    // segment, the tokens are 10, 10 and 5 px long.
                                    if (0 < deltaLength && !polylineGeoOverlayItemTokenProcessor.stopProcessing()) {
                                        // crisping point
                                        final PointF newCrispingPoint = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
                                        newCrispingPoint.x = (float) (currPoint.x + deltaLength
                                                * ServiceUtils.calculateCos(currPoint, prevPoint));
                                        newCrispingPoint.y = (float) (currPoint.y + deltaLength
                                                * ServiceUtils.calculateSin(currPoint, prevPoint));
                                        // A separate instance is needed because every point in
                                        // tokenPoints goes back to the pool once this token is
                                        // processed. The next token therefore cannot reuse
                                        // newCrispingPoint.
                                        final PointF copy = GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.takeInstance();
                                        try {
                                            copy.set(newCrispingPoint);
                                            tokenPoints.add(newCrispingPoint);
                                            subPartLength = tokenLength;
                                            nextTokenStartPoint = copy;
                                        } catch (Throwable t) {
                                            // nextTokenStartPoint still receives the copy, so the
                                            // outer finally returns it to the pool if the add fails.
                                            nextTokenStartPoint = copy;
                                            throw t;
                                        }
                                        tokenComplete = true;
                                    } else if (!polylineGeoOverlayItemTokenProcessor.stopProcessing()) {
                                        tokenPoints.add(currPoint);
                                        currPoint = null;
                                        // The last vertex ends the final token, which may be
                                        // shorter than tokenLength. subPartLength then holds its
                                        // real length.
                                        if (++i == pointsCount) {
                                            tokenComplete = true;
                                        }
                                    }
                                }
                            }

                        } finally {
                            // points that were not added to the token are returned to the pool
                            if (currPoint != null) {
                                GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(currPoint);
                            }
                        }

                    }
                    // The last argument is the token's actual length. It equals tokenLength except
                    // for a final short token. The processor must not keep the list or its points:
                    // both go back to the pools right after this call.
                    polylineGeoOverlayItemTokenProcessor.processToken(tokenPoints, tokenIndex, tokenLength, subPartLength);
                    if (polylineGeoOverlayItemTokenProcessor.stopProcessing()) {
                        return;
                    }
                    tokenIndex++;

                } finally {
                    // Every point in the token, including the crisping point, is owned by the list
                    // and released here.
                    for (PointF pointF : tokenPoints) {
                        GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(pointF);
                    }
                    GeoDataModelUtilityStuff.POINT_F_LIST_INSTANCES_POOL.notifyInstanceNotInUse(tokenPoints);
                }

            }

        } finally {
            if (nextTokenStartPoint != null) {
                GeoDataModelUtilityStuff.POINT_F_INSTANCES_POOL.notifyInstanceNotInUse(nextTokenStartPoint);
            }

        }
    }


}
