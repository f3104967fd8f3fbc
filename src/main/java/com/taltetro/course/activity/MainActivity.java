/*
 * Runs the app's bottom-tab shell, where tapping one of four tab rows swaps the matching fragment
 * into fl_container. Each switch recolors every tab icon and label and resets the status bar.
 * initData attaches HomeModel and MineModel to this activity as their DataParserInterface listener
 * and starts their requests. Their replies come back through onParserResult, keyed by endpoint
 * path, and are mostly saved with PreferenceUtil. logic builds the fragments, shows the home tab,
 * starts an app update check and may ask for storage permissions once. onResume reports the device
 * model whenever a token is held.
 */
package com.taltetro.course.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.fragment.main.CourseFragment;
import com.taltetro.course.fragment.main.HomeFragment;
import com.taltetro.course.fragment.main.MyFragment;
import com.taltetro.course.fragment.main.NewCourseFragment;
import com.taltetro.course.model.MINEUSERINFO;
import com.taltetro.course.model.ShareData;
import com.taltetro.course.network.HomeModel;
import com.taltetro.course.network.MineModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DeviceUtil;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.other.widget.PermissionsPromptDialog;
import com.taltetro.course.view.AppUpDataItem;
import com.taltetro.course.view.HomeShareDialog;
import com.taltetro.course.view.VersionCheckingUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, DataParserInterface {

    /**
     * The four tab fragments are rebuilt in initFragment, each with an int "tag" argument from 1
     * to 4 in tab order.
     */
    private HomeFragment homeFragment;//首页
    private CourseFragment courseFragment;//课程
    private NewCourseFragment newCourseFragment;//新课程
    private MyFragment myFragment;//我的
    /**
     * Begins as a bare Fragment that showFragment never adds, so the first call still sees it
     * differ from homeFragment. After that it always points at the tab fragment that was last
     * shown.
     */
    private Fragment currentFragment = new Fragment();//当前选中的Fragment
    /**
     * Assigned in initFragment; showFragment uses it, so initFragment has to run before the first
     * tab is shown.
     */
    private FragmentManager manager;

    /**
     * The container id also marks which restored fragments initFragment removes.
     */
    @BindView(R.id.fl_container)
    FrameLayout frameLayout;//Fragment容器

    /**
     * Each tab is a clickable LinearLayout holding an icon and a label; onClick and the show
     * methods restyle all four icon and label pairs together.
     */
    @BindView(R.id.ll_shouye)
    LinearLayout ll_shouye;//首页ll
    @BindView(R.id.iv_shouye)
    ImageView iv_shouye;//首页icon
    @BindView(R.id.tv_shouye)
    TextView tv_shouye;//首页文字

    @BindView(R.id.ll_kecheng)
    LinearLayout ll_kecheng;
    @BindView(R.id.iv_kecheng)
    ImageView iv_kecheng;
    @BindView(R.id.tv_kecheng)
    TextView tv_kecheng;

    @BindView(R.id.ll_lianxi)
    LinearLayout ll_lianxi;
    @BindView(R.id.iv_lianxi)
    ImageView iv_lianxi;
    @BindView(R.id.tv_lianxi)
    TextView tv_lianxi;


    @BindView(R.id.ll_wode)
    LinearLayout ll_wode;
    @BindView(R.id.iv_wode)
    ImageView iv_wode;
    @BindView(R.id.tv_wode)
    TextView tv_wode;


    /**
     * Both models report back asynchronously through onParserResult; homeModel is read there again
     * for its diyUrlModel.
     */
    private HomeModel homeModel;
    private MineModel mineModel;

    @Override
    protected void initBeforeCreate() {


    }

    @Override
    protected void initView() {
        ll_shouye.setOnClickListener(this);
        ll_kecheng.setOnClickListener(this);
        ll_lianxi.setOnClickListener(this);
        ll_wode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        homeModel = new HomeModel(this);
        mineModel = new MineModel(this);
        // Listeners are attached before the requests below start, so no reply can arrive without a
        // receiver.
        homeModel.addResponseListener(this);
        mineModel.addResponseListener(this);
        homeModel.getAllUrl();
        homeModel.getShareIndex();
        // Only logged-in users fetch user info; that reply is what sets the push alias in
        // onParserResult.
        if (isLogin())//已登录，更新用户信息设置推送别名
            mineModel.getUserInfo();

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void logic() {
        // initFragment must come first, because showFragment needs manager and a non-null
        // homeFragment.
        initFragment();
        setStatusBar(true);
        showFragment(homeFragment);
        // Starts the asynchronous version check; registerPermissions may then open a prompt dialog
        // on top of the home tab.
        updata();
        registerPermissions();
    }

    @Override
    public void onBackPressed() {
        backExit();
    }

    /**
     * After process recreation the FragmentManager restores fragments that were in fl_container.
     * Removing them keeps old instances from staying stacked under the fresh ones created below.
     */
    private void initFragment() {
        manager = getSupportFragmentManager();
        FragmentTransaction restoredTransaction = manager.beginTransaction();
        for (Fragment restored : manager.getFragments()) {
            if (restored != null && restored.getId() == R.id.fl_container) {
                restoredTransaction.remove(restored);
            }
        }
        // The removal is queued before any add from showFragment, and transactions run in commit
        // order, so stale fragments are gone before homeFragment is added.
        restoredTransaction.commit();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("tag", 1);
        homeFragment = new HomeFragment();
        homeFragment.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("tag", 2);
        courseFragment = new CourseFragment();
        courseFragment.setArguments(bundle2);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("tag", 3);
        newCourseFragment = new NewCourseFragment();
        newCourseFragment.setArguments(bundle3);
        Bundle bundle4 = new Bundle();
        bundle4.putInt("tag", 4);
        myFragment = new MyFragment();
        myFragment.setArguments(bundle4);

    }

    /**
     * Does nothing when f is already current. Otherwise it hides the current fragment and adds f
     * on its first display, or only shows it again later, so tab fragments are never recreated.
     * Example: home, then course, then home adds course while hiding home, then shows home and
     * hides course.
     */
    private void showFragment(Fragment f) {
        if (currentFragment != f) {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.hide(currentFragment);
            // currentFragment is updated before the asynchronous commit, so a quick second tap
            // compares against the new tab.
            currentFragment = f;
            if (!f.isAdded()) {
                fragmentTransaction.add(R.id.fl_container, f).show(f).commit();
            } else {
                fragmentTransaction.show(f).commit();
            }
        }
    }

    @SuppressLint("InlinedApi")
    private void registerPermissions() {
        // The flag is written in both the granted and denied callbacks, so the prompt reappears on
        // later launches only until the user confirms the dialog and a permission result comes
        // back.
        if(PreferenceUtil.getBoolean(this, "isagreepermissons", false)!=false){
            return;
        }
        PermissionsPromptDialog permissionsPromptDialog = new PermissionsPromptDialog(this, new PermissionsPromptDialog.OnSureClickListener() {
            @Override
            public void onSureClick() {
                // Acp asks for the three permissions and reports the outcome through the listener
                // below.
                Acp.getInstance(MainActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(
                                        Manifest.permission.INTERNET,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build()
                        , new AcpListener() {
                            @Override
                            public void onGranted() {
                                PreferenceUtil.putBoolean(MainActivity.this, "isagreepermissons", true);
                                // Only a full grant configures StatService's authorized state and
                                // automatic tracing; a denial records the flag alone.
                                StatService.setAuthorizedState(MainActivity.this, false);
                                StatService.autoTrace(MainActivity.this, true, false);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {

                                PreferenceUtil.putBoolean(MainActivity.this, "isagreepermissons", true);
                            }
                        });
            }
        });
        permissionsPromptDialog.show();
    }


    /**
     * Each branch gives the chosen tab its _pre drawable and greenBtnColor label, resets the other
     * three to the plain drawable and hintColor, then shows that tab's fragment. Only the ll_wode
     * branch uses the green status bar.
     */
    @Override
    public void onClick(View v) {
        if (v == ll_shouye) {
            setStatusBar(true);
            iv_shouye.setBackgroundResource(R.drawable.tab_shouye_pre);
            tv_shouye.setTextColor(getResources().getColor(R.color.greenBtnColor));
            iv_kecheng.setBackgroundResource(R.drawable.tab_kecheng);
            tv_kecheng.setTextColor(getResources().getColor(R.color.hintColor));
            iv_lianxi.setBackgroundResource(R.drawable.tab_lianxi);
            tv_lianxi.setTextColor(getResources().getColor(R.color.hintColor));
            iv_wode.setBackgroundResource(R.drawable.tab_wode);
            tv_wode.setTextColor(getResources().getColor(R.color.hintColor));
            showFragment(homeFragment);
        } else if (v == ll_kecheng) {
            setStatusBar(true);
            iv_shouye.setBackgroundResource(R.drawable.tab_shouye);
            tv_shouye.setTextColor(getResources().getColor(R.color.hintColor));
            iv_kecheng.setBackgroundResource(R.drawable.tab_kecheng_pre);
            tv_kecheng.setTextColor(getResources().getColor(R.color.greenBtnColor));
            iv_lianxi.setBackgroundResource(R.drawable.tab_lianxi);
            tv_lianxi.setTextColor(getResources().getColor(R.color.hintColor));
            iv_wode.setBackgroundResource(R.drawable.tab_wode);
            tv_wode.setTextColor(getResources().getColor(R.color.hintColor));
            showFragment(courseFragment);
        } else if (v == ll_lianxi) {
            setStatusBar(true);
            iv_shouye.setBackgroundResource(R.drawable.tab_shouye);
            tv_shouye.setTextColor(getResources().getColor(R.color.hintColor));
            iv_kecheng.setBackgroundResource(R.drawable.tab_kecheng);
            tv_kecheng.setTextColor(getResources().getColor(R.color.hintColor));
            iv_lianxi.setBackgroundResource(R.drawable.tab_lianxi_pre);
            tv_lianxi.setTextColor(getResources().getColor(R.color.greenBtnColor));
            iv_wode.setBackgroundResource(R.drawable.tab_wode);
            tv_wode.setTextColor(getResources().getColor(R.color.hintColor));
            showFragment(newCourseFragment);
        } else if (v == ll_wode) {
            setStatusBar(false);
            iv_shouye.setBackgroundResource(R.drawable.tab_shouye);
            tv_shouye.setTextColor(getResources().getColor(R.color.hintColor));
            iv_kecheng.setBackgroundResource(R.drawable.tab_kecheng);
            tv_kecheng.setTextColor(getResources().getColor(R.color.hintColor));
            iv_lianxi.setBackgroundResource(R.drawable.tab_lianxi);
            tv_lianxi.setTextColor(getResources().getColor(R.color.hintColor));
            iv_wode.setBackgroundResource(R.drawable.tab_wode_pre);
            tv_wode.setTextColor(getResources().getColor(R.color.greenBtnColor));
            showFragment(myFragment);
        }
    }

    /**
     * Reproduces the ll_lianxi branch of onClick, so code outside the click path can switch to
     * newCourseFragment with matching tab styling.
     */
    public void showTestFragment() {
        setStatusBar(true);
        iv_shouye.setBackgroundResource(R.drawable.tab_shouye);
        tv_shouye.setTextColor(getResources().getColor(R.color.hintColor));
        iv_kecheng.setBackgroundResource(R.drawable.tab_kecheng);
        tv_kecheng.setTextColor(getResources().getColor(R.color.hintColor));
        iv_lianxi.setBackgroundResource(R.drawable.tab_lianxi_pre);
        tv_lianxi.setTextColor(getResources().getColor(R.color.greenBtnColor));
        iv_wode.setBackgroundResource(R.drawable.tab_wode);
        tv_wode.setTextColor(getResources().getColor(R.color.hintColor));
        showFragment(newCourseFragment);
    }

    /**
     * Reproduces the ll_kecheng branch of onClick, selecting courseFragment and its tab styling.
     */
    public void showKeChengFragment() {
        setStatusBar(true);
        iv_shouye.setBackgroundResource(R.drawable.tab_shouye);
        tv_shouye.setTextColor(getResources().getColor(R.color.hintColor));
        iv_kecheng.setBackgroundResource(R.drawable.tab_kecheng_pre);
        tv_kecheng.setTextColor(getResources().getColor(R.color.greenBtnColor));
        iv_lianxi.setBackgroundResource(R.drawable.tab_lianxi);
        tv_lianxi.setTextColor(getResources().getColor(R.color.hintColor));
        iv_wode.setBackgroundResource(R.drawable.tab_wode);
        tv_wode.setTextColor(getResources().getColor(R.color.hintColor));
        showFragment(courseFragment);
    }


    /**
     * false gives a greenBtnColor bar with light text, and true gives a whiteColor bar with dark
     * text. Both keep a white navigation bar and fitsSystemWindows, so content stays below the
     * bar.
     */
    public void setStatusBar(boolean b) {
        if (b == false) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.greenBtnColor)
                    .statusBarDarkFont(false)
                    .navigationBarColor(android.R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    //状态栏颜色，不写默认透明色
                    .statusBarColor(R.color.whiteColor)
                    //是否可以修改状态栏字体颜色，导航栏图标是深色的，字体图标为黑色 false为白色
                    .statusBarDarkFont(true)
                    .navigationBarColor(android.R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        }


    }

    //首页
    public void setHomeStatusBar() {
        // Same settings as setStatusBar(true) except that the bar color is home_main.
        ImmersionBar.with(this)
                //状态栏颜色，不写默认透明色
                .statusBarColor(R.color.home_main)
                //是否可以修改状态栏字体颜色，导航栏图标是深色的，字体图标为黑色 false为白色
                .statusBarDarkFont(true)
                .navigationBarColor(android.R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first start and each return from another screen,
        // whenever the token is non-empty.
        if (!TextUtils.isEmpty(mApp.getToken())) {
            loginInfo();
        }

    }

    //发送登录的信息
    public void loginInfo() {
        // Sends "1" and Build.MODEL on an io thread with callbacks on the main thread; all three
        // callbacks are empty, so the reply and any error are dropped.
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .logininfo("1", Build.MODEL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }


    @SuppressLint("MissingPermission")
    @Override
    public void onParserResult(String actionUrl, String responseString, int dataTotal) {
        // Dispatches on the endpoint path; unmatched paths fall through with no effect, and
        // "headerimagepath" is an explicit no-op.
        switch (actionUrl) {
            case "/v3/user/myinfo":
                // Each branch acts only when dataTotal equals 1. Here the body is parsed as
                // MINEUSERINFO, and only code 1 stores user_id, weixinb and type.
                if (dataTotal == 1) {
                    MINEUSERINFO bean = GsonFactory.getSingletonGson().fromJson(responseString, MINEUSERINFO.class);
                    if (bean.getCode() == 1) {
                        PreferenceUtil.putInt(this, "user_id", bean.getData().getUser_id());
                        PreferenceUtil.putBoolean(this, "weixinb", bean.getData().isWeixin());
                        PreferenceUtil.putString(this, "type", bean.getData().getType());

                        // Push authorization is set, then push is initialized, then the alias is
                        // set, in that order. The alias is "ghk_" plus the user id, so user 42
                        // gets "ghk_42".
                        JCollectionAuth.setAuth(this, true);
                        // 初始化 极光推送
                        JPushInterface.init(this);
                        // 设置别名
                        JPushInterface.setAlias(this, 0, "ghk_" + bean.getData().getUser_id());
                    }
                }
                break;
            case "/v3/share/index":
                if (dataTotal == 1) {
                    // A dialog appears only when data is present and its id is non-zero; the image
                    // URL is Api.BASE_URL joined to index_image.
                    ShareData newData = GsonFactory.getSingletonGson().fromJson(responseString, ShareData.class);
                    if (newData.getData() != null) {
                        if (newData.getData().getId() != 0) {
                            HomeShareDialog shareDialog = new HomeShareDialog(this, newData.getData().getId(), Api.BASE_URL + newData.getData().getIndex_image());
                            shareDialog.show();
                        }
                    }
                }
                break;
            case "/v3/diy/url":
                if (dataTotal == 1) {
                    // responseString is not parsed here. The seven strings are read from
                    // homeModel.diyUrlModel and saved under fixed preference keys for other
                    // screens.
                    PreferenceUtil.putString(this, "fankui", homeModel.diyUrlModel.getData().getFankui());
                    PreferenceUtil.putString(this, "jianjie", homeModel.diyUrlModel.getData().getJianjie());
                    PreferenceUtil.putString(this, "score", homeModel.diyUrlModel.getData().getScore());
                    PreferenceUtil.putString(this, "weixin", homeModel.diyUrlModel.getData().getWeixin());
                    PreferenceUtil.putString(this, "yaoqing", homeModel.diyUrlModel.getData().getYaoqing());
                    PreferenceUtil.putString(this, "yinsi", homeModel.diyUrlModel.getData().getYinsi());
                    PreferenceUtil.putString(this, "yonghu", homeModel.diyUrlModel.getData().getYonghu());

                }
                break;
            case "headerimagepath":
                break;
        }
    }

    //进行版本是否进行更新
    private void updata() {
        // Asks for the Android update record on an io thread and handles it on the main thread;
        // errors are ignored.
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .update("android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(String s) {
                        AppUpDataItem item = GsonFactory.getSingletonGson().fromJson(s, AppUpDataItem.class);
                        if (item.getCode() == 1) {//成功
                            if (item.getData() != null) {
                                // This is a plain string inequality, not an ordering. An installed
                                // "1.2.0" against a server "1.3.0" shows the dialog, and so would
                                // a server "1.1.0"; only an exact match skips it.
                                if (!DeviceUtil.getVersionName(MainActivity.this).equals(item.getData().getVersion())) {//如果不想一致 出现更新弹窗
                                    VersionCheckingUtil versionCheckingUtil = new VersionCheckingUtil();
                                    versionCheckingUtil.isChecking(MainActivity.this, false, item);
                                }

                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
