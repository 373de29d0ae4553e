/*
 * Part of the stand-in server (see StubServer): the ETC money side ({etc} group) — bills, traffic records,
 * repayments, ETC messages, the plate check and identity verification. State in s.store (with EtcRoutes' tables):
 *   etc_transactions id -> a toll passage (phone, cardId, vehicleId = plate, vehicleColor, fee/payFee in cents,
 *                        transTime "yyyy-MM-dd HH:mm:ss", dailyNum = bill date "yyyy-MM-dd", enstationName, exstationName, ...)
 *   etc_bills        userBillId -> a bill of one month (periodId "yyyyMM"); its sumMoney is the sum of that
 *                        month's transactions, its settlementState 1 once deducted or repaid, else 0
 *   etc_repayments   repaymentInfoId -> a repayment request (userBillIds, amount, attachment, state 0 待核准 / 3 voucher missing)
 *   etcMessages      id -> a message (phone, content, topic, msgTime, read), shared with the home routes' unread count
 *   etc_identity     phone -> the identity verification sent (name, ID number, pictures, sid)
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.EtcRoutes.fail;
import static stubserver.EtcRoutes.ok;
import static stubserver.EtcRoutes.page;
import static stubserver.EtcRoutes.phone;
import static stubserver.EtcRoutes.str;
import static stubserver.EtcRoutes.user;

final class EtcBillRoutes {
    private EtcBillRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- bills ----
        s.route("POST", "etc/user-bill/customerBillList", req -> {
            String phone = phone(st, req);
            if (phone == null) return fail("40101", "用户信息不存在");
            JsonObject body = req.jsonObject();
            JsonObject search = body.has("search") ? body.getAsJsonObject("search") : new JsonObject();
            JsonArray all = new JsonArray();
            for (JsonObject b : bills(st, phone)) {
                if (search.has("billMonth") && !str(search, "billMonth").equals(str(b, "periodId"))) continue;
                // settlementState 0 asks for the unsettled bills; 3 (the unsettled filter off) asks for all
                if (search.has("settlementState") && search.get("settlementState").getAsInt() != 3
                        && search.get("settlementState").getAsInt() != b.get("settlementState").getAsInt()) continue;
                all.add(b);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("list", page(all, body.getAsJsonObject("pagination")));
            return ok(data);
        });
        s.route("GET", "etc/user-bill/billDetail/*", req -> {
            String[] ids = req.rest.split("/");
            String phone = phone(st, req);
            JsonArray list = new JsonArray();
            for (JsonObject t : transactions(st, phone)) {
                if (ids.length < 2 || !month(t).equals(ids[1])) continue;
                JsonObject row = null;
                for (int i = 0; i < list.size(); i++) {
                    if (str(list.get(i).getAsJsonObject(), "cardNum").equals(str(t, "cardId"))) row = list.get(i).getAsJsonObject();
                }
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("cardNum", str(t, "cardId"));
                    row.addProperty("vehiclePlate", str(t, "vehicleId"));
                    row.addProperty("periodId", ids[1]);
                    row.addProperty("fee", 0);
                    list.add(row);
                }
                row.addProperty("fee", row.get("fee").getAsInt() + t.get("fee").getAsInt());
            }
            return ok(list);
        });
        s.route("POST", "etc/user-bill/userPay", req -> {
            String phone = phone(st, req);
            if (phone == null) return fail("40101", "用户信息不存在");
            int settled = 0;
            for (JsonObject b : bills(st, phone)) {
                if (b.get("settlementState").getAsInt() == 0) {
                    settle(st, b);
                    settled++;
                }
            }
            return settled == 0 ? fail("6001", "暂无待扣款账单") : ok(null);
        });
        s.route("GET", "etc/app/charge-info/getThisCharge", req -> ok(charge(st, phone(st, req), 0)));
        s.route("GET", "etc/app/charge-info/getLastCharge", req -> ok(charge(st, phone(st, req), -1)));
        s.route("POST", "etc/app/transaction-detail/getHistoryChargeInfo", req -> {
            JsonArray all = new JsonArray();
            for (JsonObject b : bills(st, phone(st, req))) {
                JsonObject c = charge(b);
                c.addProperty("isPayOff", b.get("settlementState").getAsInt());
                c.addProperty("hasPaid", b.get("settlementState").getAsInt() == 1 ? c.get("totalAmount").getAsInt() : 0);
                all.add(c);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("list", page(all, req.jsonObject().getAsJsonObject("pagination")));
            return ok(data);
        });

        // ---- traffic records ----
        s.route("GET", "etc/truck-info/user/vehiclePlates", req -> {
            JsonArray plates = new JsonArray();
            String phone = phone(st, req);
            for (JsonObject c : st.table("etc_cards").values()) {
                if (str(c, "phone").equals(phone) && !plates.contains(c.get("vehiclePlate"))) plates.add(c.get("vehiclePlate"));
            }
            return ok(plates);
        });
        s.route("POST", "etc/transaction-detail/clientFindAll", req -> {
            JsonObject body = req.jsonObject();
            JsonObject search = body.has("search") ? body.getAsJsonObject("search") : new JsonObject();
            JsonArray all = new JsonArray();
            for (JsonObject t : transactions(st, phone(st, req))) {
                String day = str(t, "transTime").length() >= 10 ? str(t, "transTime").substring(0, 10) : "";
                if (!str(search, "vehicleId").isEmpty() && !str(search, "vehicleId").equals(str(t, "vehicleId"))) continue;
                if (!str(search, "transStartTime").isEmpty() && day.compareTo(str(search, "transStartTime").substring(0, 10)) < 0) continue;
                if (!str(search, "transEndTime").isEmpty() && day.compareTo(str(search, "transEndTime").substring(0, 10)) > 0) continue;
                if (!str(search, "dailyNumStart").isEmpty() && str(t, "dailyNum").compareTo(str(search, "dailyNumStart").substring(0, 10)) < 0) continue;
                if (!str(search, "dailyNumEnd").isEmpty() && str(t, "dailyNum").compareTo(str(search, "dailyNumEnd").substring(0, 10)) > 0) continue;
                all.add(t);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("list", page(all, body.getAsJsonObject("pagination")));
            return ok(data);
        });
        s.route("GET", "etc/transaction-detail/findDeTails", req -> {
            JsonObject t = st.table("etc_transactions").get(req.param("transactionDetailId"));
            return t == null ? fail("6002", "通行记录不存在") : ok(t);
        });

        // ---- repayments ----
        s.route("POST", "etc/repayment-info/doRepayment", req -> {
            String phone = phone(st, req);
            JsonObject body = req.jsonObject();
            if (phone == null) return fail("40101", "用户信息不存在");
            List<String> billIds = strings(body, "userBillIds");
            String attachment = String.join(",", strings(body, "applyAttachmentId"));
            if (billIds.isEmpty()) return fail("6003", "请选择账单");
            int due = 0;
            List<JsonObject> chosen = new ArrayList<>();
            for (String id : billIds) {
                JsonObject b = st.table("etc_bills").get(id);
                if (b == null || !str(b, "phone").equals(phone) || b.get("settlementState").getAsInt() != 0) return fail("6004", "账单不存在或已结清");
                due += b.get("sumMoney").getAsInt();
                chosen.add(b);
            }
            String id = st.nextId();
            JsonObject r = new JsonObject();
            r.addProperty("repaymentInfoId", id);
            r.addProperty("phone", phone);
            r.addProperty("userBillIds", String.join(",", billIds));
            r.addProperty("billDate", str(chosen.get(0), "billDate"));
            r.addProperty("repaymentAmount", body.has("repaymentAmount") ? body.get("repaymentAmount").getAsInt() : due);
            r.addProperty("applyRemark", str(body, "remark"));
            r.addProperty("applyAttachment", attachment);
            r.addProperty("applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            // states as the app reads them: 0 待核准, 1 已核准, 2 已退回, 3 退回补充凭证 (sent without a voucher)
            r.addProperty("state", attachment.isEmpty() ? 3 : 0);
            st.table("etc_repayments").put(id, r);
            return ok(null);
        });
        s.route("GET", "etc/repayment-info/repaymentHistory", req -> {
            JsonArray list = new JsonArray();
            String phone = phone(st, req);
            for (JsonObject r : st.table("etc_repayments").values()) {
                if (str(r, "phone").equals(phone)) list.add(r);
            }
            return ok(list);
        });
        s.route("GET", "etc/repayment-info/repaymentDetails", req -> {
            JsonObject r = st.table("etc_repayments").get(req.param("repaymentId"));
            return r == null ? fail("6005", "还款记录不存在") : ok(r);
        });
        s.route("POST", "etc/repayment-info/repaymentSupplementInfo", req -> {
            JsonObject r = st.table("etc_repayments").get(req.param("id"));
            if (r == null) return fail("6005", "还款记录不存在");
            if (req.param("resourceId") == null || req.param("resourceId").isEmpty()) return fail("6006", "请上传还款凭证");
            r.addProperty("applyAttachment", req.param("resourceId"));
            r.addProperty("state", 0);
            return ok(null);
        });

        // ---- ETC messages ----
        s.route("POST", "etc/message-info/userMessageInfoList", req -> {
            String phone = phone(st, req);
            JsonArray all = new JsonArray();
            for (JsonObject m : st.table("etcMessages").values()) {
                if (!str(m, "phone").equals(phone)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", str(m, "id"));
                item.addProperty("msgTime", str(m, "msgTime"));
                item.addProperty("content", str(m, "content"));
                item.addProperty("topic", str(m, "topic"));
                item.addProperty("readStatus", m.has("read") && m.get("read").getAsBoolean() ? 1 : 0);
                all.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("list", page(all, req.jsonObject().getAsJsonObject("pagination")));
            return EtcRoutes.base(data);
        });
        s.route("PATCH", "etc/message-info/updateMessageRead", req -> {
            String phone = phone(st, req);
            for (JsonObject m : st.table("etcMessages").values()) {
                if (str(m, "phone").equals(phone)) m.addProperty("read", true);
            }
            return ok(null);
        });

        // ---- plate check, products, identity ----
        s.route("GET", "etc/truck-info/plateNumber/verify", req -> {
            boolean has = false;
            for (JsonObject c : st.table("etc_cards").values()) {
                if (str(c, "vehiclePlate").equals(req.param("vehiclePlate")) && str(c, "vehicleColor").equals(req.param("vehiclePlateColor"))
                        && !c.has("cancelled")) has = true;
            }
            return ok(has ? 1 : 0);
        });
        s.route("GET", "etc/cardInfo/product", req -> {
            JsonObject u = user(st, req);
            JsonObject data = new JsonObject();
            data.add("productType", u == null ? null : u.get("productType"));
            return EtcRoutes.base(data);
        });
        s.route("POST", "etc/user-info/identityVerify", req -> {
            JsonObject u = user(st, req);
            JsonObject body = req.jsonObject();
            if (u == null) return fail("40101", "用户信息不存在");
            String id = str(body, "idCardNumber");
            if (str(body, "userName").isEmpty() || !id.matches("\\d{17}[0-9Xx]")) return fail("5001", "身份信息有误");
            String sid = st.nextId();
            body.addProperty("sid", sid);
            st.table("etc_identity").put(str(u, "phoneNumber"), body);
            u.addProperty("userName", str(body, "userName"));
            u.addProperty("idCardNumber", id);
            // verifyType 1 (direct) passes at once (data 1); 2 asks for the face check: msg = "sid" + sid + the page's URL
            if (body.has("verifyType") && body.get("verifyType").getAsInt() == 2) {
                return fail("40102", "sid" + sid + s.baseUrl() + "etc/face/page?sid=" + sid);
            }
            return ok(1);
        });
    }

    /** The user's transactions, oldest first. */
    private static List<JsonObject> transactions(Store st, String phone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.table("etc_transactions").values()) {
            if (str(t, "phone").equals(phone)) out.add(t);
        }
        out.sort((a, b) -> str(a, "transTime").compareTo(str(b, "transTime")));
        return out;
    }

    /** A list of ids sent either as a JSON array or as one comma-separated string. */
    private static List<String> strings(JsonObject body, String key) {
        List<String> out = new ArrayList<>();
        if (body.has(key) && body.get(key).isJsonArray()) {
            body.getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
        } else if (!str(body, key).isEmpty()) {
            for (String id : str(body, key).split(",")) out.add(id.trim());
        }
        return out;
    }

    private static String month(JsonObject t) {
        String time = str(t, "transTime");
        return time.length() >= 7 ? time.substring(0, 4) + time.substring(5, 7) : "";
    }

    /** One bill per month that has transactions; amounts follow the transactions, settlement is kept. */
    static List<JsonObject> bills(Store st, String phone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : transactions(st, phone)) {
            String period = month(t);
            String key = phone + "-" + period;
            JsonObject b = st.table("etc_bills").get(key);
            if (b == null) {
                b = new JsonObject();
                b.addProperty("userBillId", key);
                b.addProperty("phone", phone);
                b.addProperty("periodId", period);
                b.addProperty("billMonth", period);
                b.addProperty("billDate", period.substring(0, 4) + "-" + period.substring(4) + "-01");
                b.addProperty("billType", 1);
                b.addProperty("settlementState", 0);
                b.addProperty("fee", 0);
                b.addProperty("lateFee", 0);
                JsonObject u = st.table("etc_users").get(phone);
                b.addProperty("userId", u != null && u.has("userId") ? u.get("userId").getAsInt() : 0);
                st.table("etc_bills").put(key, b);
            }
            if (!out.contains(b)) {
                b.addProperty("sumMoney", 0);
                out.add(b);
            }
            b.addProperty("sumMoney", b.get("sumMoney").getAsInt() + t.get("fee").getAsInt());
        }
        return out;
    }

    private static void settle(Store st, JsonObject bill) {
        bill.addProperty("settlementState", 1);
        bill.addProperty("repaymentAmount", bill.get("sumMoney").getAsInt());
        bill.addProperty("finishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
    }

    /** The charge of this month (offset 0) or of last month (-1). */
    private static JsonObject charge(Store st, String phone, int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, offset);
        String period = new SimpleDateFormat("yyyyMM", Locale.CHINA).format(c.getTime());
        for (JsonObject b : bills(st, phone)) {
            if (str(b, "periodId").equals(period)) return charge(b);
        }
        return null;
    }

    private static JsonObject charge(JsonObject b) {
        String period = str(b, "periodId");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(period.substring(0, 4)), Integer.parseInt(period.substring(4)) - 1, 1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        JsonObject o = new JsonObject();
        o.addProperty("chargeId", str(b, "userBillId"));
        o.addProperty("userChargeInfoId", str(b, "userBillId"));
        o.addProperty("startTime", day.format(c.getTime()));
        o.addProperty("startDate", day.format(c.getTime()));
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        o.addProperty("endTime", day.format(c.getTime()));
        o.addProperty("endDate", day.format(c.getTime()));
        o.addProperty("chargeDate", str(b, "billDate"));
        o.addProperty("capital", b.get("sumMoney").getAsInt());
        o.addProperty("serviceFee", b.get("fee").getAsInt());
        o.addProperty("lateFee", b.get("lateFee").getAsInt());
        o.addProperty("delayFee", 0);
        o.addProperty("interest", 0);
        int total = b.get("sumMoney").getAsInt() + b.get("fee").getAsInt() + b.get("lateFee").getAsInt();
        o.addProperty("total", total);
        o.addProperty("totalAmount", total);
        return o;
    }
}
