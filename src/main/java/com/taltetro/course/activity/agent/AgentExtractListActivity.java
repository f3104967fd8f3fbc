/*
 * Shows the agent's withdrawal history as a paged list with pull-to-refresh and load-more.
 * getdata(true) reloads from the first page and replaces the adapter contents, and getdata(false)
 * requests the next page and appends it. The two paging counters are shared fields: load-more
 * advances them, and a failed load-more winds them back to the last page that was shown.
 */
package com.taltetro.course.activity.agent;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.R;
import com.taltetro.course.activity.agent.adapter.AgentExtractListAdapter;
import com.taltetro.course.activity.agent.data.AgentExtractListData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AgentExtractListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private AgentExtractListAdapter agentExtractListAdapter;
    private SmartRefreshLayout smr;
    /**
     * The paging pair is sent to moneyList in this order. limit counts pages from 0 and offset
     * grows by 20 per page, so the first request is (0, 20) and the next is (1, 40).
     */
    private int limit=0,offset=20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The first load goes through the refresh path, so the counters reset to (0, 20) and the
        // list is replaced.
        getdata(true);
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        recyclerView=findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        agentExtractListAdapter=new AgentExtractListAdapter();
        recyclerView.setAdapter(agentExtractListAdapter);
        // The adapter shows this layout while it has no items, including after a failed first
        // load.
        agentExtractListAdapter.setEmptyView(R.layout.layout_adapter_load_error);//空视图

        smr=findViewById(R.id.smr);
        smr.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getdata(true);
            }
        });
        smr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both values advance before the request is sent; a failed load puts them back.
                limit=limit+1;
                offset=offset+20;
                getdata(false);
            }
        });


    }

    @Override
    protected void logic() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_extract_list;
    }

    private void getdata(boolean isSmr){
        // A refresh starts over from page 0 whether or not earlier pages loaded.
        if(isSmr){
            limit=0;
            offset=20;
        }
        OkhttpUtil.newInstance()
                .createApi(Api.class)
                .moneyList(limit,offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(String s) {
                        AgentExtractListData agentExtractListData = GsonFactory.getSingletonGson().fromJson(s, AgentExtractListData.class);
                        if(agentExtractListData.getCode()==1){
                            if(isSmr){
                                smr.finishRefresh(true);
                                // setList replaces the whole list, while addData appends the new
                                // page below the rows already shown.
                                agentExtractListAdapter.setList(agentExtractListData.getData());
                            }else{
                                smr.finishLoadMore();
                                agentExtractListAdapter.addData(agentExtractListData.getData());
                            }
                        }else{
                            if(isSmr){
                                // A failed refresh keeps the old rows, but the counters have
                                // already been reset to (0, 20).
                                smr.finishRefresh(false);
                            }else{
                                // Undoes the advance made in onLoadMore. For example, a failed
                                // load from (2, 60) had moved to (3, 80) and comes back to (2,
                                // 60), so the next load-more asks for that page again.
                                limit--;
                                offset -= 20;
                                smr.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors take the same recovery path as a non-1 code above.
                        if(isSmr){
                            smr.finishRefresh(false);
                        }else{
                            limit--;
                            offset -= 20;
                            smr.finishLoadMore();
                        }
                    }
                });
    }
}
