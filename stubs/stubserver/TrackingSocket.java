/*
 * Part of the stand-in server (see StubServer): the live vehicle position feed (S5), a WebSocket server on 127.0.0.1
 * (Java-WebSocket's WebSocketServer). A client opens "/webSocket?token=Bearer+<token>"; an unknown token is closed
 * with 1008. Each open connection is sent the latest position of every fleet car (FleetRoutes), and then each position
 * a terminal reports (FleetRoutes.recordPosition), as a JSON array of {kind, data} in the shape of the app's
 * TrackingBean: the terminal's data with the plate (na), the alarm flags (a) and the online flag (on).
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

    /** Sends a position a car's terminal has just reported to each signed-in connection. */
    static synchronized void send(StubServer server, String plate, JsonObject position) {
        if (running == null || running.server != server) return;
        JsonArray list = new JsonArray();
        list.add(location(plate, position));
        for (WebSocket conn : running.getConnections()) {
            if (conn.getAttachment() != null && conn.isOpen()) {
                conn.send(list.toString());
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
        conn.setAttachment(user.get("phone").getAsString());
        JsonArray list = new JsonArray();
        for (JsonObject car : server.store.table("fleetCars").values()) {
            if (car.has("latest")) list.add(location(car.get("carPlate").getAsString(), car.getAsJsonObject("latest")));
        }
        conn.send(list.toString());
    }

    // one position as TrackingBean reads it: kind "location", data with the times as numbers, na and on
    private static JsonObject location(String plate, JsonObject position) {
        JsonObject data = position.deepCopy();
        data.addProperty("gt", position.get("gt").getAsLong());
        data.addProperty("st", position.get("st").getAsLong());
        data.addProperty("na", plate);
        data.addProperty("on", position.get("o").getAsInt() == 1);
        JsonObject item = new JsonObject();
        item.addProperty("kind", "location");
        item.add("data", data);
        return item;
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
