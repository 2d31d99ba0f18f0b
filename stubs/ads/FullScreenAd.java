package ads;

import androidx.fragment.app.s_2;

/** Stand-in for the ad SDK (an ad service, not rebuilt): an interstitial or app-open ad, closed by its user as soon as it is shown. */
public abstract class FullScreenAd {
    public s_2 fullScreenCallback;

    public void c(s_2 callback) {
        fullScreenCallback = callback;
    }

    public void show() {
        fullScreenCallback.h();
        fullScreenCallback.f();
    }
}
