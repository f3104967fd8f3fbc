/*
 * Lets a user apply to become an agent: it loads the selectable industry groups and provinces from
 * the server into two lists, then checks the form and posts it. initData reads shichang_id from
 * the launching intent's extras and starts the load. getData fills both adapters when the response
 * code is 1. tijiao builds separator-joined strings from the items whose isOn flag is set and
 * sends them with the name, email and shichang_id. A successful submission closes the screen, and
 * every failure is shown as a toast.
 */
package com.taltetro.course.activity.daili;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.R;
import com.taltetro.course.activity.daili.adapter.ZhaoShengAdapter;
import com.taltetro.course.activity.daili.adapter.ZhaoShengItemAdapter;
import com.taltetro.course.activity.daili.data.ShenQingInfoData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShenQingDaiLiActivity extends BaseActivity {
    private EditText ed_name,ed_email,ed_qita;
    private TextView tv_ok;
    private ZhaoShengAdapter zhaoShengAdapter;
    private ZhaoShengItemAdapter zhaoShengItemAdapter;
    /**
     * Read from the "shichang_id" extra. It stays 0 when that extra or the whole extras bundle is
     * absent, and it is sent unchanged with the submission.
     */
    private int shichang_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shen_qing_dai_li;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            shichang_id = bundle.getInt("shichang_id",0);
        }
        // Options load whether or not an id arrived. The response is applied to the adapters
        // created in initView, so those must exist before it comes back.
        getData();
    }

    @Override
    protected void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_ok =findViewById(R.id.tv_ok);
        ed_name = findViewById(R.id.ed_name);
        ed_email = findViewById(R.id.ed_email);
        ed_qita = findViewById(R.id.ed_qita);
        ImageView iv_back = findViewById(R.id.iv_back);
        RecyclerView zhaoshengitem = findViewById(R.id.hy_rec);
        RecyclerView zhaoshengarea = findViewById(R.id.cs_rec);
        // The industry list is a single column of groups, each with its own options (getInfoAr),
        // while the province list is a three-column grid.
        zhaoshengitem.setLayoutManager(new LinearLayoutManager(this));
        zhaoshengarea.setLayoutManager(new GridLayoutManager(this,3));
        zhaoShengAdapter = new ZhaoShengAdapter();
        zhaoShengItemAdapter = new ZhaoShengItemAdapter();
        zhaoshengitem.setAdapter(zhaoShengItemAdapter);
        zhaoshengarea.setAdapter(zhaoShengAdapter);
        tv_title.setText("申请招生代理");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tijiao();
            }
        });
    }

    /**
     * Both lists are replaced only when the code is 1. Any other code keeps the lists as they were
     * and toasts the server's message, and a network error shows the generic network error string.
     */
    private void getData(){
        OkhttpUtil.newInstance().createApi(Api.class).dailishenqingInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>(){
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        ShenQingInfoData shenQingInfoData = GsonFactory.getSingletonGson().fromJson(s,ShenQingInfoData.class);
                        if(shenQingInfoData.getCode() == 1){
                            zhaoShengAdapter.setList(shenQingInfoData.getData().getArea());
                            zhaoShengItemAdapter.setList(shenQingInfoData.getData().getHangye());
                        }else{
                            ToastUtils.show(shenQingInfoData.getMsg());
                        }
                    }
                });
    }

    /**
     * Checks run in the order name, email, industry, province, and the first failure toasts and
     * returns without sending a request. Only emptiness is tested, so text made only of spaces
     * passes.
     */
    private void tijiao(){
        if(TextUtils.isEmpty(ed_name.getText().toString())){
            ToastUtils.show("请输入姓名");
            return;
        }
        if(TextUtils.isEmpty(ed_email.getText().toString())){
            ToastUtils.show("请输入邮箱");
            return;
        }
        List<ShenQingInfoData.DataBean.HangyeBean> hangyeBeya = zhaoShengItemAdapter.getData();
        List<ShenQingInfoData.DataBean.AreaBean> areaBeans = zhaoShengAdapter.getData();
        // Each selected name is followed by the separator, so each finished string ends with one
        // extra separator that the request strips.
        StringBuffer hangye = new StringBuffer();
        StringBuffer area = new StringBuffer();
        if(hangyeBeya.size() > 0){
            for(int i = 0 ; i < hangyeBeya.size() ; i++){
                // Groups with a null or empty option list are skipped, and only options with isOn
                // set count. For example, groups [X on, Y off] and [Z on] give "X、Z、".
                if(hangyeBeya.get(i).getInfoAr() != null && hangyeBeya.get(i).getInfoAr().size() > 0){
                    for(ShenQingInfoData.DataBean.AreaBean data : hangyeBeya.get(i).getInfoAr()){
                        if(data.isOn()){
                            hangye.append(data.getName());
                            hangye.append("、");
                        }
                    }
                }
            }
        }
        // Text from the other field is appended as one more entry, so it alone passes the industry
        // check even when no option is selected.
        if(!TextUtils.isEmpty(ed_qita.getText().toString())){
            hangye.append(ed_qita.getText().toString());
            hangye.append("、");
        }
        if(TextUtils.isEmpty(hangye.toString())){
            ToastUtils.show("请选择从事行业类型");
            return;
        }
        // Provinces are a flat list with no nested options, and they are filtered on isOn the same
        // way.
        if(areaBeans.size() > 0){
            for(ShenQingInfoData.DataBean.AreaBean data : areaBeans){
                if(data.isOn()){
                    area.append(data.getName());
                    area.append("、");
                }
            }
        }
        if(TextUtils.isEmpty(area.toString())){
            ToastUtils.show("请选择意向代理省份");
            return;
        }
        // substring drops the trailing separator: "A、B、" has length 4, so substring(0, 3) sends
        // "A、B". Both strings are non-empty here, because the checks above return first otherwise.
        OkhttpUtil.newInstance().createApi(Api.class).dailishenqingtijiao(ed_name.getText().toString(),ed_email.getText().toString(),
                hangye.toString().substring(0,hangye.toString().length() - 1),area.toString().substring(0,area.toString().length() - 1),
                shichang_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>(){
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The reply is parsed with the same class as the info request, and only
                        // its code and message are read.
                        ShenQingInfoData shenQingInfoData = GsonFactory.getSingletonGson().fromJson(s,ShenQingInfoData.class);
                        if(shenQingInfoData.getCode() == 1){
                            ToastUtils.show("代理申请成功");
                            finish();
                        }else{
                            ToastUtils.show(shenQingInfoData.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void logic() {

    }
}
