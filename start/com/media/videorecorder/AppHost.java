// The device that Robolectric stands in for: it starts the app's launcher activity, answers its
// permission requests as a user would, opens each screen of the app from the intent that started it,
// ends the screens that the app finishes, and prints each screen's name. Time runs on as it does on a
// device: the main looper's clock follows the wall clock.
package com.media.videorecorder;

import static org.robolectric.Shadows.shadowOf;

import adservice.AdServiceServer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

public class AppHost {

    /**
     * Each step sleeps this long and then advances the main looper by the same amount, so looper
     * time keeps pace with real time; 50 steps move both by one second.
     */
    private static final long STEP_MILLIS = 20;
    /**
     * One server for the whole JVM; serve ignores its argument once this is set.
     */
    static AdServiceServer server;
    /**
     * The host of the latest launch, whose screens TaskShadow finishes.
     */
    private static AppHost current;

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Open screens in start order with the last on top; a screen is removed only in step, once it
     * is finishing.
     */
    final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    // Intents for other apps (the store, the browser), in the order they were sent; the permission
    // dialog's are answered from the request that the screen made.
    final List<Intent> outside = new ArrayList<>();
    private final boolean grantPermissions;
    /**
     * Identity-based, so each request is answered once even though getLastRequestedPermission
     * keeps returning it on later steps.
     */
    private final Set<ShadowActivity.PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Wall-clock time of the last screen opened or removed, which rest measures from.
     */
    private long lastChange;

    private AppHost(boolean grantPermissions) {
        this.grantPermissions = grantPermissions;
    }

    // Serves the ad service's data from dataDir, at the address that adservice.host names.
    static AdServiceServer serve(File dataDir) throws IOException {
        if (server == null) {
            server = new AdServiceServer(dataDir);
            System.setProperty("adservice.host", server.start());
        }
        return server;
    }

    static AppHost launch(boolean grantPermissions) {
        // A new process: nothing fetched or kept yet.
        VDR_SplashScreen.xnsvideo_data.clear();
        AdConfig.ADMOB_FETCH_IDS = false;
        VDR_Start_Activity.AdItem.arrAdDataStart = new ArrayList<>();
        VDR_Start_Activity.AdItem.arrAdDataExit = new ArrayList<>();
        VDR_Start_Activity.AdItem.arrAdDataInterstitial = new ArrayList<>();
        current = new AppHost(grantPermissions);
        // Opens the launcher activity as a device would; later screens open in step from the
        // intents the app starts.
        current.open(current.app.getPackageManager().getLaunchIntentForPackage(current.app.getPackageName()));
        return current;
    }

    Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    <T extends Activity> T await(Class<T> screen) {
        until(() -> screen.isInstance(top()));
        return screen.cast(top());
    }

    void until(BooleanSupplier condition) {
        // Gives up after 20 seconds of wall time and names the top screen in the error.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out on " + (top() == null ? "no screen" : top().getClass().getSimpleName()));
            }
            step();
        }
    }

    // Waits until the app's AsyncTasks sent so far have run, results included.
    void awaitBackground() {
        boolean[] done = {false};
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this marker runs only after every
        // task queued before it. The final step lets their onPostExecute posts run on the main
        // looper.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done[0] = true);
        until(() -> done[0]);
        step();
    }

    // Follows the app until no screen opens or closes for quietMillis.
    void rest(long quietMillis) {
        // Any screen change during the wait moves lastChange and restarts the quiet period.
        while (System.currentTimeMillis() - lastChange < quietMillis) {
            step();
        }
    }

    void step() {
        try {
            Thread.sleep(STEP_MILLIS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            // Permissions are answered before started intents are drained, so a screen that the
            // grant handler starts is opened in the same step.
            ShadowActivity.PermissionsRequest request = shadowOf(screen.get()).getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (grantPermissions) {
                    // Granting through the shadow makes later checkSelfPermission calls report
                    // granted, matching the results passed to the screen.
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                }
                screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
        }
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            // An explicit intent for this package opens a screen. An implicit intent, or one for
            // another package, goes to outside unless it is the permission dialog.
            if (started.getComponent() != null && app.getPackageName().equals(started.getComponent().getPackageName())) {
                open(started);
            } else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                outside.add(started);
            }
        }
        // Removal comes after opening, so a screen that starts the next one and finishes in the
        // same callback hands over within one step.
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                // Runs the rest of the lifecycle so the app's onPause, onStop and onDestroy run.
                screen.pause().stop().destroy();
                screens.remove(screen);
                lastChange = System.currentTimeMillis();
            }
        }
    }

    private void open(Intent intent) {
        try {
            // The class is loaded from the component name, so a failed lookup fails the test with
            // an AssertionError.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("screen: " + screen.getSimpleName());
            // setup() drives create, start, post-create, resume and visible before the screen is
            // added.
            screens.add(Robolectric.buildActivity(screen, intent).setup());
            lastChange = System.currentTimeMillis();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    // The app's screens share one task: finishAffinity() finishes them all, as on a device.
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {

        @Implementation
        protected void finishAffinity() {
            // Only finish() is called here; a later step destroys and removes each screen.
            for (ActivityController<? extends Activity> screen : current.screens) {
                screen.get().finish();
            }
        }
    }
}
