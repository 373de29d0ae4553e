/*
 * Part of the stand-in server (see StubServer): the fleet (motorcade) monitoring endpoints of the car group
 * (interface30/...). The fleet the backend holds lives in Store tables: the team tree ("fleetOrgs": id, name,
 * parentId), the cars ("fleetCars": plate, device number, team, latest position), the positions the devices reported
 * ("fleetTrack") and the alarms they raised ("fleetAlarms"). A small fleet is seeded once, its positions reported
 * through the same recordPosition the device feed uses; every reply (tree, lists, counts, mileage sums, ranking) is
 * computed from these tables and the plates and times the app sends.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class FleetRoutes {
    private static final long DAY = 24 * 3600_000L;

    private FleetRoutes() {
    }

    static void register(StubServer s) {
        seed(s);

        // team tree and every car with its latest position (AllCarBean: carList, org = the tree as a JSON string)
        s.route("POST", "interface30/local/cars/tree", req -> {
            if (signedOut(s, req)) return fail(401, "未登录");
            JsonObject data = new JsonObject();
            JsonArray cars = new JsonArray();
            for (JsonObject car : s.store.table("fleetCars").values()) cars.add(car.deepCopy());
            data.add("carList", cars);
            data.addProperty("org", orgTree(s, rootOrg(s)).toString());
            return ok(data);
        });
        // the positions one device reported between two days (whole days), oldest first, one page
        s.route("GET", "interface30/track/load", req -> {
            if (signedOut(s, req)) return fail(401, "未登录");
            long from = time(req.param("start"), false);
            long to = time(req.param("end"), true);
            List<JsonObject> points = points(s, req.param("number"), from, to);
            return ok(page(points, intParam(req, "pageIndex", 1), intParam(req, "pageSize", 10000)));
        });
        // alarm counts per requested alarm type for the plates in the body
        s.route("POST", "interface30/alarm/app/seachAlarmT", req -> {
            if (signedOut(s, req)) return fail(401, "未登录");
            List<JsonObject> alarms = alarms(s, req, null);
            JsonArray list = new JsonArray();
            for (String code : codes(req.param("alarmS"))) {
                int count = 0;
                for (JsonObject a : alarms) {
                    if (code.equals(str(a, "alarms"))) count++;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", code);
                JsonObject type = s.store.table("fleetAlarmTypes").get(code);
                item.addProperty("alarmName", type == null ? code : str(type, "name"));
                item.addProperty("count", count);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        });
        // the alarm records of the requested types for the plates in the body, newest first, one page
        s.route("POST", "interface30/alarm/seachAlarmS", req -> {
            if (signedOut(s, req)) return fail(401, "未登录");
            List<JsonObject> alarms = alarms(s, req, codes(req.param("alarmS")));
            alarms.sort(Comparator.comparing((JsonObject a) -> str(a, "gpsTime")).reversed());
            JsonObject data = new JsonObject();
            data.addProperty("totalElements", alarms.size());
            data.add("content", page(alarms, intParam(req, "pageIndex", 1), intParam(req, "pageSize", 10)));
            return ok(data);
        });
        // the plates' mileage per day in the period, with sum and daily average
        s.route("POST", "interface30/monitor/app/mileageStatisticsView", req -> {
            if (signedOut(s, req)) return fail(401, "未登录");
            long from = time(req.param("gpsTime1"), false);
            long to = time(req.param("gpsTime2"), true);
            JsonArray days = new JsonArray();
            double sum = 0;
            for (long day = startOfDay(from); day <= to; day += DAY) {
                double mileage = 0;
                for (String plate : plates(req)) {
                    mileage += mileage(s, plate, Math.max(day, from), Math.min(day + DAY - 1, to));
                }
                JsonObject d = new JsonObject();
                d.addProperty("time", day);
                d.addProperty("mileage", round(mileage));
                days.add(d);
                sum += mileage;
            }
            JsonObject data = new JsonObject();
            data.addProperty("sumMileage", round(sum));
            data.addProperty("avgMileage", days.size() == 0 ? 0 : round(sum / days.size()));
            data.add("dailyMileageList", days);
            return ok(data);
        });
        // each plate's mileage in the period, highest first, one page
        s.route("POST", "interface30/monitor/mileageStatisticsList", req -> {
            if (signedOut(s, req)) return fail(401, "未登录");
            long from = time(req.param("gpsTime1"), false);
            long to = time(req.param("gpsTime2"), true);
            List<JsonObject> rows = new ArrayList<>();
            for (String plate : plates(req)) {
                if (car(s, plate) == null) continue;
                JsonObject mileage = new JsonObject();
                mileage.addProperty("sumMileage", round(mileage(s, plate, from, to)));
                JsonObject row = new JsonObject();
                row.addProperty("carPlate", plate);
                row.add("mileage", mileage);
                rows.add(row);
            }
            rows.sort(Comparator.comparingDouble((JsonObject r) -> r.getAsJsonObject("mileage").get("sumMileage").getAsDouble()).reversed());
            JsonObject list = new JsonObject();
            list.addProperty("totalElements", rows.size());
            list.add("content", page(rows, intParam(req, "pageIndex", 1), intParam(req, "pageSize", 100)));
            JsonObject data = new JsonObject();
            data.add("mileageDtoList", list);
            return ok(data);
        });
    }

    /** A team under parentId (null for the top team), as the fleet console would add it. */
    public static void addTeam(StubServer s, String id, String name, String parentId) {
        JsonObject org = new JsonObject();
        org.addProperty("id", id);
        org.addProperty("name", name);
        if (parentId != null) org.addProperty("parentId", parentId);
        s.store.table("fleetOrgs").put(id, org);
    }

    /** A car with its terminal in team orgId, as the fleet console would add it; it has no position until reported. */
    public static JsonObject addCar(StubServer s, String plate, String deviceNumber, String orgId) {
        JsonObject car = new JsonObject();
        car.addProperty("id", Integer.parseInt(s.store.nextId()));
        car.addProperty("carPlate", plate);
        car.addProperty("deviceNumber", deviceNumber);
        car.addProperty("simNo", deviceNumber);
        car.addProperty("orgId", Integer.parseInt(orgId));
        s.store.table("fleetCars").put(plate, car);
        return car;
    }

    /**
     * A position the car's terminal reports (as the device feed would): kept in the track, made the car's latest
     * position and sent on the live feed; today's mileage is the odometer since the day's first report, the alarm
     * flags (a: char i for bit i of the alarm code) those of the alarms raised since the terminal's previous report.
     */
    public static JsonObject recordPosition(StubServer s, String plate, long time, double lat, double lng, double speed,
                                            int direction, double odometer, boolean online, String address) {
        JsonObject car = car(s, plate);
        JsonObject p = new JsonObject();
        p.addProperty("dn", str(car, "deviceNumber"));
        p.addProperty("gt", time);
        p.addProperty("st", time);
        p.addProperty("lat", lat);
        p.addProperty("lng", lng);
        p.addProperty("sp", speed);
        p.addProperty("d", direction);
        p.addProperty("m", odometer);
        p.addProperty("o", online ? 1 : 0);
        p.addProperty("address", address);
        List<JsonObject> today = points(s, str(car, "deviceNumber"), startOfDay(time), time);
        double first = today.isEmpty() ? odometer : today.get(0).get("m").getAsDouble();
        p.addProperty("dailyM", round(odometer - first));
        List<JsonObject> before = points(s, str(car, "deviceNumber"), 0, time - 1);
        long since = before.isEmpty() ? 0 : before.get(before.size() - 1).get("gt").getAsLong();
        char[] flags = new char[32];
        Arrays.fill(flags, '0');
        for (JsonObject a : s.store.table("fleetAlarms").values()) {
            long t = time(str(a, "gpsTime"), false);
            if (plate.equals(str(a, "carNumber")) && t > since && t <= time) {
                flags[Long.numberOfTrailingZeros(Long.parseLong(str(a, "alarms")))] = '1';
            }
        }
        p.addProperty("a", new String(flags));
        s.store.table("fleetTrack").put(s.store.nextId(), p);
        JsonObject latest = p.deepCopy();
        latest.addProperty("gt", String.valueOf(time));
        latest.addProperty("st", String.valueOf(time));
        car.add("latest", latest);
        TrackingSocket.send(s, plate, p);
        return p;
    }

    /** An alarm the car's terminal raised (code as the app knows it, e.g. "2" 超速), with its place and length. */
    public static JsonObject raiseAlarm(StubServer s, String plate, String code, String gpsTime, String duration,
                                        double lat, double lng, String address) {
        JsonObject a = new JsonObject();
        a.addProperty("carNumber", plate);
        a.addProperty("alarms", code);
        JsonObject type = s.store.table("fleetAlarmTypes").get(code);
        a.addProperty("alarmsName", type == null ? code : str(type, "name"));
        a.addProperty("gpsTime", gpsTime);
        a.addProperty("timel", duration);
        a.addProperty("lat", lat);
        a.addProperty("lng", lng);
        a.addProperty("address", address);
        s.store.table("fleetAlarms").put(s.store.nextId(), a);
        return a;
    }

    static JsonObject car(StubServer s, String plate) {
        return plate == null ? null : s.store.table("fleetCars").get(plate);
    }

    // a small fleet: four levels of teams, five cars reporting over the last three days, some alarms
    private static void seed(StubServer s) {
        String[][] types = {{"1048576", "围栏超速"}, {"134217728", "非法点火"}, {"2", "超速"}, {"4", "超长驾驶"},
                {"524288", "超长怠速"}, {"268435456", "非法移动"}, {"8388608", "轨迹偏移"}};
        for (String[] t : types) {
            JsonObject type = new JsonObject();
            type.addProperty("name", t[1]);
            s.store.table("fleetAlarmTypes").put(t[0], type);
        }
        addTeam(s, "1", "安达物流", null);
        addTeam(s, "11", "华东分公司", "1");
        addTeam(s, "111", "上海车队", "11");
        addTeam(s, "1111", "上海一组", "111");
        addTeam(s, "1112", "上海二组", "111");
        addTeam(s, "112", "杭州车队", "11");
        addTeam(s, "1121", "杭州一组", "112");
        addTeam(s, "12", "西南分公司", "1");
        addTeam(s, "121", "重庆车队", "12");
        addTeam(s, "1211", "重庆一组", "121");
        // plate, terminal, team, start lat/lng, speed (km/h) while moving, online now, moving now, address
        Object[][] cars = {
                {"沪A12345", "13800000001", "1111", 31.2304, 121.4737, 60.0, true, true, "上海市黄浦区中山东一路"},
                {"沪B67890", "13800000002", "1112", 31.1443, 121.8083, 40.0, true, false, "上海市浦东新区迎宾大道"},
                {"浙A11111", "13800000003", "1121", 30.2741, 120.1551, 50.0, false, false, "杭州市西湖区湖滨路"},
                {"渝A22222", "13800000004", "1211", 29.5630, 106.5516, 45.0, true, true, "重庆市渝中区解放碑"},
                {"渝B33333", "13800000005", "121", 29.7199, 106.6380, 30.0, false, false, "重庆市渝北区空港大道"}};
        long today = startOfDay(System.currentTimeMillis());
        for (Object[] c : cars) {
            String plate = (String) c[0];
            addCar(s, plate, (String) c[1], (String) c[2]);
            double lat = (Double) c[3], lng = (Double) c[4], speed = (Double) c[5], odometer = 12000;
            // hourly reports from 8:00 to 17:00 on each of the last three days; the last one is the car's state now
            for (int day = 2; day >= 0; day--) {
                for (int hour = 8; hour <= 17; hour++) {
                    boolean last = day == 0 && hour == 17;
                    double sp = last && !(Boolean) c[7] ? 0 : speed;
                    recordPosition(s, plate, today - day * DAY + hour * 3600_000L, lat, lng, sp, 90,
                            odometer, !last || (Boolean) c[6], (String) c[8]);
                    odometer += speed;
                    lng += speed / 100.0 / 60.0;
                }
            }
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        raiseAlarm(s, "沪A12345", "2", f.format(today + 9 * 3600_000L), "3分钟", 31.2304, 121.49, "上海市黄浦区中山东一路");
        raiseAlarm(s, "沪A12345", "2", f.format(today - DAY + 10 * 3600_000L), "5分钟", 31.2304, 121.55, "上海市黄浦区延安东路");
        raiseAlarm(s, "沪A12345", "4", f.format(today - DAY + 16 * 3600_000L), "4小时10分钟", 31.2304, 121.63, "上海市浦东新区世纪大道");
        raiseAlarm(s, "渝A22222", "1048576", f.format(today + 11 * 3600_000L), "2分钟", 29.5630, 106.58, "重庆市渝中区解放碑");
        raiseAlarm(s, "沪B67890", "524288", f.format(today - 2 * DAY + 12 * 3600_000L), "35分钟", 31.1443, 121.81, "上海市浦东新区迎宾大道");
        raiseAlarm(s, "浙A11111", "134217728", f.format(today - 20 * DAY), "1分钟", 30.2741, 120.16, "杭州市西湖区湖滨路");
    }

    // the top team and its subtree as the app reads it (CarTeamLevelBean: id, name, children three levels deep)
    private static JsonObject orgTree(StubServer s, JsonObject org) {
        JsonObject node = new JsonObject();
        node.addProperty("id", str(org, "id"));
        node.addProperty("name", str(org, "name"));
        JsonArray children = new JsonArray();
        for (JsonObject child : s.store.table("fleetOrgs").values()) {
            if (str(org, "id").equals(str(child, "parentId"))) children.add(orgTree(s, child));
        }
        node.add("children", children);
        return node;
    }

    private static JsonObject rootOrg(StubServer s) {
        for (JsonObject org : s.store.table("fleetOrgs").values()) {
            if (!org.has("parentId")) return org;
        }
        return new JsonObject();
    }

    private static List<JsonObject> points(StubServer s, String deviceNumber, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.store.table("fleetTrack").values()) {
            long gt = p.get("gt").getAsLong();
            if (str(p, "dn").equals(deviceNumber) && gt >= from && gt <= to) out.add(p.deepCopy());
        }
        out.sort(Comparator.comparingLong(p -> p.get("gt").getAsLong()));
        return out;
    }

    // odometer difference between the first and last report of the plate's terminal in the period
    private static double mileage(StubServer s, String plate, long from, long to) {
        JsonObject car = car(s, plate);
        if (car == null) return 0;
        List<JsonObject> points = points(s, str(car, "deviceNumber"), from, to);
        if (points.size() < 2) return 0;
        return points.get(points.size() - 1).get("m").getAsDouble() - points.get(0).get("m").getAsDouble();
    }

    // the alarms of the body's plates in [startTime, endTime], of the given types when types is not null
    private static List<JsonObject> alarms(StubServer s, StubServer.Req req, List<String> types) {
        long from = time(req.param("startTime"), false);
        long to = time(req.param("endTime"), true);
        Set<String> plates = new HashSet<>(plates(req));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.store.table("fleetAlarms").values()) {
            long t = time(str(a, "gpsTime"), false);
            if (plates.contains(str(a, "carNumber")) && t >= from && t <= to
                    && (types == null || types.contains(str(a, "alarms")))) {
                out.add(a.deepCopy());
            }
        }
        return out;
    }

    private static List<String> plates(StubServer.Req req) {
        List<String> out = new ArrayList<>();
        JsonElement body = req.json();
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                if (e.isJsonPrimitive()) out.add(e.getAsString());
            }
        }
        return out;
    }

    // a list sent in the query string arrives as its toString(): "[2, 4]"
    private static List<String> codes(String raw) {
        List<String> out = new ArrayList<>();
        if (raw == null) return out;
        for (String c : raw.replace("[", "").replace("]", "").split(",")) {
            if (!c.trim().isEmpty() && !"null".equals(c.trim())) out.add(c.trim());
        }
        return out;
    }

    // "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or a bare day (its start, or its end when end is true)
    private static long time(String text, boolean end) {
        if (text == null || text.trim().isEmpty()) return end ? Long.MAX_VALUE : 0;
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
                f.setLenient(false);
                long t = f.parse(text.trim()).getTime();
                return pattern.length() == 10 && end ? t + DAY - 1 : t;
            } catch (ParseException e) {
                // next pattern
            }
        }
        throw new IllegalArgumentException("bad time " + text);
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static JsonArray page(List<JsonObject> rows, int pageIndex, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) out.add(rows.get(i));
        return out;
    }

    private static int intParam(StubServer.Req req, String name, int fallback) {
        String v = req.param(name);
        return v == null ? fallback : Integer.parseInt(v);
    }

    private static boolean signedOut(StubServer s, StubServer.Req req) {
        String token = req.token();
        return token == null || !s.store.table("tokens").containsKey(token);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "成功");
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : StubServer.GSON.toJsonTree(data));
        return reply;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }
}
