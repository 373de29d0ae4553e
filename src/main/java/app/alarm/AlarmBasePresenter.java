/*
 * Empty BasePresenter subclass that only passes the Context up to BasePresenter.
 */
package app.alarm;

import android.content.Context;

import app.presenter.BasePresenter;

public class AlarmBasePresenter extends BasePresenter {
    public AlarmBasePresenter(Context context) {
        super(context);
    }

}
