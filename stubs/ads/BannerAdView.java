package ads;

import android.content.Context;

/** Stand-in for the ad SDK (an ad service, not rebuilt): the banner of the app's screens. */
public class BannerAdView extends AdView {
    public BannerAdView(Context context) {
        super(context);
    }
}
