/*
 * Shows the agent's earnings: three amounts at the top and, below them, a list whose content
 * depends on the selected tab. Every load calls TeamMy with no paging arguments. Loads are started
 * on resume, by pull-to-refresh, by load-more and by tab selection. One reply carries both lists,
 * and the type field picks which list is shown and which of the two adapters the RecyclerView
 * uses. The tabs are sized to their text by a reflective pass in setTabWidth, and tv_sqtx opens
 * AgentExtractActivity.
 */
package com.taltetro.course.activity.agent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.taltetro.course.R;
import com.taltetro.course.activity.agent.adapter.AgentNewProfitAdapter;
import com.taltetro.course.activity.agent.adapter.AgentNewYxqAdapter;
import com.taltetro.course.activity.agent.data.NewAgentData;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DensityUtil;
import com.taltetro.course.other.util.MoneyUtils;
import com.hjq.gson.factory.GsonFactory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

public class NewAgentMyActivity extends BaseActivity {
    private TextView tv_dangqian_yue;
    private TextView tv_sy_yue;
    private TextView tv_sx_yue;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smr;
    private AgentNewProfitAdapter agentNewProfitAdapter;
    private AgentNewYxqAdapter agentNewYxqAdapter;
    /**
     * Chooses the list being shown: 0 means the first tab (getMyrecommender in the profit
     * adapter), and 1 means the second tab (getMoneylist in the other adapter). It starts at 0 to
     * match the first tab, which TabLayout selects when it is added.
     */
    int type = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_agent_my;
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
        // Reloads on every resume, for example after returning from AgentExtractActivity, so the
        // amounts and the list are redrawn.
        getdata(true);
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化tab
     */
    private void initTabLayoutData() {
        // Uses 30dp, converted to pixels, as each tab's left and right margin.
        setTabWidth(fl_tab, DensityUtil.dip2px(this, 30));
        // Scrollable mode keeps tabs from being stretched to fill the bar, so the text-width
        // sizing in setTabWidth takes effect.
        fl_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // TabLayout selects the first tab it is given. The listener is added only after both tabs
        // exist, so this initial selection triggers no load; the first load comes from onResume
        // with type 0.
        fl_tab.addTab(fl_tab.newTab().setText("我的收益"));
        fl_tab.addTab(fl_tab.newTab().setText("收益记录"));
        fl_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their text. The strings here must match those passed to
                // addTab, or neither branch runs and type keeps its old value.
                if ("我的收益".equals(tab.getText())) {
                    type = 0;
                    getdata(true);
                } else if ("收益记录".equals(tab.getText())) {
                    type = 1;
                    getdata(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
    }

    /**
     * Assigned in initView before initTabLayoutData is called there, which is the order that
     * method relies on.
     */
    TabLayout fl_tab;

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.tv_sqtx).setOnClickListener(v -> {
            startActivity(new Intent(NewAgentMyActivity.this, AgentExtractActivity.class));
        });
        tv_dangqian_yue = findViewById(R.id.tv_dangqian_yue);
        tv_sy_yue = findViewById(R.id.tv_sy_yue);
        tv_sx_yue = findViewById(R.id.tv_sx_yue);
        fl_tab= findViewById(R.id.fl_tab);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        agentNewProfitAdapter = new AgentNewProfitAdapter();
        agentNewYxqAdapter = new AgentNewYxqAdapter();
        // The profit adapter is attached first to match type 0. After that, each successful reply
        // attaches whichever adapter type selects.
        recyclerView.setAdapter(agentNewProfitAdapter);
        agentNewProfitAdapter.setEmptyView(R.layout.layout_adapter_load_error);
        // Both adapters get the empty view because either one can end up attached.
        agentNewYxqAdapter.setEmptyView(R.layout.layout_adapter_load_error);
        smr = findViewById(R.id.smr);
        smr.setOnRefreshListener(refreshLayout -> {
            getdata(true);
        });
        smr.setOnLoadMoreListener(refreshLayout -> {
            // The request is the same as a refresh, because TeamMy takes no page arguments. A
            // load-more refetches everything and the list is replaced, not extended.
            getdata(false);
        });
        initTabLayoutData();
    }

    @Override
    protected void logic() {

    }

    /**
     * b decides only which spinner to end; the request itself is the same in both cases.
     */
    private void getdata(boolean b) {
        Api api = OkhttpUtil.newInstance().createApi(Api.class);
        api.TeamMy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        NewAgentData newAgentData = GsonFactory.getSingletonGson().fromJson(s, NewAgentData.class);
                        // Success requires a code of 1 and non-null data. Otherwise the amounts
                        // and the list are left unchanged and only the spinner is ended.
                        if (newAgentData.getCode() == 1 && newAgentData.getData() != null) {
                            // Each value is concatenated onto an empty string so that changeMoney
                            // receives text, whatever the getter's type.
                            tv_dangqian_yue.setText(MoneyUtils.changeMoney("" + newAgentData.getData().getMoney()));
                            tv_sy_yue.setText(MoneyUtils.changeMoney("" + newAgentData.getData().getNum()));
                            tv_sx_yue.setText(MoneyUtils.changeMoney("" + newAgentData.getData().getScore()));
                            if (b) {
                                smr.finishRefresh(true);
                            } else {
                                smr.finishLoadMore();
                            }
                            // type is read when the reply arrives, not when the request started.
                            // Since every reply holds both lists, the list shown belongs to the
                            // tab selected at that moment.
                            if (type == 0) {
                                agentNewProfitAdapter.setList(newAgentData.getData().getMyrecommender());
                                // Setting the adapter again on every reply keeps the RecyclerView
                                // matched to type after a tab switch.
                                recyclerView.setAdapter(agentNewProfitAdapter);
                            } else if (type == 1) {
                                agentNewYxqAdapter.setList(newAgentData.getData().getMoneylist());
                                recyclerView.setAdapter(agentNewYxqAdapter);
                            }

                        } else {
                            if (b) {
                                smr.finishRefresh(false);
                            } else {
                                smr.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the amounts and list stay as they were and the running
                        // spinner is ended.
                        if (b) {
                            smr.finishRefresh(false);
                        } else {
                            smr.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Sizes each tab to its text width and uses padding as left and right margins. This depends on
     * the TabLayout's first child being the tab strip and on each tab view having a field named
     * mTextView, or textView in the material TabView. If neither is present, NoSuchFieldException
     * is caught and the tabs keep their default width.
     */
    private void setTabWidth(final TabLayout tabLayout, final int padding) {
        // Posting delays the work until after the TabLayout's pending layout pass, so the tab
        // views exist and their text may already have a width.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //用反射取tabView的mTextView属性
                        Field mTextViewField;
                        try {
                            mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        } catch (NoSuchFieldException e) {
                            // Tries the second field name. If this one is also missing, the
                            // exception goes to the outer catch and the loop ends.
                            mTextViewField = tabView.getClass().getDeclaredField("textView");
                        }
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // Clearing the padding makes the tab's width equal its text width. The
                        // space between tabs then comes only from the margins set below.
                        tabView.setPadding(0, 0, 0, 0);
                        //测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // A width of 0 means the text is not laid out yet. measure(0, 0) passes
                        // UNSPECIFIED specs, which yields the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab宽度为文字宽度，并用margin设置左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
