/*
 * Shows one truck's stored details and, unless opened read-only, lets the driver correct them and
 * resubmit. initData reads the truck id, the read-only flag and an optional card from the launch
 * intent, then loadCarInfo fetches the truck, originalCarInfo keeps that record and fillCarInfo
 * copies it into the form. Edits come from typing, bottom-sheet pickers that put a label in an
 * item and a code from the tapped view's tag, a date picker, driving-licence capture results and a
 * truck-head picture upload. The submit button checks required fields in a fixed order, builds a
 * fresh CarInfoBean and submitCarInfo posts it as JSON.
 */
package com.pelrerel.wlhy.driver.page.etc;

import ui.statusbar.StatusBarUtils;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.bigkoo.pickerview.TimePickerView;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.ApplyEtcBean;
import com.pelrerel.wlhy.driver.bean.CarInfoBean;
import com.pelrerel.wlhy.driver.bean.CardListBean;
import com.pelrerel.wlhy.driver.component.InterceptLinearLayout;
import com.pelrerel.wlhy.driver.component.ItemEditText;
import com.pelrerel.wlhy.driver.component.PersonalInfoItemView;
import com.pelrerel.wlhy.driver.component.TitleCommonView;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;
import com.pelrerel.wlhy.driver.dialog.TipsDialogActivity;
import com.pelrerel.wlhy.driver.ocr.CaptureActivity;
import com.pelrerel.wlhy.driver.ocr.bean.DrivingLicenseBean;

import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.driver.api.DriverInfoApi;
import app.document.type.DocumentType;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.ObjectUtils;
import app.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses DriverInfoApi as its view model. Each of the three network calls here (truck detail,
 * update, image upload) calls showLoading first and hideLoading in both its success and its
 * failure path.
 */
public class ChangeCarInfoActivity extends BaseActivity<DriverInfoApi>{
    public InterceptLinearLayout mContainerLayout;
    public TitleCommonView mTitleView;
    public Button mSubmitButton;
    /**
     * Each of these is replaced by a new instance every time its show method runs. The option
     * listeners dismiss through the getters, which read the field at click time, and that is the
     * dialog that was just built.
     */
    public BaseDialog mPictureDialog, mColorDialog, mCarTypeDialog,mUserTypeDialog;
    public ImageView mDrivingFrontImage, mDrivingBackImage;
    /**
     * Last parsed recognition results for the licence front and back. They are assigned before the
     * plate check, so a capture that is refused for a plate mismatch still replaces them.
     */
    public DrivingLicenseBean frontLicense;
    public DrivingLicenseBean backLicense;
    /**
     * Record returned by the truck detail call. Licence results are compared against its plate,
     * and submit copies its user id and plate rather than the form's plate field, so it must be
     * loaded before either of those happens.
     */
    public CarInfoBean originalCarInfo;
    public Long truckId;
    /**
     * Rebuilt from scratch in the submit listener once every check passes, then serialized whole
     * by submitCarInfo.
     */
    public CarInfoBean submitCarInfo;
    /**
     * File ids sent back on submit. Both start as the loaded record's ids, and the front one is
     * replaced by the recognition result's uri when a matching front licence is applied.
     */
    public String drivingFrontFid, drivingBackFid;
    @BindView(R.id.item_card_type)
    public ItemEditText item_card_type;
    @BindView(R.id.item_card_number)
    public ItemEditText item_card_number;
    @BindView(R.id.item_card_time)
    public ItemEditText item_card_time;
    @BindView(R.id.item_product_type)
    public ItemEditText item_product_type;
    @BindView(R.id.item_obu_number)
    public ItemEditText item_obu_number;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;
    @BindView(R.id.ll_card)
    public LinearLayout ll_card;
    /**
     * Card passed by startWithCard. When it is present, the card section is shown and filled.
     */
    public CardListBean.ListBean cardData;
    public ImageView mCarFrontImage;
    public PersonalInfoItemView mCarColorItem, mUserCarTypeItem, mAxleCountItem, mRegisterTimeItem, mIssueTimeItem;
    public ItemEditText mWheelCountEdit, mPlateEdit, mOwnerEdit, mVehicleTypeEdit, mModelEdit, mVinEdit, mEngineNoEdit, mPassengerEdit, mTotalMassEdit, mCurbWeightEdit, mLoadEdit, mTractionEdit, mFileNumberEdit, mInspectionEdit, mEnergyEdit, mRemarkEdit, mAddressEdit, mUseCharacterEdit;
    /**
     * The codes are kept as strings and parsed with Integer.parseInt at submit, so they must hold
     * digits by then. They are set by fillCarInfo or by the tag of the option tapped in a dialog.
     */
    public String carUseTypeCode = "", emptyText = "", carColorCode = "";
    public ApplyEtcBean.TruckInfo truckInfo;
    public EditText mInviteCodeEdit;
    public EditText mLengthEdit;
    public EditText mHeightEdit;
    public EditText mWidthEdit;
    public PersonalInfoItemView mUserTypeItem;
    public PersonalInfoItemView mCarTypeItem;
    public String userTypeCode = "";
    /**
     * Starts empty, takes the loaded record's id in fillCarInfo, and afterwards changes only when
     * an upload answers with code 0000.
     */
    public String truckHeadFid = "";
    /**
     * True opens the screen read-only: the title changes, the submit button is removed and
     * fillCarInfo hides the pickers' right icons.
     */
    public boolean canNotChange;

    /**
     * Reveals the card block and fills it from cardData. Only card type 1 gets a label; any other
     * type leaves the type field as it is in the layout. Product type 1 maps to the first label
     * and every other value maps to the second. The underlined cancel link opens ETCCancelActivity
     * with the same card.
     */
    public final void fillCardInfo() {
        ll_card.setVisibility(View.VISIBLE);
        tv_cancel.setVisibility(View.VISIBLE);
        if (cardData.getCardType() == 1) {
            item_card_type.setText("蒙通卡");
        }
        item_card_time.setText(cardData.getOpenCardTime());
        if (cardData.getProductType() == 1) {
            item_product_type.setText("保证金");
        } else {
            item_product_type.setText("日结");
        }
        mTitleView.setRightText("取消注销");
        item_card_number.setText(cardData.getCardId());
        item_obu_number.setText(cardData.getObuId());
        tv_cancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_cancel.getPaint().setAntiAlias(true);
        tv_cancel.setOnClickListener(ChangeCarInfoActivity.this::openCancelActivity);
    }

    /**
     * The static pass-throughs from here down hand fields and actions to the listeners in
     * initViews and in the dialogs through an activity reference. They add no logic of their own.
     */
    public static void triggerSubmit(ChangeCarInfoActivity activity) {
        activity.submitCarInfo();
    }

