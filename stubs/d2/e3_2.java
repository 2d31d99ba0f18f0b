package d2;

import com.google.android.gms.internal.ads.o50;

/** Stand-in for the ad SDK (an ad service, not rebuilt): a built native ad loader; the one made of f3_2 has no unit and fills nothing. */
public class e3_2 {
    public final String unitId;
    public final o50 listener;

    public e3_2(String unitId, o50 listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public e3_2(f3_2 fallback) {
        this(null, null);
    }
}
