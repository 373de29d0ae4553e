/*
 * Part of the stand-in server (see StubServer): the ETC after-sales backend ({etc} group): OBU activation, secondary
 * issue and repair (the write commands for the card and the OBU, built from the card and truck held here, with the
 * MAC the stand-in OBU checks), log upload.
 * State, shared with the other ETC routes through s.store:
 *   etc_cards        cardNum -> an ETC card (kept by the ETC routes: cardId, vehiclePlate, vehicleColor, ...); these
 *                    routes add nextInterface, repairType, obuId, activated, issueStatus
 *   etc_activations  id -> an OBU activation (cardNum, serialNumber, vehiclePlate, picData, activated)
 *   etc_repairs      cardNum -> the devices registered for a repair
 *   etc_logs         id -> an uploaded log file (name, size)
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import obudevice.StandInObu;

final class EtcServiceRoutes {
    private EtcServiceRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- issue and repair tasks ----
        s.route("POST", "etc/card-info/getCurrentTask", req -> {
            JsonObject card = st.table("etc_cards").get(req.param("cardNum"));
            return card == null ? fail("5021", "未查询到发行订单") : ok(task(req.param("cardNum"), card));
        });
        s.route("POST", "etc/card-info/getRepairTask", req -> {
            JsonObject card = st.table("etc_cards").get(req.param("cardNum"));
            if (card == null) return fail("5021", "未查询到维修订单");
            JsonObject task = task(req.param("cardNum"), card);
            task.addProperty("repairType", card.has("repairType") ? card.get("repairType").getAsInt() : 3);
            return ok(task);
        });
        s.route("POST", "etc/card-info/repairRegister", req -> {
            JsonObject card = st.table("etc_cards").get(req.param("cardNum"));
            if (card == null) return fail("5021", "未查询到维修订单");
            st.table("etc_repairs").put(req.param("cardNum"), req.jsonObject());
            JsonObject data = new JsonObject();
            data.addProperty("cardNum", Long.parseLong(req.param("cardNum")));
            return ok(data);
        });

        // ---- write commands: file data + MAC over the device's challenge ----
        s.route("POST", "etc/card-info/writeFile", req -> {
            JsonObject b = req.jsonObject();
            JsonObject card = cardOfList(st, str(b, "listNo"));
            if (card == null) return fail("5022", "发行订单不存在");
            return write(str(b, "random"), "04D69600", StandInObu.plate(str(card, "userName").isEmpty() ? str(card, "vehiclePlate") : str(card, "userName")));
        });
        s.route("POST", "etc/card-info/writeFile0015", req -> {
            JsonObject b = req.jsonObject();
            JsonObject card = cardOfList(st, str(b, "listNo"));
            if (card == null) return fail("5022", "发行订单不存在");
            String cardId = str(b, "cardId");
            if (cardId.length() != 20) return fail("5023", "卡号有误");
            return write(str(b, "random"), "04D69500", StandInObu.card0015(cardId.substring(0, 4), cardId.substring(4), b.get("version").getAsInt(),
                    str(card, "vehiclePlate"), color(card), vehicleClass(card)));
        });
        s.route("POST", "etc/card-info/writeTruckInfo", req -> {
            JsonObject b = req.jsonObject();
            JsonObject card = cardOfList(st, str(b, "listNo"));
            if (card == null) return fail("5022", "发行订单不存在");
            return write(str(b, "random"), "04D68200", StandInObu.vehicleFile(str(card, "vehiclePlate"), color(card), vehicleClass(card)));
        });
        s.route("POST", "etc/card-info/writeSystemInfo", req -> {
            JsonObject b = req.jsonObject();
            if (cardOfList(st, str(b, "listNo")) == null) return fail("5022", "发行订单不存在");
            return write(str(b, "random"), "04D68100", StandInObu.systemFile(str(b, "supplier"), b.get("contractType").getAsInt(),
                    b.get("contractVersion").getAsInt(), str(b, "serialNumber").toUpperCase(), "01"));
        });
        s.route("POST", "etc/card-info/writeCardSuccess", req -> {
            JsonObject b = req.jsonObject();
            JsonObject card = st.table("etc_cards").get(str(b, "cardNum"));
            if (card == null || !listNo(str(b, "cardNum")).equals(str(b, "listNo"))) return fail("5022", "发行订单不存在");
            card.addProperty("cardId", str(b, "cardId"));
            card.addProperty("nextInterface", 3);
            return ok(null);
        });
        s.route("POST", "etc/card-info/writeObuSuccess", req -> {
            JsonObject b = req.jsonObject();
            JsonObject card = st.table("etc_cards").get(str(b, "cardNum"));
            if (card == null || !listNo(str(b, "cardNum")).equals(str(b, "listNo"))) return fail("5022", "发行订单不存在");
            card.addProperty("obuId", str(b, "serialNumber").toUpperCase());
            card.addProperty("nextInterface", 0);
            card.addProperty("issueStatus", 2);
            return ok(null);
        });

        // ---- OBU activation ----
        s.route("POST", "etc/card-info/carInfoDecrypt", req -> {
            JsonObject b = req.jsonObject();
            if (!st.table("etc_cards").containsKey(str(b, "cardNum"))) return fail("5011", "ETC卡不存在");
            JsonObject data = new JsonObject();
            data.addProperty("content", StandInObu.xorWithSerial(str(b, "content"), str(b, "serialNumber")));
            data.addProperty("statusCode", "0");
            return ok(data);
        });
        s.route("POST", "etc/card-info/uploadPicture", req -> {
            JsonObject b = req.jsonObject();
            JsonObject card = st.table("etc_cards").get(str(b, "cardNum"));
            if (card == null) return fail("5011", "ETC卡不存在");
            if (!str(card, "vehiclePlate").equals(str(b, "vehiclePlate"))) return fail("5024", "车牌与ETC卡不一致");
            if (str(b, "picData").isEmpty()) return fail("5003", "请上传图片");
            String id = st.nextId();
            b.addProperty("id", id);
            st.table("etc_activations").put(id, b);
            return ok(Long.parseLong(id));
        });
        s.route("POST", "etc/card-info/OBUActivation", req -> {
            JsonObject b = req.jsonObject();
            JsonObject activation = st.table("etc_activations").get(str(b, "id"));
            if (activation == null || !str(activation, "serialNumber").equalsIgnoreCase(str(b, "serialNumber"))) return fail("5025", "激活订单不存在");
            // 拆卸状态 (EF01 byte 26) set to 01
            return write(str(b, "random"), "04D6811A", "01");
        });
        s.route("POST", "etc/card-info/activationObuSuccess", req -> {
            JsonObject b = req.jsonObject();
            JsonObject activation = st.table("etc_activations").get(str(b, "id"));
            if (activation == null || !str(activation, "cardNum").equals(str(b, "cardNum"))) return fail("5025", "激活订单不存在");
            activation.addProperty("activated", true);
            JsonObject card = st.table("etc_cards").get(str(b, "cardNum"));
            card.addProperty("obuId", str(b, "serialNumber").toUpperCase());
            card.addProperty("activated", true);
            return ok(null);
        });

        // ---- log upload ----
        s.route("POST", "etc/log/uploadingLogFile", req -> {
            StubServer.Part file = req.parts.get("file");
            if (file == null) return fail("5003", "请上传文件");
            JsonObject log = new JsonObject();
            log.addProperty("name", file.filename);
            log.addProperty("size", file.data.length);
            st.table("etc_logs").put(st.nextId(), log);
            return ok(null);
        });
    }

    /** The issue task of a card: its order number and where the issue resumes (1 = the whole chain). */
    private static JsonObject task(String cardNum, JsonObject card) {
        JsonObject t = new JsonObject();
        t.addProperty("listNo", listNo(cardNum));
        t.addProperty("nextInterface", card.has("nextInterface") ? card.get("nextInterface").getAsInt() : 1);
        t.addProperty("vehiclePlate", str(card, "vehiclePlate"));
        t.addProperty("vehiclePlateColor", color(card));
        t.addProperty("faceCardNum", str(card, "cardId"));
        return t;
    }

    private static JsonObject cardOfList(Store st, String listNo) {
        for (java.util.Map.Entry<String, JsonObject> c : st.table("etc_cards").entrySet()) {
            if (listNo(c.getKey()).equals(listNo)) return c.getValue();
        }
        return null;
    }

    private static String listNo(String cardNum) {
        return "L" + cardNum;
    }

    /** A write command with offset, length (data + MAC) and data, and its MAC over the device's challenge. */
    private static JsonObject write(String random, String head, String data) {
        if (random.isEmpty()) return fail("5026", "随机数为空");
        String fileData = head + String.format("%02X", data.length() / 2 + 4) + data;
        JsonObject w = new JsonObject();
        w.addProperty("fileData", fileData);
        w.addProperty("mac", StandInObu.mac(random, fileData));
        w.addProperty("statusCode", "0");
        return ok(w);
    }

    private static int color(JsonObject card) {
        return card.has("vehicleColor") ? card.get("vehicleColor").getAsInt() : 0;
    }

    private static int vehicleClass(JsonObject card) {
        return card.has("vehicleClass") ? card.get("vehicleClass").getAsInt() : 1;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0000");
        o.addProperty("msg", "操作成功");
        o.add("data", data == null ? null : StubServer.GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }
}
