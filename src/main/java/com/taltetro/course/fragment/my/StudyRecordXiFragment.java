/*
 * Shows a paged list of the user's exercise records, with a slide-down filter panel made of three
 * choice grids. initData loads the first page and the filter options. Both pull-to-refresh widgets
 * and the panel's confirm and reset buttons reload page one, while load-more advances offset by 20
 * and appends rows. Pending filter choices live in the sel flags of the three grid adapters. They
 * become the type, cateOne and time strings only when confirm runs Shaixuan. Every list request
 * reads those strings and the shared offset and limit fields, so they must be set before
 * getProblemData is called.
 */
package com.taltetro.course.fragment.my;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.domain.response.MyExamRecords;
import com.taltetro.course.model.ExamCateData;
import com.taltetro.course.other.adapter.ShaiXuandapter;
import com.taltetro.course.other.adapter.StudyRecordProblemListAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.view.ECJiaMyXListView;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is the listener for both refresh widgets and all filter-panel clicks:
 * SwipeRefreshLayout calls onRefresh(), and the list view calls onRefresh(int) and
 * onLoadMore(int).
 */
public class StudyRecordXiFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ECJiaMyXListView.IXListViewListener {

    public ArrayList<Fragment> fragmentList;
    /**
     * Rows currently shown. A refresh replaces it with the parsed response list and a load-more
     * appends to it, so it must be non-null before the first load-more.
     */
    private List<MyExamRecords.DataBean> myExamRecordsData;
    private StudyRecordProblemListAdapter studyRecordProblemListAdapter;
    /**
     * Comma-joined filter ids sent with every list request. They are null until set, and type is
     * preset in test mode. After a confirm or reset, "" means nothing was chosen in that group.
     */
    private String type, cateOne, time;
    /**
     * Adapters for the subject (kemu), source (laiyuan) and time grids. The sel flags on their
     * items hold the filter choices not yet applied.
     */
    private ShaiXuandapter kemudapter, laiyuandapter, timedapter;
    @BindView(R.id.recyclerview_time)
    RecyclerView recyclerview_time;
    @BindView(R.id.recyclerview_kemu)
    RecyclerView recyclerview_kemu;
    @BindView(R.id.recyclerview_laiyuan)
    RecyclerView recyclerview_laiyuan;
    @BindView(R.id.score_listview)
    ECJiaMyXListView score_listview;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;
    @BindView(R.id.tv_saixuan_type)
    TextView tv_saixuan_type;
    @BindView(R.id.ll_saixuan_xt)
    RelativeLayout ll_saixuan_xt;
    @BindView(R.id.tv_ck_1)
    TextView tv_ck_1;
    @BindView(R.id.tv_cz_1)
    TextView tv_cz_1;
    @BindView(R.id.view_saixuan_bg)
    View view_saixuan_bg;

    /**
     * Paging window sent as strings with each request: offset is the first row index and limit is
     * the row count.
     */
    private int offset, limit;
    private boolean test;
    /**
     * Position of the one selected time item. It starts at 0, so the first tap clears item 0
     * whether or not it was selected.
     */
    private int timeIndex = 0;

    /**
     * Both arguments are read back in onCreate. "index" is stored, but nothing in this class reads
     * it.
     */
    public static StudyRecordXiFragment newInstance(int index, boolean isTest) {
        StudyRecordXiFragment fragment = new StudyRecordXiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("test", isTest);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // getArguments() must be non-null here, so create the fragment through newInstance;
        // without arguments this line throws.
        test = arguments.getBoolean("test", false);
        if (test) {
            // Presets the source filter so the very first list request is already filtered.
            // getMyExamCateData later marks the source chips with ids 1, 4 and 6 as selected, so
            // the panel agrees with it.
            type = "1,6,4";
        }
    }

