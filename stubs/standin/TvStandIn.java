/*
 * Plays the TV on the loopback address for the app to find and drive. A daemon thread answers
 * matching SSDP searches with the address of the HTTP description. The HTTP server serves that
 * description and records launches of listed apps. The wss channel issues tokens, records keys and
 * answers app list and icon requests. The constructor reads tv.properties and binds all three
 * sockets, and start() must run before any client can connect. Keys and launches are only recorded
 * and printed, and nothing is actually run.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.SSLParametersWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the TV (a device, not rebuilt), on 127.0.0.1 only, playing the TV of
 * stubs/tv/tv.properties. It answers an SSDP M-SEARCH for a DIAL receiver on UDP port 1900 with
 * its device description on port 8001; it opens the remote control channel (wss, port 8002, a
 * self-signed certificate), issues tokens, answers the app list and icons and prints each key;
 * it launches an app on a POST to port 8001. Start it alone with
 * mvn -q compile exec:java -Dexec.mainClass=standin.TvStandIn
 */
public final class TvStandIn {
    public static final String HOST = "127.0.0.1";
    public static final int SSDP_PORT = 1900;
    public static final int HTTP_PORT = 8001;
    public static final int CHANNEL_PORT = 8002;
    public static final String SEARCH_TARGET = "urn:dial-multiscreen-org:device:dialreceiver:1";
    public static final String ICON_PATH = "/opt/share/webappservice/apps_icon/FirstScreen/";
    public static final File DATA = new File("stubs/tv");

    public final Properties tv = new Properties();
    public final TreeSet<String> appIds = new TreeSet<>();
    public final Set<String> tokens = Collections.synchronizedSet(new HashSet<>());
    public final List<String> keys = Collections.synchronizedList(new ArrayList<>());
    public final List<String> launches = Collections.synchronizedList(new ArrayList<>());
    public final DatagramSocket ssdp;
    public final HttpServer http;
    public final Channel channel;
    // how long it takes to answer the app list, as a slow TV does
    public volatile long appsDelayMillis = 0;

    public TvStandIn() throws Exception {
        try (FileReader reader = new FileReader(new File(DATA, "tv.properties"))) {
            tv.load(reader);
        }
        for (String name : tv.stringPropertyNames()) {
            if (name.startsWith("app.")) {
                appIds.add(name.substring(4));
            }
        }
        ssdp = new DatagramSocket(new InetSocketAddress(HOST, SSDP_PORT));
        http = HttpServer.create(new InetSocketAddress(HOST, HTTP_PORT), 0);
        channel = new Channel();
    }

