/*
 * Part of the stand-in server (see StubServer): the ETC template-message call (etc/user-info/sendByTemplate), the one
 * authenticated call no area serves. It reads the login state of table "tokens" (key = token, row with "phone" and
 * "userId") and answers HTTP 401 for a missing token or one listed in table "expiredTokens" (a session the server
 * has let lapse; the refresh call still accepts it), so the app's AuthInterceptor refresh-and-retry path can run.
 */
package stubserver;

import com.google.gson.JsonObject;

final class ApiRoutes {
    private ApiRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "etc/user-info/sendByTemplate", req -> {
            String token = req.token();
            JsonObject row = token == null ? null : s.store.table("tokens").get(token);
            if (row == null || s.store.table("expiredTokens").containsKey(token)) {
                return new StubServer.Reply(401, "application/json; charset=utf-8", "{\"code\":401,\"msg\":\"登录已过期\"}");
            }
            JsonObject sent = new JsonObject();
            sent.addProperty("phone", row.get("phone").getAsString());
            sent.addProperty("userId", row.get("userId").getAsString());
            s.store.table("templateMessages").put(s.store.nextId(), sent);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "0000");
            reply.addProperty("msg", "发送成功");
            reply.addProperty("data", row.get("phone").getAsString());
            return reply;
        });
    }
}
