package com.dratenia.hljhttplibrary;

import android.content.Context;
import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljhttplibrary.entities.HljHttpHeader;
import com.dratenia.hljhttplibrary.interceptor.TrackerInterceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP facade: the hosts of the app's servers and the one Retrofit/OkHttp pair every API
 * goes through. Services name paths relative to HOST; a path whose first segment is "hms",
 * "hps" or a key of the dynamic host map is sent to that segment's host instead.
 */
public class HljHttp {

    private static String HOST = "https://www.app.example/";
    private static String JAVA_HOST = "https://api.app.example/";
    private static String HPS_HOST = "https://phpapi.app.example/";
    private static String SWOOLE_HOST = "https://swoole.app.example/";
    private static String mockUserName;

    private static final Map<String, String> dynamicHostMap = new HashMap<>();
    private static final Map<String, String> hostAliasMap = new HashMap<>();

    private static Context context;
    private static OkHttpClient okHttpClient;
    private static Retrofit retrofit;

    /**
     * Keeps the application context, which the request headers (signed-in user) are read from.
     */
    public static void init(Context context) {
        HljHttp.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getHOST() {
        return HOST;
    }

    public static synchronized void setHOST(String host) {
        HOST = host;
        retrofit = null;
    }

    public static String getJavaHost() {
        return JAVA_HOST;
    }

    public static void setJavaHost(String host) {
        JAVA_HOST = host;
    }

    public static String getHpsHost() {
        return HPS_HOST;
    }

    public static void setHpsHost(String host) {
        HPS_HOST = host;
    }

    public static String getSwooleHost() {
        return SWOOLE_HOST;
    }

    public static void setSwooleHost(String host) {
        SWOOLE_HOST = host;
    }

    public static String getMockUserName() {
        return mockUserName;
    }

    public static void setMockUserName(String mockUserName) {
        HljHttp.mockUserName = mockUserName;
    }

    /**
     * Requests whose path starts with "/key/" go to the given host.
     */
    public static void addDynamicHostMap(String key, String host) {
        synchronized (dynamicHostMap) {
            dynamicHostMap.put(key, host);
        }
    }

    /**
     * Requests that services send to the fixed server "host:port" (a debug server the code
     * names by its address) go to the given host instead, e.g. one on this machine.
     */
    public static void setHostAlias(String hostAndPort, String host) {
        synchronized (hostAliasMap) {
            hostAliasMap.put(hostAndPort, host);
        }
    }

    /**
     * The url is a format pattern on the main host.
     */
    public static String getAbsUrl(String url, Object... args) {
        return HOST + String.format(url, args);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new HostInterceptor())
                    .addInterceptor(new TrackerInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(HOST)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGsonInstance()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * The host that serves a path, by its first segment; null keeps the request's own host.
     */
    static String getPathHost(String firstSegment) {
        if ("hms".equals(firstSegment)) {
            return JAVA_HOST;
        }
        if ("hps".equals(firstSegment)) {
            return HPS_HOST;
        }
        synchronized (dynamicHostMap) {
            return dynamicHostMap.get(firstSegment);
        }
    }

    /**
     * Points requests on the main host at the host of their path and adds the app's headers.
     */
    private static class HostInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            String alias;
            synchronized (hostAliasMap) {
                alias = hostAliasMap.get(url.host() + ":" + url.port());
            }
            HttpUrl aliasUrl = TextUtils.isEmpty(alias) ? null : HttpUrl.parse(alias);
            if (aliasUrl != null) {
                url = url.newBuilder()
                        .scheme(aliasUrl.scheme())
                        .host(aliasUrl.host())
                        .port(aliasUrl.port())
                        .build();
            }
            HttpUrl main = HttpUrl.parse(HOST);
            if (main != null && main.host()
                    .equals(url.host()) && main.port() == url.port()) {
                String host = getPathHost(url.pathSegments()
                        .get(0));
                HttpUrl target = TextUtils.isEmpty(host) ? null : HttpUrl.parse(host);
                if (target != null) {
                    url = url.newBuilder()
                            .scheme(target.scheme())
                            .host(target.host())
                            .port(target.port())
                            .build();
                }
            }
            Request.Builder builder = request.newBuilder()
                    .url(url);
            if (context != null) {
                for (Map.Entry<String, String> entry : new HljHttpHeader(context).getHeaderMap()
                        .entrySet()) {
                    if (request.header(entry.getKey()) == null) {
                        builder.header(entry.getKey(), entry.getValue());
                    }
                }
            }
            return chain.proceed(builder.build());
        }
    }
}
