/*
 * Loads a wrong-answer question list from a filtered request and lets the user change the filters
 * through five chip grids in a slide-in panel. initData seeds cateOne and type from the intent,
 * and logic fires the list request and the filter-options request side by side. The options
 * response then pre-selects chips that match those seeds. Confirming the panel runs Shaixuan to
 * rebuild the five filter strings from the selected chips before getWrongData reads them;
 * resetting runs ChongZhi to clear both the strings and the chips first. The filter strings are
 * the state shared between the chip adapters and the request.
 */
package com.taltetro.course.activity.practice;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.WrongSecondData;
import com.taltetro.course.model.ExamCateData;
import com.taltetro.course.other.adapter.ShaiXuandapter;
import com.taltetro.course.other.adapter.TopDetailsListAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class ErrorBooksNewActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;
    @BindView(R.id.tv_reload)
    TextView tv_reload;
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
    @BindView(R.id.ll_saixuan_xt)
    RelativeLayout ll_saixuan_xt;
    @BindView(R.id.tv_saixuan_type)
    TextView tv_saixuan_type;
    @BindView(R.id.tv_cz_1)
    TextView tv_cz_1;
    @BindView(R.id.tv_ck_1)
    TextView tv_ck_1;
    @BindView(R.id.view_saixuan_bg)
    View view_saixuan_bg;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    /**
     * Replaced with a new instance on every non-empty response.
     */
    private TopDetailsListAdapter topDetailsListAdapter;
    /**
     * Stays 0 when the intent carries no value, and 0 means no subject pre-selection.
     */
    private int cate_id;
    /**
     * When true, type is seeded with three ids before the first request.
     */
    private boolean test;
    /**
     * Each of the five adapters holds ExamCateData.DataBean.CateBean items. Their sel flags are
     * the only record of what the user picked, and Shaixuan and ChongZhi read and write those
     * flags.
     */
    private ShaiXuandapter kemudapter;
    private ShaiXuandapter laiyuandapter;
    private ShaiXuandapter leixingdapter;
    private ShaiXuandapter nanyidapter;
    private ShaiXuandapter timedapter;
    private String cateOne;
    /**
     * Comma-joined selected ids for each filter. They are null until seeded or rebuilt, and an
     * empty string after a rebuild with nothing selected. time holds at most one id.
     */
    private String type,hard_type,exam_tag,time;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_errorbook_new;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.ctb));
        Intent intent = getIntent();
        if (intent!=null){
            // Stored as a string only when non-zero, so otherwise the first request sends cateOne
            // as null.
            cate_id = intent.getIntExtra("cate_id", 0);
            test = intent.getBooleanExtra("test",false);
            if (cate_id!=0){
                cateOne = cate_id + "";
            }
            if (test){
                // The same three ids are matched again in getMyExamCateData, so the chips agree
                // with this preset once they load.
                type = "1,6,4";
            }
        }
    }

    @Override
    protected void initView() {
        // Every filter grid uses four vertical staggered columns.
        recyclerview_kemu.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL));
        recyclerview_laiyuan.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL));
        recyclerview_leixing.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL));
        recyclerview_nanyi.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL));
        recyclerview_time.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL));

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

        kemudapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Multi-select: each tap flips only the tapped chip's flag and redraws that one
                // item. The next three adapters behave the same way.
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
        leixingdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                leixingdapter.getData().get(position).setSel(!leixingdapter.getData().get(position).isSel());
                leixingdapter.notifyItemChanged(position);
            }
        });
        nanyidapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                nanyidapter.getData().get(position).setSel(!nanyidapter.getData().get(position).isSel());
                nanyidapter.notifyItemChanged(position);
            }
        });
        timedapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
               // Single-select: clear the chip at timeIndex, then mark the tapped one. For
               // example, tapping item 2 while item 0 is selected clears item 0 and sets item 2.
               // timeIndex must be a valid index in the current time list.
               timedapter.getData().get(timeIndex).setSel(false);
                timedapter.notifyItemChanged(timeIndex);
                timeIndex = position;
                timedapter.getData().get(position).setSel(true);
                timedapter.notifyItemChanged(position);


            }
        });
        // All four filter-panel controls are routed through this activity's onClick.
        tv_saixuan_type.setOnClickListener(this);
        tv_cz_1.setOnClickListener(this);
        tv_ck_1.setOnClickListener(this);
        view_saixuan_bg.setOnClickListener(this);
        rl_load_container.setVisibility(View.GONE);
        lv_content.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorBooksNewActivity.this.finish();
            }
        });

        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with whatever filter strings are currently set, without re-reading the
                // chips.
                getWrongData();
            }
        });
    }

    /**
     * Rebuilds all five strings from scratch using the chip flags. laiyuandapter feeds type,
     * leixingdapter feeds exam_tag and nanyidapter feeds hard_type.
     */
    private void Shaixuan() {
        cateOne = "";
        type = "";
        hard_type = "";
        exam_tag = "";
        time = "";
        for (ExamCateData.DataBean.CateBean datum : kemudapter.getData()) {
            if (datum.isSel()){
                // A separator is added only once the string is non-empty. For example, selected
                // ids 3 then 7 give "3" and then "3,7".
                cateOne = cateOne + (TextUtils.isEmpty(cateOne)?"":",") + datum.getId();
            }
        }
        for (ExamCateData.DataBean.CateBean datum : laiyuandapter.getData()) {
            if (datum.isSel()){
                type = type + (TextUtils.isEmpty(type)?"":",") + datum.getId();
            }
        }
        for (ExamCateData.DataBean.CateBean datum : leixingdapter.getData()) {
            if (datum.isSel()){
                exam_tag = exam_tag + (TextUtils.isEmpty(exam_tag)?"":",") + datum.getId();
            }
        }
        for (ExamCateData.DataBean.CateBean datum : nanyidapter.getData()) {
            if (datum.isSel()){
                hard_type = hard_type + (TextUtils.isEmpty(hard_type)?"":",") + datum.getId();
            }
        }
        for (ExamCateData.DataBean.CateBean datum : timedapter.getData()) {
            if (datum.isSel()){
                // Overwrites instead of joining, so only the last selected time id is kept.
                time = datum.getId() + "";
            }
        }
    }
    /**
     * Index of the currently selected time chip. It starts at 0 and ChongZhi does not reset it.
     */
    private int timeIndex = 0;
    /**
     * Clears the strings and every chip flag, then redraws whole lists because any item may have
     * changed. The following request sends empty strings for all five filters.
     */
    private void ChongZhi() {
        cateOne = "";
        type = "";
        hard_type = "";
        exam_tag = "";
        time = "";
        for (ExamCateData.DataBean.CateBean datum : kemudapter.getData()) {
            datum.setSel(false);
        }
        for (ExamCateData.DataBean.CateBean datum : laiyuandapter.getData()) {
            datum.setSel(false);
        }
        for (ExamCateData.DataBean.CateBean datum : leixingdapter.getData()) {
            datum.setSel(false);
        }
        for (ExamCateData.DataBean.CateBean datum : nanyidapter.getData()) {
            datum.setSel(false);
        }
        for (ExamCateData.DataBean.CateBean datum : timedapter.getData()) {
            datum.setSel(false);
        }
        kemudapter.notifyDataSetChanged();
        laiyuandapter.notifyDataSetChanged();
        leixingdapter.notifyDataSetChanged();
        nanyidapter.notifyDataSetChanged();
        timedapter.notifyDataSetChanged();
    }

    @Override
    protected void logic() {
        // The two requests start independently. The list request uses the intent-seeded strings
        // rather than chip state, since the chips may not have loaded yet.
        getWrongData();
        getMyExamCateData();
    }

    /**
     * 获取考试分类列表接口
     */
    private void getMyExamCateData() {

        OkhttpUtil.newInstance().createApi(Api.class).getMyExamCateData("1").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        super.onNext(json);
                        // Parsed with the shared Gson instance. Code 1 marks success; any other
                        // code shows the server's msg.
                        ExamCateData data = GsonFactory.getSingletonGson().fromJson(json, ExamCateData.class);
                        if (1 == data.getCode()) {
                            // Pre-selects the subject chip whose id string equals cate_id, so the
                            // panel reflects the intent's category. Skipped when cate_id is 0 or
                            // no cate list came back.
                            if (0 != (cate_id) && data.getData().getCate() != null) {
                                for (int i = 0; i < data.getData().getCate().size(); i++) {
                                    if (data.getData().getCate().get(i).getId().equals(cate_id+"")) {
                                        data.getData().getCate().get(i).setSel(true);
                                    }
                                }
                            }
                            // Runs whenever type is non-empty at response time, which after
                            // initData means the test preset. It marks ids 1, 4 and 6 in the type
                            // list, the same set as the preset.
                            if (!TextUtils.isEmpty(type)){
                                for (int i = 0; i < data.getData().getType().size(); i++) {
                                    if (data.getData().getType().get(i).getId().equals("1") || data.getData().getType().get(i).getId().equals("4") || data.getData().getType().get(i).getId().equals("6")) {
                                        data.getData().getType().get(i).setSel(true);
                                    }
                                }
                            }

                            // Replacing each list discards chip taps made before this response
                            // arrived.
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
                        ToastUtils.show(getResources().getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * On confirm and reset, the filter strings must be rebuilt by Shaixuan or cleared by ChongZhi
     * before getWrongData reads them; otherwise the request goes out with the previous filters.
     */
    @Override
    public void onClick(View v) {
        if (v == tv_ck_1){
            hideFiltrateView2();
            Shaixuan();
            getWrongData();
        }else if (v == tv_cz_1){
            hideFiltrateView2();
            ChongZhi();
            getWrongData();
        }else if (v == tv_saixuan_type){
            // Only opens the panel; nothing is requested until confirm or reset.
            showFiltrateView2();
        }else if (v == view_saixuan_bg){
            // Closes the panel without applying or clearing anything. Chip flags stay as tapped
            // and take effect on the next confirm.
            hideFiltrateView2();
        }
    }

    /**
     * 显示筛选列表
     */
    private void showFiltrateView2() {
        ll_saixuan_xt.setVisibility(View.VISIBLE);
        // The panel is made visible, then animated from translationY 0 to its own height over 300
        // ms. The background view is shown alongside it so taps outside the panel reach onClick.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ll_saixuan_xt, "translationY", 0.0f, (float) ll_saixuan_xt.getHeight());
        objectAnimator.setDuration(300);
        objectAnimator.start();
        view_saixuan_bg.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏筛选列表
     */
    private void hideFiltrateView2() {
        // The panel is hidden at once, so the reverse animation runs on a view that is already
        // gone and returns translationY to 0 for the next show.
        ll_saixuan_xt.setVisibility(View.GONE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ll_saixuan_xt, "translationY", (float) ll_saixuan_xt.getHeight(), 0.0f);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        view_saixuan_bg.setVisibility(View.GONE);
    }

    /**
     * 错题集二级列表接口
     */
    private void getWrongData(){
        // The fixed "200" and "0" arguments come before the five filter strings. Those strings may
        // be null on the first call and are empty after a reset.
        OkhttpUtil.newInstance().createApi(Api.class).getWrongBookNewData("200","0",time,cateOne,type,hard_type,exam_tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>(){
                    @Override
                    public void onNext(String json) {
                        super.onNext(json);
                        LogManager.i("错题二级列表响应",json);
                        DialogUtil.hideLoadDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // A missing or null data entry and an empty array both show the reload
                            // container. If getJSONArray throws on a non-array value, the catch
                            // below handles it.
                            if (!jsonObject.isNull("data") && jsonObject.getJSONArray("data").length()>0){
                                rl_load_container.setVisibility(View.GONE);
                                lv_content.setVisibility(View.VISIBLE);

                                // The JSON is parsed twice: org.json for the emptiness check, then
                                // Gson into WrongSecondData for the adapter.
                                WrongSecondData data = new Gson().fromJson(json, WrongSecondData.class);

                                // onDelWrongExam has an empty body, so calls to it from the
                                // adapter do nothing on this screen.
                                topDetailsListAdapter = new TopDetailsListAdapter(ErrorBooksNewActivity.this, data.getData()) {
                                    @Override
                                    public void onDelWrongExam(int position) {

                                    }
                                };
                                lv_content.setAdapter(topDetailsListAdapter);

                            }else {
                                rl_load_container.setVisibility(View.VISIBLE);
                                lv_content.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            ToastUtils.show(getResources().getString(R.string.dataerror));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast and hides the dialog; the list keeps its
                        // previous adapter.
                        LogManager.i("我的错题本响应",e.getMessage());
                        ToastUtils.show(getResources().getString(R.string.neterror));
                        DialogUtil.hideLoadDialog();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The dialog is shown on subscription and hidden in onNext or onError,
                        // because onComplete does nothing.
                        DialogUtil.showLoadDialog(ErrorBooksNewActivity.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
