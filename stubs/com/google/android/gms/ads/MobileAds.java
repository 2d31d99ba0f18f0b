package com.google.android.gms.ads;

import android.content.Context;

import ads.OnInitializationCompleteListener;

/** Stand-in for the ad SDK (an ad service, not rebuilt): starting it only tells the listener that it is done. */
public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete();
    }
}
