/*
 * Part of the stand-in server (see StubServer): the truck mall ({oldCar} newcarmall/...). It holds the stock cars
 * on sale (single cars and batches, with their pictures), the banners, the consultations the app saves and the
 * orders it books. Order numbers are made here; an order moves 1 unpaid -> 2 in progress (payment notice) -> 3 done,
 * or 1 -> 4 cancelled. Replies are the mall's bare envelope {code:10000, message, data}. Pictures (image codes,
 * banner files) are plain PNGs served over HTTP from newcarmall/resource/fw/file/.
 * Payment: appPay / getOrderInfo only prepare a payment (the order stays unpaid); the payment notice
 * (POST newcarmall/pay/notify, what the payment service would send) is the only way an order becomes paid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class MallRoutes {
    static final int OK = 10000;
    static final int FAIL = 10001;
    static final int UNPAID = 1, DOING = 2, DONE = 3, CANCELLED = 4;
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private MallRoutes() {
    }

    public static void register(StubServer s) {
        seed(s.store);
        s.route("GET", "newcarmall/banner/onlineList", req -> banners(s));
        s.route("POST", "newcarmall/stock-cars-management/list", req -> stockList(s.store, req, false));
        s.route("POST", "newcarmall/stock-cars-management/AppStockCarList", req -> stockList(s.store, req, true));
        s.route("GET", "newcarmall/stock-cars-management/queryAppStockCarsDetail",
                req -> stockDetail(s.store, req.param("vehicleId")));
        s.route("GET", "newcarmall/resource/fw/image/*", req -> image(s, req.rest.replaceAll("/get$", "")));
        s.route("GET", "newcarmall/resource/fw/file/*", req -> file(req.rest));
        s.route("POST", "newcarmall/offer-consultation-info/save", req -> consult(s.store, req));
        s.route("POST", "newcarmall/order/add", req -> addOrder(s.store, req));
        s.route("POST", "newcarmall/order/list", req -> listOrders(s.store, req));
        s.route("POST", "newcarmall/order/update", req -> updateOrder(s.store, req.param("orderNo"), req.param("status")));
        s.route("POST", "newcarmall/order/queryByOrderNo", req -> orderDetail(s.store, req.param("orderNo")));
        s.route("POST", "newcarmall/wxPay/appPay", req -> wxPrepay(s.store, req));
        s.route("POST", "newcarmall/alipay/getOrderInfo", req -> alipayOrder(s.store, req));
        s.route("POST", "newcarmall/pay/notify", req -> payNotice(s.store, req.param("orderNo"), req.param("payType")));
    }

    static JsonObject reply(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", StubServer.GSON.toJsonTree(data));
        return o;
    }

    static String now(long offsetMillis) {
        return new SimpleDateFormat(TIME).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    // ---- stock held by the mall ----

    static void seed(Store store) {
        Map<String, JsonObject> cars = store.table("mallCars");
        if (!cars.isEmpty()) return;
        long day = 24L * 3600 * 1000;
        JsonObject one = car("SC1001", "东风天龙KL 牵引车 柴油 6x4", 0, 32.5, 1, 5000, 1, now(2 * day), "专用车");
        JsonObject single = new JsonObject();
        single.addProperty("vehicleId", "SC1001");
        single.addProperty("remarks", "东风 牵引车 柴油 国六");
        single.addProperty("releaseDate", "2023-05-01 00:00:00");
        single.addProperty("isAccount", 1);
        single.addProperty("licensePlateDate", "2023-06-01 00:00:00");
        single.addProperty("insuranceDueDate", "2024-06-01 00:00:00");
        single.addProperty("weightType", 1);
        single.addProperty("driveType", 1);
        single.addProperty("engineBrand", 0);
        single.addProperty("fuelType", 0);
        single.addProperty("maxHp", 520);
        single.addProperty("emissionStandard", 0);
        single.addProperty("transmissionBrand", 0);
        single.addProperty("forwardGear", "12");
        single.addProperty("hydraulicRetarder", 1);
        single.addProperty("vehicleTypeId", 2);
        single.addProperty("isTrailer", 0);
        single.addProperty("totalMass", 25000);
        single.addProperty("equipMass", 9000);
        single.addProperty("offer", 32.5);
        single.addProperty("isAccordingOffer", 1);
        single.addProperty("isInstallment", 1);
        single.addProperty("earnestMoney", 5000);
        one.add("stockOnecarsDetail", single);
        cars.put("SC1001", one);

        JsonObject batch = car("SC1002", "解放J6P 载货车 天然气 批量", 1, 26.0, 0, 2000, 2, "", "载货车");
        JsonObject basis = new JsonObject();
        basis.addProperty("vehicleId", "SC1002");
        basis.addProperty("theTitle", "解放J6P 载货车 天然气 批量");
        basis.addProperty("remarks", "解放 载货车 天然气 两台打包");
        basis.addProperty("vehicleCount", 2);
        basis.addProperty("sellType", 0);
        basis.addProperty("offer", 26.0);
        basis.addProperty("isAccordingOffer", 0);
        basis.addProperty("earnestMoney", 2000);
        batch.add("stockBatchcarsBasis", basis);
        JsonArray rows = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("vehicleId", "SC1002");
            row.addProperty("serialNumber", "LFNA4LD0" + i);
            row.addProperty("vehicleConfiguration", "6x2 天然气 460马力");
            row.addProperty("engineBrand", "锡柴");
            row.addProperty("vehicleModels", "CA1250P66");
            row.addProperty("chassisSettlementPrice", 23.0 + i * 0.5);
            row.addProperty("fixedSettlementPrice", 25.5 + i * 0.5);
            rows.add(row);
        }
        batch.add("stockBatchcarsDetails", rows);
        cars.put("SC1002", batch);

        JsonObject third = car("SC1003", "陕汽德龙X3000 自卸车 柴油", 1, 28.8, 1, 3000, 1, "", "自卸车");
        JsonObject detail3 = new JsonObject();
        detail3.addProperty("vehicleId", "SC1003");
        detail3.addProperty("remarks", "陕汽 自卸车 柴油");
        detail3.addProperty("releaseDate", "2022-09-01 00:00:00");
        detail3.addProperty("isAccount", 0);
        detail3.addProperty("vehicleTypeId", 3);
        detail3.addProperty("edgeThickness", "6");
        detail3.addProperty("bottomThickness", "8");
        detail3.addProperty("liftingPosition", 0);
        detail3.addProperty("containerLength", 5.6);
        detail3.addProperty("offer", 28.8);
        detail3.addProperty("isAccordingOffer", 1);
        detail3.addProperty("earnestMoney", 3000);
        third.add("stockOnecarsDetail", detail3);
        cars.put("SC1003", third);

        Map<String, JsonObject> banners = store.table("mallBanners");
        String[][] seedBanners = {{"新车特惠", "https://www.truck-service.example/newcarmall/activity/1"},
                {"以旧换新", "https://www.truck-service.example/newcarmall/activity/2"}};
        for (int i = 0; i < seedBanners.length; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("bannerId", i + 1);
            b.addProperty("bannerIndex", i);
            b.addProperty("bannerTitle", seedBanners[i][0]);
            b.addProperty("bannerUrl", seedBanners[i][1]);
            b.addProperty("fileId", "img-banner-" + (i + 1));
            b.addProperty("valid", true);
            b.addProperty("startTime", now(-day));
            b.addProperty("endTime", now(30 * day));
            banners.put(String.valueOf(i + 1), b);
        }
    }

    static JsonObject car(String id, String title, int auctionType, double offer, int isAccordingOffer, double earnest,
                          int count, String endTime, String kind) {
        JsonObject m = new JsonObject();
        m.addProperty("id", Integer.parseInt(id.substring(2)));
        m.addProperty("vehicleId", id);
        m.addProperty("theTitle", title);
        m.addProperty("remarks", kind);
        m.addProperty("auctionType", auctionType);
        m.addProperty("offer", offer);
        m.addProperty("isAccordingOffer", isAccordingOffer);
        m.addProperty("isInstallment", 1);
        m.addProperty("upperLineStatus", 1);
        m.addProperty("inventoryType", 1);
        m.addProperty("recommend", 1);
        m.addProperty("newConsulting", 0);
        m.addProperty("vehicleCount", count);
        m.addProperty("dealerId", 1);
        m.addProperty("startTime", now(-3600_000L));
        m.addProperty("endTime", endTime);
        m.addProperty("createTime", now(-7200_000L));
        m.addProperty("headstockList", "img-" + id + "-head");
        JsonObject car = new JsonObject();
        car.add("stockCarsManagement", m);
        JsonObject photo = new JsonObject();
        photo.addProperty("carId", id);
        photo.addProperty("theTitle", title);
        photo.addProperty("headstockList", "img-" + id + "-head");
        photo.addProperty("vehiclePicture", "img-" + id + "-1,img-" + id + "-2");
        car.add("stockCarsPhoto", photo);
        car.addProperty("earnestMoney", earnest);
        return car;
    }

    static Object banners(StubServer s) {
        String now = now(0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : s.store.table("mallBanners").values()) {
            if (b.get("valid").getAsBoolean() && b.get("startTime").getAsString().compareTo(now) <= 0
                    && b.get("endTime").getAsString().compareTo(now) >= 0) {
                JsonObject shown = b.deepCopy();
                shown.addProperty("fileId", fileUrl(s, b.get("fileId").getAsString(), 24));
                out.add(shown);
            }
        }
        return reply(OK, "成功", out);
    }

    static Object stockList(Store store, StubServer.Req req, boolean app) {
        JsonObject body = req.jsonObject();
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
        JsonObject search = body.has("search") ? body.getAsJsonObject("search") : new JsonObject();
        String like = search.has("likeSearch") ? search.get("likeSearch").getAsString().trim() : "";
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject car : store.table("mallCars").values()) {
            JsonObject m = car.getAsJsonObject("stockCarsManagement");
            if (app) {
                if (search.has("auctionType") && m.get("auctionType").getAsInt() != search.get("auctionType").getAsInt()) continue;
                if (search.has("upperLineStatus")
                        && m.get("upperLineStatus").getAsInt() != search.get("upperLineStatus").getAsInt()) continue;
                if (!like.isEmpty() && !(m.get("theTitle").getAsString().contains(like)
                        || m.get("remarks").getAsString().contains(like))) continue;
            }
            hits.add(m);
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("pageSize", size);
        data.addProperty("total", hits.size());
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < hits.size() && i < page * size; i++) rows.add(hits.get(i));
        data.add("data", rows);
        return reply(OK, "成功", data);
    }

    static Object stockDetail(Store store, String vehicleId) {
        JsonObject car = vehicleId == null ? null : store.table("mallCars").get(vehicleId);
        if (car == null) return reply(FAIL, "车辆不存在或已下架", null);
        JsonObject data = car.deepCopy();
        data.remove("earnestMoney");
        if (!data.has("stockBatchcarsDetails")) data.add("stockBatchcarsDetails", new JsonArray());
        return reply(OK, "成功", data);
    }

    static Object image(StubServer s, String code) {
        if (code.isEmpty() || code.contains("/")) return reply(FAIL, "图片不存在", null);
        JsonObject data = new JsonObject();
        data.addProperty("imageCode", code);
        JsonArray thumbs = new JsonArray();
        for (int side : new int[]{8, 24}) {
            JsonObject t = new JsonObject();
            t.addProperty("size", side);
            t.addProperty("url", fileUrl(s, code, side));
            thumbs.add(t);
        }
        data.add("thumbnailList", thumbs);
        return reply(OK, "成功", data);
    }

    /** Where the stand-in serves the picture of an image code at one size (see file). */
    static String fileUrl(StubServer s, String code, int side) {
        return s.baseUrl() + "newcarmall/resource/fw/file/" + code + "_" + side + ".png";
    }

    /** The picture at a fileUrl: "{code}_{side}.png". */
    static Object file(String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([^/]+)_(8|24)\\.png").matcher(name);
        if (!m.matches()) return new StubServer.Reply(404, "text/plain", "no such picture");
        return new StubServer.Reply(200, "image/png", png(m.group(1).hashCode(), Integer.parseInt(m.group(2))));
    }

    /** A plain square PNG in a colour taken from the image code, so each picture is told apart. */
    static byte[] png(int seed, int side) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < side; y++) {
                raw.write(0);
                for (int x = 0; x < side; x++) {
                    raw.write((seed >> 16) & 0xff);
                    raw.write((seed >> 8) & 0xff);
                    raw.write(seed & 0xff);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            byte[] buf = new byte[raw.size() + 64];
            byte[] idat = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(side).putInt(side).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", idat);
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- consultations ----

    static Object consult(Store store, StubServer.Req req) {
        JsonObject body = req.jsonObject();
        String vehicleId = str(body, "vehicleId");
        if (vehicleId == null || !store.table("mallCars").containsKey(vehicleId)) return reply(FAIL, "车辆不存在", null);
        JsonObject row = new JsonObject();
        String id = store.nextId();
        row.addProperty("id", id);
        row.addProperty("vehicleId", vehicleId);
        row.addProperty("salesName", str(body, "salesName"));
        row.addProperty("vehicleOwnerName", str(body, "vehicleOwnerName"));
        row.addProperty("vehicleOwnerPhone", str(body, "vehicleOwnerPhone"));
        row.addProperty("createTime", now(0));
        store.table("mallConsultations").put(id, row);
        JsonObject m = store.table("mallCars").get(vehicleId).getAsJsonObject("stockCarsManagement");
        m.addProperty("newConsulting", m.get("newConsulting").getAsInt() + 1);
        return reply(OK, "保存成功", id);
    }

    // ---- orders ----

    /** Whose orders: the phone behind the bearer token (AccountRoutes' tokens table), else the token itself. */
    static String owner(Store store, StubServer.Req req) {
        String token = req.token();
        if (token == null) return null;
        JsonObject t = store.table("tokens").get(token);
        return t != null && t.has("phone") ? t.get("phone").getAsString() : token;
    }

    static Object addOrder(Store store, StubServer.Req req) {
        JsonObject body = req.jsonObject();
        String owner = owner(store, req);
        if (owner == null) return reply(401, "请先登录", null);
        JsonObject car = store.table("mallCars").get(str(body, "vehicleId"));
        if (car == null) return reply(FAIL, "车辆不存在或已下架", null);
        JsonObject m = car.getAsJsonObject("stockCarsManagement");
        int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 0;
        if (quantity < 1) return reply(FAIL, "购买数量有误", null);
        BigDecimal amount = body.has("amount") ? body.get("amount").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal expected = car.get("earnestMoney").getAsBigDecimal().multiply(BigDecimal.valueOf(quantity));
        if (amount.compareTo(expected) != 0) return reply(FAIL, "订单金额有误", null);
        String orderNo = "NC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.nextId();
        JsonObject o = new JsonObject();
        o.addProperty("id", store.table("mallOrders").size() + 1);
        o.addProperty("orderNo", orderNo);
        o.addProperty("owner", owner);
        o.addProperty("customerPhone", str(body, "customerPhone"));
        o.addProperty("vehicleId", m.get("vehicleId").getAsString());
        o.addProperty("theTitle", m.get("theTitle").getAsString());
        o.addProperty("headstockList", m.get("headstockList").getAsString());
        o.addProperty("offer", m.get("offer").getAsDouble());
        o.addProperty("isAccordingOffer", m.get("isAccordingOffer").getAsInt());
        o.addProperty("carType", car.has("stockBatchcarsBasis") ? 0 : 1);
        o.addProperty("dealerId", 1);
        o.addProperty("dealerName", "卡车商城直营店");
        o.addProperty("dealerPhone", "10000000001");
        o.addProperty("amount", amount.toPlainString());
        o.addProperty("quantity", quantity);
        o.addProperty("status", UNPAID);
        o.addProperty("createTime", now(0));
        store.table("mallOrders").put(orderNo, o);
        return reply(OK, "下单成功", orderNo);
    }

    static Object listOrders(Store store, StubServer.Req req) {
        JsonObject body = req.jsonObject();
        String owner = owner(store, req);
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 15;
        JsonObject search = body.has("search") ? body.getAsJsonObject("search") : new JsonObject();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.table("mallOrders").values()) {
            if (owner == null || !owner.equals(o.get("owner").getAsString())) continue;
            if (search.has("status") && o.get("status").getAsInt() != search.get("status").getAsInt()) continue;
            mine.add(0, o);
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < mine.size() && i < page * size; i++) rows.add(mine.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("pageSize", size);
        data.addProperty("total", mine.size());
        data.add("data", rows);
        return reply(OK, "成功", data);
    }

    static Object updateOrder(Store store, String orderNo, String status) {
        JsonObject o = orderNo == null ? null : store.table("mallOrders").get(orderNo);
        if (o == null) return reply(FAIL, "订单不存在", null);
        int now = o.get("status").getAsInt();
        if ("CANCEL".equals(status)) {
            if (now != UNPAID) return reply(FAIL, "订单当前状态不可取消", null);
            o.addProperty("status", CANCELLED);
            o.addProperty("cancelReason", "用户取消");
        } else if ("DOING".equals(status)) {
            if (now != DOING) return reply(FAIL, "订单未支付", null);
        } else if ("FINISH".equals(status)) {
            if (now != DOING) return reply(FAIL, "订单当前状态不可完成", null);
            o.addProperty("status", DONE);
        } else {
            return reply(FAIL, "状态有误", null);
        }
        return reply(OK, "成功", null);
    }

    static Object orderDetail(Store store, String orderNo) {
        JsonObject o = orderNo == null ? null : store.table("mallOrders").get(orderNo);
        if (o == null) return reply(FAIL, "订单不存在", null);
        JsonObject car = store.table("mallCars").get(o.get("vehicleId").getAsString());
        JsonObject data = new JsonObject();
        JsonObject order = o.deepCopy();
        order.remove("owner");
        data.add("orderManagement", order);
        JsonObject all = new JsonObject();
        for (String k : new String[]{"stockBatchcarsBasis", "stockBatchcarsDetails", "stockCarsPhoto", "stockOnecarsDetail"}) {
            if (car.has(k)) all.add(k, car.get(k).deepCopy());
        }
        data.add("stockCarsAllDataDTO", all);
        data.add("stockCarsManagement", car.getAsJsonObject("stockCarsManagement").deepCopy());
        data.addProperty("systemCurrentTime", System.currentTimeMillis());
        return reply(OK, "成功", data);
    }

    static JsonObject payableOrder(Store store, JsonObject body) {
        JsonObject o = store.table("mallOrders").get(str(body, "orderNo"));
        if (o == null || o.get("status").getAsInt() != UNPAID) return null;
        if (!o.get("vehicleId").getAsString().equals(str(body, "vehicleId"))) return null;
        if (!body.has("amount") || body.get("amount").getAsBigDecimal().compareTo(o.get("amount").getAsBigDecimal()) != 0) return null;
        return o;
    }

    static Object wxPrepay(Store store, StubServer.Req req) {
        JsonObject o = payableOrder(store, req.jsonObject());
        if (o == null) return reply(FAIL, "订单不可支付", null);
        String prepayId = "wx" + store.nextId() + o.get("orderNo").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("partnerid", "1900000109");
        data.addProperty("prepayid", prepayId);
        data.addProperty("package", "Sign=WXPay");
        data.addProperty("noncestr", Long.toHexString(prepayId.hashCode() & 0xffffffffL));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign here is the upper-case hex of a Java hash code of the prepay id plus the
        // timestamp, unlike WeChat Pay, where the app-payment sign is computed over the request
        // parameters with the merchant's key and WeChat rejects a sign that does not match.
        data.addProperty("sign", Integer.toHexString((prepayId + data.get("timestamp").getAsString()).hashCode()).toUpperCase());
        o.addProperty("payNo", prepayId);
        return reply(OK, "成功", data);
    }

    static Object alipayOrder(Store store, StubServer.Req req) {
        JsonObject o = payableOrder(store, req.jsonObject());
        if (o == null) return reply(FAIL, "订单不可支付", null);
        String tradeNo = "ali" + store.nextId();
        o.addProperty("payNo", tradeNo);
        // The order string ends in the hex hash code of the trade number and carries no sign_type,
        // unlike a real Alipay app-payment order string, which is signed over its parameters with
        // the merchant's private key.
        String orderString = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + "{\"out_trade_no\":\"" + o.get("orderNo").getAsString() + "\",\"total_amount\":\""
                + o.get("amount").getAsString() + "\",\"subject\":\"" + o.get("theTitle").getAsString() + "\"}"
                + "&sign=" + Integer.toHexString(tradeNo.hashCode());
        return reply(OK, "成功", orderString);
    }

    /** What the payment service would send once the buyer paid: the only way an order becomes paid. */
    static Object payNotice(Store store, String orderNo, String payType) {
        JsonObject o = orderNo == null ? null : store.table("mallOrders").get(orderNo);
        if (o == null || o.get("status").getAsInt() != UNPAID) return reply(FAIL, "订单不可支付", null);
        o.addProperty("status", DOING);
        o.addProperty("payType", payType == null ? 1 : Integer.parseInt(payType));
        o.addProperty("payTime", now(0));
        return reply(OK, "成功", null);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
