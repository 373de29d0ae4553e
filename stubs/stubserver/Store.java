/*
 * Part of the stand-in server (see StubServer): the in-memory state that the routes read and change.
 * Each area keeps its own tables here as named maps of JSON objects, so that replies are computed from what the
 * app sent before.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
    private final Map<String, Map<String, JsonObject>> tables = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    /** A table of rows by key, made on first use. */
    public synchronized Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }
}
