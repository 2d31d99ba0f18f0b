package ads;

/** Stand-in for the ad SDK (an ad service, not rebuilt): told whether an interstitial loaded. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback {
}
