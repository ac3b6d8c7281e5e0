/*
 * Builds one shared Retrofit ApiService on the first getInstance call. Every request passes
 * through an OkHttp interceptor that rewrites its URL with toApiHost, so the qileji.api.url
 * property is read per request and a change takes effect on the next call.
 */
package com.eldedor.qileji.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 实例：Gson 解析，回调在主线程执行。
 * 系统属性 qileji.api.url 设为一个基础地址时，每个请求的协议、主机和端口换成它的（ApiService 的地址是绝对地址）；
 * 未设置时使用代码中的地址。
 */
public class RetrofitFactory {

    public static final String API_URL_PROPERTY = "qileji.api.url";
    /**
     * Retrofit requires a base URL ending in '/'; because ApiService uses absolute addresses, this
     * value only decides the host when the property is unset.
     */
    private static final String BASE_URL = "https://lottery-api.example/lottery/";

    private static RetrofitFactory instance;
    private final ApiService apiService;

    private RetrofitFactory() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Replaces only the URL, keeping method, headers and body, then lets the
                        // call continue with the rewritten request.
                        return chain.proceed(request.newBuilder().url(toApiHost(request.url().toString())).build());
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Each callback gets a new Handler on the main looper, so results reach
                        // the UI thread in the order they were posted.
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * 系统属性 qileji.api.url 设置时，把 url 的协议、主机和端口换成它的（请求与网页共用）；
     * 未设置或 url 不是 http(s) 地址时原样返回。
     */
    public static String toApiHost(String url) {
        // With the property unset, parsing fails and gives null, so the url comes back unchanged.
        HttpUrl base = HttpUrl.parse(System.getProperty(API_URL_PROPERTY, ""));
        HttpUrl own = url == null ? null : HttpUrl.parse(url);
        if (base == null || own == null) {
            return url;
        }
        return own.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    /**
     * Synchronized so two threads arriving first cannot build two clients.
     */
    public static synchronized RetrofitFactory getInstance() {
        if (instance == null) {
            instance = new RetrofitFactory();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
