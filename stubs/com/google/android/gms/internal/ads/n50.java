package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK (an ad service, not rebuilt): a loaded native ad, blank. */
public class n50 extends k2.b_2 {
}
