// Stand-in for OkHttpFinal's HttpRequest (cn.finalteam.okhttpfinal): sends the request through OkHttp
// and reports to the callback on the main thread; a failed call reports the HTTP code, or 1003 when
// no response came.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {

    private static final int ERROR_RESPONSE_UNKNOWN = 1003;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void get(String url, BaseHttpRequestCallback<String> callback) {
        send(new Request.Builder().url(url).get().build(), callback);
    }

    public static void post(String url, BaseHttpRequestCallback<String> callback) {
        send(new Request.Builder().url(url).post(RequestBody.create(new byte[0], null)).build(), callback);
    }

    public static void patch(String url, BaseHttpRequestCallback<String> callback) {
        send(new Request.Builder().url(url).patch(RequestBody.create(new byte[0], null)).build(), callback);
    }

    public static void put(String url, BaseHttpRequestCallback<String> callback) {
        send(new Request.Builder().url(url).put(RequestBody.create(new byte[0], null)).build(), callback);
    }

    private static void send(Request request, BaseHttpRequestCallback<String> callback) {
        callback.onStart();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HANDLER.post(() -> {
                    callback.onFailure(ERROR_RESPONSE_UNKNOWN, e.getMessage());
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String body = response.body().string();
                response.close();
                HANDLER.post(() -> {
                    if (code >= 200 && code < 300) {
                        callback.onSuccess(body);
                    } else {
                        callback.onFailure(code, body);
                    }
                    callback.onFinish();
                });
            }
        });
    }
}
