/*
 * Stand-in for JVerification's JVerificationInterface (one-key sign-in through the carrier; the vendor's SDK and
 * the carriers can't be had here). A sign-in service: it is usable only once set up (ECarApplication.initSdks)
 * and when the device has a SIM number (setSimNumber, the host's setting; none by default). loginAuth then hands
 * back a login token it made (code 6000), which it remembers with the number in issuedTokens so that a token
 * check can turn it back into the number; without a number it answers 6001.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class JVerificationInterface {
    /** Login tokens handed out, with the SIM number each stands for. */
    public static final Map<String, String> issuedTokens = new ConcurrentHashMap<>();

    private static boolean initialized;
    private static String simNumber;
    private static JVerifyUIConfig uiConfig;

    public static void init(Context context) {
        initialized = true;
    }

    /** The device's SIM number (null: no SIM). */
    public static void setSimNumber(String number) {
        simNumber = number;
    }

    public static boolean checkVerifyEnable(Context context) {
        return initialized && !TextUtils.isEmpty(simNumber);
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!checkVerifyEnable(context)) {
                listener.onResult(6001, null, "no SIM number to sign in with");
                return;
            }
            String token = UUID.randomUUID().toString();
            issuedTokens.put(token, simNumber);
            listener.onResult(6000, token, "ok");
        });
    }

    /** The auth page is not shown as a screen here, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
    }
}
