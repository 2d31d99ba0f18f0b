package v1;

/** Stand-in for the ad SDK (an ad service, not rebuilt): why an ad did not load. */
public class k_2 {
    public final String message;

    public k_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
