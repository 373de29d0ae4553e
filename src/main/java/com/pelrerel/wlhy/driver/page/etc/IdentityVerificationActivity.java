/*
 * Collects a driver's ID card photos and personal details, checks them, and submits an identity
 * verification request that can lead on to a face check and then a contract-signing web page.
 * Tapping either card image opens CaptureActivity with request code 10001 (front) or 10002 (back).
 * onActivityResult parses the returned JSON into frontIdCard or backIdCard, shows the photo, and
 * uses the front data to fill the form. Commit and scan-face both run validateInput and then
 * submitVerify, and the server's reply steers into requestContractAuth, either directly or after
 * the face page returns with request code 1000. The loading indicator turned on in submitVerify
 * stays visible across these chained calls until a final callback hides it.
 */
package com.pelrerel.wlhy.driver.page.etc;

import com.google.gson.Gson;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.IdentityVerifyBean;
import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;
import com.pelrerel.wlhy.driver.component.ItemEditText;
import com.pelrerel.wlhy.driver.dialog.TipsDialogActivity;
import com.pelrerel.wlhy.driver.ocr.CaptureActivity;
import com.pelrerel.wlhy.driver.ocr.bean.IdCardBean;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.document.type.DocumentType;
import app.driver.api.DriverInfoApi;
import app.prefs.AppPrefs;
import app.util.IdCardUtils;
import app.util.ObjectUtils;
import app.util.ToastUtils;


import ui.statusbar.StatusBarUtils;

import java.io.File;

/**
 * 身份核实页面
 */
public class IdentityVerificationActivity extends BaseActivity<DriverInfoApi> {
    @BindView(R.id.iv_identity_front)
    public ImageView iv_identity_front;
    @BindView(R.id.iv_identity_back)
    public ImageView iv_identity_back;
    @BindView(R.id.identify_name)
    public ItemEditText identify_name;
    @BindView(R.id.identify_number)
    public ItemEditText identify_number;
    @BindView(R.id.identify_address)
    public ItemEditText identify_address;
    @BindView(R.id.reserve_phone)
    public ItemEditText reserve_phone;
    @BindView(R.id.tv_scan_face)
    public TextView tv_scan_face;


    /**
     * Comes from the launching intent and is copied unchanged into each verification request.
     */
    public int productType;
    /**
     * Rebuilt from the current form on every submit, so values from an earlier attempt never carry
     * over.
     */
    public IdentityVerifyBean verifyBean;
    public String dataBlob = "bm81uuQV566vm4Nc5rY2T0KPLy/89WXJOsiCd2cBwtpFA4rddfa/vmyDK2PBCLQyeVFegw3/WFU7Kr0DEhLaRKmVQsGCshozbxEzBA04TF89MSdE4OfAts8VXnQGIC6+ktJKBf2252DTloaaeKNeeAPjLDaytttGPl/C0PRZzWBU1L3az+CSQGH5AEoWKYjtMpPufMFetGa28zE+x0hQpaurdzL2xfe8Cbz4Jt/nUT0FQX14NIoRYGdMROy2hujDOGsjW+yGbBlqEhk/1zjJZb9fCLjGG+gYYGbVMlMtrZGvKDIo32hSlSPk5lt53EDNTO7rL5PvteH4555FbDIGNQ==";



