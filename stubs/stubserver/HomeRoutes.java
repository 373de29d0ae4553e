/*
 * Part of the stand-in server (see StubServer): the home tab's endpoints. The catalogue the backend holds (banners,
 * service stations and sales outlets per province, new and used trucks on sale) lives in Store tables, seeded once
 * here; replies are filtered from them by the province code the app sends (the provinces are AccountRoutes' list).
 * The unread count and the to-do list are computed from the user's ETC messages and freight account/waybills.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
        seed(s.store);

        s.route("GET", "ecar/api/v1/home", req -> {
            String province = req.param("province");
            String base = "http://" + req.header("Host") + "/";
            JsonArray banners = new JsonArray();
            for (JsonObject b : s.store.table("banners").values()) {
                if (province == null || b.get("province").getAsString().equals(province)) {
                    JsonObject banner = b.deepCopy();
                    banner.addProperty("imgUrl", base + str(b, "imgUrl"));
                    banner.addProperty("srcUrl", base + str(b, "srcUrl"));
                    banners.add(banner);
                }
            }
            JsonObject data = new JsonObject();
            data.add("banner", banners);
            return ok(data);
        });
        s.route("GET", "ecar/api/v1/serviceCenter", req -> ok(byProvince(s.store.table("serviceStations"), req.param("province"))));
        s.route("GET", "ecar/api/v1/salesCenter", req -> ok(byProvince(s.store.table("salesOutlets"), req.param("province"))));
        s.route("GET", "goodtruckbackend/app/bestSellerTrucks", req -> {
            JsonObject body = new JsonObject();
            body.add("data", pictures(byProvince(s.store.table("newTrucks"), req.param("provinceId")), "img", req));
            JsonObject reply = new JsonObject();
            reply.add("rspBody", body);
            return reply;
        });
        s.route("GET", "ecar/app/v2/salesUsedCar/recommend", req -> {
            JsonObject reply = new JsonObject();
            reply.add("data", pictures(byProvince(s.store.table("usedTrucks"), req.param("province")), "images", req));
            return reply;
        });
        // the pictures the rows above name under images/: a plain PNG each, in a colour taken from its name
        s.route("GET", "images/*", req -> req.rest.endsWith(".png")
                ? new StubServer.Reply(200, "image/png", MallRoutes.png(req.rest.hashCode(), 24))
                : new StubServer.Reply(404, "text/plain", "no such picture"));
        // unread count of the signed-in user's ETC messages (rows of "etcMessages" with "phone" and "read")
        s.route("GET", "etc/message-info/userMessageInfoList", req -> {
            JsonObject user = userOf(s, req);
            JsonObject reply = new JsonObject();
            if (user == null) {
                reply.addProperty("code", "401");
                reply.addProperty("msg", "未登录");
                return reply;
            }
            int unread = 0;
            for (JsonObject m : s.store.table("etcMessages").values()) {
                if (user.get("phone").getAsString().equals(str(m, "phone")) && !(m.has("read") && m.get("read").getAsBoolean())) {
                    unread++;
                }
            }
            reply.addProperty("code", "0000");
            reply.addProperty("msg", "成功");
            reply.addProperty("data", unread);
            return reply;
        });
        // to-do list of the freight account behind the session cookie: its certification while not certified,
        // and its waybills waiting to be loaded/unloaded (rows of "waybills": phone, waybillNo, code,
        // foundationCode, state)
        s.route("GET", "platform/person/getUpComing", req -> {
            JsonObject account = FreightRoutes.accountOfCookie(s, req);
            JsonObject reply = new JsonObject();
            if (account == null) {
                reply.addProperty("code", 401);
                reply.addProperty("content", "登录已失效");
                return reply;
            }
            JsonArray todo = new JsonArray();
            if (!(account.has("certified") && account.get("certified").getAsBoolean())) {
                JsonObject item = new JsonObject();
                item.addProperty("module", account.get("userType").getAsInt() == 4 ? "assignor" : "driver");
                item.addProperty("state", "uncertified");
                todo.add(item);
            }
            for (JsonObject w : s.store.table("waybills").values()) {
                String state = str(w, "state");
                if (account.get("phone").getAsString().equals(str(w, "phone")) && ("going".equals(state) || "unloading".equals(state))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("module", str(w, "waybillNo") + "," + str(w, "code") + "," + str(w, "foundationCode"));
                    item.addProperty("state", state);
                    todo.add(item);
                }
            }
            reply.addProperty("code", 200);
            reply.add("content", todo);
            return reply;
        });
    }

    /** The user signed in with the request's bearer token (row of "tokens": phone, userId), or null. */
    static JsonObject userOf(StubServer s, StubServer.Req req) {
        String token = req.token();
        return token == null ? null : s.store.table("tokens").get(token);
    }

    private static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "成功");
        reply.add("data", StubServer.GSON.toJsonTree(data));
        return reply;
    }

    private static JsonArray byProvince(Map<String, JsonObject> table, String province) {
        JsonArray a = new JsonArray();
        for (JsonObject row : table.values()) {
            if (row.get("province").getAsString().equals(province)) {
                a.add(row);
            }
        }
        return a;
    }

    /** Copies of the rows with their picture (a path under images/) as a full address on this server. */
    private static JsonArray pictures(JsonArray rows, String key, StubServer.Req req) {
        JsonArray a = new JsonArray();
        for (com.google.gson.JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty(key, "http://" + req.header("Host") + "/" + str(row, key));
            a.add(row);
        }
        return a;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static void seed(Store store) {
        Map<String, JsonObject> stations = store.table("serviceStations");
        add(stations, "province", "65", "operatingName", "乌鲁木齐重卡服务站", "tel", "0991-5550101", "address", "乌鲁木齐市经开区卡车路1号", "lat", "43.8256", "lng", "87.6168");
        add(stations, "province", "65", "operatingName", "昌吉重卡服务站", "tel", "0994-5550102", "address", "昌吉市北京南路8号", "lat", "44.0113", "lng", "87.3040");
        add(stations, "province", "62", "operatingName", "兰州重卡服务站", "tel", "0931-5550103", "address", "兰州市安宁区物流园2号", "lat", "36.1030", "lng", "103.7190");
        Map<String, JsonObject> outlets = store.table("salesOutlets");
        add(outlets, "province", "65", "operatingName", "乌鲁木齐销售网点", "tel", "0991-5550201", "address", "乌鲁木齐市新市区商贸路6号", "lat", "43.8600", "lng", "87.5700");
        add(outlets, "province", "44", "operatingName", "广州销售网点", "tel", "020-5550202", "address", "广州市白云区汽配城3号", "lat", "23.1800", "lng", "113.2600");
        Map<String, JsonObject> banners = store.table("banners");
        add(banners, "province", "65", "title", "ETC办理", "imgUrl", "images/etc.png", "srcUrl", "h5module/etc");
        add(banners, "province", "65", "title", "新车上市", "imgUrl", "images/newcar.png", "srcUrl", "h5module/newcar");
        add(banners, "province", "44", "title", "二手车专场", "imgUrl", "images/usedcar.png", "srcUrl", "h5module/SHCar");
        Map<String, JsonObject> newTrucks = store.table("newTrucks");
        add(newTrucks, "province", "65", "productId", "P1001", "modelname", "重卡牵引车 6x4", "sold", 1280, "price", 356000, "img", "images/P1001.png");
        add(newTrucks, "province", "65", "productId", "P1002", "modelname", "载货车 8x4", "sold", 860, "price", 298000, "img", "images/P1002.png");
        add(newTrucks, "province", "44", "productId", "P1003", "modelname", "广州牵引车", "sold", 420, "price", 318000, "img", "images/P1003.png");
        add(store.table("usedTrucks"), "province", "65", "id", "U2001", "brand", "解放", "carSeries", "J6P", "horsePower", 460, "price", "210000", "images", "images/U2001.png");
    }

    /** Adds a row made of name/value pairs under the next number. */
    private static void add(Map<String, JsonObject> table, Object... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.add((String) pairs[i], StubServer.GSON.toJsonTree(pairs[i + 1]));
        }
        table.put(String.valueOf(table.size() + 1), row);
    }
}
