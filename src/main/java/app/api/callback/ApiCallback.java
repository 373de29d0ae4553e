package app.api.callback;

import android.util.Log;

import app.api.ApiException;

/**
 * Default request callback: every step does nothing but onFail, which logs the error. Screens
 * override the steps they need.
 */
public class ApiCallback implements RequestCallback {

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFail(ApiException e) {
        Log.e("ApiCallback", "onFail: " + e.getCode() + " " + e.getErrorMessage());
    }
}
