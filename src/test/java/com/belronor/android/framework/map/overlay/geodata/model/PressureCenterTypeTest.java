/*
 * Checks that PressureCenterType.getPressureCenterTypeForStr matches type names regardless of case
 * and returns NONE for any other text. It also checks that LOW's initPaint sets the paint color
 * from a resource and derives the text size from the scale argument.
 */
package com.belronor.android.framework.map.overlay.geodata.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PressureCenterTypeTest {

    @Test
    public void textGivesTypeAndLowPaintsInItsResourceColor() {
        assertSame(PressureCenterType.LOW, PressureCenterType.getPressureCenterTypeForStr("Low"));
        assertSame(PressureCenterType.HIGH, PressureCenterType.getPressureCenterTypeForStr("HIGH"));
        assertSame(PressureCenterType.NONE, PressureCenterType.getPressureCenterTypeForStr("low pressure"));

        final Paint paint = new Paint();
        PressureCenterType.LOW.initPaint(paint, 1.5d, RuntimeEnvironment.getApplication());
        // 0xFFD00000 is the opaque value that LOW's color resource resolves to under Robolectric.
        assertEquals(0xFFD00000, paint.getColor());
        assertEquals(36f, paint.getTextSize(), 0f);
    }
}
