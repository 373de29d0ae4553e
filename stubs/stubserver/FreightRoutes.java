/*
 * Part of the stand-in server (see StubServer): the digital-freight platform's account endpoints. A signed-in user
 * (bearer token) registers a freight account with a role (2 driver, 4 consignor); single sign login answers with the
 * role it holds and opens a platform session (cookie SESSION) that the to-do list and the Flutter module use.
 * Codes: 200 success; 501 no freight account; 502 a consignor account not yet certified on the operating platform.
 */
package stubserver;

import com.google.gson.JsonObject;

final class FreightRoutes {
    private FreightRoutes() {
    }

    static void register(StubServer s) {
        s.route("POST", "account/account/single/sign/registry", req -> {
            JsonObject user = HomeRoutes.userOf(s, req);
            if (user == null) return reply(401, "登录已失效");
            String type = req.param("type");
            if (!"2".equals(type) && !"4".equals(type)) return reply(500, "不支持的用户类型");
            String phone = user.get("phone").getAsString();
            if (s.store.table("freightAccounts").containsKey(phone)) return reply(500, "该账号已注册");
            JsonObject account = new JsonObject();
            account.addProperty("phone", phone);
            account.addProperty("userId", s.store.nextId());
            account.addProperty("userType", Integer.parseInt(type));
            account.addProperty("certified", false);
            s.store.table("freightAccounts").put(phone, account);
            return reply(200, "注册成功");
        });
        s.route("GET", "account/singleSignLogin", req -> {
            JsonObject user = HomeRoutes.userOf(s, req);
            if (user == null) return reply(401, "登录已失效");
            JsonObject account = s.store.table("freightAccounts").get(user.get("phone").getAsString());
            if (account == null) return reply(501, message("未注册数字货运"));
            if (account.get("userType").getAsInt() == 4 && !account.get("certified").getAsBoolean()) {
                return reply(502, message("委托人账号待认证"));
            }
            String session = s.store.nextId();
            JsonObject row = new JsonObject();
            row.addProperty("phone", account.get("phone").getAsString());
            s.store.table("freightSessions").put(session, row);
            JsonObject content = account.deepCopy();
            content.remove("certified");
            return StubServer.Reply.json(reply(200, content)).header("Set-Cookie", "SESSION=" + session + "; Path=/");
        });
    }

    /** The freight account behind the request's SESSION cookie, or null. */
    static JsonObject accountOfCookie(StubServer s, StubServer.Req req) {
        String cookie = req.header("Cookie");
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("SESSION")) {
                JsonObject session = s.store.table("freightSessions").get(kv[1]);
                return session == null ? null : s.store.table("freightAccounts").get(session.get("phone").getAsString());
            }
        }
        return null;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static JsonObject reply(int code, Object content) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.add("content", StubServer.GSON.toJsonTree(content));
        return reply;
    }
}
