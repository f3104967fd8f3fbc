/*
 * Edits the share ratio of one team member. The member id, name, mobile and current ratio arrive
 * as Intent extras and are shown on screen, and the ratio is edited as a whole-number percentage
 * with a trailing percent sign. Tapping the confirm view runs inspect, and add runs only when
 * inspect passes: it sends the id and the number without its percent sign to the ratio endpoint. A
 * success code shows the server message and closes the screen.
 */
package com.taltetro.course.activity.agent;

import android.os.Bundle;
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

public class AgentEditMemberActivity extends BaseActivity {
    /**
     * Copied from the launching Intent in init; chengyuan_id is the key sent with the update,
     * while name and mobile are only displayed.
     */
    private String chengyuan_id,name,mobile;
    /**
     * Starting ratio in percent. It defaults to 0 when the extra is absent, so the field then
     * opens as "0%".
     */
    private int ratio;
    private TextView tv_name,tv_phone;
    private EditText ed_bili;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        chengyuan_id=getIntent().getStringExtra("chengyuan_id");
        name=getIntent().getStringExtra("name");
        mobile=getIntent().getStringExtra("mobile");
        ratio=getIntent().getIntExtra("ratio",0);

    }

    @Override
    protected void initData() {
        // Writes into the views bound in initView, so it needs initView to have run already.
        tv_name.setText(name);
        tv_phone.setText(mobile);
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());

        tv_name=findViewById(R.id.tv_name);
        tv_phone=findViewById(R.id.tv_phone);
        ed_bili=findViewById(R.id.ed_bili);

        // Needs ratio to have been read from the Intent by init; a ratio of 25 shows as "25%".
        ed_bili.setText(ratio+"%");

        ed_bili.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // keep the trailing percent sign, cursor stays before it
                if(!ed_bili.getText().toString().contains("%")){
                    ed_bili.setText(ed_bili.getText().toString()+"%");
                    ed_bili.setSelection(ed_bili.getText().toString().length()-1);
                }

            }
        });


        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(inspect()){
                    add();
                }



            }
        });
    }

    @Override
    protected void logic() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_edit_member;
    }

    /**
     * Accepts only a whole percentage from 10 to 50 inclusive; on any failure it shows the reason
     * in a toast and returns false.
     */
    private boolean inspect(){
        if(TextUtils.isEmpty(ed_bili.getText().toString())){
            ToastUtils.show("比例不能为空");
            return false;
        }
        // Drops the last character, which the watcher keeps as the percent sign, so "30%" becomes
        // "30". If the user clears the number, the field holds just "%"; the empty result then
        // fails to parse and is caught below.
        String substring = ed_bili.getText().toString().substring(0, ed_bili.getText().toString().length() - 1);


        try {
            // Both bounds are inclusive: 10 and 50 pass, while 9 and 51 fail. Text such as "3.5"
            // or "a" throws and lands in the catch.
            if (Integer.parseInt(substring)>50  || (Integer.parseInt(substring))<10){
                ToastUtils.show("比例不正确");
                return false;
            }
        } catch (NumberFormatException e) {
            ToastUtils.show("比例不正确");
            return false;
        }
        return true;

    }

    private void add(){
            OkhttpUtil.newInstance()
                .createApi(Api.class)
                .ratio(""+chengyuan_id,ed_bili.getText().toString().substring(0, ed_bili.getText().toString().length() - 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(String s) {
                        // Every reply is read as BaseData. Code 1 closes the screen, and any other
                        // code keeps it open so the ratio can be corrected.
                        BaseData baseData = GsonFactory.getSingletonGson().fromJson(s, BaseData.class);
                        if(baseData.getCode()==1){
                            ToastUtils.show(baseData.getMsg());
                            finish();
                        }else{
                            ToastUtils.show(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures only show a toast; the entered ratio stays in the
                        // field for a retry.
                        ToastUtils.show("网络错误，请重试");
                    }
                });
    }


}
