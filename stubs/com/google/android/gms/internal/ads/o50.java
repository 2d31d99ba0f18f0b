package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK (an ad service, not rebuilt): hands a loaded native ad to the app's listener. */
public class o50 {
    public final ads.NativeAd.OnNativeAdLoadedListener listener;

    public o50(ads.NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
