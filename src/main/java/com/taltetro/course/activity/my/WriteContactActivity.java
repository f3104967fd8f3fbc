/*
 * Lets the user enter a referrer name and bind it on the server. If a name is already saved under
 * "contactname", initData shows it in a locked field with the submit and clear controls hidden.
 * Otherwise a text watcher shows those controls only while the trimmed input is non-empty.
 * Submitting calls bindReferees on the io scheduler and handles the reply on the main thread. On
 * code 1 it saves the name and shows a success dialog; any other code shows the server message in
 * a toast. The hint text opens the invite rules screen.
 */
package com.taltetro.course.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.other.widget.PayResultDialog;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class WriteContactActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_wc;
    private ImageView iv_back;
    private EditText et_nickname;
    private ImageView iv_clear;
    private TextView tv_hint;


    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modifynickname;
    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.txtjr));
        et_nickname.setHint( getString(R.string.qtxtjr));
        String string = PreferenceUtil.getString(WriteContactActivity.this, "contactname", "");
        // A saved name means a referrer is already bound, so the field is filled and disabled and
        // the title changes. setText fires the text watcher, which makes the controls visible for
        // non-empty text, so hiding them has to come after it.
        if(!string.equals("")){
            et_nickname.setText(string);
            tv_wc.setVisibility(View.VISIBLE);
            iv_clear.setVisibility(View.VISIBLE);
            et_nickname.setSelection(et_nickname.getText().toString().length());
            et_nickname.setEnabled(false);
            iv_clear.setVisibility(View.INVISIBLE);
            tv_wc.setVisibility(View.INVISIBLE);
            tv_title.setText(getString(R.string.tuijianren));
        }
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_wc = findViewById(R.id.tv_wc);
        iv_back = findViewById(R.id.iv_back);
        et_nickname = findViewById(R.id.et_nickname);
        iv_clear = findViewById(R.id.iv_clear);
        tv_hint = findViewById(R.id.tv_hint);
        // Submit and clear start hidden and appear only once the field holds non-blank text.
        tv_wc.setVisibility(View.GONE);
        iv_clear.setVisibility(View.GONE);
        tv_hint.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        tv_wc.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        tv_hint.setOnClickListener(this);
        et_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is read, so input made only of spaces counts as empty and hides
                // both controls.
                String string = et_nickname.getText().toString().trim();
                if (string.equals("")) {
                    tv_wc.setVisibility(View.GONE);
                    iv_clear.setVisibility(View.GONE);
                } else {
                    tv_wc.setVisibility(View.VISIBLE);
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void logic() {

    }

    @Override
    public void onClick(View v) {
        // One listener serves all four views, so each is matched by identity.
        if(v==iv_back){
            finish();
        }else if(v==iv_clear){
            et_nickname.setText("");
        }else if(v==tv_wc){
            writeContact();
        }else if(v==tv_hint){
            startActivity(new Intent(this, InviteRuleActivity.class));
        }
    }

    private void writeContact() {
        // The trimmed field text is sent as the referrer. onStart shows the loading dialog, and
        // both onNext and onError hide it.
        OkhttpUtil.newInstance().createApi(Api.class).bindReferees(et_nickname.getText().toString().trim()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlexibleObserver<String>(){
            @Override
            public void onNext(String nextData) {
                super.onNext(nextData);
                LogManager.i("绑定推荐人响应",nextData);
                DialogUtil.hideLoadDialog();
                try {
                    JSONObject jsonObject = new JSONObject(nextData);
                    int code = jsonObject.getInt("code");
                    // Only code 1 counts as success; the name is then saved, so reopening this
                    // screen shows it locked.
                    if (code == 1) {
                        PreferenceUtil.putString(WriteContactActivity.this, "contactname", et_nickname.getText().toString().trim());
                        PayResultDialog dialog = new PayResultDialog(WriteContactActivity.this);
                        dialog.show();
                        Window window = dialog.getWindow();
                        // A dim amount of 0 leaves the screen behind the dialog undimmed.
                        window.setDimAmount(0);
                        dialog.setIsHanleSucces(true,WriteContactActivity.this,getString(R.string.ywc));
                    }else{
                        // Any other code shows the server's "msg" field, and concatenating with ""
                        // turns it into text.
                        ToastUtils.show(""+jsonObject.get("msg"));
                    }
                } catch (Exception e) {
                    ToastUtils.show(getResources().getString(R.string.sjycbdsb));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure logs the error message, closes the loading dialog and shows
                // its own toast, which differs from the bad-data one.
                LogManager.i("绑定推荐人响应",e.getMessage());
                DialogUtil.hideLoadDialog();
                ToastUtils.show(getResources().getString(R.string.wlycbdsb));
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void onStart() {
                super.onStart();
                DialogUtil.showLoadDialog(WriteContactActivity.this, getResources().getString(R.string.szz));
            }
        });
    }
}
