/*
 * Shows sales and earnings totals above a paged list of records, all loaded from chengyuan(limit,
 * offset, user_id). Without a user_id extra, the screen shows the aggregate "成员" labels. With one,
 * it is titled with the member's name and offers a button that forwards the extras to
 * AgentEditMemberActivity. Pull-to-refresh resets the paging counters and replaces the list.
 * Load-more advances the counters and appends, and any failure rolls the counters back so the same
 * page is requested again.
 */
package com.taltetro.course.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.R;
import com.taltetro.course.activity.agent.adapter.AgentProfitAdapter;
import com.taltetro.course.activity.agent.data.AgentMemberData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.MoneyUtils;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AgentMemberActivity extends BaseActivity {
    private String user_id, name, mobile;
    private TextView tv_sx_jine, tv_xs_jine, tv_member_jinri, tv_member_qitian, tv_member_sanshi, tv_title, tv_symx_title, tv_fanyong;
    private RecyclerView recyclerView;
    private AgentProfitAdapter agentProfitAdapter;
    /**
     * limit starts at page 0 and offset starts at 20, rising by 20 per page. After two load-mores
     * they are limit 2 and offset 60, and both are passed to chengyuan unchanged.
     */
    private int limit = 0, offset = 20, ratio;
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
        return R.layout.activity_agent_member;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing string extra yields null, and a missing ratio yields 0.
        user_id = getIntent().getStringExtra("user_id");

        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");
        ratio = getIntent().getIntExtra("ratio", 0);
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_title = findViewById(R.id.tv_title);
        tv_symx_title = findViewById(R.id.tv_symx_title);
        tv_fanyong = findViewById(R.id.tv_fanyong);
        tv_sx_jine = findViewById(R.id.tv_sx_jine);
        tv_xs_jine = findViewById(R.id.tv_xs_jine);
        tv_member_jinri = findViewById(R.id.tv_member_jinri);
        tv_member_qitian = findViewById(R.id.tv_member_qitian);
        tv_member_sanshi = findViewById(R.id.tv_member_sanshi);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        agentProfitAdapter = new AgentProfitAdapter();
        recyclerView.setAdapter(agentProfitAdapter);
        agentProfitAdapter.setEmptyView(R.layout.layout_adapter_load_error);
        smr = findViewById(R.id.smr);
        smr.setOnRefreshListener(refreshLayout -> getdata(true));
        // The counters move forward before the request is sent, and getdata(false) undoes this if
        // the load fails.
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
        // TextUtils.isEmpty treats null and "" alike, so a missing user_id selects the aggregate
        // titles and hides tv_fanyong.
        tv_symx_title.setText(TextUtils.isEmpty(user_id) ? "成员销售明细" : "收益明细");
        tv_fanyong.setVisibility(TextUtils.isEmpty(user_id) ? View.GONE : View.VISIBLE);
        tv_title.setText(TextUtils.isEmpty(user_id) ? "成员收益" : name);
        tv_fanyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AgentMemberActivity.this, AgentEditMemberActivity.class);
                intent.putExtra("chengyuan_id", user_id);
                intent.putExtra("name", name);
                intent.putExtra("mobile", mobile);
                intent.putExtra("ratio", ratio);
                startActivity(intent);

            }
        });

        // The first load goes through the refresh path, so the counters start at 0 and 20.
        getdata(true);
    }

    private void getdata(boolean b) {
        // A refresh always starts from the first page, whatever load-mores came before.
        if (b) {
            limit = 0;
            offset = 20;
        }
        OkhttpUtil.newInstance().createApi(Api.class)
                .chengyuan(limit, offset, user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        AgentMemberData dataBase = GsonFactory.getSingletonGson().fromJson(s, AgentMemberData.class);
                        if (dataBase.getCode() == 1 && dataBase.getData() != null) {
                            // Each numeric total is turned into a string with + "" before
                            // formatting, and the header is rewritten on every page, including
                            // load-mores.
                            tv_sx_jine.setText(MoneyUtils.changeMoney(dataBase.getData().getShouyi_sum() + ""));
                            tv_xs_jine.setText(MoneyUtils.changeMoney(dataBase.getData().getXiaoshou_sum() + ""));
                            tv_member_jinri.setText(MoneyUtils.changeMoney(dataBase.getData().getMy_xiaoshou_sum_today() + ""));
                            tv_member_qitian.setText(MoneyUtils.changeMoney(dataBase.getData().getMy_xiaoshou_sum_week() + ""));
                            tv_member_sanshi.setText(MoneyUtils.changeMoney(dataBase.getData().getMy_xiaoshou_sum_month() + ""));
                            // A refresh replaces the adapter contents, while a load-more appends
                            // the new page.
                            if (b) {
                                smr.finishRefresh(true);
                                agentProfitAdapter.setList(dataBase.getData().getList());


                            } else {
                                smr.finishLoadMore();
                                agentProfitAdapter.addData(dataBase.getData().getList());

                            }
                        } else {
                            // A non-1 code or a null data block counts as a failure. For example,
                            // a failed load-more at limit 1 and offset 40 returns to 0 and 20, so
                            // the next pull requests that page again.
                            if (b) {
                                smr.finishRefresh(false);


                            } else {
                                limit--;
                                offset -= 20;
                                smr.finishLoadMore();

                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error uses the same failure handling as a rejected response.
                        if (b) {
                            smr.finishRefresh(false);


                        } else {
                            limit--;
                            offset -= 20;
                            smr.finishLoadMore();

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
