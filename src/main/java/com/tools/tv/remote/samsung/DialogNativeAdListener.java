/*
 * Native-ad callback for the exit dialog. When an ad arrives, it fills the bannerdialog_template
 * view inside the dialog content view passed in, using a fresh default TemplateStyles.
 */
package com.tools.tv.remote.samsung;

import android.view.View;

import app.remote.control.TemplateStyles;

import ads.NativeAd;

public final class DialogNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
	public final View view;

	public DialogNativeAdListener(View view) {
		this.view = view;
	}

	@Override
	public final void onNativeAdLoaded(NativeAd nativeAd)
	{
		TemplateStyles dialogNativeStyles = new TemplateStyles();
		TemplateView template1 = view.findViewById(R.id.bannerdialog_template);
		template1.setStyles(dialogNativeStyles);
		template1.setNativeAd(nativeAd);
	}

}
