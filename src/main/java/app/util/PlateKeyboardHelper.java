package app.util;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelrerel.wlhy.driver.R;

/**
 * The licence-plate keyboard in the screen's keyboard_view: provinces for the first character, then
 * letters and digits; the last key deletes.
 */
public class PlateKeyboardHelper implements KeyboardView.OnKeyboardActionListener {

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼\u232B";
    private static final String LETTERS = "1234567890QWERTYUPASDFGHJKLZXCVBNM挂\u232B";

    private final Activity activity;
    private final EditText editText;
    private final KeyboardView keyboardView;
    private final Keyboard provinceKeyboard;
    private final Keyboard letterKeyboard;

    public PlateKeyboardHelper(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        this.keyboardView = activity.findViewById(R.id.keyboard_view);
        this.provinceKeyboard = new Keyboard(activity, R.xml.keyboard_plate_template, PROVINCES, 10, 0);
        this.letterKeyboard = new Keyboard(activity, R.xml.keyboard_plate_template, LETTERS, 10, 0);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setPreviewEnabled(false);
    }

    public void suppressSystemKeyboard() {
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showKeyboard() {
        keyboardView.setKeyboard(editText.length() == 0 ? provinceKeyboard : letterKeyboard);
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = editText.getText();
        int cursor = editText.getSelectionStart();
        if (primaryCode == '\u232B') {
            if (cursor > 0) {
                text.delete(cursor - 1, cursor);
            }
        } else {
            text.insert(Math.max(cursor, 0), String.valueOf((char) primaryCode));
        }
        showKeyboard();
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
