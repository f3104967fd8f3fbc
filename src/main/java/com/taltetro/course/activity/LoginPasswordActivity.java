/*
 * Logs in with a phone number and password. login checks the number, the password and the
 * agreement toggle, in that order, before MineModel.loginByPassword sends the request. The reply
 * arrives in onParserResult. A successful reply goes through AuthCodeActivity.saveLogin, the same
 * path as the code login, which stores the session and closes this screen. The other buttons
 * switch to the code-login screen, open password recovery, or open UserAgreementActivity.
 */
package com.taltetro.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.activity.my.UserAgreementActivity;
import com.taltetro.course.activity.safety.ForgotPasswordActivity;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.LoginDomain;
import com.taltetro.course.network.MineModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.hjq.toast.ToastUtils;

/**
 * 密码登录：/v3/user/login {mobile, password(MD5，MineModel.loginByPassword 内完成)}。
 */
public class LoginPasswordActivity extends BaseActivity implements View.OnClickListener, DataParserInterface {

    private ImageView iv_back;
    private EditText et_phone;
    private EditText et_password;
    private TextView tv_login;
    private TextView tv_forget;
    private TextView switch_between_password_and_captcha;
    private ImageView iv_xuanze;
    private TextView tv_yhxy;
    private TextView tv_yszc;

    private MineModel mineModel;
    /**
     * Whether the agreement box is ticked. It starts false, so the user must tap iv_xuanze before
     * a login is sent.
     */
    private boolean isTongYi = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_password;
    }

    @Override
    protected void initBeforeCreate() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
        tv_login = findViewById(R.id.tv_login);
        tv_forget = findViewById(R.id.tv_forget);
        switch_between_password_and_captcha = findViewById(R.id.switch_between_password_and_captcha);
        iv_xuanze = findViewById(R.id.iv_xuanze);
        tv_yhxy = findViewById(R.id.tv_yhxy);
        tv_yszc = findViewById(R.id.tv_yszc);
        bindOnClickListener(this, iv_back, tv_login, tv_forget, switch_between_password_and_captcha, iv_xuanze, tv_yhxy, tv_yszc);
    }

    @Override
    protected void initData() {
        mineModel = new MineModel(this);
        mineModel.addResponseListener(this);
    }

    @Override
    protected void logic() {
    }

    private void login() {
        String mobile = et_phone.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // Only the length is checked: 11 or more characters pass, so "1380013800" (10 characters)
        // is refused.
        if (mobile.length() < 11) {
            ToastUtils.show("请输入正确手机号");
            return;
        }
        if (password.isEmpty()) {
            ToastUtils.show("请输入密码");
            return;
        }
        // Because the checks return one by one, only the first failing check is shown.
        if (!isTongYi) {
            ToastUtils.show("请同意用户协议和隐私政策才能登录");
            return;
        }
        // The reply to this call is handled in onParserResult under "/v3/user/login".
        mineModel.loginByPassword(mobile, password);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            finish();
        } else if (v == tv_login) {
            login();
        } else if (v == tv_forget) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        } else if (v == switch_between_password_and_captcha) {
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing replaces this screen with the code-login screen instead of stacking the
            // two.
            finish();
        } else if (v == iv_xuanze) {
            // Each tap flips the flag and swaps the checkbox drawable to match.
            isTongYi = !isTongYi;
            iv_xuanze.setImageResource(isTongYi ? R.drawable.icon_zhifu_xuanzhong : R.drawable.icon_zhifu_weixuanzhong);
        } else if (v == tv_yhxy || v == tv_yszc) {
            Intent intent = new Intent(this, UserAgreementActivity.class);
            // The tag tells UserAgreementActivity which text to show: 2 for tv_yhxy, 3 for
            // tv_yszc.
            intent.putExtra("tag", v == tv_yhxy ? 2 : 3);
            startActivity(intent);
        }
    }

    @Override
    public void onParserResult(String url, String result, int code) {
        // Replies for any other path are ignored.
        if (!"/v3/user/login".equals(url)) {
            return;
        }
        // The call-level code argument is not checked here, unlike in the code login; success
        // depends only on the code inside the parsed body.
        try {
            LoginDomain loginDomain = fromJson(result, LoginDomain.class);
            if (loginDomain.getCode() == 1) {
                AuthCodeActivity.saveLogin(this, loginDomain.getData().getUserinfo());
                ToastUtils.show(getResources().getString(R.string.loginsuccess));
            } else {
                ToastUtils.show("" + loginDomain.getMsg());
            }
        } catch (Exception e) {
            ToastUtils.show(getResources().getString(R.string.dlsbqcs));
        }
    }
}
