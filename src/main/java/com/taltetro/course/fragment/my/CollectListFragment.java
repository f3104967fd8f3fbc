/*
 * Shows a user's collected items in one of two modes chosen by the "index" argument. Mode 0 loads
 * a two-level course category tree from raw JSON into lv_yiji and lv_erji. Mode 1 loads exam
 * filter options into five tag grids and fetches the exam list at once. Tapping tv_saixuan_type
 * slides down the panel for the current mode. In course mode, confirming hands the chosen set and
 * content ids to the host CollectedActivity after the 300 ms slide. In exam mode, confirm or reset
 * rebuilds the comma-joined filter fields and calls getProblemData, whose result reaches
 * setExamData; setCourseData and setExamData both fill lv_order and toggle the same empty-state
 * view.
 */
package com.taltetro.course.fragment.my;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltetro.course.R;
import com.taltetro.course.activity.my.CollectedActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.domain.response.CollectCourseData;
import com.taltetro.course.model.ExamCateData;
import com.taltetro.course.model.MyCollectExamModel;
import com.taltetro.course.other.adapter.CollectListAdapter;
import com.taltetro.course.other.adapter.CollectProblemListAdapter;
import com.taltetro.course.other.adapter.CollectProblemTabListAdapter;
import com.taltetro.course.other.adapter.CollectTabListAdapter;
import com.taltetro.course.other.adapter.ShaiXuandapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.LogManager;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is itself the pull-to-refresh listener and the single click listener for all six
 * views wired in initEvent; onClick tells them apart by reference.
 */
