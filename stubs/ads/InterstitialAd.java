package ads;

import android.content.Context;

/** Stand-in for the ad SDK (an ad service, not rebuilt): an interstitial ad. */
public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        load(unitId, new InterstitialAd(), callback);
    }
}
