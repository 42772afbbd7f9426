/*
 * Shows a full-screen splash that, once storage and audio permissions are granted, downloads an ad
 * configuration and then either shows one splash interstitial or moves straight on to
 * VDR_Start_Activity. onCreate, or onRequestPermissionsResult, starts both fetchAdConfig and a
 * 7-second fallback timer, and the two race to decide navigation. The server reply fills the
 * shared static list xnsvideo_data and AdConfig; when a splash ad is configured, the reply cancels
 * the timer and hands off to the AdMob or Facebook interstitial path. Every exit (ad closed, ad
 * error, network failure or timer expiry) starts VDR_Start_Activity without animation and finishes
 * this screen, and isTimerStarted stops the reply handlers from navigating a second time once the
 * timer has fired.
 */
package com.media.videorecorder;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VDR_SplashScreen extends AppCompatActivity {

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so results for any
     * other request code are ignored.
     */
    private final static int PERMISSION_REQUEST_CODE = 1;
    private Activity activity;
    private Context mContext;

    /**
     * Static, so it outlives this activity and other screens can read the config. Every read here
     * takes get(0), so the list must hold at least one entry before any ad path runs. Each handler
     * that fills it clears it first, so entries do not pile up across launches.
     */
    public static ArrayList<AdItem> xnsvideo_data = new ArrayList<AdItem>();

    /**
     * A single client instance sends the one config POST made by fetchAdConfig.
     */
    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    /**
     * These fields and the mode and flag fields below are overwritten for each parsed entry, so
     * after the loop they hold the last entry's values. The navigation decisions read the first
     * entry through xnsvideo_data instead.
     */
    String check_ad;
    int success = 0;
    boolean check_localad;
    private ProgressDialog progressDialog;
    private InterstitialAd interstitialAd;

    /**
     * Set to true on the Timer thread when the fallback fires and read by the reply handlers,
     * which is why it is volatile. When it is true, those handlers skip their own navigation so
     * the start screen is not launched twice.
     */
    volatile boolean isTimerStarted;
    /**
     * Fallback timer created by startSplashTimer and null until then. The reply handlers cancel
     * and purge it once they take over navigation.
     */
    private Timer tm;

    /**
     * Overlay shown for 2 seconds between an AdMob interstitial loading and being shown.
     */
    KProgressHUD hud;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    String nativeadmode,banneradmode,splashmode,taptostartmode,taptostarttwomode,starttwoshowingmode,listvdoshowingmode,audvidclickmode,exityesmode;
    boolean nativeadflag,banneradflag,splashflag,taptostartflag,taptostarttwoflag,starttwoshowingflag,listvdoshowingflag,audvidclickflag,exityesflag;

    /**
     * Builds the AdMob splash interstitial from the first config entry and attaches a listener, so
     * that closing the ad or failing to load it moves on to VDR_Start_Activity. It is only called
     * after the fallback timer has been cancelled, so this listener is what navigates. Any
     * exception thrown here, for example from get(0) on an empty list, is caught and ignored.
     */
    private void initAdMobInterstitial() {
        try{
            // The SDK is initialised with the app ID taken from the server reply, not a built-in
            // value.
            MobileAds.initialize(this, xnsvideo_data.get(0).admob_appid);
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            // When AdConfig.isActive_adMob is false, no ad unit is set, nothing is loaded and no
            // listener is attached.
            if (AdConfig.isActive_adMob) {
                mInterstitialAd.setAdUnitId(xnsvideo_data.get(0).admob_interid);
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Both check_localad branches pick the same start screen, so the flag does
                        // not change where this path goes.
                        Intent i = null;
                        if (xnsvideo_data.get(0).check_localad) {
                             i = new Intent(VDR_SplashScreen.this, VDR_Start_Activity.class);

                        } else {
                             i = new Intent(VDR_SplashScreen.this, VDR_Start_Activity.class);

                        }
                        // NO_ANIMATION makes the switch from splash to start screen instant.
                        // finish() removes the splash from the back stack, so pressing Back does
                        // not return to it.
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Intent i = null;
                        if (xnsvideo_data.get(0).check_localad) {
                             i = new Intent(VDR_SplashScreen.this, VDR_Start_Activity.class);

                        } else {
                             i = new Intent(VDR_SplashScreen.this, VDR_Start_Activity.class);
                        }
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();

                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdLoaded() {
                        // Show a progress overlay, then the ad after a short delay

                        hud = KProgressHUD.create(VDR_SplashScreen.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setLabel("Showing Ad")
                                .setCancellable(false);

                        // The ad is not shown at once; a non-cancellable "Showing Ad" overlay is
                        // kept visible first.
                        hud.show();

                        // The Handler is created on the main thread, so HideHudTask runs there
                        // 2000 ms later. It dismisses the overlay before calling show(), so the
                        // overlay does not cover the ad.
                        new Handler().postDelayed(new HideHudTask(), 2000);
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    // An inner runnable, so it can reach both hud and mInterstitialAd of the
                    // enclosing activity.
                    class HideHudTask implements Runnable {

                        @Override
                        public void run() {

                            hud.dismiss();
                            mInterstitialAd.show();

                        }
                    }
                });
            }
        }catch (Exception e){}
    }

    // True when all of the needed permissions are granted
    private boolean hasPermissions() {
        int writePermissionCheck = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermissionCheck = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        int recordPermissionCheck = ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
        // Returns true only when write storage, read storage and record audio are all granted. A
        // single denial makes onCreate request all three again.
        return (writePermissionCheck == PackageManager.PERMISSION_GRANTED && readPermissionCheck == PackageManager.PERMISSION_GRANTED&& recordPermissionCheck == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Posts the package name to the config endpoint and, when the asynchronous reply arrives,
     * replaces xnsvideo_data and picks the splash ad path. It must run after onCreate sets
     * mContext. It runs alongside the 7-second timer started right after it.
     */
    private void fetchAdConfig() {
        RequestParams requestParams = new RequestParams();
        // The package name is the only parameter sent, so it is what selects the configuration on
        // the server side.
        requestParams.put("packagename", mContext.getPackageName());

        // The host comes from the adservice.host system property when that is set, and from the
        // fixed default otherwise. The request is sent over plain HTTP.
        client_snaptube.post("http://" + System.getProperty("adservice.host", "203.0.113.10") + "/config/adconfig.php", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                // Fall back to an empty config and continue to the start screen
                AdItem item = new AdItem();
                // On failure the handler builds one entry with empty IDs and every flag set to
                // true. This keeps later get(0) reads supplied with an element. Because check_ad
                // and every mode are empty strings, no equals("admob") or equals("fb") test on
                // this entry is true.
                item.setCheck_localad(true);
                item.setCheck_ad("");
                item.setAdmob_interid("");
                item.setAdmob_appid("");
                item.setAdmob_bannerid("");
                item.setAdmob_nativeid("");

                item.setNativeadmode("");
                item.setNativeadflag(true);
                item.setFb_startadnative1("");
                item.setFb_exitnativead("");

                item.setBanneradmode("");
                item.setBanneradflag(true);
                item.setFb_startbanner("");
                item.setFb_inappbanner("");

                item.setSplashmode("");
                item.setSplashflag(true);
                item.setFb_splash_inter("");
                item.setTaptostartmode("");

                item.setTaptostartflag(true);
                item.setFb_taptostartinter("");
                item.setStarttwoshowingmode("");

                item.setStarttwoshowingflag(true);
                item.setFb_starttwoshowinginter("");
                item.setTaptostarttwomode("");

                item.setTaptostarttwoflag(true);
                item.setFb_taptostarttwointer("");
                item.setListvdoshowingmode("");
                item.setListvdoshowingflag(true);
                item.setFb_listvdoshowinginter("");
                item.setAudvidclickmode("");

                item.setAudvidclickflag(true);
                item.setFb_audvidclickinter("");
                item.setExityesmode("");

                item.setExityesflag(true);
                item.setFb_exityesinter("");
                item.setMoreapps("");

                item.setPrivacypolicy("");


                // Clearing before adding leaves the list holding exactly this one fallback entry.
                xnsvideo_data.clear();
                xnsvideo_data.add(item);

                // Cancelling the timer stops it from also launching the start screen, and purge
                // drops the cancelled task from its queue.
                if (tm != null) {
                    tm.cancel();
                    tm.purge();
                }

                // If the timer has already fired, it has already navigated, so this branch does
                // nothing.
                if (!isTimerStarted) {
                    Intent i = new Intent(VDR_SplashScreen.this, VDR_Start_Activity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                    finish();
                }

                // The failure body is logged only after the screen switch has been requested.
                Log.e("Response : ", responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                Log.e("Response : ", response.toString());

                try {
                    // Builds a separate JSONObject from the reply's text. A missing key or a wrong
                    // type anywhere below throws JSONException, which is caught at the end and
                    // leaves the timer to navigate.
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));
                    success = jsonObject.getInt("success");
                    // Any value other than 1 leaves xnsvideo_data untouched and the timer running,
                    // so the start screen opens after 7 seconds.
                    if (success == 1) {

                        // The list is cleared only after success is confirmed, so a rejected reply
                        // keeps any earlier entries.
                        xnsvideo_data.clear();
                        JSONArray jarr = jsonObject.getJSONArray("data");
                        // Each array element becomes one AdItem, appended in order. Index 0 is the
                        // entry that the splash logic and AdConfig use.
                        for (int i = 0; i < jarr.length(); i++) {

                            JSONObject objJson = jarr.getJSONObject(i);
                            Log.i("ARRAY : ", "" + objJson);

                            check_localad = objJson.getBoolean("check_localad");
                            check_ad = objJson.getString("check_ad");

                            String admob_appid = objJson.getString("admob_appid");
                            String admob_interid = objJson.getString("admob_interid");
                            String admob_bannerid = objJson.getString("admob_bannerid");
                            String admob_nativeid = objJson.getString("admob_nativeid");
                            nativeadmode = objJson.getString("nativeadmode");
                            nativeadflag = objJson.getBoolean("nativeadflag");
                            String fb_startadnative1 = objJson.getString("fb_startadnative1");
                            String fb_exitnativead = objJson.getString("fb_exitnativead");

                            banneradmode = objJson.getString("banneradmode");
                            banneradflag = objJson.getBoolean("banneradflag");
                            String fb_startbanner = objJson.getString("fb_startbanner");
                            String fb_inappbanner = objJson.getString("fb_inappbanner");

                            splashmode = objJson.getString("splashmode");
                            splashflag = objJson.getBoolean("splashflag");
                            String fb_splash_inter = objJson.getString("fb_splash_inter");

                            taptostartmode = objJson.getString("taptostartmode");
                            taptostartflag = objJson.getBoolean("taptostartflag");
                            String fb_taptostartinter = objJson.getString("fb_taptostartinter");

                            taptostarttwomode = objJson.getString("taptostarttwomode");
                            taptostarttwoflag = objJson.getBoolean("taptostarttwoflag");
                            String fb_taptostarttwointer = objJson.getString("fb_taptostarttwointer");

                            starttwoshowingmode = objJson.getString("starttwoshowingmode");
                            starttwoshowingflag = objJson.getBoolean("starttwoshowingflag");
                            String fb_starttwoshowinginter = objJson.getString("fb_starttwoshowinginter");

                            listvdoshowingmode = objJson.getString("listvdoshowingmode");
                            listvdoshowingflag = objJson.getBoolean("listvdoshowingflag");
                            String fb_listvdoshowinginter = objJson.getString("fb_listvdoshowinginter");

                            audvidclickmode = objJson.getString("audvidclickmode");
                            audvidclickflag = objJson.getBoolean("audvidclickflag");
                            String fb_audvidclickinter = objJson.getString("fb_audvidclickinter");

                            exityesmode = objJson.getString("exityesmode");
                            exityesflag = objJson.getBoolean("exityesflag");
                            String fb_exityesinter = objJson.getString("fb_exityesinter");

                            String moreapps = objJson.getString("moreapps");
                            String privacypolicy = objJson.getString("privacypolicy");


                            AdItem item = new AdItem();
                            item.setCheck_localad(check_localad);
                            item.setCheck_ad(check_ad);
                            item.setAdmob_interid(admob_interid);
                            item.setAdmob_appid(admob_appid);
                            item.setAdmob_bannerid(admob_bannerid);
                            item.setAdmob_nativeid(admob_nativeid);

                            item.setNativeadmode(nativeadmode);
                            item.setNativeadflag(nativeadflag);
                            item.setFb_startadnative1(fb_startadnative1);
                            item.setFb_exitnativead(fb_exitnativead);

                            item.setBanneradmode(banneradmode);
                            item.setBanneradflag(banneradflag);
                            item.setFb_startbanner(fb_startbanner);
                            item.setFb_inappbanner(fb_inappbanner);

                            item.setSplashmode(splashmode);
                            item.setSplashflag(splashflag);
                            item.setFb_splash_inter(fb_splash_inter);

                            item.setTaptostartmode(taptostartmode);
                            item.setTaptostartflag(taptostartflag);
                            item.setFb_taptostartinter(fb_taptostartinter);

                            item.setStarttwoshowingmode(starttwoshowingmode);
                            item.setStarttwoshowingflag(starttwoshowingflag);
                            item.setFb_starttwoshowinginter(fb_starttwoshowinginter);

                            item.setTaptostarttwomode(taptostarttwomode);
                            item.setTaptostarttwoflag(taptostarttwoflag);
                            item.setFb_taptostarttwointer(fb_taptostarttwointer);

                            item.setListvdoshowingmode(listvdoshowingmode);
                            item.setListvdoshowingflag(listvdoshowingflag);
                            item.setFb_listvdoshowinginter(fb_listvdoshowinginter);

                            item.setAudvidclickmode(audvidclickmode);
                            item.setAudvidclickflag(audvidclickflag);
                            item.setFb_audvidclickinter(fb_audvidclickinter);

                            item.setExityesmode(exityesmode);
                            item.setExityesflag(exityesflag);
                            item.setFb_exityesinter(fb_exityesinter);

                            item.setMoreapps(moreapps);
                            item.setPrivacypolicy(privacypolicy);

                            // Only the first entry publishes its AdMob IDs, more-apps value and
                            // privacy policy to the static AdConfig fields and sets
                            // ADMOB_FETCH_IDS. Later entries are kept only in the list.
                            if (i == 0){

                                AdConfig.ADMOB_INTER_AD = admob_interid;
                                AdConfig.ADMOB_BANNER_AD = admob_bannerid;
                                AdConfig.ADMOB_NATIVE_AD = admob_nativeid;
                                AdConfig.ADMOB_APP_ID = admob_appid;
                                AdConfig.MOREAPPS = moreapps;
                                AdConfig.PRIVACY_POLICY = privacypolicy;
                                AdConfig.ADMOB_FETCH_IDS = true;
                            }

                            xnsvideo_data.add(item);
                        }

                        // The decision uses the first entry. For example, check_ad "admob" with
                        // splashflag true and splashmode "fb" cancels the timer and calls
                        // showFbInterstitial. If splashflag is false, or the mode matches neither
                        // string, nothing happens here and the timer opens the start screen after
                        // 7 seconds.
                        if (xnsvideo_data.get(0).check_ad.equals("admob")) {
                            if (xnsvideo_data.get(0).splashflag) {

                                if (xnsvideo_data.get(0).splashmode.equals("fb")){

                                    if (tm != null) {
                                        tm.cancel();
                                        tm.purge();
                                    }

                                    // Covers the case where the timer fired before this reply
                                    // arrived; no ad is loaded then.
                                    if (!isTimerStarted) {

                                        showFbInterstitial();
                                    }

                                }else if (xnsvideo_data.get(0).splashmode.equals("admob")){

                                    if (tm != null) {
                                        tm.cancel();
                                        tm.purge();
                                    }

                                    if (!isTimerStarted) {

                                        initAdMobInterstitial();
                                    }

                                }

                            }
                        } else if (xnsvideo_data.get(0).check_ad.equals("fb")) {
                            // For check_ad "fb" the same two splash modes are handled with two
                            // separate ifs rather than else-if. Since splashmode can equal only
                            // one of the two strings, at most one path runs.
                            if (xnsvideo_data.get(0).splashflag){

                                if (xnsvideo_data.get(0).splashmode.equals("admob")){

                                    if (tm != null) {
                                        tm.cancel();
                                        tm.purge();
                                    }

                                    if (!isTimerStarted) {

                                        initAdMobInterstitial();
                                    }

                                }

                                if (xnsvideo_data.get(0).splashmode.equals("fb")){

                                    if (tm != null) {
                                        tm.cancel();
                                        tm.purge();
                                    }

                                    if (!isTimerStarted) {

                                        showFbInterstitial();
                                    }
                                }
                            }
                        }

                    }

                } catch (JSONException e) {
                    // Parse errors are only printed. xnsvideo_data may then be left cleared or
                    // partly filled, and the timer handles navigation.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests all three permissions in this order, and onRequestPermissionsResult reads its
     * result indexes by that same order.
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO},
                PERMISSION_REQUEST_CODE);

    }

    /**
     * Builds the Facebook splash interstitial from the first entry's fb_splash_inter placement and
     * navigates to the start screen when the ad errors or is dismissed. Like
     * initAdMobInterstitial, it is reached only after the fallback timer has been cancelled. It is
     * public but calls get(0), so xnsvideo_data must not be empty.
     */
    public void showFbInterstitial(){

        interstitialAd = new InterstitialAd(getApplicationContext(), VDR_SplashScreen.xnsvideo_data.get(0).fb_splash_inter);

        // Load a new interstitial ad
        interstitialAd.loadAd();

        // Set the listener
        try {
            // Any exception thrown while attaching the listener is only logged.
            interstitialAd.setAdListener(new InterstitialAdListener() {

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                // A load error moves straight on, so a placement with no ad skips the ad instead
                // of holding the splash screen.
                @Override
                public void onError(Ad ad, AdError adError) {
                    Intent i = null;
                    if ( xnsvideo_data.get(0).check_localad) {
                         i = new Intent(VDR_SplashScreen.this, VDR_Start_Activity.class);

                    } else {
                         i = new Intent(VDR_SplashScreen.this, VDR_Start_Activity.class);
                    }
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                    finish();

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // The spinner appears when the ad loads and is made non-cancellable, so Back
                    // cannot dismiss it during the 2000 ms wait.
                    progressDialog = new ProgressDialog(VDR_SplashScreen.this);
                    progressDialog.setMessage("Ad Loading...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.show();
                    progressDialog.setCancelable(false);

                    // Waits 2000 ms on a background thread and then shows the ad. An exception
                    // from the sleep or from show() is printed, and the dialog is still dismissed
                    // afterwards.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                // Show the ad
                                interstitialAd.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            progressDialog.dismiss();
                        }
                    }).start();

                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback

                }

                // Dismissal is the normal end of this path: the start screen opens and the splash
                // finishes.
                @Override
                public void onInterstitialDismissed(Ad ad) {

                    Intent i = null;
                    if (xnsvideo_data.get(0).check_localad) {
                         i = new Intent(VDR_SplashScreen.this, VDR_Start_Activity.class);

                    } else {
                         i = new Intent(VDR_SplashScreen.this, VDR_Start_Activity.class);
                    }
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                    finish();
                    // The reference is dropped after navigating, so the finished activity no
                    // longer holds the ad.
                    interstitialAd = null;

                    // Interstitial dismissed callback
                }


            });
        } catch (Exception e){
            Log.d("Chack290", "Error Aave Che");
        }
    }

    /**
     * Fallback that opens the start screen 7000 ms after it starts, unless fetchAdConfig's
     * handlers cancel it first. Each call creates a new Timer and replaces tm.
     */
    public void startSplashTimer() {
        TimerTask t = new TimerTask() {

            @Override
            public void run() {
                // Set on the timer's own thread before navigating. The reply handlers check this
                // flag after cancelling tm, because cancel() does not stop a task that is already
                // running.
                isTimerStarted = true;
                Intent i = new Intent(VDR_SplashScreen.this, VDR_Start_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();
            }
        };
        tm = new Timer();
        tm.schedule(t, 7000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.vdr_activity_splash);
        // Set before hasPermissions and fetchAdConfig, which both read mContext.
        mContext = VDR_SplashScreen.this;
        activity = VDR_SplashScreen.this;

        try {
            // Below API 21 this block is skipped, so neither the config fetch nor the timer
            // starts. Exceptions from the permission check or the startup calls are swallowed.
            if (Build.VERSION.SDK_INT >= 21) {
                if (hasPermissions()) {
                    fetchAdConfig();
                    startSplashTimer();
                } else {
                    // Without permissions, startup waits for onRequestPermissionsResult to call
                    // fetchAdConfig and startSplashTimer.
                    requestPermissions();
                }
            }
        }catch (Exception e){}
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only grantResults[0] and [1] are checked, which are write and read storage in
            // request order. For example, results {GRANTED, GRANTED, DENIED} still continue, while
            // {GRANTED, DENIED, GRANTED} finishes the activity.
            if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)&&(grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                fetchAdConfig();
                startSplashTimer();
            } else {
                // Refusing storage access closes the splash without opening any other screen.
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared each time the screen comes back to the foreground. After that, the reply
        // handlers treat the timer as not yet fired.
        isTimerStarted = false;
    }
}
