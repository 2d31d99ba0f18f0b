package k2;

import com.google.android.gms.internal.ads.n50;

/** Stand-in for the ad SDK (an ad service, not rebuilt): a native ad; c_2 is told when one has loaded. */
public abstract class b_2 {
    public interface c_2 {
        void h(n50 nativeAd);
    }
}
