/*
 * Stand-in for zhy's okhttputils (com.zhy:okhttputils) as modified by the app: a small request
 * builder over okhttp3 with the fork's additions, the shared cookie map (cookMap), the
 * User-Agent every request carries (userAgent), and the status-code hooks of Callback.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    public static final long DEFAULT_MILLISECONDS = 10_000L;

    /** Cookies the server set (name to value), sent back with every request; web views copy them. */
    public static Map<String, String> cookMap = new ConcurrentHashMap<>();

    /** User-Agent sent with every request. */
    public static String userAgent = buildUserAgent();

    private static volatile OkHttpUtils instance;

    private final OkHttpClient okHttpClient;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public OkHttpUtils(OkHttpClient client) {
        okHttpClient = client != null ? client : new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .cookieJar(new MapCookieJar())
                .addInterceptor(new HostHeaderInterceptor())
                .build();
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(null);
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /**
     * Sends the request and answers the callback on the main thread: onBefore, then the parsed
     * body through callback.checkResponseCode (which decides between onResponse and onError by
     * the status code), or callback.checkErrorResponseCode on a transport or parse failure, then
     * onAfter. A null callback sends the request and ignores the answer.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final RequestCall requestCall, Callback callback) {
        final Callback finalCallback = callback != null ? callback : Callback.CALLBACK_DEFAULT;
        final int id = requestCall.getOkHttpRequest().getId();
        final Request request = requestCall.getRequest();
        delivery.post(() -> finalCallback.onBefore(request, id));
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(call, e, finalCallback, id);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final int code = response.code();
                Object parsed = null;
                try {
                    if (call.isCanceled()) {
                        sendFail(call, new IOException("Canceled!"), finalCallback, id);
                        return;
                    }
                    if (response.isSuccessful()) {
                        parsed = finalCallback.parseNetworkResponse(response, id);
                    }
                } catch (Exception e) {
                    sendFail(call, e, finalCallback, id);
                    closeUnlessHandedOn(response, parsed);
                    return;
                }
                closeUnlessHandedOn(response, parsed);
                final Object result = parsed;
                delivery.post(() -> {
                    finalCallback.checkResponseCode(result, finalCallback, id, code, call);
                    finalCallback.onAfter(id);
                });
            }
        });
    }

    private static void closeUnlessHandedOn(Response response, Object parsed) {
        // A callback that parses to the Response itself reads the body later.
        if (parsed != response && response.body() != null) {
            response.body().close();
        }
    }

    @SuppressWarnings("rawtypes")
    private void sendFail(final Call call, final Exception e, final Callback callback, final int id) {
        delivery.post(() -> {
            callback.checkErrorResponseCode(call, e, callback, callback, id);
            callback.onAfter(id);
        });
    }

    private static String buildUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null || agent.isEmpty() ? "okhttp/3.12" : agent;
    }

    /** Keeps the server's cookies in cookMap and sends them back on every request. */
    private static class MapCookieJar implements CookieJar {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            for (Cookie cookie : cookies) {
                cookMap.put(cookie.name(), cookie.value());
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            for (Map.Entry<String, String> e : cookMap.entrySet()) {
                cookies.add(new Cookie.Builder().name(e.getKey()).value(e.getValue())
                        .hostOnlyDomain(url.host()).path("/").build());
            }
            return cookies;
        }
    }

    /**
     * Adds the User-Agent, and sends a request that names its server in a "Host" header
     * ("host[:port]", as the management calls do) to that server.
     */
    private static class HostHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            if (request.header("User-Agent") == null && userAgent != null) {
                builder.header("User-Agent", userAgent);
            }
            String host = request.header("Host");
            if (host != null) {
                String hostPort = host.replaceFirst("^[a-zA-Z]+://", "");
                int slash = hostPort.indexOf('/');
                if (slash >= 0) {
                    hostPort = hostPort.substring(0, slash);
                }
                HttpUrl target = HttpUrl.parse(request.url().scheme() + "://" + hostPort);
                if (target != null) {
                    HttpUrl.Builder url = request.url().newBuilder().host(target.host());
                    // Without a port in the header the request's own port is kept.
                    if (hostPort.matches(".*:\\d+$")) {
                        url.port(target.port());
                    }
                    builder.url(url.build());
                    builder.header("Host", hostPort);
                }
            }
            return chain.proceed(builder.build());
        }
    }
}