    public static CarInfoBean getSubmitCarInfo(ChangeCarInfoActivity activity) {
        return activity.submitCarInfo;
    }

    public static EditText getLengthEdit(ChangeCarInfoActivity activity) {
        return activity.mLengthEdit;
    }

    public static EditText getWidthEdit(ChangeCarInfoActivity activity) {
        return activity.mWidthEdit;
    }

    public static EditText getHeightEdit(ChangeCarInfoActivity activity) {
        return activity.mHeightEdit;
    }

    public static String getCarColorCode(ChangeCarInfoActivity activity) {
        return activity.carColorCode;
    }

    public static void openPictureDialog(ChangeCarInfoActivity activity) {
        activity.showChoosePictureDialog();
    }

    public static void openColorDialog(ChangeCarInfoActivity activity) {
        activity.showCarColorDialog();
    }

    public static PersonalInfoItemView getRegisterTimeItem(ChangeCarInfoActivity activity) {
        return activity.mRegisterTimeItem;
    }

    public static void openDatePickerFor(ChangeCarInfoActivity activity, int type) {
        activity.showDatePicker(type);
    }

    public static PersonalInfoItemView getIssueTimeItem(ChangeCarInfoActivity activity) {
        return activity.mIssueTimeItem;
    }

    public static PersonalInfoItemView getUserCarTypeItem(ChangeCarInfoActivity activity) {
        return activity.mUserCarTypeItem;
    }

    public static void openCarTypeDialogFor(ChangeCarInfoActivity activity) {
        activity.showCarTypeDialog();
    }

    public static PersonalInfoItemView getAxleCountItem(ChangeCarInfoActivity activity) {
        return activity.mAxleCountItem;
    }

    public static ItemEditText getModelEdit(ChangeCarInfoActivity activity) {
        return activity.mModelEdit;
    }

    public static ItemEditText getInspectionEdit(ChangeCarInfoActivity activity) {
        return activity.mInspectionEdit;
    }

    public static ItemEditText getEnergyEdit(ChangeCarInfoActivity activity) {
        return activity.mEnergyEdit;
    }

    public static ItemEditText getWheelCountEdit(ChangeCarInfoActivity activity) {
        return activity.mWheelCountEdit;
    }

    public static ItemEditText getOwnerEdit(ChangeCarInfoActivity activity) {
        return activity.mOwnerEdit;
    }

    public static ItemEditText getVehicleTypeEdit(ChangeCarInfoActivity activity) {
        return activity.mVehicleTypeEdit;
    }

    public static ItemEditText getVinEdit(ChangeCarInfoActivity activity) {
        return activity.mVinEdit;
    }

    public static ItemEditText getEngineNoEdit(ChangeCarInfoActivity activity) {
        return activity.mEngineNoEdit;
    }

    public static ItemEditText getPassengerEdit(ChangeCarInfoActivity activity) {
        return activity.mPassengerEdit;
    }

    public static ItemEditText getTotalMassEdit(ChangeCarInfoActivity activity) {
        return activity.mTotalMassEdit;
    }

    public static ItemEditText getCurbWeightEdit(ChangeCarInfoActivity activity) {
        return activity.mCurbWeightEdit;
    }

    public static ItemEditText getLoadEdit(ChangeCarInfoActivity activity) {
        return activity.mLoadEdit;
    }

    public static ItemEditText getTractionEdit(ChangeCarInfoActivity activity) {
        return activity.mTractionEdit;
    }

    public static ItemEditText getFileNumberEdit(ChangeCarInfoActivity activity) {
        return activity.mFileNumberEdit;
    }

    public static ItemEditText getAddressEdit(ChangeCarInfoActivity activity) {
        return activity.mAddressEdit;
    }

    public static ItemEditText getUseCharacterEdit(ChangeCarInfoActivity activity) {
        return activity.mUseCharacterEdit;
    }

    /**
     * Returns the bean it stores, so a caller can chain on it.
     */
    public static CarInfoBean setSubmitCarInfo(ChangeCarInfoActivity activity, CarInfoBean carInfoBean) {
        activity.submitCarInfo = carInfoBean;
        return carInfoBean;
    }

    public static ItemEditText getRemarkEdit(ChangeCarInfoActivity activity) {
        return activity.mRemarkEdit;
    }

    public static BaseDialog getCarTypeDialog(ChangeCarInfoActivity activity) {
        return activity.mCarTypeDialog;
    }

    public static BaseDialog getUserTypeDialog(ChangeCarInfoActivity activity) {
        return activity.mUserTypeDialog;
    }

    public static void openUserTypeDialogFor(ChangeCarInfoActivity activity) {
        activity.showUserTypeDialog();
    }

    public static BaseDialog getPictureDialog(ChangeCarInfoActivity activity) {
        return activity.mPictureDialog;
    }

    public static BaseDialog getColorDialog(ChangeCarInfoActivity activity) {
        return activity.mColorDialog;
    }

    public static String getCarUseTypeCode(ChangeCarInfoActivity activity) {
        return activity.carUseTypeCode;
    }

    public static EditText getInviteCodeEdit(ChangeCarInfoActivity activity) {
        return activity.mInviteCodeEdit;
    }

    /**
     * The truck id travels as a string and initData turns it into a Long, so it must be numeric.
     * canNotChange selects read-only mode.
     */
    public static void start(Context context, String truckId, boolean canNotChange) {
        Intent intent = new Intent(context, ChangeCarInfoActivity.class);
        intent.putExtra("truckId", truckId);
        intent.putExtra("canNotChange", canNotChange);
        context.startActivity(intent);
    }

