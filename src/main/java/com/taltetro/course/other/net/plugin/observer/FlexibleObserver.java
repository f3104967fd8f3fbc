/*
 * Base RxJava observer that keeps its own upstream subscription so callers can dispose it, shows a
 * toast for HTTP failures, and checks each emitted response for an unauthorized code. onSubscribe
 * stores the upstream Disposable once and then calls onStart, and dispose and isDisposed both work
 * on that stored reference. onNext turns the response into text with toString and parses it into
 * BaseData with the shared Gson instance. On code 401 while the saved login flag is true, it
 * clears the saved login state and shows a re-login toast. Subclasses that override onNext or
 * onError replace this handling unless they call super.
 */
package com.taltetro.course.other.net.plugin.observer;

import android.app.Application;

import com.taltetro.course.base.BaseRequest;
import com.taltetro.course.other.net.plugin.data.BaseData;
import com.taltetro.course.other.net.status.Code;
import com.taltetro.course.other.util.PreferenceUtil;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.xutils.ex.HttpException;
import org.xutils.x;

/**
 * 观察者
 */
public abstract class FlexibleObserver<T> implements Observer<T>, Disposable {
    /**
     * Holds the upstream Disposable: empty at first, set at most once by onSubscribe, and swapped
     * to the DISPOSED marker by dispose.
     */
    private final AtomicReference<Disposable> disposableRef = new AtomicReference<>();
    private String               requestMethodName         = "";
    private Class<?>             requestMethodClass;
    private static boolean       isTokenFailure            = false;
    private BaseRequest          request;

    public FlexibleObserver() {
        this.getRequestMethodInfo();
    }

    public FlexibleObserver(BaseRequest request) {
        this.request = request;
        this.getRequestMethodInfo();
    }

    /**
     * 开始请求
     */
    protected void onStart() {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // setOnce accepts only the first Disposable; a second one is disposed and reported as a
        // double subscription, and one arriving after dispose is disposed silently, so onStart
        // runs at most once.
        if (EndConsumerHelper.setOnce(this.disposableRef, disposable, this.getClass())) {
            this.onStart();
        }

    }

    @Override
    public final boolean isDisposed() {
        // True only after dispose; an observer that never subscribed holds null and reports not
        // disposed.
        return this.disposableRef.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onError(Throwable e) {
        // Only HttpException produces a toast; every other error passes through here with no
        // effect.
        if (e instanceof HttpException) {
            ToastUtils.show("网络状况不是很给力哦！");
        }

    }

    @Override
    public void onNext(T response) {
        // The response must print as its JSON body, for example when T is String; Gson returns
        // null for empty input, which the next check skips.
        BaseData data = GsonFactory.getSingletonGson().fromJson(response.toString(), BaseData.class);
        if (data == null) {
            return;
        } else {
            int code = data.getCode();
            // Returns true only on the call that actually clears a logged-in session, so later 401
            // responses after logout show no further toast.
            boolean isLoginSucc = optUnauthorizedCode(code);
            if (isLoginSucc) {
                ToastUtils.show("登录失效，请重新登录");
            }
        }
    }

    @Override
    public final void dispose() {
        // Called before onSubscribe, this leaves the DISPOSED marker in place, so a later
        // subscription is disposed at once and onStart never runs.
        DisposableHelper.dispose(this.disposableRef);
    }

    /**
     * Example: code 401 with isloggedin true sets isloggedin and iscustomized to false, blanks the
     * token and returns true; 401 while logged out, or any other code, changes nothing and returns
     * false.
     */
    private boolean optUnauthorizedCode(int code) {
        Application app = x.app();
        boolean isLogin = PreferenceUtil.getBoolean(app, "isloggedin", false);
        if (code == 401 && isLogin) {
            PreferenceUtil.putBoolean(app, "isloggedin", false);
            PreferenceUtil.putString(app, "token", "");
            PreferenceUtil.putBoolean(app, "iscustomized", false);
            return true;
        }
        return false;
    }

    /**
     * response是否是Token过期
     */
    private boolean isTokenFailure(T response) {

        if (response != null) {
            if (response instanceof String) {
                try {
                    if (((String) response).contains("msg")) {
                        JSONObject obj = new JSONObject((String) response);
                        String message = obj.getString("msg");

                        if (message != null) {
                            if (message.toLowerCase().contains("token")) {
                                return true;
                            }
                        }

                    } else if (((String) response).contains("message")) {
                        JSONObject obj = new JSONObject((String) response);
                        String message = obj.getString("message");

                        if (message != null) {
                            if (message.toLowerCase().contains("token")) {
                                return true;
                            }
                        }

                    }
                    if (((String) response).contains("code\":" + Code.TOKEN_FAILURE) || ((String) response).contains("code\":\"" + Code.TOKEN_FAILURE + "\"")) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Field[] fields = response.getClass().getDeclaredFields();

                if (fields != null && fields.length > 0) {
                    for (Field f : fields) {
                        try {
                            f.setAccessible(true);
                            String property = f.getName();
                            if (property.contains("msg") || property.contains("message")) {
                                String newmessage = "" + f.get(response);
                                if (newmessage.toLowerCase().contains("token")) {
                                    return true;
                                }
                            } else if (property.contains("code")) {
                                if (("" + f.get(response)).equals("" + Code.TOKEN_FAILURE)) {
                                    return true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }


        }


        return false;
    }

    protected void onTokenFailured() {
    }

    /**
     * Reads the method name and class of the stack frame at index 5 of the current thread; if the
     * trace is shorter or the class cannot be loaded, the exception is swallowed and the fields
     * keep their defaults.
     */
    private void getRequestMethodInfo() {
        try {
            StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
            this.requestMethodName = stacks[5].getMethodName();
            this.requestMethodClass = Class.forName(stacks[5].getClassName());
        } catch (Exception e) {
        }

    }
}
