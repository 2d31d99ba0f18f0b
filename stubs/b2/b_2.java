package b2;

/** Stand-in for the ad SDK (an ad service, not rebuilt): told when the SDK has started. */
public interface b_2 {
    void a();
}
