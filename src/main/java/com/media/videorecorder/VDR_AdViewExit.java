/*
 * Runs an exit screen that offers a Yes button leading to a thank-you screen and a No button back
 * to the start screen. A grid of promoted apps comes from a shared static list or, if that list is
 * empty, from the ad service over HTTP. A native ad and an exit interstitial are loaded from
 * Facebook or AdMob according to flags in the first entry of VDR_SplashScreen.xnsvideo_data. When
 * Yes is pressed, a loaded interstitial is shown first, and its close callback opens the thank-you
 * screen. Tapping a promoted app reports the click in the background and opens its store page.
 */
package com.media.videorecorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import org.apache.http.HttpEntity;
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

public class VDR_AdViewExit extends Activity implements View.OnClickListener {
    /**
     * The host can be overridden with the adservice.host system property, which is read once at
     * class load. Every service path below is appended to this base, which ends with a slash.
     */
    public static final String HOST_URL = "http://" + System.getProperty("adservice.host", "203.0.113.1") + "/prank_adservice/";
    private LinearLayout adView;
    ImageView btnYes, btnNo;
    /**
     * Replaced by setupViews and showAdList with the list from
     * VDR_Start_Activity.AdItem.getArrAdDataExit(), and appended to by fetchAds, so it holds
     * whatever list was stored last.
     */
    ArrayList<VDR_Start_Activity.AdItem> arrAdData = new ArrayList<>();
    /**
     * Holds the last "success" value parsed by fetchAds; it stays 0 if the request or parsing
     * fails before that key is read.
     */
    int success = 0;
    RecyclerView ad_exit_recycle_view;
    ColorDrawable background;
    private Context mContext;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    /**
     * AdMob native template view; it is only made visible once an AdMob native ad arrives.
     */
    VDR_TemplateView template1;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;

    /**
     * Unregisters any earlier binding, inflates vdr_unitad_fb into native_ad_container, then fills
     * the fields. The field lookups use the activity's findViewById, so they only resolve after
     * adView has been added to the container.
     */
    private void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.vdr_unitad_fb, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        // This is the same container that adView was just added to, so index 0 places the
        // AdChoices view ahead of the inflated ad.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(VDR_AdViewExit.this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? Button.VISIBLE : Button.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are registered as click targets; the media
        // and icon views are passed separately below.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Binds each AdItem to a grid cell by loading its icon from URL and setting its name; the
     * click handling is attached to the RecyclerView in showAdList, not here.
     */
    public class AdListAdapter extends RecyclerView.Adapter<AdViewHolder> {
        ArrayList<VDR_Start_Activity.AdItem> data = new ArrayList<>();
        Context context;
        int layoutResourceId;

