/*
 * Form for binding or replacing the bank card that receives payouts. `init` reads the "type"
 * extra; `initData` then uses it for the title and for showing `tv_end`, which opens the agreement
 * screen. Tapping `tv_ok` runs `inspect` and, only if every field is filled, `add` posts the four
 * values. On a success code the screen shows the server message and closes.
 */
package com.taltetro.course.activity.daili;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.activity.my.UserAgreementActivity;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.data.BaseData;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 添加、绑定、更换银行卡
 */
public class DailiAddBankActivity extends BaseActivity {

    private EditText ed_name;
    private EditText et_khh;
    private EditText ed_code;
    private EditText ed_phone;
    /**
     * Defaults to 0 when the extra is missing. Value 0 gives the bind title; any other value gives
     * the replace title, but `tv_end` is shown only for exactly 1. So type 2 shows the replace
     * title with no agreement link.
     */
    private int type;
    private TextView tv_title;
    private TextView tv_title1;
    private TextView tv_end;

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daili_add_bank;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type",0);
    }

    @Override
    protected void initData() {
        // Relies on `type` having been read in `init` and on `tv_title` and `tv_end` having been
        // assigned in `initView`.
        tv_title.setText(type == 0?"绑定银行卡":"更换银行卡");
        tv_end.setVisibility(type == 1?View.VISIBLE:View.GONE);
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_end = findViewById(R.id.tv_end);
        findViewById(R.id.iv_back).setOnClickListener(v -> {finish();});
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DailiAddBankActivity.this, UserAgreementActivity.class);
                // Opens the agreement screen with tag 4.
                intent.putExtra("tag",4);
                startActivity(intent);
            }
        });
        ed_name = findViewById(R.id.ed_name);
        et_khh = findViewById(R.id.et_khh);
        ed_code = findViewById(R.id.ed_code);
        ed_phone = findViewById(R.id.ed_phone);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent unless `inspect` passes.
                if (inspect()){
                    add();
                }
            }
        });
    }

    /**
     * Checks the cardholder, card number, bank and phone in that order and stops at the first
     * empty one, so only one toast appears. `TextUtils.isEmpty` treats a string of spaces as
     * filled in.
     */
    private boolean inspect() {
        if (TextUtils.isEmpty(ed_name.getText().toString())){
            ToastUtils.show("持卡人不能为空");
            return false;
        }else if (TextUtils.isEmpty(ed_code.getText().toString())){
            ToastUtils.show("卡号不能为空");
            return false;
        }else if (TextUtils.isEmpty(et_khh.getText().toString())){
            ToastUtils.show("开户行不能为空");
            return false;
        }else if (TextUtils.isEmpty(ed_phone.getText().toString())){
            ToastUtils.show("手机号不能为空");
            return false;
        }
        return true;
    }

    private void add() {
        OkhttpUtil.newInstance().createApi(Api.class)
                .addBank(ed_code.getText().toString(),et_khh.getText().toString(),ed_name.getText().toString(),ed_phone.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>(){
                    @Override
                    public void onError(Throwable e) {
                        // Network failures show a fixed message instead of the string resource
                        // used elsewhere, and the form stays open.
                        ToastUtils.show("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(String s) {
                        BaseData data = GsonFactory.getSingletonGson().fromJson(s,BaseData.class);
                        // On success the screen closes after the toast; on any other code the form
                        // stays open with the entered values, so the user can correct them.
                        if (data.getCode() == 1){
                            ToastUtils.show(data.getMsg());
                            finish();
                        }else {
                            ToastUtils.show(data.getMsg());
                        }
                    }
        });
    }

    @Override
    protected void logic() {

    }
}
