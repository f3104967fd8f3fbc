/*
 * Lets an agent request a withdrawal of earnings to a bound bank card. On every resume it reloads
 * the withdrawable balance through getdata and the bound card through getbank. Those callbacks set
 * the shared flags isTiJob and isBank and the apply button's state, and the amount field's watcher
 * also rewrites isTiJob and the button from what is typed. The apply view sends the typed amount
 * through tixian only when a card is bound, the amount flag is set and today is Monday to
 * Thursday. From here the user can also open the withdrawal history or the add-card screen.
 */
package com.taltetro.course.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltetro.course.R;
import com.taltetro.course.activity.agent.data.AgentBankData;
import com.taltetro.course.activity.agent.data.AgentSyData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.data.BaseData;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.view.BindWxDialog;
import com.taltetro.course.view.CusTipsDialog;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AgentExtractActivity extends BaseActivity {
    private EditText ed_input;
    private TextView tv_tixi_jine,tv_tixian_all,tv_bank_name,tv_bank_code,tv_shenqing,tv_bank_bind;
    /**
     * Withdrawable balance as text from the server. It stays empty until getdata succeeds, and the
     * withdraw-all shortcut copies it verbatim into the amount field.
     */
    private String time_allmoney="";
    private ConstraintLayout cl_bank;
    private LinearLayout ll_add_bank;
    /**
     * isTiJob means the current amount is above 99, and isBank means getbank returned a card. Both
     * start false, so before the requests return a tap on apply shows the bind-card dialog.
     */
    private boolean isTiJob=false,isBank=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from the add-card or history screen
        // reloads both the balance and the card.
        getdata();
        getbank();
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        findViewById(R.id.tv_sygz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AgentExtractActivity.this,AgentExtractListActivity.class));
            }
        });
        ed_input=findViewById(R.id.ed_input);
        tv_tixi_jine=findViewById(R.id.tv_tixi_jine);
        tv_tixian_all=findViewById(R.id.tv_tixian_all);
        tv_shenqing=findViewById(R.id.tv_shenqing);


        cl_bank=findViewById(R.id.cl_bank);
        tv_bank_name=findViewById(R.id.tv_bank_name);
        tv_bank_code=findViewById(R.id.tv_bank_code);
        tv_bank_bind=findViewById(R.id.tv_bank_bind);
        ll_add_bank=findViewById(R.id.ll_add_bank);



        ed_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text counts as 0, and parseAmount turns unparseable text such as "." into
                // 0, so both leave the button disabled.
                double zuijia_e=TextUtils.isEmpty(ed_input.getText().toString()) ? 0 : parseAmount(ed_input.getText().toString());
                // The cutoff is strictly above 99: "100" and "99.5" enable the button, but "99"
                // does not. Once the user types, this branch overwrites isTiJob, so the latest
                // edit rather than the server balance decides it.
                if(zuijia_e>99){
                    tv_shenqing.setBackgroundResource(R.drawable.rectangle_sol20ba93_rad8);
                    tv_tixi_jine.setText("当前可提现金额"+time_allmoney+"元");
                    tv_tixian_all.setVisibility(View.VISIBLE);
                    tv_shenqing.setEnabled(true);
                    isTiJob=true;
                }else{
                    tv_shenqing.setBackgroundResource(R.drawable.rectangle_solbbbbbb_rad8);
                    tv_tixi_jine.setText("当前可提现金额"+time_allmoney+"元，超过100元才可提现哦");
                    tv_tixian_all.setVisibility(View.GONE);
                    tv_shenqing.setEnabled(false);
                    isTiJob=false;
                }

            }
        });
        tv_tixian_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text fires the watcher above, which checks the full balance against
                // the 99 cutoff.
                ed_input.setText(time_allmoney);
            }
        });
        tv_shenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pattern "E" gives the short weekday name in simplified Chinese, so the checks
                // below see "周一" to "周四" whatever the device locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E", Locale.SIMPLIFIED_CHINESE);
                String week = simpleDateFormat.format(new Date());
                // The checks run in order. With no card, the bind dialog is shown. With a card but
                // an amount of 99 or less, nothing happens, and the button is disabled anyway.
                // Only after both pass is the weekday tested.
                if(isBank){
                    if(isTiJob){
                        if(week.equals("周一") || week.equals("周二") || week.equals("周三") || week.equals("周四")){
                            tixian();
                        }else{
                            new CusTipsDialog(AgentExtractActivity.this,"当前不在申请提现的时间范围内，请于每周的周一到周四申请提现").show();

                        }
                    }
                }else{
                    // Shows the same message that getbank shows when the server reports no card.
                    new BindWxDialog(AgentExtractActivity.this,"您当前未绑定银行卡无法进行提现请先绑定银行卡再申请提现哦",0).show();
                }


            }
        });
        ll_add_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AgentExtractActivity.this,AgentAddBankActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void logic() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_extract;
    }

    /**
     * Returns 0 instead of throwing for text that Double rejects, such as "1.2.3" or a lone "-",
     * so the watcher treats it like an empty field.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void getdata(){
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .teamMe(0,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(String s) {
                        AgentSyData agentSyData = GsonFactory.getSingletonGson().fromJson(s, AgentSyData.class);
                        // On a non-1 code or missing data nothing changes, so the previous balance
                        // text and flags stay in place.
                        if(agentSyData.getCode()==1 && agentSyData.getData()!=null){
                            time_allmoney=agentSyData.getData().getTime_allmoney();
                            tv_tixi_jine.setText("当前可提现金额"+time_allmoney+"元");
                            // Applies the watcher's rule to the whole balance: 120.00 enables
                            // withdrawing and shows the shortcut, while 80 hides it. Because this
                            // runs on every resume, it can override a flag the watcher set from a
                            // typed amount.
                            if(Double.parseDouble(time_allmoney)>99){
                                tv_shenqing.setBackgroundResource(R.drawable.rectangle_sol20ba93_rad8);
                                tv_tixi_jine.setText("当前可提现金额"+time_allmoney+"元");
                                tv_tixian_all.setVisibility(View.VISIBLE);
                                tv_shenqing.setEnabled(true);

                                isTiJob=true;
                            }else{
                                tv_shenqing.setBackgroundResource(R.drawable.rectangle_solbbbbbb_rad8);
                                tv_tixi_jine.setText("当前可提现金额"+time_allmoney+"元，超过100元才可提现哦");
                                tv_tixian_all.setVisibility(View.GONE);
                                tv_shenqing.setEnabled(false);
                                isTiJob=false;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void tixian(){
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .money(ed_input.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(String s) {
                        // Success shows a toast and closes the screen. A non-1 code shows the
                        // server message and keeps the screen open so the user can adjust the
                        // amount.
                        BaseData baseData = GsonFactory.getSingletonGson().fromJson(s, BaseData.class);
                        if(baseData.getCode()==1){
                            ToastUtils.show("提现申请成功");
                            finish();
                        }else{
                            ToastUtils.show(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("提现申请失败，请稍后重试");
                    }
                });
    }

    private void getbank(){
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .viewbank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(String s) {
                        AgentBankData agentBankData = GsonFactory.getSingletonGson().fromJson(s, AgentBankData.class);
                        // A non-1 code only shows the message in a toast and leaves isBank and the
                        // card views as they were.
                        if(agentBankData.getCode()==1){
                            if(agentBankData.getData()!=null){//绑定银行卡
                                cl_bank.setVisibility(View.VISIBLE);
                                tv_bank_bind.setVisibility(View.VISIBLE);
                                tv_bank_name.setText(agentBankData.getData().getAddress());
                                // Masks the card number by replacing everything except the last
                                // four digits with a fixed pattern. For example,
                                // "1234567812345678" shows as "*** **** **** 5678", whatever the
                                // card's length.
                                String substring = agentBankData.getData().getCard().substring(0, agentBankData.getData().getCard().length() - 4);
                                String replace = substring.replace(substring, "*** **** **** ");
                                tv_bank_code.setText(replace+agentBankData.getData().getCard().substring(agentBankData.getData().getCard().length()-4));
                                isBank=true;
                            }else{
                                cl_bank.setVisibility(View.GONE);
                                tv_bank_bind.setVisibility(View.GONE);
                                // While no card is bound, this prompt appears on every resume,
                                // because getbank runs from onResume.
                                new BindWxDialog(AgentExtractActivity.this,"您当前未绑定银行卡无法进行提现请先绑定银行卡再申请提现哦",0).show();
                                isBank=false;
                            }

                        }else{
                            ToastUtils.show(agentBankData.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

}
