/*
 * Second step of a password reset by SMS: it shows the number passed in the "mobile" extra, waits
 * for the user to type the code into a PhoneCode view, and logs in with that number and code
 * through MineModel. The activity registers itself as MineModel's response listener, so the login
 * result arrives in onParserResult, which stores the session and opens SetNewPasswordActivity. A
 * Handler-driven countdown held in countDownTime gates the resend link: it starts at 60 seconds,
 * ticks once a second, and sendSms accepts a tap only after it reaches zero.
 */
package com.taltetro.course.activity.safety;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.LoginDomain;
import com.taltetro.course.network.MineModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.global.UserInfo;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.other.widget.PhoneCode;
import com.hjq.toast.ToastUtils;

public class AuthCodeResetPasswordActivity extends BaseActivity implements DataParserInterface {

    /**
     * Stays false while a countdown runs; only the runnable sets it to true, once countDownTime
     * reaches zero.
     */
    private boolean isEnableSendCodeBtn = false;
    /**
     * Seconds left before resend; the runnable decrements it before displaying, so the first
     * visible value is 59.
     */
    private int countDownTime = 60;
    @BindView(R.id.pc_code)
    PhoneCode pc_code;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    private String mobile = "";
    private MineModel mineModel;

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        mineModel = new MineModel(this);
        mineModel.addResponseListener(this);

        // The number is shown with a fixed +86 prefix, matching the country code that sendSms
        // sends.
        mobile = getIntent().getStringExtra("mobile");
        tv_phone.setText(getString(R.string.fsyzmz) + " +86 " + mobile);
    }

    @Override
    protected void logic() {

        // ForgotPasswordActivity opens this screen only after a code was sent, so the resend wait
        // starts at once.
        startCountDown(tv_refresh, countDownTime);
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authcode;
    }

    @Override
    protected void initView() {

        pc_code.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                // onSucess fires with the full code; the login result comes back through
                // onParserResult.
                login(code);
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
                sendSms();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the runnable does not touch the views of a destroyed activity.
        handler.removeCallbacks(runnable);
    }

    private void sendSms() {
        if (!isEnableSendCodeBtn) {
            return;
        }
        // The field, not the seconds argument, drives the count, so it is reset before restarting;
        // seconds is only checked to be non-negative.
        countDownTime = 60;
        startCountDown(tv_refresh, 60);
        mineModel.getCaptchaCode(mobile, "86");

        // The toast appears as soon as the request is issued, without waiting for the server's
        // answer.
        ToastUtils.show(getString(R.string.yzmfscg));
    }

    private void login(String code) {

        mineModel.mobileLogin(mobile, code);
    }

    private void startCountDown(TextView tv, int seconds) {
        if (tv == null || !(seconds >= 0)) {
            return;
        }
        // Schedules only the first tick, one second out; the runnable reposts itself until the
        // count ends.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Created along with the activity, so it posts to the looper of the thread that constructed
     * it.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Decrement first: starting from 60, the first tick shows 59 and the sixtieth tick
            // reaches 0 and enables resend.
            countDownTime--;
            if (countDownTime <= 0) {
                iv_refresh.setVisibility(View.VISIBLE);
                tv_refresh.setTextColor(getResources().getColor(R.color.greenBtnColor));
                tv_refresh.setText(getString(R.string.djcxhq));

                // No further post is made on this path, so the tick chain stops here.
                handler.removeCallbacks(this);
                isEnableSendCodeBtn = true;
            } else {
                handler.postDelayed(this, 1000);
                iv_refresh.setVisibility(View.INVISIBLE);
                tv_refresh.setTextColor(getResources().getColor(R.color.hintColor));
                tv_refresh.setText(countDownTime + getString(R.string.mhcxhqyzm));

                isEnableSendCodeBtn = false;
            }
        }
    };

    public void toSetNewPassword(){
        Intent intent = new Intent(this, SetNewPasswordActivity.class);
        intent.putExtra("mobile", mobile);
        startActivity(intent);
    }


    @Override
    public void onParserResult(String url, String responseJson, int type) {
        switch (url) {
            case "/v3/user/mobilelogin":
                // Only type 1 results are parsed; other types for this URL are ignored.
                if (type == 1) {
                    try {
                        Gson gson = new Gson();

                        LoginDomain loginDomain = gson.fromJson(responseJson, LoginDomain.class);
                        // A code of 1 means success; otherwise the server message is shown and the
                        // user stays on this screen to try again.
                        if (loginDomain.getCode() == 1) {
                            LoginDomain.DataBean.UserinfoBean userinfo = loginDomain.getData().getUserinfo();

                            // The session lives in static UserInfo fields, and the token is also
                            // persisted with an isloggedin flag so later screens see a logged-in
                            // user.
                            UserInfo.mobile = userinfo.getMobile();
                            UserInfo.score = (userinfo.getScore());
                            UserInfo.token = userinfo.getToken();

                            PreferenceUtil.putString(this, "token", UserInfo.token);
                            PreferenceUtil.putBoolean(this, "isloggedin", true);

                            toSetNewPassword();

                            // Closing this screen after starting the next one keeps back
                            // navigation from returning to the code entry.
                            finish();
                            ToastUtils.show(getResources().getString(R.string.loginsuccess));
                        } else {
                            ToastUtils.show("" + loginDomain.getMsg());
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or reading data and userinfo ends here with
                        // a generic login-failed toast.
                        ToastUtils.show(getResources().getString(R.string.dlsbqcs));
                    }
                }
                break;
        }
    }

}
