package connection;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

/**
 * The websocket channel to the TV. session.state is 2 exactly while the channel is open; its
 * user handles the TV's messages and errors.
 */
public abstract class TvConnection extends WebSocketClient {
    public static final int OPEN = 2;
    public static final int CLOSED = 4;

    public final Session session = new Session();

    public TvConnection(URI uri, Draft draft) {
        super(uri, draft);
    }

    public void sendMessage(String message) {
        send(message);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        session.state = OPEN;
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        session.state = CLOSED;
    }

    public static final class Session {
        public volatile int state;
    }
}
