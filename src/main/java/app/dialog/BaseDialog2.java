/*
 * Template for dialogs. onCreate inflates the subclass layout, then sizes the window, then calls
 * initViews. This order matters: the content view must exist before window params are applied and
 * before initViews calls findViewById. The window is stretched to the full screen width, wraps its
 * content in height, and is placed by the subclass gravity. onStop sets the shared context field
 * to null.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * 基类Dialog,继承自该类的Dialog在onCreate()中通过{@link #getLayoutId()},{@link #getGravity()},{@link #initViews()}初始化Dialog的布局和数据
 */
public abstract class BaseDialog2 extends Dialog {

    public Context context;

    public BaseDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * @return 布局文件的id
     */
    public abstract int getLayoutId();

    /**
     * @return 显示位置，如Gravity.BOTTOM
     */
    public abstract int getGravity();

    /**
     * 获取View，并初始化界面
     */
    public abstract void initViews();

    /**
     * Reads the context field, so it only works before onStop has nulled it. Width is the display
     * width in pixels, not a fraction of the screen.
     */
    public void applyWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = getGravity();
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        applyWindowParams();
        initViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        // After a stop, subclasses that read context see null.
        this.context = null;
    }
}
