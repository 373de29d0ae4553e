/*
 * Part of the stand-in server (see StubServer): the H5 pages the in-app web container opens (base h5Url()), and
 * the face-auth service the web container returns from.
 * State in s.store:
 *   face_auth   sid -> {sid, status}: 1 once the face-auth page was passed for that sid
 */
package stubserver;

import com.google.gson.JsonObject;

final class WebRoutes {
    private WebRoutes() {
    }

    static void register(StubServer s) {
        // a plain page for each H5 path; it shows its path and what the app bridge hands it
        for (String prefix : new String[]{"h5module/", "shop/", "crmH5/"}) {
            s.route("GET", prefix + "*", req -> page(req.path));
        }
        // the face-auth page: passing it marks the sid and returns to the app's hook URL
        s.route("GET", "etc/face/page", req -> {
            String sid = req.param("sid");
            if (sid == null || sid.isEmpty()) return new StubServer.Reply(400, "text/html", "no sid");
            JsonObject row = new JsonObject();
            row.addProperty("sid", sid);
            row.addProperty("status", 1);
            s.store.table("face_auth").put(sid, row);
            return new StubServer.Reply(302, "text/html", "").header("Location", "https://music.163.com/");
        });
        s.route("GET", "etc/user-info/getFaceAuthResult", req -> {
            JsonObject row = s.store.table("face_auth").get(String.valueOf(req.param("sid")));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "0000");
            reply.addProperty("msg", row == null ? "未完成刷脸认证" : "成功");
            reply.addProperty("data", row == null ? 0 : row.get("status").getAsInt());
            return reply;
        });
    }

    private static StubServer.Reply page(String path) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body>"
                + "<h3>" + path + "</h3><p id=\"user\"></p>"
                + "<script>if (window.androidObject) {"
                + "document.getElementById('user').textContent = androidObject.androidMethod();"
                + "}</script></body></html>";
        return new StubServer.Reply(200, "text/html; charset=utf-8", html);
    }
}
