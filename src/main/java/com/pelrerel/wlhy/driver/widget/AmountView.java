/*
 * Builds a row of a minus label, a number field and a plus label in code, and keeps the amount
 * both in the field and in amount. The buttons only change the field's text. afterTextChanged then
 * parses and clamps that text, and it is the only place that updates amount and notifies the
 * listener.
 */
package com.pelrerel.wlhy.driver.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择: 减号、数量输入框、加号; 数量在 1 到库存(goods_storage)之间
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    private int amount = 1;
    /**
     * Upper bound for the amount. Setting it does not re-clamp the current amount, which is
     * checked again only on the next text change.
     */
    private int goods_storage = 1;
    private OnAmountChangeListener mListener;
    private final EditText etAmount;
    private final TextView btnDecrease;
    private final TextView btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        btnDecrease = new TextView(context);
        btnDecrease.setText("-");
        btnIncrease = new TextView(context);
        btnIncrease.setText("+");
        etAmount = new EditText(context);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setText(String.valueOf(amount));
        // Padding is 10 dp converted to pixels, for example 30 px at density 3.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (TextView v : new TextView[]{btnDecrease, etAmount, btnIncrease}) {
            v.setGravity(Gravity.CENTER);
            v.setPadding(pad, 0, pad, 0);
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * 输入框离开编辑后, 把输入框里的文字还原成当前数量(如清空后还原为1)
     */
    public void setInit() {
        String text = String.valueOf(amount);
        // Comparing first avoids a needless setText and the text-change pass it would trigger.
        if (!text.equals(etAmount.getText().toString())) {
            etAmount.setText(text);
        }
        etAmount.setSelection(etAmount.getText().length());
    }

    @Override
    public void onClick(View v) {
        // Changing the text is enough, because afterTextChanged updates amount and notifies. At
        // either limit the click only clears focus.
        if (v == btnDecrease && amount > 1) {
            etAmount.setText(String.valueOf(amount - 1));
        } else if (v == btnIncrease && amount < goods_storage) {
            etAmount.setText(String.valueOf(amount + 1));
        }
        etAmount.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field keeps the previous amount, and setInit later writes that amount back.
        if (s.toString().isEmpty()) {
            return;
        }
        int value;
        try {
            value = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            // Digits too long for an int fail to parse and are treated as the largest allowed
            // amount.
            value = goods_storage;
        }
        if (value > goods_storage || value < 1) {
            // Out-of-range values are clamped and written back, and that setText re-enters this
            // method, which stores the clamped value. For example, with storage 5, typing 8 sets
            // the text to 5, and the nested call sets amount to 5 and notifies.
            value = Math.max(1, Math.min(value, goods_storage));
            if (!String.valueOf(value).equals(s.toString())) {
                etAmount.setText(String.valueOf(value));
                etAmount.setSelection(etAmount.getText().length());
            }
            return;
        }
        amount = value;
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }
}
