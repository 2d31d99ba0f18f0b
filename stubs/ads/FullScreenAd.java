package ads;

import android.app.Activity;

/** Stand-in for the ad SDK (an ad service, not rebuilt): an interstitial or app-open ad, closed by its user as soon as it is shown. */
public abstract class FullScreenAd {
    public FullScreenContentCallback fullScreenCallback;

    /** Hands ad to callback when the request fills unitId, else an error. */
    public static void load(String unitId, FullScreenAd ad, AdLoadCallback callback) {
        if (AdRequest.fills(unitId)) {
            callback.onAdLoaded(ad);
        } else {
            callback.onAdFailedToLoad(new LoadAdError("No ad for unit " + unitId));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenCallback = callback;
    }

    public void show(Activity activity) {
        fullScreenCallback.onAdShowedFullScreenContent();
        fullScreenCallback.onAdDismissedFullScreenContent();
    }
}
