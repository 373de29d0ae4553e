/*
 * Form for one invoice title. It finds the seven text fields, reads the mode and an optional
 * existing row from the Intent, and pre-fills the fields when editing. Saving checks that a title
 * is entered, builds a map of all fields and serializes it with Gson. It then sends the JSON to
 * BillPresenter, using the edit call with the row's id or the add call otherwise. Both success
 * paths end in onSaved, while failures hide the loading view and toast the message.
 */
package com.pelrerel.wlhy.driver.page.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.base.BaseActivity;
import com.pelrerel.wlhy.driver.bean.BillBean;
import com.pelrerel.wlhy.driver.bean.BillTitleBean;

import app.bill.BillPresenter;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增(type 1) / 编辑(type 2) 发票抬头. Add goes through BillPresenter.submitBill, edit through
 * updateInvoiceSettings with the row's invoiceTitleId; BillTitleActivity reloads its list on return.
 */
public class AddOrEditBillActivity extends BaseActivity<BillPresenter> {

    /**
     * 1 adds and 2 edits; the value is 1 when the extra is missing.
     */
    public int type;
    /**
     * The row being edited. When it is null the screen adds, even if type is 2.
     */
    public BillTitleBean.BillTitleItemBean bill;
    public EditText et_invoice_title;
    public EditText et_tax_number;
    public EditText et_email;
    public EditText et_phone;
    public EditText et_address;
    public EditText et_bank;
    public EditText et_bank_account;

    /**
     * Pass null as bean when adding; when present it is read back with getSerializableExtra.
     */
    public static void start(Activity activity, int type, BillTitleBean.BillTitleItemBean bean) {
        Intent intent = new Intent(activity, AddOrEditBillActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("ITEM_BEAN", bean);
        activity.startActivity(intent);
    }

    @Override
    public BillPresenter initViewModel() {
        return new BillPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_or_edit_bill;
    }

    @Override
    public void initIntentAndView() {
        et_invoice_title = findViewById(R.id.et_invoice_title);
        et_tax_number = findViewById(R.id.et_tax_number);
        et_email = findViewById(R.id.et_email);
        et_phone = findViewById(R.id.et_phone);
        et_address = findViewById(R.id.et_address);
        et_bank = findViewById(R.id.et_bank);
        et_bank_account = findViewById(R.id.et_bank_account);
        // A missing TYPE extra gives 1, so a bare Intent opens the add form.
        type = getIntent().getIntExtra("TYPE", 1);
        bill = (BillTitleBean.BillTitleItemBean) getIntent().getSerializableExtra("ITEM_BEAN");
        // The fields are pre-filled only when both edit mode and a row are present.
        if (type == 2 && bill != null) {
            et_invoice_title.setText(bill.invoiceTitle);
            et_tax_number.setText(bill.taxNumber);
            et_email.setText(bill.email);
            et_phone.setText(bill.phoneNumber);
            et_address.setText(bill.address);
            et_bank.setText(bill.bankOfDeposit);
            et_bank_account.setText(bill.bankAccount);
        }
        findViewById(R.id.bt_save).setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
    }

    /**
     * The title is the only required field. The others are sent trimmed and may be empty strings.
     */
    public void save() {
        String title = et_invoice_title.getText().toString().trim();
        // The check runs after trimming, so a title of only spaces is rejected.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.getInstance().showToastNow("请输入发票抬头");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("invoiceTitle", title);
        // When a bill is present its invoiceTitleType is kept, even in add mode. Without a bill,
        // the string "1" is sent.
        params.put("invoiceTitleType", bill != null ? bill.invoiceTitleType : "1");
        params.put("taxNumber", et_tax_number.getText().toString().trim());
        params.put("email", et_email.getText().toString().trim());
        params.put("phoneNumber", et_phone.getText().toString().trim());
        params.put("address", et_address.getText().toString().trim());
        params.put("bankOfDeposit", et_bank.getText().toString().trim());
        params.put("bankAccount", et_bank_account.getText().toString().trim());
        // Loading is shown before either call, and every callback below hides it again.
        showLoading();
        // This is the same condition as the pre-fill, so the edit call happens only when a row
        // supplies invoiceTitleId; otherwise a new title is submitted.
        if (type == 2 && bill != null) {
            params.put("invoiceTitleId", bill.invoiceTitleId);
            // invoiceTitleId is added to the map only on this path, before the map becomes a JSON
            // string.
            mViewModel.updateInvoiceSettings(new Gson().toJson(params), new BillPresenter.BillItemCallback() {
                @Override
                public void onBillLoaded(BillBean response) {
                    onSaved(response, "修改成功");
                }

                @Override
                public void onFailure(String message) {
                    hideLoading();
                    ToastUtils.getInstance().showToastNow(message);
                }
            });
        } else {
            mViewModel.submitBill(new Gson().toJson(params), new BillPresenter.BillCallback() {
                @Override
                public void onBillLoaded(BillBean response) {
                    onSaved(response, "添加成功");
                }

                @Override
                public void onFailure(String message) {
                    hideLoading();
                    ToastUtils.getInstance().showToastNow(message);
                }
            });
        }
    }

    /**
     * Shared by both success paths; done is the text to show on success.
     */
    private void onSaved(BillBean response, String done) {
        hideLoading();
        // Code 0 shows the done text and closes the form. Any other code keeps the form open with
        // the server's message, so the input can be corrected.
        if (response.code == 0) {
            ToastUtils.getInstance().showToastNow(done);
            finish();
        } else {
            ToastUtils.getInstance().showToastNow(response.msg);
        }
    }
}
