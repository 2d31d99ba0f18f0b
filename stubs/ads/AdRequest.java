package ads;

/** Stand-in for the ad SDK (an ad service, not rebuilt): a request for an ad. A unit id other than empty or "unknown" is filled at once. */
public class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }

    public static boolean fills(String unitId) {
        return unitId != null && !unitId.isEmpty() && !unitId.equals("unknown");
    }

    public static class AdRequestBuilder {
    }
}
