/*
 * Subscribes to a Flowable and reports its lifecycle to any number of RequestCallback2 listeners,
 * skipping null ones, while the optional CompositeDisposable holds each subscription so they can
 * be cancelled together. Callbacks get onStart before subscribing, onSuccess after each item,
 * onFail with an ApiException on error, and onComplete last in every case.
 */
package app.api;

import android.text.TextUtils;
import android.util.Log;

import app.api.callback.RequestCallback2;

import com.google.gson.JsonParseException;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class RequestHelper {

    public CompositeDisposable disposables;

    public RequestHelper(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    /**
     * clear disposes the held subscriptions but keeps the container usable, so later subscribe
     * calls still work.
     */
    public void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    public <T> Disposable subscribe(Flowable<T> flowable,
                                    Consumer<T> success,
                                    RequestCallback2... callbacks) {
        for (RequestCallback2 c : callbacks) {
            if (c != null) {
                c.onStart();
            }
        }

        // doFinally runs after completion or onError reaches the subscriber, or on dispose, so
        // onComplete follows onSuccess or onFail and also fires when the request is cancelled.
        flowable = flowable.doFinally(() -> {
            for (RequestCallback2 c : callbacks) {
                if (c != null) {
                    c.onComplete();
                }
            }
        });
        // The success consumer runs before the callbacks' onSuccess; both run once per emitted
        // item.
        Disposable disposable = flowable.subscribe(t -> {
            if (success != null) {
                success.accept(t);
            }
            for (RequestCallback2 c : callbacks) {
                if (c != null) {
                    c.onSuccess();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ApiException apiException;
                // Failures map to fixed codes: -1 for network errors, -3 for parse errors and -5
                // for anything else. An HttpException uses its status code as the code.
                if (throwable instanceof ConnectException
                        || throwable instanceof SocketTimeoutException
                        || throwable instanceof UnknownHostException) {
                    apiException = new ApiException("-1", "网络错误，请检查您的网络！");
                } else if (throwable instanceof JsonParseException || throwable instanceof JSONException) {
                    apiException = new ApiException("-3", "解析异常！");
                    Log.i("解析异常：",throwable.getMessage());
                } else if (throwable instanceof ApiException) {
                    // An ApiException from the response mappers passes through with the server's
                    // code and message.
                    apiException = (ApiException) throwable;
                } else if (throwable instanceof HttpException) {
                    HttpException httpException = (HttpException) throwable;
                    // Example: a 500 reply with an empty reason phrase gives code "500" and a
                    // fallback server-error message.
                    apiException = new ApiException(httpException.code() + "", TextUtils.isEmpty(httpException.message()) ? "服务器异常" : httpException.message());
                } else {
                    apiException = new ApiException("-5", throwable.getMessage());
                }
                for (RequestCallback2 c : callbacks) {
                    if (c != null) {
                        c.onFail(apiException);
                    }
                }
            }
        });
        // With no container, only the returned Disposable can cancel the request.
        if (disposables != null) {
            disposables.add(disposable);
        }
        return disposable;
    }
}
