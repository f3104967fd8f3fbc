package com.taltetro.course;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.taltetro.course.http.RetrofitManager;
import com.taltetro.course.other.constant.AndroidManager;
import com.taltetro.course.other.constant.Constant;
import com.taltetro.course.other.okhttp.interceptor.LoggingIntcepetor;
import com.taltetro.course.other.util.PreferenceUtil;
import com.hjq.toast.ToastUtils;

import org.xutils.x;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application: sets up the HTTP stack and answers the login state from the preferences.
 */
public class AppApplication extends Application {

    /**
     * System property that points the app at another server (e.g. the course server's stand-in);
     * without it the production prefix stays.
     */
    public static final String BASE_PREFIX_PROPERTY = "course.basePrefix";

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Api.BASE_URL is read once, when Api is first loaded, so the prefix is applied first.
        String prefix = System.getProperty(BASE_PREFIX_PROPERTY);
        if (!TextUtils.isEmpty(prefix)) {
            AndroidManager.setBasePrefix(prefix);
        }
        RetrofitManager.init(new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new LoggingIntcepetor()));
        x.Ext.init(this);
        ToastUtils.init(this);
    }

    public String getToken() {
        return PreferenceUtil.getString(this, Constant.token, "");
    }

    public String getSonToken() {
        return PreferenceUtil.getString(this, Constant.son_token, "");
    }

    public int getUser_Id() {
        return PreferenceUtil.getInt(this, Constant.user_id, 0);
    }

    public boolean isLogin() {
        return PreferenceUtil.getBoolean(this, Constant.isLoggedIn, false);
    }

    public boolean getEdu() {
        return PreferenceUtil.getBoolean(this, Constant.edu, false);
    }

    public void setEdu(boolean edu) {
        PreferenceUtil.putBoolean(this, Constant.edu, edu);
    }

    public boolean isPad() {
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
