package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the ad configuration server (the maker's service, not rebuilt): serves
 * stubs/adconfig.json on 127.0.0.1:8089, where R.string.app_adurl points. Start it alone with
 * mvn -q compile exec:java -Dexec.mainClass=standin.AdConfigStandIn
 */
public final class AdConfigStandIn {
    public static final int PORT = 8089;

    public static HttpServer start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(Paths.get("stubs/adconfig.json"));
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Ad configuration stand-in on http://127.0.0.1:" + PORT + "/");
        Thread.currentThread().join();
    }
}
