/*
 * Loads and updates the driver's personal info and copies the loaded profile's group and province
 * into AppPrefs. getPersonalInfo and updatePersonalInfo both yield a PersonalInfoBean that can be
 * passed to saveUserInfo; getNetProvinces returns the list of NetProvinceBean entries.
 */
package app.login2;

import android.content.Context;
import android.util.Log;

import com.pelrerel.wlhy.driver.bean.NetProvinceBean;
import com.pelrerel.wlhy.driver.bean.PersonalInfoBean;

import app.api.DriverApi;
import app.presenter.BasePresenter;
import app.prefs.AppPrefs;
import app.util.AppUtils;

import app.api.callback.RequestCallback;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PersonalInfoPresenter extends BasePresenter {
    public PersonalInfoPresenter(Context context) {
        super(context);
    }

    public void getPersonalInfo(Consumer<PersonalInfoBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getPersonalInfo(), onSuccess, callbacks);

    }


    public void getNetProvinces(Consumer<List<NetProvinceBean>> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getNetProvinces(), onSuccess, callbacks);
    }


    /**
     * area is forwarded as an int without checking its range.
     */
    public void updatePersonalInfo(String realName, int area, Consumer<PersonalInfoBean> onSuccess, RequestCallback... callbacks) {
        disposables.subscribe(DriverApi.getInstance().updatePersonalInfo(realName, area), onSuccess, callbacks);
    }

    /**
     * Writes the same province code under two keys and stores the matching name from
     * AppUtils.getProvinceName. The "" + turns each value into a string, so a province of 31 is
     * stored as "31".
     */
    public void saveUserInfo(PersonalInfoBean data) {
        Log.e("*******************", "PersonalInfoBean");
        AppPrefs.getInstance().setGroupId("" + data.groupId);
        AppPrefs.getInstance().setChooseProvinceCode("" + data.province);
        AppPrefs.getInstance().setChooseUserProvinceCode("" + data.province);
        String provinceName = AppUtils.getProvinceName(data.province);
        AppPrefs.getInstance().setChooseProvince(provinceName);
    }
}
