package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK (an ad service, not rebuilt): makes the mediation adapters; there are none. */
public class q20 {
}
