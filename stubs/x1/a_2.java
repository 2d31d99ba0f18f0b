package x1;

import android.app.Activity;
import android.content.Context;

import ads.AdRequest;
import ads.FullScreenAd;

import v1.k_2;

/** Stand-in for the ad SDK (an ad service, not rebuilt): an app-open ad. */
public class a_2 extends FullScreenAd {
    public static void b(Context context, String unitId, AdRequest request, a_3 callback) {
        if (AdRequest.fills(unitId)) {
            callback.b(new a_2());
        } else {
            callback.a(new k_2("No ad for unit " + unitId));
        }
    }

    public void d(Activity activity) {
        show();
    }

    /** Told whether an app-open ad loaded (b) or not (a). */
    public abstract static class a_3 {
        public abstract void b(Object ad);

        public abstract void a(k_2 error);
    }
}