    @Override
    public int getLayoutId() {
        return R.layout.activity_identity_verification;
    }

    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        // Defaults to 0 when the launcher supplies no "productType" extra.
        productType = getIntent().getIntExtra("productType", 0);
        //下划线
        tv_scan_face.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_scan_face.getPaint().setAntiAlias(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public DriverInfoApi initViewModel() {
        return new DriverInfoApi(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped here before any branch reads extras from data, which may
        // be absent in that case.
        if (resultCode != RESULT_OK) {
            return;
        }
        final Gson gson = new Gson();
        switch (requestCode) {
            // Result of the face-check web page opened in onVerifyResult. Only an exact "SUCCESS"
            // status continues to contract authorisation; any other status leaves the page as it
            // is.
            case 1000://人脸识别
                String status = data.getStringExtra("status");
                if (!ObjectUtils.isEmptyString(status) && status.equals("SUCCESS")) {
                    //人脸识别成功
                    requestContractAuth();
                }
                break;
            case 10001://获取身份证正面数据
                IdCardBean idCardFrontData = gson.fromJson(data.getStringExtra("data"), IdCardBean.class);
                // An isReuse value of 1 shows the tip dialog and returns, so this scan is not
                // stored and the previous photo and fields stay. A value of 2 shows the same
                // dialog but still accepts the scan below.
                if (idCardFrontData.getIsReuse() == 1) {
                    Intent intent = new Intent(this, TipsDialogActivity.class);
                    intent.putExtra("type", idCardFrontData.getIsReuse());
                    intent.putExtra("message", idCardFrontData.getHint());
                    startActivity(intent);
                    return;
                } else if (idCardFrontData.getIsReuse() == 2) {
                    Intent intent = new Intent(this, TipsDialogActivity.class);
                    intent.putExtra("type", idCardFrontData.getIsReuse());
                    intent.putExtra("message", idCardFrontData.getHint());
                    startActivity(intent);
                }
                // Stored for validateInput, which needs a non-empty uri, and for submitVerify,
                // which reads nation and sex from this card's data.
                frontIdCard = idCardFrontData;
                iv_identity_front.setImageURI(Uri.fromFile(new File(data.getStringExtra("path"))));
                // Only the front side fills the form. The back side contributes just its validity
                // date at submit time.
                fillIdCardInfo(frontIdCard);
                break;
            case 10002://获取身份证背面数据
                IdCardBean idCardBackData = gson.fromJson(data.getStringExtra("data"), IdCardBean.class);
                if (idCardBackData.getIsReuse() == 1) {
                    Intent intent = new Intent(this, TipsDialogActivity.class);
                    intent.putExtra("type", idCardBackData.getIsReuse());
                    intent.putExtra("message", idCardBackData.getHint());
                    startActivity(intent);
                    return;
                } else if (idCardBackData.getIsReuse() == 2) {
                    Intent intent = new Intent(this, TipsDialogActivity.class);
                    intent.putExtra("type", idCardBackData.getIsReuse());
                    intent.putExtra("message", idCardBackData.getHint());
                    startActivity(intent);
                }
                // The back card is stored without touching the text fields.
                backIdCard = idCardBackData;
                iv_identity_back.setImageURI(Uri.fromFile(new File(data.getStringExtra("path"))));
                break;
        }
    }

    @OnClick({R.id.iv_identity_front, R.id.iv_identity_back, R.id.tv_commit, R.id.ll_scan_face})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_identity_front://上传身份证正面
                CaptureActivity.start(this, DocumentType.TYPE_ID_CARD_FRONT, null, 10001);
                break;
            case R.id.iv_identity_back://上传身份证反面
                CaptureActivity.start(this, DocumentType.TYPE_ID_CARD_BACK, null, 10002);
                break;
            case R.id.tv_commit://提交
                if (!validateInput()) {
                    return;
                }
                // Type 1 submits directly. Type 2 on the scan-face button asks for face
                // authentication; both pass the same checks first.
                submitVerify(1);
                break;
            case R.id.ll_scan_face://刷脸认证
                if (!validateInput()) {
                    return;
                }
                submitVerify(2);
                break;
        }
    }

    /**
     * These stay null until a capture result is accepted. submitVerify dereferences both, so it
     * relies on validateInput having passed.
     */
    public IdCardBean frontIdCard;
    public IdCardBean backIdCard;

