/*
 * Lists homework filtered by completion status, choosing the filter with a row of tabs. Each tab's
 * tag carries the status value, and selecting a tab stores it in workStatusFilter and re-requests.
 * Pull-to-refresh re-requests with the stored filter. Requests carry a stored "son_token" when one
 * exists. The reply replaces the adapter's list.
 */
package com.taltetro.course.studentmodule.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.taltetro.course.R;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.studentmodule.adapter.ZuoYeAdapter;
import com.taltetro.course.studentmodule.model.ZuoYeData;
import com.taltetro.course.studentmodule.network.request.PullHomeworkRequest;
import com.taltetro.course.studentmodule.page.base.SimpleModelBaseActivity;

/***
 * 作业
 */
public class HomeworkActivity extends SimpleModelBaseActivity implements DataParserInterface, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zyjl)
    TextView tv_zyjl;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.fl_tab)
    TabLayout fl_tab;

    private ZuoYeAdapter homeworkAdapter;
    /**
     * Status value sent as work_status; it always matches the tag of the selected tab.
     */
    int workStatusFilter = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework;
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The extra defaults to 4 when absent.
        workStatusFilter = getIntent().getIntExtra("workStatusFilter", 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        initTabLayoutTitle();

    }
    /**
     * The stored son_token is attached only when non-empty; otherwise the request keeps whatever
     * token PullHomeworkRequest holds by default.
     */
    private void getData(){
        PullHomeworkRequest homeworkRequest = new PullHomeworkRequest().setWork_status( workStatusFilter );
        if (!TextUtils.isEmpty(PreferenceUtil.getString(this, "son_token", ""))) {
            homeworkRequest.setToken(PreferenceUtil.getString(this, "son_token", ""));
        }
        request(homeworkRequest);

    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(getString(R.string.zuoye));
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        homeworkAdapter = new ZuoYeAdapter(this);
        rcvList.setAdapter(homeworkAdapter);
        srlRefresh.setOnRefreshListener(this);
        // The homework-record label opens XueXiListActivity.
        tv_zyjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent castIntent = new Intent(HomeworkActivity.this, XueXiListActivity.class);
                startActivity(castIntent);
            }
        });
    }

    @Override
    protected void logic() {


    }
    @Override
    public void onParserResult(String url, String response, int retCode) {
        srlRefresh.setRefreshing(false);
        if (retCode == 1) {
            switch (url) {
                case "/api/v3/Homework/content":
                    srlRefresh.setRefreshing(false );
                    // The whole list is swapped for the new data on each successful reply.
                    ZuoYeData data = fromJson(response, ZuoYeData.class);

                    homeworkAdapter.setList(data.getData());
                    break;
            }
        }
    }

    /**
     * Tab tags map labels to status values: in progress 4, completed 1, not completed 0, completed
     * late 2. Selecting "completed", for example, sets the filter to 1 and requests.
     */
    private void initTabLayoutTitle() {
        fl_tab.addTab(fl_tab.newTab().setText("进行中").setTag(4), true);
        fl_tab.addTab(fl_tab.newTab().setText("已完成").setTag(1), false);
        fl_tab.addTab(fl_tab.newTab().setText("未完成").setTag(0), false);
        fl_tab.addTab(fl_tab.newTab().setText("超时完成").setTag(2), false);

        fl_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The first tab is selected before this listener exists, so no selection event fires for
        // it.
        fl_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The unboxing cast needs every tab to carry an Integer tag; a tab without one
                // would throw.
                workStatusFilter = (int) tab.getTag();
                getData(  );
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This is the initial load, since the first tab's selection did not reach the listener; 4
        // matches that tab's tag.
        workStatusFilter = 4;
        getData(  );

    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        }
    }

    /**
     * Reuses the current tab's filter.
     */
    @Override
    public void onRefresh() {
        getData(  );
    }
}
