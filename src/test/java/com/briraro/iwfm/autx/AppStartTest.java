/*
 * Launches the main activity and sends a 45 percent discharging battery broadcast. It then checks
 * the application class, the home tab's percent and remaining-time text, the selected first page,
 * and that the three tab views exist.
 */
package com.briraro.iwfm.autx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.BatteryManager;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

    @Test
    public void launchedAppShowsBatteryOnHomeTabWithThreeTabs() {
        launch();
        battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        assertTrue(app instanceof com.briraro.iwfm.autx.app.MyApplication);
        assertEquals("45", text(main.getWindow().getDecorView(), R.id.tvBatteryPercent));
        assertTrue(text(main.getWindow().getDecorView(), R.id.tvUseTime).startsWith("可用"));
        assertEquals(0, main.viewPager.getCurrentItem());
        assertNotNull(main.findViewById(R.id.flMainTab));
        assertNotNull(main.findViewById(R.id.flModeTab));
        assertNotNull(main.findViewById(R.id.flSettingTab));

    }
}
