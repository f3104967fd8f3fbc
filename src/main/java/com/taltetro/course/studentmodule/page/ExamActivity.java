/*
 * Shows the test types returned by the server in a list, with pull-to-refresh re-requesting them.
 * Tapping a row opens TestPapersActivity for that type. The quick-entry action first shows a
 * confirm dialog, then opens the same screen with autoFind set. allItems is the list shared by the
 * adapter and the click callbacks: each successful reply replaces it, and the callbacks look up
 * rows in it by position.
 */
package com.taltetro.course.studentmodule.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltetro.course.R;
import com.taltetro.course.other.widget.ConfirmDialog;
import com.taltetro.course.other.widget.GreenSwiperRefreshLayout;
import com.taltetro.course.studentmodule.adapter.ExamAdapter;
import com.taltetro.course.studentmodule.listener.OnItemEventListener;
import com.taltetro.course.studentmodule.listener.OnQuickEntryListener;
import com.taltetro.course.studentmodule.network.request.PullTestContent;
import com.taltetro.course.studentmodule.network.response.TestContent;
import com.taltetro.course.studentmodule.page.base.SimpleModelBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ExamActivity extends SimpleModelBaseActivity implements OnItemEventListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnQuickEntryListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.srl_refresh)
    GreenSwiperRefreshLayout srlRefresh;
    @BindView(R.id.rl_load_container)
    RelativeLayout rlLoadContainer;

    /**
     * Starts empty and is replaced, not mutated, by each reply; position lookups always use the
     * current reference.
     */
    List<TestContent.TestTypes> allItems = new ArrayList<>();

    private ExamAdapter<TestContent.TestTypes> adapter;

    @Override

    protected int getLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * tvTitle and rcvList are used right after super.onCreate, so the base activity must already
     * have bound the views by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getString(R.string.kaoshi));
        adapter = new ExamAdapter<>(this);
        adapter.setEventListener(this);
        adapter.setOnQuickEntryListener(this);
        adapter.setContext(this);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        // The adapter shows the initial empty list until the first reply arrives.
        adapter.setData(allItems);
    }

    @Override
    protected void initData() {
        pullTestContent();

    }

    @Override
    protected void initView() {
        srlRefresh.setOnRefreshListener(this);

    }

    @Override
    protected void logic() {


    }


    @Override
    public void onParserResult(String url, String response, int retCode) {
        // The spinner is stopped for every reply, including failures and other URLs.
        srlRefresh.setRefreshing(false);

        if (retCode == 1) {
            switch (url) {
                case "/api/v3/Test/content":
                    allItems = TestContent.objectFromData(response).getData();

                    // On an empty list the placeholder is shown, and the adapter is handed the
                    // empty list before returning.
                    if (allItems.isEmpty()) {
                        rlLoadContainer.setVisibility(View.VISIBLE);
                        adapter.setData(allItems);
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        rlLoadContainer.setVisibility(View.GONE);
                    }
                    adapter.setData(allItems);
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    /**
     * The row is read from allItems when confirm is tapped, not when the dialog opens. If a
     * refresh lands in between, the position indexes the new list. The test type serves as both
     * the screen title and the type filter.
     */
    @Override
    public void onQuickTest(int position) {
        String tips = getString(R.string.dont_leave_or_lost_data);
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitleMessage( tips )
                .setConfirmText( getString(R.string.start_test) )
                .setOnConfirmListener(() -> {
                    startActivity(new Intent(this, TestPapersActivity.class)
                            .putExtra("title", allItems.get(position).getTestType())
                            .putExtra("testType", allItems.get(position).getTestType())
                            .putExtra("autoFind", true));
                })
                .show();

    }

    /**
     * Opens the papers screen directly, without the confirm dialog or autoFind.
     */
    @Override
    public void onItemEvent(int position) {
        startActivity(new Intent(this, TestPapersActivity.class)
                .putExtra("title", allItems.get(position).getTestType())
                .putExtra("testType", allItems.get(position).getTestType()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Bound to four ids, but only the back arrow does anything; clicks on the title, list or
     * refresh layout reach here and fall through.
     */
    @OnClick({R.id.iv_back, R.id.tv_title, R.id.rcvList, R.id.srl_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        pullTestContent();
    }

    /**
     * Sends the current app token; the list reply is handled in onParserResult and also ends the
     * refresh spinner.
     */
    public void pullTestContent() {
        PullTestContent testContent = new PullTestContent();
        testContent.setToken(mApp.getToken());
        request(testContent);
    }


}
