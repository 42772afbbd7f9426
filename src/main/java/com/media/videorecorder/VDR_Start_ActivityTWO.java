package com.media.videorecorder;

import android.app.Activity;

// Opens after tap to start; no line of the app says what it holds.
public class VDR_Start_ActivityTWO extends Activity {
}
