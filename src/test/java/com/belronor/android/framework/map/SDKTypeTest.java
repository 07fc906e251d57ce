/*
 * Checks that keys outside the known set, including null, fall back to the undefined configuration
 * with weather, traffic and smart radar data all turned off.
 */
package com.belronor.android.framework.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDKTypeTest {

    @Test
    public void keyThatIsNoneOfTheFiveGivesUndefinedConfigWithEveryFeatureOff() {
        // The stored Base64 text itself is no key: keys are compared decoded.
        for (final String key : new String[]{"0000-unknown", null, "N0I0OTY2REUtOTM2Ri00QTg4LUJENDUtOTVGREE2OTc3NjZG"}) {
            // null must be handled like any other unknown key rather than throwing.
            final SDKType type = SDKType.getTypeFromKey(key);
            assertEquals("undefined_sdk_map_config.xml", type.getMapConfigFileName());
            assertFalse(type.isWeatherDataEnabled());
            assertFalse(type.isTrafficDataEnabled());
            assertFalse(type.isSmartRadarEnabled());
        }
    }
}
