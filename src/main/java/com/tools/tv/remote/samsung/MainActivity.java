/*
 * Home screen that reads ad settings from the default SharedPreferences in onCreate, shows a
 * banner sized to the screen width when they allow it, and wires tiles that open the IR remote
 * list, Wi-Fi device discovery, the privacy page, a share sheet and the store page. Pressing back
 * never calls super, so it does not leave the screen; it builds an exit dialog instead. The
 * dialog's native ad slot is filled through AdLoadedListener, its OK button opens ThankYouActivity
 * and its cancel button uses DismissClickListener. The remote and Wi-Fi tiles, like the dialog's
 * OK button, also ask the DataHolder application to show an interstitial.
 */
package com.tools.tv.remote.samsung;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.fc0;
import com.google.android.gms.internal.ads.o50;
import com.google.android.gms.internal.ads.q20;

import d2.e3_2;
import d2.f3_2;
import d2.g0_2;
import d2.j_2;
import d2.n_2;
import d2.p_2;

import base.ThemedActivity;

import ads.AdLoader;
import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.BannerAdView;
import ads.NativeAd;

public class MainActivity extends ThemedActivity {
    /**
     * These fields are filled in onCreate and hold "unknown" when the key was never stored;
     * Privacy then holds the built-in privacy URL, so that the privacy tile has a page to open.
     * onBackPressed reads showAds and nativeAd, so it depends on onCreate having run.
     */
    public String showAds;
    public String nativeAd;
    public String bannerAd;
    public String Privacy;
    public DataHolder myApp;
    public SharedPreferences prefs;
    @Override
    public final void onBackPressed()
    {
        // The inflated view passed to setContentView below replaces this layout, and it is that
        // view whose buttons and ad template get wired, so lookups go through view rather than
        // dialog.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_demo);
        LayoutInflater inflater= (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view=inflater.inflate(R.layout.dialog_demo,null);

        dialog.setContentView(view);

        // This uses contains, not equals: any stored AdShow text with "yes" in it turns ads on,
        // while the "unknown" default keeps them off.
        if (showAds.contains("yes")) {
            n_2 clientProvider = p_2.f.b;
            q20 adapterCreator = new q20();
            // The native unit string read in onCreate goes into the builder chain; the listener
            // registered next receives the loaded ad and places it in this dialog's template.
            g0_2 loaderBuilder = new j_2(clientProvider, this, nativeAd, adapterCreator).d(this, false);
            NativeAd.OnNativeAdLoadedListener loadedListener = new AdLoadedListener(view);
            try {
                loaderBuilder.U3(new o50(loadedListener));
            } catch (RemoteException e) {
                fc0.h("Failed to add google native ad listener", e);
            }
            // If building the loader throws RemoteException, a loader around a fresh fallback
            // object is made instead, so adLoader is not null when loadAd runs.
            AdLoader adLoader = null;
            try {
                adLoader = new AdLoader(this, loaderBuilder.b());
            } catch (RemoteException e) {
                fc0.e("Failed to build AdLoader.", e);
                f3_2 fallbackLoader = new f3_2();
                adLoader = new AdLoader(this, new e3_2(fallbackLoader));
            }
            AdRequest.AdRequestBuilder requestBuilder = new AdRequest.AdRequestBuilder();
            adLoader.loadAd(new AdRequest(requestBuilder));
        }else{
            // Without ads the template is set to GONE, so it takes no space in the dialog.
            TemplateView adNativeView = view.findViewById(R.id.bannerdialog_template);
            adNativeView.setVisibility(View.GONE);
        }
        Button dialogButtonCancel = (Button) view.findViewById(R.id.dialog_ok);
        dialogButtonCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK starts ThankYouActivity without dismissing the dialog, then asks DataHolder
                // for an interstitial.
                startActivity(new Intent(MainActivity.this, ThankYouActivity.class));
                myApp.showInterstitialIfReady(null);
            }

        });
        Button dialogButtonCancel2 = (Button) view.findViewById(R.id.dialog_cancel);
        // if button is clicked, close the custom dialog
        dialogButtonCancel2.setOnClickListener(new DismissClickListener(dialog));
        dialog.setTitle("exit");
        dialog.show();
        // The window is resized after show so the dialog spans the screen width while its height
        // wraps the content.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The cast needs the app's Application object to be a DataHolder; any other class makes
        // this line throw ClassCastException.
        myApp = (DataHolder) this.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Missing keys give "unknown", which lacks "yes", so no ads show until AdShow holds a
        // value containing it.
        showAds=prefs.getString("AdShow", "unknown");
        nativeAd=prefs.getString("NativeAdvanceAd", "unknown");
        bannerAd=prefs.getString("BannerAd", "unknown");
        Privacy=prefs.getString("Privacy", getString(R.string.Privacy));
        LinearLayout bannerCont = (LinearLayout)findViewById(R.id.adViewMainBannerContainer);
        // The banner view is made in code and added to the container before its size and request
        // are set; without ads the container is hidden so it leaves no gap.
        if (showAds.contains("yes")) {
            AdView adView = new BannerAdView(this);
            adView.setAdUnitId(bannerAd);
            bannerCont.addView(adView);
            AdRequest.AdRequestBuilder builder;
            builder = new AdRequest.AdRequestBuilder();

            AdRequest adRequest = new AdRequest(builder);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // The ad width is the screen width in dp, truncated: 1080 px at density 2.75 gives
            // 392.7, so 392 is passed to AdSize.forWidth.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.forWidth(this, adWidth);

            adView.setAdSize(adSize);

            adView.loadAd(adRequest);
        }else{
            bannerCont.setVisibility(View.GONE);
        }
        final LinearLayout gridData = (LinearLayout) findViewById(R.id.remote);

        gridData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, RemoteListActivity.class);
                i.putExtra("remote", "1");

                startActivity(i);
                myApp.showInterstitialIfReady(null);
            }
        });

        final LinearLayout wifi_onlineremote = (LinearLayout) findViewById(R.id.wifi_remote);

        wifi_onlineremote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, DiscoveryDialog.class);
                startActivity(i);
                myApp.showInterstitialIfReady(null);
            }
        });
        final LinearLayout privacy = (LinearLayout) findViewById(R.id.privacy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Privacy falls back to the R.string.Privacy resource when no URL was stored; a
                // stored value that no installed app can view makes startActivity throw
                // ActivityNotFoundException.
                String url = Privacy;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        final LinearLayout share = (LinearLayout) findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a fixed text carrying the store link through any app that accepts plain
                // text; no chooser is forced, so the system picks a handler or asks.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.tools.tv.remote.samsung");
                intent.setType("text/plain");
                startActivity(intent);
            }
        });

        final LinearLayout star_rating = (LinearLayout) findViewById(R.id.rating);
        star_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same store page with a generic VIEW intent, so a browser or store app
                // handles it.
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=com.tools.tv.remote.samsung"));
                startActivity(viewIntent);
            }
        });
    }
}
