package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for the ad SDK (an ad service, not rebuilt): the SDK's log. */
public class fc0 {
    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
