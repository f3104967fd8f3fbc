/*
 * Shows the agent's commission settlement for one cycle: two payout blocks, a total line and a
 * list of rows. `initData` calls `getShaiXuan`, which stores the first cycle in `zhouQiData` and
 * then calls `getData` for the "qiuji" season. `getData` fills every view and replaces the adapter
 * rows. Tapping `cl_time` builds a season popup from `zhouQiData`; picking a row calls `getData`
 * again and updates `tv_time_title`. Until the cycle response has arrived, `zhouQiData` is null
 * and the popup does nothing.
 */
package com.taltetro.course.activity.daili;

import android.content.Intent;
import android.graphics.Color;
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
import com.taltetro.course.activity.daili.adapter.DaiLiYongJinAdapter;
import com.taltetro.course.activity.daili.data.DailiYongJinData;
import com.taltetro.course.activity.daili.data.ZhaoShengShaiXuanData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.LanguageData;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.view.MyVListPopView;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.base.BasePop;

/**
 * 代理提佣
 */
public class DaiLiYongJinActivity extends BaseActivity {

    /**
     * Acts as both the tap target that opens the season popup and the anchor the popup is attached
     * to.
     */
    private ConstraintLayout cl_time;
    /**
     * Kept as a field so the popup's row callback can dismiss it; a new builder replaces it each
     * time the popup opens.
     */
    private BasePop.Builder xuexiao;
    private TextView tv_time_title;
    private TextView tv_jiesuan_title_yi;
    private TextView tv_jiesuan_size_yi;
    private TextView tv_juiesuan_chajia_yi;
    private TextView tv_jiesuan_type_yi;
    private TextView tv_jiesuan_title_er;
    private TextView tv_jiesuan_size_er;
    private TextView tv_juiesuan_chajia_er;
    private TextView tv_jiesuan_type_er;
    private TextView tv_yongjin_zong;
    /**
     * Set only from the first entry of the cycle response. Its id is sent with every settlement
     * request, and its `jidu` supplies the popup entries.
     */
    private ZhaoShengShaiXuanData.DataBean.ZhouQiData zhouQiData;
    /**
     * Created in `initView`; only `getData` fills it, and it replaces the rows on each successful
     * load.
     */
    private DaiLiYongJinAdapter adapter;

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dai_li_yong_jin;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Starts the load chain: the cycle request runs first, and its success callback triggers
        // the settlement request.
        getShaiXuan();
    }

    @Override
    protected void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_end = findViewById(R.id.tv_end);
        tv_time_title = findViewById(R.id.tv_time_title);
        tv_jiesuan_title_yi = findViewById(R.id.tv_jiesuan_title_yi);
        tv_jiesuan_size_yi = findViewById(R.id.tv_jiesuan_size_yi);
        tv_juiesuan_chajia_yi = findViewById(R.id.tv_juiesuan_chajia_yi);
        tv_jiesuan_type_yi = findViewById(R.id.tv_jiesuan_type_yi);
        tv_jiesuan_title_er = findViewById(R.id.tv_jiesuan_title_er);
        tv_jiesuan_size_er = findViewById(R.id.tv_jiesuan_size_er);
        tv_juiesuan_chajia_er = findViewById(R.id.tv_juiesuan_chajia_er);
        tv_jiesuan_type_er = findViewById(R.id.tv_jiesuan_type_er);
        tv_yongjin_zong = findViewById(R.id.tv_yongjin_zong);
        ImageView iv_back = findViewById(R.id.iv_back);
        cl_time = findViewById(R.id.cl_time);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        // Vertical list of settlement rows, one per element of the response's list.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DaiLiYongJinAdapter();
        recyclerview.setAdapter(adapter);
        tv_title.setText("佣金结算");
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No "type" extra is added, so `DailiAddBankActivity` reads the default 0 and
                // opens in bind mode.
                Intent intent = new Intent(DaiLiYongJinActivity.this,DailiAddBankActivity.class);
                startActivity(intent);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initXueXiao();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(DaiLiYongJinActivity.this, ZhaoShengXueShengActivity.class);
                // Passes the tapped row as JSON text under "json", serialized with the same shared
                // Gson instance used to parse the responses.
                intent.putExtra("json",GsonFactory.getSingletonGson().toJson(adapter.getData().get(position)));
                startActivity(intent);
            }
        });
    }

    private void initXueXiao() {
        // 周期尚未加载时无可选项
        if (this.zhouQiData == null) {
            return;
        }
        // Holds at most two entries, chunji before qiuji. A list index therefore matches a season
        // only when both are present; if only qiuji exists, index 0 is qiuji.
        List<LanguageData.DataBean> vListData = new ArrayList<>();
        ZhaoShengShaiXuanData.DataBean.ZhouQiData.JiduBean.ChunjiBean chunji = this.zhouQiData.getJidu().getChunji();
        if (chunji != null) {
            LanguageData.DataBean dataBean = new LanguageData.DataBean();
            // The label joins the season name with the start and stop times, each formatted by
            // `ECJiaTimeUtil.dailiStr`.
            dataBean.setName("春季结算 "+ECJiaTimeUtil.dailiStr(chunji.getStarttime())+"-"+ECJiaTimeUtil.dailiStr(chunji.getStoptime()));
            vListData.add(dataBean);
        }
        ZhaoShengShaiXuanData.DataBean.ZhouQiData.JiduBean.QiujiBean qiuji = this.zhouQiData.getJidu().getQiuji();
        if (qiuji != null) {
            LanguageData.DataBean dataBean = new LanguageData.DataBean();
            dataBean.setName("秋季结算 "+ECJiaTimeUtil.dailiStr(qiuji.getStarttime())+"-"+ECJiaTimeUtil.dailiStr(qiuji.getStoptime()));
            vListData.add(dataBean);
        }
        // When neither season is present, no popup is built and the tap has no visible effect.
        if (vListData.size() > 0) {
            xuexiao = new MyVListPopView.Builder(this)
                    .create(cl_time, -2)

                    .show(vListData, new OnEventListenner.OnVListClickListenner() {

                        @Override
                        public void onClick(View view, int position) {
                            // The season is chosen by list index: 0 requests chunji when it is
                            // listed, and any other row requests qiuji. The title shows the label of the tapped row.
                            if (position == 0 && chunji != null) {
                                getData(""+zhouQiData.getId(), "chunji");
                                tv_time_title.setText(vListData.get(position).getName());
                            } else if (position == 1 || chunji == null) {
                                getData(""+zhouQiData.getId(), "qiuji");
                                tv_time_title.setText(vListData.get(position).getName());
                            }
                            // Dismisses the popup after any tap, whichever branch ran.
                            xuexiao.dissmiss();
                        }
                    });
        }
    }

    /**
     * 获取周期
     */
    private void getShaiXuan() {
        // The request runs on the IO scheduler, and results are delivered on the main thread so
        // the callbacks can update views directly.
        OkhttpUtil.newInstance().createApi(Api.class)
                .Schoollist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>(){

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast appears; `zhouQiData` stays null, so the time
                        // picker stays inert.
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // A response code of 1 is treated as success; any other code shows the
                        // server's message instead.
                        ZhaoShengShaiXuanData data = GsonFactory.getSingletonGson().fromJson(s,ZhaoShengShaiXuanData.class);
                        if (data.getCode() == 1){
                            List<ZhaoShengShaiXuanData.DataBean.ZhouQiData> zhouqi = data.getData().getZhouqi();
                            if (zhouqi != null && zhouqi.size() > 0){
                                // Only the first cycle is used, and qiuji is loaded by default.
                                // With a null or empty list nothing is loaded and the screen keeps
                                // its initial views.
                                zhouQiData = zhouqi.get(0);
                                getData(""+zhouQiData.getId(),"qiuji");
                            }
                        }else {
                            ToastUtils.show(data.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取列表
     * @param type 结算季度，chunji 或 qiuji
     */
    private void getData(String id, String type){
        // Sends the cycle id as a string together with the season key, either "chunji" or "qiuji".
        OkhttpUtil.newInstance().createApi(Api.class)
                .yongjinjiesuan(id,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>(){

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }


                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        DailiYongJinData data = GsonFactory.getSingletonGson().fromJson(s, DailiYongJinData.class);
                        if (data.getCode() == 1){

                            // 第一次
                            tv_jiesuan_title_yi.setText(ECJiaTimeUtil.getDateToString(data.getData().getDakuan1().getTime(),"yyyy.MM.dd")+"开始结算");
                            // The title formats the first payout's time as yyyy.MM.dd followed by
                            // the start text; the amount is turned into text by concatenating it
                            // with an empty string.
                            tv_jiesuan_size_yi.setText(data.getData().getDakuan1().getMoney()+"");

                            // The difference line appears only for a positive amount. Zero or
                            // negative values hide it, so reloading a different season also clears
                            // a line shown earlier.
                            if (data.getData().getDakuan1().getChajia() > 0){
                                tv_juiesuan_chajia_yi.setVisibility(View.VISIBLE);
                                tv_juiesuan_chajia_yi.setText("含上季差价"+"¥"+data.getData().getDakuan1().getChajia());
                            }else {
                                tv_juiesuan_chajia_yi.setVisibility(View.GONE);
                            }

                            // Status 0, 1 and 2 map to not started, in progress and finished; only
                            // status 1 is shown in blue. Any other value leaves the previous text
                            // and color unchanged.
                            if (data.getData().getDakuan1().getDakuanstatus() == 0){
                                tv_jiesuan_type_yi.setText("结算未开始");
                                tv_jiesuan_type_yi.setTextColor(Color.parseColor("#999999"));
                            }else if (data.getData().getDakuan1().getDakuanstatus() == 1){
                                tv_jiesuan_type_yi.setText("结算中");
                                tv_jiesuan_type_yi.setTextColor(Color.parseColor("#0984F9"));
                            }else if (data.getData().getDakuan1().getDakuanstatus() == 2){
                                tv_jiesuan_type_yi.setText("结算完成");
                                tv_jiesuan_type_yi.setTextColor(Color.parseColor("#999999"));
                            }


                            // 第二次
                            tv_jiesuan_title_er.setText(ECJiaTimeUtil.getDateToString(data.getData().getDakuan2().getTime(),"yyyy.MM.dd")+"开始结算");
                            // The second payout block is filled the same way as the first, except
                            // for the price-difference line.
                            tv_jiesuan_size_er.setText(data.getData().getDakuan2().getMoney()+"");


                            // Uses the same status-to-text and color mapping as the first block.
                            if (data.getData().getDakuan2().getDakuanstatus() == 0){
                                tv_jiesuan_type_er.setText("结算未开始");
                                tv_jiesuan_type_er.setTextColor(Color.parseColor("#999999"));
                            }else if (data.getData().getDakuan2().getDakuanstatus() == 1){
                                tv_jiesuan_type_er.setText("结算中");
                                tv_jiesuan_type_er.setTextColor(Color.parseColor("#0984F9"));
                            }else if (data.getData().getDakuan2().getDakuanstatus() == 2){
                                tv_jiesuan_type_er.setText("结算完成");
                                tv_jiesuan_type_er.setTextColor(Color.parseColor("#999999"));
                            }


                            // 提佣金钱
                            tv_yongjin_zong.setText("佣金 ¥"+data.getData().getAllmoney()+"  共"+data.getData().getAllsum()+"笔");

                            // `setList` replaces the rows from the previously shown season rather
                            // than appending to them.
                            adapter.setList(data.getData().getList());
                        }else {
                            // On a non-success code, the views keep whatever the last successful
                            // load showed.
                            ToastUtils.show(data.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void logic() {

    }
}
