/*
 * Singleton that the push result callbacks feed. Each on...Result method logs the alias, tags or
 * mobile number with its error code. It then stores the message in a public field, replacing the
 * earlier one, so readers see only the latest result of each kind.
 */
package app.logistics.driver.core.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * 推送操作结果（别名、标签、手机号）的处理：保存最近一次结果供调用方读取
 */
public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager instance = new PushManager();

    /**
     * Each of these fields stays null until its callback first runs; readers must check for null.
     */
    public JPushMessage aliasResult;
    public JPushMessage tagResult;
    public JPushMessage checkTagResult;
    public JPushMessage mobileNumberResult;

    public static PushManager getInstance() {
        return instance;
    }

    public void onAliasResult(Context context, JPushMessage message) {
        Log.i(TAG, "alias " + message.getAlias() + " code " + message.getErrorCode());
        aliasResult = message;
    }

    public void onTagResult(Context context, JPushMessage message) {
        Log.i(TAG, "tags " + message.getTags() + " code " + message.getErrorCode());
        tagResult = message;
    }

    public void onCheckTagResult(Context context, JPushMessage message) {
        Log.i(TAG, "check tags " + message.getTags() + " code " + message.getErrorCode());
        checkTagResult = message;
    }

    public void onMobileNumberResult(Context context, JPushMessage message) {
        Log.i(TAG, "mobile " + message.getMobileNumber() + " code " + message.getErrorCode());
        mobileNumberResult = message;
    }
}