    /** Starts all three parts and returns once they listen. */
    public static TvStandIn start() throws Exception {
        TvStandIn standIn = new TvStandIn();
        Thread ssdpThread = new Thread(standIn::answerSearches, "tv-ssdp");
        ssdpThread.setDaemon(true);
        ssdpThread.start();
        standIn.http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int status = 404;
            byte[] body = new byte[0];
            if (path.equals("/description.xml")) {
                status = 200;
                body = ("<?xml version=\"1.0\"?><root><device><friendlyName>" + standIn.tv.getProperty("friendlyName")
                        + "</friendlyName><manufacturer>Samsung Electronics</manufacturer></device></root>").getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/api/v2/applications/") && exchange.getRequestMethod().equals("POST")) {
                String appId = path.substring("/api/v2/applications/".length());
                if (standIn.appIds.contains(appId)) {
                    status = 200;
                    standIn.launches.add(appId);
                    System.out.println("TV stand-in: launch " + appId);
                }
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        standIn.http.start();
        standIn.channel.start();
        standIn.channel.started.await();
        return standIn;
    }

    public void stop() throws InterruptedException {
        ssdp.close();
        http.stop(0);
        channel.stop(1000);
    }

    public void answerSearches() {
        byte[] buffer = new byte[2048];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(request);
                String search = new String(request.getData(), 0, request.getLength(), StandardCharsets.UTF_8);
                if (search.startsWith("M-SEARCH") && search.contains(SEARCH_TARGET)) {
                    byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nLOCATION: http://" + HOST + ":" + HTTP_PORT
                            + "/description.xml\r\nSERVER: Linux/4.1 UPnP/1.0 Samsung TV stand-in\r\nST: " + SEARCH_TARGET
                            + "\r\nUSN: uuid:tv-stand-in::" + SEARCH_TARGET + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                    ssdp.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                }
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** The remote control channel, wss on port 8002. */
    public final class Channel extends WebSocketServer {
        public final CountDownLatch started = new CountDownLatch(1);
        public final SecureRandom random = new SecureRandom();

        public Channel() throws Exception {
            super(new InetSocketAddress(HOST, CHANNEL_PORT));
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(new File(DATA, "tv.p12"))) {
                keyStore.load(in, "standin".toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, "standin".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            // TLS 1.2, as TVs speak it: this library's TLS server stalls now and then on TLS 1.3
            SSLParameters tls12 = ssl.getDefaultSSLParameters();
            tls12.setProtocols(new String[] {"TLSv1.2"});
            setWebSocketFactory(new SSLParametersWebSocketServerFactory(ssl, tls12));
            setReuseAddr(true);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        /** Accepts the remote control channel with the token the client sent, if issued here, else a new one. */
        @Override
        public void onOpen(WebSocket connection, ClientHandshake handshake) {
            String resource = handshake.getResourceDescriptor();
            if (!resource.startsWith("/api/v2/channels/samsung.remote.control")) {
                connection.close(1008, "unknown channel");
                return;
            }
            Matcher sent = Pattern.compile("[?&]token=([^&]*)").matcher(resource);
            String token = sent.find() ? sent.group(1) : "";
            // A missing or unknown token is answered at once with a fresh eight-digit one
            // (10000000 plus 0 to 89999999, so 10000000 to 99999999). There is no approval step on
            // a screen, unlike a real TV, which asks its user before a new remote connects.
            if (!tokens.contains(token)) {
                token = String.valueOf(10000000 + random.nextInt(90000000));
                tokens.add(token);
            }
            connection.send("{\"event\":\"ms.channel.connect\",\"data\":{\"id\":\"stand-in\",\"token\":\"" + token + "\"}}");
        }

        @Override
        public void onMessage(WebSocket connection, String message) {
            if (message.contains("\"ms.remote.control\"")) {
                String key = find(message, "\"DataOfCmd\":\"([^\"]*)\"");
                keys.add(key);
                System.out.println("TV stand-in: key " + key);
            } else if (message.contains("\"ed.installedApp.get\"")) {
                try {
                    Thread.sleep(appsDelayMillis);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                StringBuilder apps = new StringBuilder();
                for (String appId : appIds) {
                    apps.append(apps.length() == 0 ? "" : ",").append("{\"appId\":\"").append(appId).append("\",\"app_type\":2,\"icon\":\"")
                            .append(ICON_PATH).append(appId).append("/250x250.png\",\"is_lock\":0,\"name\":\"")
                            .append(tv.getProperty("app." + appId)).append("\"}");
                }
                connection.send("{\"event\":\"ed.installedApp.get\",\"from\":\"host\",\"data\":{\"data\":[" + apps + "]}}");
            } else if (message.contains("\"ed.apps.icon\"")) {
                String iconPath = find(message, "\"iconPath\":\\s*\"([^\"]*)\"");
                String[] parts = iconPath.split("/");
                // The icon file is chosen by the folder just before the file name. For example,
                // ICON_PATH + "abc/250x250.png" reads stubs/tv/abc.png. A path outside ICON_PATH
                // or with no such file gets no reply at all.
                File icon = new File(DATA, parts[parts.length - 2] + ".png");
                if (iconPath.startsWith(ICON_PATH) && icon.isFile()) {
                    try {
                        connection.send("{\"event\":\"ed.apps.icon\",\"from\":\"host\",\"data\":{\"iconPath\":\"" + iconPath
                                + "\",\"imageBase64\":\"" + Base64.getEncoder().encodeToString(Files.readAllBytes(icon.toPath())) + "\"}}");
                    } catch (IOException e) {
                        System.out.println("TV stand-in: " + e);
                    }
                }
            }
        }

        @Override
        public void onClose(WebSocket connection, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket connection, Exception error) {
            System.out.println("TV stand-in: " + error);
        }
    }

    public static String find(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : "";
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("TV stand-in on " + HOST + ": SSDP " + SSDP_PORT + ", HTTP " + HTTP_PORT + ", wss " + CHANNEL_PORT
                + "; start the app with -Dssdp.address=" + HOST + ":" + SSDP_PORT);
        Thread.currentThread().join();
    }
}
