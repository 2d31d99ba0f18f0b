package ads;

/** Stand-in for the ad SDK (an ad service, not rebuilt): told whether an ad loaded or not. */
public abstract class AdLoadCallback {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
