/*
 * Multicasts one DIAL M-SEARCH request over the socket held by the SsdpClient and reports each
 * answering device to an Rx subscriber. Every received datagram is parsed with SsdpResponse.parse
 * and emitted through onNext unless parsing returns null. The receive loop is left only through an
 * IOException, which closes the socket and completes the stream; a missing socket signals onError
 * instead.
 */
package app.remote.control;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;

import rx.Observable;
import rx.Subscriber;

public final class SsdpDiscovery implements Observable.OnSubscribe<SsdpResponse> {
    public final SsdpClient client;

    public SsdpDiscovery(SsdpClient ssdpClient) {
        client = ssdpClient;
    }

    @Override
    public void call(Subscriber<? super SsdpResponse> ssdpResponse) {
        SsdpClient.SsdpSocket client = this.client.socket;
        if (client == null) {
            ssdpResponse.onError(new Exception("socket is null"));
            return;
        }
        try {
            String request = "M-SEARCH * HTTP/1.1\r\nHost: 239.255.255.250:1900\r\nMan:\"ssdp:discover\"\r\nMX: 60\r\nST: urn:dial-multiscreen-org:device:dialreceiver:1\r\n\r\n";
            Log.e("SsdpDiscovery", request);
            Log.e("SsdpDiscovery", "sendMulticastMsg: " + request);
            // 132 is the request's full byte length (21+28+21+8+52+2), so the whole message is
            // sent; the count must change whenever the text does.
            DatagramPacket requestPacket = new DatagramPacket(request.getBytes(), 132, client.groupAddress);
            client.socket.send(requestPacket);
            // Reads device responses until the socket times out.
            while (true) {
                Log.e("SsdpDiscovery", "wait for dev. response");
                // A fresh 2048-byte buffer per datagram; a longer response is cut to that size.
                byte[] buffer = new byte[2048];
                DatagramPacket packet =
                        new DatagramPacket(buffer, buffer.length);
                client.socket.receive(packet);
                // Cuts the decoded buffer to the received length so trailing zero bytes never
                // reach the parser.
                String str =
                        new String(packet.getData()).substring(0, packet.getLength());
                Log.e("SsdpDiscovery", "found dev: " + str);
                SsdpResponse response = SsdpResponse.parse(str);
                if (response != null) {
                    ssdpResponse.onNext(response);
                }
            }
        } catch (IOException e) {
            // Any IOException, the receive timeout included, ends discovery: the socket is closed
            // and the subscriber completed, never errored.
            Log.e("SsdpDiscovery", "time out");
            if (client.socket != null) {
                client.socket.close();
            }
            ssdpResponse.onCompleted();
        }
    }
}
