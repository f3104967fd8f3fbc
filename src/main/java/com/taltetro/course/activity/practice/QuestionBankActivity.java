/*
 * Shows a question bank: a scrollable row of top-level categories fetched for the intent's "type",
 * a list of levels for the selected category, and a content list of points for one level, from
 * which a practice session is started. getTestClassifyData fills fl_tab and fetches the first
 * category's levels through getQuestionBankData; picking another tab fetches again, refilling
 * lv_tab and resetting lv_content to the first level. The start button takes mode, title and point
 * id from the content adapter and asks HomeModel whether that point has questions. The answer
 * comes back through onParserResult, which opens a CenterDialog whose confirm button launches
 * PlayTopicActivity with those values.
 */
package com.taltetro.course.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.taltetro.course.R;
import com.taltetro.course.activity.LoginActivity;
import com.taltetro.course.activity.topic.PlayTopicActivity;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.domain.response.QuestionBankData;
import com.taltetro.course.domain.response.TestClassifyData;
import com.taltetro.course.network.HomeModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.other.adapter.QuestionBankContentListAdapter;
import com.taltetro.course.other.adapter.QuestionBankTabListAdapter;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description:这是题库界面
 */
public class QuestionBankActivity extends BaseActivity implements CenterDialog.OnCenterItemClickListener, DataParserInterface {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lv_tab)
    ListView lv_tab;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.tv_start_examination)
    TextView tv_start_examination;
    @BindView(R.id.fl_tab)
    TabLayout fl_tab;

    /**
     * Exam type from the intent. It selects which categories getTestClassifyData asks for and is
     * passed on as "examtype" when a session starts.
     */
    private int type = 0;
    /**
     * Category whose levels are shown. It starts as the intent's "id" and is overwritten by the
     * first tab and by every tab selection. Any negative value means no level request is made.
     */
    private int cateId = -1;//分类id
    /**
     * Levels from the latest successful level response. It is left unchanged when a response has
     * no "data".
     */
    private List<QuestionBankData.DataBean> data;
    private QuestionBankTabListAdapter questionBankTabListAdapter;
    private QuestionBankContentListAdapter questionBankContentListAdapter;
    /**
     * mode, title and ponitid are copied from the content adapter when the start button is
     * pressed. OnCenterItemClick reads them again later, so the session uses the selection made at
     * the time of the press.
     */
    private int mode;//答题模式
    private String title;//章节名字
    private String ponitid;
    /**
     * Created anew for each positive point check in onParserResult. Only the dialog's own
     * callbacks use it, so it is never touched before it exists.
     */
    private CenterDialog centerDialog;
    private HomeModel homeModel;
    private List<TestClassifyData.DataBean> mTestClassifyData;
    /**
     * Id of the level whose points fill lv_content, or -1 when a level response held no levels. It
     * is set even when setContentData gets a null list.
     */
    private int tabSelectedId; //头部Tab id

    @Override
    protected void initBeforeCreate() {
    }

    /**
     * A missing "id" extra leaves cateId at -1. logic then skips its request, and the levels come
     * only from the first category tab.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        //获取题库的类型
        type = getIntent().getIntExtra("type", 0);
        //获取tab切换的分类id
        cateId = getIntent().getIntExtra("id", -1);
    }

    @Override
    protected void initData() {
        tv_title.setText(getString(R.string.tiku));
        homeModel = new HomeModel(this);
        // Registering before any HomeModel request means the point check started by the start
        // button is delivered to onParserResult.
        homeModel.addResponseListener(this);
        homeModel.getAllUrl();
        // Fetches the categories in parallel with the level request from logic. Each response
        // fills the lists as it arrives.
        getTestClassifyData();
    }

    @Override
    protected void initView() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_start_examination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: login, then loaded data, then a chosen point. Each
                // failed check stops the press before any network call.
                boolean isLogin = isLogin();
                if (!isLogin) {
                    startActivity(new Intent(QuestionBankActivity.this, LoginActivity.class));
                    return;
                }

                // The adapter exists only after a level response has been shown, so a null adapter
                // means nothing can be selected yet.
                if (questionBankContentListAdapter == null) {
                    ToastUtils.show(getString(R.string.qxzkdxx));
                    return;
                }
                mode = questionBankContentListAdapter.getMode();
                title = questionBankContentListAdapter.getTitle();
                ponitid = questionBankContentListAdapter.getPointId();
                // An empty point id means the adapter has no point selected, so the same prompt is
                // shown as when no data is loaded.
                if (ponitid == null || ponitid.equals("")) {
                    ToastUtils.show(getString(R.string.qxzkdxx));
                    return;
                }
                // The loading dialog stays up until onParserResult hides it on the
                // "/v3/exam/pointExam" reply.
                DialogUtil.showLoadDialog(QuestionBankActivity.this);
                //请求接口为了验证是否有此章节的做题数目
                homeModel.getPointExam(ponitid, "10", mode + "");
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window. The point-check dialog passes 0.5 to dim the
     * screen behind it, and every path that closes the dialog passes 1.
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questionbank;
    }

    @Override
    protected void logic() {
        // Level request for a category given by the intent. It returns at once when cateId is
        // still -1.
        getQuestionBankData(cateId);
    }

    /**
     * Description:获取题库的所有分级
     */
    private void getQuestionBankData(final int category_id) {
        //分类id为负数时不请求
        if (category_id < 0) {
            // A negative id would be sent as the category, so the request is skipped and the
            // current lists stay as they are.
            return;
        }

        OkhttpUtil.newInstance().createApi(Api.class).getQuestionBankData(category_id + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        DialogUtil.showLoadDialog(QuestionBankActivity.this);
                    }

                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        LogManager.i("题库所有分级响应", response);

                        DialogUtil.hideLoadDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A response without "data" shows its "msg" and keeps both adapters
                            // from earlier. If "msg" is missing as well, getString throws and the
                            // catch below shows the data error instead.
                            if (jsonObject.isNull("data")) {
                                ToastUtils.show(jsonObject.getString("msg"));
                                return;
                            } else {
                                QuestionBankData questionBankData = new Gson().fromJson(response, QuestionBankData.class);
                                data = questionBankData.getData();
                            }

                            // Both lists are rebuilt from scratch. lv_content is reset to the
                            // first level's points, or to an empty list with tab id -1 when there
                            // are no levels, so points from an earlier category are never left
                            // showing.
                            questionBankTabListAdapter = new QuestionBankTabListAdapter(QuestionBankActivity.this, data);
                            lv_tab.setAdapter(questionBankTabListAdapter);
                            boolean hasLevel = data != null && data.size() > 0;
                            setContentData(hasLevel ? data.get(0).getInfo() : new ArrayList<QuestionBankData.DataBean.InfoBeanX>(), hasLevel ? data.get(0).getId() : -1);
                        } catch (Exception e) {
                            // Catches JSON and Gson parse failures as well as a failure inside the
                            // adapters. The lists keep whatever they showed before.
                            ToastUtils.show(getString(R.string.dataerror));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is shown and the dialog hidden, but both adapters are left
                        // as they were.
                        LogManager.i("题库所有分级响应", e.getMessage());

                        ToastUtils.show(getString(R.string.neterror));
                        DialogUtil.hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Handles the two buttons registered in onParserResult. Cancel only restores the window alpha.
     * Confirm starts the session and then closes the dialog.
     */
    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view, String editStr) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                backgroundAlpha(1);
                centerDialog.cancel();
                break;
            case R.id.dialog_sure:
                // The tracker from this screen's own intent is passed on with the point id
                // appended. For example, "a" and point "57" give "a,57", and a missing extra gives
                // "null,57" because string concatenation turns null into "null".
                String tracker = getIntent().getStringExtra("tracker");
                Intent startExam = new Intent(QuestionBankActivity.this, PlayTopicActivity.class);
                startExam.putExtra("title", title);
                startExam.putExtra("mode", mode);
                // "type" is sent as the string "1", while the exam type goes out separately as the
                // integer "examtype".
                startExam.putExtra("type", "1");
                startExam.putExtra("examtype", type);
                startExam.putExtra("ponitid", ponitid);
                startExam.putExtra("tracker", tracker + "," + ponitid);
                startActivity(startExam);
                // cancel also fires the cancel listener set in onParserResult, so the alpha is
                // restored twice, which does no harm.
                centerDialog.cancel();
                backgroundAlpha(1);

                break;
        }
    }

    /**
     * Receives HomeModel results by request path. Only the point check is handled, and every other
     * code is ignored.
     */
    @Override
    public void onParserResult(String code, String data, int position) {
        switch (code) {
            case "/v3/exam/pointExam":
                DialogUtil.hideLoadDialog();
                // A position of 1 is the only value that opens the confirmation dialog. Any other
                // value is treated as a point with no questions.
                if (position == 1) {
                    centerDialog = new CenterDialog(QuestionBankActivity.this, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
                    View contentView = LayoutInflater.from(QuestionBankActivity.this).inflate(R.layout.dialog_view, null);
                    TextView textView = contentView.findViewById(R.id.tv_update_desc);
                    textView.setText("若中途离开将不会保存答题记录，请尽量交卷后再离开哦！");
                    TextView sureTextView = contentView.findViewById(R.id.dialog_sure);
                    sureTextView.setText("开始答题");
                    centerDialog.setContentView(contentView);
                    centerDialog.setOnCenterItemClickListener(QuestionBankActivity.this);
                    // The dialog can close only through its buttons or a cancel. The cancel
                    // listener undoes the dimming for every one of these paths.
                    centerDialog.setCanceledOnTouchOutside(false);
                    centerDialog.setOnCancelListener(dialogInterface -> backgroundAlpha(1f));
                    centerDialog.show();
                    backgroundAlpha(0.5f);
                } else {
                    ToastUtils.show("暂无习题");
                }
                break;
        }
    }

    /**
     * Records the level id before the null check. Then, unless the list is null, it replaces
     * lv_content's adapter, so the start button reads the new adapter's selection from then on.
     */
    public void setContentData(List<QuestionBankData.DataBean.InfoBeanX> infoList, int tabId) {
        tabSelectedId = tabId;
        // A null list keeps the previous adapter and its selection, even though tabSelectedId has
        // already moved to the new id.
        if (infoList == null) return;
        questionBankContentListAdapter = new QuestionBankContentListAdapter(this, infoList, tabId);
        lv_content.setAdapter(questionBankContentListAdapter);
    }

    private void getTestClassifyData() {
        // The type is sent as a string. A response is accepted only when its code is 1.
        OkhttpUtil.newInstance().createApi(Api.class).getTestClassifyData(type + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        DialogUtil.showLoadDialog(QuestionBankActivity.this);
                    }

                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        LogManager.i("练习一级分类响应", response);
                        DialogUtil.hideLoadDialog();
                        TestClassifyData classifyData = GsonFactory.getSingletonGson().fromJson(response, TestClassifyData.class);
                        // Any code other than 1 shows the server message and builds no tabs, so
                        // only levels for the intent's "id" can appear.
                        if (classifyData.getCode() != 1) {
                            ToastUtils.show(classifyData.getMsg());
                            return;
                        }
                        mTestClassifyData = classifyData.getData();
                        initTabLayoutTitle(classifyData.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogManager.i("练习一级分类响应", e.getMessage());
                        // Unlike the level request, a failed category request shows no toast. It
                        // just leaves fl_tab empty.
                        DialogUtil.hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Each category becomes one tab that carries its id as the tag. The loop ends early when the
     * list is null or empty, so getTabAt(0) below always has a tab to return.
     */
    private void initTabLayoutTitle(List<TestClassifyData.DataBean> dataBeans) {
        if (dataBeans == null || dataBeans.size() <= 0)
            return;
        for (int i = 0; i < dataBeans.size(); i++) {
            // The first tab is selected while it is added, which is before the listener below
            // exists. Its selection therefore fires no callback, and the first category is fetched
            // explicitly at the end.
            fl_tab.addTab(fl_tab.newTab().setText(dataBeans.get(i).getName() + "")
                            .setTag(dataBeans.get(i).getId())
                    , i == 0);
        }
        fl_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Only a change of tab fetches again. Tapping the tab that is already selected keeps the
        // current lists.
        fl_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is unboxed from the category id set when the tab was added. Both cateId
                // and the request use that value.
                cateId = (int) tab.getTag();
                getQuestionBankData((int) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // cateId is moved to the first category before its levels are fetched, which replaces any
        // value taken from the intent.
        cateId = (int) fl_tab.getTabAt(0).getTag();

        getQuestionBankData((int) fl_tab.getTabAt(0).getTag());
    }

}
