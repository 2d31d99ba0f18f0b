package ads;

/** Stand-in for the ad SDK (an ad service, not rebuilt): a loaded native ad, blank; OnNativeAdLoadedListener is told when one has loaded. */
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
