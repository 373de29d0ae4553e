/*
 * Centered consent dialog that shows a privacy notice with two tappable policy titles and reports
 * the user's choice. setPolicyText wraps the text in a SpannableString. It attaches a blue,
 * underline-free ClickableSpan to each title, which opens the matching page in
 * ShowSimpleWebActivity. It then sets LinkMovementMethod so the spans receive taps. Agree and
 * cancel both call PrivacyListener.onChoice and then dismiss.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.page.web.ShowSimpleWebActivity;

public class PrivacyDialog extends BaseDialog2 implements View.OnClickListener {

    public PrivacyListener confirmListener;
    public TextView messageView;

    public PrivacyDialog(@NonNull Context context, PrivacyListener confirmListener) {
        super(context, R.style.dialog_from_bottom_dim);
        this.context = context;
        this.confirmListener = confirmListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_privacy_policy_dialog;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER_VERTICAL;
    }

    @Override
    public void initViews() {
        // Back presses and outside taps are ignored, so the user must answer through one of the
        // two buttons.
        setCancelable(false);
        messageView = findViewById(R.id.tv_message);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);

        String content = "本应用尊重并保护所有使用服务用户的个人隐私权。" +
                "为了给您提供更准确、更有个性化的服务，本应用会按照本隐私政策的规定使用和披露您的个人信息。" +
                "点击同意既表示您已阅读并同意《车福通用户协议》和《隐私政策》";

        setPolicyText(content);

    }

    /**
     * Span ranges come from indexOf on the given text, so content must contain both 《…》 titles and
     * the 和《 separator. If one is absent, indexOf yields -1 and setSpan throws.
     */
    public final void setPolicyText(String content) {
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan noClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                ShowSimpleWebActivity.startActivity(getContext(), "车福通用户协议", "https://www.app-host.example//ecar//images//home//%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super runs first so the default link styling applies; its color and underline
                // are then overridden.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2A6FE3"));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // Runs from the first title's opening bracket up to, but not including, 和《, which covers
        // exactly 《车福通用户协议》.
        spannableString.setSpan(noClick, content.indexOf("《车福通用户协议》"), content.indexOf("和《"), 0);

        ClickableSpan personClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                ShowSimpleWebActivity.startActivity(getContext(), "隐私政策", "https://www.app-host.example//ecar//images//home//%E8%BD%A6%E7%A6%8F%E9%80%9A%E9%9A%90%E7%A7%81%E5%8D%8F%E8%AE%AE.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2A6FE3"));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // Covers 《隐私政策》 through the end of the text, since initViews ends the string with that
        // title.
        spannableString.setSpan(personClick, content.indexOf("《隐私政策》"), content.length(), 0);

        messageView.setText(spannableString);

        // 必须设置 要不然点击无效丢啊
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // false for cancel and true for agree; the dialog closes in both cases.
                confirmListener.onChoice(false);
                break;
            case R.id.tv_sure:
                confirmListener.onChoice(true);
                break;
            default:
                return;
        }
        this.dismiss();
    }

    public interface PrivacyListener {
        void onChoice(boolean isConfirm);
    }
}
