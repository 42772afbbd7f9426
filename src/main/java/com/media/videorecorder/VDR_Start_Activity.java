/*
 * Runs the app's tap-to-start screen: it shows a loading dialog, requests storage and camera
 * permissions, and wires a start button that either shows an interstitial ad or opens
 * VDR_Start_ActivityTWO. Once VDR__MyApplication reports its config loaded, the first config
 * entry's check_ad, taptostartflag, taptostartmode, nativeadflag and nativeadmode choose which
 * interstitial and native ad network to load. Three AsyncTasks fetch cross-promotion app lists
 * from the HOST_URL service on background threads and then build a three-column grid on the main
 * thread. A broadcast receiver closes this screen on ACTION_CLOSE, and Back opens VDR_AdViewExit
 * instead of finishing.
 */
package com.media.videorecorder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are filled in a fixed order: onCreate sets mContext and activity before setupStartButton,
 * the loaders and the ad setup read them. Ad objects are created only by the callback or loader
 * that picks their network, so any of them may still be null when the button is tapped.
 */
public class VDR_Start_Activity extends Activity {


    /**
     * Passed as the background of the TemplateStyle built when an AdMob native ad arrives.
     */
    ColorDrawable background;
    /**
     * Built once when the class loads: the host comes from the adservice.host system property if
     * set, else the fallback, and each request appends a script name, as in HOST_URL +
     * "get12adsnew.php".
     */
    public static final String HOST_URL = "http://" + System.getProperty("adservice.host", "203.0.113.10") + "/prank_adservice/";
    /**
     * Set only by loadStartAds; the interstitial and exit loaders use local variables of the same
     * name, so showAdGrid's check reflects the start-list response alone and stays 0 if that
     * request fails.
     */
    int success = 0;
    /**
     * Filled on a background thread by loadStartAds and read on the main thread by showAdGrid and
     * its click listener; the grid adapter holds this same list.
     */
    ArrayList<AdItem> arrAdDataStart = new ArrayList<AdItem>();

    RecyclerView ad_recycle_view;
    ArrayList<AdItem> arrAdDataExit = new ArrayList<AdItem>();
    ArrayList<AdItem> arrAdDataInterstitial = new ArrayList<AdItem>();

    private Activity activity;
    /**
     * Holds the last raw reply from either count request; it is only logged.
     */
    String result = "";

    LinearLayout lin_see_all;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    VDR_TemplateView template;
    VDR_TemplateView template1;

    private Context mContext;

