/*
 * Fetches the student's test papers and either lists them or, in autoFind mode, opens one straight
 * away. pullPaperData sends PullTestPapers and runs on the first data load, on every restart and
 * on swipe to refresh. onParserResult parses the reply into allData and moves the first type-2
 * paper to the front. It then either hands the list to the adapter, showing an empty-state view if
 * there are no papers, or walks the list to launch a test. Tapping a row calls onItemEvent with
 * its position. A type-2 paper starts a test after a confirmation, and a type-4 paper opens its
 * answer sheet for review.
 */
package com.taltetro.course.studentmodule.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.activity.practice.AnswerSheetActivity;
import com.taltetro.course.activity.topic.PlayTopicActivity;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.other.widget.ConfirmDialog;
import com.taltetro.course.other.widget.GreenSwiperRefreshLayout;
import com.taltetro.course.studentmodule.adapter.TestPaperAdapter;
import com.taltetro.course.studentmodule.listener.OnItemEventListener;
import com.taltetro.course.studentmodule.network.request.PullTestPapers;
import com.taltetro.course.studentmodule.network.response.ExamTestPaper;
import com.taltetro.course.studentmodule.page.base.SimpleModelBaseActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/** 测试页面
 */
public class TestPapersActivity extends SimpleModelBaseActivity implements View.OnClickListener, OnItemEventListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rl_load_container)
    ViewGroup rl_load_container;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.srl_refresh)
    GreenSwiperRefreshLayout srlRefresh;
    /**
     * When true, a blocking progress dialog covers the fetch and the list is not displayed. The
     * response then either launches a type-2 test or finishes the page.
     */
    boolean autoFind;
    private TestPaperAdapter<ExamTestPaper.ExamTestPaperBean> adapter;
    // 测试类型
    int testType;
    /**
     * Replaced by the parsed list on each response. The adapter is given this same list, so row
     * positions passed to onItemEvent index straight into it.
     */
    List<ExamTestPaper.ExamTestPaperBean> allData = new ArrayList<>();
    /**
     * 考试类型与标题的对应：
     * 1是能力测评 2是阅读测试 3是期中考试 4是期末考试 5是模拟考试 6是阶段考试
     */
    private SparseArray<String> testTypeMap = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBeforeCreate() {
        autoFind = getIntent().getBooleanExtra("autoFind", false);
        // -1 when the extra is absent; initView then falls back to a fixed title.
        testType = getIntent().getIntExtra("testType", -1);
        LogManager.i("testType", "testType: " + testType);
    }

    @Override
    protected void initData() {
        pullPaperData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity returns from being stopped, for example after a test page
        // opened from here closes.
        pullPaperData();
    }

    public void testTypeMapInit() {
        // Replaces the initial map. The titles come from string resources, so this needs the
        // activity's context and is called from initView.
        testTypeMap = new SparseArray<>();
        testTypeMap.put(1, getString(R.string.nengliceping));
        testTypeMap.put(2, getString(R.string.yueduceshi));
        testTypeMap.put(3, getString(R.string.qizhongceshi));
        testTypeMap.put(4, getString(R.string.qimoceshi));
        testTypeMap.put(5, getString(R.string.moniceshi));
        testTypeMap.put(6, getString(R.string.jieduanceshi));
    }

    @Override
    protected void initView() {
        testTypeMapInit();
        int testType = getIntent().getIntExtra("testType", -1);
        if (testType != -1) {
            // A type outside 1 to 6, for example 7, has no entry, so get returns null and the
            // title shows empty.
            tvTitle.setText(testTypeMap.get(testType));
        } else {
            tvTitle.setText("考试");
        }
        ivBack.setOnClickListener(this);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        srlRefresh.setOnRefreshListener(this);
        adapter = new TestPaperAdapter<>();
        adapter.setContext(this);
        adapter.setEventListener(this);
        rcvList.setAdapter(adapter);
        // The list is still empty at this point; the real data arrives in onParserResult.
        adapter.setData(allData);
    }

    @Override
    protected void logic() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_test;
    }

    public void pullPaperData() {
        if (autoFind) {
            // In list mode no dialog is shown; manual refreshes show the swipe spinner instead.
            getSimpleBaseModel().showProgressDialog();
        }
        PullTestPapers request = new PullTestPapers("");
        // The request starts with an empty token and gets son_token only when a non-empty one is
        // stored.
        if (!TextUtils.isEmpty(PreferenceUtil.getString(this, "son_token", ""))) {
            request.setToken(PreferenceUtil.getString(this, "son_token", ""));
        }
        request(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    public void onItemEvent(int pos) {
        // pos comes from the adapter and is expected to be a valid index into allData.
        ExamTestPaper.ExamTestPaperBean item = allData.get(pos);
        // Only types 2 and 4 react to a tap; other types do nothing.
        switch (item.getType()) {
            case 2:
                String stringMsg = getString(R.string.dont_leave_or_lost_data);
                // The test starts only when the user confirms the warning dialog.
                new ConfirmDialog(this).setTitleMessage(stringMsg).setConfirmText(getString(R.string.start_test)).setOnConfirmListener(
                        () -> PlayTopicActivity.startClassTest(this, item)
                ).show();
                break;
            case 4:
                // Opens the sheet in review mode with type "5". exam_id, id and papers_id carry
                // the paper's three ids.
                Intent intent = new Intent(this, AnswerSheetActivity.class)
                        .putExtra("type", "5").putExtra("isJustReview", true)
                        .putExtra("title", item.getTestName())
                        .putExtra("exam_id", item.getId())
                        .putExtra("id", item.getSpeed_exam_id())
                        .putExtra("papers_id", item.getPapersIdStr());
                startActivity(intent);
                LogManager.i("bundle", intent.toString());
                break;
        }
    }

    @Override
    public void onParserResult(String url, String res, int requestCode) {
        LogManager.i("testPapers", "response: " + res);
        // Stops the spinner and hides the dialog before checking the url, so both end even for a
        // response to another url.
        srlRefresh.setRefreshing(false);
        if (autoFind) {
            getSimpleBaseModel().hideProgressDialog();
        }
        if (requestCode == 1) {
            switch (url) {
                case "/api/v3/Test/testlist":
                    ExamTestPaper examTestPaper = ExamTestPaper.objectFromData(res);
                    allData = examTestPaper.getData();
                    int readTestIndex = -1;
                    // Finds the index of the first type-2 paper, or leaves it at -1 if there is
                    // none.
                    for (int i = 0; i < allData.size(); i++) {
                        if (allData.get(i).getType() == 2) {
                            readTestIndex = i;
                            break;
                        }
                    }
                    // 把第一个类型为2的试卷移到列表最前面
                    if (readTestIndex >= 0) {
                        // Example: types [3,2,4,2] give index 1, and the list becomes [2,3,4,2].
                        // Only the first type-2 paper moves.
                        ExamTestPaper.ExamTestPaperBean item = allData.get(readTestIndex);
                        allData.remove(item);
                        allData.add(0, item);
                    }
                    if (!autoFind) {
                        // 更新页面数据
                        if (allData.isEmpty()) {
                            // The empty-state container is shown only when the server returned no
                            // papers.
                            rl_load_container.setVisibility(View.VISIBLE);
                        } else {
                            rl_load_container.setVisibility(View.GONE);
                        }
                        adapter.setData(allData);
                    } else {
                        // Because any type-2 paper is now first, it launches before any type-3 or
                        // type-4 paper is reached. The ended toast appears only when the list has
                        // no type-2 paper. An empty list does nothing and the page stays open.
                        for (ExamTestPaper.ExamTestPaperBean bean : allData) {
                            if (bean.getType() == 2) {
                                PlayTopicActivity.startClassTest(this, bean);
                                finish();
                                break;
                            } else if (bean.getType() == 3 || bean.getType() == 4) {
                                ToastUtils.show(getResources().getString(R.string.kaoshiyijieshu));
                                finish();
                                continue;
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Fetches again; onParserResult clears the spinner.
        pullPaperData();
    }
}
