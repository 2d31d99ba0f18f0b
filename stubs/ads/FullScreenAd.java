package ads;

import androidx.fragment.app.s_2;

import v1.k_2;

/** Stand-in for the ad SDK (an ad service, not rebuilt): an interstitial or app-open ad, closed by its user as soon as it is shown. */
public abstract class FullScreenAd {
    public s_2 fullScreenCallback;

    /** Hands ad to callback when the request fills unitId, else an error. */
    public static void load(String unitId, FullScreenAd ad, AdLoadCallback callback) {
        if (AdRequest.fills(unitId)) {
            callback.b(ad);
        } else {
            callback.a(new k_2("No ad for unit " + unitId));
        }
    }

    public void c(s_2 callback) {
        fullScreenCallback = callback;
    }

    public void show() {
        fullScreenCallback.h();
        fullScreenCallback.f();
    }
}
