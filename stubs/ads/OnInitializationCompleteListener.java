package ads;

/** Stand-in for the ad SDK (an ad service, not rebuilt): told when the SDK has started. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
