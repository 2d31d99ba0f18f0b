package g2;

import ads.AdLoadCallback;

/** Stand-in for the ad SDK (an ad service, not rebuilt): told whether an interstitial loaded. */
public abstract class b_2 extends AdLoadCallback {
}
