/*
 * Part of the stand-in server (see StubServer): the analytics endpoint the Countly SDK reports to (it is set up
 * in ECarApplication.initSdks with the default base). Each reported event is kept.
 * State in s.store:
 *   analytics   id -> {key, count, device}: one row per event the app recorded
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AnalyticsRoutes {
    private AnalyticsRoutes() {
    }

    static void register(StubServer s) {
        StubServer.Handler record = req -> {
            String events = req.param("events");
            if (events != null) {
                for (JsonElement e : StubServer.GSON.fromJson(events, JsonArray.class)) {
                    JsonObject row = new JsonObject();
                    row.add("key", e.getAsJsonObject().get("key"));
                    row.add("count", e.getAsJsonObject().get("count"));
                    row.addProperty("device", req.param("device_id"));
                    s.store.table("analytics").put(s.store.nextId(), row);
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "Success");
            return reply;
        };
        s.route("GET", "i", record);
        s.route("POST", "i", record);
    }
}