        public AdListAdapter(Context context, ArrayList<VDR_Start_Activity.AdItem> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(AdViewHolder adViewHolder, int position) {
            VDR_Start_Activity.AdItem item = data.get(position);
            // Uses the activity's mContext rather than the adapter's own context field, so
            // mContext must already be set in onCreate before any binding happens.
            Picasso.with(mContext).load(item.getAppIcon()).into(adViewHolder.appicon);
            adViewHolder.appname.setText(item.getAppName());
            // setTextSize with a single argument is in scaled pixels, so this is 12sp.
            adViewHolder.appname.setTextSize(12);
        }

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vdr_adview_listitem_exit, viewGroup, false);
            return new AdViewHolder(view);
        }
    }

    /**
     * The click report starts first on a background task, so it is sent even if both store intents
     * fail. If no app handles the market URI, ActivityNotFoundException triggers the fallback to
     * the web store page.
     */
    private void openApp(String appName, String packageName) {
        new ClickCountTask().execute(packageName);
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException unused) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    // Reports a click on a promoted app to the ad service.
    private void updateDownloadCount(String clickedPackageName) {
        // Sends the current package, the clicked package and adtype as form fields. The response
        // is only logged, and protocol or I/O errors are dropped, so a failed report has no
        // visible effect.
        HttpPost updateclickrequest = new HttpPost(HOST_URL + "updatedownloadcount.php");
        HttpClient httpclient = new DefaultHttpClient();
        String response = null;
        try {
            HttpResponse httpResponse = null;
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedPackageName));
            nameValuePairs.add(new BasicNameValuePair("adtype", "2"));

            updateclickrequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            httpResponse = httpclient.execute(updateclickrequest);
            HttpEntity entity = httpResponse.getEntity();
            response = EntityUtils.toString(entity);
            Log.i("Response : ", "" + response);
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    private void onNoAdsAvailable() {
    }

    /**
     * Runs fetchAds off the main thread, then calls showAdList on the main thread, which reads the
     * shared static list again rather than using a result passed back from the task.
     */
    private class FetchAdsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            fetchAds();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAdList();
        }
    }

    // Loads the list of promoted apps from the ad service.
    private void fetchAds() {

        // The response must be a JSON object with an integer "success". Only when it equals 1 is
        // the "data" array read into AdItems.
        HttpPost httpRequest = new HttpPost(HOST_URL + "getalladsnew.php");
        HttpClient httpclient = new DefaultHttpClient();
        String response = null;

        try {
            HttpResponse httpResponse = null;

            // The initial capacity of 3 is only a sizing hint; one pair is added.
            List<NameValuePair> nameValuePairs = new ArrayList<>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));

            httpRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            httpResponse = httpclient.execute(httpRequest);
            HttpEntity httpEntity = httpResponse.getEntity();
            response = EntityUtils.toString(httpEntity);
            Log.i("Response : ", "" + response);

            JSONObject jObj = new JSONObject(response);
            success = jObj.getInt("success");
            if (success == 1) {
                JSONArray dataArray = jObj.getJSONArray("data");
                // Each entry must have app_name, app_desc, package_name and app_icon. A missing
                // key throws JSONException, which ends the loop, and entries added before it stay
                // in the list. For example, if the third of five entries lacks app_icon, two items
                // are kept.
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonobject = dataArray.getJSONObject(i);

                    String app_name = jsonobject.getString("app_name");
                    // The description is read and then discarded, but the call still throws if the
                    // key is absent, so the key is effectively required.
                    jsonobject.getString("app_desc");
                    String package_name = jsonobject.getString("package_name");
                    String app_icon = jsonobject.getString("app_icon");

                    VDR_Start_Activity.AdItem ai = new VDR_Start_Activity.AdItem();
                    ai.setAppName(app_name);
                    ai.setPackageName(package_name);
                    ai.setAppIcon(app_icon);

                    arrAdData.add(ai);
                    // Storing the list after every entry means the shared list already holds the
                    // items parsed so far if a later entry fails.
                    VDR_Start_Activity.AdItem.setArrAdDataExit(arrAdData);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e1) {
        }

    }

    private class ClickCountTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            // params[0] is the clicked package name passed by openApp.
            updateDownloadCount(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    private void loadFacebookNativeAd() {
        // The placement ID is read from VDR__MyApplication.xnsvideo_data, while every other ad
        // setting in this class comes from VDR_SplashScreen.xnsvideo_data.
        nativeAd = new NativeAd(VDR_AdViewExit.this, VDR__MyApplication.xnsvideo_data.get(0).fb_exitnativead);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks from any ad object other than the one currently held in
                // nativeAd, so only the current ad is rendered.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                populateNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Requires mInterstitialAd to exist already. It is created in initAdMobInterstitial, which
     * also calls this method again after each close to preload the next ad.
     */
    private void loadAdMobInterstitialRequest() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Wires both buttons to onClick. It then either shows promoted apps that are already cached in
     * the shared list or starts a background fetch, whose completion calls showAdList.
     */
    private void setupViews() {

        btnYes = findViewById(R.id.btnyes);
        btnNo = findViewById(R.id.btnno);

        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        arrAdData = VDR_Start_Activity.AdItem.getArrAdDataExit();

        if (arrAdData.size() > 0) {
            showAdList();
        } else {
            new FetchAdsTask().execute();
        }

    }

    /**
     * Does nothing visible when the shared list is empty. Otherwise it lays the apps out in three
     * columns, so seven apps fill rows of 3, 3 and 1.
     */
    private void showAdList() {
        arrAdData = VDR_Start_Activity.AdItem.getArrAdDataExit();
        boolean displayAds = arrAdData.size() > 0;
        if (displayAds) {

            ad_exit_recycle_view = findViewById(R.id.ad_exit_recycle_view);
            ad_exit_recycle_view.setHasFixedSize(true);
            // Freezing the layout blocks scrolling and layout updates from then on, so the grid
            // shows only what fits in the view's bounds.
            ad_exit_recycle_view.setLayoutFrozen(true);
            GridLayoutManager grid = new GridLayoutManager(VDR_AdViewExit.this, 3);
            grid.setOrientation(GridLayoutManager.VERTICAL);
            ad_exit_recycle_view.setLayoutManager(grid);
            AdListAdapter adapter = new AdListAdapter(mContext, arrAdData);
            ad_exit_recycle_view.setAdapter(adapter);

            RecyclerItemClick.of(ad_exit_recycle_view).setOnItemClickListener(new RecyclerItemClick.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View v) {
                    // The position is looked up in the current arrAdData field, which was set just
                    // above to the same list the adapter displays.
                    openApp(arrAdData.get(position).getAppName(), arrAdData.get(position).getPackageName());

                }
            });
        } else {
            onNoAdsAvailable();
        }
    }

    /**
     * Always creates the interstitial object, but sets the ad unit and listener only when both
     * isActive_adMob and ADMOB_FETCH_IDS are true. Without an ad unit, isLoaded stays false and
     * onClick falls through to opening the thank-you screen directly.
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
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                        }

                        @Override
                        public void onAdClosed() {
                            Intent intent;
                            if (VDR_SplashScreen.xnsvideo_data.get(0).check_localad) {
                                intent = new Intent(VDR_AdViewExit.this, VDR_ThankyouActivity.class);
                            } else {
                                intent = new Intent(VDR_AdViewExit.this, VDR_ThankyouActivity.class);
                            }
                            // CLEAR_TOP removes any activities above an existing thank-you
                            // instance in the task, and the following request preloads another
                            // interstitial.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            loadAdMobInterstitialRequest();
                        }
                    });
                    loadAdMobInterstitialRequest();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. A missing network or any exception gives false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    /**
     * Creates and loads the Facebook exit interstitial. Dismissing it opens the thank-you screen
     * and starts loading the next ad, in the same way as the AdMob close handler.
     */
    public void loadFacebookInterstitial() {
        interstitialAd = new InterstitialAd(this, VDR_SplashScreen.xnsvideo_data.get(0).fb_exityesinter);
        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent intent;
                    if (VDR_SplashScreen.xnsvideo_data.get(0).check_localad) {
                        intent = new Intent(VDR_AdViewExit.this, VDR_ThankyouActivity.class);
                    } else {
                        intent = new Intent(VDR_AdViewExit.this, VDR_ThankyouActivity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    interstitialAd.loadAd();
                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }

    public void loadAdMobNativeAd() {
        // Initializes the Mobile Ads SDK with the app ID before building the loader. The template
        // stays hidden until an ad arrives, and it is then shown with default styling.
        MobileAds.initialize(this, AdConfig.ADMOB_APP_ID);
        AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.ADMOB_NATIVE_AD);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            @SuppressLint("NewApi")
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                template1.setVisibility(View.VISIBLE);
                TemplateStyle styles = new TemplateStyle.Builder().build();
                template1.setStyles(styles);
                template1.setNativeAd(unifiedNativeAd);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    // Back is disabled on the exit screen.
    @Override
    public void onBackPressed() {
    }

    /**
     * Yes requires a network and otherwise shows a toast. The primary network in check_ad picks
     * the outer branch, and exityesmode picks which interstitial to try. A loaded interstitial is
     * shown and its close callback navigates; if nothing is loaded, or the exit interstitial is
     * off, the thank-you screen opens at once. If check_ad or exityesmode matches neither "admob"
     * nor "fb", pressing Yes does nothing.
     */
    @Override
    public void onClick(View view) {
        Intent goIntent;
        switch (view.getId()) {
            case R.id.btnyes:
                if (isNetworkAvailable()) {
                    if (VDR_SplashScreen.xnsvideo_data.get(0).check_ad.equals("admob")) {
                        if (VDR_SplashScreen.xnsvideo_data.get(0).exityesflag) {
                            if (VDR_SplashScreen.xnsvideo_data.get(0).exityesmode.equals("admob")) {
                                // When ADMOB_FETCH_IDS is false no ad unit was ever set, so this
                                // skips the isLoaded check and navigates directly.
                                if (AdConfig.ADMOB_FETCH_IDS) {
                                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();
                                    } else {
                                        goIntent = new Intent(mContext, VDR_ThankyouActivity.class);
                                        startActivity(goIntent);
                                    }
                                } else {
                                    goIntent = new Intent(mContext, VDR_ThankyouActivity.class);
                                    startActivity(goIntent);
                                }
                            } else if (VDR_SplashScreen.xnsvideo_data.get(0).exityesmode.equals("fb")) {
                                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                                    goIntent = new Intent(mContext, VDR_ThankyouActivity.class);
                                    startActivity(goIntent);
                                } else {
                                    interstitialAd.show();
                                }
                            }
                        } else {
                            goIntent = new Intent(mContext, VDR_ThankyouActivity.class);
                            startActivity(goIntent);
                        }
                    } else if (VDR_SplashScreen.xnsvideo_data.get(0).check_ad.equals("fb")) {
                        if (VDR_SplashScreen.xnsvideo_data.get(0).exityesflag) {
                            if (VDR_SplashScreen.xnsvideo_data.get(0).exityesmode.equals("fb")) {
                                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                                    goIntent = new Intent(mContext, VDR_ThankyouActivity.class);
                                    startActivity(goIntent);
                                } else {
                                    interstitialAd.show();
                                }
                            } else if (VDR_SplashScreen.xnsvideo_data.get(0).exityesmode.equals("admob")) {
                                if (AdConfig.ADMOB_FETCH_IDS) {
                                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                        mInterstitialAd.show();
                                    } else {
                                        goIntent = new Intent(mContext, VDR_ThankyouActivity.class);
                                        startActivity(goIntent);
                                    }
                                } else {
                                    goIntent = new Intent(mContext, VDR_ThankyouActivity.class);
                                    startActivity(goIntent);
                                }
                            }
                        } else {
                            goIntent = new Intent(mContext, VDR_ThankyouActivity.class);
                            startActivity(goIntent);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.btnno:
                // No returns to the start screen. CLEAR_TOP drops the activities above an existing
                // start instance, including this one.
                goIntent = new Intent(mContext, VDR_Start_Activity.class);
                goIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goIntent);
                break;

        }
    }

    /**
     * The content view must be set before template1 is looked up, and mContext must be set before
     * any loader or setupViews uses it. Ads load only when a network exists and isActive_adMob is
     * true, in both the "admob" and "fb" branches, so with AdMob inactive no Facebook ads load
     * either.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vdr_adview_layout_exit);
        template1 = findViewById(R.id.my_template);
        mContext = this;
        if (isNetworkAvailable() && AdConfig.isActive_adMob) {
            if (VDR_SplashScreen.xnsvideo_data.get(0).check_ad.equals("admob")) {
                if (VDR_SplashScreen.xnsvideo_data.get(0).nativeadflag) {
                    if (VDR_SplashScreen.xnsvideo_data.get(0).nativeadmode.equals("fb")) {
                        loadFacebookNativeAd();
                    } else if (VDR_SplashScreen.xnsvideo_data.get(0).nativeadmode.equals("admob")) {
                        loadAdMobNativeAd();
                    }
                }
                if (VDR_SplashScreen.xnsvideo_data.get(0).exityesflag) {
                    if (VDR_SplashScreen.xnsvideo_data.get(0).exityesmode.equals("fb")) {
                        loadFacebookInterstitial();
                    } else if (VDR_SplashScreen.xnsvideo_data.get(0).exityesmode.equals("admob")) {
                        initAdMobInterstitial();
                    }
                }
            } else if (VDR_SplashScreen.xnsvideo_data.get(0).check_ad.equals("fb")) {
                if (VDR_SplashScreen.xnsvideo_data.get(0).nativeadflag) {
                    if (VDR_SplashScreen.xnsvideo_data.get(0).nativeadmode.equals("fb")) {
                        loadFacebookNativeAd();
                    } else if (VDR_SplashScreen.xnsvideo_data.get(0).nativeadmode.equals("admob")) {
                        loadAdMobNativeAd();
                    }
                }
                if (VDR_SplashScreen.xnsvideo_data.get(0).exityesflag) {
                    if (VDR_SplashScreen.xnsvideo_data.get(0).exityesmode.equals("fb")) {
                        loadFacebookInterstitial();
                    } else if (VDR_SplashScreen.xnsvideo_data.get(0).exityesmode.equals("admob")) {
                        initAdMobInterstitial();
                    }
                }
            }
        }
        // Runs last, whether or not any ads were requested, so the buttons and the promoted-app
        // grid appear even when offline.
        setupViews();
    }
}
