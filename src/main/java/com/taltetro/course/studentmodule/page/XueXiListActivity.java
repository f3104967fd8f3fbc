/*
 * An activity that loads records from the getZuoYeExam call of Api in pages of 20 and shows them
 * in an ECJiaMyXListView, or shows an empty-state container when nothing comes back. initData
 * starts the first load. The list's refresh and load-more callbacks set the shared limitExam and
 * offsetExam fields and then call getProblemData. getProblemData runs the request on the IO
 * scheduler and passes the parsed data to setExamData on the main thread. The outer
 * SwipeRefreshLayout only clears its own spinner, and network or parse failures end in a toast.
 */
package com.taltetro.course.studentmodule.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.MyExamRecords;
import com.taltetro.course.other.adapter.StudyRecordProblemListAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.view.ECJiaMyXListView;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XueXiListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ECJiaMyXListView.IXListViewListener{
    @BindView(R.id.score_listview)
    ECJiaMyXListView score_listview;

    @BindView(R.id.lv_order)
    ListView lv_order;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @Override
    protected void initBeforeCreate() {

    }
    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;

    public ArrayList<Fragment> fragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xue_xi_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        score_listview.setPullLoadEnable(true, true);
        score_listview.setPullRefreshEnable(true);
        score_listview.setXListViewListener(this, 0);
        score_listview.setRefreshTime();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        srl_refresh.setColorSchemeColors(getResources().getColor(R.color.greenBtnColor));
        srl_refresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        getProblemData(true);
    }

    @Override
    protected void logic() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Paging window shared by getProblemData, onRefresh(int) and onLoadMore(int); both values are
     * sent to the server as strings.
     */
    private int limitExam;
    private int offsetExam;
    public void getProblemData(boolean isAgain) {
        // True resets to the first page; false keeps the offset that onLoadMore set, so after two
        // load-mores the request sends limit "20" and offset "40".
        if (isAgain) {
            limitExam = 20;
            offsetExam = 0;
        }

        // The request runs on the IO thread and the observer is called on the main thread, which
        // the view updates in setExamData and onError need.
        OkhttpUtil.newInstance().createApi(Api.class).getZuoYeExam(limitExam + "", offsetExam + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogManager.i("学习记录之习题列表响应", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A non-null data field counts as success, and the whole body is
                            // parsed a second time with Gson into MyExamRecords; otherwise the
                            // server's msg text is toasted.
                            if (!jsonObject.isNull("data")) {
                                MyExamRecords mCourseList = GsonFactory.getSingletonGson().fromJson(s, MyExamRecords.class);
                                setExamData(mCourseList.getData());
                            } else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(getResources().getString(R.string.dataerror));
                        }
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogManager.i("学习记录之课程列表响应", e.getMessage());
                        ToastUtils.show(getResources().getString(R.string.neterror));
                        // Both indicators are stopped so that the list can be pulled again after a
                        // failed request.
                        score_listview.stopLoadMore();
                        score_listview.stopRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRefresh() {
        // This swipe listener only hides its spinner; reloading goes through onRefresh(int) from
        // the list view.
        srl_refresh.setRefreshing(false);
    }

    private StudyRecordProblemListAdapter studyRecordProblemListAdapter;
    /**
     * Each call builds a new adapter that holds only the given list, then ends the list's loading
     * states and updates its refresh time.
     */
    public void setExamData(List<MyExamRecords.DataBean> list) {
        studyRecordProblemListAdapter = new StudyRecordProblemListAdapter(this);
        studyRecordProblemListAdapter.setData(list);
        score_listview.setAdapter(studyRecordProblemListAdapter);
        score_listview.stopLoadMore();
        score_listview.stopRefresh();
        score_listview.setRefreshTime();
        // Fewer than 20 items (the page size) or a null list turns load-more off, and a full page
        // keeps it on: 7 items disable it, 20 enable it.
        if (list != null && list.size() < 20) {
            score_listview.setPullLoadEnable(false);
        } else if (list == null){
            score_listview.setPullLoadEnable(false);
        } else {
            score_listview.setPullLoadEnable(true);
        }
        // A null or empty list hides the list and shows rl_load_container in its place.
        if (list != null && list.size() > 0) {
            rl_load_container.setVisibility(View.GONE);
            score_listview.setVisibility(View.VISIBLE);
        } else {
            score_listview.setVisibility(View.GONE);
            rl_load_container.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onRefresh(int id) {
        // Resets the window; getProblemData(true) does the same, so the request is always limit
        // 20, offset 0.
        limitExam = 20;
        offsetExam = 0;
        getProblemData(true);
    }

    @Override
    public void onLoadMore(int id) {
        // Moves forward one page, so the offset goes from 0 to 20 and then to 40;
        // getProblemData(false) keeps these values.
        limitExam = 20;
        offsetExam += limitExam;
        getProblemData(false);
    }
}
