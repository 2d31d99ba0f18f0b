package androidx.fragment.app;

/** Stand-in for the ad SDK (an ad service, not rebuilt): what a full-screen ad tells: f dismissed, g failed to show, h shown. */
public abstract class s_2 {
    public abstract void f();

    public abstract void g();

    public abstract void h();
}
