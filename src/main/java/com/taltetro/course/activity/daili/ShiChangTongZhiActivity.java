/*
 * Lists pending agent applications and lets the user approve or reject each one. getData fetches
 * the list into the adapter. The adapter's ok and no callbacks turn the tapped row into its
 * applicant id and call upTongGuo: ok approves at once with "1", while no waits for a rejection
 * popup to return a reason and then rejects with "2". A successful review reloads the list from
 * the server.
 */
package com.taltetro.course.activity.daili;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.R;
import com.taltetro.course.activity.daili.adapter.ShiChangShenQingAdapter;
import com.taltetro.course.activity.daili.data.ShiChangDailiSQData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.data.BaseData;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.view.DailiJujuePopup;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShiChangTongZhiActivity extends BaseActivity {
    /**
     * Holds the rows on screen. The review callbacks index into its current data to find the
     * applicant id.
     */
    private ShiChangShenQingAdapter shiChangShenQingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shi_chang_tong_zhi;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void initData() {
        // The list loads here once per creation. After that it is reloaded only by a successful
        // review.
        getData();
    }

    @Override
    protected void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        ImageView iv_back = findViewById(R.id.iv_back);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shiChangShenQingAdapter = new ShiChangShenQingAdapter();
        recyclerView.setAdapter(shiChangShenQingAdapter);
        tv_title.setText("申请通知");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        shiChangShenQingAdapter.setOnShenQingItem(new ShiChangShenQingAdapter.OnShenQingItem() {
            @Override
            public void ok(int index) {
                // Approval sends an empty message and shows no popup.
                upTongGuo(shiChangShenQingAdapter.getData().get(index).getShenqingren(), "1","");
            }

            @Override
            public void no(int index) {
                // A new popup is built for each tap, and the rejection is sent only from its ok
                // callback with the reason text it passes back. The row index is resolved again
                // inside that callback.
                DailiJujuePopup dailiJujuePopup = new DailiJujuePopup(ShiChangTongZhiActivity.this);
                dailiJujuePopup.setOnEditNameItem(new DailiJujuePopup.OnEditNameItem() {
                    @Override
                    public void ok(String msg) {
                        upTongGuo(shiChangShenQingAdapter.getData().get(index).getShenqingren(),"2", msg);
                    }
                });
                new XPopup.Builder(ShiChangTongZhiActivity.this)
                        .asCustom(dailiJujuePopup)
                        .show();
            }
        });

    }

    /**
     * The adapter's rows are replaced only when the code is 1. Otherwise the server message is
     * toasted and the current rows stay.
     */
    private void getData() {
        OkhttpUtil.newInstance().createApi(Api.class).Dailishenqinglist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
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
                        ShiChangDailiSQData shiChangDailiSQData = GsonFactory.getSingletonGson().fromJson(s, ShiChangDailiSQData.class);
                        if (shiChangDailiSQData.getCode() == 1) {
                            shiChangShenQingAdapter.setList(shiChangDailiSQData.getData());
                        } else {
                            ToastUtils.show(shiChangDailiSQData.getMsg());
                        }
                    }
                });
    }

    /**
     * is_set picks the decision, "1" for approval and "2" for rejection, and msg carries the
     * rejection reason. The reply is parsed as the generic BaseData, and only its code and message
     * are read.
     */
    private void upTongGuo(int shenqingren, String is_set,String msg){
        OkhttpUtil.newInstance().createApi(Api.class).Dailishenhe(shenqingren,is_set,msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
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
                        BaseData baseData = GsonFactory.getSingletonGson().fromJson(s, BaseData.class);
                        if (baseData.getCode() == 1) {
                            // Any value other than "1" is reported as a rejection. The list is
                            // then fetched again so it matches the server.
                            ToastUtils.show("1".equals(is_set) ? "已通过代理申请" : "已拒绝代理申请");
                            getData();
                        } else {
                            ToastUtils.show(baseData.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void logic() {

    }
}
