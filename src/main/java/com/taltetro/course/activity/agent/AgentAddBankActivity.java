/*
 * Form for entering a bank card, with cardholder name, card number and bank. The card is submitted
 * to the addBank endpoint. The screen closes once the server accepts it. init reads the mode from
 * the intent, initView finds the views and wires the submit button, and initData sets the title.
 * That order matters, because initData needs both type and tv_title. Submission runs only after
 * inspect passes, and server rejections show the server's message.
 */
package com.taltetro.course.activity.agent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

public class AgentAddBankActivity extends BaseActivity {

    private TextView tv_title;
    private EditText ed_name, ed_code, et_khh;
    /**
     * Mode from the intent: 0, the default when the extra is missing, shows the add title, and any
     * other value shows the edit title.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_add_bank;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void initData() {
        // Needs type from init and tv_title from initView to already be set.
        tv_title.setText(type == 0 ? "添加银行卡" : "编辑银行卡");
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
        tv_title = findViewById(R.id.tv_title);
        ed_name = findViewById(R.id.ed_name);
        et_khh = findViewById(R.id.et_khh);
        ed_code = findViewById(R.id.ed_code);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless all three fields are non-empty.
                if (inspect()) {
                    add();
                }
            }
        });
    }

    @Override
    protected void logic() {

    }

    /**
     * Checks name, then card number, then bank, stopping at the first empty one so the user sees
     * only one message at a time. Whitespace-only input counts as non-empty.
     */
    private boolean inspect() {
        if (TextUtils.isEmpty(ed_name.getText().toString())) {
            ToastUtils.show("持卡人不能为空");
            return false;
        }
        if (TextUtils.isEmpty(ed_code.getText().toString())) {
            ToastUtils.show("卡号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(et_khh.getText().toString())) {
            ToastUtils.show("开户行不能为空");
            return false;
        }

        return true;
    }

    private void add() {
        // Arguments go in the order card number, bank, cardholder name, then an empty string.
        OkhttpUtil.newInstance().createApi(Api.class).addBank(ed_code.getText().toString(),
                et_khh.getText().toString(), ed_name.getText().toString(), "").
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlexibleObserver<String>() {
            // Network failures show a message and the form stays open so the user can retry.
            @Override
            public void onError(Throwable e) {
                ToastUtils.show("提交失败，请检查网络后重试");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(String s) {
                BaseData baseData = GsonFactory.getSingletonGson().fromJson(s, BaseData.class);
                // Code 1 confirms the card and closes the form. Any other code shows the server's
                // message and leaves the entered values so the user can correct them.
                if (baseData.getCode() == 1){
                    ToastUtils.show("添加成功");
                    finish();
                }else {
                    ToastUtils.show(baseData.getMsg());
                }
            }
        });
    }
}