    //校验输入
    public final boolean validateInput() {
        //上传身份证正反面
        if (frontIdCard == null || ObjectUtils.isEmptyString(frontIdCard.getUri())) {
            ToastUtils.getInstance().showToastNow("请上传身份证人像面照片");
            return false;
        }
        // Checks run in a fixed order, and the first failure shows its toast and returns false, so
        // the user sees one problem at a time.
        if (backIdCard == null || ObjectUtils.isEmptyString(backIdCard.getUri())) {
            ToastUtils.getInstance().showToastNow("请上传身份证国徽面照片");
            return false;
        }
        if (ObjectUtils.isEmptyString(identify_name.getText())) {
            ToastUtils.getInstance().showToastNow("请输入真实姓名");
            return false;
        }
        if (ObjectUtils.isEmptyString(identify_number.getText())) {
            ToastUtils.getInstance().showToastNow("请输入身份证号码");
            return false;
        }
        // IdCardUtils.validate returns an empty string for a valid number; any other text counts
        // as a failure.
        if (!IdCardUtils.validate(identify_number.getText()).equals("")) {
            ToastUtils.getInstance().showToastNow("请输入正确身份证号码");
            return false;
        }
        //判断年龄是否在22到55岁之间
        String idNumber = identify_number.getText();
        try {
            // Characters 6–13 of an 18-digit resident ID hold the birth date as yyyyMMdd; for
            // example "110101199003071234" gives "19900307". The accepted range is 22 ≤ age < 55,
            // so an age of 54 passes and 55 is rejected.
            int age = ObjectUtils.getAge(ObjectUtils.parseDate(idNumber.substring(6, 14), "yyyyMMdd"));
            if (age < 22 || age >= 55) {
                ToastUtils.getInstance().showToastNow("您的年龄暂不符合申请条件");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ObjectUtils.isEmptyString(identify_address.getText())) {
            ToastUtils.getInstance().showToastNow("请输入地址");
            return false;
        }
        if (ObjectUtils.isEmptyString(reserve_phone.getText())) {
            ToastUtils.getInstance().showToastNow("请输入手机号码");
            return false;
        }
        // Only a minimum length of 11 is enforced: 10 characters fail, while 12 or more still
        // pass.
        if (reserve_phone.getText().length() < 11) {
            ToastUtils.getInstance().showToastNow("请输入正确手机号码");
            return false;
        }
        return true;
    }


    /**
     * 提交身份核实申请
     *
     * @param verifyType 认证类型 1：直接提交 2：刷脸认证
     */
    public final void submitVerify(final int verifyType) {
        verifyBean = new IdentityVerifyBean();
        verifyBean.setUserName(identify_name.getText());
        verifyBean.setAddress(identify_address.getText());
        verifyBean.setIdCardNumber(identify_number.getText());
        verifyBean.setAuthPhoneNumber(reserve_phone.getText());
        // The account phone comes from the stored login name, while authPhoneNumber is the number
        // typed into the form.
        verifyBean.setPhoneNumber(AppPrefs.getInstance().getUserName());
        verifyBean.setIdCardFrontImageUrl(frontIdCard.getUri());
        verifyBean.setIdCardBehindImageUrl(backIdCard.getUri());
        // Nation and sex come from the front card's OCR data, and the validity period comes from
        // the back card.
        verifyBean.setNation(frontIdCard.getData().getNation());
        verifyBean.setSex(frontIdCard.getData().getSex());
        verifyBean.setValidDate(backIdCard.getData().getValidDate());
        verifyBean.setProductType(productType);

        verifyBean.setVerifyType(verifyType);

        // Loading is not hidden on success here. onVerifyResult or the contract callbacks hide it,
        // depending on which path the reply takes.
        showLoading();
        mViewModel.submitIdentityVerify(verifyBean, bean -> onVerifyResult(bean), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().showToastNow(e.getMsg());
            }
        });
    }

    //提交核实回调
    private void onVerifyResult(OnlyOneDataBean bean) throws Exception {
        // Code "0000" means accepted. A data value of 1 continues to contract authorisation with
        // loading still shown. Any other value hides loading and shows the server message.
        if (bean.getCode().equals("0000")) {
            if (bean.getData() == null) {
                hideLoading();
                return;
            }
            // The cast requires data to be a Double; for example 1.0 becomes tag 1.
            int tag = (int) (double) bean.getData();
            if (tag == 1) {
                requestContractAuth();
                return;
            }
            hideLoading();
            ToastUtils.getInstance().showToastNow(bean.getMsg());
        } else if (bean.getCode().equals("40102")) {
            //需要刷脸认证
            hideLoading();
            String webUrl = bean.getMsg().substring(bean.getMsg().indexOf("http"));
            String sId = bean.getMsg().substring(3, bean.getMsg().indexOf("http"));
            Intent intent = new Intent(this, ShowSimpleWebActivity.class);
            intent.putExtra("WEB_URL", webUrl);
            intent.putExtra("WEB_TITLE", "刷脸认证");
            intent.putExtra("sId", sId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 1000 matches the face-result case in onActivityResult.
            startActivityForResult(intent, 1000);
        } else {
            hideLoading();
            ToastUtils.getInstance().showToastNow(bean.getMsg());
        }
    }

    //发起签约授权
    public final void requestContractAuth() {
        // Reached either after a successful submit or after the face check returns; its callbacks
        // are what finally hide the loading indicator.
        mViewModel.getSignerStatus(bean -> onContractResult(bean), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().showToastNow(e.getMsg());
            }
        });
    }

    //签约结果回调
    private void onContractResult(OnlyOneDataBean bean) throws Exception {
        // Hidden first because both routes here arrive with loading still shown.
        hideLoading();
        if (bean.getCode().equals("0000")) {
            // With a "0000" code but no data, nothing opens and the page stays.
            if (bean.getData() != null){
                String data = bean.getData().toString();
                // The data string holds an 11-character prefix, then an extra value, then the URL
                // from the first "http". The text between index 11 and the URL becomes the fourth
                // argument. The page finishes so the user continues on the signing page.
                ShowSimpleWebActivity.startActivity(this,"签约授权书",data.substring(data.indexOf("http")),data.substring(11,data.indexOf("http")));
                finish();
            }
        } else {
            ToastUtils.getInstance().showToastNow(bean.getMsg());
        }
    }

    /**
     * 填充身份证信息
     */
    public final void fillIdCardInfo(IdCardBean bean) {
        // Only non-empty OCR values overwrite a field, so anything the user already typed stays
        // when OCR misses that field.
        if (!TextUtils.isEmpty(bean.getData().getName())) {
            identify_name.setText(bean.getData().getName());
        }
        if (!TextUtils.isEmpty(bean.getData().getIdNum())) {
            identify_number.setText(bean.getData().getIdNum());
        }
        if (!TextUtils.isEmpty(bean.getData().getAddress())) {
            identify_address.setText(bean.getData().getAddress());
        }
    }
}
