/*
 * Checks that WeatherFrontType.getWeatherFrontTypeForStr maps feed text to a front type. It also
 * checks that each type carries its own color, line effect, token lengths, drawer and region
 * matcher. A Robolectric application context resolves the color.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherFrontTypeTest {

    @Test
    public void feedTextGivesTypeWithItsStyle() {
        final WeatherFrontType cold = WeatherFrontType.getWeatherFrontTypeForStr("Cold Front");
        assertSame(WeatherFrontType.COLD, cold);
        assertEquals(Color.BLUE, cold.getColor(RuntimeEnvironment.getApplication()));
        // COLD has no path effect, so its line is solid, and it uses the cold-front drawer and
        // matcher rather than the plain polyline ones.
        assertNull(cold.getLineEffect());
        assertEquals(40d, cold.getLineTokenEtalonLength(), 0d);
        assertEquals(20d, cold.getLineTokenAdditionalGeometrySegmentLength(), 0d);
        assertSame(ColdWeatherFrontGeoOverlayItemDrawerImpl.INSTANCE, cold.getDrawer());
        assertSame(ColdWeatherFrontGeoOverlayItemRegionMatcherImpl.INSTANCE, cold.getRegionMatcher());

        // Lowercase text still matches. The squall line is dashed, has zero token length, and
        // falls back to the plain polyline drawer and matcher.
        final WeatherFrontType squal = WeatherFrontType.getWeatherFrontTypeForStr("squal line");
        assertSame(WeatherFrontType.SQUAL_LINE, squal);
        assertTrue(squal.getLineEffect() instanceof DashPathEffect);
        assertEquals(0d, squal.getLineTokenEtalonLength(), 0d);
        assertSame(PolylineGeoOverlayItemDrawerImpl.INSTANCE, squal.getDrawer());
        assertSame(PolylineGeoOverlayItemRegionMatcherImpl.INSTANCE, squal.getRegionMatcher());

        // Unrecognized text and null both give NONE instead of throwing.
        assertSame(WeatherFrontType.NONE, WeatherFrontType.getWeatherFrontTypeForStr("fog"));
        assertSame(WeatherFrontType.NONE, WeatherFrontType.getWeatherFrontTypeForStr(null));
    }
}
