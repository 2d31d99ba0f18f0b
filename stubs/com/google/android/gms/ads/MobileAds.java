package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad SDK (an ad service, not rebuilt): starting it only tells the listener that it is done. */
public class MobileAds {
    public static void a(Context context, b2.b_2 listener) {
        listener.a();
    }
}
