/*
 * Fills the exit dialog's ad template when a native ad finishes loading, using a new
 * TemplateStyles; MainActivity's onBackPressed builds one around its inflated dialog view.
 */
package com.tools.tv.remote.samsung;

import android.view.View;

import app.remote.control.TemplateStyles;

import ads.NativeAd;

public final class AdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final View dialogView;
    public AdLoadedListener(View view){
        dialogView = view;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        TemplateStyles styles = new TemplateStyles();
        TemplateView template =
                dialogView.findViewById(R.id.bannerdialog_template);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }
}
