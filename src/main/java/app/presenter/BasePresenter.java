/*
 * Base presenter holding a context and a RequestHelper built over a new CompositeDisposable.
 * dispose forwards to clearDisposables, and does nothing if disposables is null.
 */
package app.presenter;

import android.content.Context;

import app.api.RequestHelper;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 基类 {@link BasePresenter}
 */

public class BasePresenter {

    public Context context;

    public RequestHelper disposables;

    public BasePresenter(Context context) {
        this.context = context;
        disposables = new RequestHelper(new CompositeDisposable());
    }

    public void dispose() {
        if (disposables != null) {
            disposables.clearDisposables();
        }
    }

}
