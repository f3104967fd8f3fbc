/*
 * Takes a new password entered twice, checks it locally, sends it through MineModel and reads the
 * reply in onParserResult. initData creates the model and registers this activity as its listener.
 * The phone shown comes from the mobile extra. The result handler ignores every url except the
 * password path and closes the screen only when the code is 1.
 */
package com.taltetro.course.activity.safety;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.network.MineModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.hjq.toast.ToastUtils;

import org.json.JSONObject;

/**
 * 设置新密码：验证码登录后带 "mobile"（平板另带 "captcha"）打开，提交 /v3/user/password（MD5 在 MineModel 内完成）。
 */
public class SetNewPasswordActivity extends BaseActivity implements View.OnClickListener, DataParserInterface {

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_phone;
    private EditText et_password;
    private EditText et_password_again;
    private TextView tv_submit;
    private MineModel mineModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_new_password;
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
        tv_title = findViewById(R.id.tv_title);
        tv_phone = findViewById(R.id.tv_phone);
        et_password = findViewById(R.id.et_password);
        et_password_again = findViewById(R.id.et_password_again);
        tv_submit = findViewById(R.id.tv_submit);
        tv_title.setText("设置新密码");
        bindOnClickListener(this, iv_back, tv_submit);
    }

    @Override
    protected void initData() {
        mineModel = new MineModel(this);
        mineModel.addResponseListener(this);
        String mobile = getIntent().getStringExtra("mobile");
        // Shows the number with a +86 prefix, or nothing when the extra is missing, so null is
        // never added to the prefix.
        tv_phone.setText(mobile == null ? "" : "+86 " + mobile);
    }

    @Override
    protected void logic() {
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            finish();
        } else if (v == tv_submit) {
            // Both fields are trimmed before checking. Leading or trailing spaces neither count
            // toward the length nor cause a mismatch: "abcdef " is seven typed characters but
            // passes as six.
            String password = et_password.getText().toString().trim();
            // Both bounds are inclusive: lengths 6 and 16 pass, 5 and 17 are rejected.
            if (password.length() < 6 || password.length() > 16) {
                ToastUtils.show("请输入6-16位密码");
                return;
            }
            if (!password.equals(et_password_again.getText().toString().trim())) {
                ToastUtils.show("两次输入的密码不一致");
                return;
            }
            mineModel.setNewPasswordApi(password);
        }
    }

    @Override
    public void onParserResult(String url, String result, int code) {
        if (!"/v3/user/password".equals(url)) {
            return;
        }
        try {
            // The result code is read from the raw text, not from the code argument. A missing
            // code key or text that cannot be parsed throws and ends in the catch with the
            // data-error toast.
            JSONObject bean = new JSONObject(result);
            if (bean.getInt("code") == 1) {
                ToastUtils.show("密码设置成功");
                finish();
            } else {
                ToastUtils.show(bean.optString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.show(getResources().getString(R.string.dataerror));
        }
    }
}
