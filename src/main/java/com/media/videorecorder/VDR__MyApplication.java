/*
 * Gives the splash screen's fetched config a second static name. setDataLoadedListener calls the
 * listener at once only if data is already there, and never keeps it.
 */
package com.media.videorecorder;

import android.app.Application;

import java.util.ArrayList;

public class VDR__MyApplication extends Application {

    // The ad config that the splash screen fetched: the very list of VDR_SplashScreen.
    public static ArrayList<AdItem> xnsvideo_data = VDR_SplashScreen.xnsvideo_data;

    public interface DataLoadedListener {
        void onDataLoaded();
    }

    public void setDataLoadedListener(DataLoadedListener listener) {
        if (!xnsvideo_data.isEmpty()) {
            listener.onDataLoaded();
        }
    }
}
