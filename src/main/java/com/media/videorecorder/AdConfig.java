/*
 * Process-wide mutable ad settings held in static fields and shared by every screen without
 * locking; AppHost.launch resets ADMOB_FETCH_IDS to false to mimic a fresh process.
 */
package com.media.videorecorder;

// Ad ids that the splash screen takes from the ad config; every ad path is gated on isActive_adMob.
public class AdConfig {

    public static boolean isActive_adMob = true;
    public static boolean ADMOB_FETCH_IDS = false;

    public static String ADMOB_INTER_AD = "";
    public static String ADMOB_BANNER_AD = "";
    public static String ADMOB_NATIVE_AD = "";
    public static String ADMOB_APP_ID = "";
    public static String MOREAPPS = "";
    public static String PRIVACY_POLICY = "";
}
