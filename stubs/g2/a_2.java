package g2;

import android.app.Activity;
import android.content.Context;

import ads.AdRequest;
import ads.FullScreenAd;

import v1.k_2;

/** Stand-in for the ad SDK (an ad service, not rebuilt): an interstitial ad. */
public class a_2 extends FullScreenAd {
    public static void b(Context context, String unitId, AdRequest request, b_2 callback) {
        if (AdRequest.fills(unitId)) {
            callback.b(new a_2());
        } else {
            callback.a(new k_2("No ad for unit " + unitId));
        }
    }

    public void e(Activity activity) {
        show();
    }
}
