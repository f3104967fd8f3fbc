/*
 * Lists the agent's team members, with pull-to-refresh and load-more backed by a
 * SmartRefreshLayout. Each request goes through getdata, which passes the shared limit and offset
 * counters to chengyuanlist. A refresh resets those counters and replaces the list, while a
 * load-more advances them and appends. The first page is fetched in onResume, so it is reloaded
 * each time the screen comes back to the front. Tapping a row opens AgentMemberActivity for that
 * member, and tv_add opens AgentInvitationActivity.
 */
package com.taltetro.course.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltetro.course.R;
import com.taltetro.course.activity.agent.adapter.AgentTeamAdapter;
import com.taltetro.course.activity.agent.data.AgentTeam;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AgentTeamActivity extends BaseActivity {
    private AgentTeamAdapter agentTeamAdapter;
    private SmartRefreshLayout smr;
    private RecyclerView recyclerView;
    /**
     * Starts at 0 and rises by one per load-more. Every refresh puts it back to 0. It is sent as
     * the first argument to chengyuanlist.
     */
    private int limit = 0;
    /**
     * Starts at 20 and rises by 20 per load-more, returning to 20 on refresh. For example, after
     * two load-mores the request sends limit 2 and offset 60.
     */
    private int offset = 20;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_team;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page whenever the screen resumes. This includes returning from
        // the invitation or member screens, so the list shows fresh data and any appended pages
        // are replaced.
        getdata(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AgentTeamActivity.this,AgentInvitationActivity.class));
            }
        });
        smr=findViewById(R.id.smr);
        recyclerView=findViewById(R.id.recyclerview);
        smr.setOnRefreshListener(refreshLayout -> {
            getdata(true);
        });
        smr.setOnLoadMoreListener(refreshLayout -> {
            // Both counters advance before the request is made. The first load-more after a
            // refresh therefore sends (1, 40).
            limit++;
            offset+=20;
            getdata(false);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        agentTeamAdapter=new AgentTeamAdapter();
        recyclerView.setAdapter(agentTeamAdapter);
        agentTeamAdapter.setEmptyView(R.layout.layout_adapter_load_error);
        agentTeamAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(AgentTeamActivity.this, AgentMemberActivity.class);
                // Reads the four extras from the adapter's current data at the tapped position.
                // These are the keys AgentMemberActivity receives: user_id, name, ratio and
                // mobile.
                intent.putExtra("user_id",agentTeamAdapter.getData().get(position).getUser_id());
                intent.putExtra("name",agentTeamAdapter.getData().get(position).getName());
                intent.putExtra("ratio",agentTeamAdapter.getData().get(position).getRatio());
                intent.putExtra("mobile",agentTeamAdapter.getData().get(position).getMobile());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void logic() {

    }

    /**
     * When b is true, this is a refresh: the counters are reset before the request, and the result
     * replaces the list. When b is false, the counters already advanced by the load-more listener
     * are used, and the result is appended.
     */
    private void getdata(boolean b) {
        if (b) {
            limit = 0;
            offset = 20;
        }
        Api api = OkhttpUtil.newInstance().createApi(Api.class);
        api.chengyuanlist(limit, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        AgentTeam agentTeam = GsonFactory.getSingletonGson().fromJson(s, AgentTeam.class);
                        // A code of 1 counts as success. In every branch, the spinner that matches
                        // b is ended.
                        if(agentTeam.getCode()==1){
                            if(b){
                                smr.finishRefresh(true);
                                // setList replaces the whole list with the first page.
                                agentTeamAdapter.setList(agentTeam.getData());
                            }else{
                                smr.finishLoadMore();
                                // addData appends the new page after the rows already shown.
                                agentTeamAdapter.addData(agentTeam.getData());
                            }
                        }else{
                            if(b){
                                // A refresh is marked as failed so the header can show its failure
                                // state. The rows already displayed are kept.
                                smr.finishRefresh(false);
                            }else{
                                smr.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures end whichever spinner is running, so the
                        // header or footer does not keep loading.
                        if(b){
                            smr.finishRefresh(false);
                        }else{
                            smr.finishLoadMore();
                        }
                    }
                });
    }


}
