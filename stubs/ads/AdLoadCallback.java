package ads;

import v1.k_2;

/** Stand-in for the ad SDK (an ad service, not rebuilt): told whether an ad loaded (b) or not (a). */
public abstract class AdLoadCallback {
    public abstract void b(Object ad);

    public abstract void a(k_2 error);
}