    @Override
    protected void initView() {
        score_listview.setPullLoadEnable(true, true);
        score_listview.setPullRefreshEnable(true);
        // The id 0 given here is passed back into onRefresh(int) and onLoadMore(int), which ignore
        // it.
        score_listview.setXListViewListener(this, 0);
        score_listview.setRefreshTime();


        tv_saixuan_type.setOnClickListener(this);
        tv_ck_1.setOnClickListener(this);
        tv_cz_1.setOnClickListener(this);
        view_saixuan_bg.setOnClickListener(this);
        // The empty-state container stays hidden until setExamData decides between it and the
        // list.
        rl_load_container.setVisibility(View.GONE);
        srl_refresh.setColorSchemeColors(getResources().getColor(R.color.greenBtnColor));
        srl_refresh.setOnRefreshListener(this);
        // Each filter grid lays its chips out in four columns.
        recyclerview_laiyuan.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));  //瀑布流布局
        recyclerview_time.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));  //瀑布流布局
        recyclerview_kemu.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));  //瀑布流布局
        kemudapter = new ShaiXuandapter();
        laiyuandapter = new ShaiXuandapter();
        timedapter = new ShaiXuandapter();
        recyclerview_laiyuan.setAdapter(laiyuandapter);
        recyclerview_time.setAdapter(timedapter);
        recyclerview_kemu.setAdapter(kemudapter);
        kemudapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The subject and source grids are multi-select: each tap toggles one item and
                // redraws only that row.
                kemudapter.getData().get(position).setSel(!kemudapter.getData().get(position).isSel());
                kemudapter.notifyItemChanged(position);
            }
        });
        laiyuandapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                laiyuandapter.getData().get(position).setSel(!laiyuandapter.getData().get(position).isSel());
                laiyuandapter.notifyItemChanged(position);
            }
        });
        timedapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The time grid is single-select: the tap clears the previous timeIndex and
                // selects the new position. For example, tapping 2 while timeIndex is 0 clears
                // item 0, sets timeIndex to 2 and selects item 2.
                timedapter.getData().get(timeIndex).setSel(false);
                timedapter.notifyItemChanged(timeIndex);
                timeIndex = position;
                timedapter.getData().get(timeIndex).setSel(true);
                timedapter.notifyItemChanged(timeIndex);
            }
        });

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Both requests are asynchronous, so the filter grids may fill in after the first page is
        // already shown.
        getProblemData(true);
        getMyExamCateData();
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_studyrecord_xi;
    }

    @Override
    public void onRefresh() {
        // getProblemData(true) sets limit to 20 and offset to 0 again, so the request asks for the
        // first 20 rows.
        limit = 100;
        offset = 0;
        getProblemData(true);
        // The spinner is stopped at once rather than when the response arrives.
        srl_refresh.setRefreshing(false);

    }

    @Override
    public void onClick(View v) {
        // Confirm applies the grid selections and reset clears them; both then reload page one. A
        // tap on the backdrop only closes the panel, so the selections stay in the sel flags until
        // the next confirm or reset.
        if (v == tv_ck_1) {
            hideFiltrateView2();
            Shaixuan();
            getProblemData(true);
        } else if (v == tv_cz_1) {
            hideFiltrateView2();
            ChongZhi();
            getProblemData(true);
        } else if  (v == tv_saixuan_type) {
            showFiltrateView2();
        } else if  (v == view_saixuan_bg) {
            hideFiltrateView2();
        }
    }

    /**
     * Builds comma-joined ids from the selected items; for example, subjects with ids 3 and 5
     * selected give cateOne "3,5". time keeps only the last selected id, which is at most one
     * because the time grid is single-select.
     */
    private void Shaixuan() {
        cateOne = "";
        type = "";
        time = "";

        for (ExamCateData.DataBean.CateBean datum : kemudapter.getData()) {
            if (datum.isSel()) {
                cateOne += (TextUtils.isEmpty(cateOne) ? "" : ",") + datum.getId();
            }
        }
        for (ExamCateData.DataBean.CateBean datum : laiyuandapter.getData()) {
            if (datum.isSel()) {
                type += (TextUtils.isEmpty(type) ? "" : ",") + datum.getId();
            }
        }
        for (ExamCateData.DataBean.CateBean datum : timedapter.getData()) {
            if (datum.isSel()) {
                time = "" + datum.getId();
            }
        }
    }

    /**
     * Clears the filter strings and every sel flag. timeIndex is left as it is, so the next time
     * tap first clears an item that is already unselected.
     */
    private void ChongZhi() {
        cateOne = "";
        type = "";
        time = "";

        for (ExamCateData.DataBean.CateBean datum : kemudapter.getData()) {
            datum.setSel(false);
        }
        for (ExamCateData.DataBean.CateBean datum : laiyuandapter.getData()) {
            datum.setSel(false);
        }
        for (ExamCateData.DataBean.CateBean datum : timedapter.getData()) {
            datum.setSel(false);
        }
        kemudapter.notifyDataSetChanged();
        laiyuandapter.notifyDataSetChanged();
        timedapter.notifyDataSetChanged();
    }

    /**
     * 显示筛选菜单
     */
    private void showFiltrateView2() {
        // Shows the panel and slides it down by its own height over 300 ms. For a panel 400 px
        // tall, translationY goes from 0 to 400. The backdrop view is shown so that taps outside
        // the panel close it.
        ll_saixuan_xt.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(ll_saixuan_xt, "translationY",
                0f,ll_saixuan_xt.getHeight());
        objectAnimatorY.setDuration(300);
        objectAnimatorY.start();
        view_saixuan_bg.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏筛选菜单
     */
    private void hideFiltrateView2() {
        // The panel and backdrop are hidden at once, and the animator moves translationY from the
        // panel height back to 0.
        ll_saixuan_xt.setVisibility(View.GONE);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(ll_saixuan_xt, "translationY",
                ll_saixuan_xt.getHeight(),0f);
        objectAnimatorY.setDuration(300);
        objectAnimatorY.start();
        view_saixuan_bg.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the list adapter from the full row list, ends both pull states and sets load-more
     * and the empty state. Load-more stays enabled only with 20 or more rows: 15 rows disables it,
     * while 20 or 40 enables it. A null or empty list shows rl_load_container instead of the list.
     */
    public void setExamData(List<MyExamRecords.DataBean> data) {
        studyRecordProblemListAdapter = new StudyRecordProblemListAdapter(getActivity());
        studyRecordProblemListAdapter.setData(data);
        score_listview.setAdapter(studyRecordProblemListAdapter);
        score_listview.stopLoadMore();
        score_listview.stopRefresh();
        score_listview.setRefreshTime();
        if (data != null && data.size() < 20) {
            score_listview.setPullLoadEnable(false);
        } else if (data == null) {
            score_listview.setPullLoadEnable(false);
        } else {
            score_listview.setPullLoadEnable(true);
        }
        if (data != null && data.size() > 0) {
            rl_load_container.setVisibility(View.GONE);
            score_listview.setVisibility(View.VISIBLE);
        } else {
            score_listview.setVisibility(View.GONE);
            rl_load_container.setVisibility(View.VISIBLE);
        }
    }


    /**
     * With shuaxin true the request resets to page one (limit 20, offset 0). With false it uses
     * the offset that onLoadMore has already advanced. The response is handled on the main thread.
     */
    public void getProblemData(boolean shuaxin) {
        if (shuaxin) {
            limit = 20;
            offset = 0;
        }
        OkhttpUtil.newInstance().createApi(Api.class)
                .getExamListData(type, cateOne, time, "" + limit, "" + offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogManager.i("学习记录之习题列表响应", s);
                        // The loading dialog is hidden in onNext, onError and onComplete alike.
                        DialogUtil.hideLoadDialog();
                        try {
                            JSONObject object = new JSONObject(s);
                            // A null "data" shows the server "msg", with an empty list on a
                            // refresh and the loaded rows on a load-more. A parse failure only
                            // shows a toast and leaves the list as it was.
                            if (!object.isNull("data")) {
                                MyExamRecords myExamRecords = GsonFactory
                                        .getSingletonGson().fromJson(s, MyExamRecords.class);
                                if (shuaxin) {
                                    myExamRecordsData = new ArrayList<>();
                                    myExamRecordsData = myExamRecords.getData();
                                } else {
                                    myExamRecordsData.addAll(myExamRecords.getData());
                                }
                                setExamData(myExamRecordsData);
                                // setExamData judged the whole list, while this checks the last
                                // page alone. For example, with 20 rows loaded, a load-more
                                // returning 5 leaves 25 rows, which keeps load-more enabled, but 5
                                // < 20 turns it off.
                                if (!shuaxin && myExamRecords.getData().size() < 20) {
                                    score_listview.setPullLoadEnable(false);
                                }
                            } else {
                                ToastUtils.show(object.getString("msg"));
                                setExamData(shuaxin ? new ArrayList<>() : myExamRecordsData);
                            }
                        } catch (Exception e) {
                            ToastUtils.show(R.string.dataerror);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (!shuaxin) {
                            // Takes back the advance made by onLoadMore: offset 20 returns to 0,
                            // so the next load-more asks for the same page again.
                            offset -= limit;
                        }
                        score_listview.stopLoadMore();
                        score_listview.stopRefresh();
                        ToastUtils.show(R.string.neterror);
                        DialogUtil.hideLoadDialog();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onComplete() {
                        DialogUtil.hideLoadDialog();
                    }
                });
    }

    private void getMyExamCateData() {
        OkhttpUtil.newInstance().createApi(Api.class)
                .getMyExamCateData("3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        ExamCateData examCateData = GsonFactory
                                .getSingletonGson().fromJson(s, ExamCateData.class);
                        if (examCateData.getCode()==1){
                            // Any non-empty type selects the source chips with ids 1, 4 and 6,
                            // whatever ids type holds. This runs before setList, so those chips
                            // are drawn selected.
                            if (!TextUtils.isEmpty(type)){
                                for (int i = 0; i < examCateData.getData().getType().size(); i++){
                                    if (examCateData.getData().getType().get(i).getId().equals("1")
                                            ||examCateData.getData().getType().get(i).getId().equals("4")
                                            ||examCateData.getData().getType().get(i).getId().equals("6")){
                                        examCateData.getData().getType().get(i).setSel(true);
                                    }
                                }
                            }

                            // Replaces each grid's items along with their sel flags; timeIndex is
                            // not reset.
                            kemudapter.setList(examCateData.getData().getCate());
                            laiyuandapter.setList(examCateData.getData().getType());
                            timedapter.setList(examCateData.getData().getTime());
                        }else {
                            ToastUtils.show(examCateData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(R.string.neterror);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRefresh(int id) {
        // As in onRefresh(), getProblemData(true) sets limit back to 20. The pull state is ended
        // later, by setExamData or onError.
        limit = 100;
        offset = 0;
        getProblemData(true);
    }

    @Override
    public void onLoadMore(int id) {
        // Advances one page of 20 rows: offset 0 becomes 20, so rows 20 to 39 are requested.
        // onError steps the offset back if the request fails.
        limit = 20;
        offset += limit;
        getProblemData(false);
    }
}
