package v1;

import android.content.Context;

import ads.AdRequest;

import com.google.android.gms.internal.ads.n50;

import d2.e3_2;

/** Stand-in for the ad SDK (an ad service, not rebuilt): a native ad loader; a request for a unit it fills hands a new native ad to its listener. */
public class e_2 {
    public final e3_2 loader;

    public e_2(Context context, e3_2 loader) {
        this.loader = loader;
    }

    public void a(AdRequest request) {
        if (AdRequest.fills(loader.unitId)) {
            loader.listener.listener.h(new n50());
        }
    }
}
