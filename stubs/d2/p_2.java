package d2;

/** Stand-in for the ad SDK (an ad service, not rebuilt): the SDK's shared parts; b is the native ads' client. */
public class p_2 {
    public static final p_2 f = new p_2();

    public final n_2 b = new n_2();
}
