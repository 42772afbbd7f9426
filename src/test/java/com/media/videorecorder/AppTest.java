/*
 * Base for the app's Robolectric tests. Before each test it makes sure a single server serves a
 * temporary data directory. It then overwrites that directory's adconfig.json and apps.json from
 * STUBS, so every test starts from the same data, which a test may rewrite through config or write
 * before launching.
 */
package com.media.videorecorder;

import adservice.AdServiceServer;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The app against the ad-service stand-in, which serves a copy of stubs/adservice that a test may change.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final File STUBS = new File("stubs/adservice");
    static File data;
    static AdServiceServer server;
    AppHost host;

    @Before
    public void serveStubData() throws Exception {
        // data is static, so the temporary directory and server are made once per JVM and reused
        // by later tests; only the two files are reset each time.
        if (data == null) {
            data = Files.createTempDirectory("adservice").toFile();
            server = AppHost.serve(data);
        }
        for (String name : new String[] {"adconfig.json", "apps.json"}) {
            Files.copy(new File(STUBS, name).toPath(), new File(data, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // Launches the app and waits until the start screen has shown what it fetched.
    VDR_Start_Activity startScreen() {
        host = AppHost.launch(true);
        VDR_Start_Activity start = host.await(VDR_Start_Activity.class);
        // Waiting for background tasks makes sure the fetched lists are on screen, not only that
        // the activity exists.
        host.awaitBackground();
        return start;
    }

    static void config(String field, Object value) throws Exception {
        // Reads the current file so that several config calls in one test add up. The value goes
        // under the app's package key, so config("splashflag", false) sets that entry's splashflag
        // to false.
        JSONObject configs = new JSONObject(new String(Files.readAllBytes(new File(data, "adconfig.json").toPath()), StandardCharsets.UTF_8));
        configs.getJSONObject("com.media.videorecorder").put(field, value);
        write("adconfig.json", configs.toString());
    }

    static void write(String name, String text) throws Exception {
        Files.write(new File(data, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            texts.addAll(texts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    /**
     * Depth-first with the parent before its children, so texts come in view-tree order; TextView
     * subclasses such as Button count too.
     */
    static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
