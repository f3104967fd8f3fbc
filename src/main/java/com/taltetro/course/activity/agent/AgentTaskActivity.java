/*
 * Shows a list of agent tasks fetched once from the server. initData calls getdata, which runs the
 * TeamTask request on an IO thread and handles the reply on the main thread. The reply's JSON text
 * is parsed into AgentTaskData, and its list fills the adapter only when the code is 1 and data is
 * present. The adapter is created in initView, and onNext uses it without a null check, so it must
 * exist before a reply is delivered.
 */
package com.taltetro.course.activity.agent;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltetro.course.R;
import com.taltetro.course.activity.agent.adapter.AgentTaskAdapter;
import com.taltetro.course.activity.agent.data.AgentTaskData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.hjq.gson.factory.GsonFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//代理任务
public class AgentTaskActivity extends BaseActivity{
    private RecyclerView recyclerView;
    private AgentTaskAdapter agentTaskAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_task;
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
    protected void initData() {
        // This is the only place the request is made: the list is loaded once per screen creation
        // and is not reloaded on resume.
        getdata();
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
        recyclerView=findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        agentTaskAdapter=new AgentTaskAdapter();
        recyclerView.setAdapter(agentTaskAdapter);
        // The error layout serves as the empty view, so it stays visible whenever no list arrives:
        // a failed request, a code other than 1, or null data.
        agentTaskAdapter.setEmptyView(R.layout.layout_adapter_load_error);
    }

    @Override
    protected void logic() {

    }
    private void getdata(){
        Api api = OkhttpUtil.newInstance().createApi(Api.class);
        api.TeamTask()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // Parses with the shared Gson singleton; the reply reaches here as a raw
                        // string rather than a typed object.
                        AgentTaskData agentTaskData = GsonFactory.getSingletonGson().fromJson(s, AgentTaskData.class);
                        // A code of 1 counts as success; any other code leaves the adapter as it
                        // was.
                        if(agentTaskData.getCode()==1){
                            if(agentTaskData.getData()!=null){
                                agentTaskAdapter.setList(agentTaskData.getData());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Failures are dropped without feedback, and the list keeps showing its empty
                    // view.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
