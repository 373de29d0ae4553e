/*
 * Part of the stand-in server (see StubServer): accounts and the profile area. It keeps the login state that other
 * areas read: users (by phone), verify codes (by phone and type), tokens (table "tokens": key = token, row with
 * "phone" and "userId"), the CRM user, the profile, messages, invoice titles, emergency contacts and the latest app
 * version. The token refresh answers HTTP 401 for a token listed in table "endedSessions" (a session the server has
 * ended). The SMS itself is not sent: the issued code is printed to standard output (the SMS the phone would get),
 * and kept, readable with verifyCode(phone, type).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[][] PROVINCES = {
            {"11", "北京"}, {"12", "天津"}, {"13", "河北"}, {"14", "山西"}, {"15", "内蒙古"}, {"21", "辽宁"}, {"22", "吉林"},
            {"23", "黑龙江"}, {"31", "上海"}, {"32", "江苏"}, {"33", "浙江"}, {"34", "安徽"}, {"35", "福建"}, {"36", "江西"},
            {"37", "山东"}, {"41", "河南"}, {"42", "湖北"}, {"43", "湖南"}, {"44", "广东"}, {"45", "广西"}, {"46", "海南"},
            {"50", "重庆"}, {"51", "四川"}, {"52", "贵州"}, {"53", "云南"}, {"54", "西藏"}, {"61", "陕西"}, {"62", "甘肃"},
            {"63", "青海"}, {"64", "宁夏"}, {"65", "新疆"}};

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        // --- default group: accounts ---
        s.route("GET", "ecar/api/verifyCode", req -> {
            String phone = req.param("username");
            if (!isPhone(phone)) return base(1, "手机号格式不正确", null);
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            JsonObject row = new JsonObject();
            row.addProperty("verifycode", code);
            s.store.table("verifyCodes").put(phone + ":" + req.param("verifyType"), row);
            System.out.println("SMS to " + phone + ": " + code);
            return base(0, "验证码已发送", row.deepCopy().getAsJsonObject());
        });
        s.route("POST", "ecar/api/v1/code/login", req -> {
            String phone = req.param("username");
            if (!takeCode(s, phone, "1", req.param("verifyCode"))) return base(1, "验证码错误", null);
            return base(0, "登录成功", login(s, user(s, phone, true)));
        });
        s.route("POST", "ecar/api/login", req -> {
            JsonObject user = user(s, req.param("username"), false);
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(req.param("password"))) {
                return base(1, "账号或密码错误", null);
            }
            return base(0, "登录成功", login(s, user));
        });
        s.route("POST", "ecar/api/v1/key/login", req -> {
            String phone = req.param("key");
            if (!isPhone(phone)) return base(1, "手机号格式不正确", null);
            return base(0, "登录成功", login(s, user(s, phone, true)));
        });
        s.route("POST", "ecar/api/v1/user", req -> {
            String phone = req.param("username");
            if (user(s, phone, false) != null) return base(1, "该手机号已注册", null);
            if (!takeCode(s, phone, "1", req.param("verifyCode"))) return base(1, "验证码错误", null);
            JsonObject user = user(s, phone, true);
            user.addProperty("password", req.param("password"));
            user.addProperty("emptyPassword", false);
            JsonObject data = new JsonObject();
            data.addProperty("username", phone);
            data.addProperty("groupid", user.get("groupId").getAsInt());
            data.addProperty("province", user.get("province").getAsInt());
            data.addProperty("date_joined", user.get("createTime").getAsString());
            return base(0, "注册成功", data);
        });
        s.route("POST", "ecar/api/resetpwd/verify", req -> {
            String phone = req.param("username");
            if (user(s, phone, false) == null) return only("1", "该手机号未注册", null);
            String code = s.store.table("verifyCodes").containsKey(phone + ":2")
                    ? s.store.table("verifyCodes").get(phone + ":2").get("verifycode").getAsString() : null;
            return code != null && code.equals(req.param("verifyCode")) ? only("0", "验证成功", null) : only("1", "验证码错误", null);
        });
        s.route("POST", "ecar/api/resetpwd", req -> {
            String phone = req.param("username");
            JsonObject user = user(s, phone, false);
            if (user == null) return base(1, "该手机号未注册", null);
            if (!takeCode(s, phone, "2", req.param("verifyCode"))) return base(1, "验证码错误", null);
            user.addProperty("password", req.param("password"));
            user.addProperty("emptyPassword", false);
            return base(0, "修改成功", common(user, 0, "修改成功"));
        });
        s.route("POST", "ecar/api/changepwd", req -> {
            JsonObject user = current(s, req);
            if (user == null) return unauthorized();
            if (!user.has("password") || !user.get("password").getAsString().equals(req.param("password"))) {
                return base(1, "原密码错误", null);
            }
            user.addProperty("password", req.param("newPassword"));
            return base(0, "修改成功", common(user, 0, "修改成功"));
        });
        s.route("GET", "ecar/api/v1/logout", req -> {
            String token = req.token();
            JsonObject row = token == null ? null : s.store.table("tokens").remove(token);
            JsonObject data = new JsonObject();
            data.addProperty("username", row == null ? "" : row.get("phone").getAsString());
            return base(row == null ? 1 : 0, row == null ? "未登录" : "已退出", data);
        });
        s.route("POST", "ecar/api/refresh/token", req -> {
            String token = req.token();
            if (token != null && s.store.table("endedSessions").containsKey(token)) return unauthorized();
            JsonObject row = token == null ? null : s.store.table("tokens").remove(token);
            if (row == null) return only("1", "登录已失效", null);
            String fresh = newToken();
            s.store.table("tokens").put(fresh, row);
            return only("0", fresh, null);
        });
        s.route("GET", "ecar/api/v1/user/*", req -> {
            JsonObject user = current(s, req);
            if (user == null) return unauthorized();
            if (!user.get("phone").getAsString().equals(req.rest)) return base(1, "无权查看该用户", null);
            return base(0, "", profile(user));
        });
        s.route("PUT", "ecar/api/v1/user", req -> {
            JsonObject user = current(s, req);
            if (user == null) return unauthorized();
            JsonObject body = req.jsonObject();
            for (String key : new String[]{"realName", "company", "address", "email"}) {
                String v = str(body, key);
                if (!v.isEmpty()) user.addProperty(key, v);
            }
            for (String key : new String[]{"province", "carNums", "sex"}) {
                int v = body.has(key) ? body.get(key).getAsInt() : -1;
                if (v != -1) user.addProperty(key, v);
            }
            return base(0, "修改成功", profile(user));
        });
        s.route("GET", "ecar/api/v1/province", req -> {
            JsonArray list = new JsonArray();
            for (String[] p : PROVINCES) {
                JsonObject o = new JsonObject();
                o.addProperty("provinceCode", Integer.parseInt(p[0]));
                o.addProperty("provinceName", p[1]);
                list.add(o);
            }
            return base(0, "", list);
        });
        s.route("GET", "ecar/api/v1/message", req -> {
            // messages go to everyone (no province) or to one province
            String province = req.param("province");
            JsonArray list = new JsonArray();
            List<JsonObject> rows = new ArrayList<>(s.store.table("messages").values());
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject m = rows.get(i);
                String to = str(m, "province");
                if (to.isEmpty() || to.equals(province)) list.add(m);
            }
            return base(0, "", list);
        });
        s.route("GET", "ecar/api/v1/version", req -> {
            JsonObject latest = s.store.table("appVersions").get(req.param("os"));
            JsonObject data = new JsonObject();
            if (latest != null) {
                data = latest.deepCopy();
            } else {
                data.addProperty("curVersion", req.param("curVersion"));
                data.addProperty("filepath", "");
                data.addProperty("versionDesc", "");
                data.addProperty("mandatory", false);
            }
            return base(0, "", data);
        });

        // --- crm group ---
        s.route("GET", "crmsystem/login/user/check", req -> {
            JsonObject user = current(s, req);
            JsonObject out = new JsonObject();
            if (user == null) {
                out.addProperty("code", "500");
                out.addProperty("msg", "用户不存在");
                return out;
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("userId", s.store.table("crmUsers").get(user.get("phone").getAsString()).get("userId").getAsString());
            out.addProperty("code", "200");
            out.add("obj", obj);
            return out;
        });

        // --- one-key sign-in: the token check the app posts (its URL base is the app.server.url setting) ---
        s.route("POST", "v1/web/loginTokenVerify", req -> {
            // the tokens the sign-in SDK stand-in handed out, with the number each stands for
            String phone = JVerificationInterface.issuedTokens.remove(String.valueOf(req.param("loginToken")));
            JsonObject out = new JsonObject();
            out.addProperty("code", phone == null ? 8001 : 8000);
            out.addProperty("content", phone == null ? "token verify failed" : "get phone success");
            if (phone != null) out.addProperty("phone", phone);
            return out;
        });

        // --- etc group: invoice titles ---
        s.route("GET", "etc/invoiceSettings/list", req -> {
            String customer = req.param("customerId");
            JsonArray list = new JsonArray();
            for (JsonObject t : s.store.table("invoiceTitles").values()) {
                if (str(t, "owner").equals(customer)) list.add(withoutOwner(t));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", list.size());
            data.add("list", list);
            return base(0, "", data);
        });
        s.route("POST", "etc/invoiceSettings/add", req -> {
            JsonObject user = current(s, req);
            if (user == null) return unauthorized();
            JsonObject t = req.jsonObject();
            String id = s.store.nextId();
            t.addProperty("invoiceTitleId", Integer.parseInt(id));
            t.addProperty("customerId", user.get("userId").getAsLong());
            t.addProperty("owner", user.get("phone").getAsString());
            s.store.table("invoiceTitles").put(id, t);
            return bill(s, user, "添加成功");
        });
        s.route("POST", "etc/invoiceSettings/update", req -> {
            JsonObject user = current(s, req);
            if (user == null) return unauthorized();
            JsonObject body = req.jsonObject();
            JsonObject t = s.store.table("invoiceTitles").get(str(body, "invoiceTitleId"));
            if (t == null || !str(t, "owner").equals(user.get("phone").getAsString())) {
                JsonObject out = new JsonObject();
                out.addProperty("code", 1);
                out.addProperty("msg", "发票抬头不存在");
                return out;
            }
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getKey().equals("invoiceTitleId") && !e.getKey().equals("customerId")) t.add(e.getKey(), e.getValue());
            }
            return bill(s, user, "修改成功");
        });
        s.route("GET", "etc/invoiceSettings/remove", req -> {
            JsonObject user = current(s, req);
            JsonObject t = s.store.table("invoiceTitles").get(String.valueOf(req.param("invoiceTitleId")));
            boolean mine = user != null && t != null && str(t, "owner").equals(user.get("phone").getAsString());
            if (mine) s.store.table("invoiceTitles").remove(req.param("invoiceTitleId"));
            return common(user, mine ? 0 : 1, mine ? "删除成功" : "发票抬头不存在");
        });

        // --- etc group: emergency contacts ---
        s.route("GET", "etc/emergency-contact/query", req -> {
            JsonObject user = current(s, req);
            if (user == null) return etc("401", "未登录", null);
            JsonArray list = new JsonArray();
            for (JsonObject c : s.store.table("contacts").values()) {
                if (str(c, "owner").equals(user.get("phone").getAsString())) list.add(withoutOwner(c));
            }
            return etc("0000", "", list);
        });
        s.route("POST", "etc/emergency-contact/saveEmergencyContact", req -> {
            JsonObject user = current(s, req);
            if (user == null) return etc("401", "未登录", null);
            JsonObject c = req.jsonObject();
            String invalid = checkContact(c);
            if (invalid != null) return etc("1", invalid, null);
            String id = s.store.nextId();
            c.addProperty("id", Integer.parseInt(id));
            c.addProperty("owner", user.get("phone").getAsString());
            s.store.table("contacts").put(id, c);
            keepOneDefault(s, c);
            return etc("0000", "保存成功", null);
        });
        s.route("POST", "etc/emergency-contact/updateEmergencyContact", req -> {
            JsonObject user = current(s, req);
            if (user == null) return etc("401", "未登录", null);
            JsonObject body = req.jsonObject();
            JsonObject c = s.store.table("contacts").get(str(body, "id"));
            if (c == null || !str(c, "owner").equals(user.get("phone").getAsString())) return etc("1", "紧急联系人不存在", null);
            String invalid = checkContact(body);
            if (invalid != null) return etc("1", invalid, null);
            for (Map.Entry<String, JsonElement> e : body.entrySet()) c.add(e.getKey(), e.getValue());
            keepOneDefault(s, c);
            return etc("0000", "修改成功", null);
        });
        s.route("DELETE", "etc/emergency-contact/deleteEmergencyContact", req -> {
            JsonObject user = current(s, req);
            if (user == null) return etc("401", "未登录", null);
            JsonObject c = s.store.table("contacts").get(String.valueOf(req.param("id")));
            if (c == null || !str(c, "owner").equals(user.get("phone").getAsString())) return etc("1", "紧急联系人不存在", null);
            s.store.table("contacts").remove(req.param("id"));
            return etc("0000", "删除成功", null);
        });
    }

    /** The code last issued to phone for verifyType (1 login/register, 2 reset), or null: what the SMS would carry. */
    public static String verifyCode(StubServer s, String phone, int type) {
        JsonObject row = s.store.table("verifyCodes").get(phone + ":" + type);
        return row == null ? null : row.get("verifycode").getAsString();
    }

    /** Signs phone in (making the account on first use) and returns its new token, as a login from another device would. */
    public static String session(StubServer s, String phone) {
        return login(s, user(s, phone, true)).get("token").getAsString();
    }

    /** The user row of phone, or null. */
    public static JsonObject user(StubServer s, String phone) {
        return s.store.table("users").get(phone);
    }

    /** Publishes a message (msgType 1 text, 2 link, 3 in-app) to every user, as the operator's console would. */
    public static JsonObject publishMessage(StubServer s, String title, String content, int msgType, String url) {
        JsonObject m = new JsonObject();
        String id = s.store.nextId();
        m.addProperty("id", Integer.parseInt(id));
        m.addProperty("title", title);
        m.addProperty("summarize", content.length() > 20 ? content.substring(0, 20) : content);
        m.addProperty("content", content);
        m.addProperty("msgType", msgType);
        m.addProperty("url", url);
        m.addProperty("publishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        s.store.table("messages").put(id, m);
        return m;
    }

    /** Publishes an app release for os ("android"), as the release console would. */
    public static void publishVersion(StubServer s, String os, String version, String filepath, String desc, boolean mandatory) {
        JsonObject v = new JsonObject();
        v.addProperty("curVersion", version);
        v.addProperty("filepath", filepath);
        v.addProperty("versionDesc", desc);
        v.addProperty("mandatory", mandatory);
        s.store.table("appVersions").put(os, v);
    }

    private static JsonObject user(StubServer s, String phone, boolean create) {
        JsonObject user = phone == null ? null : s.store.table("users").get(phone);
        if (user == null && create && isPhone(phone)) {
            user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("userId", s.store.nextId());
            user.addProperty("realName", "");
            user.addProperty("groupId", 1);
            user.addProperty("province", -1);
            user.addProperty("carNums", -1);
            user.addProperty("sex", -1);
            user.addProperty("company", "");
            user.addProperty("address", "");
            user.addProperty("email", "");
            user.addProperty("createTime", now());
            user.addProperty("emptyPassword", true);
            s.store.table("users").put(phone, user);
            JsonObject crm = new JsonObject();
            crm.addProperty("userId", "CRM" + user.get("userId").getAsString());
            s.store.table("crmUsers").put(phone, crm);
        }
        return user;
    }

    private static JsonObject login(StubServer s, JsonObject user) {
        String token = newToken();
        JsonObject row = new JsonObject();
        row.addProperty("phone", user.get("phone").getAsString());
        row.addProperty("userId", user.get("userId").getAsString());
        s.store.table("tokens").put(token, row);
        user.addProperty("lastLogin", now());
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("username", user.get("phone").getAsString());
        data.addProperty("province", user.get("province").getAsInt());
        data.addProperty("groupid", user.get("groupId").getAsInt());
        return data;
    }

    private static JsonObject current(StubServer s, StubServer.Req req) {
        String token = req.token();
        JsonObject row = token == null ? null : s.store.table("tokens").get(token);
        return row == null ? null : s.store.table("users").get(row.get("phone").getAsString());
    }

    private static boolean takeCode(StubServer s, String phone, String type, String code) {
        JsonObject row = phone == null ? null : s.store.table("verifyCodes").get(phone + ":" + type);
        if (row == null || code == null || !row.get("verifycode").getAsString().equals(code)) return false;
        s.store.table("verifyCodes").remove(phone + ":" + type);
        return true;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject p = new JsonObject();
        p.addProperty("uid", user.get("userId").getAsString());
        p.addProperty("userName", user.get("phone").getAsString());
        for (String key : new String[]{"realName", "groupId", "province", "carNums", "sex", "company", "address", "email",
                "createTime", "lastLogin", "emptyPassword"}) {
            if (user.has(key)) p.add(key, user.get(key));
        }
        return p;
    }

    private static String checkContact(JsonObject c) {
        if (str(c, "name").isEmpty()) return "请输入姓名";
        if (!isPhone(str(c, "phoneNumber"))) return "请输入正确的手机号码";
        if (!str(c, "idCardNumber").matches("\\d{17}[\\dXx]")) return "请输入正确的身份证号码";
        return null;
    }

    private static void keepOneDefault(StubServer s, JsonObject c) {
        if (!c.has("isDefaultContact") || c.get("isDefaultContact").getAsInt() != 1) return;
        for (JsonObject other : s.store.table("contacts").values()) {
            if (other != c && str(other, "owner").equals(str(c, "owner"))) other.addProperty("isDefaultContact", 0);
        }
    }

    private static JsonObject bill(StubServer s, JsonObject user, String msg) {
        int total = 0;
        for (JsonObject t : s.store.table("invoiceTitles").values()) {
            if (str(t, "owner").equals(user.get("phone").getAsString())) total++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("msg", msg);
        out.add("data", data);
        return out;
    }

    private static JsonObject withoutOwner(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("owner");
        return copy;
    }

    private static JsonObject common(JsonObject user, int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("groupid", user == null ? -1 : user.get("groupId").getAsInt());
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out;
    }

    private static JsonObject base(int code, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        if (data != null) out.add("data", data);
        return out;
    }

    private static JsonObject etc(String code, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        if (data != null) out.add("data", data);
        return out;
    }

    private static JsonObject only(String code, String msg, JsonElement data) {
        return etc(code, msg, data);
    }

    private static StubServer.Reply unauthorized() {
        return new StubServer.Reply(401, "application/json; charset=utf-8", "{\"code\":401,\"msg\":\"登录已失效\"}");
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static String newToken() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
