// Stand-in for Google Mobile Ads: a() closed, c() left the application (never called here), d() loaded, e() opened.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
