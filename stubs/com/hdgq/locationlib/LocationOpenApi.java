/* Stand-in for the provincial waybill location SDK (com.hdgq.locationlib.LocationOpenApi; a vendor AAR, not served by
 * Maven Central). The real SDK is a client of the supervision platform: it authorises the enterprise, then starts,
 * reports positions for and stops waybills. Here the platform's side is kept in this process: the authorisation and
 * its age, the waybills started and not yet stopped, and each sent position (the device's last known location).
 * Error codes as the app handles them: 888889 not authorised, 888888 authorisation expired (both: re-auth and repeat);
 * other failures use codes of their own. Callbacks run on the calling thread. Members the app calls only, and
 * positions() to read what the platform received. */
package com.hdgq.locationlib;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocationOpenApi {
    static final long AUTH_VALID_MS = 2 * 60 * 60 * 1000L;
    static final long INTERVAL_MS = 60 * 1000L;

    private static String authorisedSender;
    private static long authorisedAt;
    /** Waybills by shipping note number; a stopped waybill is removed. */
    private static final Map<String, ShippingNoteInfo> tracked = new LinkedHashMap<>();
    private static final List<String> positions = new ArrayList<>();

    private LocationOpenApi() {
    }

    public static synchronized void auth(Context context, String appId, String appSecurity, String enterpriseSenderCode,
                                         String environment, OnResultListener listener) {
        if (isEmpty(appId) || isEmpty(appSecurity) || isEmpty(enterpriseSenderCode)) {
            listener.onFailure("100001", "认证参数不完整");
            return;
        }
        authorisedSender = enterpriseSenderCode;
        authorisedAt = SystemClock.elapsedRealtime();
        listener.onSuccess(new ArrayList<>(tracked.values()));
    }

    public static synchronized void start(Context context, String vehicleNumber, String driverName, String remark,
                                          ShippingNoteInfo[] infos, OnResultListener listener) {
        String error = authError();
        if (error != null) {
            listener.onFailure(error, authMessage(error));
            return;
        }
        if (infos == null || infos.length == 0 || isEmpty(infos[0].getShippingNoteNumber())) {
            listener.onFailure("100002", "运单信息不完整");
            return;
        }
        List<ShippingNoteInfo> started = new ArrayList<>();
        for (ShippingNoteInfo info : infos) {
            ShippingNoteInfo waybill = info.copyFor(vehicleNumber, driverName);
            waybill.track(INTERVAL_MS, 1, 0);
            tracked.put(waybill.getShippingNoteNumber(), waybill);
            started.add(waybill);
        }
        listener.onSuccess(started);
    }

    public static synchronized void send(Context context, String vehicleNumber, String driverName, String remark,
                                         ShippingNoteInfo[] infos, OnSendResultListener listener) {
        String error = authError();
        if (error != null) {
            listener.onFailure(error, authMessage(error), null);
            return;
        }
        List<ShippingNoteInfo> sent = new ArrayList<>();
        for (ShippingNoteInfo info : infos) {
            ShippingNoteInfo waybill = info == null ? null : tracked.get(info.getShippingNoteNumber());
            if (waybill == null) {
                listener.onFailure("100003", "运单未开始或已结束", null);
                return;
            }
            positions.add(waybill.getShippingNoteNumber() + "," + vehicleNumber + "," + lastLocation(context));
            waybill.track(INTERVAL_MS, waybill.getAlreadySendCount() + 2, waybill.getAlreadySendCount() + 1);
            sent.add(waybill);
        }
        listener.onSuccess(sent);
    }

    public static synchronized void stop(Context context, String vehicleNumber, String driverName, String remark,
                                         ShippingNoteInfo[] infos, OnResultListener listener) {
        String error = authError();
        if (error != null) {
            listener.onFailure(error, authMessage(error));
            return;
        }
        List<ShippingNoteInfo> stopped = new ArrayList<>();
        for (ShippingNoteInfo info : infos) {
            ShippingNoteInfo waybill = info == null ? null : tracked.remove(info.getShippingNoteNumber());
            if (waybill == null) {
                listener.onFailure("100003", "运单未开始或已结束");
                return;
            }
            waybill.track(0, waybill.getAlreadySendCount(), waybill.getAlreadySendCount());
            stopped.add(waybill);
        }
        listener.onSuccess(stopped);
    }

    /** What the platform received: "waybill,vehicle,lng,lat" per sent position (for the host's checks). */
    public static synchronized List<String> positions() {
        return new ArrayList<>(positions);
    }

    private static String authError() {
        if (authorisedSender == null) return "888889";
        if (SystemClock.elapsedRealtime() - authorisedAt > AUTH_VALID_MS) return "888888";
        return null;
    }

    private static String authMessage(String code) {
        return code.equals("888889") ? "未认证" : "认证已过期";
    }

    private static String lastLocation(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (l == null) l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return l == null ? "" : l.getLongitude() + "," + l.getLatitude();
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
