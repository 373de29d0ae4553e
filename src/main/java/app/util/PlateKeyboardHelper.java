/*
 * Runs an on-screen plate keyboard for one EditText. Keys from the KeyboardView in the activity
 * layout go to onKey, which edits the text at the cursor. Every text change and every showKeyboard
 * call run switchKeyboard, so an empty field gets the province layout and any non-empty text gets
 * the letter layout. suppressSystemKeyboard stops the system IME from appearing for this field,
 * and showKeyboard and hideKeyboard only change the view's visibility.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelrerel.wlhy.driver.R;

/**
 * 车牌号键盘: 页面布局里 id 为 keyboard_view 的 KeyboardView;
 * 输入框为空时显示省份简称, 之后显示字母和数字
 */
public class PlateKeyboardHelper implements KeyboardView.OnKeyboardActionListener {

    private final Activity activity;
    private final EditText editText;
    private final KeyboardView keyboardView;
    private final Keyboard provinceKeyboard;
    private final Keyboard letterKeyboard;

    public PlateKeyboardHelper(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        // findViewById returns null if the activity's content view has no keyboard_view, and the
        // calls below would then throw, so the layout must be set before this constructor runs.
        this.keyboardView = activity.findViewById(R.id.keyboard_view);
        this.provinceKeyboard = new Keyboard(activity, R.xml.keyboard_plate_province);
        this.letterKeyboard = new Keyboard(activity, R.xml.keyboard_plate_letter);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, including edits made by onKey. Deleting the last
                // character brings back the province layout, and typing the first character
                // switches to letters.
                switchKeyboard();
            }
        });
        // Chooses the starting layout from whatever text the field already holds.
        switchKeyboard();
    }

    /**
     * 输入框获得焦点时不再弹出系统键盘
     */
    public void suppressSystemKeyboard() {
        // setShowSoftInputOnFocus(false) stops focus from raising the IME, and
        // hideSoftInputFromWindow then closes one that may already be open.
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        switchKeyboard();
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    private void switchKeyboard() {
        Keyboard target = editText.getText().length() == 0 ? provinceKeyboard : letterKeyboard;
        // Avoids reassigning the same keyboard on every keystroke once the right layout is already
        // shown.
        if (keyboardView.getKeyboard() != target) {
            keyboardView.setKeyboard(target);
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = editText.getText();
        // getSelectionStart returns -1 when the field has no cursor, and clamping it to 0 makes
        // the key act at the start of the text.
        int start = Math.max(editText.getSelectionStart(), 0);
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // With the cursor at 0 there is nothing before it, so delete does nothing.
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            hideKeyboard();
        } else {
            // Any other code is taken as a character code from the keyboard XML and inserted at
            // the cursor. For example, code 65 inserts "A".
            editable.insert(start, String.valueOf((char) primaryCode));
        }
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
