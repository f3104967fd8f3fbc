/*
 * Shows a set of exam questions as swipeable pages, one StemFragment per question, and lets the
 * user answer, bookmark, reveal analysis and submit. Questions come from a serialized list in the
 * launching intent or from a request chosen by the "type" extra; every path fills myExamModel,
 * builds stemQuestionsPagerList from it and hands that list to the pager adapter. The fragments
 * write answers back into myExamModel through the setXxxProblemData methods, and submission passes
 * the same list to AnswerSheetActivity. A static reference to the live instance and a static copy
 * of the question list let other screens reach this state.
 */
package com.taltetro.course.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.activity.practice.AnswerSheetActivity;
import com.taltetro.course.base.BaseActivity;
import com.taltetro.course.fragment.topic.StemFragment;
import com.taltetro.course.model.MyExamModel;
import com.taltetro.course.network.HomeModel;
import com.taltetro.course.network.httputil.DataParserInterface;
import com.taltetro.course.network.request.ShouCangDeleteExamIdRequest;
import com.taltetro.course.network.request.ShouCangExamIdRequest;
import com.taltetro.course.network.simpleapi.SimpleBaseModel;
import com.taltetro.course.other.adapter.StemPagerAdapter;
import com.taltetro.course.other.calc.AnalyzerCalculator;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DateUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.other.util.PreferenceUtil;
import com.taltetro.course.other.widget.ConfirmDialog;
import com.taltetro.course.studentmodule.network.response.ExamTestPaper;
import com.taltetro.course.view.NewTipDialog;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayTopicActivity extends BaseActivity implements View.OnClickListener, DataParserInterface {
    /**
     * Set to the current model's question list, once loaded, before any toolbar action other than
     * back. Static, so it outlives this instance.
     */
    public static List<MyExamModel.QuestionData> sharedQuestionDataList;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_dtk)
    TextView tv_dtk;
    @BindView(R.id.tv_sc)
    TextView tv_sc;
    @BindView(R.id.tv_jiaojuan)
    TextView tv_jiaojuan;
    @BindView(R.id.tv_ckjx)
    TextView tv_ckjx;
    @BindView(R.id.tv_max_page)
    TextView tv_max_page;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.vp_topic)
    ViewPager vp_questions_pager;
    @BindView(R.id.tv_current_page)
    TextView tv_current_page;
    @BindView(R.id.ll_container)
    RelativeLayout ll_container;
    @BindView(R.id.rl_load_container)
    RelativeLayout rl_load_container;
    @BindView(R.id.tv_reload)
    TextView tv_reload;
    @BindView(R.id.tv_load_content)
    TextView tv_load_content;
    @BindView(R.id.tv_shi)
    TextView tv_shi;
    @BindView(R.id.tv_fen)
    TextView tv_fen;
    @BindView(R.id.tv_miao)
    TextView tv_miao;
    @BindView(R.id.ll_shijian)
    LinearLayout ll_shijian;
    /**
     * Sent on to AnswerSheetActivity on submission; only filled for type "5".
     */
    int exam_id;
    /**
     * Id of the single question loaded for type "20"; -1 when the extra is absent.
     */
    int exam_question_id;
    /**
     * Review mode: answering controls are hidden and back leaves without confirmation.
     */
    boolean jieXiMode;
    private MyExamModel myExamModel;
    private String title;
    /**
     * The flag the bookmark button toggles; kept in step with the current question's isShoucang by
     * updateShouCangState and setCollectState.
     */
    private boolean isHandPapers = false;
    private String type;
    private String papers_id;
    private String class_ids;
    private boolean isCollectioned = false;
    private HomeModel homeModel;
    /**
     * Knowledge-point id passed to the type "1"/"6" request; stays empty for other types.
     */
    private String ponitid = "";
    private int limit = 10;
    /**
     * Passed to the type "1"/"6" request as a string; -1 when the intent gives no mode.
     */
    private int mode = -1;
    private String class_id;
    private StemPagerAdapter stemPagerAdapter;
    /**
     * Index of the page shown last; onPageSelected reads it before overwriting it so it can stop
     * the page being left.
     */
    private int mCurrentPage = 0;
    /**
     * Defaults to "0" but is overwritten with the intent extra for types "2" and "3", which may be
     * null.
     */
    String homework_son_id = "0";
    private SimpleBaseModel simpleBaseModel;
    private JSONArray jsonRawData;
    /**
     * Questions handed in through the "bundle" extra; when non-null the network fetch is skipped.
     */
    private List<MyExamModel.QuestionData> bundleList;
    public ArrayList<Fragment> stemQuestionsPagerList;
    /**
     * Start of the attempt in milliseconds; taken from the intent or set when the first model is
     * handled, and forwarded to the answer sheet.
     */
    private long time_start;
    private long time_end;
    private int examtype;
    /**
     * Live instance for getCurrentActivity; static, so it must be cleared in onDestroy.
     */
    private static Activity mActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playtopic;
    }

    @Override
    protected void initBeforeCreate() {
        // Set before the layout is created so other code can reach this screen as early as
        // possible.
        mActivity = this;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void logic() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared countdown so its callback no longer writes into this activity's views.
        DateUtil.stopTimer();
        // Only clear the reference if it still points here; a newer instance may already have
        // replaced it.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    public ViewPager getViewPager() {
        return vp_questions_pager;
    }

    public static Activity getCurrentActivity() {
        return mActivity;
    }

    /**
     * Opens a class test as type "5", carrying the test id as exam_id and the paper id used to
     * fetch its questions.
     */
    public static void startClassTest(Context activity, ExamTestPaper.ExamTestPaperBean bean) {
        activity.startActivity(
                new Intent(activity, PlayTopicActivity.class)
                        .putExtra("type", "5")
                        .putExtra("title", bean.getTestName())
                        .putExtra("exam_id", bean.getId())
                        .putExtra("papers_id", bean.getPapersIdStr())
        );
    }

    /**
     * Opens one bookmarked question as type "20"; the "shoucang" extra makes the bookmark button
     * start in the saved state once the question loads.
     */
    public static void fromCollect(Context context, int exam_question_id, String title) {
        context.startActivity(new Intent(context, PlayTopicActivity.class)
                .putExtra("type", "20")
                .putExtra("shoucang", true)
                .putExtra("exam_question_id", exam_question_id)
                .putExtra("title", title)
        );
    }

    /**
     * Same as fromCollect but without the "shoucang" flag, so the bookmark state comes from the
     * question data.
     */
    public static void fromErrorBook(Context context, int exam_question_id, String title) {
        context.startActivity(new Intent(context, PlayTopicActivity.class)
                .putExtra("type", "20")
                .putExtra("exam_question_id", exam_question_id)
                .putExtra("title", title)
        );
    }

    /**
     * Copies the given intent as is, so its component and extras decide what is opened.
     */
    public static void start(Context context, Intent fromIntent) {
        context.startActivity(new Intent(fromIntent));
    }

    @Override
    protected void initData() {
        // A preloaded list arrives as a Serializable under "data" inside the "bundle" extra, the
        // same layout handOverTestPaper writes.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            bundleList = (List<MyExamModel.QuestionData>) bundle.getSerializable("data");
        }
        homeModel = new HomeModel(this);
        homeModel.addResponseListener(this);

        simpleBaseModel = new SimpleBaseModel(this);
        simpleBaseModel.addResponseListener(this);
        type = getIntent().getStringExtra("type");

        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // Each type reads only the extras its request needs; the matching fetch in fetchStemData
        // uses them.
        if (type.equals("1") || type.equals("6")) {
            mode = getIntent().getIntExtra("mode", -1);
            ponitid = getIntent().getStringExtra("ponitid");
            examtype = getIntent().getIntExtra("examtype", 0);

            tv_ckjx.setVisibility(View.VISIBLE);
        }

        if (type.equals("2") || type.equals("3")) {
            class_ids = getIntent().getStringExtra("class_ids");
            class_id = getIntent().getStringExtra("class_id");
            homework_son_id = getIntent().getStringExtra("homework_son_id");
            tv_ckjx.setVisibility(View.VISIBLE);
        }
        if (type.equals("4")) {
            papers_id = getIntent().getStringExtra("papers_id");
            tv_ckjx.setVisibility(View.GONE);
        }
        if (type.equals("5")) {
            exam_id = getIntent().getIntExtra("exam_id", 0);
            papers_id = getIntent().getStringExtra("papers_id");
            tv_ckjx.setVisibility(View.GONE);
        }
        // Type "20" shows a single question, so submit and the answer sheet are hidden and the
        // bookmark button is shown.
        if (type.equals("20")) {
            exam_question_id = getIntent().getIntExtra("exam_question_id", -1);

            tv_jiaojuan.setVisibility(View.GONE);
            tv_sc.setVisibility(View.VISIBLE);
            tv_dtk.setVisibility(View.GONE);
        }
        // 1-based index of the question or sub-question to open, used by findPositionAndJump.
        position = getIntent().getIntExtra("position", 0);
        time_start = getIntent().getLongExtra("time_start", 0);
        if (getIntent().hasExtra("jieXiMode")) {
            jieXiMode = getIntent().getBooleanExtra("jieXiMode", false);
        } else {
            // Without an explicit flag, review mode is on only when the title equals one of two
            // string resources.
            jieXiMode = !TextUtils.isEmpty(title)&&(title.equals(getResources().getString(R.string.ctjx)) || title.equals(getResources().getString(R.string.qbjx)));
        }


        if (jieXiMode) {
            tv_jiaojuan.setVisibility(View.GONE);
            tv_dtk.setVisibility(View.GONE);
            tv_ckjx.setVisibility(View.VISIBLE);
            tv_ckjx.setTextColor(getResources().getColor(R.color.commonBlackColor));
            // Type "4" has no analysis button even in review mode.
            if("4".equals(type)){
                tv_ckjx.setVisibility(View.GONE);
            }
        } else {
            tv_jiaojuan.setVisibility(View.VISIBLE);
            tv_dtk.setVisibility(View.VISIBLE);
            tv_ckjx.setTextColor(getResources().getColor(R.color.greenBtnColor));
        }

        // A preloaded list is shown straight away with no timer; an empty one closes the screen
        // through errorScreen.
        if (bundleList != null) {
            if (bundleList.size() <= 0) {
                errorScreen(R.string.tsnr);
            } else {
                hideTimerText();
                updatePageNumAndEnableContainer(bundleList.size());
                myExamModel = new MyExamModel();
                myExamModel.setData(bundleList);
                modelToPager();
                updateQuestionViewPager(stemQuestionsPagerList);
                findPositionAndJump();
            }
        } else {
            fetchStemData();
        }
        // The tip dialog is shown until the "isDati" preference is set, sized from the pager's
        // layout height.
        if(!PreferenceUtil.getBoolean(this,"isDati",false)){
            new NewTipDialog(this,vp_questions_pager.getLayoutParams().height).show();
        }

    }

    /**
     * Turns the 1-based position into a page and sub-page, counting each sub-question as one step
     * and a question without a sub-list as one. Example: Q0 has 2 sub-questions, Q1 has none,
     * position 3 gives i = 2; Q0's subs use offsets 0 and 1, Q1 matches at offset 2, so page 1
     * opens. Position 0 gives i = -1 and returns without moving. A question with an empty,
     * non-null sub-list adds no steps.
     */
    public void findPositionAndJump() {
        int offsetPosition = 0;
        // position counts sub-questions individually; walk all questions to find the matching page
        int i = position - 1;
        List<MyExamModel.QuestionData> data = myExamModel.getData();
        for (int qIndex = 0; qIndex < data.size(); qIndex++) {
            List<MyExamModel.QuestionData.SubQusetionBean> sub_question = data.get(qIndex).getSub_qusetion();
            if (sub_question != null) {
                for (int subIndex = 0; subIndex < sub_question.size(); subIndex++) {
                    if (offsetPosition == i) {
                        LogManager.i("findPostion", "FIND SUB!   position: " + (position - 1) + "  offsetPosition: " + offsetPosition + " qIndex: " + qIndex + "  subIndex:" + subIndex + "  sub_question.size(): " + sub_question.size());
                        toSpecSubPage(qIndex, subIndex);
                        return;
                    }
                    // Offsets only grow, so once past the target no later question can match.
                    if (offsetPosition >= i) {
                        return;
                    }
                    offsetPosition++;
                }
            } else {
                if (offsetPosition == i) {
                    LogManager.i("findPostion", "FIND QUE!   position: " + (i) + "  offsetPosition: " + offsetPosition + " qIndex: " + qIndex);
                    toSpecPage(qIndex);
                    return;
                }
                if (offsetPosition >= i) {
                    return;
                }
                offsetPosition++;
            }
        }
    }

    public void toSpecPage(int index) {
        vp_questions_pager.setCurrentItem(index);
    }

    /**
     * Selects the page first, then asks that page's fragment to move to the sub-question; this
     * relies on the fragment list matching the adapter's pages.
     */
    public void toSpecSubPage(int index, int subQuestionIndex) {
        vp_questions_pager.setCurrentItem(index);
        ((StemFragment) stemQuestionsPagerList.get(index)).pagerTo(subQuestionIndex);
    }

    /**
     * Shows the message in place of the questions, disables submit, and closes the screen one
     * second later.
     */
    void errorScreen(int resource) {
        ll_container.setVisibility(View.GONE);
        rl_load_container.setVisibility(View.VISIBLE);
        tv_load_content.setText(getResources().getString(resource));
        noExamData();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Callback run after handleModel has parsed a response and rebuilt the pager.
     */
    public interface OnModelHandled {
        void after(MyExamModel model);
    }

    /**
     * Parses a list response of the form {data: [...], msg}. A null data shows msg and the
     * empty-content screen; an empty array shows the empty-content screen; otherwise the page
     * counter is set, the JSON is parsed off the main path into myExamModel, and the callback
     * closes the loading dialog, starts the timer if asked, syncs the bookmark button and runs
     * each extra callback in order. Other exceptions show the data-error screen.
     */
    protected void handleModel(String json, boolean needTimer, OnModelHandled... callback) {
        // Keeps a start time passed in the intent; only a missing one (0) is replaced by now.
        if (time_start == 0) {
            time_start = System.currentTimeMillis();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.isNull("data")) {
                ToastUtils.show(jsonObject.getString("msg"));
                errorScreen(R.string.tsnr);
                DialogUtil.hideLoadDialog();
            } else {
                try {
                    jsonRawData = jsonObject.getJSONArray("data");
                    if (jsonRawData.length() <= 0) {
                        DialogUtil.hideLoadDialog();
                        errorScreen(R.string.tsnr);
                    } else {
                        updatePageNumAndEnableContainer(jsonRawData.length());
                        // The page counter is set from the raw array length before parsing, so it
                        // shows even while the model is still being built.
                        jsonToModelToPagerAsync(json, myExamModel -> {
                            DialogUtil.hideLoadDialog();
                            if (needTimer) {
                                startTimer();
                            }
                            // Needs stemQuestionsPagerList built, which jsonToModelToPagerAsync
                            // does before calling back.
                            updateShouCangState();
                            for (OnModelHandled onModelHandled : callback) {
                                onModelHandled.after(myExamModel);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorScreen(R.string.dataerror);
        }
    }

    void hideTimerText() {
        ll_shijian.setVisibility(View.GONE);
    }

    /**
     * One fragment per question, each given its index and the current review flag; the list's
     * order is the page order.
     */
    public ArrayList<Fragment> generateQuestionsFragments(List<MyExamModel.QuestionData> list) {
        ArrayList<Fragment> res = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            res.add(StemFragment.newInstance(i).setJiexiMode(jieXiMode).setQuestionData(i, list.get(i)));
        }
        return res;
    }

    /**
     * 1-based target read from the "position" extra; see findPositionAndJump.
     */
    int position;

    @Override
    protected void initView() {
        stemPagerAdapter = new StemPagerAdapter(getSupportFragmentManager(), this);
        iv_back.setOnClickListener(this);
        tv_dtk.setOnClickListener(this);
        tv_sc.setOnClickListener(this);
        tv_ckjx.setOnClickListener(this);
        tv_jiaojuan.setOnClickListener(this);
        tv_reload.setOnClickListener(this);
        if (jieXiMode) {
            tv_ckjx.setTextColor(getResources().getColor(R.color.hintColor));
        } else {
            tv_ckjx.setTextColor(getResources().getColor(R.color.greenBtnColor));
        }
        // Page changes stop audio on the old page, update the 1-based counter, refresh the
        // bookmark button for the new question and hide the keyboard.
        vp_questions_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((StemFragment) stemQuestionsPagerList.get(mCurrentPage)).stopPlay();//离开关掉播放
                mCurrentPage = position;
                tv_current_page.setText("" + (position + 1));
                updateShouCangState();
                hideSoftKeyBoard(PlayTopicActivity.this);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads the question from the fragment on the last selected page rather than from myExamModel,
     * so it needs the fragment list built.
     */
    public MyExamModel.QuestionData getCurrentQuestion() {
        StemFragment stemFragment = (StemFragment) stemQuestionsPagerList.get(mCurrentPage);
        return stemFragment.getProblemData();
    }

    public void updateShouCangState() {
        MyExamModel.QuestionData questionData = getCurrentQuestion();
        isCollectioned = questionData.isShoucang();
        setCollectState(isCollectioned);
    }

    /**
     * The offscreen limit equals the page count, so the pager keeps every page alive instead of
     * recreating off-screen ones.
     */
    public void updateQuestionViewPager(List<Fragment> pagerList) {
        stemPagerAdapter.setFragmentList(pagerList);
        vp_questions_pager.setAdapter(stemPagerAdapter);
        vp_questions_pager.setOffscreenPageLimit(pagerList.size());
    }

    private void startTimer() {
        // Types 2 and 3 hide the timer, and types 1, 4 and 5 show and run it. Any other type leaves
        // the timer row as it is.
        if (!TextUtils.isEmpty(type) && (type.equals("3") || type.equals("2"))) {
            ll_shijian.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(type) && (type.equals("1") || type.equals("4") || type.equals("5"))) {
            ll_shijian.setVisibility(View.VISIBLE);
            DateUtil.startTimer(s -> {
                tv_shi.setText(s[0]);
                tv_fen.setText(s[1]);
                tv_miao.setText(s[2]);
            });
        }
    }

    /**
     * Synchronous form of jsonToModelToPagerAsync: parse, build fragments and install them before
     * returning.
     */
    public MyExamModel jsonToModelToPager(String json) {
        myExamModel = fromJson(json, MyExamModel.class);
        modelToPager();
        updateQuestionViewPager(stemQuestionsPagerList);
        return myExamModel;
    }

    /**
     * The callback runs only after myExamModel and the pager have been replaced, so it may read
     * both.
     */
    public void jsonToModelToPagerAsync(String json, AsyncResult<MyExamModel> callback) {
        fromJsonAsync(json, MyExamModel.class, myExamModel -> {
            this.myExamModel = myExamModel;
            modelToPager();
            updateQuestionViewPager(stemQuestionsPagerList);
            callback.onResult(myExamModel);
        });
    }

    /**
     * An empty or null question list keeps the earlier fragment list, which may still be null.
     */
    private ArrayList<Fragment> modelToPager() {
        if (myExamModel.getData() != null && myExamModel.getData().size() > 0) {
            stemQuestionsPagerList = generateQuestionsFragments(myExamModel.getData());
        }
        return stemQuestionsPagerList;
    }

    /**
     * Picks the request by type. Types "2"/"3" go through homeModel and come back in
     * onParserResult; "1"/"6" fetch by knowledge point without a timer; "4"/"5" fetch a paper with
     * the child token and start the timer; "20" fetches one question by id. Any other type sends
     * nothing.
     */
    private void fetchStemData() {
        if (type.equals("2") || type.equals("3")) {

            homeModel.getClassExam(class_id, homework_son_id);

        } else if (type.equals("1") || type.equals("6")) {
            OkhttpUtil.newInstance().createApi(Api.class).getProblemData(ponitid, "0", mode + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlexibleObserver<String>() {
                        @Override
                        protected void onStart() {
                            super.onStart();
                            DialogUtil.showLoadDialog(PlayTopicActivity.this);
                        }

                        @Override
                        public void onNext(String t) {
                            super.onNext(t);
                            LogManager.i("根据考点获取习题数据响应", t);
                            // No timer for knowledge-point practice.
                            handleModel(t, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogManager.i("根据考点获取习题数据响应", e.getMessage());
                            DialogUtil.hideLoadDialog();
                            errorScreen(R.string.neterror);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (type.equals("5") || type.equals("4")) {
            OkhttpUtil.newInstance().createApi(Api.class).getCepingProblemData(papers_id, mApp.getSonToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlexibleObserver<String>() {
                        @Override
                        protected void onStart() {
                            super.onStart();
                            DialogUtil.showLoadDialog(PlayTopicActivity.this);
                        }

                        @Override
                        public void onNext(String t) {
                            super.onNext(t);
                            LogManager.i("根据考点获取习题数据响应", t);
                            // Paper-based tests are timed.
                            handleModel(t, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogManager.i("根据考点获取习题数据响应", e.getMessage());
                            DialogUtil.hideLoadDialog();
                            errorScreen(R.string.neterror);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if ("20".equals(type)) {
            OkhttpUtil.newInstance().createApi(Api.class).getExamById(exam_question_id + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlexibleObserver<String>() {
                        @Override
                        protected void onStart() {
                            super.onStart();
                            DialogUtil.showLoadDialog(PlayTopicActivity.this);
                        }

                        @Override
                        public void onNext(String t) {
                            super.onNext(t);
                            // Repeats the type "20" toolbar setup from initData before the
                            // question is shown.
                            tv_jiaojuan.setVisibility(View.GONE);
                            tv_sc.setVisibility(View.VISIBLE);
                            tv_dtk.setVisibility(View.GONE);
                            boolean isShoucang = getIntent().getBooleanExtra("shoucang", false);
                            if (isShoucang) {
                                isCollectioned = isShoucang;
                                setCollectState(true);
                            }

                            LogManager.i("根据ExamId获取小题数据响应", t);
                            DialogUtil.hideLoadDialog();
                            handleExamIdModel(t);

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogManager.i("根据ExamId获取小题数据响应", e.getMessage());
                            DialogUtil.hideLoadDialog();
                            errorScreen(R.string.neterror);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Handles the single-object response of the by-id request: code must be 1, then data is one
     * question object that is wrapped in a one-item list. With one page the page counter is
     * hidden. Parse errors are only printed, leaving the loading screen as it was.
     */
    private void handleExamIdModel(String json) {
        try {
            JSONObject jobj = new JSONObject(json);
            int code = jobj.getInt("code");
            String msg = jobj.getString("msg");
            if (code != 1) {
                errorScreen(R.string.tsnr);
                return;
            }
            JSONObject jdata = jobj.getJSONObject("data");
            if (jdata.has("sub_qusetion")) {
                // rename exam_tag to exam_tag_text in every sub-question
                JSONArray subQuestion = jdata.getJSONArray("sub_qusetion");
                for (int count = 0; count < subQuestion.length(); count++) {
                    // getString throws if a sub-question has no exam_tag, which ends the whole
                    // method in the catch.
                    String s = subQuestion.getJSONObject(count).getString("exam_tag");
                    subQuestion.getJSONObject(count).remove("exam_tag");
                    subQuestion.getJSONObject(count).put("exam_tag_text", s);
                }
            }
            if (code != 1) {
                errorScreen(R.string.tsnr);
            } else {
                MyExamModel.QuestionData qData = fromJson(jdata.toString(), MyExamModel.QuestionData.class);
                ArrayList<MyExamModel.QuestionData> dataList = new ArrayList<>();
                dataList.add(qData);
                myExamModel = new MyExamModel();
                myExamModel.setCode(code);
                myExamModel.setMsg(msg);
                myExamModel.setData(dataList);
                updatePageNumAndEnableContainer(dataList.size());
                modelToPager();
                updateQuestionViewPager(stemQuestionsPagerList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by errorScreen so an empty paper cannot be submitted.
     */
    public void noExamData() {
        tv_jiaojuan.setEnabled(false);
        tv_jiaojuan.setBackgroundResource(R.drawable.green_semicircle_shape);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: in answer mode it goes through the same confirmation as
        // the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!jieXiMode) {
                leaveAsk();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the cancel button closes the screen; the confirm button just dismisses the dialog so
     * answering continues.
     */
    public void leaveAsk() {
        new ConfirmDialog(this).setTitleMessage("中途离开将不会保存答题记录，您确定要离开吗？")
                .setOnCancelListener(() -> finish())
                .setConfirmText("继续做题").setCancelText("确定离开").show();
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            if (!jieXiMode) {
                leaveAsk();
            } else {
                finish();
            }
        } else {
            // Nothing but reload works until a model exists, since every other action reads the
            // questions.
            if (myExamModel == null) {
                // Before the questions load, only reload acts.
                if (v == tv_reload) {
                    fetchStemData();
                }
                return;
            }
            List<MyExamModel.QuestionData> data = myExamModel.getData();
            // Once questions have loaded, the static list is published before any toolbar action,
            // including reload.
            sharedQuestionDataList =myExamModel.getData();
            // The answer sheet here is a live overview, so it gets the time spent and start time
            // but no question bundle; it can read sharedQuestionDataList set just above.
            if (v == tv_dtk) {
                Intent intent = new Intent(this, AnswerSheetActivity.class);
                intent.putExtra("isDaTiKa", true);
                intent.putExtra("type", type);
                intent.putExtra("title", title);
                intent.putExtra("mode", mode);
                intent.putExtra("type", type);
                intent.putExtra("papers_id", papers_id);
                intent.putExtra("ponitid", ponitid);
                intent.putExtra("homework_son_id", homework_son_id);
                intent.putExtra("class_id", class_id);
                intent.putExtra("class_ids", class_ids);
                intent.putExtra("useTime", getUsedTime());
                intent.putExtra("time_start", time_start);
                startActivity(intent);
            } else if (v == tv_sc) {
                MyExamModel.QuestionData question = getCurrentQuestion();
                int exam_id = question.getId();
                String exam_category_id = question.getExam_category_id_point();
                // Flips first, then updates the current question's flag and the button, and sends
                // either an add or a delete request with the question id.
                isCollectioned = !isCollectioned;
                if (isCollectioned) {
                    getCurrentQuestion().setShoucang(true);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_shoucang_pre);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_sc.setCompoundDrawables(null, drawable, null, null);
                    tv_sc.setTextColor(getResources().getColor(R.color.greenBtnColor));
                    tv_sc.setText(getString(R.string.yishoucang));
                    ShouCangExamIdRequest request = new ShouCangExamIdRequest();
                    request.setType(type);
                    request.setExam_id(exam_id + "");
                    // The add request also carries the type, class ids and the question's category
                    // id; the delete request needs only the token and id.
                    request.setToken(mApp.getToken());
                    request.setClass_ids(class_ids);
                    LogManager.i("tracker", getIntent().getStringExtra("tracker"));
                    request.setExam_category_id(exam_category_id);
                    simpleBaseModel.request(request);

                } else {
                    getCurrentQuestion().setShoucang(false);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_shoucang_grey);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_sc.setCompoundDrawables(null, drawable, null, null);
                    tv_sc.setTextColor(getResources().getColor(R.color.greyColor));
                    tv_sc.setText(getString(R.string.sc));
                    ShouCangDeleteExamIdRequest request = new ShouCangDeleteExamIdRequest();
                    request.setToken(mApp.getToken()).setExam_id(exam_id + "");
                    simpleBaseModel.request(request);
                }

            } else if (v == tv_ckjx) {
                // Reveal is only applied after the user confirms, and then to whichever page is
                // current at that moment.
                try {
                    int currentItem = vp_questions_pager.getCurrentItem();
                    StemFragment fragment = (StemFragment) stemQuestionsPagerList.get(currentItem);

                    new ConfirmDialog(this).setTitleMessage("查看解析后将不能再更改答案，您确定要查看解析吗？")
                            .setOnConfirmListener(() -> showingAnalyzingUI()).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (v == tv_jiaojuan) {
                // Counts unanswered items over the whole list so the confirmation can state how
                // many are left.
                AnalyzerCalculator calculator = new AnalyzerCalculator();
                calculator.setRawData(data);
                calculator.calcCorrectRate();
                int noWriteNum = calculator.getNoWriteNum();
                if (noWriteNum > 0) {
                    new ConfirmDialog(this).setTitleMessage("检测到还有" + noWriteNum + "道题目没有作答，您确定要交卷吗？")
                            .setOnConfirmListener(() -> handOverTestPaper()).show();
                } else {
                    new ConfirmDialog(this).setTitleMessage("您确定要交卷吗？")
                            .setOnConfirmListener(() -> handOverTestPaper()).show();
                }

            } else if (v == tv_reload) {
                fetchStemData();
            }
        }

    }

    /**
     * Switches the current page's fragment to show its analysis.
     */
    public void showingAnalyzingUI(){
        LogManager.i("showing", "showingAnalyzingUI");
        int currentItem = vp_questions_pager.getCurrentItem();
        StemFragment fragment = (StemFragment) stemQuestionsPagerList.get(currentItem);
        if (jieXiMode) {
            fragment.setShowParseAnalyzingUI(true);
        } else {

            fragment.setShowParseAnalyzingUI(true);
        }
    }

    /**
     * Records the end time, sends the answered list and all request parameters to
     * AnswerSheetActivity, and closes this screen. The list goes in a Bundle under "data", so its
     * runtime type must be Serializable.
     */
    private void handOverTestPaper() {
        time_end = System.currentTimeMillis();
        if (type.equals("1")) {
        }
        Intent intent = new Intent(this, AnswerSheetActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) myExamModel.getData());
        intent.putExtra("bundle", bundle);
        intent.putExtra("isDaTiKa", false);
        intent.putExtra("title", title);
        intent.putExtra("mode", mode);
        intent.putExtra("type", type);
        intent.putExtra("examtype", examtype);
        intent.putExtra("papers_id", papers_id);
        intent.putExtra("exam_id", exam_id);
        intent.putExtra("ponitid", ponitid);
        intent.putExtra("homework_son_id", homework_son_id);
        intent.putExtra("class_id", class_id);
        intent.putExtra("class_ids", class_ids);
        intent.putExtra("useTime", getUsedTime());
        intent.putExtra("time_start", time_start);
        intent.putExtra("time_end", time_end);
        startActivity(intent);
        finish();
    }

    /**
     * Formats the timer texts, dropping leading zero parts. Example: hours "0", minutes "5",
     * seconds "9" gives "5'9''"; hours "1" gives all three parts. The hour and minute texts must
     * parse as integers, otherwise parseInt throws.
     */
    public String getUsedTime() {
        StringBuffer sb = new StringBuffer("");
        if (Integer.parseInt(tv_shi.getText().toString()) > 0) {
            sb.append(tv_shi.getText().toString() + "’" + tv_fen.getText().toString() + "'" + tv_miao.getText().toString() + "''");
        } else if (Integer.parseInt(tv_fen.getText().toString()) > 0) {
            sb.append(tv_fen.getText().toString() + "'" + tv_miao.getText().toString() + "''");
        } else {
            sb.append(tv_miao.getText().toString() + "''");
        }
        return sb.toString();
    }

    /**
     * Stores the state and draws the button to match: filled icon and green text when saved, grey
     * icon and text when not.
     */
    public void setCollectState(boolean isCollectioned) {
        this.isCollectioned = isCollectioned;
        if (isCollectioned) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_shoucang_pre);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sc.setCompoundDrawables(null, drawable, null, null);
            tv_sc.setTextColor(getResources().getColor(R.color.greenBtnColor));
            tv_sc.setText(getString(R.string.yishoucang));
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_shoucang_grey);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sc.setCompoundDrawables(null, drawable, null, null);
            tv_sc.setTextColor(getResources().getColor(R.color.greyColor));
            tv_sc.setText(getString(R.string.sc));
        }
    }

    public void setLookParseState(int pager, int subQuestionNum, int position, boolean look) {
    }

    /**
     * Replaces a whole question in the model at the given index; out-of-range indexes are caught
     * and only logged.
     */
    public void setNewProblemData(int index, int subPos, MyExamModel.QuestionData bean) {
        if (index >= 0 && bean != null) {
            try {
                myExamModel.getData().set(index, bean);
            } catch (Exception e) {
                LogManager.i("", "更新题目数据出异常了");
            }
        }
    }

    /**
     * Stores the answers of a question without sub-questions.
     */
    public void setSingleProblemData(int index, int subPos, List<MyExamModel.QuestionData.AnswerBean> beanList) {
        if (index >= 0 && beanList != null) {
            try {
                MyExamModel.QuestionData questionData = myExamModel.getData().get(index);
                questionData.setAnswer(beanList);
            } catch (Exception e) {
                LogManager.i("", "更新题目数据出异常了");
            }
        }
    }

    /**
     * Stores the answers of one sub-question; a missing sub-list or bad index is caught and
     * logged.
     */
    public void setMultiProblemData(int index, int subPos, List<MyExamModel.QuestionData.AnswerBean> beanList) {
        LogManager.i("setMultiProblemData", "setMultiProblemData() called with: parentIndex = [" + index + "], childIndex = [" + subPos + "], bean = [" + beanList + "]");
        if (index >= 0 && beanList != null) {
            try {
                MyExamModel.QuestionData.SubQusetionBean subQusetionBean = myExamModel.getData().get(index).getSub_qusetion().get(subPos);
                subQusetionBean.setAnswer(beanList);
            } catch (Exception e) {
                LogManager.i("", "更新题目数据出异常了" + e.getMessage());
            }
        }
    }

    /**
     * Resets the counter to page 1 of count and swaps the loading view for the questions. A count
     * of 1 hides the counter, and nothing here shows it again for a later, larger count.
     */
    public void updatePageNumAndEnableContainer(int count) {
        tv_current_page.setText("1");
        tv_max_page.setText("/" + count);
        if (count == 1) {
            tv_current_page.setVisibility(View.GONE);
            tv_max_page.setVisibility(View.GONE);
        }
        ll_container.setVisibility(View.VISIBLE);
        rl_load_container.setVisibility(View.GONE);
    }

    @Override
    public void onParserResult(String url, String json, int requestCode) {
        // Only the class-exam response with request code 1 is handled; it goes through the same
        // parsing as the other list requests, without a timer.
        if (url.equals("/v2/course/getClassExam") && requestCode == 1) {
            handleModel(json, false);
        }
    }
}
