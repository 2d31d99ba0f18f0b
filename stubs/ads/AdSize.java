package ads;

import android.content.Context;

/** Stand-in for the ad SDK (an ad service, not rebuilt): a banner's size, as wide as it was asked, in dp. */
public class AdSize {
    public final int width;

    public AdSize(int width) {
        this.width = width;
    }

    public static AdSize forWidth(Context context, int width) {
        return new AdSize(width);
    }
}
