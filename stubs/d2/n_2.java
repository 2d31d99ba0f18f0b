package d2;

/** Stand-in for the ad SDK (an ad service, not rebuilt): the client that native ad loaders are built on. */
public class n_2 {
}
