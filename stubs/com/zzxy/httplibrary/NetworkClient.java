// Stand-in for com.zzxy.httplibrary.NetworkClient (not served): builds Retrofit services on OkHttp,
// with a Gson converter, on the base URL that the setting "backend.url" gives.
package com.zzxy.httplibrary;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {
    /** The setting that holds the backend's base URL: a system property, else the environment variable BACKEND_URL. */
    public static final String BASE_URL = "backend.url";

    private static NetworkClient instance;

    private final String baseUrl;
    private final Retrofit retrofit;

    private NetworkClient(String baseUrl) {
        this.baseUrl = baseUrl;
        Handler main = new Handler(Looper.getMainLooper());
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }

    /** The client for the current setting; a changed setting gives a new client. */
    public static synchronized NetworkClient getInstance() {
        String url = System.getProperty(BASE_URL, System.getenv("BACKEND_URL"));
        if (url == null) {
            url = "http://localhost:8080/";
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new NetworkClient(url);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
