package ads;

import android.content.Context;

/** Stand-in for the ad SDK (an ad service, not rebuilt): an app-open ad. */
public class AppOpenAd extends FullScreenAd {
    public static void load(Context context, String unitId, AdRequest request, AppOpenAdLoadCallback callback) {
        load(unitId, new AppOpenAd(), callback);
    }

    /** Told whether an app-open ad loaded or not. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback {
    }
}
