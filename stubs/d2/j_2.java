package d2;

import android.content.Context;

import com.google.android.gms.internal.ads.q20;

/** Stand-in for the ad SDK (an ad service, not rebuilt): starts a native ad loader for one ad unit. */
public class j_2 {
    public final String unitId;

    public j_2(n_2 client, Context context, String unitId, q20 adapterCreator) {
        this.unitId = unitId;
    }

    public g0_2 d(Context context, boolean unused) {
        return new g0_2(unitId);
    }
}
