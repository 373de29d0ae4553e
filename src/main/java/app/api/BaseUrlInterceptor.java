package app.api;

import java.io.IOException;
import java.util.List;

import m.a0;
import m.g0;
import m.i0;
import m.z;

/**
 * A request with a urlName goes to the base chosen by its first value. A request without one goes
 * on unchanged.
 */
public class BaseUrlInterceptor implements a0 {

    @Override
    public i0 a(a0.a_2 chain) throws IOException {
        g0 request = chain.s();
        z originalUrl = request.j();
        g0.a_2 builder = request.h();

        List<String> urlName = request.d("urlName");
        z targetUrl;
        if (null != urlName && urlName.size() > 0) {
            String str = urlName.get(0);

            //默认urlName
            targetUrl = z.r(ServerUrls.defaultUrl());

            if ("etc".equals(str)) {
                String baseUrl = ServerUrls.etcUrl();
                targetUrl = z.r(baseUrl);
            } else if ("crm".equals(str)) {
                String baseUrl = ServerUrls.crmUrl();
                targetUrl = z.r(baseUrl);
            } else if ("car".equals(str)){
                String baseUrl = ServerUrls.carUrl();
                targetUrl = z.r(baseUrl);
            }else if ("freight".equals(str)){//货运服务
                String baseUrl = ServerUrls.freightUrl();
                targetUrl = z.r(baseUrl);
            }else if ("oldCar".equals(str)){//旧车服务
                String baseUrl = ServerUrls.oldCarUrl();
                targetUrl = z.r(baseUrl);
            }
            return chain.g(builder.l(originalUrl.p().s(targetUrl.E()).g(targetUrl.m()).n(targetUrl.z()).c()).b());
        }
        return chain.g(request);
    }
}
