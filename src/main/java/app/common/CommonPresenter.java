/*
 * Two single-sign requests passed from DriverApi to the inherited disposables helper, with untyped
 * Object results the caller must cast.
 */
package app.common;

import android.content.Context;

import app.api.DriverApi;
import app.presenter.BasePresenter;

import app.api.callback.RequestCallback;

import io.reactivex.functions.Consumer;

public class CommonPresenter extends BasePresenter {
    public CommonPresenter(Context context) {
        super(context);
    }

    /**
     * type is forwarded unchanged.
     */
    public void registerSingleSign(int type,Consumer<Object> onSuccess,RequestCallback... callbacks){
        disposables.subscribe(DriverApi.getInstance().registerSingleSign(type),onSuccess,callbacks);
    }

    /**
     * Takes no arguments, unlike registerSingleSign with its type.
     */
    public void singleSignLogin(Consumer<Object> onSuccess,RequestCallback... callbacks){
        disposables.subscribe(DriverApi.getInstance().singleSignLogin(),onSuccess,callbacks);
    }

}
