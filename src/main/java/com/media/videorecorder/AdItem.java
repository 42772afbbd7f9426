/*
 * A plain record of one ad config. Every field is package-private and has no getter, so it is
 * written only through its setter and read directly by code in this package, as LaunchTest reads
 * check_ad. Most fields come in threes per ad placement: a mode string, which the tests set to
 * "admob" or "fb"; a flag that switches the placement on; and an fb_ unit id. Strings that are
 * never set stay null, and flags stay false.
 */
package com.media.videorecorder;

// One ad-config record of the ad service, as the splash screen fills it; the screens read its fields.
public class AdItem {

    boolean check_localad;
    /**
     * Empty when the served config body cannot be parsed, as LaunchTest expects after an error
     * body; "admob" with the config copied from STUBS.
     */
    String check_ad;
    String admob_appid;
    String admob_interid;
    String admob_bannerid;
    String admob_nativeid;
    /**
     * With "admob", the native ad shows in a VDR_TemplateView on the start and exit screens; with
     * the served value, the tests expect it in the native_ad_title view instead.
     */
    String nativeadmode;
    boolean nativeadflag;
    String fb_startadnative1;
    String fb_exitnativead;
    String banneradmode;
    boolean banneradflag;
    String fb_startbanner;
    String fb_inappbanner;
    /**
     * The tests expect a "Showing Ad" dialog at launch with the served value, and an "Ad
     * Loading..." dialog with "fb".
     */
    String splashmode;
    /**
     * When false, no splash dialog appears and the start screen opens only on the splash timer, at
     * least 7 seconds after launch in LaunchTest.
     */
    boolean splashflag;
    String fb_splash_inter;
    String taptostartmode;
    /**
     * When true, tapping start shows an interstitial before VDR_Start_ActivityTWO opens; when
     * false, that screen is started at once on the tap.
     */
    boolean taptostartflag;
    String fb_taptostartinter;
    String taptostarttwomode;
    boolean taptostarttwoflag;
    String fb_taptostarttwointer;
    String starttwoshowingmode;
    boolean starttwoshowingflag;
    String fb_starttwoshowinginter;
    String listvdoshowingmode;
    boolean listvdoshowingflag;
    String fb_listvdoshowinginter;
    String audvidclickmode;
    boolean audvidclickflag;
    String fb_audvidclickinter;
    /**
     * Chooses the ad shown after Yes on the exit screen; the tests expect VDR_ThankyouActivity
     * after that ad under both the served value and "admob".
     */
    String exityesmode;
    boolean exityesflag;
    String fb_exityesinter;
    String moreapps;
    String privacypolicy;

    /**
     * Setters only assign and none checks its argument, so null or empty values from the config
     * are kept as given.
     */
    public void setCheck_localad(boolean check_localad) {
        this.check_localad = check_localad;
    }

    public void setCheck_ad(String check_ad) {
        this.check_ad = check_ad;
    }

    public void setAdmob_appid(String admob_appid) {
        this.admob_appid = admob_appid;
    }

    public void setAdmob_interid(String admob_interid) {
        this.admob_interid = admob_interid;
    }

    public void setAdmob_bannerid(String admob_bannerid) {
        this.admob_bannerid = admob_bannerid;
    }

    public void setAdmob_nativeid(String admob_nativeid) {
        this.admob_nativeid = admob_nativeid;
    }

    public void setNativeadmode(String nativeadmode) {
        this.nativeadmode = nativeadmode;
    }

    public void setNativeadflag(boolean nativeadflag) {
        this.nativeadflag = nativeadflag;
    }

    public void setFb_startadnative1(String fb_startadnative1) {
        this.fb_startadnative1 = fb_startadnative1;
    }

    public void setFb_exitnativead(String fb_exitnativead) {
        this.fb_exitnativead = fb_exitnativead;
    }

    public void setBanneradmode(String banneradmode) {
        this.banneradmode = banneradmode;
    }

    public void setBanneradflag(boolean banneradflag) {
        this.banneradflag = banneradflag;
    }

    public void setFb_startbanner(String fb_startbanner) {
        this.fb_startbanner = fb_startbanner;
    }

    public void setFb_inappbanner(String fb_inappbanner) {
        this.fb_inappbanner = fb_inappbanner;
    }

    public void setSplashmode(String splashmode) {
        this.splashmode = splashmode;
    }

    public void setSplashflag(boolean splashflag) {
        this.splashflag = splashflag;
    }

    public void setFb_splash_inter(String fb_splash_inter) {
        this.fb_splash_inter = fb_splash_inter;
    }

    public void setTaptostartmode(String taptostartmode) {
        this.taptostartmode = taptostartmode;
    }

    public void setTaptostartflag(boolean taptostartflag) {
        this.taptostartflag = taptostartflag;
    }

    public void setFb_taptostartinter(String fb_taptostartinter) {
        this.fb_taptostartinter = fb_taptostartinter;
    }

    public void setTaptostarttwomode(String taptostarttwomode) {
        this.taptostarttwomode = taptostarttwomode;
    }

    public void setTaptostarttwoflag(boolean taptostarttwoflag) {
        this.taptostarttwoflag = taptostarttwoflag;
    }

    public void setFb_taptostarttwointer(String fb_taptostarttwointer) {
        this.fb_taptostarttwointer = fb_taptostarttwointer;
    }

    public void setStarttwoshowingmode(String starttwoshowingmode) {
        this.starttwoshowingmode = starttwoshowingmode;
    }

    public void setStarttwoshowingflag(boolean starttwoshowingflag) {
        this.starttwoshowingflag = starttwoshowingflag;
    }

    public void setFb_starttwoshowinginter(String fb_starttwoshowinginter) {
        this.fb_starttwoshowinginter = fb_starttwoshowinginter;
    }

    public void setListvdoshowingmode(String listvdoshowingmode) {
        this.listvdoshowingmode = listvdoshowingmode;
    }

    public void setListvdoshowingflag(boolean listvdoshowingflag) {
        this.listvdoshowingflag = listvdoshowingflag;
    }

    public void setFb_listvdoshowinginter(String fb_listvdoshowinginter) {
        this.fb_listvdoshowinginter = fb_listvdoshowinginter;
    }

    public void setAudvidclickmode(String audvidclickmode) {
        this.audvidclickmode = audvidclickmode;
    }

    public void setAudvidclickflag(boolean audvidclickflag) {
        this.audvidclickflag = audvidclickflag;
    }

    public void setFb_audvidclickinter(String fb_audvidclickinter) {
        this.fb_audvidclickinter = fb_audvidclickinter;
    }

    public void setExityesmode(String exityesmode) {
        this.exityesmode = exityesmode;
    }

    public void setExityesflag(boolean exityesflag) {
        this.exityesflag = exityesflag;
    }

    public void setFb_exityesinter(String fb_exityesinter) {
        this.fb_exityesinter = fb_exityesinter;
    }

    public void setMoreapps(String moreapps) {
        this.moreapps = moreapps;
    }

    public void setPrivacypolicy(String privacypolicy) {
        this.privacypolicy = privacypolicy;
    }
}
