package app.remote.control;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One reply to the M-SEARCH: its SERVER header, its LOCATION (the device description) and its
 * headers by lower-case name, to which readDescription() adds the description's friendlyName as
 * xml_friendly_name.
 */
public final class SsdpResponse {
    public static final Pattern FRIENDLY_NAME = Pattern.compile("<friendlyName>(.*?)</friendlyName>");

    public final String server;
    public final URL location;
    public final Map<String, String> headers;

    public SsdpResponse(String server, URL location, Map<String, String> headers) {
        this.server = server;
        this.location = location;
        this.headers = headers;
    }

    /** The reply's headers, or null when it is no HTTP/1.1 200 reply with a LOCATION. */
    public static SsdpResponse parse(String reply) {
        String[] lines = reply.split("\r?\n");
        if (!lines[0].startsWith("HTTP/1.1 200")) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim().toLowerCase(Locale.ROOT), lines[i].substring(colon + 1).trim());
            }
        }
        try {
            return new SsdpResponse(headers.get("server"), new URL(headers.get("location")), headers);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** Reads the device description at LOCATION. */
    public void readDescription() throws IOException {
        try (InputStream in = location.openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            Matcher matcher = FRIENDLY_NAME.matcher(scanner.useDelimiter("\\A").next());
            if (matcher.find()) {
                headers.put("xml_friendly_name", matcher.group(1));
            }
        }
    }
}
