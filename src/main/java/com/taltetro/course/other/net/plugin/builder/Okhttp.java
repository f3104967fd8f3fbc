/*
 * Holds the network settings, makes annotation-driven service objects through
 * OkhttpAnnotationBind, and can open one WebSocket. Settings must be set before initSocket runs,
 * because it reads them once. Text frames arrive on OkHttp's callback thread and are passed to the
 * Handler, which calls the listeners. Each received frame also schedules one heartbeat. mSocket
 * and isInitComplete are written in onOpen and read by the send methods, so they are volatile, and
 * sending does nothing until the connection has opened.
 */
package com.taltetro.course.other.net.plugin.builder;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.taltetro.course.domain.request.HeartBeatRequest;
import com.taltetro.course.other.net.plugin.inter.OnSocketReceiverListener;
import com.taltetro.course.other.net.plugin.reflect.OkhttpAnnotationBind;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class Okhttp {

    private final static String TAG = "FinalSocket";

    private String baseUrl = "";
    private String socketUrl = "";

    /**
     * Values are in seconds when initSocket uses them, so 3 gives a 3 s limit; zero or below stops
     * the socket from being opened.
     */
    private int socketReadTimeout = 3;
    private int socketWriteTimeout = 3;
    private int socketConnectTimeout = 3;
    /**
     * Seconds before a scheduled heartbeat is sent; 5 becomes a 5000 ms delay.
     */
    private int socketHeartBeatIntervalTimeout = 5;

    private boolean isSupportSocket = false;
    private volatile boolean isInitComplete = false;

    private volatile WebSocket mSocket;
    private HeartBeatRequest heartBeatRequest;

    private List<OnSocketReceiverListener> listeners = new ArrayList<>();

    // Delivers received socket messages to the registered listeners
    private Handler handler = new Handler(){
        // The no-argument Handler binds to the Looper of the thread that constructs Okhttp, so
        // listeners run on that thread, and construction needs a thread that has a Looper.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 5418 is the tag that onMessage puts on socket frames; any message without it is
            // ignored.
            if (msg.what == 5418) {
                for (int i = 0; i < listeners.size(); i ++) {
                    OnSocketReceiverListener listener = listeners.get(i);
                    if (listener == null) {
                        listeners.remove(listener);
                    } else {
                        listener.onReceived((String) msg.obj);
                    }
                }
            }
        }
    };

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isSupportSocket() {
        return isSupportSocket;
    }

    public void setSupportSocket(boolean supportSocket) {
        isSupportSocket = supportSocket;
    }

    public String getSocketUrl() {
        return socketUrl;
    }

    public void setSocketUrl(String socketUrl) {
        this.socketUrl = socketUrl;
    }

    public void setSocketReadTimeout(int socketReadTimeout) {
        this.socketReadTimeout = socketReadTimeout;
    }

    public void setSocketWriteTimeout(int socketWriteTimeout) {
        this.socketWriteTimeout = socketWriteTimeout;
    }

    public void setSocketConnectTimeout(int socketConnectTimeout) {
        this.socketConnectTimeout = socketConnectTimeout;
    }

    public void setSocketHeartBeatIntervalTimeout(int socketHeartBeatIntervalTimeout) {
        this.socketHeartBeatIntervalTimeout = socketHeartBeatIntervalTimeout;
    }

    public void setHeartBeatData(HeartBeatRequest heartBeatRequest) {
        this.heartBeatRequest = heartBeatRequest;
    }

    /**
     * Binds the service to the stored baseUrl, so setBaseUrl must run first.
     */
    public <T> T create(final Class<T> service) {
        return OkhttpAnnotationBind.create(service, baseUrl);
    }

    /**
     * Uses the given URL for this one call and leaves the stored baseUrl unchanged.
     */
    public <T> T create(final Class<T> service, String baseUrl) {
        return OkhttpAnnotationBind.create(service, baseUrl);
    }

    /**
     * If any check below fails, the method returns without a connection. isInitComplete then stays
     * false, and sendSocketData does nothing.
     */
    protected void initSocket() {
        if (!isSupportSocket) {
            return;
        }
        if (socketUrl == null || socketUrl.equals("")) {
            return;
        }
        if (socketReadTimeout <= 0) {
            return;
        }
        if (socketWriteTimeout <= 0) {
            return;
        }
        if (socketConnectTimeout <= 0) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(socketReadTimeout, TimeUnit.SECONDS)
                .writeTimeout(socketWriteTimeout, TimeUnit.SECONDS)
                .connectTimeout(socketConnectTimeout, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(socketUrl)
                .build();
        // The connection is made asynchronously, and the socket is kept from onOpen rather than
        // from this return value.
        client.newWebSocket(request, new EchoWebSocketListener());
    }

    private class EchoWebSocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            // mSocket is assigned before the volatile flag, so a thread that sees isInitComplete
            // true also sees the socket.
            mSocket = webSocket;
            isInitComplete = true;
            Log.i(TAG, "onOpen: ");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            Log.i(TAG, "onMessage: " + text);

            // This runs on OkHttp's thread, so the text is passed to the Handler and listeners
            // receive it on the Handler's thread.
            Message msg = new Message();
            msg.obj = text;
            msg.what = 5418;
            handler.sendMessage(msg);

            // A heartbeat goes out only after a frame is received; with no incoming frames, none
            // is scheduled.
            sendSocketHeartBeatData();
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            // This only logs, and the stored socket and flag are left as they are.
            super.onClosed(webSocket, code, reason);
            Log.i(TAG, "onClosed: ");
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            Log.i(TAG, "onClosing: ");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            Log.i(TAG, "onFailure: ");
        }
    }

    public void sendSocketData(Object object) {
        if (!isSupportSocket) {
            return;
        }
        if (!isInitComplete) {
            return;
        }
        if (mSocket == null) {
            return;
        }
        if (object == null) {
            return;
        }
        try {
            // Any object is serialized to JSON with Gson and sent as one text frame. Serialization
            // or send exceptions are logged, not thrown.
            String json = new Gson().toJson(object);
            mSocket.send(json);
            Log.i(TAG, "onSend: " + json);
        } catch (Exception e) {
            Log.i(TAG, "onSend: " + e.getMessage());
        }
    }

    // Sends one heartbeat after the interval; triggered again by each received message
    private void sendSocketHeartBeatData() {
        if (!isSupportSocket) {
            return;
        }
        if (!isInitComplete) {
            return;
        }
        if (mSocket == null) {
            return;
        }
        if (heartBeatRequest == null) {
            return;
        }
        if (socketHeartBeatIntervalTimeout <= 0) {
            return;
        }
        try {
            // The heartbeat is serialized now, so replacing heartBeatRequest later does not change
            // a beat that is already scheduled.
            final String beat = new Gson().toJson(heartBeatRequest);
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Each call makes its own Timer, and cancelling it after the single run ends
                    // that timer's thread.
                    timer.cancel();
                    mSocket.send(beat);
                    Log.i(TAG, "onSendHeartBeat: " + beat);
                }
            }, socketHeartBeatIntervalTimeout * 1000);
        } catch (Exception e) {
            Log.i(TAG, "onSendHeartBeat: " + e.getMessage());
        }
    }

    public void setOnSocketReceiverListener(OnSocketReceiverListener outerListener) {
        // Registration is ignored while socket support is off, so setSupportSocket(true) must come
        // first. Nulls and already-registered listeners, checked with equals, are skipped.
        if (!isSupportSocket) {
            return;
        }
        if (outerListener == null) {
            return;
        }
        if (listeners.contains(outerListener)) {
            return;
        }
        listeners.add(outerListener);
    }
}
