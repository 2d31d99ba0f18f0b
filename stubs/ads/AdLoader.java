package ads;

import android.content.Context;

import d2.e3_2;

/** Stand-in for the ad SDK (an ad service, not rebuilt): a native ad loader; a request for a unit it fills hands a new native ad to its listener. */
public class AdLoader {
    public final e3_2 loader;

    public AdLoader(Context context, e3_2 loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        if (AdRequest.fills(loader.unitId)) {
            loader.listener.listener.onNativeAdLoaded(new NativeAd());
        }
    }
}
