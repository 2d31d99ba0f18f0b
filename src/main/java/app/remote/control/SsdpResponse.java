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
 * One reply to the M-SEARCH: a is its SERVER header, b its LOCATION (the device description) and
 * c its headers by lower-case name, to which a() adds the description's friendlyName as
 * xml_friendly_name.
 */
public final class SsdpResponse {
    public static final Pattern FRIENDLY_NAME = Pattern.compile("<friendlyName>(.*?)</friendlyName>");

    public final String a;
    public final URL b;
    public final Map<String, String> c;

    public SsdpResponse(String server, URL location, Map<String, String> headers) {
        a = server;
        b = location;
        c = headers;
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
    public void a() throws IOException {
        try (InputStream in = b.openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            Matcher matcher = FRIENDLY_NAME.matcher(scanner.useDelimiter("\\A").next());
            if (matcher.find()) {
                c.put("xml_friendly_name", matcher.group(1));
            }
        }
    }
}
