/*
 * First step of a password reset: the user enters a phone number, and once the trimmed text has at
 * least 11 characters the send button is enabled and a captcha request goes out through MineModel.
 * The activity listens to MineModel's responses in onParserResult; a successful captcha response
 * opens AuthCodeResetPasswordActivity with the number and closes this screen. On a pad layout,
 * padRun wires an extra captcha field and submit button so the user can log in here directly; a
 * successful login stores the session and opens SetNewPasswordActivity with both number and
 * captcha. The mobile field holds the number captured when a request was made, for the response
 * handlers.
 */
package com.taltetro.course.activity.safety;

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

import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.GetCodeDomain;
import com.taltetro.course.domain.response.LoginDomain;
import com.taltetro.course.network.MineModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.global.UserInfo;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.other.util.PreferenceUtil;
import com.hjq.toast.ToastUtils;

import java.text.MessageFormat;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener, DataParserInterface {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.forgot_password)
    TextView forgotPassword;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.label_input_phone_and_captcha_to_reset)
    TextView label_input_phone_and_captcha_to_reset;
    /**
     * Enabled only while the phone field holds 11 or more trimmed characters.
     */
    @BindView(R.id.send_captcha)
    TextView sendCaptcha;
    CountDownTimer countDownTimer;
    /**
     * Mirrors sendCaptcha's enabled state; sendSMS checks it again before making any request.
     */
    boolean isSendSMSButtonEnabled = false;

    /**
     * Looked up only in padRun, so both stay null on other layouts; onClick tells views apart by
     * reference, and a null field matches no clicked view.
     */
    EditText pad_only_et_captcha_code;
    TextView pad_only_tv_submit;

    private MineModel mineModel;
    /**
     * Captcha typed on the pad layout, forwarded to SetNewPasswordActivity after a successful
     * login.
     */
    private String captcha;
    /**
     * Set when a request is sent rather than re-read when its response arrives, so edits made to
     * the field in between do not change the number forwarded.
     */
    private String mobile;

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {

        mineModel = new MineModel(this);
        mineModel.addResponseListener(this);
    }

    @Override
    protected void logic() {

    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.wjmmtitle));

        ivBack.setOnClickListener(this);
        sendCaptcha.setOnClickListener(this);
        // isSendSMSButtonEnabled starts false, so the button stays disabled until the watcher sees
        // 11 characters.
        sendCaptcha.setEnabled(isSendSMSButtonEnabled);
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, with no digit or format test; e.g. 10 characters
                // keep the button disabled, while 11 or 12 enable it.
                if (editPhone.getText().toString().trim().length() >= 11) {
                    isSendSMSButtonEnabled = true;
                    sendCaptcha.setEnabled(isSendSMSButtonEnabled);
                } else {
                    isSendSMSButtonEnabled = false;
                    sendCaptcha.setEnabled(isSendSMSButtonEnabled);
                }
            }
        });
    }

    /**
     * The pad layout adds a captcha field and a submit button.
     */
    @Override
    protected void padRun() {
        pad_only_et_captcha_code = findViewById(R.id.pad_only_et_captcha_code);
        pad_only_tv_submit = findViewById(R.id.pad_only_tv_submit);
        // Shares onClick with the other views, which compares the clicked view against each field.
        pad_only_tv_submit.setOnClickListener(this);
    }

    private void login(String mobile, String captcha) {
        mineModel.mobileLogin(mobile, captcha);
    }

    public void sendSMS() {
        if (!isSendSMSButtonEnabled) {
            return;
        }
        // Trimmed so surrounding spaces are not sent; the country code is fixed at 86.
        mobile = editPhone.getText().toString().trim();
        mineModel.getCaptchaCode(mobile, "86");
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        } else if (v == sendCaptcha) {
            sendSMS();
        } else if (v == pad_only_tv_submit) {
            // The submit button is acted on only when isPad() holds.
            if (isPad()) {
                mobile = editPhone.getText().toString().trim();
                captcha = pad_only_et_captcha_code.getText().toString().trim();
                // Checks run in order: a number shorter than 11 characters is rejected first, then
                // a captcha shorter than 5 characters; only after both pass is login called.
                if (mobile.length() < 11) {
                    ToastUtils.show("请输入正确手机号");
                    return;
                } else
                if (captcha.length() < 5) {
                    ToastUtils.show("请输入正确验证码");
                    return;
                }
                login(mobile, captcha);
            }
        }
    }

    private void countDown() {
        if (!isSendSMSButtonEnabled) {
            return;
        }
        sendCaptcha.setEnabled(false);
        sendCaptcha.setTextColor(ContextCompat.getColor(this, R.color.greyBtnColor));
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                long timeLeft = millisUntilFinished / 1000;
                sendCaptcha.setText(MessageFormat.format("{0}s后重新获取", timeLeft));
            }

            public void onFinish() {
                countDownTimer = null;
                sendCaptcha.setEnabled(true);
                sendCaptcha.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.greenBtnColor));
                sendCaptcha.setText("重新获取");
            }
        }.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running timer, if any, so its callbacks do not touch views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    public void onParserResult(String url, String responseJson, int type) {
        // the login response carries the user token, so it is not logged
        if (!"/v3/user/mobilelogin".equals(url)) {
            LogManager.i("USER_CAPTCHA", "response: " + responseJson);
        }
        switch (url) {
            case "/v3/user/captcha":
                // Only type 1 results are parsed; others are ignored.
                if (type == 1) {
                    try {
                        GetCodeDomain getCodeDomain = fromJson(responseJson, GetCodeDomain.class);
                        // On success the next screen gets the number saved by sendSMS, and this
                        // screen closes so back navigation skips it.
                        if (getCodeDomain.getCode() == 1) {
                            Intent intent = new Intent(this, AuthCodeResetPasswordActivity.class);
                            intent.putExtra("mobile", mobile);
                            startActivity(intent);
                            finish();
                            ToastUtils.show(getString(R.string.yzmfscg));
                        } else {
                            ToastUtils.show("" + getCodeDomain.getMsg());
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or reading the response ends in a generic
                        // data-error toast.
                        e.printStackTrace();
                        ToastUtils.show(getResources().getString(R.string.dataerror));
                    }
                }
                break;
            case "/v3/user/mobilelogin":
                // Only the pad flow logs in from this screen, so login responses are dropped on
                // other layouts.
                if (!isPad()) return;
                if (type == 1) {
                    try {
                        Gson gson = new Gson();

                        LoginDomain loginDomain = gson.fromJson(responseJson, LoginDomain.class);
                        if (loginDomain.getCode() == 1) {
                            LoginDomain.DataBean.UserinfoBean userinfo = loginDomain.getData().getUserinfo();

                            // Same session storage as AuthCodeResetPasswordActivity: static
                            // UserInfo fields plus a persisted token and isloggedin flag.
                            UserInfo.mobile = userinfo.getMobile();
                            UserInfo.score = (userinfo.getScore());
                            UserInfo.token = userinfo.getToken();

                            PreferenceUtil.putString(this, "token", UserInfo.token);
                            PreferenceUtil.putBoolean(this, "isloggedin", true);

                            Intent intent = new Intent(this, SetNewPasswordActivity.class);
                            intent.putExtra("mobile", mobile);
                            // Unlike the phone flow, the captcha is forwarded along with the
                            // number.
                            intent.putExtra("captcha", captcha);
                            startActivity(intent);

                            finish();
                            ToastUtils.show(getResources().getString(R.string.loginsuccess));
                        } else {
                            ToastUtils.show("" + loginDomain.getMsg());
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or reading userinfo shows the login-failed
                        // toast.
                        ToastUtils.show(getResources().getString(R.string.dlsbqcs));
                    }
                }
                break;

        }
    }
}
