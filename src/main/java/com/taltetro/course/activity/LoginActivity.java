/*
 * Phone-number login screen that requests an SMS code and, on success, hands the number to
 * AuthCodeActivity. The login button becomes active once the trimmed number reaches 11 characters.
 * It sends only after the agreement toggle isTongYi is on. MineModel returns server replies to
 * onParserResult, keyed by request path. A captcha reply opens the code screen. A mobile-login
 * reply stores the user's token, mobile and id in UserInfo and preferences, registers a push alias
 * and posts a "Login" event.
 */
package com.taltetro.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.activity.my.UserAgreementActivity;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.base.BaseEventData;
import com.taltetro.course.domain.response.GetCodeDomain;
import com.taltetro.course.domain.response.LoginDomain;
import com.taltetro.course.network.MineModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.global.UserInfo;
import com.taltetro.course.other.util.PreferenceUtil;
import com.hjq.toast.ToastUtils;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements DataParserInterface so that MineModel can deliver request results to onParserResult.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, DataParserInterface {
    private String mobile;
    /**
     * Created in initData with this activity registered as its response listener.
     */
    private MineModel mineModel;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_yhxy)
    TextView tv_yhxy;
    @BindView(R.id.tv_yszc)
    TextView tv_yszc;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.switch_between_password_and_captcha)
    TextView switch_between_password_and_captcha;
    @BindView(R.id.iv_xuanze)
    ImageView iv_xuanze;

    TextView pad_only_tv_get_captcha_code;
    EditText pad_only_et_captcha_code;
    CountDownTimer countDownTimer;
    /**
     * True only while the trimmed phone text has at least 11 characters; sendSms and countDown do
     * nothing while it is false.
     */
    private boolean isEnableSendCodeBtn = false;
    /**
     * Agreement state, false at start, so the login button only shows a toast until iv_xuanze is
     * tapped.
     */
    private boolean isTongYi = false;

    /**
     * Set in initBeforeCreate and cleared in onDestroy.
     */
    public static Activity mActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initBeforeCreate() {
        mActivity = this;
    }
    @Override
    protected void init(Bundle savedInstanceState) {

    }
    @Override
    protected void initData() {
        mineModel = new MineModel(this);
        mineModel.addResponseListener(this);
        iv_back.setOnClickListener(this);
        iv_xuanze.setOnClickListener(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivity = null;
        // Stops a running countdown so its callbacks stop updating the view after the activity is
        // gone.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @Override
    protected void logic() {

    }

    @Override
    protected void initView() {
        tv_yhxy.setOnClickListener(this);
        tv_yszc.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        switch_between_password_and_captcha.setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, not the characters. For example, a 10-character
                // entry keeps the grey background and a disabled state; the 11th character turns
                // it green and enables sending.
                String trim = et_phone.getText().toString().trim();
                if (trim.length()<11){
                    tv_login.setBackgroundResource(R.drawable.grey_semicircle_shape);
                    isEnableSendCodeBtn = false;
                }else {
                    tv_login.setBackgroundResource(R.drawable.green_semicircle_shape);
                    isEnableSendCodeBtn =true;
                }
            }
        });

    }

    /**
     * Stores the number in mobile because the captcha reply later passes that field to
     * AuthCodeActivity.
     */
    private void sendSms() {
        if(!isEnableSendCodeBtn){
            return;
        }

        mobile = et_phone.getText().toString().trim();
        mineModel.getCaptchaCode(mobile, "86");
    }

    /**
     * Checks for a number of at least 11 characters and a code of at least 5 before sending;
     * otherwise it shows a toast and returns without a request.
     */
    public void mobileLogin() {
        mobile = et_phone.getText().toString().trim();
        String pad_only_et_captcha_code = this.pad_only_et_captcha_code.getText().toString().trim();

        if (mobile.length() < 11) {
            ToastUtils.show("请输入正确手机号");
            return;
        }
        if (pad_only_et_captcha_code.length() < 5) {
            ToastUtils.show("请输入正确验证码");
            return;
        }
       mineModel.mobileLogin(mobile, pad_only_et_captcha_code);
    }

    /**
     * Finishes after starting the password screen, so Back does not return to this screen.
     */
    public void onSwitchBetweenPasswordAndCaptchaClicked() {
        Intent loginType = new Intent();
        loginType.setClass(this, LoginPasswordActivity.class);
        startActivity(loginType);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The login button sends the code request only if the agreement is accepted. The two
        // agreement links open UserAgreementActivity with tag 2 or 3 to tell them apart.
        if (v == tv_login){
            if(isTongYi){
                sendSms();
            }else {
                ToastUtils.show("请同意用户协议和隐私政策才能登录");
            }
        }else if (v==tv_yhxy){
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("tag",2);
            startActivity(intent);
        }else if (v==tv_yszc){
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("tag",3);
            startActivity(intent);
        }else if (v== iv_back){
            finish();
        }else if (v== switch_between_password_and_captcha){
            onSwitchBetweenPasswordAndCaptchaClicked();
        }else if (v==iv_xuanze){
            // Flips the flag and swaps the icon in the same step, so the image always matches
            // isTongYi.
            isTongYi =!isTongYi;
            iv_xuanze.setImageResource(isTongYi?R.drawable.icon_zhifu_xuanzhong:R.drawable.icon_zhifu_weixuanzhong);
        }
    }


    /**
     * Disables the resend control for 60 seconds and updates its text every second. Integer
     * division rounds down, so 59,999 ms remaining shows 59. onFinish re-enables the control and
     * nulls the timer.
     */
    private void countDown() {
        if(!isEnableSendCodeBtn){
            return;
        }
        // 禁用掉重新获取按钮
        pad_only_tv_get_captcha_code.setEnabled(false);
        pad_only_tv_get_captcha_code.setTextColor(ContextCompat.getColor(this, R.color.greyBtnColor));

        // 开启秒数倒计时
        countDownTimer = new CountDownTimer(60*1000 , 1000) {
            @Override
            public void onTick( long millisUntilFinished) {
                long second = millisUntilFinished / 1000;

                pad_only_tv_get_captcha_code.setText(MessageFormat.format("{0}s后重新获取", second));
            }

            @Override
            public void onFinish() {
                // 恢复可发送验证码的状态
                pad_only_tv_get_captcha_code.setEnabled(true);
                pad_only_tv_get_captcha_code.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.greenBtnColor));
                pad_only_tv_get_captcha_code.setText("重新获取");
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }
    @Override
    public void onParserResult(String tag, String data, int index) {
        switch (tag){
            case "/v3/user/captcha": {
                if (index == 1) {
                    try {
                        GetCodeDomain result = fromJson(data, GetCodeDomain.class);
                        // Code 1 opens the code screen with the stored mobile and closes this one;
                        // any other code shows the server message. A parse failure shows a generic
                        // data-error toast.
                        if (result.getCode() == 1) {
                            Intent intent = new Intent(LoginActivity.this, AuthCodeActivity.class);
                            intent.putExtra("mobile", mobile);
                            startActivity(intent);
                            finish();
                            ToastUtils.show(getString(R.string.yzmfscg));
                        } else {
                            ToastUtils.show("" + result.getMsg());
                        }
                    } catch (Exception e) {
                        ToastUtils.show(this.getResources().getString(R.string.dataerror));

                    }
                    break;
                }
                break;
            }
            case "/v3/user/mobilelogin": {
                if (index == 1) {
                    try {
                        Gson gson = new Gson();
                        LoginDomain loginDomain = gson.fromJson(data, LoginDomain.class);

                        if (loginDomain.getCode() == 1){

                            // Copies the user fields into the static UserInfo and saves token,
                            // mobile and user_id through PreferenceUtil.
                            LoginDomain.DataBean.UserinfoBean userinfoBean = loginDomain.getData().getUserinfo();

                            UserInfo.mobile = userinfoBean.getMobile();
                            UserInfo.score = userinfoBean.getScore();
                            UserInfo.token = userinfoBean.getToken();
                            UserInfo.user_id = userinfoBean.getUser_id();

                            PreferenceUtil.putString(LoginActivity.this,"token",UserInfo.token);
                            PreferenceUtil.putString(LoginActivity.this,"mobile",UserInfo.mobile);
                            PreferenceUtil.putInt(LoginActivity.this,"user_id",UserInfo.user_id);
                            // Grants push SDK consent, initialises JPush and sets an alias made of
                            // a fixed prefix and the user id.
                            JCollectionAuth.setAuth(LoginActivity.this,true);// 允许极光SDK采集信息
                            JPushInterface.init(this);     // 初始化 JPush
                            JPushInterface.setAlias(this, 0,"ghk_"+userinfoBean.getUser_id());
                            // Saves the logged-in flag and posts the "Login" event before this
                            // screen finishes, so subscribers can react.
                            PreferenceUtil.putBoolean(this, "isloggedin", true);
                            EventBus.getDefault().post(new BaseEventData("Login"));
                            finish();
                            ToastUtils.show(getResources().getString(R.string.loginsuccess));

                        }else {
                            ToastUtils.show(""+loginDomain.getMsg());
                        }

                    } catch (Exception e) {
                        ToastUtils.show(this.getResources().getString(R.string.dlsbqcs));
                    }
                } else {
                    ToastUtils.show("验证码错误");
                }
                break;
            }
        }

    }

}
