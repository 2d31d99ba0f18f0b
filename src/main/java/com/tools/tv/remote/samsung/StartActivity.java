/*
 * Start screen reached from the splash. onCreate shows the app-open ad when DataHolder's
 * adShowSetting holds "yes" and wires the start button to MainActivity. When the AdShow preference
 * holds "yes", it loads a native ad into the bannerstart_template view; otherwise it hides that
 * view. onBackPressed builds an exit dialog with its own native ad and two buttons: OK opens
 * ThankYouActivity, and cancel dismisses the dialog. Both buttons that leave this screen request
 * the interstitial from DataHolder right after starting the next activity.
 */
package com.tools.tv.remote.samsung;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.internal.ads.fc0;
import com.google.android.gms.internal.ads.o50;
import com.google.android.gms.internal.ads.q20;

import app.remote.control.TemplateStyles;

import d2.e3_2;
import d2.f3_2;
import d2.g0_2;
import d2.j_2;
import d2.n_2;
import d2.p_2;

import base.ThemedActivity;

import ads.AdLoader;
import ads.AdRequest;
import ads.NativeAd;

public class StartActivity extends ThemedActivity {

	public DataHolder			dataHolder;
	public SharedPreferences	prefs;
	public String				adShow;
	/**
	 * Ad unit id from the NativeAdvanceAd preference, used by both native ad loads; like adShow it
	 * is set in onCreate, which onBackPressed relies on.
	 */
	public String				nativeAdId;


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		dataHolder = (DataHolder) this.getApplication();
		// This gate reads DataHolder's setting, while the native ads below are gated by the AdShow
		// preference, so the two can differ.
		if(dataHolder.adShowSetting.contains("yes")) {
			DataHolder.appOpenManager.showAdIfAvailable();
		}
		TextView btn = findViewById(R.id.startBtn);
		btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent s = new Intent(view.getContext(), MainActivity.class);
					StartActivity.this.startActivity(s);
					dataHolder.showInterstitialIfReady(null);

				}
			});

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		adShow = prefs.getString("AdShow", "unknown");
		nativeAdId = prefs.getString("NativeAdvanceAd", "unknown");
		if(adShow.contains("yes")) {
			Log.d("yoyoyo",nativeAdId);
			// Build the native ad loader for the ad unit and request an ad.
			n_2 clientFactory = p_2.f.b;
			q20 adapterCreator = new q20();
			g0_2 loaderBuilder = new j_2(clientFactory, this, nativeAdId, adapterCreator).d(this, false);
			NativeAd.OnNativeAdLoadedListener listener = new NativeAd.OnNativeAdLoadedListener()
            {
                @Override
                public final void onNativeAdLoaded(NativeAd nativeAd)
                {
                    TemplateStyles mainNativeStyles = new TemplateStyles();
                    TemplateView template = (TemplateView) findViewById(R.id.bannerstart_template);
                    template.setStyles(mainNativeStyles);
                    template.setNativeAd(nativeAd);
                }
            };
			try {
				// A RemoteException here is only logged; the loader is still built, just without
				// this callback.
				loaderBuilder.U3(new o50(listener));
			} catch (RemoteException e) {
				fc0.h("Failed to add google native ad listener", e);
			}
			AdLoader adLoader;
			try {
				// If building fails, a loader made from fresh f3_2 and e3_2 objects takes its
				// place, so adLoader is always set before loadAd.
				adLoader = new AdLoader(this, loaderBuilder.b());
			} catch (RemoteException e) {
				fc0.e("Failed to build AdLoader.", e);
				f3_2 fallbackLoader = new f3_2();
				adLoader = new AdLoader(this, new e3_2(fallbackLoader));
			}
			AdRequest.AdRequestBuilder builder1;

			builder1 = new AdRequest.AdRequestBuilder();
			AdRequest adRequest = new AdRequest(builder1);

			adLoader.loadAd(adRequest);
		}else{
			TemplateView template = (TemplateView) findViewById(R.id.bannerstart_template);
			template.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onBackPressed() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_demo);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// The inflated view replaces the layout set just above as the dialog content; holding it
		// lets the ad listener and the button lookups below reach the dialog's own views.
		View view = inflater.inflate(R.layout.dialog_demo, null);
		dialog.setContentView(view);
		// A new loader and request are made on every back press, so each dialog shown asks for its
		// own ad.
		if(adShow.contains("yes")) {
			// Build the native ad loader for the dialog and request an ad.
			n_2 clientFactory = p_2.f.b;
			q20 adapterCreator = new q20();
			g0_2 loaderBuilder = new j_2(clientFactory, this, nativeAdId, adapterCreator).d(this, false);
			DialogNativeAdListener listener = new DialogNativeAdListener(view);
			try {
				loaderBuilder.U3(new o50(listener));
			} catch (RemoteException e) {
				fc0.h("Failed to add google native ad listener", e);
			}
			AdLoader adLoader;
			try {
				adLoader = new AdLoader(this, loaderBuilder.b());
			} catch (RemoteException e) {
				fc0.e("Failed to build AdLoader.", e);
				f3_2 fallbackLoader = new f3_2();
				adLoader = new AdLoader(this, new e3_2(fallbackLoader));
			}
			AdRequest.AdRequestBuilder builder1;
			builder1 = new AdRequest.AdRequestBuilder();
			AdRequest adRequest = new AdRequest(builder1);
			adLoader.loadAd(adRequest);
		}else{
			TemplateView template = view.findViewById(R.id.bannerdialog_template);
			template.setVisibility(View.GONE);
		}
		Button dialogOk = (Button) view.findViewById(R.id.dialog_ok);
		dialogOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					Intent s = new Intent(StartActivity.this, ThankYouActivity.class);
					StartActivity.this.startActivity(s);
					dataHolder.showInterstitialIfReady(null);

				}
			});
		Button dialogCancel = (Button) view.findViewById(R.id.dialog_cancel);
		// Cancel only dismisses the dialog, leaving the user on this screen.
		dialogCancel.setOnClickListener(new DialogDismissListener(dialog));

		dialog.setTitle("exit");
		dialog.show();
		Window window = dialog.getWindow();
		// The dialog window is set to full width, with its height wrapping the content.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
