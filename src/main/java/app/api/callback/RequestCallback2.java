package app.api.callback;

import app.api.ApiException;

/**
 * The steps of one request that RequestHelper reports: onStart before subscribing, onSuccess after
 * each item, onFail with the mapped error, onComplete at the end in every case.
 */
public interface RequestCallback2 {

    void onStart();

    void onComplete();

    void onSuccess();

    void onFail(ApiException e);
}
