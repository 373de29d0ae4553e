/*
 * Centered, non-cancelable prompt announcing a new version, with the given version name and
 * release notes. When forced is true, the cancel button is hidden and its handler also ignores it,
 * so update is the only way out. Otherwise cancel calls onDismiss and update calls onUpdate, and
 * each is followed by dismiss.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelrerel.wlhy.driver.R;

public class UpdateDialog extends BaseDialog2 implements View.OnClickListener {

    public String versionName;
    public String message;
    public boolean forced;
    public UpdateListener listener;
    public TextView cancelView;

    public UpdateDialog(Context context, String versionName, String message, boolean forced, UpdateListener listener) {
        super(context, R.style.dialog_from_bottom_dim);
        this.versionName = versionName;
        this.message = message;
        this.forced = forced;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER_VERTICAL;
    }

    @Override
    public void initViews() {
        setCancelable(false);
        TextView titleView = findViewById(R.id.tv_title);
        TextView messageView = findViewById(R.id.tv_message);

        // The title wraps the value as (V…), so versionName is expected without a leading V.
        titleView.setText("发现新版本(V" + this.versionName + ")");
        messageView.setText(message);

        cancelView = findViewById(R.id.tv_cancel);

        cancelView.setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);

        if (forced) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // 强制更新返回不做处理
                if (forced) {
                    return;
                }
                listener.onDismiss();
                break;
            case R.id.tv_sure:
                listener.onUpdate();
                break;
            default:
                // Views other than the two buttons return without dismissing.
                return;
        }

        dismiss();
    }

    public interface UpdateListener {
        void onUpdate();

        void onDismiss();
    }


}