    /**
     * Same extras as start, plus the card stored as a Serializable under cardData. initData reads
     * it back to show the card section.
     */
    public static void startWithCard(Context context, String truckId, boolean canNotChange, CardListBean.ListBean listBean) {
        Intent intent = new Intent(context, ChangeCarInfoActivity.class);
        intent.putExtra("truckId", truckId);
        intent.putExtra("canNotChange", canNotChange);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardData", listBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Applies a recognised licence front over the form. Only non-empty recognised values overwrite
     * a field, so a value missing from the scan keeps whatever was loaded or typed. The result's
     * uri becomes the front file id that submit sends.
     */
    public final void fillFromFrontLicense(DrivingLicenseBean licenseBean) {
        drivingFrontFid = licenseBean.getUri();
        if (!TextUtils.isEmpty(licenseBean.getData().getFrontInfo().getOwner()))
            mOwnerEdit.setText(licenseBean.getData().getFrontInfo().getOwner());
        if (!TextUtils.isEmpty(licenseBean.getData().getFrontInfo().getVehicleType()))
            mVehicleTypeEdit.setText(licenseBean.getData().getFrontInfo().getVehicleType());
        if (!TextUtils.isEmpty(licenseBean.getData().getFrontInfo().getModel()))
            mModelEdit.setText(licenseBean.getData().getFrontInfo().getModel());
        if (!TextUtils.isEmpty(licenseBean.getData().getFrontInfo().getVin()))
            mVinEdit.setText(licenseBean.getData().getFrontInfo().getVin());
        if (!TextUtils.isEmpty(licenseBean.getData().getFrontInfo().getEngineNo()))
            mEngineNoEdit.setText(licenseBean.getData().getFrontInfo().getEngineNo());
        if (!TextUtils.isEmpty(licenseBean.getData().getFrontInfo().getRegisterDate()))
            mRegisterTimeItem.setRightText(licenseBean.getData().getFrontInfo().getRegisterDate());
        if (!TextUtils.isEmpty(licenseBean.getData().getFrontInfo().getIssueDate()))
            mIssueTimeItem.setRightText(licenseBean.getData().getFrontInfo().getIssueDate());
        if (!TextUtils.isEmpty(licenseBean.getData().getFrontInfo().getAddress()))
            mAddressEdit.setText(licenseBean.getData().getFrontInfo().getAddress());
        if (!TextUtils.isEmpty(licenseBean.getData().getFrontInfo().getUseCharacter()))
            mUseCharacterEdit.setText(licenseBean.getData().getFrontInfo().getUseCharacter());
    }

    /**
     * Applies a recognised licence back and strips unit suffixes: an allowed number of 2人 becomes
     * 2, and a total mass of 4500kg becomes 4500. A total mass or load of -- becomes 0. Any
     * exception, for example from a string shorter than a fixed index or a size with fewer than
     * three parts, ends the method silently and leaves the fields set up to that point.
     */
    public final void fillFromBackLicense(DrivingLicenseBean licenseBean) {
        try {
            if (!TextUtils.isEmpty(licenseBean.getData().getBackInfo().getAllowNum()))
                mPassengerEdit.setText(licenseBean.getData().getBackInfo().getAllowNum().replace("人", ""));
            // The inner if/else belongs to this non-empty check, so an empty total mass leaves the
            // field untouched and does not set 0.
            if (!TextUtils.isEmpty(licenseBean.getData().getBackInfo().getTotalMass()))
                if (!licenseBean.getData().getBackInfo().getTotalMass().equals("--")) {
                    mTotalMassEdit.setText(licenseBean.getData().getBackInfo().getTotalMass().replace("kg", ""));
                } else {
                    mTotalMassEdit.setText("0");
                }
            if (!TextUtils.isEmpty(licenseBean.getData().getBackInfo().getCurbWeight()))
                mCurbWeightEdit.setText(licenseBean.getData().getBackInfo().getCurbWeight().replace("kg", ""));
            if (!TextUtils.isEmpty(licenseBean.getData().getBackInfo().getLoadQuality())) {
                mLoadEdit.setText(licenseBean.getData().getBackInfo().getLoadQuality().equals("--") ? "0" : licenseBean.getData().getBackInfo().getLoadQuality().replace("kg", ""));
            }
            if (!TextUtils.isEmpty(licenseBean.getData().getBackInfo().getTotalQuasiMass()))
                mTractionEdit.setText(licenseBean.getData().getBackInfo().getTotalQuasiMass().replace("kg", ""));
            if (!TextUtils.isEmpty(licenseBean.getData().getBackInfo().getFileNo()))
                mFileNumberEdit.setText(licenseBean.getData().getBackInfo().getFileNo());
            // The record text carries the energy label in its last three characters and the inspection record at 6..14
            if (!TextUtils.isEmpty(licenseBean.getData().getBackInfo().getRecord()))
                mEnergyEdit.setText(licenseBean.getData().getBackInfo().getRecord().substring(licenseBean.getData().getBackInfo().getRecord().length() - 3));
            // substring(6, 14) takes characters 6 to 13, so for a 20-character record the
            // inspection field gets eight characters. A record shorter than 14 characters throws
            // here and the catch stops the remaining fields.
            if (!TextUtils.isEmpty(licenseBean.getData().getBackInfo().getRecord()))
                mInspectionEdit.setText(licenseBean.getData().getBackInfo().getRecord().substring(6, 14));
            // Drops the first seven characters of the marks text. A marks string shorter than
            // seven characters throws and ends the method.
            if (!TextUtils.isEmpty(licenseBean.getData().getBackInfo().getMarks()))
                mRemarkEdit.setText(licenseBean.getData().getBackInfo().getMarks().substring(7));
            if (!TextUtils.isEmpty(licenseBean.getData().getBackInfo().getExternalSize())) {
                // Cuts the two-character unit suffix and splits on ×. For example,
                // 4200×1800×2000mm becomes 4200, 1800 and 2000 for length, width and height.
                String[] external = licenseBean.getData().getBackInfo().getExternalSize().substring(0, licenseBean.getData().getBackInfo().getExternalSize().length() - 2).split("×");
                mLengthEdit.setText(external[0]);
                mWidthEdit.setText(external[1]);
                mHeightEdit.setText(external[2]);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_car_info;
    }

    /**
     * Reads the launch extras, sets read-only mode, shows the card if one was passed, then starts
     * the truck fetch. It uses views that initViews assigns, so it relies on initIntentAndView
     * having run first. Long.valueOf throws if the truckId extra is missing or not a number.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) return;
        canNotChange = intent.getBooleanExtra("canNotChange", false);
        // The container receives the read-only flag before any data arrives, and the title and
        // submit button follow the same flag.
        mContainerLayout.setIntercept(canNotChange);
        mTitleView.setTitle(canNotChange ? "查看车辆详情" : "修改车辆详情");
        mSubmitButton.setVisibility(canNotChange ? View.GONE : View.VISIBLE);
        truckId = Long.valueOf(intent.getStringExtra("truckId"));
        // Only startWithCard puts cardData in the intent. When the screen is launched with start,
        // this is null and the card block stays as it is in the layout.
        cardData = (CardListBean.ListBean) getIntent().getSerializableExtra("cardData");
        if (cardData != null) {
            fillCardInfo();
        }
        loadCarInfo("" + truckId);
    }

    /**
     * Colours the status bar, binds all views and listeners through initViews and creates an empty
     * truckInfo.
     */
    @Override
    public void initIntentAndView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        StatusBarUtils.setStatusBarMode(this, false, true);
        initViews();
        truckInfo = new ApplyEtcBean.TruckInfo();
    }

    @Override
    public DriverInfoApi initViewModel() {
        return new DriverInfoApi(this);
    }

    // 222/333: truck head picture from gallery/camera; 10004/10005: driving licence front/back recognition
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result other than RESULT_OK returns before data is read. The licence branches compare
        // plates with originalCarInfo, so they need the truck fetch to have finished.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Gson gson = new Gson();
        String dataString = data.getStringExtra("data");
        if (requestCode == 222 ||
                requestCode == 333) {
            // Picture selections come back as a list, and only the first path is used.
            ArrayList<String> selectResult = data.getStringArrayListExtra("select_result");
            if (null != selectResult && selectResult.size() > 0) {
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                // The preview changes before the upload finishes. truckHeadFid changes only when
                // the upload reports success, and an upload error puts the previous picture back.
                Glide.with(this).load(result.get(0)).into(mCarFrontImage);
                uploadTruckHead(result.get(0));
            }
        } else if (requestCode == 10004) {
            // isReuse picks the branch. With 1, the hint is shown in TipsDialogActivity and
            // nothing is applied. With 2, the hint is shown and the scan is applied if the plate
            // matches. With any other value, a matching scan is applied without a hint. A plate
            // that differs from the loaded truck is refused with a toast, so the form never takes
            // another vehicle's licence.
            frontLicense = gson.fromJson(dataString, DrivingLicenseBean.class);
            if (frontLicense.getIsReuse() == 1) {
                    Intent intentForward = new Intent(this, TipsDialogActivity.class);
                    intentForward.putExtra("type", frontLicense.getIsReuse());
                    intentForward.putExtra("message", frontLicense.getHint());
                    startActivity(intentForward);
                    // Only the stored result's uri is cleared. The preview, the form fields and
                    // drivingFrontFid keep their earlier values.
                    frontLicense.setUri("");
            } else if (frontLicense.getIsReuse() == 2) {
                if (frontLicense.getData().getFrontInfo().getPlateNo().equals(originalCarInfo.getVehiclePlate())) {
                    Intent intentForward = new Intent(this, TipsDialogActivity.class);
                    intentForward.putExtra("type", frontLicense.getIsReuse());
                    intentForward.putExtra("message", frontLicense.getHint());
                    startActivity(intentForward);
                    // The preview shows the captured file at the returned path, not the remote
                    // file.
                    mDrivingFrontImage.setImageURI(Uri.fromFile(new File(data.getStringExtra("path"))));
                    fillFromFrontLicense(frontLicense);
                } else {
                    ToastUtils.getInstance().showToastNow("车辆不可更改，请上传该车辆的行驶证");
                }
            } else {
                if (frontLicense.getData().getFrontInfo().getPlateNo().equals(originalCarInfo.getVehiclePlate())) {
                    mDrivingFrontImage.setImageURI(Uri.fromFile(new File(data.getStringExtra("path"))));
                    fillFromFrontLicense(frontLicense);
                } else {
                    ToastUtils.getInstance().showToastNow("车辆不可更改，请上传该车辆的行驶证");
                }
            }
        } else if (requestCode == 10005) {
            // Same three-way choice as the front, using the back's plate and fillFromBackLicense.
            backLicense = gson.fromJson(dataString, DrivingLicenseBean.class);
            if (backLicense.getIsReuse() == 1) {
                Intent intentForward = new Intent(this, TipsDialogActivity.class);
                intentForward.putExtra("type", backLicense.getIsReuse());
                intentForward.putExtra("message", backLicense.getHint());
                startActivity(intentForward);
                backLicense.setUri("");
            } else if (backLicense.getIsReuse() == 2) {
                if (backLicense.getData().getBackInfo().getPlateNo().equals(originalCarInfo.getVehiclePlate())) {
                    Intent intentForward = new Intent(this, TipsDialogActivity.class);
                    intentForward.putExtra("type", backLicense.getIsReuse());
                    intentForward.putExtra("message", backLicense.getHint());
                    startActivity(intentForward);
                    mDrivingBackImage.setImageURI(Uri.fromFile(new File(data.getStringExtra("path"))));
                    fillFromBackLicense(backLicense);
                } else {
                    ToastUtils.getInstance().showToastNow("车辆不可更改，请上传该车辆的行驶证");
                }
            } else {
                if (backLicense.getData().getBackInfo().getPlateNo().equals(originalCarInfo.getVehiclePlate())) {
                    mDrivingBackImage.setImageURI(Uri.fromFile(new File(data.getStringExtra("path"))));
                    fillFromBackLicense(backLicense);
                } else {
                    ToastUtils.getInstance().showToastNow("车辆不可更改，请上传该车辆的行驶证");
                }
            }
        }
    }

    /**
     * A type of 0 writes to the registration date item and any other value writes to the issue
     * date item. Only year, month and day columns are shown, and the picker opens at today rather
     * than at the item's current date. The yyyy-MM-dd result is the same format the submit age
     * check parses.
     */
    public final void showDatePicker(int type) {
        TimePickerView datePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                PersonalInfoItemView timeItemView = (type == 0 ? getRegisterTimeItem(ChangeCarInfoActivity.this) : getIssueTimeItem(ChangeCarInfoActivity.this));
                timeItemView.setRightText(DateUtils.formatDate("yyyy-MM-dd", date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择时间")
                .setCancelText("取消")
                .setSubmitText("确定").build();
        Calendar calendar = Calendar.getInstance();
        datePickerView.setDate(calendar);
        datePickerView.show();
    }

    /**
     * Both choices launch a picker and then dismiss the sheet. The chosen picture returns to
     * onActivityResult under 222 for the gallery or 333 for the camera.
     */
    public final void showChoosePictureDialog() {
        mPictureDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_choose_picture)
                .background(R.drawable.bg_dialog_without_corner_base)
                .widthDp(AppUtils.getScreenWidthDp(this))
                .setCanCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_gallery, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGalleryPicker();
                        getPictureDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_capture, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCameraPicker();
                        getPictureDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_cancel, view -> cancelPictureDialog(view))
                .build();
        mPictureDialog.show();
    }

    private void cancelPictureDialog(View view) {
        mPictureDialog.dismiss();
    }

    public void openCameraPicker() {
        // Camera-only capture with cropping turned off; the result arrives under request code 333.
        ImageSelector.builder().setCrop(false).setCropRatio(1.0F).onlyTakePhoto(true).start(this, 333);
    }

    public void openGalleryPicker() {
        // Single-pick gallery with preview and without a camera entry; the result arrives under
        // request code 222.
        ImageSelector.builder().useCamera(false).setSingle(true).canPreview(true).start(this, 222);
    }

    /**
     * Every colour option shares one handler. showCarColor copies the tapped view's text into the
     * colour item and its tag into carColorCode, so the layout's tags define the codes that are
     * submitted.
     */
    public final void showCarColorDialog() {
        mColorDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_choose_car_color)
                .background(R.drawable.bg_dialog_without_corner_base)
                .widthDp(AppUtils.getScreenWidthDp(this))
                .setCanCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_blue, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        getColorDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_yellow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        getColorDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_black, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        getColorDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        getColorDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_gradient_green, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        getColorDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_yellow_green, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        getColorDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_blue_white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        getColorDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_green, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        getColorDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_red, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarColor(v);
                        getColorDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_cancel, view -> cancelColorDialog(view))
                .build();
        mColorDialog.show();
    }

    private void cancelColorDialog(View view) {
        mColorDialog.dismiss();
    }

    /**
     * All four options go through showCarUseType, which puts the tapped label in the vehicle user
     * type item and the tapped view's tag in carUseTypeCode.
     */
    public final void showCarTypeDialog() {
        mCarTypeDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_choose_car_type)
                .background(R.drawable.bg_dialog_without_corner_base)
                .widthDp(AppUtils.getScreenWidthDp(this))
                .setCanCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_ke_one, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarUseType(v);
                        getCarTypeDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_ke_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarUseType(v);
                        getCarTypeDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_ke_three, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarUseType(v);
                        getCarTypeDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_ke_four, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarUseType(v);
                        getCarTypeDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_cancel, view -> cancelCarTypeDialog(view))
                .build();
        mCarTypeDialog.show();
    }

    private void cancelCarTypeDialog(View view) {
        mCarTypeDialog.dismiss();
    }

    /**
     * Opened from the axle count item. Its five options go through showCarCzNumber, which writes
     * the tapped label into the axle item. Submit parses that label after removing 轴, so each
     * label must reduce to a number. No cancel-button listener is registered for this sheet.
     */
    public final void showUserTypeDialog() {
        mUserTypeDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_choose_car_user_type)
                .background(R.drawable.bg_dialog_without_corner_base)
                .widthDp(AppUtils.getScreenWidthDp(this))
                .setCanCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_userType1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarCzNumber(v);
                        getUserTypeDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_userType2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarCzNumber(v);
                        getUserTypeDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_userType3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarCzNumber(v);
                        getUserTypeDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_userType4, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarCzNumber(v);
                        getUserTypeDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_userType5, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCarCzNumber(v);
                        getUserTypeDialog(ChangeCarInfoActivity.this).dismiss();
                    }
                })
                .build();
        mUserTypeDialog.show();
    }

    /**
     * Copies a loaded record into the form; enableEditCarPlate is the inverse of canNotChange. In
     * read-only mode, it hides the pickers' right icons and puts 未填写 hints on empty optional
     * fields. In edit mode, it locks the plate field, so the plate stays as loaded. Text fields
     * are set only for non-empty values and otherwise keep their layout defaults.
     */
    public final void fillCarInfo(CarInfoBean carInfo, boolean enableEditCarPlate) {
        drivingFrontFid = carInfo.getDrivingPermitFrontalFid();
        drivingFrontFid = carInfo.getDrivingPermitFrontalFid();
        drivingBackFid = carInfo.getDrivingPermitBackFid();
        truckHeadFid = carInfo.getTruckHeadFid();
        if (!enableEditCarPlate) {
            mCarColorItem.setRightIconVisibility(View.GONE);
            mUserCarTypeItem.setRightIconVisibility(View.GONE);
            mAxleCountItem.setRightIconVisibility(View.GONE);
            mRegisterTimeItem.setRightIconVisibility(View.GONE);
            mIssueTimeItem.setRightIconVisibility(View.GONE);
        } else {
            mPlateEdit.setCanEdit(false);
        }
        // File ids are passed straight to Glide as load sources.
        if (!TextUtils.isEmpty(carInfo.getDrivingPermitFrontalFid()))
            Glide.with(this).load(carInfo.getDrivingPermitFrontalFid()).into(mDrivingFrontImage);
        if (!TextUtils.isEmpty(carInfo.getDrivingPermitBackFid()))
            Glide.with(this).load(carInfo.getDrivingPermitBackFid()).into(mDrivingBackImage);
        if (!TextUtils.isEmpty(carInfo.getTruckHeadFid()))
            Glide.with(this).load(carInfo.getTruckHeadFid()).into(mCarFrontImage);
        // Codes 0, 1, 4, 5 and 11 get a label. Any other code leaves the item's text untouched,
        // while the next line still stores it; for example, code 2 keeps the layout text and
        // carColorCode becomes 2.
        switch (carInfo.getVehicleColor()) {
            case 0:
                mCarColorItem.setRightText("蓝色");
                break;
            case 1:
                mCarColorItem.setRightText("黄色");
                break;
            case 4:
                mCarColorItem.setRightText("渐变绿色");
                break;
            case 5:
                mCarColorItem.setRightText("黄绿双拼色");
                break;
            case 11:
                mCarColorItem.setRightText("绿色");
                break;
        }
        carColorCode = carInfo.getVehicleColor() + "";
        // A null user type leaves carUseTypeCode at its previous value, which is "" on the first
        // load. Codes other than 0, 24, 27 and 28 are stored but leave the item text unchanged.
        if (!ObjectUtils.isNullInteger(carInfo.getVehicleUserType())) {
            carUseTypeCode = carInfo.getVehicleUserType() + "";
            switch (carInfo.getVehicleUserType()) {
                case 0:
                    mUserCarTypeItem.setRightText("普通车");
                    break;
                case 24:
                    mUserCarTypeItem.setRightText("单用途集装箱车");
                    break;
                case 27:
                    mUserCarTypeItem.setRightText("牵引车");
                    break;
                case 28:
                    mUserCarTypeItem.setRightText("多用途集装箱车");
                    break;
            }
        }
        mInviteCodeEdit.setText(carInfo.getChannelCode());
        // The axle count is shown as a bare number. Submit strips 轴 before parsing, so both a bare
        // number and a label ending in 轴 parse.
        if (!ObjectUtils.isNullInteger(carInfo.getAxleCount()))
            mAxleCountItem.setRightText(carInfo.getAxleCount() + "");
        if (!ObjectUtils.isNullInteger(carInfo.getWheelCount()))
            mWheelCountEdit.setText(carInfo.getWheelCount() + "");
        if (!TextUtils.isEmpty(carInfo.getVehiclePlate()))
            mPlateEdit.setText(carInfo.getVehiclePlate());
        if (!TextUtils.isEmpty(carInfo.getOwnerName()))
            mOwnerEdit.setText(carInfo.getOwnerName());
        if (!TextUtils.isEmpty(carInfo.getVehicleType()))
            mVehicleTypeEdit.setText(carInfo.getVehicleType());
        if (!TextUtils.isEmpty(carInfo.getVehicleModel()))
            mModelEdit.setText(carInfo.getVehicleModel());
        if (!TextUtils.isEmpty(carInfo.getVehicleVin()))
            mVinEdit.setText(carInfo.getVehicleVin());
        if (!TextUtils.isEmpty(carInfo.getVehicleEngineNo()))
            mEngineNoEdit.setText(carInfo.getVehicleEngineNo());
        if (!TextUtils.isEmpty(carInfo.getRegisterDate()))
            mRegisterTimeItem.setRightText(carInfo.getRegisterDate());
        if (!TextUtils.isEmpty(carInfo.getIssueDate()))
            mIssueTimeItem.setRightText(carInfo.getIssueDate());
        if (!TextUtils.isEmpty(carInfo.getAddress()))
            mAddressEdit.setText(carInfo.getAddress());
        // Unlike the optional fields below, an empty use character clears the hint in both modes.
        if (!TextUtils.isEmpty(carInfo.getVehicleUseCharacter()))
            mUseCharacterEdit.setText(carInfo.getVehicleUseCharacter());
        else
            mUseCharacterEdit.setHint("");
        if (!TextUtils.isEmpty(carInfo.getApprovedPassengersCapacity()))
            mPassengerEdit.setText(carInfo.getApprovedPassengersCapacity());
        // A stored -- in total mass or load is skipped here and leaves the field empty, whereas a
        // scanned -- becomes 0.
        if (!(TextUtils.isEmpty(carInfo.getTotalQuality())) && !carInfo.getTotalQuality().equals("--"))
            mTotalMassEdit.setText(carInfo.getTotalQuality());
        if (!TextUtils.isEmpty(carInfo.getCurbWeight()))
            mCurbWeightEdit.setText(carInfo.getCurbWeight());
        if (!(TextUtils.isEmpty(carInfo.getApprovedLoadCapacity())) && !carInfo.getApprovedLoadCapacity().equals("--"))
            mLoadEdit.setText(carInfo.getApprovedLoadCapacity());
        if (!TextUtils.isEmpty(carInfo.getApprovedTractionCapacity()))
            mTractionEdit.setText(carInfo.getApprovedTractionCapacity());
        else if (!enableEditCarPlate)
            mTractionEdit.setHint("未填写");
        if (!TextUtils.isEmpty(carInfo.getFileNumber()))
            mFileNumberEdit.setText(carInfo.getFileNumber());
        else if (!enableEditCarPlate)
            mFileNumberEdit.setHint("未填写");
        if (!TextUtils.isEmpty(carInfo.getExternalSize())) {
            // Same split as the back-licence scan: 4200×1800×2000mm gives 4200, 1800 and 2000. A
            // stored value with fewer than three parts throws ArrayIndexOutOfBoundsException, and
            // this method has no catch.
            String[] external = carInfo.getExternalSize().substring(0, carInfo.getExternalSize().length() - 2).split("×");
            mLengthEdit.setText(external[0]);
            mWidthEdit.setText(external[1]);
            mHeightEdit.setText(external[2]);
        }
        if (!TextUtils.isEmpty(carInfo.getInspectionRecord()))
            mInspectionEdit.setText(carInfo.getInspectionRecord());
        else if (!enableEditCarPlate)
            mInspectionEdit.setHint("未填写");
        if (!TextUtils.isEmpty(carInfo.getEnergyLabel()))
            mEnergyEdit.setText(carInfo.getEnergyLabel());
        else if (!enableEditCarPlate)
            mEnergyEdit.setHint("未填写");
        if (!TextUtils.isEmpty(carInfo.getVehicleRemark()))
            mRemarkEdit.setText(carInfo.getVehicleRemark());
        else if (!enableEditCarPlate)
            mRemarkEdit.setHint("未填写");
    }

    /**
     * The loading view stays until the success callback or onFail runs.
     */
    public final void loadCarInfo(String truckId) {
        showLoading();
        // On success, the result goes to onCarInfoLoaded. On failure, the exception message is
        // shown as a toast.
        mViewModel.getTruckDetail(truckId, carInfo -> {
            onCarInfoLoaded(carInfo);
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().showToastNow(e.getMessage());
            }
        });
    }

    /**
     * Stores the fetched record before filling the form, so later licence checks and submit can
     * read its plate and user id. In edit mode, true is passed to fillCarInfo.
     */
    private void onCarInfoLoaded(CarInfoBean truckResult) throws Exception {
        hideLoading();
        originalCarInfo = truckResult;
        fillCarInfo(truckResult, !canNotChange);
    }

    /**
     * Gson turns the response object back into JSON, which is read with org.json. Code 0000 shows
     * a success toast and closes the screen. Any other code shows msg and leaves the form open for
     * another try.
     */
    private void onSubmitResponse(Gson gson, Object object) throws Exception {
        hideLoading();
        JSONObject jsonObject = new JSONObject(gson.toJson(object));
        if (jsonObject.optString("code").equals("0000")) {
            ToastUtils.getInstance().showToastNow("提交成功");
            finish();
        } else {
            ToastUtils.getInstance().showToastNow(jsonObject.optString("msg"));
        }
    }

    /**
     * Serializes whatever submitCarInfo holds at call time. It relies on the submit listener
     * having built that bean just before calling here.
     */
    public final void submitCarInfo() {
        showLoading();
        Gson gson = new Gson();
        String submitData = gson.toJson(submitCarInfo);
        mViewModel.updateTruckInfo(submitData, o -> {
            onSubmitResponse(gson, o);
        }, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().showToastNow(e.getMessage());
            }
        });

    }

    /**
     * Shared by every colour option. The casts require the option views to be TextViews and their
     * tags to be Strings.
     */
    public void showCarColor(View view) {
        TextView v = (TextView) view;
        mCarColorItem.setRightText(v.getText().toString());
        carColorCode = (String) view.getTag();
    }

    /**
     * Writes the tapped label into the axle count item, which is the text that submit parses, and
     * the tapped view's tag into userTypeCode.
     */
    public void showCarCzNumber(View view) {
        TextView v = (TextView) view;
        mAxleCountItem.setRightText(v.getText().toString());
        userTypeCode = (String) view.getTag();
    }

    public void showUserType(View view) {
        TextView v = (TextView) view;
        mUserTypeItem.setRightText(v.getText().toString());
        userTypeCode = (String) view.getTag();
    }

    /**
     * Puts the label in the vehicle user type item and the tag in carUseTypeCode, which submit
     * parses as the user type.
     */
    public void showCarUseType(View view) {
        TextView v = (TextView) view;
        mUserCarTypeItem.setRightText(v.getText().toString());
        carUseTypeCode = (String) view.getTag();
    }

    /**
     * Hands the current card to the cancellation screen.
     */
    private void openCancelActivity(View view) {
        ETCCancelActivity.start(this, cardData);
    }

    /**
     * Binds every form view by id, then wires the taps. The licence images start CaptureActivity
     * with request codes 10004 and 10005, and the truck head image opens the picture sheet. Each
     * picker item opens its sheet or the date picker, and the submit button runs the validation
     * and build below.
     */
    public final void initViews() {
        mInviteCodeEdit = findViewById(R.id.et_invite_code);
        mContainerLayout = findViewById(R.id.ll_container);
        mTitleView = findViewById(R.id.title_common);
        mSubmitButton = findViewById(R.id.bt_change);
        mDrivingFrontImage = findViewById(R.id.iv_drive_license_front);
        mDrivingBackImage = findViewById(R.id.iv_drive_license_back);
        mCarFrontImage = findViewById(R.id.iv_car_front);
        mPlateEdit = findViewById(R.id.item_carNumber);
        mCarColorItem = findViewById(R.id.item_carColor);
        mUserCarTypeItem = findViewById(R.id.item_user_carType);
        mCarTypeItem = findViewById(R.id.item_carType);
        mOwnerEdit = findViewById(R.id.item_xs_name);
        mVehicleTypeEdit = findViewById(R.id.item_xs_carType);
        mModelEdit = findViewById(R.id.item_xs_carBordNumber);
        mVinEdit = findViewById(R.id.item_xs_carRecogniseCode);
        mEngineNoEdit = findViewById(R.id.item_xs_carFdNumber);
        mRegisterTimeItem = findViewById(R.id.item_xs_registerTime);
        mIssueTimeItem = findViewById(R.id.item_xs_grantTime);
        mPassengerEdit = findViewById(R.id.item_xs_hdNumber);
        mTotalMassEdit = findViewById(R.id.item_xs_carTotalZzl);
        mAxleCountItem = findViewById(R.id.item_xs_carCzNumber);
        mCurbWeightEdit = findViewById(R.id.item_xs_zbTotalZl);
        mTractionEdit = findViewById(R.id.item_xs_qyTotalZl);
        mLoadEdit = findViewById(R.id.item_xs_hdTotalZl);
        mInspectionEdit = findViewById(R.id.item_inspection_record);
        mEnergyEdit = findViewById(R.id.item_energy_type);
        mRemarkEdit = findViewById(R.id.item_remark);
        mAddressEdit = findViewById(R.id.item_address);
        mUseCharacterEdit = findViewById(R.id.item_nature_of_use);
        mFileNumberEdit = findViewById(R.id.item_xs_daNumber);
        mWheelCountEdit = findViewById(R.id.item_xs_carTaiNumber);
        mLengthEdit = findViewById(R.id.et_long);
        mWidthEdit = findViewById(R.id.et_width);
        mHeightEdit = findViewById(R.id.et_height);
        mDrivingFrontImage.setOnClickListener(v -> CaptureActivity.start(ChangeCarInfoActivity.this, DocumentType.TYPE_DRIVING_LICENSE_FRONT, null, 10004));

        mDrivingBackImage.setOnClickListener(v -> {
            CaptureActivity.start(ChangeCarInfoActivity.this, DocumentType.TYPE_DRIVING_LICENSE_BACK, null, 10005);
        });
        mCarFrontImage.setOnClickListener(v -> openPictureDialog(ChangeCarInfoActivity.this));
        mCarColorItem.setRightClickListener(v -> openColorDialog(ChangeCarInfoActivity.this));
        mUserCarTypeItem.setRightClickListener(v -> openCarTypeDialogFor(ChangeCarInfoActivity.this));
        // 0 selects the registration date item and 1 selects the issue date item in
        // showDatePicker.
        mRegisterTimeItem.setRightClickListener(v -> openDatePickerFor(ChangeCarInfoActivity.this, 0));
        mIssueTimeItem.setRightClickListener(v -> openDatePickerFor(ChangeCarInfoActivity.this, 1));
        mAxleCountItem.setRightClickListener(v -> openUserTypeDialogFor(ChangeCarInfoActivity.this));
        // Checks run in screen order and stop at the first one for which validateNotEmpty returns
        // true. A new bean is built and sent only after all of them pass. Address, traction, file
        // number, inspection, energy and remark are not checked.
        findViewById(R.id.bt_change).setOnClickListener(v -> {
            if (mViewModel.validateNotEmpty(getInviteCodeEdit(this).getText().toString(), "请输邀请码"))
                return;
            if (mViewModel.validateNotEmpty(getCarColorCode(this), "请选择车牌颜色"))
                return;
            if (mViewModel.validateNotEmpty(getUserCarTypeItem(this).getRightText(), "请选择车辆用户类型"))
                return;
            if (mViewModel.validateNotEmpty(getAxleCountItem(this).getRightText(), "请选择车轴数"))
                return;
            if (mViewModel.validateNotEmpty(getWheelCountEdit(this).getText(), "请输入车轮数"))
                return;
            if (mViewModel.validateNotEmpty(getOwnerEdit(this).getText(), "请输入车辆所有人"))
                return;
            if (mViewModel.validateNotEmpty(getVehicleTypeEdit(this).getText(), "请输入行驶证车辆类型"))
                return;
            if (mViewModel.validateNotEmpty(getModelEdit(this).getText(), "请输入车辆品牌型号"))
                return;
            if (mViewModel.validateNotEmpty(getVinEdit(this).getText(), "请输入车辆识别代码"))
                return;
            if (mViewModel.validateNotEmpty(getEngineNoEdit(this).getText(), "请输入车辆发动机号"))
                return;
            if (mViewModel.validateNotEmpty(getRegisterTimeItem(this).getRightText(), "请选择行驶证注册时间"))
                return;
            String time = getRegisterTimeItem(this).getRightText();
            // Vehicles whose registration age reaches six are rejected
            try {
                // A parse failure is only printed, so an unreadable date does not block
                // submission.
                if(ObjectUtils.getAge(ObjectUtils.parseDate(time,"yyyy-MM-dd")) >=6){
                    ToastUtils.getInstance().showToastNow("您的车辆不符合申请条件");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mViewModel.validateNotEmpty(getIssueTimeItem(this).getRightText(), "请选择行驶证发证时间"))
                return;
            if (mViewModel.validateNotEmpty(getLengthEdit(this).getText().toString(), "请输入外廓长度"))
                return;
            if (mViewModel.validateNotEmpty(getWidthEdit(this).getText().toString(), "请输入外廓宽度"))
                return;
            if (mViewModel.validateNotEmpty(getHeightEdit(this).getText().toString(), "请输入外廓高度"))
                return;
            if (mViewModel.validateNotEmpty(getPassengerEdit(this).getText(), "请输入核定载人数"))
                return;
            if (mViewModel.validateNotEmpty(getTotalMassEdit(this).getText(), "请输入总质量"))
                return;
            if (mViewModel.validateNotEmpty(getCurbWeightEdit(this).getText(), "请输入整备质量"))
                return;
            if (mViewModel.validateNotEmpty(getLoadEdit(this).getText(), "请输入核定载质量"))
                return;
            // A fresh bean is built on each attempt, so nothing from an earlier attempt carries
            // over.
            setSubmitCarInfo(ChangeCarInfoActivity.this, new CarInfoBean());
            // The user id, and the plate a few lines below, come from the loaded record rather
            // than from the form.
            getSubmitCarInfo(ChangeCarInfoActivity.this).setUserId(originalCarInfo.getUserId());
            getSubmitCarInfo(ChangeCarInfoActivity.this).setChannelCode(getInviteCodeEdit(this).getText().toString());
            getSubmitCarInfo(this).setTruckId(truckId);
            // Apply status, category and operation character are set to the same fixed values on
            // every submit.
            getSubmitCarInfo(this).setApplyStatus(1);
            getSubmitCarInfo(this).setDrivingPermitFrontalFid(drivingFrontFid);
            getSubmitCarInfo(this).setDrivingPermitBackFid(drivingBackFid);
            getSubmitCarInfo(this).setTruckHeadFid(truckHeadFid);
            getSubmitCarInfo(this).setVehiclePlate(originalCarInfo.getVehiclePlate());
            // Both codes must hold digits here, or Integer.parseInt throws inside the click
            // handler.
            getSubmitCarInfo(this).setVehicleColor(Integer.parseInt(getCarColorCode(this)));
            getSubmitCarInfo(this).setVehicleUserType(Integer.parseInt(getCarUseTypeCode(this)));
            getSubmitCarInfo(this).setVehicleCategory(0);
            getSubmitCarInfo(this).setVehicleOperationCharacter(1);
            // The axle label loses its 轴 suffix before parsing, so 3轴 becomes 3. The wheel count
            // must be plain digits.
            getSubmitCarInfo(this).setAxleCount(Integer.parseInt(getAxleCountItem(this).getRightText().replace("轴", "")));
            getSubmitCarInfo(this).setWheelCount(Integer.parseInt(getWheelCountEdit(this).getText()));
            getSubmitCarInfo(this).setOwnerName(getOwnerEdit(this).getText());
            getSubmitCarInfo(this).setVehicleType(getVehicleTypeEdit(this).getText());
            getSubmitCarInfo(this).setVehicleModel(getModelEdit(this).getText());
            getSubmitCarInfo(this).setVehicleVin(getVinEdit(this).getText());
            getSubmitCarInfo(this).setVehicleEngineNo(getEngineNoEdit(this).getText());
            getSubmitCarInfo(this).setRegisterDate(getRegisterTimeItem(this).getRightText());
            getSubmitCarInfo(this).setIssueDate(getIssueTimeItem(this).getRightText());
            // Rebuilds the size in the stored format: 4200, 1800 and 2000 become 4200×1800×2000mm,
            // which fillCarInfo splits again on the next load.
            getSubmitCarInfo(this).setExternalSize(getLengthEdit(this).getText().toString() + "×" + getWidthEdit(this).getText().toString() + "×" + getHeightEdit(this).getText().toString() + "mm");
            getSubmitCarInfo(this).setApprovedPassengersCapacity(getPassengerEdit(this).getText());
            getSubmitCarInfo(this).setTotalQuality(getTotalMassEdit(this).getText());
            getSubmitCarInfo(this).setCurbWeight(getCurbWeightEdit(this).getText());
            getSubmitCarInfo(this).setApprovedLoadCapacity(getLoadEdit(this).getText());
            getSubmitCarInfo(this).setVehicleUseCharacter(getUseCharacterEdit(this).getText());
            // Optional fields are set only when non-empty and otherwise stay unset on the new
            // bean.
            if (!ObjectUtils.isEmptyString(getAddressEdit(this).getText())) {
                getSubmitCarInfo(this).setAddress(getAddressEdit(this).getText());
            }

            if (!ObjectUtils.isEmptyString(getTractionEdit(this).getText())) {
                getSubmitCarInfo(this).setApprovedTractionCapacity(getTractionEdit(this).getText());
            }

            if (!ObjectUtils.isEmptyString(getFileNumberEdit(this).getText())) {
                getSubmitCarInfo(this).setFileNumber(getFileNumberEdit(this).getText());
            }
            if (!ObjectUtils.isEmptyString(getInspectionEdit(this).getText())) {
                getSubmitCarInfo(this).setInspectionRecord(getInspectionEdit(this).getText());
            }

            if (!ObjectUtils.isEmptyString(getEnergyEdit(this).getText())) {
                getSubmitCarInfo(this).setEnergyLabel(getEnergyEdit(this).getText());
            }
            if (!ObjectUtils.isEmptyString(getRemarkEdit(this).getText())) {
                getSubmitCarInfo(this).setVehicleRemark(getRemarkEdit(this).getText());
            }
            // The post happens only here, after every check above has passed.
            triggerSubmit(ChangeCarInfoActivity.this);
        });
    }

    /**
     * Uploads the picked local picture. On code 0000, the first entry of the data array becomes
     * the new truckHeadFid that submit sends. onStart and onComplete do nothing.
     */
    public void uploadTruckHead(String uri) {
        showLoading();
        mViewModel.uploadImage(uri, new DriverInfoApi.DriverCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {
                // On failure truckHeadFid keeps its previous value, so its picture is shown again.
                hideLoading();
                ToastUtils.getInstance().showToastNow(message);
                Glide.with(ChangeCarInfoActivity.this).load(truckHeadFid).into(mCarFrontImage);
            }

            @Override
            public void onNext(Object object) {
                hideLoading();
                Gson gson = new Gson();
                try {
                    String json = gson.toJson(object);
                    JSONObject jsonObject = new JSONObject(json);
                    // Any other code only shows msg: truckHeadFid keeps its value and the preview
                    // keeps the newly picked picture. A JSONException is printed and otherwise
                    // ignored.
                    if (jsonObject.optString("code").equals("0000")) {
                        JSONArray datas = jsonObject.optJSONArray("data");
                        truckHeadFid = datas.get(0).toString();
                    } else {
                        ToastUtils.getInstance().showToastNow(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
