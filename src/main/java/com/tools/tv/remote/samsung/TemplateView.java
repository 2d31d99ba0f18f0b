package com.tools.tv.remote.samsung;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.remote.control.TemplateStyles;

import ads.NativeAd;

/**
 * The place of a native ad in a layout: it shows the ad it is given. Its screen hides it when ads
 * are off.
 */
public class TemplateView extends FrameLayout {
    public TemplateStyles styles;
    public NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(TemplateStyles styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        TextView label = new TextView(getContext());
        label.setText(R.string.native_ad_label);
        removeAllViews();
        addView(label);
    }
}
