package ads;

import android.util.Log;

/** Stand-in for the ad SDK (an ad service, not rebuilt): why an ad did not load, logged as the SDK logs it. */
public class LoadAdError {
    public final String message;

    public LoadAdError(String message) {
        this.message = message;
        Log.d("Ads", message);
    }

    @Override
    public String toString() {
        return message;
    }
}
