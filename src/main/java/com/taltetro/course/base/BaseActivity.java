/*
 * Base activity that fixes the order of setup. initBeforeCreate runs before super.onCreate. Then
 * come the progress dialog, the immersive bar (unless disabled), the layout from getLayoutId and
 * ButterKnife binding, followed by init, initView, initData, logic, and padRun on tablets.
 * onNewIntent stores the new intent, which getIntent then returns, and runs initView, initData,
 * logic and padRun again. The class also offers JSON helpers on one Gson, a four-thread pool whose
 * async parse results arrive on the UI thread, ViewModel lookup, keyboard hiding, a login screen
 * launcher and double-back exit.
 */
package com.taltetro.course.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltetro.course.AppApplication;
import com.taltetro.course.R;
import com.taltetro.course.activity.LoginActivity;
import com.taltetro.course.other.plugin.dataupdate.reflect.DataUpdatePlugin;
import com.taltetro.course.other.util.ActivityManager;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.view.MyProgressDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 进度框
     */
    public MyProgressDialog pd;
    public AppApplication mApp;
    /**
     * All JSON helpers here share the singleton Gson from GsonFactory.
     */
    Gson gson = GsonFactory.getSingletonGson();

    public <T> T fromJson(String toDeal, Class<T> clz) {
        return gson.fromJson(toDeal, clz);
    }

    public String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * 可以在initBeforeCreate中调此方法，来设定不设置沉浸式状态栏
     */
    private boolean dontSetImmersiveBar = false;

    public void setDontSetImmersiveBar(boolean dontSetImmersiveBar) {
        this.dontSetImmersiveBar = dontSetImmersiveBar;
    }

    /**
     * 设置窗口透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // bgAlpha is written into the window's attributes, and those attributes are applied again
        // to the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    public interface AsyncResult<T> {
        void onResult(T data);
    }

    /**
     * Each activity has its own pool, which onDestroy shuts down; after that, submit drops work
     * silently.
     */
    ExecutorService executorService = Executors.newFixedThreadPool(4);

    public void submit(Runnable r){
        // Returning after shutdown avoids the rejection the executor would otherwise raise.
        if (executorService.isShutdown()) return;
        executorService.submit(r);
    }

    /**
     * Parsing runs on a pool thread and the callback runs on the UI thread. If parsing throws, the
     * exception stays in the discarded Future and asyncResult is never called.
     */
    public <T> void fromJsonAsync(String toDeal, Class<T> clz,AsyncResult<T> asyncResult){
        submit(()->{
            T ret = gson.fromJson(toDeal, clz);
            runOnUiThread(()->{
                asyncResult.onResult(ret);
            });
        });
    }

    public ViewModelProvider getViewModelProvider() {
        // A new provider is built on each call, but it uses this activity's ViewModelStore, so
        // asking for the same class returns the same instance.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
    }

    public ViewModelProvider getAndroidViewModelProvider() {
        // AndroidViewModelFactory passes the application to the ViewModel's constructor.
        return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()));
    }

    public <VM extends ViewModel> VM getViewModel(Class<VM> cls) {
        return getViewModelProvider().get(cls);
    }

    public <VM extends AndroidViewModel> VM getAndroidViewModel(Class<VM> cls) {
        return getAndroidViewModelProvider().get(cls);
    }

    protected abstract int getLayoutId();

    public void bindOnClickListener(View.OnClickListener onClickListener, View... views) {
        // A null listener leaves the views unchanged, while every view passed in must be non-null.
        if (onClickListener == null)
            return;
        for (View v : views) {
            v.setOnClickListener(onClickListener);
        }
    }

    protected abstract void initBeforeCreate();

    protected abstract void init(Bundle savedInstance);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void logic();

    public boolean isLogin() {
        // Reads the "isloggedin" preference and returns false when it was never stored.
        return PreferenceUtil.getBoolean(this, "isloggedin", false);
    }

    public boolean isPad(){
        // mApp is assigned in onCreate, so this works only after that point.
        return mApp.isPad();
    }

    public BaseActivity setDontLandscape(boolean dontLandscape){
        this.dontLandscape = dontLandscape;
        // Returns this so the call can be chained.
        return this;
    }

    private boolean dontLandscape = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is registered here and removed again in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        DataUpdatePlugin.getDefault().inject(this);

        // This runs before super.onCreate, so subclasses can set flags such as dontSetImmersiveBar
        // before they are read below.
        initBeforeCreate();

        super.onCreate(savedInstanceState);

        pd = MyProgressDialog.createDialog(this);
        pd.setMessage("加载中...");

        mApp = (AppApplication)getApplicationContext();
        if (!dontSetImmersiveBar) {
            ImmersionBar.with(this)
                    .statusBarColor(android.R.color.white) //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.blackColor) //导航栏颜色，不写默认黑色
                    .fitsSystemWindows(true)
                    .init();
        }
        // The layout must be set before ButterKnife.bind, which looks the views up in the content.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init(savedInstanceState);

        initView();

        initData();

        logic();

        if (mApp.isPad()) {
            padRun();
        }

    }

    /**
     * Holds the latest intent given to onNewIntent; while it is null, getIntent returns the launch
     * intent.
     */
    Intent onNewIntentPassed = null;

    @Override
    public Intent getIntent() {
        if (onNewIntentPassed != null) {
            return onNewIntentPassed;
        }
        return super.getIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The hooks run again here, so subclasses must cope with repeated calls to initView,
        // initData and logic.
        this.onNewIntentPassed = intent;
        initView();

        initData();

        logic();

        if (mApp.isPad()) {
            padRun();
        }
    }

    protected void padRun() {

    }

    protected boolean isStrangePhone() {
        // Returns true when the device code matches one of the listed names, ignoring case.
        // Because && binds tighter than ||, the last two entries need both the device and the
        // manufacturer to match.
        boolean flag = "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets tasks already submitted finish, so fromJsonAsync callbacks can still post
        // to the UI thread after this.
        ImmersionBar.with(this).destroy();
        ActivityManager.getInstance().removeActivity(this);
        DataUpdatePlugin.getDefault().unInject(this);
        executorService.shutdown();
    }

    /**
     * 隐藏键盘
     *
     * @param activity
     */
    protected void hideSoftKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, there is no window token to use and the keyboard is left as it
        // is.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void reLogin(Activity context) {
        if (context == null)
            return;
        // context only builds the Intent; LoginActivity is started from this activity.
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }

    private long exitTime;

    protected void backExit() {
        // A press within 2000 ms of the last one exits. For example, a press at 10000 ms sets
        // exitTime and shows the toast; a press at 11500 ms (1500 < 2000) goes back and kills the
        // process 200 ms later; a press at 12500 ms instead shows the toast again and resets the
        // timer.
        if ((System.currentTimeMillis() - exitTime) < 2000) {
            super.onBackPressed();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 200);
        } else {
            exitTime = System.currentTimeMillis();
            ToastUtils.show(getResources().getString(R.string.zayctcyy));
        }
    }
}
