/*
 * Text watcher that, after each edit of the given field, removes every character outside the range
 * in REGEX_NOT_CHINESE.
 */
package com.pelrerel.wlhy.driver.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 只允许输入中文: 其他字符在输入后被去掉
 */
public class LimitInputTextWatcher implements TextWatcher {

    private static final String REGEX_NOT_CHINESE = "[^\\u4E00-\\u9FA5]";
    private final EditText et;

    public LimitInputTextWatcher(EditText et) {
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString();
        String filtered = str.replaceAll(REGEX_NOT_CHINESE, "");
        // Writing the filtered text runs this method again, but the second pass finds nothing to
        // remove and stops. For example, "ab中" becomes "中" with the cursor after it.
        if (!str.equals(filtered)) {
            et.setText(filtered);
            et.setSelection(filtered.length());
        }
    }
}
