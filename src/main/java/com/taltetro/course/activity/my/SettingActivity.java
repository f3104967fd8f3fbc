/*
 * Settings screen that wires each row to an action: opening info and agreement pages, toggling a
 * stored night-mode flag, checking for updates, binding or unbinding WeChat, changing the
 * password, logging out and deleting the account. initView looks up the views, except
 * ll_xiugaimima, which the generated binding fills, and initData then writes into them, so
 * initView has to run first. WeChat binding takes two hops: bindWx() sends an authorization
 * request, and a later "bindWx" EventBus event carrying the auth response reaches upload, which
 * sends the code to the server. Binding state lives in the "weixinb" preference, which onResume,
 * the ll_bdwx branch and the server callbacks read or write.
 */
package com.taltetro.course.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.activity.safety.ForgotPasswordActivity;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.base.BaseEventData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.data.BaseData;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DeviceUtil;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.view.AppUpDataItem;
import com.taltetro.course.view.CenterDialog;
import com.taltetro.course.view.VersionCheckingUtil;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for every row and as the listener for the first account-deletion
 * dialog; nested dialogs use anonymous listeners instead.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, CenterDialog.OnCenterItemClickListener {


    private TextView tv_title;
    private ImageView iv_back;
    private LinearLayout ll_gyghk;
    private LinearLayout ll_bzfk;
    private LinearLayout ll_hyms;
    private TextView tv_banben;
    private TextView tv_wx;
    /**
     * Mirrors the "isblackmodel" preference, whose default is true; initData reloads it and each
     * tap on ll_hyms flips it and writes it back.
     */
    private boolean isBlackModel = true;
    private ImageView iv_hyms;
    private Button btn_logout;
    private LinearLayout ll_zxzh;
    private LinearLayout ll_bdwx;
    private LinearLayout ll_swhz;
    private TextView tv_wxgzh;
    private ImageView iv_new;
    private LinearLayout ll_ghkjs;
    private LinearLayout ll_yhxy;
    private LinearLayout ll_ysxy;
    private LinearLayout ll_wxgzh;
    private LinearLayout ll_bbgx;
    /**
     * Kept as a field only for the first account-deletion dialog, because OnCenterItemClick must
     * cancel it after opening the second one.
     */
    private CenterDialog centerDialog;
    /**
     * Created in init and used by bindWx() to start WeChat authorization.
     */
    private IWXAPI wxapi;
    /**
     * Filled by SettingActivity_ViewBinding rather than findViewById, so it stays null until that
     * binding has run.
     */
    @BindView(R.id.ll_xiugaimima)
    LinearLayout ll_xiugaimima;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The EventBus registration here pairs with the unregister in onDestroy; while registered,
        // upload receives posted BaseEventData events.
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Writes into views that initView assigns, so initView must have run before this method.
        tv_title.setText(getString(R.string.shezhi));
        // Prefixes the installed version name with V, so 1.2.0 is shown as V1.2.0.
        tv_banben.setText("V"+DeviceUtil.getVersionName(this));
        isBlackModel = PreferenceUtil.getBoolean(this,"isblackmodel",true);
        // With no stored value the default true applies, so a first launch shows the switch as on.
        iv_hyms.setImageResource(isBlackModel?R.drawable.switch_on:R.drawable.switch_off);
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        ll_gyghk = findViewById(R.id.ll_gyghk);
        ll_bzfk = findViewById(R.id.ll_bzfk);
        ll_hyms = findViewById(R.id.ll_hyms);
        tv_banben = findViewById(R.id.tv_banben);
        tv_wx = findViewById(R.id.tv_wx);
        iv_hyms = findViewById(R.id.iv_hyms);
        btn_logout = findViewById(R.id.btn_logout);
        ll_zxzh = findViewById(R.id.ll_zxzh);
        ll_bdwx = findViewById(R.id.ll_bdwx);
        ll_swhz = findViewById(R.id.ll_swhz);
        // The logout button's visibility is decided once here from the login state and not updated
        // again on this screen.
        if(mApp.isLogin()){
            btn_logout.setVisibility(View.VISIBLE);
        }else{
            btn_logout.setVisibility(View.GONE);
        }

        tv_wxgzh = findViewById(R.id.tv_wxgzh);
        iv_new = findViewById(R.id.iv_new);
        ll_ghkjs = findViewById(R.id.ll_ghkjs);
        ll_yhxy = findViewById(R.id.ll_yhxy);
        ll_ysxy = findViewById(R.id.ll_ysxy);
        ll_wxgzh = findViewById(R.id.ll_wxgzh);
        ll_bbgx = findViewById(R.id.ll_bbgx);

        ll_ghkjs.setOnClickListener(this);
        ll_yhxy.setOnClickListener(this);
        ll_ysxy.setOnClickListener(this);
        ll_wxgzh.setOnClickListener(this);
        ll_bbgx.setOnClickListener(this);
        ll_zxzh.setOnClickListener(this);
        // This field comes from the generated binding; if that had not run yet, this call would
        // throw a NullPointerException.
        ll_xiugaimima.setOnClickListener(this);

        iv_back.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        ll_gyghk.setOnClickListener(this);
        ll_bzfk.setOnClickListener(this);
        ll_hyms.setOnClickListener(this);
        ll_bdwx.setOnClickListener(this);
        ll_swhz.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the label follows the stored "weixinb" flag each time the
        // screen comes back; a missing flag reads as unbound.
        tv_wx.setText(PreferenceUtil.getBoolean(this, "weixinb", false) ? "已绑定" : "未绑定");
    }

    @Override
    protected void logic() {
        tv_wxgzh.setText(getString(R.string.ghkcet46));
    }


    @Override
    public void onClick(View v) {
        // Dispatches by identity against the stored view fields; a view that matches none of them
        // is ignored.
        if (v == iv_back) {
            finish();
        } else if (v == btn_logout) {
            // exitLogin clears the session and finishes the screen; the toast follows it.
            exitLogin();
            ToastUtils.show(getResources().getString(R.string.tcyycg));
        } else if (v == ll_gyghk) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (v == ll_bzfk) {
            startActivity(new Intent(this, HelpFeedbackActivity.class));
        } else if (v == ll_hyms) {
            //夜间模式
            isBlackModel = !isBlackModel;
            setAppBlackModel(isBlackModel);
        } else if (v == ll_ghkjs) {
            // The three agreement rows open the same activity and differ only in the "tag" extra:
            // 1, 2 or 3.
            Intent intent = new Intent(this, UserAgreementActivity.class);
                    intent.putExtra("tag",1);
                    startActivity(intent);
        } else if (v == ll_yhxy) {
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("tag",2);
            startActivity(intent);
        } else if (v == ll_ysxy) {
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("tag",3);
            startActivity(intent);
        } else if (v == ll_wxgzh) {
            startActivity(new Intent(this, WechatPublicActivity.class));
        } else if (v == ll_bbgx) {
            updata();
        }else if (v == ll_xiugaimima) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        }
        else if (v == ll_swhz) {
            startActivity(new Intent(this, HeZuoActivity.class));
        }else if (v == ll_zxzh) {
            // First of two confirmations for account deletion; this class's OnCenterItemClick
            // handles its buttons, and only the second dialog's confirm button calls zhuxiao.
            centerDialog = new CenterDialog(this, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_view, null);
            TextView tv_update_desc = inflate.findViewById(R.id.tv_update_desc);
            tv_update_desc.setText("注销账号为不可恢复的操作，您将无法使用本账号所购买的课程，确定要注销账号吗？");
            TextView dialog_sure = inflate.findViewById(R.id.dialog_sure);
            dialog_sure.setText("确定注销");
            centerDialog.setContentView(inflate);

            centerDialog.setOnCenterItemClickListener(this);
            // Touching outside does not dismiss the dialog, so the user has to pick a button; any
            // cancel still reaches the listener below, which restores full opacity.
            centerDialog.setCanceledOnTouchOutside(false);
            centerDialog.setOnCancelListener(dialogInterface -> backgroundAlpha(1f));
            centerDialog.show();
            // Dims the activity window to half opacity behind the dialog; each exit path sets it
            // back to 1.
            backgroundAlpha(0.5f);
        } else if (v == ll_bdwx) {
            // An unset "weixinb" flag counts as unbound and starts authorization; otherwise the
            // user is asked to confirm unbinding.
            if (!PreferenceUtil.getBoolean(this, "weixinb", false)) {
                bindWx();
            } else {
                CenterDialog ggg = new CenterDialog(this, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
                View inflate = LayoutInflater.from(this)
                        .inflate(R.layout.dialog_view, null);
                TextView tv_update_desc = inflate.findViewById(R.id.tv_update_desc);
                tv_update_desc.setText("是否解除微信绑定？");
                TextView dialog_sure = inflate.findViewById(R.id.dialog_sure);
                dialog_sure.setText("确定");
                ggg.setContentView(inflate);
                ggg.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                    @Override
                    public void OnCenterItemClick(CenterDialog dialog, View view, String str) {
                        switch (view.getId()) {
                            case R.id.dialog_cancel:
                                backgroundAlpha(1f);
                                ggg.cancel();
                                break;
                            case R.id.dialog_sure:
                                // weixin_del runs asynchronously, so the dialog closes at once and
                                // the label changes only when the server replies with code 1.
                                weixin_del();
                                backgroundAlpha(1f);
                                ggg.cancel();
                                break;
                        }
                    }
                });

                ggg.setCanceledOnTouchOutside(false);
                ggg.setOnCancelListener(dialogInterface -> backgroundAlpha(1f));
                ggg.show();
                backgroundAlpha(0.5f);
            }
        }
    }


    private void exitLogin() {
        // Clears the login flag, token and customization flag before posting, so the stored values
        // are already logged out when the "Login" event goes out.
        PreferenceUtil.putBoolean(this, "isloggedin", false);
        PreferenceUtil.putString(this, "token", "");
        PreferenceUtil.putBoolean(this,"iscustomized",false);
        //消息名
        EventBus.getDefault().post(new BaseEventData("Login"));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);

    }

    /**
     * Starts WeChat authorization; no result comes back here, and the code is expected later as a
     * "bindWx" event that upload passes to the String overload.
     */
    private void bindWx() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The same "ghk_bind" state is sent to the server in bindWx(String).
        req.state = "ghk_bind";
        wxapi.sendReq(req);
    }

    //设置黑夜模式
    private void setAppBlackModel(boolean activate) {
        // Updates the icon and persists the flag so that initData restores the same state next
        // time.
        iv_hyms.setImageResource(activate?R.drawable.switch_on:R.drawable.switch_off);
        PreferenceUtil.putBoolean(this,"isblackmodel",activate);
    }


    @Override
    public void backgroundAlpha(float v) {
        // Sets the alpha of the whole activity window, where 0 is transparent and 1 opaque; the
        // attributes must be written back for the change to apply.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = v;
        getWindow().setAttributes(lp);
    }

    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view, String str) {
        // Handles only the first account-deletion dialog held in centerDialog.
        switch (view.getId()) {
            case R.id.dialog_cancel:
                backgroundAlpha(1f);
                centerDialog.cancel();
                break;
            case R.id.dialog_sure:
                // Confirming opens a second, differently worded confirmation and then cancels the
                // first one; only the second dialog's confirm button calls zhuxiao.
                CenterDialog ggg = new CenterDialog(this, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
                View inflate = LayoutInflater.from(this)
                        .inflate(R.layout.dialog_view, null);
                TextView tv_update_desc = inflate.findViewById(R.id.tv_update_desc);
                tv_update_desc.setText("注销后无法找回账号，确定要注销账号吗？");
                TextView dialog_sure = inflate.findViewById(R.id.dialog_sure);
                dialog_sure.setText("确定注销");
                ggg.setContentView(inflate);
                ggg.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                    @Override
                    public void OnCenterItemClick(CenterDialog dialog, View view, String str) {
                        switch (view.getId()) {
                            case R.id.dialog_cancel:
                                backgroundAlpha(1f);
                                ggg.cancel();
                                break;
                            case R.id.dialog_sure:
                                // zhuxiao is asynchronous, so the dialog closes right away and the
                                // outcome is reported by toast.
                                zhuxiao();
                                backgroundAlpha(1f);
                                ggg.cancel();
                                break;
                        }
                    }
                });

                ggg.setCanceledOnTouchOutside(false);
                ggg.show();
                centerDialog.cancel();
                break;
        }
    }

    /**
     * Runs on the main thread, so the handler and the later tv_wx update may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upload(BaseEventData baseEventData) {
        if (baseEventData.getType().equals("bindWx")) {
            // The event data is the JSON of a WeChat SendAuth.Resp, and only its code field is
            // forwarded.
            SendAuth.Resp response = GsonFactory.getSingletonGson().fromJson(baseEventData.getData(), SendAuth.Resp.class);
            bindWx(response.code);
        }
    }

    /**
     * Deletes the account on the server. On code 1 it logs out locally, which also finishes this
     * screen; any other code shows the server message. onError shows a toast, so a failed request
     * leaves the screen as it is.
     */
    private void zhuxiao() {
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .zhuxiao()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {

                    @Override
                    public void onNext(String json) {
                        BaseData baseData = SettingActivity.this.fromJson(json, BaseData.class);
                        if (baseData.getCode() == 1) {
                            ToastUtils.show("注销成功");
                            exitLogin();
                        } else {
                            ToastUtils.show(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server for the latest Android release. With code 1 and data present, the installed
     * and remote version names are compared only for equality: a local 1.2.0 against a remote
     * 1.1.9 still differs and is handed to VersionCheckingUtil. Matching versions show nothing, a
     * non-1 code or missing data shows the server message, and a network error is silent.
     */
    private void updata() {
        //升级
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .update("android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {

                    @Override
                    public void onNext(String json) {

                        AppUpDataItem appUpDataData = GsonFactory.getSingletonGson().fromJson(json, AppUpDataItem.class);
                        if (appUpDataData.getCode() == 1 && appUpDataData.getData() != null) {
                            String versionName = DeviceUtil.getVersionName(SettingActivity.this);
                            if (!versionName.equals(appUpDataData.getData().getVersion()))
                                new VersionCheckingUtil().isChecking(SettingActivity.this, false, appUpDataData);
                        } else {
                            ToastUtils.show(appUpDataData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the authorization code with the "ghk_bind" state. Only code 1 sets "weixinb" and the
     * label; the server message is shown on every reply, success or not.
     */
    private void bindWx(String code) {
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .weixin(code, "ghk_bind")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {

                    @Override
                    public void onNext(String json) {
                        BaseData baseData = GsonFactory.getSingletonGson().fromJson(json, BaseData.class);
                        if (baseData.getCode() == 1) {
                            PreferenceUtil.putBoolean(SettingActivity.this, "weixinb", true);
                            tv_wx.setText("已绑定");
                        }
                        ToastUtils.show(baseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Counterpart of bindWx(String) for unbinding: code 1 clears "weixinb" and resets the label,
     * and the server message is shown on every reply.
     */
    private void weixin_del() {
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .weixin_del()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {

                    @Override
                    public void onNext(String json) {
                        BaseData baseData = GsonFactory.getSingletonGson().fromJson(json, BaseData.class);
                        if (baseData.getCode() == 1) {
                            PreferenceUtil.putBoolean(SettingActivity.this, "weixinb", false);
                            tv_wx.setText("未绑定");
                        }
                        ToastUtils.show(baseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
