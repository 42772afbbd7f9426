/*
 * Builds two text views in code and stacks them in a vertical column. setNativeAd copies the ad's
 * headline and body into them, and setStyles applies the style's background to the whole view.
 */
package com.media.videorecorder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

// Shows an AdMob native ad: its headline and body.
public class VDR_TemplateView extends LinearLayout {

    private final TextView headline;
    private final TextView body;

    public VDR_TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headline = new TextView(context);
        body = new TextView(context);
        addView(headline);
        addView(body);
    }

    public void setStyles(TemplateStyle styles) {
        // A style without a background leaves the current background untouched.
        if (styles.getBackground() != null) {
            setBackground(styles.getBackground());
        }
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        // A null headline or body shows as empty text.
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
    }
}
