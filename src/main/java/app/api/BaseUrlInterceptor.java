/*
 * Sends a request to another server when it carries a urlName header, keeping its path and query
 * but taking scheme, host and port from the ServerUrls base chosen by the first header value.
 */
package app.api;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl originalUrl = request.url();
        Request.Builder builder = request.newBuilder();

        List<String> urlName = request.headers("urlName");
        HttpUrl targetUrl;
        if (null != urlName && urlName.size() > 0) {
            String str = urlName.get(0);

            //默认urlName
            targetUrl = HttpUrl.get(ServerUrls.defaultUrl());

            if ("etc".equals(str)) {
                String baseUrl = ServerUrls.etcUrl();
                targetUrl = HttpUrl.get(baseUrl);
            } else if ("crm".equals(str)) {
                String baseUrl = ServerUrls.crmUrl();
                targetUrl = HttpUrl.get(baseUrl);
            } else if ("car".equals(str)){
                String baseUrl = ServerUrls.carUrl();
                targetUrl = HttpUrl.get(baseUrl);
            }else if ("freight".equals(str)){//货运服务
                String baseUrl = ServerUrls.freightUrl();
                targetUrl = HttpUrl.get(baseUrl);
            }else if ("oldCar".equals(str)){//旧车服务
                String baseUrl = ServerUrls.oldCarUrl();
                targetUrl = HttpUrl.get(baseUrl);
            }
            // Any path in the target base URL is dropped. Example: a request to /api/list with
            // urlName "crm" keeps /api/list but goes to the crm base's host and port.
            return chain.proceed(builder.url(originalUrl.newBuilder().scheme(targetUrl.scheme()).host(targetUrl.host()).port(targetUrl.port()).build()).build());
        }
        return chain.proceed(request);
    }
}
