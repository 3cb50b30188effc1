// Stand-in for the okhttpfinal library: GET/POST through OkHttp, callbacks on the Android main thread.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS).build();
    private static final Gson GSON = new Gson();

    private HttpRequest() {
    }

    public static void get(String url, BaseHttpRequestCallback callback) {
        Request.Builder b = new Request.Builder();
        execute(b, url, callback);
    }

    public static void post(String url, RequestParams params, BaseHttpRequestCallback callback) {
        if (params == null) params = new RequestParams();
        Request.Builder b = new Request.Builder().headers(params.headers()).post(params.body());
        execute(b, url, callback);
    }

    private static void execute(Request.Builder b, String url, final BaseHttpRequestCallback cb) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> { if (cb != null) cb.onStart(); });
        Request request;
        try {
            request = b.url(url).build();
        } catch (RuntimeException e) {
            fail(main, cb, BaseHttpRequestCallback.ERROR_IO, "bad url: " + url);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, cb, BaseHttpRequestCallback.ERROR_IO, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, final Response response) {
                final String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    fail(main, cb, BaseHttpRequestCallback.ERROR_IO, String.valueOf(e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                main.post(() -> deliver(cb, response, body));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliver(BaseHttpRequestCallback cb, Response response, String body) {
        if (cb == null) return;
        if (!response.isSuccessful()) {
            cb.onFailure(response.code(), "HTTP " + response.code() + " " + response.message());
            cb.onFinish();
            return;
        }
        cb.onResponse(response, body, response.headers());
        Object result;
        try {
            result = cb.type == null || cb.type == String.class ? body : GSON.fromJson(body, cb.type);
        } catch (RuntimeException e) {
            result = null;
        }
        if (result == null) {
            cb.onFailure(BaseHttpRequestCallback.ERROR_RESPONSE_JSON_EXCEPTION, "数据解析失败");
        } else {
            cb.onSuccess(result);
        }
        cb.onFinish();
    }

    private static void fail(Handler main, final BaseHttpRequestCallback cb, final int code, final String msg) {
        main.post(() -> {
            if (cb == null) return;
            cb.onFailure(code, msg);
            cb.onFinish();
        });
    }
}
