package d2;

/** Stand-in for the ad SDK (an ad service, not rebuilt): the loader used when building one failed. */
public class f3_2 {
}
