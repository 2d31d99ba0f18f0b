package g2;

import android.app.Activity;
import android.content.Context;

import ads.AdRequest;
import ads.FullScreenAd;

/** Stand-in for the ad SDK (an ad service, not rebuilt): an interstitial ad. */
public class a_2 extends FullScreenAd {
    public static void b(Context context, String unitId, AdRequest request, b_2 callback) {
        load(unitId, new a_2(), callback);
    }

    public void e(Activity activity) {
        show();
    }
}
