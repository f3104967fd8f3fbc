/*
 * A form for entering a phone number, a name, a percentage and an SMS verification code, then
 * submitting them through addchengyuan. Tapping the code button checks the phone length and, if no
 * cooldown is running, requests a code through captcha. Only a response with code 1 starts a
 * 60-second countdown, which disables the button; isEnableSendCodeBtn is the flag that the click
 * handler and the countdown share. The confirm button runs inspect() first and calls add() only if
 * every check passes. add() sends the percentage without its trailing "%" and closes the screen on
 * success.
 */
package com.taltetro.course.activity.agent;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.data.BaseData;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;

public class AgentInvitationActivity extends BaseActivity {
    private TextView tv_code;
    private EditText et_phone, ed_name, ed_bili, ed_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_invitation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_code = findViewById(R.id.tv_code);
        et_phone = findViewById(R.id.et_phone);
        ed_name = findViewById(R.id.ed_name);
        ed_bili = findViewById(R.id.ed_bili);
        ed_code = findViewById(R.id.ed_code);
        ed_bili.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // setText re-enters this watcher, but the second pass already finds a "%" and
                // stops, so there is no loop. The cursor is placed before the "%" so digits are
                // typed in front of it. For example, typing "3" into an empty field gives "3%"
                // with the cursor at index 1, and clearing the field gives just "%".
                if (!ed_bili.getText().toString().contains("%")) {
                    ed_bili.setText(ed_bili.getText().toString() + "%");
                    ed_bili.setSelection(ed_bili.getText().toString().length() - 1);
                }
            }
        });

        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked here: any 11 characters pass, and anything else shows
                // the format toast.
                if (!TextUtils.isEmpty(et_phone.getText().toString()) && et_phone.getText().toString().length() == 11) {
                    // While the countdown runs, taps are ignored without any message.
                    if (isEnableSendCodeBtn) {
                        sendSms();
                    }
                } else {
                    ToastUtils.show("手机号格式不正确");
                }

            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inspect()) {
                    add();
                }
            }
        });
    }

    @Override
    protected void logic() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Holds the running timer, and onFinish sets it back to null.
     */
    CountDownTimer countDownTimer;
    //是否可以获取验证码
    private boolean isEnableSendCodeBtn = true;

    /**
     * 点击发送验证码后，进行倒计时
     */
    private void countDown() {
        tv_code.setEnabled(false);
        isEnableSendCodeBtn = false;
        // Runs for 60 s and ticks every 1 s. Integer division truncates the label, so a tick at
        // 59990 ms left shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished / 1000;
                tv_code.setText(MessageFormat.format("重新获取({0})", sec));
            }

            @Override
            public void onFinish() {
                tv_code.setEnabled(true);
                tv_code.setText("重新获取");
                isEnableSendCodeBtn = true;
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }


    private void sendSms() {
        OkhttpUtil.newInstance().createApi(Api.class)
                .captcha(et_phone.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // The countdown starts only after the server answers with code 1, so a
                        // refused send leaves the button usable at once.
                        BaseData baseData = GsonFactory.getSingletonGson().fromJson(s, BaseData.class);
                        if (baseData.getCode() == 1) {
                            countDown();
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
     * The checks run in a fixed order (name, percentage, phone, code), and only the first failure
     * is shown as a toast.
     */
    private boolean inspect() {
        if (TextUtils.isEmpty(ed_name.getText().toString())) {
            ToastUtils.show("姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(ed_bili.getText().toString())) {
            ToastUtils.show("比例不能为空");
            return false;
        }
        // This drops the last character, which is normally the "%" kept by the watcher. The
        // watcher only ensures that a "%" exists somewhere, so "30%5" becomes "30%" and fails
        // parsing. A field holding only "%" becomes "" and fails parsing as well.
        String s = ed_bili.getText().toString().substring(0, ed_bili.getText().toString().length() - 1);
        int bili;
        try {
            bili = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            ToastUtils.show("比例不正确");
            return false;
        }
        // The accepted range is 10 to 50 inclusive, so "9%" is rejected and "50%" passes.
        if (bili > 50 || bili < 10) {
            ToastUtils.show("比例不正确");

            return false;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.show("手机号不能为空");
            return false;
        }
        if (et_phone.getText().toString().length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(ed_code.getText().toString())) {
            ToastUtils.show("验证码不能为空");
            return false;
        }
        return true;
    }

    private void add() {

        // The percentage is sent as the stripped text, not as the parsed int, so "030%" is sent as
        // "030" even though inspect accepted it as 30.
        OkhttpUtil.newInstance().createApi(Api.class)
                .addchengyuan(et_phone.getText().toString(), ed_name.getText().toString(), ed_bili.getText().toString().substring(0, ed_bili.getText().toString().length() - 1), ed_code.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        BaseData baseData = GsonFactory.getSingletonGson().fromJson(s, BaseData.class);
                        // Only code 1 closes the screen; any other code shows the server's message
                        // and keeps the form filled.
                        if (baseData.getCode() == 1) {
                            ToastUtils.show("绑定成功");
                            finish();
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
}
