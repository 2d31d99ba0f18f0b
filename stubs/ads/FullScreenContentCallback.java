package ads;

/** Stand-in for the ad SDK (an ad service, not rebuilt): what a full-screen ad tells. */
public abstract class FullScreenContentCallback {
    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent();

    public abstract void onAdShowedFullScreenContent();
}
