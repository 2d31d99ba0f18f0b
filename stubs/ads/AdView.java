package ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the ad SDK (an ad service, not rebuilt): a banner, a plain blank view; loading shows nothing. */
public class AdView extends View {
    public String adUnitId;
    public AdSize adSize;
    public AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
