/*
 * Gates navigation on a stored login token. launch wraps the target class and extras in a
 * LoginCarrier. With a non-empty token it starts the target directly; otherwise it opens
 * LoginActivity carrying that carrier under INTERCEPTOR_INVOKER.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelrerel.wlhy.driver.LoginInterceptor.LoginCarrier;
import com.pelrerel.wlhy.driver.page.login.LoginActivity;

import app.prefs.AppPrefs;

public class LoginHelper {
    /**
     * 传入目标, 进行登录拦截如果没有登陆跳登陆，登陆直接跳目标
     *
     * @param targetClazz 目标
     * @param bundle      参数
     */
    public static void launch(Context context, Class targetClazz, Bundle bundle) {
        if (targetClazz == null) {
            throw new IllegalArgumentException("please input target class");
        }
        LoginCarrier loginCarrier = new LoginCarrier(targetClazz, bundle);
        // Logged in means AppPrefs holds a non-empty token; TextUtils.isEmpty treats null as
        // empty.
        boolean isLogin = !TextUtils.isEmpty(AppPrefs.getInstance().getToken());
        if (!isLogin) {
            startLoginActivity(context, loginCarrier);
        } else {
            loginCarrier.startTarget(context);
        }
    }

    /**
     * 启动登陆并携带invoker回去
     */
    public static void startLoginActivity(Context context, LoginCarrier interceptorInvoker) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("INTERCEPTOR_INVOKER", interceptorInvoker);
        // NEW_TASK lets a non-Activity context start the screen. CLEAR_TOP reuses an existing
        // LoginActivity in the task and finishes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
