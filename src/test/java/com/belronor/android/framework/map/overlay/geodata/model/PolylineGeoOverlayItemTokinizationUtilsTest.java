/*
 * Drives the tokenizer with a recorder that subclasses the front token processor. The recorder
 * keeps copies of every token, its actual length and any symbol geometry. The tests use these to
 * check how a projected polyline is cut into 40 px tokens and where a 20 px symbol sits on a full
 * one.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.belronor.android.framework.map.overlay.WSIMapProjection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PolylineGeoOverlayItemTokinizationUtilsTest extends MapProjectionTestBase {

    /**
     * Keeps copies of each token's points and lengths, and of each symbol's geometry.
     */
    private static class Recorder extends AbstractTokenizedWeatherFrontGeoOverlayItemTokenProcessor {
        final List<List<PointF>> mTokens = new ArrayList<>();
        final List<Double> mLengths = new ArrayList<>();
        /**
         * A flat list: the token part's points, then peak, leg1, leg2, and one PointF packing
         * width and index, for example (10, 3).
         */
        final List<PointF> mSymbol = new ArrayList<>();

        @Override
        protected void doProcessToken(final List<PointF> points, final int index) {
            // Copies are kept so later changes to the passed objects cannot alter what was
            // recorded.
            mTokens.add(copy(points));
        }

        @Override
        protected double getTokenAdditionalGeometrySegmentLength() {
            return 20d;
        }

        @Override
        protected void processTokenAdditionalGeometry(final int index, final List<PointF> points, final PointF peak,
                                                      final PointF leg1, final PointF leg2, final float width) {
            mSymbol.addAll(copy(points));
            mSymbol.addAll(copy(Arrays.asList(peak, leg1, leg2, new PointF(width, index))));
        }

        @Override
        public boolean stopProcessing() {
            return false;
        }

        private static List<PointF> copy(final List<PointF> points) {
            final List<PointF> copies = new ArrayList<>();
            for (final PointF point : points) {
                copies.add(new PointF(point.x, point.y));
            }
            return copies;
        }

        void tokenize(final WSIMapProjection projection, final LatLng... points) {
            // Etalon length is 40. COLD only fills the polyline object; the recorder supplies its
            // own symbol segment length of 20.
            PolylineGeoOverlayItemTokinizationUtils.tokenizePolylineGeoOverlayItem(new PolylineGeoOverlayItem(
                    new PolylineGeoObject(Arrays.asList(points), WeatherFrontType.COLD)), projection, 40d,
                    new PolylineGeoOverlayItemTokinizationUtils.PolylineGeoOverlayItemTokenProcessor() {
                        @Override
                        public void processToken(final List<PointF> tokenPoints, final int tokenIndex,
                                                 final double tokenLength, final double actualTokenLength) {
                            // Token indices must arrive consecutively from 0.
                            assertEquals(mTokens.size(), tokenIndex);
                            mLengths.add(actualTokenLength);
                            // The base class's processToken then calls doProcessToken and, for a
                            // full token, processTokenAdditionalGeometry.
                            Recorder.this.processToken(tokenPoints, tokenIndex, tokenLength, actualTokenLength);
                        }

                        @Override
                        public boolean stopProcessing() {
                            return false;
                        }
                    });
        }
    }

    private static void assertPoints(final List<PointF> actual, final float... xy) {
        assertEquals(xy.length / 2, actual.size());
        for (int i = 0; i < actual.size(); i++) {
            assertEquals(xy[2 * i], actual.get(i).x, 1e-3f);
            assertEquals(xy[2 * i + 1], actual.get(i).y, 1e-3f);
        }
    }

    @Test
    public void lineIsCutIntoJoinedTokensOfEtalonLengthAndAShortLastOne() {
        // x 50, 90 (exactly one token on) and 350 on the equator: 300 px.
        final Recorder recorder = new Recorder();
        recorder.tokenize(mProjection, new LatLng(0, -15), new LatLng(0, -11), new LatLng(0, 15));
        // 300 px in all: seven full 40 px tokens make 280, leaving a last token of 20 px. The
        // joint at x 90 falls exactly on a token end.
        assertEquals(Arrays.asList(40d, 40d, 40d, 40d, 40d, 40d, 40d, 20d), recorder.mLengths);
        float x = 50f;
        for (final List<PointF> token : recorder.mTokens) {
            assertEquals(x, token.get(0).x, 1e-3f);
            // Each token starts where the previous one ended, and the last is cut at the line's
            // end, x 350.
            x = Math.min(x + 40f, 350f);
            assertEquals(x, token.get(token.size() - 1).x, 1e-3f);
        }
    }

    @Test
    public void fewerThanTwoPointsGiveNoToken() {
        final Recorder recorder = new Recorder();
        // A single point has no segment to cut.
        recorder.tokenize(mProjection, new LatLng(0, -15));
        assertTrue(recorder.mTokens.isEmpty());
    }

    @Test
    public void symbolSitsOnTheFullTokensMiddleAcrossABend() {
        final Recorder recorder = new Recorder();
        // Path 40 long: the middle lies 5 px down the second segment.
        recorder.processToken(Arrays.asList(new PointF(0, 0), new PointF(15, 0), new PointF(15, 25)), 3, 40d, 40d);
        // Token part (10,0)..(15,15) through the bend, peak (15,5), legs 10 px across, width 10.
        assertPoints(recorder.mSymbol, 10, 0, 15, 0, 15, 5, 15, 15, 15, 5, 5, 5, 25, 5, 10, 3);

        recorder.mSymbol.clear();
        recorder.processToken(Arrays.asList(new PointF(0, 0), new PointF(20, 0)), 4, 40d, 20d);
        // An actual length of 20 against an etalon length of 40 marks a short token, which gets no
        // symbol.
        assertTrue(recorder.mSymbol.isEmpty());
    }
}