    /**
     * Key of the boolean in the package-named preferences that records whether the app has started
     * before.
     */
    private static String INSTALL_PREF = "install_pref_infius";
    /**
     * Request code for the storage and camera request; onRequestPermissionsResult matches on it.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_CODE_READ = 2;
    private SharedPreferences pref;

    /**
     * Broadcast action that makes ActionCloseReceiver finish this activity.
     */
    public static final String ACTION_CLOSE = "ACTION_CLOSE";
    public Dialog progressDialog;
    /**
     * Registered in setupStartButton and unregistered in onDestroy; the two calls must stay
     * paired, because unregistering a receiver that was never registered throws.
     */
    private ActionCloseReceiver firstReceiver;
    /**
     * AdMob interstitial, created in initAdMobInterstitial; tap handling shows it only when
     * ADMOB_FETCH_IDS is set and it reports loaded.
     */
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Order matters: the data-loaded listener is registered first, then mContext and activity are
     * set, and only then does setupStartButton run, since its tasks and isFirstLaunch read
     * mContext.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vdr_taptostartactivity);

        template = findViewById(R.id.my_mid_template);

        ((VDR__MyApplication) getApplication()).setDataLoadedListener(new VDR__MyApplication.DataLoadedListener() {
            @Override
            public void onDataLoaded() {
                // Ads load only when online; offline, the user gets a toast and no ad objects are
                // created, so later taps fall through to the network check again.
                if (isNetworkAvailable()) {
                    // Both check_ad branches pick the same ad per mode; for example check_ad
                    // "admob", taptostartflag true and taptostartmode "fb" loads the Facebook
                    // interstitial. A check_ad or mode value other than "admob" or "fb" loads
                    // nothing.
                    if (VDR__MyApplication.xnsvideo_data.get(0).check_ad.equals("admob")) {

                        if (VDR__MyApplication.xnsvideo_data.get(0).taptostartflag) {
                            if (VDR__MyApplication.xnsvideo_data.get(0).taptostartmode.equals("fb")) {
                                loadFacebookInterstitial();
                            } else if (VDR__MyApplication.xnsvideo_data.get(0).taptostartmode.equals("admob")) {
                                initAdMobInterstitial();
                            }
                        }
                        if (VDR__MyApplication.xnsvideo_data.get(0).nativeadflag) {
                            if (VDR__MyApplication.xnsvideo_data.get(0).nativeadmode.equals("fb")) {
                                loadFacebookNativeAd();
                            } else if (VDR__MyApplication.xnsvideo_data.get(0).nativeadmode.equals("admob")) {
                                loadAdMobNativeAd();
                            }
                        }
                    } else if (VDR__MyApplication.xnsvideo_data.get(0).check_ad.equals("fb")) {
                        // The fb branch tests the modes in the other order but selects the same
                        // loaders as the admob branch.
                        if (VDR__MyApplication.xnsvideo_data.get(0).taptostartflag) {
                            if (VDR__MyApplication.xnsvideo_data.get(0).taptostartmode.equals("admob")) {
                                initAdMobInterstitial();
                            }
                            if (VDR__MyApplication.xnsvideo_data.get(0).taptostartmode.equals("fb")) {
                                loadFacebookInterstitial();
                            }
                        }
                        if (VDR__MyApplication.xnsvideo_data.get(0).nativeadflag) {
                            if (VDR__MyApplication.xnsvideo_data.get(0).nativeadmode.equals("fb")) {
                                loadFacebookNativeAd();
                            } else if (VDR__MyApplication.xnsvideo_data.get(0).nativeadmode.equals("admob")) {
                                loadAdMobNativeAd();
                            }
                        }
                    }
                } else {
                    // Shown when the config arrives while offline.
                    Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Indeterminate dialog shown at once and closed by the timer thread below, not by any
        // loading result.
        final ProgressDialog dialog = ProgressDialog.show(VDR_Start_Activity.this, "Loading",
                "Please wait....", true);

        // Waits 2500 ms off the main thread and then dismisses the dialog, whatever state the ads
        // and lists are in.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2500);
                    dialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();


        mContext = this;
        activity = this;
        // Runtime permission requests run only above API 21; at or below it, no request is made.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (!hasPermissions()) {
                requestStoragePermissions();
            }
        }

        // Runs last in onCreate because it registers the receiver and starts the network tasks
        // that use mContext.
        setupStartButton();

    }

    /**
     * Asks for storage and camera in one request; the result arrives in onRequestPermissionsResult
     * with grantResults in this same order.
     */
    private void requestStoragePermissions() {
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_ASK_PERMISSIONS);
    }

    /**
     * True only when both storage write and camera are granted; if either is missing, both are
     * requested again.
     */
    private boolean hasPermissions() {

        int res1 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int res2 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);

        return res1 == PackageManager.PERMISSION_GRANTED
                && res2 == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Wires the start button, registers the close receiver, reports a download count on repeat
     * launches, and starts the three ad-list downloads. Each task runs once per onCreate.
     */
    private void setupStartButton() {
        btnTapToStart = (ImageView) findViewById(R.id.lin_start);
        btnTapToStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The tap repeats the config checks. When no ad is ready, it opens
                // VDR_Start_ActivityTWO directly with CLEAR_TOP. When an ad is shown, the ad's
                // close callback does the navigation instead.
                if (isNetworkAvailable()) {
                    // Worked case: check_ad "admob", taptostartflag true, taptostartmode "admob"
                    // and ADMOB_FETCH_IDS false opens the next screen at once without an ad. If
                    // check_ad or the mode matches neither value, the tap does nothing.
                    if (VDR__MyApplication.xnsvideo_data.get(0).check_ad.equals("admob")) {
                        if (!VDR__MyApplication.xnsvideo_data.get(0).taptostartflag) {
                            startActivity(new Intent(VDR_Start_Activity.this, VDR_Start_ActivityTWO.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        } else {
                            if (VDR__MyApplication.xnsvideo_data.get(0).taptostartmode.equals("admob")) {
                                // ADMOB_FETCH_IDS is checked again here because
                                // initAdMobInterstitial skips setting a unit id and loading when
                                // it is false, leaving an instance that never loads.
                                if (AdConfig.ADMOB_FETCH_IDS) {
                                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();
                                    } else {
                                        startActivity(new Intent(VDR_Start_Activity.this, VDR_Start_ActivityTWO.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    }
                                } else {
                                    startActivity(new Intent(VDR_Start_Activity.this, VDR_Start_ActivityTWO.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            } else if (VDR__MyApplication.xnsvideo_data.get(0).taptostartmode.equals("fb")) {
                                // Only a loaded Facebook interstitial is shown; a null or
                                // still-loading ad sends the user straight on so the tap is never
                                // lost.
                                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    startActivity(new Intent(VDR_Start_Activity.this, VDR_Start_ActivityTWO.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            }
                        }
                    } else if (VDR__MyApplication.xnsvideo_data.get(0).check_ad.equals("fb")) {
                        // Same decision as the admob branch with the mode tests in the opposite
                        // order.
                        if (!VDR__MyApplication.xnsvideo_data.get(0).taptostartflag) {
                            startActivity(new Intent(VDR_Start_Activity.this, VDR_Start_ActivityTWO.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        } else {
                            if (VDR__MyApplication.xnsvideo_data.get(0).taptostartmode.equals("fb")) {
                                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    startActivity(new Intent(VDR_Start_Activity.this, VDR_Start_ActivityTWO.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            } else if (VDR__MyApplication.xnsvideo_data.get(0).taptostartmode.equals("admob")) {
                                if (AdConfig.ADMOB_FETCH_IDS) {
                                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();
                                    } else {
                                        startActivity(new Intent(VDR_Start_Activity.this, VDR_Start_ActivityTWO.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    }
                                } else {
                                    startActivity(new Intent(VDR_Start_Activity.this, VDR_Start_ActivityTWO.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The receiver lets another screen close this one by broadcasting ACTION_CLOSE.
        IntentFilter filter = new IntentFilter(ACTION_CLOSE);
        firstReceiver = new ActionCloseReceiver();
        registerReceiver(firstReceiver, filter);

        // isFirstLaunch returns the flag as it was before this call, so a first run gets false and
        // sends nothing. From the second run on it returns true and the download count is posted.
        if (isFirstLaunch()) {
        } else {
            new DownloadCountTask().execute();
        }

        // The three lists download in parallel; each task's onPostExecute calls showAdGrid when it
        // finishes.
        new StartAdsTask().execute();
        new ExitAdsTask().execute();
        new InterstitialAdsTask().execute();
    }

    /**
     * Reads the flag and, when it is absent or false, stores true synchronously with commit.
     * Trace: first run reads false, writes true, returns false; every later run reads and returns
     * true.
     */
    private boolean isFirstLaunch() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        boolean alreadyLaunched = prefs.getBoolean(INSTALL_PREF, false);
        if (!alreadyLaunched) {
            prefs.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return alreadyLaunched;
    }

    /**
     * Runs on a background thread inside StartAdsTask. It posts this package's name and appends
     * every entry of the reply's data array to arrAdDataStart. Network, protocol and JSON failures
     * are caught silently, so the list simply stays as it was.
     */
    private void loadStartAds() {
        HttpClient httpclient = new DefaultHttpClient();
        // Only this loader calls get12adsnew.php; the interstitial and exit loaders both call
        // getalladsnew.php.
        HttpPost httppost = new HttpPost(HOST_URL + "get12adsnew.php");

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String the_string_response = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", the_string_response + "");
            JSONObject jsonobj = new JSONObject(the_string_response);
            // Stores the flag in the shared field that showAdGrid checks; a reply without
            // "success" throws JSONException, which is swallowed, and the field keeps 0.
            success = jsonobj.getInt("success");

            // Example: a reply with success 1 and a three-item data array adds three AdItems; any
            // other success value adds nothing. A missing key in one item throws and stops the
            // loop, keeping the items added before it.
            if (success == 1) {
                JSONArray jSONArrayStart = jsonobj.getJSONArray("data");
                for (int i = 0; i < jSONArrayStart.length(); i++) {
                    JSONObject jsonobj1 = jSONArrayStart.getJSONObject(i);
                    String app_name = jsonobj1.getString("app_name");
                    String package_name = jsonobj1.getString("package_name");
                    String app_icon = jsonobj1.getString("app_icon");
                    AdItem adItem = new AdItem();
                    adItem.setAppName(app_name);
                    adItem.setPackageName(package_name);
                    adItem.setAppIcon(app_icon);
                    arrAdDataStart.add(adItem);
                    // Points the static AdItem list at this same list on each pass, so readers of
                    // AdItem see every item added so far.
                    AdItem.setArrAdDataStart(arrAdDataStart);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    /**
     * Same request and parsing as loadStartAds against getalladsnew.php, filling
     * arrAdDataInterstitial and AdItem's static interstitial list; its success flag is local and
     * never reaches showAdGrid.
     */
    private void loadInterstitialAds() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(HOST_URL + "getalladsnew.php");

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(11);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String the_string_response = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", the_string_response + "");
            JSONObject jsonobj = new JSONObject(the_string_response);
            int success = jsonobj.getInt("success");

            if (success == 1) {
                JSONArray jSONArrayInterstitial = jsonobj.getJSONArray("data");
                for (int i = 0; i < jSONArrayInterstitial.length(); i++) {
                    JSONObject jsonobj1 = jSONArrayInterstitial.getJSONObject(i);
                    String app_name = jsonobj1.getString("app_name");
                    String package_name = jsonobj1.getString("package_name");
                    String app_icon = jsonobj1.getString("app_icon");
                    AdItem adItem = new AdItem();
                    adItem.setAppName(app_name);
                    adItem.setPackageName(package_name);
                    adItem.setAppIcon(app_icon);
                    arrAdDataInterstitial.add(adItem);
                    AdItem.setArrAdDataInterstitial(arrAdDataInterstitial);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    /**
     * Same request and parsing as loadInterstitialAds, filling arrAdDataExit and publishing it
     * through AdItem.setArrAdDataExit so other screens can read it with getArrAdDataExit.
     */
    private void loadExitAds() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(HOST_URL + "getalladsnew.php");

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String the_string_response = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", the_string_response + "");
            JSONObject jsonobj = new JSONObject(the_string_response);
            int success = jsonobj.getInt("success");

            if (success == 1) {
                JSONArray jSONArrayExit = jsonobj.getJSONArray("data");
                for (int i = 0; i < jSONArrayExit.length(); i++) {
                    JSONObject jsonobj1 = jSONArrayExit.getJSONObject(i);
                    String app_name = jsonobj1.getString("app_name");
                    String package_name = jsonobj1.getString("package_name");
                    String app_icon = jsonobj1.getString("app_icon");
                    AdItem adItem = new AdItem();
                    adItem.setAppName(app_name);
                    adItem.setPackageName(package_name);
                    adItem.setAppIcon(app_icon);
                    arrAdDataExit.add(adItem);
                    AdItem.setArrAdDataExit(arrAdDataExit);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    /**
     * Posts this package's name to the count script and keeps the raw reply in result for logging;
     * failures are swallowed. It runs on a background thread in DownloadCountTask.
     */
    private void sendDownloadCount() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(HOST_URL + "updatedownloadcount.php");

        try {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            result = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", result + "");

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Posts the clicked package along with this app's package name to the same script that records
     * downloads; the extra fields tell the two requests apart on the server.
     */
    private void sendClickCount(String clickedPackageName) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(HOST_URL + "updatedownloadcount.php");
        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedPackageName));
            // The ad type is sent as the fixed value "1" for every click from this grid.
            nameValuePairs.add(new BasicNameValuePair("adtype", "1"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            result = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", result + "");

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Runs on the main thread after each list task. It shows the grid only when the start-list
     * request succeeded and returned at least one item; otherwise it calls hideAds, which does
     * nothing here.
     */
    private void showAdGrid() {
        boolean isItemsAvaialble = false;
        if (success == 1) {
            if (arrAdDataStart.size() > 0) {
                isItemsAvaialble = true;
            }
        }

        if (isItemsAvaialble) {
            RelativeLayout adview = (RelativeLayout) findViewById(R.id.adView);

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The old content of the container is removed first, so three calls, one from each
            // task, leave one grid rather than three stacked copies.
            View adGridView = inflater.inflate(R.layout.vdr_adview_layout, null);
            adview.removeAllViews();
            adview.addView(adGridView);

            this.ad_recycle_view = (RecyclerView) adGridView.findViewById(R.id.ad_recycle_view);
            this.ad_recycle_view.setHasFixedSize(true);
            // A frozen RecyclerView ignores layout and scroll requests, so the grid stays as first
            // laid out.
            this.ad_recycle_view.setLayoutFrozen(true);

            // Three columns filled row by row: seven items, for example, make rows of 3, 3 and 1.
            GridLayoutManager grid = new GridLayoutManager(VDR_Start_Activity.this, 3);
            grid.setOrientation(GridLayoutManager.VERTICAL);
            this.ad_recycle_view.setLayoutManager(grid);
            AdListAdapter adt = new AdListAdapter(mContext, arrAdDataStart);
            this.ad_recycle_view.setAdapter(adt);
            RecyclerItemClick.of(this.ad_recycle_view).setOnItemClickListener(
                    new RecyclerItemClick.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView parent, int position, View view) {
                            // The position indexes arrAdDataStart, the same list the adapter
                            // shows, so item and store page line up.
                            openAppStore(arrAdDataStart.get(position).getAppName(), arrAdDataStart.get(position).getPackageName());
                        }
                    });
        } else {
            hideAds();
        }
    }

    /**
     * Runs loadStartAds off the main thread and builds the grid on the main thread once it
     * finishes.
     */
    private class StartAdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            loadStartAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAdGrid();
        }
    }

    /**
     * Fills the interstitial list in the background; its showAdGrid call rebuilds the grid from
     * the start list, not from the interstitial data.
     */
    private class InterstitialAdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            loadInterstitialAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAdGrid();
        }
    }

    /**
     * Fills the exit list in the background and then rebuilds the start grid, like the other list
     * tasks.
     */
    private class ExitAdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            loadExitAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAdGrid();
        }
    }

    /**
     * Sends the download count off the main thread; nothing runs after it.
     */
    private class DownloadCountTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            sendDownloadCount();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Takes the clicked package name as its only argument; execute must be passed at least one
     * string, since params[0] is read.
     */
    private class ClickCountTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            sendClickCount(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                } else {
                }
            }
        }
    }

    /**
     * grantResults follows the order requested in requestStoragePermissions: index 0 is storage
     * write and index 1 is camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int cameraResult = grantResults[1];
                }
                return;
            }
        }
    }

    /**
     * Records the click first, in the background, so it is sent even when the store fails to open.
     * It then tries the market: scheme and, if no installed app handles it, opens the Play Store
     * web page for the package. The name argument is not used.
     */
    private void openAppStore(String name, String packageName) {
        new ClickCountTask().execute(packageName);
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + packageName)));
        }
    }

    /**
     * super is not called, so Back never finishes this screen; it opens VDR_AdViewExit on top of
     * it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(VDR_Start_Activity.this, VDR_AdViewExit.class));
    }

    private void hideAds() {
    }

    ImageView btnTapToStart;

    /**
     * Holds one promoted app's name, package and icon URL, each starting as an empty string. The
     * static lists are shared by every instance and by other screens.
     */
    public static class AdItem {
        String app_name = "";
        String package_name = "";
        String app_icon = "";
        /**
         * Each of these is replaced by the activity's own list during parsing, so it reflects that
         * activity's latest download.
         */
        public static ArrayList<AdItem> arrAdDataStart = new ArrayList<AdItem>();
        public static ArrayList<AdItem> arrAdDataInterstitial = new ArrayList<AdItem>();
        public static ArrayList<AdItem> arrAdDataExit = new ArrayList<AdItem>();

        public static void setArrAdDataExit(ArrayList<AdItem> arrAdDataExit) {
            AdItem.arrAdDataExit = arrAdDataExit;
        }

        public static void setArrAdDataInterstitial(ArrayList<AdItem> arrAdDataInterstitial) {
            AdItem.arrAdDataInterstitial = arrAdDataInterstitial;
        }

        public static void setArrAdDataStart(ArrayList<AdItem> arrAdDataStart) {
            AdItem.arrAdDataStart = arrAdDataStart;
        }

        public static ArrayList<AdItem> getArrAdDataExit() {
            return arrAdDataExit;
        }

        public String getAppIcon() {
            return app_icon;
        }

        public void setAppIcon(String app_icon) {
            this.app_icon = app_icon;
        }

        public String getAppName() {
            return app_name;
        }

        public void setAppName(String app_name) {
            this.app_name = app_name;
        }

        public String getPackageName() {
            return package_name;
        }

        public void setPackageName(String package_name) {
            this.package_name = package_name;
        }
    }

    /**
     * Binds each AdItem to a row inflated from vdr_adview_listitem; the holder's appicon and
     * appname views come from AdViewHolder.
     */
    public class AdListAdapter extends RecyclerView.Adapter<AdViewHolder> {
        Context context;
        int layoutResourceId;
        ArrayList<AdItem> data = new ArrayList<AdItem>();

        public AdListAdapter(Context context, ArrayList<AdItem> data) {
            super();
            // Keeps the caller's list itself, so items added to arrAdDataStart later are counted
            // by getItemCount.
            this.data = data;
            this.context = context;

        }

        @Override
        public int getItemCount() {
            return this.data.size();
        }

        @Override
        public void onBindViewHolder(AdViewHolder holder, int position) {
            AdItem item = data.get(position);

            // Picasso fetches the icon from the item's URL string and fills the image view
            // asynchronously. The label is set to 12, which TextView reads as scaled pixels.
            Picasso.with(mContext).load(item.getAppIcon()).into(holder.appicon);
            holder.appname.setText(item.getAppName());
            holder.appname.setTextSize(12);

        }

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vdr_adview_listitem, parent, false);
            AdViewHolder viewHolder = new AdViewHolder(view);
            return viewHolder;
        }
    }


    /**
     * Creates a Facebook interstitial with the unit id from the first config entry and starts
     * loading it. Any exception thrown during setup is swallowed, leaving an ad that the tap
     * handler will see as not loaded.
     */
    public void loadFacebookInterstitial() {
        this.interstitialAd = new InterstitialAd(this, VDR__MyApplication.xnsvideo_data.get(0).fb_taptostartinter);
        try {
            this.interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Both branches open VDR_Start_ActivityTWO with CLEAR_TOP; closing the ad is
                    // what carries the user forward after a tap showed it.
                    if (VDR__MyApplication.xnsvideo_data.get(0).check_localad) {
                        Intent intent = new Intent(VDR_Start_Activity.this, VDR_Start_ActivityTWO.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(VDR_Start_Activity.this, VDR_Start_ActivityTWO.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    // Starts loading a new ad after each close, so a second tap on returning here
                    // can show one again.
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }


            });
            // The listener is set before loading, so no load callback can arrive without it.
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Requires mInterstitialAd to already have its ad unit id set; both callers meet that by
     * setting it first.
     */
    private void loadAdMobRequest() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Always creates the AdMob interstitial but sets its unit id and loads it only when both
     * isActive_adMob and ADMOB_FETCH_IDS are true.
     */
    public void initAdMobInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.isActive_adMob) {
            try {
                if (AdConfig.ADMOB_FETCH_IDS) {
                    mInterstitialAd.setAdUnitId(AdConfig.ADMOB_INTER_AD);
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdClosed() {
                            // As in the Facebook listener, both branches move to
                            // VDR_Start_ActivityTWO after the ad closes.
                            if (VDR__MyApplication.xnsvideo_data.get(0).check_localad) {
                                Intent intent = new Intent(VDR_Start_Activity.this, VDR_Start_ActivityTWO.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(VDR_Start_Activity.this, VDR_Start_ActivityTWO.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            // Requests the next ad at once so later taps can show one.
                            loadAdMobRequest();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                        }
                    });
                    // First load; later loads come from onAdClosed.
                    loadAdMobRequest();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Hides the AdMob template so the two native formats never show together, then loads a
     * Facebook native ad whose placement id comes from the first config entry.
     */
    private void loadFacebookNativeAd() {
        this.template.setVisibility(View.GONE);
        this.nativeAd = new NativeAd(this, VDR__MyApplication.xnsvideo_data.get(0).fb_startadnative1);

        this.nativeAd.setAdListener(new NativeAdListener() {
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }


            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
            }

            // Ignores callbacks for any ad object other than the one held in the field, for
            // example one replaced by a later call to this method.
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;

                }
                // Inflate Native Ad into Container
                showNativeAd(nativeAd);
            }

            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Must run on the main thread after the ad loads. It inflates the ad layout into
     * native_ad_container, adds the AdChoices icon at index 0 of that container, fills the text,
     * and registers the title and button as click targets.
     */
    private void showNativeAd(NativeAd nativeAd) {
        // Detaches the ad from views registered earlier before it is registered again below.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.vdr_unitad_fb, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        // Index 0 places the AdChoices view ahead of the ad layout just added to the same
        // container.
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = (AdIconView) findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // The button stays in the layout even when hidden, because INVISIBLE keeps its space.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Initializes the mobile ads SDK with the app id on each call and then requests one unified
     * native ad for the configured unit.
     */
    public void loadAdMobNativeAd() {
        MobileAds.initialize(this, AdConfig.ADMOB_APP_ID);
        AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.ADMOB_NATIVE_AD);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The template starts visible only when an ad arrives; if loading fails, it stays
                // as it was.
                template.setVisibility(View.VISIBLE);
                TemplateStyle styles = new TemplateStyle.Builder().setBackground(background).build();
                template.setStyles(styles);

                // Show the ad.
                template.setNativeAd(unifiedNativeAd);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * True only when an active network exists and reports both available and connected; a null
     * network returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager;

        try {

            connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable()
                    && activeNetworkInfo.isConnected();

        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());

        }

        // Reached only when reading connectivity threw; the error message is logged and the check
        // fails.
        return false;
    }

    /**
     * Registered while the screen exists; it finishes the activity on ACTION_CLOSE and ignores any
     * other action.
     */
    class ActionCloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            if (intent.getAction().equals(ACTION_CLOSE)) {
                finish();
            }
        }
    }

    /**
     * Unregisters the receiver that setupStartButton registered, so it does not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(firstReceiver);
    }
}
