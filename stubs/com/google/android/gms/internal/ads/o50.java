package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK (an ad service, not rebuilt): hands a loaded native ad to the app's listener. */
public class o50 {
    public final k2.b_2.c_2 listener;

    public o50(k2.b_2.c_2 listener) {
        this.listener = listener;
    }
}
