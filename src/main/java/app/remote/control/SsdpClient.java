package app.remote.control;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

/**
 * The UDP socket that SsdpDiscovery sends its M-SEARCH from and reads the replies on, until no
 * reply came for ten seconds. The search goes to the SSDP group, or to the host:port that the
 * system property ssdp.address names.
 */
public final class SsdpClient {
    public static final String GROUP_ADDRESS = "239.255.255.250:1900";
    public static final int TIMEOUT_MILLIS = 10000;

    public SsdpSocket socket;

    public SsdpClient() {
        String[] address = System.getProperty("ssdp.address", GROUP_ADDRESS).split(":");
        try {
            socket = new SsdpSocket(new InetSocketAddress(address[0], Integer.parseInt(address[1])));
        } catch (IOException e) {
            Log.e("SsdpClient", e.toString());
        }
    }

    public static final class SsdpSocket {
        public final DatagramSocket socket = new DatagramSocket();
        public final InetSocketAddress groupAddress;

        public SsdpSocket(InetSocketAddress groupAddress) throws IOException {
            this.groupAddress = groupAddress;
            socket.setSoTimeout(TIMEOUT_MILLIS);
        }
    }
}
