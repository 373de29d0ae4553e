/*
 * Screen for adding (type 1) or editing (type 2) one emergency contact, covering relation, name,
 * phone, ID card number and a default-contact flag. launch puts the mode, the contact to edit and
 * the current contact count into the Intent. initIntentAndView reads them back, sets the button
 * label and delete visibility, fills the form when editing, and wires the switch, relation picker
 * and delete listeners. A submit validates the fields in a fixed order, serialises them with Gson
 * and hands the JSON to BillPresenter. submitEnabled blocks repeat submits until the request ends,
 * and deletion goes through a confirm dialog that refuses when the count is at most one.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.ContactBean;
import com.pelrerel.wlhy.driver.bean.NoBackDataBean;
import com.pelrerel.wlhy.driver.component.ItemEditText;
import com.pelrerel.wlhy.driver.component.ItemView;
import com.pelrerel.wlhy.driver.component.TitleCommonView;
import com.pelrerel.wlhy.driver.component.dialog.BaseDialog;

import com.google.gson.Gson;
import app.api.ApiException;
import app.api.callback.ApiCallback;
import app.bill.BillPresenter;
import app.util.AppUtils;
import app.util.ToastUtils;
import ui.statusbar.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

public class AddOrEditContractActivity extends BaseActivity<BillPresenter> {

    @BindView(R.id.item_title)
    public TitleCommonView mTitle;

    //是否设为默认联系人
    @BindView(R.id.iv_switch)
    public ImageView iv_switch;

    //与紧急联系人关系
    @BindView(R.id.view_contact_relationship)
    public ItemView mViewRelationship;

    @BindView(R.id.view_contact_identify)
    public ItemEditText mViewIdentify;
    @BindView(R.id.view_contact_name)
    public ItemEditText mViewName;
    @BindView(R.id.view_contact_phone)
    public ItemEditText mViewPhone;

    @BindView(R.id.bt_add_or_edit)
    public Button btAddOrEdit;

    /**
     * Relation code sent with each submit. It stays empty until a relation is picked in the dialog
     * or copied from the edited contact, and while empty it stops both submit paths at their first
     * check.
     */
    public String relation = "";
    //是否设为默认联系人  0代表否 1代表是
    public int defaultFlag = 0;
    /**
     * 1 means add and 2 means edit; initIntentAndView and addOrEdit branch on exactly these two
     * values.
     */
    public int contractType;
    //联系人id
    public int contactId = -1;
    /**
     * Shared between attempts: each submit puts the same keys again, so a retry replaces the
     * earlier values instead of adding entries.
     */
    public Map<String, Object> requestParams = new HashMap<>();
    //总联系人数量
    public int totalCount;
    //防止重复提交
    public boolean submitEnabled = true;

    /**
     * The contact bean travels as a Serializable extra and is read back only in edit mode.
     * totalCount later decides whether deletion is allowed.
     */
    public static void launch(Context context, int type, ContactBean contactBean, int totalCount) {//type 1代表添加联系人 2代表编辑联系人
        Intent intent = new Intent(context, AddOrEditContractActivity.class);
        intent.putExtra("CONTRACT_TYPE", type);
        intent.putExtra("ITEM_BEAN", contactBean);
        intent.putExtra("TOTAL_COUNT", totalCount);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_or_edit;
    }

    @Override
    public void initIntentAndView() {
        //沉浸式
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.parseColor("#26000000"));
        //黑色图标导航栏
        StatusBarUtils.setStatusBarMode(this, false, true);
        //处理传递过来的数据
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to add mode and a count of 1, and a count of 1 makes
            // onDeleteConfirm refuse deletion.
            contractType = intent.getIntExtra("CONTRACT_TYPE", 1);
            totalCount = intent.getIntExtra("TOTAL_COUNT", 1);
            if (contractType == 1) {
                btAddOrEdit.setText("提交");
                // Add mode hides the title's right button, which setListeners wires to delete, so
                // delete is not offered while contactId is still -1.
                mTitle.setRightBlickVisibility(false);
                iv_switch.setImageResource(R.mipmap.image_switch_unselect);//默认unselect
            } else if (contractType == 2) {
                mTitle.setRightBlickVisibility(true);
                btAddOrEdit.setText("保存");
                ContactBean contactBean = (ContactBean) intent.getSerializableExtra("ITEM_BEAN");
                // Without a bean the method returns here, before setListeners runs, so the form
                // stays empty and no listeners are attached.
                if (contactBean == null) {
                    return;
                }
                // These fields, not the bean, are what submitEditContact reads, so an unchanged
                // form resubmits the loaded id, relation and flag.
                contactId = contactBean.id;
                relation = contactBean.relation + "";
                defaultFlag = contactBean.isDefaultContact;
                fillContactFields(contactBean);
            }
        }
        setListeners();
    }

    @Override
    public void initData() {

    }

    @OnClick
    public void addOrEdit() {
        // submitEnabled is cleared before the request. It is set back on every validation exit and
        // in both callbacks, so taps during a pending request are ignored.
        if (!submitEnabled)
            return;
        showLoading();
        submitEnabled = false;
        if (contractType == 1) {
            submitAddContact(requestParams);
        } else if (contractType == 2) {
            submitEditContact(requestParams);
        }
    }

    /**
     * Passes the stored relation to getRelationShip for the label text, and picks the switch image
     * from isDefaultContact, where 1 means selected.
     */
    public final void fillContactFields(ContactBean contactBean) {
        mViewRelationship.setRightText(contactBean.getRelationShip(contactBean.relation));
        mViewName.setText(contactBean.name);
        mViewPhone.setText(contactBean.phoneNumber);
        mViewIdentify.setText(contactBean.idCardNumber);
        iv_switch.setImageResource(contactBean.isDefaultContact == 1 ?
                R.mipmap.image_switch_select : R.mipmap.image_switch_unselect);
    }

    /**
     * The checks run in this order: relation, name present, phone present, phone format, ID
     * present, ID format. The first failure shows its toast, hides loading and re-enables submit,
     * so each tap gives one message. Example: a filled name with an empty phone and an empty ID
     * stops at the phone check.
     */
    public final void submitAddContact(Map<String, Object> requestParams) {
        if (TextUtils.isEmpty(relation)) {
            ToastUtils.getInstance().postToast("请选择关系");
            hideLoading();
            submitEnabled = true;
            return;
        }

        String name = mViewName.getText();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.getInstance().postToast("请输入姓名");
            hideLoading();
            submitEnabled = true;
            return;
        }
        String phoneNumber = mViewPhone.getText();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.getInstance().postToast("请输入手机号码");
            hideLoading();
            submitEnabled = true;
            return;
        }
        boolean phone = AppUtils.isPhoneNumber(phoneNumber);
        if (!phone) {
            ToastUtils.getInstance().postToast("请输入正确的手机号码");
            hideLoading();
            submitEnabled = true;
            return;
        }
        String idCardNumber = mViewIdentify.getText();
        if (TextUtils.isEmpty(idCardNumber)) {
            ToastUtils.getInstance().postToast("请输入身份证号码");
            hideLoading();
            submitEnabled = true;
            return;
        }
        boolean validIdCard = AppUtils.isValidIdCard(idCardNumber);
        if (!validIdCard) {
            ToastUtils.getInstance().postToast("请输入正确的身份证号码");
            hideLoading();
            submitEnabled = true;
            return;
        }
        // The map keys become the JSON field names. isDefaultContact goes out as the number 0 or
        // 1.
        requestParams.put("idCardNumber", idCardNumber);
        requestParams.put("name", name);
        requestParams.put("phoneNumber", phoneNumber);
        requestParams.put("relation", relation);
        requestParams.put("isDefaultContact", defaultFlag);
        String requestParamsJson = new Gson().toJson(requestParams);

        // Both callbacks restore submitEnabled. On success the activity finishes before
        // hideLoading is called.
        mViewModel.saveEmergencyContact(requestParamsJson, new BillPresenter.ResultCallback() {
            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtils.getInstance().postToast(error);
                submitEnabled = true;
            }

            @Override
            public void onSuccess() {
                ToastUtils.getInstance().postToast("添加紧急联系人成功");
                submitEnabled = true;
                finish();
                hideLoading();
            }
        });

    }

    /**
     * Same checks as submitAddContact. It also sends "id" = contactId and goes through
     * updateEmergencyContact instead of saveEmergencyContact.
     */
    public final void submitEditContact(Map<String, Object> requestParams) {
        if (TextUtils.isEmpty(relation)) {
            ToastUtils.getInstance().postToast("请选择关系");
            submitEnabled = true;
            hideLoading();
            return;
        }

        String name = mViewName.getText();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.getInstance().postToast("请输入姓名");
            hideLoading();
            submitEnabled = true;
            return;
        }
        String phoneNumber = mViewPhone.getText();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.getInstance().postToast("请输入手机号码");
            hideLoading();
            submitEnabled = true;
            return;
        }
        boolean phone = AppUtils.isPhoneNumber(phoneNumber);
        if (!phone) {
            ToastUtils.getInstance().postToast("请输入正确的手机号码");
            hideLoading();
            submitEnabled = true;
            return;
        }
        String idCardNumber = mViewIdentify.getText();
        if (TextUtils.isEmpty(idCardNumber)) {
            ToastUtils.getInstance().postToast("请输入身份证号码");
            hideLoading();
            submitEnabled = true;
            return;
        }
        boolean validIdCard = AppUtils.isValidIdCard(idCardNumber);
        if (!validIdCard) {
            ToastUtils.getInstance().postToast("请输入正确的身份证号码");
            hideLoading();
            submitEnabled = true;
            return;
        }
        requestParams.put("idCardNumber", idCardNumber);
        requestParams.put("name", name);
        // Only the edit request carries id, taken from the bean passed to launch.
        requestParams.put("id", contactId);
        requestParams.put("phoneNumber", phoneNumber);
        requestParams.put("relation", relation);
        requestParams.put("isDefaultContact", defaultFlag);
        String requestParamsJson = new Gson().toJson(requestParams);


        // Same callback handling as the add request, apart from the success message.
        mViewModel.updateEmergencyContact(requestParamsJson, new BillPresenter.ResultCallback() {
            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtils.getInstance().postToast(error);
                submitEnabled = true;
            }

            @Override
            public void onSuccess() {
                ToastUtils.getInstance().postToast("修改紧急联系人成功");
                submitEnabled = true;
                finish();
                hideLoading();
            }
        });
    }

    @Override
    public BillPresenter initViewModel() {
        return new BillPresenter(this);
    }

    /**
     * Called once from initIntentAndView. The delete handler is wired in both modes but its button
     * is only visible in edit mode.
     */
    public final void setListeners() {
        //右侧按钮删除联系人
        mTitle.setRightBlickListener(v -> showDeleteConfirmDialog());
        //修改联系人关系
        mViewRelationship.setRightClickListener(v -> showRelationDialog());

        // Flips defaultFlag between 0 and 1 and swaps the image with it. The value is only sent
        // with the next submit, not on the tap itself.
        iv_switch.setOnClickListener(v -> {
            if (defaultFlag == 0) {
                defaultFlag = 1;
                iv_switch.setImageResource(R.mipmap.image_switch_select);
            } else {
                defaultFlag = 0;
                iv_switch.setImageResource(R.mipmap.image_switch_unselect);
            }
        });
    }

    public final void showDeleteConfirmDialog() {
        // Loading is shown before the dialog, and every exit from the delete flow hides it again:
        // cancel, refusal, missing id, server result or failure.
        showLoading();
        deleteDialog = new BaseDialog.Builder(this)
                .widthDp(AppUtils.getScreenWidthDp(this) * 0.7)
                .setContentView(R.layout.dialog_delete_contact_tips)
                .setOnClickListener(R.id.tv_cancel, v -> onDeleteCancel(v))
                .setOnClickListener(R.id.tv_sure, v -> onDeleteConfirm(v))
                .build();
        deleteDialog.show();
    }

    public final void requestDeleteContact() {
        // -1 is the initial contactId, which stays unchanged when no bean was loaded. In that case
        // there is no contact to delete, so only the loading is cleared.
        if (contactId == -1) {
            hideLoading();
            return;
        }
        // A reply arrives through the result lambda and an error through onFail, and both paths
        // hide loading.
        mViewModel.deleteEmergencyContact(contactId, result -> onDeleteResult(result), new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                hideLoading();
                ToastUtils.getInstance().postToast(e.getErrorMessage());
            }
        });
    }

    public BaseDialog deleteDialog;

    private void onDeleteResult(NoBackDataBean result) throws Exception {
        hideLoading();
        // A reply counts as success only when its code string equals "0000". Otherwise the
        // server's message is shown and the screen stays open.
        if (result.getCode().equals("0000")) {
            ToastUtils.getInstance().postToast("删除紧急联系人成功");
            finish();
        } else {
            ToastUtils.getInstance().postToast(result.getMsg());
        }
    }

    private void onDeleteCancel(View v) {
        hideLoading();
        deleteDialog.dismiss();
    }

    private void onDeleteConfirm(View v) {
        // The count comes from launch. With one contact left, or with the default of 1 when the
        // extra was missing, no request is sent. Example: with totalCount 2 the request goes
        // ahead.
        if (totalCount <= 1) {
            ToastUtils.getInstance().postToast("目前只有一个紧急联系人无法删除");
            hideLoading();
        } else {
            requestDeleteContact();
        }
        // The dialog is dismissed in both branches, after the request has been started.
        deleteDialog.dismiss();
    }

    /**
     * Builds a bottom-anchored, full-width sheet with seven relation options. Each option stores
     * the choice via onRelationSelected and then closes the sheet.
     */
    public final void showRelationDialog() {
        relationDialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.dialog_choose_relation_type)
                .background(R.drawable.bg_dialog_without_corner_base)
                .widthDp(AppUtils.getScreenWidthDp(this))
                .setCanCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.tv_relation1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRelationSelected(v);
                        relationDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_relation2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRelationSelected(v);
                        relationDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_relation3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRelationSelected(v);
                        relationDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_relation4, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRelationSelected(v);
                        relationDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_relation5, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRelationSelected(v);
                        relationDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_relation6, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRelationSelected(v);
                        relationDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_relation7, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRelationSelected(v);
                        relationDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_cancel, v -> onRelationCancel(v))
                .build();

        relationDialog.show();
    }

    private void onRelationCancel(View v) {
        relationDialog.dismiss();
    }

    public final void onRelationSelected(View v) {
        TextView tv = (TextView) v;
        // The option's tag holds the relation code and must be a String or the cast fails. Its
        // visible text only goes into the label.
        relation = (String) v.getTag();
        mViewRelationship.setRightText(tv.getText().toString());

    }

    /**
     * Rebuilt on every showRelationDialog call. The click handlers read this field only when
     * clicked, by which time it holds the dialog they belong to.
     */
    public BaseDialog relationDialog;
}
