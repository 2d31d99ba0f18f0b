package g2;

import v1.k_2;

/** Stand-in for the ad SDK (an ad service, not rebuilt): told whether an interstitial loaded (b) or not (a). */
public abstract class b_2 {
    public abstract void b(Object ad);

    public abstract void a(k_2 error);
}
