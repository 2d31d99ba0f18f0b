package x1;

import android.app.Activity;
import android.content.Context;

import ads.AdLoadCallback;
import ads.AdRequest;
import ads.FullScreenAd;

/** Stand-in for the ad SDK (an ad service, not rebuilt): an app-open ad. */
public class a_2 extends FullScreenAd {
    public static void b(Context context, String unitId, AdRequest request, a_3 callback) {
        load(unitId, new a_2(), callback);
    }

    public void d(Activity activity) {
        show();
    }

    /** Told whether an app-open ad loaded (b) or not (a). */
    public abstract static class a_3 extends AdLoadCallback {
    }
}
