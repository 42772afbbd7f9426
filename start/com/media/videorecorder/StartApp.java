/*
 * Runs as a Robolectric test in native graphics mode, so drawing the top activity's window into a
 * bitmap gives real pixels that can then be written out as a PNG file.
 */
package com.media.videorecorder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The app's start (README): the ad-service stand-in serves stubs/adservice, the launcher activity starts
// with the permissions granted, the screens that open are printed, and the one where the app rests is
// saved as target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.serve(new File("stubs/adservice"));
        AppHost host = AppHost.launch(true);
        host.rest(8000);
        Activity screen = host.top();
        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; if the view has not been laid out, its
        // width or height is zero and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("rests on " + screen.getClass().getSimpleName() + "; saved " + png);
    }
}
