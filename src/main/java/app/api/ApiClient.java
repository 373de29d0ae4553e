package app.api;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import m.d0;
import m.n0.b_2;

import q.s;

public class ApiClient {

    /**
     * The nested holder class is initialised on the first getApi() call, so the API is built once,
     * lazily. ServerUrls.environment must be final by then.
     */
    public static class ApiHolder {
        public static DriverApi2 instance = apiOf(new ApiClient());

        public static DriverApi2 getInstance() {
            return instance;
        }
    }

    public static DriverApi2 getApi() {
        return ApiHolder.getInstance();
    }

    public static DriverApi2 apiOf(ApiClient client) {
        return client.createApi();
    }

    public final DriverApi2 createApi() {
        // defaultUrl() is read only here. BaseUrlInterceptor, in contrast, reads ServerUrls on
        // every request.
        Log.e("test", "=====BaseConfig.BASE_URL=====" + ServerUrls.defaultUrl());
        
        b_2 interceptor = new b_2(message -> Log.e("ECar：", message));
        // Only request and response lines, so tokens and cookies stay out of the log
        interceptor.e(b_2.a_2.BASIC);
        // These 30-second timeouts apply to every request except AuthInterceptor's listed paths,
        // which get 60 seconds.
        d0 okHttpClient = new d0()
                .D()
                .a(new BaseUrlInterceptor())
                .a(new AuthInterceptor())
                .a(interceptor)
                .c(30, TimeUnit.SECONDS)
                .g(30, TimeUnit.SECONDS)
                .e(30, TimeUnit.SECONDS)
                .b();

        return new s.b_2()
                .c(ServerUrls.defaultUrl())
                .b(q.y.a.a_2.f())
                .a(q.x.a.h_2.d())
                .g(okHttpClient)
                .e()
                .b(DriverApi2.class);
    }
}
