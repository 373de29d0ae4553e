/*
 * Part of the stand-in server (see StubServer): the ETC backend ({etc} group, paths under "etc/").
 * State, shared with other ETC routes through s.store:
 *   etc_users    phone -> the ETC user (personal data, bank card, userStatus, signStatus, productType, contractId)
 *   etc_codes    bank card number -> the bank SMS code sent for it (orderNo, code)
 *   etc_trucks   truckId -> a truck application (CarInfoBean fields + phone, applyNo, applyStatus, stage, ...)
 *   etc_install  userId -> installation info
 *   etc_audits   applyNo -> the latest audit record of an application
 *   etc_files    file id -> an uploaded file (url, name, size, phone)
 *   etc_cards    cardNum -> an ETC card (phone, cardId, obuId, truckId, vehiclePlate, vehicleColor, productType, issueStatus)
 *   etc_cancels  id -> a card cancellation request
 * OCR reads the fields from the uploaded picture itself: a QR code in it holding a JSON object of the document's fields.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

final class EtcRoutes {
    private EtcRoutes() {
    }

    static final String OK = "0000";
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        Store st = s.store;

        // ---- personal data, bank SMS code, e-sign ----
        s.route("GET", "etc/user-info/info", req -> {
            JsonObject u = user(st, req);
            return u == null || !u.has("userId") ? fail("40101", "用户信息不存在") : ok(u);
        });
        s.route("GET", "etc/user-info/basicsInfo", req -> {
            JsonObject u = user(st, req);
            return u == null || !u.has("userId") ? fail("40101", "暂无实名信息") : ok(u);
        });
        s.route("POST", "etc/user-info/getBankVerifyCode", req -> {
            JsonObject body = req.jsonObject();
            String cardNo = str(body, "cardNo");
            String phone = str(body, "mobileNo");
            if (cardNo.isEmpty() || phone.isEmpty() || str(body, "accName").isEmpty() || str(body, "certificateNo").isEmpty()) {
                return fail("5001", "请完善身份证和银行卡信息");
            }
            JsonObject code = new JsonObject();
            code.addProperty("orderNo", body.has("orderNo") && !str(body, "orderNo").isEmpty() ? str(body, "orderNo") : "BV" + st.nextId());
            code.addProperty("cardNo", cardNo);
            code.addProperty("mobileNo", phone);
            // The code is only drawn at random and kept in etc_codes, where the entry route
            // compares it with what the client sends; nothing goes to the phone, unlike a bank
            // verification service, which delivers the code by SMS.
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            st.table("etc_codes").put(cardNo, code);
            JsonObject data = new JsonObject();
            data.addProperty("orderNo", str(code, "orderNo"));
            data.addProperty("cardNo", cardNo);
            return ok(data);
        });
        s.route("POST", "etc/user-info/entry", req -> {
            String phone = phone(st, req);
            if (phone == null) return fail("401", "请先登录");
            JsonObject body = req.jsonObject();
            JsonObject sent = st.table("etc_codes").get(str(body, "bankCardNumber"));
            if (sent == null || !str(sent, "code").equals(str(body, "bankVerificationCode"))) {
                return fail("5002", "银行卡验证码错误");
            }
            JsonObject u = userRow(st, phone);
            for (Map.Entry<String, JsonElement> e : body.entrySet()) u.add(e.getKey(), e.getValue());
            if (!u.has("userId")) u.addProperty("userId", Long.parseLong(st.nextId()));
            u.addProperty("bankCardUrl", str(body, "bankCardImageUrl"));
            u.addProperty("numFrontalUrl", str(body, "idCardFrontImageUrl"));
            u.addProperty("numBackUrl", str(body, "idCardBehindImageUrl"));
            if (u.get("userStatus").getAsInt() < 1) u.addProperty("userStatus", 1);
            return ok(u.get("userId"));
        });
        s.route("GET", "etc/user-info/getSignerStatus", req -> {
            JsonObject u = user(st, req);
            if (u == null || !u.has("userId")) return fail("40101", "用户信息不存在");
            if (req.param("contractId") != null) {
                if (!req.param("contractId").equals(str(u, "contractId"))) return fail("5013", "合同不存在");
                return ok(new JsonPrimitive(u.get("signStatus").getAsInt()));
            }
            if (u.get("signStatus").getAsInt() == 3) return ok(new JsonPrimitive("用户已签署"));
            if (!u.has("contractId")) u.addProperty("contractId", String.format("C%010d", Long.parseLong(st.nextId())));
            String contractId = str(u, "contractId");
            // the title and its state take the first 11 characters; the app reads the contract id after them, up to the URL
            return ok(new JsonPrimitive("ETC扣款授权书未签署" + contractId + s.baseUrl() + "etc/sign/page?contractId=" + contractId));
        });
        // the signing page of the e-sign service: visiting it signs the contract and returns to the app's hook
        s.route("GET", "etc/sign/page", req -> {
            for (JsonObject u : st.table("etc_users").values()) {
                if (str(u, "contractId").equals(req.param("contractId"))) {
                    u.addProperty("signStatus", 3);
                    u.addProperty("userStatus", Math.max(3, u.get("userStatus").getAsInt()));
                    return new StubServer.Reply(302, "text/html", "").header("Location", "https://www.baidu.com/");
                }
            }
            return new StubServer.Reply(404, "text/html", "no such contract");
        });
        s.route("GET", "etc/user-info/productType", req -> {
            JsonObject u = user(st, req);
            return u == null ? fail("40101", "用户信息不存在") : ok(u.get("productType"));
        });
        s.route("POST", "etc/audit-record/degradationProducts", req -> {
            JsonObject u = user(st, req);
            if (u == null) return fail("40101", "用户信息不存在");
            int type = u.get("productType").getAsInt();
            // a negative type is the offered downgrade: accepting takes the daily product (0), declining keeps the deposit product (1)
            if (type < 0) u.addProperty("productType", "true".equals(req.param("isConsent")) ? 0 : 1);
            return ok(null);
        });

        // ---- files and OCR ----
        s.route("POST", "etc/file/login/fileUpload", req -> upload(s, req, "file"));
        s.route("POST", "etc/file/login/updateImageResourceId", req -> upload(s, req, "resource"));
        s.route("GET", "etc/file/*", req -> {
            JsonObject f = st.table("etc_files").get(req.rest);
            return f == null ? new StubServer.Reply(404, "text/plain", "no file") : new StubServer.Reply(200, "text/plain", str(f, "name"));
        });
        s.route("POST", "etc/file/handle/ocrDiscern", req -> {
            StubServer.Part file = req.parts.get("file");
            if (file == null) return fail("5003", "请上传图片");
            JsonObject fields = readQr(file.data);
            if (fields == null) return fail("5004", "未识别到证件信息，请重新拍摄");
            JsonObject stored = storeFile(s, req, file);
            int type = Integer.parseInt(req.param("discernType") == null ? "0" : req.param("discernType"));
            JsonObject data = new JsonObject();
            if (type == 1) data.add("frontInfo", fields);
            else if (type == 2) data.add("backInfo", fields);
            else data = fields;
            JsonObject out = new JsonObject();
            out.addProperty("uri", str(stored, "url"));
            out.add("data", data);
            return ok(out);
        });

        // ---- trucks, installation, submission, progress ----
        s.route("POST", "etc/truck-info/saveOrUpdateInfo", req -> {
            String phone = phone(st, req);
            if (phone == null) return fail("401", "请先登录");
            JsonObject body = req.jsonObject();
            if (str(body, "vehiclePlate").isEmpty()) return fail("5005", "请填写车牌号");
            JsonObject truck = draftTruck(st, phone);
            if (truck == null) {
                truck = new JsonObject();
                truck.addProperty("truckId", Long.parseLong(st.nextId()));
                truck.addProperty("phone", phone);
                truck.addProperty("applyStatus", 0);
            }
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getKey().equals("applyStatus") && !e.getKey().equals("applyNo")) truck.add(e.getKey(), e.getValue());
            }
            st.table("etc_trucks").put(str(truck, "truckId"), truck);
            return ok(truck.get("truckId"));
        });
        s.route("GET", "etc/truck-info/getTruckInfo", req -> {
            String phone = phone(st, req);
            JsonObject truck = phone == null ? null : draftTruck(st, phone);
            return truck == null ? fail("40101", "暂无车辆信息") : ok(truck);
        });
        s.route("GET", "etc/truck-info/truckDetail/*", req -> {
            JsonObject truck = st.table("etc_trucks").get(req.rest);
            return truck == null ? fail("5006", "车辆不存在") : ok(truck);
        });
        s.route("POST", "etc/truck-info/updateInfo", req -> {
            JsonObject body = req.jsonObject();
            JsonObject truck = st.table("etc_trucks").get(str(body, "truckId"));
            if (truck == null) return fail("5006", "车辆不存在");
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getKey().equals("applyStatus") && !e.getKey().equals("applyNo")) truck.add(e.getKey(), e.getValue());
            }
            // a changed application goes back to review
            if (truck.get("applyStatus").getAsInt() == 4) truck.addProperty("applyStatus", 1);
            return ok(null);
        });
        s.route("POST", "etc/installation-info/saveOrUpdateInstallInfo", req -> {
            String phone = phone(st, req);
            JsonObject u = phone == null ? null : st.table("etc_users").get(phone);
            if (u == null || !u.has("userId")) return fail("40101", "请先填写个人信息");
            JsonObject body = req.jsonObject();
            if (body.get("type") != null && body.get("type").getAsInt() == 1
                    && (str(body, "customerName").isEmpty() || str(body, "customerPhone").isEmpty() || str(body, "mailingAddress").isEmpty())) {
                return fail("5007", "请完善邮寄信息");
            }
            st.table("etc_install").put(str(u, "userId"), body);
            return ok(null);
        });
        s.route("GET", "etc/installation-info/query/*", req -> {
            JsonObject info = st.table("etc_install").get(req.rest);
            return info == null ? fail("40101", "暂无安装信息") : ok(info);
        });
        s.route("GET", "etc/truck-info/review/*", req -> {
            JsonObject truck = st.table("etc_trucks").get(req.rest);
            if (truck == null) return fail("5006", "车辆不存在");
            JsonObject u = st.table("etc_users").get(str(truck, "phone"));
            if (u == null || !u.has("userId")) return fail("40101", "请先填写个人信息");
            if (u.get("productType").getAsInt() < 0) return fail("5008", "提交失败，请先前往开卡进度界面确定产品类型");
            if (str(truck, "truckHeadFid").isEmpty()) return fail("5009", "请上传车头照片");
            truck.addProperty("applyNo", "AP" + st.nextId());
            truck.addProperty("applyStatus", 1);
            truck.addProperty("stage", 1);
            truck.addProperty("paymentStatus", 0);
            truck.addProperty("applyTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            truck.addProperty("productType", String.valueOf(u.get("productType").getAsInt()));
            truck.addProperty("truckType", str(truck, "vehicleType"));
            if (u.get("userStatus").getAsInt() < 4) u.addProperty("userStatus", 4);
            return ok(null);
        });
        s.route("POST", "etc/truck-info/query/cardSchedule", req -> {
            String phone = phone(st, req);
            JsonArray list = new JsonArray();
            for (JsonObject t : st.table("etc_trucks").values()) {
                if (str(t, "phone").equals(phone) && t.has("applyNo")) list.add(progressRow(t));
            }
            JsonObject data = new JsonObject();
            data.add("list", page(list, req.jsonObject().getAsJsonObject("pagination")));
            data.addProperty("total", list.size());
            return base(data);
        });
        s.route("GET", "etc/audit-record/getAuditTruckNewRecord/*", req -> {
            JsonObject audit = st.table("etc_audits").get(req.rest);
            return audit == null ? fail("40101", "暂无审核记录") : ok(audit);
        });
        s.route("POST", "etc/truck-additional-info/saveTruckAdditional", req -> {
            JsonElement body = req.json();
            if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) return fail("5010", "请上传补充材料");
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                JsonObject truck = st.table("etc_trucks").get(str(m, "truckId"));
                if (truck == null) return fail("5006", "车辆不存在");
                JsonArray materials = truck.has("materials") ? truck.getAsJsonArray("materials") : new JsonArray();
                materials.add(m);
                truck.add("materials", materials);
                truck.addProperty("applyStatus", 1);
            }
            return ok(null);
        });

        // ---- cards ----
        s.route("POST", "etc/card-info/list", req -> {
            String phone = phone(st, req);
            JsonArray list = new JsonArray();
            for (JsonObject c : st.table("etc_cards").values()) {
                if (str(c, "phone").equals(phone) && !c.has("cancelled")) list.add(c);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", list.size());
            data.add("list", list);
            return ok(data);
        });
        s.route("GET", "etc/card-info/issueList", req -> {
            String phone = phone(st, req);
            JsonArray list = new JsonArray();
            for (JsonObject c : st.table("etc_cards").values()) {
                if (str(c, "phone").equals(phone) && !c.has("cancelled") && str(c, "issueStatus").equals(req.param("issueStatus"))) list.add(c);
            }
            return ok(list);
        });
        s.route("POST", "etc/card-info/cancel", req -> {
            JsonObject body = req.jsonObject();
            JsonObject card = st.table("etc_cards").get(str(body, "cardNum"));
            if (card == null) return fail("5011", "ETC卡不存在");
            if (str(body, "cancelReason").isEmpty() || str(body, "picUrl").isEmpty()) return fail("5012", "请完善注销信息");
            String id = st.nextId();
            body.addProperty("id", id);
            body.addProperty("cardNum", str(card, "cardNum"));
            st.table("etc_cancels").put(id, body);
            card.addProperty("cancelStatus", 1);
            return ok(null);
        });
    }

    // ---- helpers ----

    /** The phone of the signed-in user (tokens table kept by the account routes), or null. */
    static String phone(Store st, StubServer.Req req) {
        String token = req.token();
        JsonObject row = token == null ? null : st.table("tokens").get(token);
        return row == null ? null : str(row, "phone");
    }

    static JsonObject user(Store st, StubServer.Req req) {
        String phone = phone(st, req);
        return phone == null ? null : userRow(st, phone);
    }

    static JsonObject userRow(Store st, String phone) {
        return st.table("etc_users").computeIfAbsent(phone, p -> {
            JsonObject u = new JsonObject();
            u.addProperty("phoneNumber", p);
            u.addProperty("userStatus", 0);
            u.addProperty("signStatus", 0);
            u.addProperty("productType", 0);
            return u;
        });
    }

    private static JsonObject draftTruck(Store st, String phone) {
        for (JsonObject t : st.table("etc_trucks").values()) {
            if (str(t, "phone").equals(phone) && !t.has("applyNo")) return t;
        }
        return null;
    }

    private static JsonObject progressRow(JsonObject t) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"applyNo", "applyStatus", "applyTime", "stage", "paymentStatus", "orderSendStatus", "cardIssueStatus",
                "vehiclePlate", "truckType", "productType", "truckId", "businessType", "cancelStatus"}) {
            if (t.has(k)) row.add(k, t.get(k));
        }
        row.addProperty("truckId", str(t, "truckId"));
        return row;
    }

    static JsonArray page(JsonArray all, JsonObject pagination) {
        if (pagination == null || !pagination.has("pageNum") || !pagination.has("pageSize")) return all;
        int size = Math.max(1, pagination.get("pageSize").getAsInt());
        int from = (Math.max(1, pagination.get("pageNum").getAsInt()) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out;
    }

    private static Object upload(StubServer s, StubServer.Req req, String kind) {
        StubServer.Part file = req.parts.get("file");
        if (file == null || file.data.length == 0) return fail("5003", "请上传图片");
        JsonObject stored = storeFile(s, req, file);
        JsonArray data = new JsonArray();
        data.add(kind.equals("resource") ? str(stored, "id") : str(stored, "url"));
        return ok(data);
    }

    private static JsonObject storeFile(StubServer s, StubServer.Req req, StubServer.Part file) {
        String id = s.store.nextId();
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("name", file.filename);
        f.addProperty("size", file.data.length);
        f.addProperty("url", s.baseUrl() + "etc/file/" + id);
        String phone = phone(s.store, req);
        if (phone != null) f.addProperty("phone", phone);
        s.store.table("etc_files").put(id, f);
        return f;
    }

    /** The JSON object held by a QR code in the picture, or null when the picture holds none. */
    private static JsonObject readQr(byte[] image) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(image));
            if (img == null) return null;
            int w = img.getWidth();
            int h = img.getHeight();
            int[] px = img.getRGB(0, 0, w, h, null, 0, w);
            // the code holds UTF-8 bytes: read them as bytes (Latin-1), not by zxing's guess of the character set
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
                    java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.CHARACTER_SET, "ISO-8859-1")).getText();
            JsonElement json = StubServer.GSON.fromJson(new String(text.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), JsonElement.class);
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** ETC envelope {code:"0000", msg, data}. */
    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("msg", "操作成功");
        o.add("data", data == null ? null : data instanceof JsonElement ? (JsonElement) data : StubServer.GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** BaseResp envelope {code:0, msg, data}. */
    static JsonObject base(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "操作成功");
        o.add("data", data);
        return o;
    }
}
