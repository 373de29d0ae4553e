/*
 * Bottom dialog with three hotline rows and a cancel button. Each row opens the phone dialer
 * prefilled with its number, then reports its label to the HotlineListener.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrerel.wlhy.driver.R;

public class ConsultDialog extends BaseDialog2 implements View.OnClickListener {
    public LinearLayout callOne;
    public LinearLayout callTwo;
    public LinearLayout callThree;
    public TextView cancelView;
    public HotlineListener listener;

    public ConsultDialog(@NonNull Context context, HotlineListener listener) {
        super(context, R.style.dialog_from_bottom_dim);
        // Repeats the assignment the base constructor already made.
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_consult;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initViews() {
        // Back presses and outside taps are ignored, leaving the four buttons as the only ways to
        // close the dialog.
        setCancelable(false);
        cancelView = findViewById(R.id.tv_cancel);
        callOne = findViewById(R.id.ll_call1);
        callTwo = findViewById(R.id.ll_call2);
        callThree = findViewById(R.id.ll_call3);

        cancelView.setOnClickListener(this);
        callOne.setOnClickListener(this);
        callTwo.setOnClickListener(this);
        callThree.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.ll_call1:
                // ACTION_DIAL only fills in the dialer and places no call, so no call permission
                // is involved. The listener is told after the dialer is launched.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:10000000001"));
                getContext().startActivity(intent);
                this.listener.select("销售热线1");
                break;
            case R.id.ll_call2:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:10000000002"));
                getContext().startActivity(intent);
                this.listener.select("销售热线2");
                break;
            case R.id.ll_call3:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:10000000003"));
                getContext().startActivity(intent);
                this.listener.select("销售热线3");
                break;
            default:
                // Views other than the four buttons return without dismissing.
                return;
        }

        dismiss();
    }

    public interface HotlineListener {
        void select(String name);
    }
}
