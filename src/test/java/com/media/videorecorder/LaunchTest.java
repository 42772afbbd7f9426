/*
 * Tests the path from launch to the start screen: the splash ad under each config, the timer path
 * without one, a refused permission, an unparsable config body and launch on API 21. Each test
 * starts a new AppHost, which clears what an earlier launch fetched.
 */
package com.media.videorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class LaunchTest extends AppTest {

    @Test
    public void launchShowsSplashAdThenStartScreenWithServedConfig() {
        host = AppHost.launch(true);
        host.await(VDR_Start_Activity.class);

        assertTrue(dialogTexts().contains("Showing Ad"));
        assertEquals("admob", VDR__MyApplication.xnsvideo_data.get(0).check_ad);
        assertEquals("ca-app-pub-test/inter", AdConfig.ADMOB_INTER_AD);
        assertTrue(AdConfig.ADMOB_FETCH_IDS);
        // Only the start screen is left open, so the splash screen has finished.
        assertEquals(1, host.screens.size());
    }

    @Test
    public void fbSplashAdShowsThenStartScreen() throws Exception {
        config("splashmode", "fb");
        AppHost.launch(true).await(VDR_Start_Activity.class);

        assertTrue(dialogTexts().contains("Ad Loading..."));
    }

    @Test
    public void withoutSplashAdStartScreenOpensAfterTimer() throws Exception {
        config("splashflag", false);
        long launched = System.currentTimeMillis();
        AppHost.launch(true).await(VDR_Start_Activity.class);

        // Wall-clock time works here because AppHost's looper clock follows the wall clock.
        assertTrue(System.currentTimeMillis() - launched >= 7000);
        assertFalse(dialogTexts().contains("Showing Ad"));
    }

    @Test
    public void refusedPermissionClosesSplash() {
        host = AppHost.launch(false);
        host.until(() -> host.screens.isEmpty());

        // Refusing the permission closes the app and leaves the config list empty.
        assertTrue(VDR__MyApplication.xnsvideo_data.isEmpty());
    }

    @Test
    public void errorBodyOpensStartScreenOnceWithEmptyConfig() throws Exception {
        write("adconfig.json", "Database unavailable");
        long launched = System.currentTimeMillis();
        host = AppHost.launch(true);
        host.await(VDR_Start_Activity.class);

        assertEquals("", VDR__MyApplication.xnsvideo_data.get(0).check_ad);
        assertFalse(AdConfig.ADMOB_FETCH_IDS);
        // Waiting past 7.5 seconds gives any second, timer-driven opening time to happen, so the
        // size check catches a duplicate start screen.
        host.until(() -> System.currentTimeMillis() - launched > 7500);
        assertEquals(1, host.screens.size());
    }

    @Test
    public void launchOnApi21ReachesStartScreen() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        try {
            AppHost.launch(true).await(VDR_Start_Activity.class);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
