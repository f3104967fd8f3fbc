/*
 * Shows the current user's balance, their total and today's earnings, and their total and today's
 * sales. Below these is a paged earnings list loaded from teamMe(limit, offset). tv_sqtx opens
 * AgentExtractActivity. Because onResume reloads as a refresh every time, coming back from that
 * screen shows fresh figures. Paging works like the member screen: load-more advances limit by 1
 * and offset by 20 before the request and rolls them back on failure.
 */
package com.taltetro.course.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.R;
import com.taltetro.course.activity.agent.adapter.AgentProfitAdapter;
import com.taltetro.course.activity.agent.data.AgentSyData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.MoneyUtils;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AgentMyActivity extends BaseActivity {
    private TextView tv_dangqian_yue, tv_sy_yue, tv_sy_jinri, tv_sx_yue, tv_sx_jinri;
    private RecyclerView recyclerView;
    private AgentProfitAdapter agentProfitAdapter;
    /**
     * limit is the page index from 0, and offset starts at 20 and grows by 20 per loaded page.
     */
    private int limit = 0, offset = 20;
    private SmartRefreshLayout smr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_my;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The figures on this screen are refreshed when it resumes after this screen is closed.
        findViewById(R.id.tv_sqtx).setOnClickListener(v -> startActivity(new Intent(this, AgentExtractActivity.class)));
        tv_dangqian_yue = findViewById(R.id.tv_dangqian_yue);
        tv_sy_yue = findViewById(R.id.tv_sy_yue);
        tv_sy_jinri = findViewById(R.id.tv_sy_jinri);
        tv_sx_yue = findViewById(R.id.tv_sx_yue);
        tv_sx_jinri = findViewById(R.id.tv_sx_jinri);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        agentProfitAdapter = new AgentProfitAdapter();
        recyclerView.setAdapter(agentProfitAdapter);
        agentProfitAdapter.setEmptyView(R.layout.layout_adapter_load_error);
        smr = findViewById(R.id.smr);
        smr.setOnRefreshListener(refreshLayout -> getdata(true));
        // The counters advance before the request, and getdata(false) reverts them if the page
        // fails.
        smr.setOnLoadMoreListener(refreshLayout -> {
            limit++;
            offset += 20;
            getdata(false);
        });

    }

    @Override
    protected void logic() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on the first display and on every return to the screen, and each time it
        // resets paging and replaces the list.
        getdata(true);
    }

    private void getdata(boolean b) {
        // A refresh starts again at 0 and 20 even if several pages were loaded.
        if (b) {
            limit = 0;
            offset = 20;
        }
        OkhttpUtil.newInstance().createApi(Api.class)
                .teamMe(limit, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        AgentSyData dataBase = GsonFactory.getSingletonGson().fromJson(s, AgentSyData.class);
                        if (dataBase.getCode() == 1 && dataBase.getData() != null) {
                            // These getters are passed to changeMoney directly. The two today
                            // figures get a "今日¥" prefix, for example "今日¥" followed by the
                            // formatted amount.
                            tv_dangqian_yue.setText(MoneyUtils.changeMoney(dataBase.getData().getTime_allmoney()));
                            tv_sy_yue.setText(MoneyUtils.changeMoney(dataBase.getData().getMy_shouyi_sum()));
                            tv_sy_jinri.setText("今日¥" + MoneyUtils.changeMoney(dataBase.getData().getMy_shouyi_sum_today()));
                            tv_sx_yue.setText(MoneyUtils.changeMoney(dataBase.getData().getMy_xiaoshou_sum()));
                            tv_sx_jinri.setText("今日¥" + MoneyUtils.changeMoney(dataBase.getData().getMy_xiaoshou_sum_today()));
                            // A refresh replaces the list, while a load-more appends.
                            if (b) {
                                smr.finishRefresh(true);
                                agentProfitAdapter.setList(dataBase.getData().getList());


                            } else {
                                smr.finishLoadMore();
                                agentProfitAdapter.addData(dataBase.getData().getList());

                            }
                        } else {
                            // A non-1 code or null data ends the spinner. A failed load-more rolls
                            // back the counters, so the same page is retried.
                            if (b) {
                                smr.finishRefresh(false);


                            } else {
                                smr.finishLoadMore();
                                limit--;
                                offset -= 20;

                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors follow the same rollback as a rejected response.
                        if (b) {
                            smr.finishRefresh(false);


                        } else {
                            smr.finishLoadMore();
                            limit--;
                            offset -= 20;

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
