package d2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.o50;

/** Stand-in for the ad SDK (an ad service, not rebuilt): a native ad loader being built: U3 gives it its listener, b builds it. */
public class g0_2 {
    public final String unitId;
    public o50 listener;

    public g0_2(String unitId) {
        this.unitId = unitId;
    }

    public void U3(o50 listener) throws RemoteException {
        this.listener = listener;
    }

    public e3_2 b() throws RemoteException {
        return new e3_2(unitId, listener);
    }
}
