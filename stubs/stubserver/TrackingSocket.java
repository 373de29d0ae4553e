/*
 * Part of the stand-in server (see StubServer): the live vehicle position feed (S5), a WebSocket server on 127.0.0.1
 * (Java-WebSocket's WebSocketServer). A client opens "/webSocket?token=Bearer+<token>"; an unknown token is closed
 * with 1008. Each open connection is sent the positions the backend holds for the user's vehicles (rows of
 * "vehiclePositions": phone, kind, data), as a JSON array of {kind, data}; push(phone) sends them again after a change.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

public final class TrackingSocket extends WebSocketServer {
    /** The property app.api.ServerUrls.socketUrl() reads. */
    public static final String SOCKET_PROPERTY = "app.socket.url";
    private static TrackingSocket running;

    private final StubServer server;
    private final CountDownLatch started = new CountDownLatch(1);

    private TrackingSocket(StubServer server) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.server = server;
        setReuseAddr(true);
    }

    /** Starts the feed once per process (or returns the running one) and points the app at it. */
    public static synchronized TrackingSocket start(StubServer server) {
        if (running == null) {
            running = new TrackingSocket(server);
            running.start();
            try {
                running.started.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        System.setProperty(SOCKET_PROPERTY, running.url());
        return running;
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/webSocket";
    }

    /** Sends the user's vehicle positions again to each of the user's open connections. */
    public void push(String phone) {
        for (WebSocket conn : getConnections()) {
            if (phone.equals(conn.getAttachment())) {
                conn.send(positions(phone).toString());
            }
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        JsonObject user = null;
        String query = handshake.getResourceDescriptor();
        int at = query.indexOf("token=");
        if (at >= 0) {
            String token = URLDecoder.decode(query.substring(at + 6), StandardCharsets.UTF_8);
            if (token.startsWith("Bearer ")) {
                user = server.store.table("tokens").get(token.substring(7));
            }
        }
        if (user == null) {
            conn.close(1008, "unauthorized");
            return;
        }
        String phone = user.get("phone").getAsString();
        conn.setAttachment(phone);
        conn.send(positions(phone).toString());
    }

    private JsonArray positions(String phone) {
        JsonArray list = new JsonArray();
        for (JsonObject row : server.store.table("vehiclePositions").values()) {
            if (phone.equals(row.get("phone").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("kind", row.get("kind"));
                item.add("data", row.get("data"));
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
