/*
 * Shows short toasts with the application context from any thread. postToast calls showToastNow
 * directly when already on the main thread, and otherwise posts it to a Handler bound to the main
 * looper. The methods show, showToast, showMessage, showError and showErrorToast all pass the
 * message unchanged to postToast.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pelrerel.wlhy.driver.ECarApplication;

/**
 * Toast 工具类(单例)
 */
public class ToastUtils {

    private static final ToastUtils INSTANCE = new ToastUtils();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 立即显示, 在主线程调用
     */
    public void showToastNow(String msg) {
        // Relies on ECarApplication.onCreate having already stored the application context.
        Toast.makeText(ECarApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 任意线程调用, 切到主线程显示
     */
    public void postToast(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastNow(msg);
        } else {
            // Toast must be created on a looper thread, so calls from background threads are moved
            // to the main thread here.
            mainHandler.post(() -> showToastNow(msg));
        }
    }

    public void show(String msg) {
        postToast(msg);
    }

    public void showToast(String msg) {
        postToast(msg);
    }

    public void showMessage(String msg) {
        postToast(msg);
    }

    public void showError(String msg) {
        postToast(msg);
    }

    public void showErrorToast(String msg) {
        postToast(msg);
    }
}
