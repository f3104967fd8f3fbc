/*
 * Runs the second step of a code login. It reads the phone number from the "mobile" extra, starts
 * a 60-second resend countdown, and calls mobileLogin as soon as the PhoneCode widget reports a
 * full code. MineModel sends each request and reports the reply through onParserResult, which
 * switches on the request path. A captcha reply restarts the countdown, and a login reply hands
 * the user info to saveLogin. saveLogin is shared with LoginPasswordActivity; it stores the
 * session in UserInfo and preferences, binds the push alias, posts a "Login" event and closes the
 * screen.
 */
package com.taltetro.course.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.base.BaseEventData;
import com.taltetro.course.domain.response.GetCodeDomain;
import com.taltetro.course.domain.response.LoginDomain;
import com.taltetro.course.network.MineModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.global.UserInfo;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.other.widget.PhoneCode;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登录：LoginActivity 发出验证码后带 "mobile" 打开，输满验证码即调用 mobilelogin。
 */
public class AuthCodeActivity extends BaseActivity implements DataParserInterface {

    private PhoneCode pc_code;
    private ImageView iv_refresh;
    private TextView tv_refresh;
    private ImageView iv_back;
    private TextView tv_phone;

    private String mobile = "";
    private MineModel mineModel;
    /**
     * Gate for the resend link: it is false while the countdown runs and is set to true by
     * runnable once countDownTime reaches zero.
     */
    private boolean isEnableSendCodeBtn = false;
    /**
     * Seconds left before a new code may be requested; runnable takes one off per tick.
     */
    private int countDownTime = 60;
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_code;
    }

    @Override
    protected void initBeforeCreate() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        pc_code = findViewById(R.id.pc_code);
        iv_refresh = findViewById(R.id.iv_refresh);
        tv_refresh = findViewById(R.id.tv_refresh);
        iv_back = findViewById(R.id.iv_back);
        tv_phone = findViewById(R.id.tv_phone);
        pc_code.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                // Sends the typed code together with the number taken from the intent; the reply
                // comes back under "/v3/user/mobilelogin".
                mineModel.mobileLogin(mobile, code);
            }

            @Override
            public void onInput() {
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnableSendCodeBtn) {
                    // Requests a new code for the same number with the country code "86". Taps
                    // during the countdown do nothing.
                    mineModel.getCaptchaCode(mobile, "86");
                }
            }
        });
    }

    @Override
    protected void initData() {
        mineModel = new MineModel(this);
        mineModel.addResponseListener(this);
        mobile = getIntent().getStringExtra("mobile");
        tv_phone.setText(getString(R.string.fsyzmz) + " +86 " + mobile);
    }

    @Override
    protected void logic() {
        startCountDown();
    }

    private void startCountDown() {
        countDownTime = 60;
        isEnableSendCodeBtn = false;
        // Removing first means a restart after a resent code never leaves two runnables ticking,
        // which would count down two seconds per real second.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: from 60, the first tick one second later shows 59. After 60 ticks the value
            // is 0, so the link turns green, becomes clickable, and the runnable stops reposting
            // itself.
            countDownTime--;
            if (countDownTime <= 0) {
                iv_refresh.setVisibility(View.VISIBLE);
                tv_refresh.setTextColor(getResources().getColor(R.color.greenBtnColor));
                tv_refresh.setText(getString(R.string.djcxhq));
                isEnableSendCodeBtn = true;
            } else {
                // The next tick is queued before the views are updated; it is the only thing that
                // keeps the countdown going.
                handler.postDelayed(this, 1000);
                iv_refresh.setVisibility(View.INVISIBLE);
                tv_refresh.setTextColor(getResources().getColor(R.color.hintColor));
                tv_refresh.setText(countDownTime + getString(R.string.mhcxhqyzm));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending tick so the runnable never touches views after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onParserResult(String url, String result, int code) {
        switch (url) {
            case "/v3/user/captcha":
                try {
                    GetCodeDomain getCodeDomain = fromJson(result, GetCodeDomain.class);
                    // A body code of 1 means the code was sent, so the 60-second wait starts again
                    // from the top.
                    if (getCodeDomain.getCode() == 1) {
                        startCountDown();
                        ToastUtils.show(getString(R.string.yzmfscg));
                    } else {
                        ToastUtils.show("" + getCodeDomain.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.show(getResources().getString(R.string.dataerror));
                }
                break;
            case "/v3/user/mobilelogin":
                // A call-level code other than 1 is reported as a wrong code without parsing the
                // body.
                if (code != 1) {
                    ToastUtils.show("验证码错误");
                    break;
                }
                // A malformed body, or a missing data or userinfo, throws inside the try and ends
                // in the generic login-failed toast.
                try {
                    LoginDomain loginDomain = fromJson(result, LoginDomain.class);
                    if (loginDomain.getCode() == 1) {
                        saveLogin(this, loginDomain.getData().getUserinfo());
                        ToastUtils.show(getResources().getString(R.string.loginsuccess));
                    } else {
                        ToastUtils.show("" + loginDomain.getMsg());
                    }
                } catch (Exception e) {
                    ToastUtils.show(getResources().getString(R.string.dlsbqcs));
                }
                break;
        }
    }

    /**
     * 与 LoginActivity 相同：保存登录信息、绑定推送别名、通知已登录并关闭（验证码登录与密码登录共用）
     */
    static void saveLogin(Activity activity, LoginDomain.DataBean.UserinfoBean userinfoBean) {
        UserInfo.mobile = userinfoBean.getMobile();
        UserInfo.score = userinfoBean.getScore();
        UserInfo.token = userinfoBean.getToken();
        UserInfo.user_id = userinfoBean.getUser_id();
        // The session is kept twice: in the static UserInfo fields for this run and in preferences
        // for later reads.
        PreferenceUtil.putString(activity, "token", UserInfo.token);
        PreferenceUtil.putString(activity, "mobile", UserInfo.mobile);
        PreferenceUtil.putInt(activity, "user_id", UserInfo.user_id);
        // Push collection is authorized and started only after a login. The alias is "ghk_" plus
        // the user id, so user 42 becomes "ghk_42".
        JCollectionAuth.setAuth(activity, true);
        JPushInterface.init(activity);
        JPushInterface.setAlias(activity, 0, "ghk_" + userinfoBean.getUser_id());
        PreferenceUtil.putBoolean(activity, "isloggedin", true);
        // Subscribers on the default EventBus learn of the login before the calling screen closes.
        EventBus.getDefault().post(new BaseEventData("Login"));
        // Closes whichever activity was passed in, either the code screen or the password screen.
        activity.finish();
    }
}
