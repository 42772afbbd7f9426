/*
 * Tests the exit screen reached by pressing back on the start screen: what it shows, the report of
 * a click on a promoted app, its own fetch when no apps were kept, and its Yes and No buttons.
 * exitScreen waits for the screen and for its background tasks before a test looks at it.
 */
package com.media.videorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

public class ExitTest extends AppTest {

    VDR_AdViewExit exitScreen() {
        startScreen().onBackPressed();
        VDR_AdViewExit exit = host.await(VDR_AdViewExit.class);
        host.awaitBackground();
        return exit;
    }

    @Test
    public void exitShowsKeptAppsAndNativeAdAndReportsClick() {
        VDR_AdViewExit exit = exitScreen();
        RecyclerView grid = exit.findViewById(R.id.ad_exit_recycle_view);
        host.until(() -> exit.findViewById(R.id.native_ad_title) != null);

        // 13 items here, against 12 on the start screen in StartScreenTest from the same
        // apps.json.
        assertEquals(13, grid.getAdapter().getItemCount());
        assertEquals("Test advertiser fb-test-exit-native", ((TextView) exit.findViewById(R.id.native_ad_title)).getText().toString());

        grid.getChildAt(0).performClick();
        host.awaitBackground();
        // The click is counted under "2" here, while StartScreenTest counts a start-screen click
        // under "1".
        assertEquals(1, server.clicks("com.media.videorecorder", "com.example.photoeditor", "2"));
        assertEquals("market://details?id=com.example.photoeditor", host.outside.get(0).getDataString());
    }

    @Test
    public void exitFetchesAppsWhenNoneKept() throws Exception {
        // apps.json is emptied before launch and restored once the start screen has loaded, so the
        // exit screen has apps only if it fetches them itself.
        write("apps.json", "[]");
        VDR_Start_Activity start = startScreen();
        Files.copy(new File(STUBS, "apps.json").toPath(), new File(data, "apps.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
        start.onBackPressed();
        VDR_AdViewExit exit = host.await(VDR_AdViewExit.class);
        host.awaitBackground();

        assertEquals(13, ((RecyclerView) exit.findViewById(R.id.ad_exit_recycle_view)).getAdapter().getItemCount());
    }

    @Test
    public void admobNativeAdShowsOnExit() throws Exception {
        config("nativeadmode", "admob");
        VDR_TemplateView template = exitScreen().findViewById(R.id.my_template);

        assertEquals(View.VISIBLE, template.getVisibility());
        assertTrue(texts(template).contains("Test ad ca-app-pub-test/native"));
    }

    @Test
    public void noReturnsToStartScreenAndBackDoesNothing() {
        VDR_AdViewExit exit = exitScreen();
        // Back on the exit screen must neither finish it nor start any screen.
        exit.onBackPressed();
        host.step();
        assertFalse(exit.isFinishing());
        assertNull(shadowOf(host.app).peekNextStartedActivity());

        exit.findViewById(R.id.btnno).performClick();
        Intent start = shadowOf(host.app).peekNextStartedActivity();
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks that flag alone, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        host.await(VDR_Start_Activity.class);
    }

    @Test
    public void yesShowsFbExitAdThenThankYouAndAppCloses() {
        yesShowsExitAdThenThankYouAndAppCloses();
    }

    @Test
    public void yesShowsAdmobExitAdThenThankYouAndAppCloses() throws Exception {
        config("exityesmode", "admob");
        yesShowsExitAdThenThankYouAndAppCloses();
    }

    void yesShowsExitAdThenThankYouAndAppCloses() {
        exitScreen().findViewById(R.id.btnyes).performClick();
        // No screen starts at once: the exit ad comes first, and the thank-you screen opens only
        // after it.
        assertNull(shadowOf(host.app).peekNextStartedActivity());

        host.await(VDR_ThankyouActivity.class);
        // The thank-you screen's delayed finishAffinity then empties the task.
        host.until(() -> host.screens.isEmpty());
        assertEquals(VDR_Start_Activity.ACTION_CLOSE, shadowOf(host.app).getBroadcastIntents().get(0).getAction());
    }
}
