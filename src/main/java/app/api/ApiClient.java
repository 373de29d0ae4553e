/*
 * Builds the single Retrofit-backed DriverApi2 that other code reaches through getApi. Each
 * request passes the interceptors in the order they are added: the base-URL rewrite, then the auth
 * header, then logging, so the log shows the final URL.
 */
package app.api;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The instance is created when this nested class is first initialised, which the JVM does once
     * on first access, so every getApi call shares one client.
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

    /**
     * Builds a new OkHttp client and Retrofit proxy on each call; the 30-second timeouts set here
     * are raised per request by AuthInterceptor for certain paths.
     */
    public final DriverApi2 createApi() {
        Log.e("test", "=====BaseConfig.BASE_URL=====" + ServerUrls.defaultUrl());
        
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Log.e("ECar：", message));
        // Only request and response lines, so tokens and cookies stay out of the log
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .addInterceptor(new BaseUrlInterceptor())
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(interceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                .baseUrl(ServerUrls.defaultUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(DriverApi2.class);
    }
}
