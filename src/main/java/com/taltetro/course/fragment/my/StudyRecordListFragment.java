/*
 * Shows a paged list of course records for a two-level course-category filter, and a panel that
 * slides in to pick the category. initData requests the category tree and the first page of
 * records together. The category response fills the first-level list and a map from each
 * first-level position to its second-level keys. Confirming in the panel copies the chosen content
 * id into content_id and reloads from the first page. Paging uses limit and offset: onLoadMore
 * advances offset before each request and a failed page rolls it back. Each page is merged into
 * myCourseList and drawn by setVideoRecordData, which also switches between the list and the
 * empty-state container.
 */
package com.taltetro.course.fragment.my;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.activity.my.StudyRecordActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.domain.response.MyCourseListData;
import com.taltetro.course.other.adapter.CollectTabListAdapter;
import com.taltetro.course.other.adapter.StudyRecordListAdapter;
import com.taltetro.course.other.adapter.StudyRecordTabListAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.view.ECJiaMyXListView;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class StudyRecordListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ECJiaMyXListView.IXListViewListener {
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.lv_order)
    ListView lv_order;
    @BindView(R.id.tv_saixuan_type)
    TextView tv_saixuan_type;
    @BindView(R.id.ll_saixuan)
    LinearLayout ll_saixuan;
    @BindView(R.id.lv_yiji)
    ListView lv_yiji;
    @BindView(R.id.lv_erji)
    ListView lv_erji;
    @BindView(R.id.tv_ck)
    TextView tv_ck;
    @BindView(R.id.tv_cz)
    TextView tv_cz;
    @BindView(R.id.view_saixuan_bg)
    View view_saixuan_bg;

    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;
    @BindView(R.id.score_listview)
    ECJiaMyXListView score_listview;
    private StudyRecordListAdapter studyRecordListAdapter;


    /**
     * Read from the arguments in onCreate; on the confirm button only the value 0 applies the
     * filter, while reset clears it for any value.
     */
    private int index = 0;

    public static StudyRecordListFragment newInstance(int index) {
        StudyRecordListFragment studyRecordListFragment = new StudyRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        studyRecordListFragment.setArguments(bundle);
        return studyRecordListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance, otherwise getArguments() returns null
        // here.
        index = getArguments().getInt("index");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_studyrecordlist;
    }

    @Override
    protected void init(Bundle extras) {

    }

    @Override
    protected void initView() {
        //设置listview可加载
        score_listview.setPullLoadEnable(true,true);
        score_listview.setPullRefreshEnable(true);
        // Registers this fragment for the list's refresh and load-more callbacks under id 0, which
        // onRefresh(int) and onLoadMore(int) receive and ignore.
        score_listview.setXListViewListener(this,0);
        score_listview.setRefreshTime();
        //隐藏暂无数据
        rl_load_container.setVisibility(View.GONE);

        srl_refresh.setColorSchemeColors(this.getResources().getColor(R.color.greenBtnColor));
        srl_refresh.setOnRefreshListener(this);
    }

    @Override
    protected void initEvent() {
        tv_saixuan_type.setOnClickListener(this);
        view_saixuan_bg.setOnClickListener(this);
        tv_ck.setOnClickListener(this);
        tv_cz.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The category request is started before the placeholder adapters are set, but its
        // response is delivered on the main thread, so it arrives only after initData returns; the
        // placeholders with null data are then replaced.
        getCourseTypeData();
        collectTabListAdapter = new CollectTabListAdapter(getActivity(), null,null);
        lv_yiji.setAdapter(collectTabListAdapter);

        studyRecordTabListAdapter = new StudyRecordTabListAdapter(getActivity(), null, null);
        lv_erji.setAdapter(studyRecordTabListAdapter);
        getCourseData(true);
    }


    /*
    * 课程分类
    * */
    private CollectTabListAdapter collectTabListAdapter;
    private StudyRecordTabListAdapter studyRecordTabListAdapter;
    private JSONObject courseTypeData;
    public ArrayList<Fragment> fragmentList;
    /**
     * Keyed by first-level position; only first-level entries whose value is a JSON object get an
     * entry, so other positions map to null.
     */
    private LinkedHashMap<Integer, List<String>> linkedHashMap;

    /**
     * Loads the category tree, where the keys of "data" are the first level and the keys of each
     * nested object are the second level, then installs both adapters.
     */
    private void getCourseTypeData() {
        Api api = OkhttpUtil.newInstance().createApi(Api.class);
        Observable<String> courseTypeObservable = api.getCourseTypeData();
        courseTypeObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                LogManager.i("课程分类响应", response);
                try {
                    JSONObject resultJsonObject = new JSONObject(response);
                    // If "data" is missing or is not an object, nothing is changed and no message
                    // is shown.
                    if (!resultJsonObject.isNull("data")) {
                        if (resultJsonObject.get("data") instanceof JSONObject) {
                            List<String> firstList = new ArrayList<>();
                            linkedHashMap = new LinkedHashMap<>();
                            courseTypeData = resultJsonObject.getJSONObject("data");

                            Iterator<String> iterator = courseTypeData.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                firstList.add(key + "");
                                if (courseTypeData.get(key) instanceof JSONObject) {
                                    List<String> secondList = new ArrayList<>();
                                    Iterator<String> secondIterator = courseTypeData.getJSONObject(key).keys();
                                    while (secondIterator.hasNext()) {
                                        secondList.add(secondIterator.next());
                                    }
                                    // Example: data {"A":{"a1":1,"a2":2},"B":"x","C":{"c1":3}}
                                    // gives firstList [A,B,C] and a map {0:[a1,a2], 2:[c1]}, so
                                    // position 1 has no second-level list.
                                    linkedHashMap.put(firstList.size() - 1, secondList);
                                }
                            }
                            collectTabListAdapter = new CollectTabListAdapter(getActivity(), firstList, courseTypeData);
                            lv_yiji.setAdapter(collectTabListAdapter);
                            // Fills the second-level list for the first first-level entry, so the
                            // panel opens with its options.
                            setCourseTypeSecondData(0);
                        }
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                    ToastUtils.show(R.string.dataerror);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogManager.i("课程分类响应", e.getMessage());
                ToastUtils.show(R.string.neterror);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*
     * 刷新
     * */
    @Override
    public void onRefresh() {
        //刷新消失
        srl_refresh.setRefreshing(false);
    }

    /*
     * 筛选弹窗部分
     * */
    private void showFiltrateView() {
        //移入屏幕
        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_saixuan, "translationY", 0, ll_saixuan.getHeight());
        animator.setDuration(300)
                .start();
        view_saixuan_bg.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses the slide, from its height back to 0, with the same 300 ms duration that the
     * onClick delays wait for.
     */
    private void hideFiltrateView() {
        //移出屏幕
        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_saixuan, "translationY", ll_saixuan.getHeight(), 0);
        animator.setDuration(300)
                .start();
        view_saixuan_bg.setVisibility(View.GONE);
    }

    /**
     * Sent as the first argument of every course-list request; set from the second-level adapter
     * on confirm and cleared on reset.
     */
    public String content_id = "";

    /**
     * Dispatches by view identity: confirm, reset, the filter label that opens the panel, or the
     * background that closes it.
     */
    @Override
    public void onClick(View v) {
        if (v == tv_ck) {
            hideFiltrateView();
            if (index == 0) {
                //二级分类选中内容
                tv_saixuan_type.setText( studyRecordTabListAdapter != null ? studyRecordTabListAdapter.getTitle() : "筛选");
                //稍等300毫秒，数据更新  不能立刻更新，影响动画效果
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        content_id = studyRecordTabListAdapter == null ? "" : studyRecordTabListAdapter.getContentId();
                        getCourseData(true);
                    }
                }, 300);
            }
        } else if (v == tv_cz) {
            hideFiltrateView();
            if (index == 0) {
                //重置
                tv_saixuan_type.setText("筛选");
                //稍等300毫秒，数据更新  不能立刻更新，影响动画效果
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        content_id = "";
                        getCourseData(true);
                    }
                }, 300);
            } else {
                tv_saixuan_type.setText("筛选");
                //稍等300毫秒，数据更新  不能立刻更新，影响动画效果
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StudyRecordActivity activity = (StudyRecordActivity) getActivity();
                        content_id = "";
                         getCourseData(true);
                    }
                }, 300);
            }
        } else if (v == tv_saixuan_type) {
            showFiltrateView();
        } else if (v == view_saixuan_bg) {
            hideFiltrateView();
        }
    }

    /*
     * 学习记录数据
     * */
    public void setVideoRecordData(List<MyCourseListData.DataBean> result) {
        studyRecordListAdapter = new StudyRecordListAdapter(getActivity());
        studyRecordListAdapter.setData(result);
        score_listview.setAdapter(studyRecordListAdapter);
        //关闭加载圈
        score_listview.stopLoadMore();
        score_listview.stopRefresh();
        score_listview.setRefreshTime();

        //按照每页20条  如果没有20条，默认没有下一页了
        if (result != null && result.size() < 20) {
           score_listview.setPullLoadEnable(false);
        } else if (result == null) {
           score_listview.setPullLoadEnable(false);
        } else {
           score_listview.setPullLoadEnable(true);
        }

        // With no records the filter label is hidden together with the list, and only the
        // empty-state container shows.
        if (result != null && result.size() > 0) {
            rl_load_container.setVisibility(View.GONE);
            score_listview.setVisibility(View.VISIBLE);
            tv_saixuan_type.setVisibility(View.VISIBLE);
        }else{
             tv_saixuan_type.setVisibility(View.GONE);
             score_listview.setVisibility(View.GONE);
             rl_load_container.setVisibility(View.VISIBLE);
        }
    }

    // 分页参数
    private int limit;
    private int offset;
    /**
     * Holds every record loaded since the last first-page request.
     */
    private List<MyCourseListData.DataBean> myCourseList;

    /**
     * With isFirst the paging resets to 20 from 0. Otherwise it uses the offset that onLoadMore
     * already advanced. The loading dialog is closed in onError or onComplete.
     */
    public void getCourseData(boolean isFirst) {
        if (isFirst) {
            limit = 20;
            offset = 0;
        }
        DialogUtil.showLoadDialog(getContext());
        //请求数据
        Api api = OkhttpUtil.newInstance().createApi(Api.class);
        Observable<String> courseListData = api.getCourseListData(content_id, limit + "", offset + "");
        courseListData.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable error) {
                DialogUtil.hideLoadDialog();
                // Undoes the advance from onLoadMore so a retry asks for the same page: offset 20
                // goes to 40, the request fails, it returns to 20, and the next load-more asks for
                // 40 again.
                if (!isFirst) {
                    offset = offset - limit;
                }
                ToastUtils.show(R.string.neterror);
            }

            @Override
            public void onComplete() {
                DialogUtil.hideLoadDialog();
            }

            @Override
            public void onNext(String responseString) {
                super.onNext(responseString);
                MyCourseListData myCourseListData = GsonFactory.getSingletonGson().fromJson(responseString, MyCourseListData.class);
                // Code 1 counts as success: a first page replaces the list and later pages are
                // appended.
                if (myCourseListData.code == 1) {
                    if (isFirst) {
                        myCourseList = myCourseListData.data;
                    } else {
                        myCourseList.addAll(myCourseListData.data);
                    }
                } else if (!isFirst) {
                    offset = offset - limit;
                }

                //刷新课程列表数据
                setVideoRecordData(myCourseList);
                // Checks the page just received, not the merged list, so a short last page turns
                // load-more off even after setVideoRecordData turned it back on.
                if (myCourseListData.code == 1 && !isFirst
                        && (myCourseListData.data == null || myCourseListData.data.size() < 20)) {
                    score_listview.setPullLoadEnable(false);
                }
            }
        });
    }

    // 课程分类
    public void setCourseTypeSecondData(int position) {
        if (position < 0 || linkedHashMap == null) {
            return;
        }
        studyRecordTabListAdapter = new StudyRecordTabListAdapter(getActivity(), linkedHashMap.get(position), courseTypeData);
        lv_erji.setAdapter(studyRecordTabListAdapter);
    }

    @Override
    public void onRefresh(int id) {
        limit = 20;
        offset = 0;
        this.getCourseData(true);
    }

    @Override
    public void onLoadMore(int id) {
        limit = 20;
        offset = offset + limit;
        getCourseData(false);
    }
}
