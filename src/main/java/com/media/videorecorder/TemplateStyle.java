/*
 * A style that carries only a background drawable, made through Builder. build returns the
 * builder's single instance, so later setter calls on the same builder still change a style that
 * was already built.
 */
package com.media.videorecorder;

import android.graphics.drawable.ColorDrawable;

// The look of VDR_TemplateView.
public class TemplateStyle {

    private ColorDrawable background;

    public ColorDrawable getBackground() {
        return background;
    }

    public static class Builder {

        private final TemplateStyle styles = new TemplateStyle();

        public Builder setBackground(ColorDrawable background) {
            styles.background = background;
            return this;
        }

        public TemplateStyle build() {
            return styles;
        }
    }
}
