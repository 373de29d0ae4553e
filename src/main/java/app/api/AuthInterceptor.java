/*
 * Adds the stored bearer token to each request and, when the reply is unauthorised (a 401 status
 * or a JSON body whose code is 401), fetches a new token once and sends the request again. The
 * refresh goes through ApiClient.getApi, so it passes back through this interceptor; a
 * thread-local flag marks that nested call so its own 401 does not start another refresh. For
 * requests tagged with the freight urlName header, the first Set-Cookie value up to its first
 * semicolon is saved as the cookie.
 */
package app.api;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.pelrerel.wlhy.driver.bean.OnlyOneDataBean;

import app.prefs.AppPrefs;
import app.util.ObjectUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthInterceptor implements Interceptor {
    public static final Charset utf8 = Charset.forName("UTF-8");
    /**
     * Requests whose URL contains any of these fragments get 60-second connect, read and write
     * timeouts instead of the client's 30.
     */
    public static final String[] retryPaths = {"/pay-api/pay/micropay", "/pay-api/pay/get-wechat-auth", "/pay-api/pay/refund"};
    /**
     * Set only while fetchToken runs on the current thread, so a refresh on one thread does not
     * block a refresh on another.
     */
    private static final ThreadLocal<Boolean> refreshing = new ThreadLocal<>();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        List<String> urlName = request.headers("urlName");
        Request.Builder builder = request.newBuilder();

        String name = "";
        if (null != urlName && urlName.size() > 0) {
            name = urlName.get(0);
        }

        String token = AppPrefs.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", "Bearer " + token);
        }

        Response response = proceedWithTimeout(chain, builder.build(), url);
        // The retry reuses the same builder, so header replaces the earlier Authorization value
        // rather than adding a second; the retried response is returned without a further check or
        // cookie handling.
        if (!Boolean.TRUE.equals(refreshing.get()) && isUnauthorized(response)) {
            response.close();
            String newToken = fetchToken();
            return proceedWithTimeout(chain, builder.header("Authorization", "Bearer " + newToken).build(), url);
        }

        if ("freight".equals(name)){
            List<String> header= response.headers().values("Set-Cookie");
            if (header.size()>0){
                String str=header.get(0);
                if (!ObjectUtils.isEmptyString(str)){
                    int k=str.length();
                    // Example: "SID=abc; Path=/" gives j = 7, so "SID=abc" is saved.
                    int j=str.indexOf(";");
                    if (j<k&&j>=0){
                        //截取到的值
                        String value=str.substring(0,j);
                        AppPrefs.getInstance().setCookie(value);
                    }
                }
            }
        }
        return response;
    }

    public final String fetchToken() throws IOException {
        OnlyOneDataBean result;
        // Cleared in finally so a failed refresh call does not leave this thread unable to refresh
        // later.
        refreshing.set(Boolean.TRUE);
        try {
            result = ApiClient.getApi().refreshToken().execute().body();
        } finally {
            refreshing.remove();
        }

        String token = "";
        // The new token comes from the msg field when code is "0"; otherwise an empty string is
        // returned and the stored token is left as it was.
        if (result != null && result.getCode().equals("0")) {
            token = result.getMsg();
            AppPrefs.getInstance().setToken(token);
        }
        return token;
    }

    public final Response proceedWithTimeout(Chain chain, Request request, String url) throws IOException {
        if (isRetryPath(url)) {
            return chain
                    .withConnectTimeout(60, TimeUnit.SECONDS)
                    .withReadTimeout(60, TimeUnit.SECONDS)
                    .withWriteTimeout(60, TimeUnit.SECONDS)
                    .proceed(request);
        } else {
            return chain.proceed(request);
        }
    }

    public final boolean isRetryPath(String url) {
        for (String path : retryPaths) {
            if (url.contains(path)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isUnauthorized(Response response) throws IOException {
        if (response.code() == 401) {
            return true;
        }
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Requesting Long.MAX_VALUE buffers the whole body, and reading a clone leaves the
        // original bytes unread so the caller can still consume the body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = utf8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(utf8);
        }
        String bodyContent = buffer.clone().readString(charset);
        int code = 0;
        try {
            code = new JSONObject(bodyContent).optInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return code == 401;
    }
}
