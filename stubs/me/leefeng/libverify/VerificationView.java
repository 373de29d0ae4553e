/*
 * Stand-in for libverify's VerificationView (not served by Maven Central): an SMS-code input. Only what the app calls:
 * the layout constructor and setFinish(callback), which is handed the code once its last digit is typed.
 */
package me.leefeng.libverify;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VerificationView extends AppCompatEditText {
    private static final int LENGTH = 6;
    private Function1<String, Unit> finish;

    public VerificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == LENGTH && finish != null) finish.invoke(s.toString());
            }
        });
    }

    public void setFinish(Function1<String, Unit> finish) {
        this.finish = finish;
    }
}
