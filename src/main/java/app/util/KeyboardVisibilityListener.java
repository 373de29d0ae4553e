/*
 * Registers itself on the root view's tree observer when constructed. On each layout pass it
 * compares the visible window frame with the root height. The callbacks fire only when the
 * shown/hidden state flips, not on every layout.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 软键盘弹出/收起监听: 比较根布局可见区域与整屏高度的差值
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Callback {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    private final View rootView;
    private final List<Callback> callbacks = new ArrayList<>();
    /**
     * Starts false, so the first layout without a keyboard sends nothing.
     */
    private boolean keyboardShown;

    public KeyboardVisibilityListener(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(Callback callback) {
        callbacks.add(callback);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        // A 2000 px root with a visible bottom of 1200 gives 800, which is above 500, so the
        // keyboard counts as shown with height 800.
        int keyboardHeight = screenHeight - visible.bottom;
        // 差值超过屏幕的 1/4 视为键盘弹出(状态栏、导航栏远小于此)
        boolean shown = keyboardHeight > screenHeight / 4;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        // Iterates over a copy so that a callback can add listeners during dispatch.
        for (Callback callback : new ArrayList<>(callbacks)) {
            if (shown) {
                callback.onKeyboardShown(keyboardHeight);
            } else {
                callback.onKeyboardHidden();
            }
        }
    }
}
