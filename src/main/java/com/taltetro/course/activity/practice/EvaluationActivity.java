/*
 * Shows evaluation papers grouped under tabs and starts a quiz for the paper the user picks.
 * initView wires the back button, the list adapter and item clicks, and initData then requests the
 * top-level categories. Each category becomes a tab whose tag holds its id, and selecting a tab
 * requests that category's papers into the list; the first tab is requested explicitly once the
 * tabs are built. Tapping a paper requests its second-level data and, if any comes back, opens a
 * confirmation dialog that launches PlayTopicActivity. Each of the three requests shows a loading
 * dialog when it starts and hides it on response or error, with callbacks delivered on the main
 * thread.
 */
package com.taltetro.course.activity.practice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.activity.topic.PlayTopicActivity;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.EvaluationListData;
import com.taltetro.course.domain.response.EvaluationSecondData;
import com.taltetro.course.domain.response.TestClassifyData;
import com.taltetro.course.other.adapter.AvluationNewAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.view.CenterDialog;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class EvaluationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Bound as optional, so it may be null; every use in this class checks it first.
     */
    @BindView(R.id.lv_ceping)
    RecyclerView lv_ceping;
    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;
    @BindView(R.id.fl_tab)
    TabLayout fl_tab;

    /**
     * Created in initView. Each tab's response replaces the list it shows wholesale through
     * setList.
     */
    private AvluationNewAdapter avluationListAdapter;
    /**
     * Holds the papers of the most recently loaded tab. Item clicks index into it, which works
     * because it is assigned from the same response that is passed to the adapter.
     */
    private List<EvaluationListData.DataBean> data;

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created even when lv_ceping is absent, because the response handler and the click
        // listener use the adapter without a null check.
        avluationListAdapter = new AvluationNewAdapter();
        if (lv_ceping != null) {
            lv_ceping.setLayoutManager(new LinearLayoutManager(this));
            lv_ceping.setAdapter(avluationListAdapter);
        }
        avluationListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes the clicked paper's id and name; the name later becomes the quiz screen's
                // title.
                getEvaluationSecondData(data.get(position).getId(), data.get(position).getName());
            }
        });
    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.ceping));
        // Starts the chain: tabs are built from this response, and the first tab's papers load
        // from there.
        getTestClassifyData();
    }

    @Override
    protected void init(Bundle bundle) {

    }

    @Override
    protected void logic() {

    }

    /**
     * 获取测评试题
     */
    private void getEvaluationData(int levelId) {
        // A negative id sends no request and leaves the current list and loading state as they
        // are.
        if (levelId < 0) return;
        OkhttpUtil
                .newInstance()
                .createApi(Api.class)
                .getEvaluationData(levelId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        LogManager.i("测评所有分级响应", response);
                        // Hidden before parsing so the loading dialog closes even when parsing
                        // fails.
                        DialogUtil.hideLoadDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or null data key shows the server's msg instead, and the
                            // list keeps its previous contents.
                            if (!jsonObject.isNull("data")) {
                                EvaluationListData evaluationListData
                                        = new Gson().fromJson(response, EvaluationListData.class);
                                // Stored before setList so that the click listener indexes the
                                // same list the adapter now shows.
                                data = evaluationListData.getData();
                                avluationListAdapter.setList(data);
                                // A null or empty list shows the load container and hides the
                                // list; one or more items do the reverse.
                                if (data != null && data.size() > 0) {
                                    rl_load_container.setVisibility(View.GONE);
                                    if (lv_ceping != null)
                                        lv_ceping.setVisibility(View.VISIBLE);
                                } else {
                                    rl_load_container.setVisibility(View.VISIBLE);
                                    if (lv_ceping != null)
                                        lv_ceping.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            ToastUtils.show(getResources().getString(R.string.dataerror));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogManager.i("测评所有分级响应", e.getMessage());
                        ToastUtils.show(getResources().getString(R.string.neterror));
                        DialogUtil.hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Runs as the subscription starts, so the loading dialog appears before
                        // the request is sent.
                        DialogUtil.showLoadDialog(EvaluationActivity.this);
                    }
                });

    }

    private void getTestClassifyData() {
        OkhttpUtil
                .newInstance()
                .createApi(Api.class)
                .getTestClassifyData("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        LogManager.i("练习一级分类响应", response);
                        DialogUtil.hideLoadDialog();
                        // Parsed with the shared Gson instance. Code 1 means success and builds
                        // the tabs; any other code shows the server's msg.
                        TestClassifyData testClassifyData = GsonFactory.getSingletonGson().fromJson(response, TestClassifyData.class);
                        if (testClassifyData.getCode() == 1) {
                            initTabLayoutTitle(testClassifyData.getData());
                        } else {
                            ToastUtils.show(testClassifyData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure this only logs and hides the dialog, so no tabs appear and no
                        // paper list is requested.
                        LogManager.i("练习一级分类响应", e.getMessage());
                        DialogUtil.hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        DialogUtil.showLoadDialog(EvaluationActivity.this);
                    }
                });
    }

    private void initTabLayoutTitle(List<TestClassifyData.DataBean> data) {
        // Null or empty categories add no tabs and request nothing.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // Each tab's tag carries the category id for later requests, and only the first
                // tab is added as selected. Concatenating with "" turns a null name into the text
                // "null".
                fl_tab.addTab(fl_tab.newTab().setText(data.get(i).getName() + "").setTag(data.get(i).getId()), (i == 0) ? true : false);
            }
            fl_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
            // Registered after the tabs are added, so selecting the first tab above does not
            // trigger it. Reselecting the current tab does nothing.
            fl_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Each switch requests that category again, replacing the list instead of
                    // reusing earlier results.
                    getEvaluationData((int) tab.getTag());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Loads the first tab's papers explicitly, because that tab was selected before the
            // listener existed.
            getEvaluationData((int) fl_tab.getTabAt(0).getTag());
        }

    }

    /**
     * 获取测评试题
     */
    private void getEvaluationSecondData(int levelId, String title) {
        // Same guard as getEvaluationData: a negative id sends no request.
        if (levelId < 0) return;
        OkhttpUtil
                .newInstance()
                .createApi(Api.class)
                .getEvaluationSecondData(levelId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        LogManager.i("测评二级分类响应", response);
                        DialogUtil.hideLoadDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.isNull("data")) {
                                EvaluationSecondData secondData = new Gson().fromJson(response, EvaluationSecondData.class);
                                // A null result or an empty data list shows a failure toast. At
                                // least one item opens the confirmation dialog.
                                if (secondData != null && secondData.data.size() != 0) {
                                    // The dialog receives the two view ids that act as its
                                    // buttons, and the click listener below switches on exactly
                                    // those ids.
                                    CenterDialog centerDialog = new CenterDialog(EvaluationActivity.this, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
                                    View view = LayoutInflater.from(EvaluationActivity.this).inflate(R.layout.dialog_view, null);
                                    ((TextView) view.findViewById(R.id.tv_update_desc)).setText("若中途离开将不会保存答题记录，请尽量交卷后再离开哦！");
                                    ((TextView) view.findViewById(R.id.dialog_sure)).setText("开始答题");
                                    // The inflated view has its description text and
                                    // confirm-button label set before it becomes the dialog's
                                    // content.
                                    centerDialog.setContentView(view);
                                    centerDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
                                        @Override
                                        public void OnCenterItemClick(CenterDialog dialog, View view, String tel) {
                                            switch (view.getId()) {
                                                case R.id.dialog_cancel:
                                                    backgroundAlpha(1f);
                                                    centerDialog.cancel();
                                                    break;
                                                case R.id.dialog_sure:
                                                    // Starts the quiz with the paper's name as title, a
                                                    // fixed type of "4", and the clicked id as papers_id
                                                    // in string form, e.g. id 7 is sent as "7".
                                                    Intent intent = new Intent(EvaluationActivity.this, PlayTopicActivity.class);
                                                    intent.putExtra("title", title);
                                                    intent.putExtra("type", "4");
                                                    intent.putExtra("papers_id", levelId + "");
                                                    startActivity(intent);
                                                    // cancel() also fires the cancel listener below, so
                                                    // backgroundAlpha(1f) runs twice on this path with
                                                    // the same end state.
                                                    centerDialog.cancel();
                                                    backgroundAlpha(1f);
                                                    break;
                                            }
                                        }
                                    });
                                    // Touches outside the dialog cannot dismiss it, so it closes
                                    // through its buttons or a cancel, and each of these paths
                                    // calls backgroundAlpha(1f).
                                    centerDialog.setCanceledOnTouchOutside(false);
                                    centerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            backgroundAlpha(1f);
                                        }
                                    });

                                    centerDialog.show();
                                    // Called with 0.5f right after show. Every close path passes
                                    // 1f back, so the two calls must stay paired.
                                    backgroundAlpha(0.5f);


                                } else {
                                    ToastUtils.show("题目获取失败");

                                }
                            } else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            ToastUtils.show(getResources().getString(R.string.dataerror));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogManager.i("测评二级分类响应", e.getMessage());
                        // A network failure shows a generic network-error toast and leaves the
                        // list unchanged.
                        ToastUtils.show(getResources().getString(R.string.neterror));
                        DialogUtil.hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        DialogUtil.showLoadDialog(EvaluationActivity.this);
                    }
                });

    }

}
