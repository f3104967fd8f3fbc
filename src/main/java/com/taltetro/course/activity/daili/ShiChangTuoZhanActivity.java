/*
 * Shows the user's agents, a red-dot marker for pending applications, and a button that fetches a
 * QR code. Each onResume reloads the agent list (Daililist) and checks the application list
 * (Dailishenqinglist) for the marker. Both therefore refresh when the user comes back from the
 * application screen, which cl_tongzhi opens, or from the per-agent screen, which opens when a row
 * is tapped. The generate button fetches QR code data and shows it in a popup.
 */
package com.taltetro.course.activity.daili;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltetro.course.R;
import com.taltetro.course.activity.daili.adapter.ShiChangItemAdapter;
import com.taltetro.course.activity.daili.data.CrmQRCodeData;
import com.taltetro.course.activity.daili.data.ShiChangDailiInfo;
import com.taltetro.course.activity.daili.data.ShiChangDailiSQData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.view.QRCodePopup;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShiChangTuoZhanActivity extends BaseActivity {
    private ShiChangItemAdapter shiChangItemAdapter;
    /**
     * Header text with the agent count, rewritten on each successful load.
     */
    private TextView tv_title_msg;
    /**
     * Marker that is visible only while the application list has at least one entry.
     */
    private View iv_hongdian;
    private ConstraintLayout cl_tongzhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shi_chang_tuo_zhan;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initBeforeCreate() {

    }

    /**
     * Left empty because loading happens in onResume, which also runs before the first display.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title_msg = findViewById(R.id.tv_title_msg);
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_hongdian = findViewById(R.id.iv_hongdian);
        cl_tongzhi = findViewById(R.id.cl_tongzhi);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shiChangItemAdapter = new ShiChangItemAdapter();
        recyclerView.setAdapter(shiChangItemAdapter);
        tv_title.setText("市场拓展");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cl_tongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the application list. Approvals or rejections made there show in the
                // marker once onResume runs on return.
                startActivity(new Intent(ShiChangTuoZhanActivity.this,ShiChangTongZhiActivity.class));
            }
        });
        shiChangItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(ShiChangTuoZhanActivity.this,DaiLiYaoQingActivity.class);
                Bundle bundle = new Bundle();
                // The row is cast to the list item type that getData loads. The target screen gets
                // its name as the title, a fixed type of 2 and its applicant id.
                bundle.putString("title",((ShiChangDailiInfo.DataBean.ListBean)shiChangItemAdapter.getItem(i)).getName());
                bundle.putInt("type",2);
                bundle.putInt("shenqingren",((ShiChangDailiInfo.DataBean.ListBean)shiChangItemAdapter.getItem(i)).getShenqingren());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_shengcheng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getQrCode();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
        hongdian();
    }

    /**
     * Runs on every tap of the generate button, so each tap sends a new request and, on success,
     * opens a new popup.
     */
    private void getQrCode(){
        OkhttpUtil.newInstance().createApi(Api.class).Shichangerweima()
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
                        CrmQRCodeData crmQRCodeData = GsonFactory.getSingletonGson().fromJson(s, CrmQRCodeData.class);
                        if (crmQRCodeData.getCode() == 1) {
                            // The data part is turned back into JSON text and passed to the popup,
                            // which receives a string instead of the parsed object.
                            new XPopup.Builder(ShiChangTuoZhanActivity.this)
                                    .asCustom(new QRCodePopup(ShiChangTuoZhanActivity.this,GsonFactory.getSingletonGson().toJson(crmQRCodeData.getData())))
                                    .show();
                        } else {
                            ToastUtils.show(crmQRCodeData.getMsg());
                        }
                    }
                });
    }

    /**
     * Uses the same endpoint as the application screen but only checks whether the returned list
     * has entries. On a code other than 1 the marker keeps its last visibility and the message is
     * toasted.
     */
    private void hongdian(){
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
                            iv_hongdian.setVisibility(shiChangDailiSQData.getData().size() > 0 ? View.VISIBLE : View.GONE);
                        } else {
                            ToastUtils.show(shiChangDailiSQData.getMsg());
                        }
                    }
                });
    }

    /**
     * The rows and the header count come from the same list, so three agents give a count of 3. A
     * code other than 1 leaves both unchanged and toasts the server message.
     */
    private void getData(){
        OkhttpUtil.newInstance().createApi(Api.class).Daililist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>(){
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A network failure shows the generic error string and leaves the last
                        // loaded rows and count in place.
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        ShiChangDailiInfo shiChangDailiInfo = GsonFactory.getSingletonGson().fromJson(s,ShiChangDailiInfo.class);
                        if(shiChangDailiInfo.getCode() == 1){
                            shiChangItemAdapter.setList(shiChangDailiInfo.getData().getList());
                            tv_title_msg.setText("我的代理 (共"+shiChangDailiInfo.getData().getList().size()+"人)");
                        }else{
                            ToastUtils.show(shiChangDailiInfo.getMsg());
                        }
                    }
                });
    }
    @Override
    protected void logic() {

    }
}
