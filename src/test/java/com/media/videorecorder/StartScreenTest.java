/*
 * Tests the start screen once AppTest.startScreen has shown it: its ad container, promoted-app
 * grid and native ad, tap to start with and without an interstitial, the offline toast, a
 * promoted-app click and the back key. Tests that need a different config change it before
 * launching.
 */
package com.media.videorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

public class StartScreenTest extends AppTest {

    @Test
    public void startScreenShowsPromotedAppsAndNativeAdAndReportsDownload() {
        VDR_Start_Activity start = startScreen();
        RecyclerView grid = start.findViewById(R.id.ad_recycle_view);
        // The native ad's title view appears only after the ad loads, so the test waits for it
        // before any check.
        host.until(() -> start.findViewById(R.id.native_ad_title) != null);

        // The adView container holds exactly one child view.
        assertEquals(1, ((ViewGroup) start.findViewById(R.id.adView)).getChildCount());
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Photo Editor", ((TextView) grid.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        // server.downloads counts exactly one request from this package.
        assertEquals(1, server.downloads("com.media.videorecorder"));
        assertEquals("Test advertiser fb-test-start-native", ((TextView) start.findViewById(R.id.native_ad_title)).getText().toString());
        // Granted because AppHost answered the launch request with grantPermissions true.
        assertEquals(PackageManager.PERMISSION_GRANTED, start.checkSelfPermission(Manifest.permission.CAMERA));
    }

    @Test
    public void admobNativeAdShowsInTemplate() throws Exception {
        config("nativeadmode", "admob");
        VDR_Start_Activity start = startScreen();
        VDR_TemplateView template = start.findViewById(R.id.my_mid_template);

        assertEquals(View.VISIBLE, template.getVisibility());
        assertTrue(texts(template).contains("Test ad ca-app-pub-test/native"));
    }

    @Test
    public void tapToStartShowsAdmobInterstitialThenScreenTwo() {
        tapToStartShowsAdThenScreenTwo();
    }

    @Test
    public void tapToStartShowsFbInterstitialThenScreenTwo() throws Exception {
        config("taptostartmode", "fb");
        tapToStartShowsAdThenScreenTwo();
    }

    void tapToStartShowsAdThenScreenTwo() {
        startScreen().findViewById(R.id.lin_start).performClick();

        // Nothing starts at once: the interstitial shows first, and screen two opens only after
        // it.
        assertNull(shadowOf(host.app).peekNextStartedActivity());
        host.await(VDR_Start_ActivityTWO.class);
    }

    @Test
    public void tapToStartWithoutAdOpensScreenTwoAtOnce() throws Exception {
        config("taptostartflag", false);
        startScreen().findViewById(R.id.lin_start).performClick();

        // With the flag off, the intent is already queued right after the click.
        assertNotNull(shadowOf(host.app).peekNextStartedActivity());
        host.await(VDR_Start_ActivityTWO.class);
    }

    @Test
    public void withoutNetworkStartAndYesOnlyToast() {
        VDR_Start_Activity start = startScreen();
        // A null active network makes the app see no connection from here on.
        shadowOf((ConnectivityManager) start.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        start.findViewById(R.id.lin_start).performClick();
        assertEquals("Connect Internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host.app).peekNextStartedActivity());

        start.onBackPressed();
        host.await(VDR_AdViewExit.class).findViewById(R.id.btnyes).performClick();
        // Two toasts, one for Start and one for Yes, and neither tap starts a screen.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(host.app).peekNextStartedActivity());
    }

    @Test
    public void offlineWhenScreensOpenThenStartAndYesSkipAdmobAds() throws Exception {
        config("exityesmode", "admob");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        // Offline while each screen is created and online when its button is tapped, so no ad was
        // loaded at creation, yet Start and Yes must still move on to the next screen.
        network.setActiveNetworkInfo(null);
        VDR_Start_Activity start = startScreen();
        network.setActiveNetworkInfo(online);
        start.findViewById(R.id.lin_start).performClick();
        host.await(VDR_Start_ActivityTWO.class);

        network.setActiveNetworkInfo(null);
        start.onBackPressed();
        VDR_AdViewExit exit = host.await(VDR_AdViewExit.class);
        network.setActiveNetworkInfo(online);
        exit.findViewById(R.id.btnyes).performClick();
        host.await(VDR_ThankyouActivity.class);
    }

    @Test
    public void promotedAppClickReportsItAndOpensStorePageElseWebPage() {
        RecyclerView grid = startScreen().findViewById(R.id.ad_recycle_view);
        grid.getChildAt(0).performClick();
        host.awaitBackground();

        assertEquals(1, server.clicks("com.media.videorecorder", "com.example.photoeditor", "1"));
        // outside collects intents for other apps in order, so index 0 is the first one sent.
        assertEquals("market://details?id=com.example.photoeditor", host.outside.get(0).getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.musicplayer"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities(true), startActivity throws ActivityNotFoundException for any
        // intent that nothing resolves, such as the store intent. Only this web intent has a
        // resolver, so the app must fall back to it.
        shadowOf(host.app).checkActivities(true);
        grid.getChildAt(1).performClick();
        host.awaitBackground();

        assertEquals(web.getData(), host.outside.get(1).getData());
    }

    @Test
    public void backOpensExitScreen() {
        // Back opens the exit screen instead of finishing the start screen.
        startScreen().onBackPressed();

        host.await(VDR_AdViewExit.class);
    }
}