public class CollectListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.lv_order)
    ListView lv_order;
    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;

    /**
     * Mode switch: 0 runs the course path, 1 runs the exam path. Other values load nothing in
     * initData, and a tap on tv_saixuan_type then opens the exam panel.
     */
    private int index = 0;
    /**
     * 0 means no preset category; any other value seeds cateOne and preselects the matching kemu
     * item.
     */
    private int cate_id;
    /**
     * When true, onCreate seeds type with "1,6,4", which in turn makes getMyExamCateData preselect
     * the type items with ids 1, 4 and 6.
     */
    private boolean test;

    private CollectListAdapter collectListAdapter;

    public ArrayList<Fragment> fragmentList;
    //题库列表
    private CollectProblemListAdapter collectProblemListAdapter;

    @BindView(R.id.lv_yiji)
    ListView lv_yiji;
    @BindView(R.id.tv_saixuan_type)
    TextView tv_saixuan_type;

    //课程分类
    private CollectTabListAdapter collectTabListAdapter;
    //课程二级分类
    private CollectProblemTabListAdapter collectProblemTabListAdapter;

    /**
     * The raw "data" object of the course category response, handed to both the first-level and
     * second-level adapters.
     */
    private JSONObject courseTypeData;
    /**
     * Maps a first-level row's index in firstData to that key's second-level keys. For data
     * {"A":{"x":1,"y":2},"B":"s"}, firstData is [A, B] and the map is {0:[x, y]}; B has no entry
     * because its value is not an object.
     */
    private LinkedHashMap<Integer, List<String>> linkedHashMap;
    @BindView(R.id.lv_erji)
    ListView lv_erji;

    //筛选
    @BindView(R.id.ll_saixuan)
    LinearLayout ll_saixuan;
    @BindView(R.id.tv_ck)
    TextView tv_ck;
    @BindView(R.id.tv_cz)
    TextView tv_cz;
    @BindView(R.id.view_saixuan_bg)
    View view_saixuan_bg;

    @BindView(R.id.ll_saixuan_xt)
    RelativeLayout ll_saixuan_xt;
    @BindView(R.id.tv_ck_1)
    TextView tv_ck_1;
    @BindView(R.id.tv_cz_1)
    TextView tv_cz_1;

    @BindView(R.id.recyclerview_kemu)
    RecyclerView recyclerview_kemu;
    @BindView(R.id.recyclerview_laiyuan)
    RecyclerView recyclerview_laiyuan;
    @BindView(R.id.recyclerview_leixing)
    RecyclerView recyclerview_leixing;
    @BindView(R.id.recyclerview_nanyi)
    RecyclerView recyclerview_nanyi;
    @BindView(R.id.recyclerview_time)
    RecyclerView recyclerview_time;

    /**
     * Each grid's items are ExamCateData.DataBean.CateBean objects whose sel flag is the only
     * selection state; Shaixuan and ChongZhi read and clear it.
     */
    private ShaiXuandapter kemudapter;
    private ShaiXuandapter laiyuandapter;
    private ShaiXuandapter leixingdapter;
    private ShaiXuandapter nanyidapter;
    private ShaiXuandapter timedapter;
    /**
     * The five exam filter fields are passed to getMyCollectExamData, in order time, cateOne,
     * type, hard_type, exam_tag. They stay null until onCreate seeds them or Shaixuan or ChongZhi
     * sets them, and they hold comma-joined ids, except time, which holds one id.
     */
    private String cateOne;
    private String type;
    private String hard_type;
    private String exam_tag;
    private String time;

    /**
     * Position of the selected time item for the single-choice grid. It starts at 0, so the first
     * time tap clears item 0 before selecting the tapped one.
     */
    private int timeIndex=0;

    /**
     * Arguments must come through this factory, because onCreate reads getArguments() without a
     * null check.
     */
    public static CollectListFragment newInstance(int index, int cate_id, boolean test) {
        CollectListFragment fragment1 = new CollectListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("cate_id", cate_id);
        args.putBoolean("test", test);
        fragment1.setArguments(args);
        return fragment1;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt("index");
        cate_id = getArguments().getInt("cate_id");
        test = getArguments().getBoolean("test");
        // Turns the int into the string form the request and Shaixuan use, e.g. 12 becomes "12".
        if (cate_id!=0){
            cateOne = cate_id+"";
        }
        if (test){
            type = "1,6,4";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collectlist;
    }

    @Override
    protected void initView() {
        //筛选
        recyclerview_kemu.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerview_laiyuan.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerview_leixing.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerview_nanyi.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerview_time.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // One adapter per grid, so each grid keeps its own selection flags.
        kemudapter = new ShaiXuandapter();
        laiyuandapter = new ShaiXuandapter();
        leixingdapter = new ShaiXuandapter();
        nanyidapter = new ShaiXuandapter();
        timedapter = new ShaiXuandapter();
        recyclerview_kemu.setAdapter(kemudapter);
        recyclerview_laiyuan.setAdapter(laiyuandapter);
        recyclerview_leixing.setAdapter(leixingdapter);
        recyclerview_nanyi.setAdapter(nanyidapter);
        recyclerview_time.setAdapter(timedapter);
        // The kemu, laiyuan, leixing and nanyi grids are multi-select: a tap flips only that
        // item's sel flag and redraws that row. Nothing is requested until tv_ck_1 is pressed.
        kemudapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                kemudapter.getData().get(position).setSel(!kemudapter.getData().get(position).isSel());
                kemudapter.notifyItemChanged(position);
            }
        });
        laiyuandapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                laiyuandapter.getData().get(position).setSel(!laiyuandapter.getData().get(position).isSel());
                laiyuandapter.notifyItemChanged(position);
            }
        });
        leixingdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                leixingdapter.getData().get(position).setSel(!leixingdapter.getData().get(position).isSel());
                leixingdapter.notifyItemChanged(position);
            }
        });
        nanyidapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                nanyidapter.getData().get(position).setSel(!nanyidapter.getData().get(position).isSel());
                nanyidapter.notifyItemChanged(position);
            }
        });
        timedapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The time grid is single-choice: the previous item is cleared before the new one
                // is set. For example, with timeIndex 0, tapping position 2 clears item 0, selects
                // item 2 and sets timeIndex to 2. Tapping the already selected item clears it and
                // sets it again, so it stays selected.
                timedapter.getData().get(timeIndex).setSel(false);
                timedapter.notifyItemChanged(timeIndex);
                timeIndex = position;
                timedapter.getData().get(position).setSel(true);
                timedapter.notifyItemChanged(position);
            }
        });

        srl_refresh.setColorSchemeColors(getResources().getColor(R.color.greenBtnColor));
        srl_refresh.setOnRefreshListener(this);
    }

    /**
     * Requests the course category tree on the IO scheduler and handles the reply on the main
     * thread, where it builds firstData and linkedHashMap and binds lv_yiji.
     */
    private void getMyCourseCateData() {
        OkhttpUtil.newInstance().createApi(Api.class)
                .getMyCourseCateData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogManager.i("课程分类响应", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A missing or non-object "data" returns silently, leaving lv_yiji and
                            // lv_erji without adapters.
                            if (jsonObject.isNull("data") || !(jsonObject.get("data") instanceof JSONObject)) {
                                return;
                            }

                            List<String> firstData = new ArrayList<>();
                            // The map is rebuilt on each reply, so keys from an earlier reply
                            // never linger.
                            linkedHashMap = new LinkedHashMap<>();
                            courseTypeData = jsonObject.getJSONObject("data");
                            Iterator<String> firstKeys = courseTypeData.keys();
                            while (firstKeys.hasNext()) {
                                String firstKey = firstKeys.next();
                                firstData.add(firstKey + "");
                                if (courseTypeData.get(firstKey) instanceof JSONObject) {
                                    List<String> secondData = new ArrayList<>();
                                    Iterator<String> secondKeys = courseTypeData.getJSONObject(firstKey).keys();
                                    while (secondKeys.hasNext()) {
                                        secondData.add(secondKeys.next());
                                    }
                                    // size()-1 is the index of the key just added, so the map key
                                    // equals that key's row in firstData.
                                    linkedHashMap.put(firstData.size()-1, secondData);
                                }
                            }

                            collectTabListAdapter = new CollectTabListAdapter(getActivity(), firstData, courseTypeData);
                            lv_yiji.setAdapter(collectTabListAdapter);

                            // Shows the second level of the first key by default. If that key had
                            // no object value, get(0) yields null for the adapter.
                            setCourseTypeSecondData(0);
                        } catch (Exception e) {
                            ToastUtils.show(R.string.dataerror);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogManager.i("课程分类响应", t.getMessage());
                        ToastUtils.show(R.string.neterror);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }



    /**
     * Fetches the exam filter options and fills all five grids, applying the cate_id and type
     * presets first so the grids open with them already selected.
     */
    private void getMyExamCateData() {
        OkhttpUtil.newInstance().createApi(Api.class)
                .getMyExamCateData("2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        ExamCateData data = GsonFactory.getSingletonGson().fromJson(s, ExamCateData.class);
                        // Only code 1 counts as success; any other code shows the server's message
                        // and leaves the grids unchanged.
                        if (data.getCode() == 1) {
                            // Compares as strings, so cate_id 12 selects the item whose id is
                            // "12".
                            if (cate_id != 0) {
                                if (data.getData().getCate() != null) {
                                    for (int i = 0; i < data.getData().getCate().size(); i++) {
                                        if (data.getData().getCate().get(i).getId().equals(cate_id + ""))
                                            data.getData().getCate().get(i).setSel(true);
                                    }
                                }

                            }
                            // Checks the fixed ids 1, 4 and 6 rather than parsing type; these are
                            // the same ids that onCreate seeds for test.
                            if (!TextUtils.isEmpty(type)) {
                                for (int j = 0; j < data.getData().getType().size(); j++) {
                                    if (data.getData().getType().get(j).getId().equals("1") ||
                                            data.getData().getType().get(j).getId().equals("4") ||
                                            data.getData().getType().get(j).getId().equals("6"))
                                        data.getData().getType().get(j).setSel(true);
                                }
                            }

                            // setList replaces each grid's data wholesale. The time grid gets no
                            // preselection here, while timeIndex is still 0.
                            kemudapter.setList(data.getData().getCate());
                            laiyuandapter.setList(data.getData().getType());
                            leixingdapter.setList(data.getData().getExam_tag());
                            nanyidapter.setList(data.getData().getHard_type());
                            timedapter.setList(data.getData().getTime());
                        } else {
                            ToastUtils.show(data.getMsg());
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

    /**
     * Binds lv_erji to the second-level keys of first-level row i through a new adapter, which
     * onClick later reads for title, set id and content id. Negative i is ignored, and nothing
     * happens before the course reply has built linkedHashMap.
     */
    public void setCourseTypeSecondData(int i){
        if (i>=0){
            if(linkedHashMap!=null){
                collectProblemTabListAdapter = new CollectProblemTabListAdapter(getActivity(), linkedHashMap.get(i), courseTypeData);
                lv_erji.setAdapter(collectProblemTabListAdapter);
            }
        }
    }

    /**
     * Rebuilds all five filter fields from the grids' sel flags, clearing them first so deselected
     * ids drop out. If kemu items with ids 3 and 7 are selected, cateOne becomes "3,7"; with none
     * selected, it becomes "".
     */
    private void Shaixuan() {
        cateOne = "";
        type = "";
        hard_type = "";
        exam_tag = "";
        time = "";
        for (ExamCateData.DataBean.CateBean b : kemudapter.getData()) {
            if (b.isSel()) {
                // The separator is added only once the string is non-empty, so there is no leading
                // comma.
                cateOne = cateOne + (TextUtils.isEmpty(cateOne) ? "" : ",") + b.getId();
            }
        }
        for (ExamCateData.DataBean.CateBean b : laiyuandapter.getData()) {
            if (b.isSel()) {
                type = type + (TextUtils.isEmpty(type) ? "" : ",") + b.getId();
            }
        }
        for (ExamCateData.DataBean.CateBean b : leixingdapter.getData()) {
            if (b.isSel()) {
                exam_tag = exam_tag + (TextUtils.isEmpty(exam_tag) ? "" : ",") + b.getId();
            }
        }
        for (ExamCateData.DataBean.CateBean b : nanyidapter.getData()) {
            if (b.isSel()) {
                hard_type = hard_type + (TextUtils.isEmpty(hard_type) ? "" : ",") + b.getId();
            }
        }
        for (ExamCateData.DataBean.CateBean b : timedapter.getData()) {
            if (b.isSel()) {
                // Assigns instead of appending, so time ends up as the id of the last selected
                // item.
                time = b.getId() + "";
            }
        }
    }

    /**
     * Clears the filter fields and every grid's selection, including the cate_id and test presets,
     * then redraws all five grids.
     */
    private void ChongZhi() {
        cateOne = "";
        type = "";
        hard_type = "";
        exam_tag = "";
        time = "";
        for (ExamCateData.DataBean.CateBean b : kemudapter.getData()) {
            b.setSel(false);
        }
        for (ExamCateData.DataBean.CateBean b : laiyuandapter.getData()) {
            b.setSel(false);
        }
        for (ExamCateData.DataBean.CateBean b : leixingdapter.getData()) {
            b.setSel(false);
        }
        for (ExamCateData.DataBean.CateBean b : nanyidapter.getData()) {
            b.setSel(false);
        }
        for (ExamCateData.DataBean.CateBean b : timedapter.getData()) {
            b.setSel(false);
        }
        kemudapter.notifyDataSetChanged();
        laiyuandapter.notifyDataSetChanged();
        leixingdapter.notifyDataSetChanged();
        nanyidapter.notifyDataSetChanged();
        timedapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        tv_saixuan_type.setOnClickListener(this);
        tv_ck.setOnClickListener(this);
        tv_cz.setOnClickListener(this);
        tv_cz_1.setOnClickListener(this);
        tv_ck_1.setOnClickListener(this);
        view_saixuan_bg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Picks the loading path for the mode; the course list itself is not fetched here.
        if (index == 0) {
            getMyCourseCateData();
        } else if (index == 1) {
            // 考试分类
            getMyExamCateData();

            // The exam list loads at once using only the presets from onCreate. The other filter
            // fields are still null at this point.
            getProblemData();
        }
    }

    /**
     * Only stops the spinner; a pull does not reload either list.
     */
    @Override
    public void onRefresh() {
        srl_refresh.setRefreshing(false);
    }

    /**
     * Slides ll_saixuan down by its own height over 300 ms and shows the dimming background, which
     * also closes the panel when tapped. hideFiltrateView reverses the slide and hides the
     * background; the 2 variants do the same for ll_saixuan_xt.
     */
    private void showFiltrateView() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ll_saixuan,
                "translationY", 0, ll_saixuan.getHeight());
        objectAnimator.setDuration(300);
        objectAnimator.start();
        view_saixuan_bg.setVisibility(View.VISIBLE);
    }
    private void hideFiltrateView() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ll_saixuan,
                "translationY", ll_saixuan.getHeight(), 0);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        view_saixuan_bg.setVisibility(View.GONE);
    }
    private void showFiltrateView2() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ll_saixuan_xt,
                "translationY", 0, ll_saixuan_xt.getHeight());
        objectAnimator.setDuration(300);
        objectAnimator.start();
        view_saixuan_bg.setVisibility(View.VISIBLE);
    }
    private void hideFiltrateView2() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ll_saixuan_xt,
                "translationY", ll_saixuan_xt.getHeight(), 0);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        view_saixuan_bg.setVisibility(View.GONE);
    }
    @Override
    public void onClick(View v) {
        // Course confirm shows the second-level adapter's title, or the default text when no
        // second level was bound. The host reload is posted 300 ms later, the same length as the
        // slide, so it starts after the panel has closed.
        if (v == tv_ck) {
            hideFiltrateView();
            tv_saixuan_type.setText(collectProblemTabListAdapter != null ?
                    collectProblemTabListAdapter.getTitle() : "筛选");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The cast requires the host to be CollectedActivity. The null check covers
                    // the fragment having detached during the delay.
                    CollectedActivity collectedActivity = (CollectedActivity) getActivity();
                    if (collectedActivity != null) {
                        collectedActivity.setSelectedSetId(
                                collectProblemTabListAdapter == null ?
                                        "" : collectProblemTabListAdapter.getSetId());
                        collectedActivity.setSelectedContentId(
                                collectProblemTabListAdapter != null ?
                                        collectProblemTabListAdapter.getContentId() : "");
                        collectedActivity.getCourseData();
                    }
                }
            }, 300);
        }else if (v == tv_cz) {
            // Course reset restores the default title and sends empty set and content ids, so the
            // host reloads unfiltered.
            hideFiltrateView();
            tv_saixuan_type.setText("筛选");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CollectedActivity collectedActivity = (CollectedActivity) getActivity();
                    if (collectedActivity != null) {
                        collectedActivity.setSelectedSetId("");
                        collectedActivity.setSelectedContentId("");
                        collectedActivity.getCourseData();
                    }
                }
            }, 300);
        }else if (v==tv_ck_1){
            // Shaixuan must run before getProblemData, because the request reads the fields that
            // Shaixuan rebuilds.
            hideFiltrateView2();
            Shaixuan();
            getProblemData();
        }else if (v==tv_cz_1){
            // Exam reset clears every selection and field, then reloads the exam list unfiltered.
            hideFiltrateView2();
            ChongZhi();
            getProblemData();
        }else if (v == tv_saixuan_type) {
            // Opens the panel that belongs to the current mode; the background tap below closes
            // the same panel.
            if (index == 0) {
                showFiltrateView();
            } else {
                showFiltrateView2();
            }
        }else if (v == view_saixuan_bg) {
            if (index == 0) {
                hideFiltrateView();
            } else {
                hideFiltrateView2();
            }
        }
    }
    /**
     * Sends the current filter fields and, on code 1, replaces lv_order's contents through
     * setExamData. Any other code only shows the server message and leaves the list as it was.
     */
    public void getProblemData() {
        OkhttpUtil.newInstance().createApi(Api.class)
                .getMyCollectExamData(
                        time,
                        cateOne,
                        type,
                        hard_type,
                        exam_tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogManager.i("习题列表响应", s);
                        MyCollectExamModel model = GsonFactory.getSingletonGson().fromJson(s, MyCollectExamModel.class);
                        if (model.getCode() == 1) {
                            setExamData(model.getData());
                        } else {
                            ToastUtils.show(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogManager.i("课时列表响应", t.getMessage());
                        ToastUtils.show(R.string.neterror);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds a fresh adapter on every call. A null or empty list hides the refresh layout and
     * shows rl_load_container instead.
     */
    public void setCourseData(List<CollectCourseData.DataBean> data) {
        collectListAdapter = new CollectListAdapter(getActivity(), data);
        lv_order.setAdapter(collectListAdapter);

        if (data != null && data.size() > 0) {
            rl_load_container.setVisibility(View.GONE);
            srl_refresh.setVisibility(View.VISIBLE);
        } else {
            srl_refresh.setVisibility(View.GONE);
            rl_load_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same display rule as setCourseData. Because both methods share lv_order, whichever one ran
     * last decides what is shown.
     */
    public void setExamData(List<MyCollectExamModel.DataBean> data) {
        collectProblemListAdapter = new CollectProblemListAdapter(getActivity(), data);
        lv_order.setAdapter(collectProblemListAdapter);

        if (data != null && data.size() > 0) {
            rl_load_container.setVisibility(View.GONE);
            srl_refresh.setVisibility(View.VISIBLE);
        } else {
            srl_refresh.setVisibility(View.GONE);
            rl_load_container.setVisibility(View.VISIBLE);
        }
    }
}
