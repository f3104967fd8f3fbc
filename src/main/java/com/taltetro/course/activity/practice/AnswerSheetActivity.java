/*
 * Shows the answer sheet for a set of questions. It serves either as an in-progress sheet that
 * lets the user hand in, or as a result page with accuracy, score and an error-analysis list. The
 * question list comes from the intent bundle, from PlayTopicActivity's shared list, or from the
 * server by record id. Either way setDatas normalises it, feeds AnalyzerCalculator and picks the
 * layout from the type extra. Handing in relaunches this same activity with isDaTiKa false, and
 * that instance submits through handOver unless it is a review; the reply comes back in
 * onParserResult.
 */
package com.taltetro.course.activity.practice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltetro.course.R;
import com.taltetro.course.activity.practice.vm.AnswerSheetViewModel;
import com.taltetro.course.activity.topic.PlayTopicActivity;
import com.taltetro.course.domain.response.ExExamData;
import com.taltetro.course.domain.response.HandSheetGridItem;
import com.taltetro.course.model.ExamUserAnswer;
import com.taltetro.course.model.MyExamModel;
import com.taltetro.course.network.request.SubmitAnswerSheetRequest;
import com.taltetro.course.network.request.SubmitDoExamAnswerSheet;
import com.taltetro.course.network.request.SubmitDoExamClassAnswerSheet;
import com.taltetro.course.network.request.SubmitDoPaperAnswerSheet;
import com.taltetro.course.network.request.SubmitDoTestAnswerSheet;
import com.taltetro.course.other.adapter.AnswerSheetListAdapter;
import com.taltetro.course.other.adapter.ErrorAnalysisListAdapter;
import com.taltetro.course.other.adapter.RcvGridTitleAdapter;
import com.taltetro.course.other.calc.AnalyzerCalculator;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.util.DialogUtil;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.other.widget.CircularProgressView;
import com.taltetro.course.other.widget.ConfirmDialog;
import com.taltetro.course.other.widget.ListViewFitScrollView;
import com.taltetro.course.studentmodule.page.base.SimpleModelBaseActivity;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own header and footer views and as the item callback for
 * the two answer-sheet grid adapters.
 */
public class AnswerSheetActivity extends SimpleModelBaseActivity implements View.OnClickListener
        , RcvGridTitleAdapter.OnItemEvent, AnswerSheetListAdapter.OnAnswerItemEvent {
    /**
     * Obtained in init and used only in handOver to turn the question list into the per-question
     * answers that are submitted.
     */
    AnswerSheetViewModel answerSheetViewModel = null;
    /**
     * The instance created here is replaced in init by the ViewModel-scoped one. Instance methods
     * run on that one, while paperTotalScore, calcScore and the collect helpers are called
     * statically.
     */
    AnalyzerCalculator analyzerCalculator = new AnalyzerCalculator();
    /**
     * Id of a stored answer record. 0 means the questions come with the intent; any other value
     * makes initData fetch them with getMobileJson. It is passed on as "id" when handing in.
     */
    private int mobile_id;
    /**
     * The working question list. It is replaced in initData or by the network callback, then
     * changed in place by setDatas before it is scored, shown and submitted.
     */
    private List<MyExamModel.QuestionData> data = new ArrayList<>();
    private ImageView iv_back;
    private CircularProgressView cpv_zql;
    private TextView tv_dadui, tv_wzd;
    private GridView gv_dtk;
    private RecyclerView rv_dtk;
    private String type;
    private String title;
    /**
     * 1 for the in-progress sheet and 2 for the result page; handed to filterMetaInfo and to
     * AnswerSheetListAdapter so they can lay out the cells for that case.
     */
    private int from;
    private AnswerSheetListAdapter answerSheetListAdapter;

    /**
     * Error-analysis report rows, read from the intent in setDatas and replaced after a test or
     * paper submission succeeds.
     */
    private ArrayList<ExExamData.BaogaoBean> baogao;
    private TextView tv_title;

    /**
     * isDaTiKa is true when the sheet is checked before hand-in. isJustReview shows results
     * without submitting and opens questions in analysis mode.
     */
    private boolean isDaTiKa, isJustReview;
    private RelativeLayout rl_ctjx, rl_qbjx, rl_cxzt;
    private LinearLayout linear_color_jiaojuan, linear_color_datika, linear_rate, linear_jiexi;
    private LinearLayout linear_examMsg;
    private LinearLayout ll_ctfxb, linear_tips;
    private ListViewFitScrollView lvfsv_ctfxb;
    private ErrorAnalysisListAdapter errorAnalysisListAdapter;

    private TextView tv_acc_or_score, tv_cxzt_bottom, tv_tips;
    private TextView tv_useTime, tv_jiaojuan;
    private TextView tv_bfb;
    TextView tv_kmfj;
    double calcScore;   // 实际得分
    double paperTotalScore;     // 总分
    private String useTime;
    private int mode;


    private String ponitid;
    private String papers_id;
    /**
     * Holds the int extra as text, so an absent extra becomes "0"; sent as the id of a type 5
     * submission.
     */
    private String exam_id = "0";
    private String class_ids = "0";
    private String exam_category_id;
    private String homework_son_id;
    private String class_id;
    private int examtype;
    /**
     * Both are millisecond times, passed through to PlayTopicActivity and sent to the server in
     * seconds.
     */
    private long time_start;
    private long time_end;
    /**
     * Marks a repeat attempt: a notice about first-attempt scores is shown, and redoing asks for
     * confirmation first.
     */
    boolean redoHomework;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_sheet;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //新的 ViewModel 构建
        answerSheetViewModel = getViewModel(AnswerSheetViewModel.class);
        // Everything after this point uses the ViewModel-scoped calculator, including the results
        // computed in setDatas.
        analyzerCalculator = getViewModel(AnalyzerCalculator.class);
    }

    @Override
    protected void initBeforeCreate() {

    }

    @Override
    protected void initData() {
        // mode is -1 when absent. Like type, it is passed through unchanged to PlayTopicActivity
        // and to the submit requests.
        type = getIntent().getStringExtra("type");
        mode = getIntent().getIntExtra("mode", -1);
        mobile_id = getIntent().getIntExtra("id", 0);
        Bundle bundle = getIntent().getBundleExtra("bundle");

        // With no record id the list is local: a bundle list must be non-null or the page closes
        // with a data-error toast.
        if (mobile_id == 0) {
            if (bundle != null) {
                data = (List<MyExamModel.QuestionData>) bundle.getSerializable("data");
                if (data == null) {
                    ToastUtils.show(getString(R.string.dataerror));
                    finish();
                    return;
                }
                setDatas();
            } else {
                // Without a bundle the list is read from PlayTopicActivity's static
                // sharedQuestionDataList, so that activity must have filled it first.
                data = PlayTopicActivity.sharedQuestionDataList;
                setDatas();
            }
        } else {
            // Here setDatas runs later, from the network callback, once the list has arrived.
            getMobileJson();
        }
    }

    @Override
    protected void logic() {
    }


    /**
     * Must run after initView, since it writes to views and to the error-analysis adapter. It
     * reads the remaining extras, normalises each question and computes score and accuracy. It
     * then sets the visible sections from isDaTiKa and type, and on a result page that is not a
     * review it also submits the sheet.
     */
    private void setDatas() {
        title = getIntent().getStringExtra("title");
        isJustReview = getIntent().getBooleanExtra("isJustReview", false);
        isDaTiKa = getIntent().getBooleanExtra("isDaTiKa", false);
        ponitid = getIntent().getStringExtra("ponitid");
        papers_id = getIntent().getStringExtra("papers_id");
        // An absent exam_id yields "0" rather than null.
        exam_id = "" + getIntent().getIntExtra("exam_id", 0);
        examtype = getIntent().getIntExtra("examtype", 0);
        exam_category_id = getIntent().getStringExtra("exam_category_id");
        class_ids = getIntent().getStringExtra("class_ids");
        // class_id may arrive as a string or an int. If reading it as a string throws
        // ClassCastException, the int is read and turned into text, with "0" when absent.
        try {
            class_id = getIntent().getStringExtra("class_id");
        } catch (ClassCastException e) {
            e.printStackTrace();
            class_id = "" + getIntent().getIntExtra("class_id", 0);
        }

        homework_son_id = getIntent().getStringExtra("homework_son_id");
        baogao = (ArrayList<ExExamData.BaogaoBean>) getIntent().getSerializableExtra("baogao");
        time_start = getIntent().getLongExtra("time_start", 0);
        time_end = getIntent().getLongExtra("time_end", 0);

        redoHomework = getIntent().getBooleanExtra("redoHomework", false);
        // The notice is shown only on a redo; otherwise it is removed from the layout.
        if (redoHomework) {
            tv_kmfj.setVisibility(View.VISIBLE);
            tv_kmfj.setText("提示：本答题卡页面只呈现首次交卷成绩");
        } else tv_kmfj.setVisibility(View.GONE);
        // Null or empty string extras become "" so the equals checks below and the request setters
        // never see null. type in particular must be non-null for the switch in handOver.
        if (TextUtils.isEmpty(type)) type = "";
        if (TextUtils.isEmpty(title)) title = "";
        if (TextUtils.isEmpty(papers_id)) papers_id = "";
        if (TextUtils.isEmpty(class_ids)) class_ids = "";
        if (TextUtils.isEmpty(exam_category_id)) exam_category_id = "";
        if (TextUtils.isEmpty(homework_son_id)) homework_son_id = "";

        // Both totals are taken from a copy of the list and before the loop below adds
        // sub-question lists and selection indexes.
        ArrayList<MyExamModel.QuestionData> copyData = new ArrayList<>(this.data);
        paperTotalScore = AnalyzerCalculator.paperTotalScore(copyData);
        calcScore = AnalyzerCalculator.calcScore(copyData);

        // For each question, stores the index of the first selected option. With options A, B and
        // C and only C selected it stores 2. When none is selected, userSelectIndex keeps its
        // previous value.
        for (int i = 0; i < data.size(); i++) {
            MyExamModel.QuestionData data = this.data.get(i);
            List<MyExamModel.QuestionData.AnswerBean> answerBean = data.getAnswer();
            if (answerBean != null) {
                for (int j = 0; j < answerBean.size(); j++) {
                    if (answerBean.get(j).isSelect()) {
                        data.setUserSelectIndex(j);
                        break;
                    }
                }
            }


            // A question without sub-questions gets a one-element sub-question list, so later code
            // can treat every question as a group. The element added is a Gson round-trip copy of
            // the question, which maps the fields QuestionData and SubQusetionBean share by name.
            if (data.getSub_qusetion() == null) {
                List<MyExamModel.QuestionData.SubQusetionBean> subQusetionBeans = new ArrayList<>();

                MyExamModel.QuestionData.SubQusetionBean subQusetionBean = new MyExamModel.QuestionData.SubQusetionBean();

                subQusetionBean.setAnswer(data.getAnswer());
                subQusetionBean.setId(data.getId());
                if (data.getSubject_id() != null && data.getSubject_id() != 0) {
                    subQusetionBean.setSubject_id(data.getSubject_id());
                }
                subQusetionBean.setAnswer_des(data.getAnswer_des());
                subQusetionBean.setExam_tag(data.getExam_tag());
                subQusetionBean.setXuhao(data.getXuhao());
                subQusetionBean.setType(data.getType());
                subQusetionBean.setExam_category_id_point(data.getExam_category_id_point());
                subQusetionBean.setUserQuestionAnswerValue(data.getUserQuestionAnswerValue());
                subQusetionBean.setAnswerjson(data.getAnswerjson());
                subQusetionBean.setScore(data.getScore());
                subQusetionBean.setUserSelectIndex(data.getUserSelectIndex());

                String sub = GsonFactory.getSingletonGson().toJson(data);
                MyExamModel.QuestionData.SubQusetionBean object = GsonFactory.getSingletonGson().fromJson(sub, MyExamModel.QuestionData.SubQusetionBean.class);
                subQusetionBeans.add(object);
                data.setSub_qusetion(subQusetionBeans);
            }
            data.iOSDataCompatTransfer();   // iOS和Android存在传输不对等的数据 在这里做下兼容处理
        }

        // The calculator receives the normalised list itself. The correct, unanswered and rate
        // getters used below read what calcCorrectRate derives from it.
        analyzerCalculator.setRawData(this.data);
        analyzerCalculator.calcCorrectRate();

        LogManager.i("score", "paperTotalScore：" + paperTotalScore + "  calcScore：" + calcScore + " baogao: " + baogao);

        // A report passed in the intent shows the error-analysis block at once; otherwise it stays
        // hidden until onParserResult fills it.
        if (baogao != null && !baogao.isEmpty()) {
            errorAnalysisListAdapter.setBaogao(baogao);
            ll_ctfxb.setVisibility(View.VISIBLE);//有数据就显示
        } else ll_ctfxb.setVisibility(View.GONE);//默认 隐藏


        try {
            if (isDaTiKa) {// 从答题卡里面点击进来
                // Checking before hand-in: shows the unanswered tip and the hand-in button, and
                // hides the accuracy and analysis blocks.
                from = 1;
                linear_tips.setVisibility(View.VISIBLE);
                linear_rate.setVisibility(View.GONE);
                linear_color_jiaojuan.setVisibility(View.GONE);
                linear_color_datika.setVisibility(View.VISIBLE);
                linear_jiexi.setVisibility(View.GONE);
                tv_jiaojuan.setVisibility(View.VISIBLE);

                // MessageFormat fills {0} with the unanswered count, so 3 unanswered questions put
                // 3 into the tip.
                tv_tips.setText(MessageFormat.format("您还有{0}道题未作答，未标颜色的题目表示未作答", analyzerCalculator.getNoWriteNum()));
            } else {
                // Result page: shows accuracy, the correct count and the unanswered count, and
                // hides the tip and the hand-in button.
                from = 2;
                linear_tips.setVisibility(View.GONE);
                linear_rate.setVisibility(View.VISIBLE);
                linear_color_jiaojuan.setVisibility(View.VISIBLE);
                linear_color_datika.setVisibility(View.GONE);
                linear_jiexi.setVisibility(View.VISIBLE);
                tv_jiaojuan.setVisibility(View.GONE);


                // A rate of 80 reads "80%". On types 4 and 5 this text is replaced further down by
                // the score.
                tv_bfb.setText(MessageFormat.format("{0}%", analyzerCalculator.getCorrectRate()));
                tv_dadui.setText(MessageFormat.format("{0}题", analyzerCalculator.getCorrectNum()));
                tv_wzd.setText(MessageFormat.format("{0}", analyzerCalculator.getNoWriteNum()));
                cpv_zql.setProgress(analyzerCalculator.getCorrectRate());

                //这进行数据传输
                if (!isJustReview) handOver();
            }
        } catch (Exception e) {
            // Any exception while filling these sections, including one raised inside handOver,
            // ends here with a data-error toast. The layout by type below still runs.
            e.printStackTrace();
            ToastUtils.show(getString(R.string.dataerror));
        }


        tv_title.setText(getString(R.string.dtk));
        // Types 4 and 5 get the scored test layout in the RecyclerView grid. Types 1, 2, 3 and 6
        // get the homework GridView. Any other type leaves both grids as laid out.
        if (type.equals("4") || type.equals("5")) {
            tv_useTime.setVisibility(View.VISIBLE);     // 使用时间
            linear_examMsg.setVisibility(View.VISIBLE);

            if (type.equals("5")) {
                rl_cxzt.setVisibility(View.VISIBLE);
                tv_cxzt_bottom.setText("返回首页");
                // For type 5 the bottom button reports RESULT_OK to the caller and closes the page
                // instead of redoing.
                tv_cxzt_bottom.setOnClickListener(v -> {
                    setResult(RESULT_OK);
                    finish();
                });
            } else if (type.equals("1")) {
                rl_cxzt.setVisibility(View.VISIBLE);
            }

            // useTime is read only on this branch, so on other types it is still null when passed
            // to PlayTopicActivity.
            useTime = getIntent().getStringExtra("useTime");
            tv_useTime.setText(MessageFormat.format("用时：{0}", useTime)); // 使用时间

            if (TextUtils.isEmpty(useTime)) {
                tv_useTime.setVisibility(View.GONE);
            }

            if (baogao != null) {
                LogManager.i("baogao", baogao.toString());
            }

            // Overwrites the percentage set above with the score. "0.0" keeps one decimal:
            // 85.5 gives "85.5", 0.5 gives "0.5", and 0 gives "0.0", hence the override just below.
            DecimalFormat df = new DecimalFormat("0.0");
            String score = df.format(calcScore);
            tv_bfb.setText(score);


            if (calcScore == 0) {
                tv_bfb.setText("0");
            }

            // The title is the result title on a result page, or the paper title for type 4 when
            // one was given.
            if (!isDaTiKa) {
                tv_title.setText(getString(R.string.cepingjieguo));
                if (!TextUtils.isEmpty(title) && "4".equals(type)) {
                    tv_title.setText(title);
                }
            } else {
                //答题卡点击进来的
                tv_title.setText(getString(R.string.dtk));
            }
            // 进度条分数需要
            int i = (int) (calcScore / paperTotalScore * 100);
            // The value computed above is truncated toward zero: 42.5 of 50 gives 85.0, set as 85;
            // 33 of 40 gives 82.5, set as 82.
            cpv_zql.setProgress(i);

            // 总分
            tv_acc_or_score.setText(getString(R.string.zongfen) + (int) paperTotalScore + getString(R.string.fen));
            // The total is cast to int for display, so a total of 99.5 shows as 99.
            showAsTestAnswerSheet();
        } else if (type.equals("1") || type.equals("6") || type.equals("2") || type.equals("3")) {
            tv_useTime.setVisibility(View.GONE);
            linear_examMsg.setVisibility(View.VISIBLE);

            showAsHomeworkAnswerSheet();
        }

    }

    public void showAsTestAnswerSheet() {
        gv_dtk.setVisibility(View.GONE);
        rv_dtk.setVisibility(View.VISIBLE);
        // filterMetaInfo must run before the two getters, which return the grid items and section
        // titles it builds for the current from value.
        analyzerCalculator.filterMetaInfo(from, data);
        List<HandSheetGridItem> items = analyzerCalculator.getSheetGridItems();
        Map<String, Integer> titlesMap = analyzerCalculator.getTitlesMap();
        RcvGridTitleAdapter modalListAdapter = new RcvGridTitleAdapter(this, items);
        modalListAdapter.setTitlesMap(titlesMap);
        modalListAdapter.setOnItemEvent(this);
        rv_dtk.setAdapter(modalListAdapter);
    }

    /**
     * 作业相关类型的答题卡显示
     */
    public void showAsHomeworkAnswerSheet() {
        gv_dtk.setVisibility(View.VISIBLE);
        rv_dtk.setVisibility(View.GONE);
        // Reads the calculator's re-indexed list, so setRawData in setDatas must have run first;
        // from tells the adapter which cell style applies.
        answerSheetListAdapter = new AnswerSheetListAdapter(this, analyzerCalculator.getReIndexedData(), from);
        answerSheetListAdapter.setOnAnswerItemEvent(this);
        gv_dtk.setAdapter(answerSheetListAdapter);
    }

    /**
     * 答题卡Item点击跳转
     */
    @Override
    public void onItemClick(int position) {
        // The loading dialog is shown before the list is prepared. It is closed by the handler
        // after 1.5 s, or earlier by onStop once the next page covers this one.
        DialogUtil.showLoadDialog(this);

        LogManager.i("onItem", "position: " + position);

        // Review mode passes the analysis list, otherwise the full question list. The tapped
        // position is passed along unchanged.
        List<MyExamModel.QuestionData> posiData = isJustReview ? AnalyzerCalculator.collectAllAnalyzeBundle(data) : AnalyzerCalculator.collectAllQuestionsBundle(data);

        Intent intent = new Intent(this, PlayTopicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) posiData);

        intent.putExtra("type", type);
        intent.putExtra("jieXiMode", isJustReview);
        intent.putExtra("mode", mode);
        intent.putExtra("position", position);
        intent.putExtra("title", title);
        intent.putExtra("bundle", bundle);
        intent.putExtra("papers_id", papers_id);
        intent.putExtra("ponitid", ponitid);
        intent.putExtra("homework_son_id", homework_son_id);
        intent.putExtra("class_id", class_id);
        intent.putExtra("class_ids", class_ids);
        intent.putExtra("time_start", time_start);
        intent.putExtra("time_end", time_end);
        intent.putExtra("useTime", useTime);
        intent.putExtra("examtype", examtype);

        // If PlayTopicActivity is already in this task, the flag closes the activities above it,
        // this page included, instead of stacking a second instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        submit(() -> {
            startActivity(intent);
        });

        new Handler().postDelayed(() -> {
            DialogUtil.hideLoadDialog();
        }, 1500);
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        cpv_zql = findViewById(R.id.cpv_zql);
        tv_bfb = findViewById(R.id.tv_bfb);
        tv_dadui = findViewById(R.id.tv_dadui);
        tv_wzd = findViewById(R.id.tv_wzd);
        gv_dtk = findViewById(R.id.gv_dtk);
        rv_dtk = findViewById(R.id.rv_dtk);
        rl_ctjx = findViewById(R.id.rl_ctjx);
        rl_qbjx = findViewById(R.id.rl_qbjx);
        rl_cxzt = findViewById(R.id.rl_cxzt);
        tv_cxzt_bottom = findViewById(R.id.tv_cxzt_bottom);
        tv_tips = findViewById(R.id.tv_tips);

        ll_ctfxb = findViewById(R.id.ll_ctfxb);
        lvfsv_ctfxb = findViewById(R.id.lvfsv_ctfxb);
        tv_acc_or_score = findViewById(R.id.tv_acc_or_score);
        tv_useTime = findViewById(R.id.tv_useTime);
        linear_examMsg = findViewById(R.id.linear_examMsg);
        tv_kmfj = findViewById(R.id.tv_kmfj);
        // The test-sheet grid shows six question cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        rv_dtk.setLayoutManager(gridLayoutManager);

        linear_tips = findViewById(R.id.linear_tips);
        linear_rate = findViewById(R.id.linear_rate);
        linear_color_jiaojuan = findViewById(R.id.linear_color_jiaojuan);
        linear_color_datika = findViewById(R.id.linear_color_datika);
        linear_jiexi = findViewById(R.id.linear_jiexi);
        tv_jiaojuan = findViewById(R.id.tv_jiaojuan);

        iv_back.setOnClickListener(this);
        rl_ctjx.setOnClickListener(this);
        rl_qbjx.setOnClickListener(this);
        rl_cxzt.setOnClickListener(this);

        tv_jiaojuan.setOnClickListener(this);

        // Created here so that setDatas and onParserResult can fill it, which is why initView must
        // run before either of them.
        errorAnalysisListAdapter = new ErrorAnalysisListAdapter(this);
        lvfsv_ctfxb.setAdapter(errorAnalysisListAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            finish();
        } else if (v == rl_ctjx) {
            //错题解析
            DialogUtil.showLoadDialog(this);
            // Wrong-answer analysis passes only the questions collectWrongAnalyzeBundle returns,
            // under the analysis title. The loading dialog is closed by onStop.
            submit(() -> {
                List<MyExamModel.QuestionData> posiData = AnalyzerCalculator.collectWrongAnalyzeBundle(data);
                Intent intent = new Intent(this, PlayTopicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) posiData);

                intent.putExtra("type", type);
                intent.putExtra("title", getResources().getString(R.string.ctjx));
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            });
        } else if (v == rl_qbjx) {
            //全部解析

            DialogUtil.showLoadDialog(this);
            submit(() -> {
                // Full analysis passes every question in analysis form, under its own title.
                List<MyExamModel.QuestionData> posiData = AnalyzerCalculator.collectAllAnalyzeBundle(data);
                Intent intent = new Intent(this, PlayTopicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) posiData);

                intent.putExtra("type", type);
                intent.putExtra("title", getResources().getString(R.string.qbjx));
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            });

        } else if (v == rl_cxzt) {//重新做题
            // On a redo the user first confirms that the new attempt will not replace the first
            // score. Both paths open PlayTopicActivity without a question bundle and close this
            // page.
            if (redoHomework) {
                // 开始做题
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setConfirmText("开始做题")
                        .setTitleMessage("此次答题记录可以再学习记录中查看，且不会覆盖您首次交卷时的作业成绩哦")
                        .setOnConfirmListener(() -> {
                            Intent intent = new Intent(this, PlayTopicActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("mode", mode);
                            intent.putExtra("type", type);
                            intent.putExtra("ponitid", ponitid);
                            intent.putExtra("papers_id", papers_id);
                            intent.putExtra("class_ids", class_ids);
                            intent.putExtra("class_id", class_id);
                            intent.putExtra("homework_son_id", homework_son_id);
                            startActivity(intent);
                            finish();
                        });
                dialog.show();
            } else {
                // 重新做题
                Intent intent = new Intent(this, PlayTopicActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("mode", mode);
                intent.putExtra("type", type);
                intent.putExtra("ponitid", ponitid);
                intent.putExtra("papers_id", papers_id);
                intent.putExtra("class_ids", class_ids);
                intent.putExtra("class_id", class_id);
                intent.putExtra("mode", mode);
                intent.putExtra("homework_son_id", homework_son_id);
                startActivity(intent);
                finish();
            }
        } else if (v == tv_jiaojuan) {
            // 交卷
            time_end = System.currentTimeMillis();
            // Rebuilds the sheet for the in-progress case so that the unanswered count matches the
            // answers as they stand now.
            analyzerCalculator.filterMetaInfo(from, data);
            int num = analyzerCalculator.getNoWriteNum();
            // Asks for confirmation only when at least one question is unanswered; a count of 0
            // hands in at once.
            if (num > 0) {
                new ConfirmDialog(this)
                        .setTitleMessage("检测到还有" + num + "道题目没有作答，您确定要交卷吗？")
                        .setOnConfirmListener(() -> {
                            handOverActivity();
                        }).show();
            } else {
                handOverActivity();
            }
        }
    }

    /**
     * Reuses this activity's own intent, so the question bundle, ids and start time carry over and
     * only the listed extras change. The new instance opens as a result page and, because
     * isJustReview is unchanged, submits the sheet from setDatas; this one finishes.
     */
    public void handOverActivity() {
        Intent intent = getIntent();
        intent.setClass(this, AnswerSheetActivity.class);
        intent.putExtra("id", mobile_id);
        intent.putExtra("isDaTiKa", false);
        intent.putExtra("type", type);
        intent.putExtra("mode", mode);
        intent.putExtra("time_end", time_end);
        startActivity(intent);
        finish();
    }


    // 按题目类型组装并提交答题卡
    private void handOver() {
        // The view model receives the normalised list and builds from it the per-question answers
        // that are sent as exam.
        answerSheetViewModel.setData(data);
        ArrayList<ExamUserAnswer> exam = answerSheetViewModel.filterExamUserAnswers();
        SubmitAnswerSheetRequest submitAnswerSheetRequest = null;
        // Each type picks its request class and ids: 1 and 6 use the exam category and mode, 2 and
        // 3 the class and homework ids, 4 the paper, 5 the test and paper. Any other type sends
        // nothing.
        switch (type) {
            case "1":
            case "6":
                SubmitDoExamAnswerSheet submitDoExamAnswerSheet = new SubmitDoExamAnswerSheet();
                submitDoExamAnswerSheet.setMode("" + mode);
                submitDoExamAnswerSheet.setExam_category_id(ponitid);
                submitDoExamAnswerSheet.setExamtype(examtype);
                submitAnswerSheetRequest = submitDoExamAnswerSheet;
                break;
            case "2":
            case "3":
                SubmitDoExamClassAnswerSheet submitDoExamClassAnswerSheet = new SubmitDoExamClassAnswerSheet();
                submitDoExamClassAnswerSheet.setClass_ids(class_ids);
                submitDoExamClassAnswerSheet.setSon_token(mApp.getSonToken());
                submitDoExamClassAnswerSheet.setHomework_son_id(homework_son_id);
                submitDoExamClassAnswerSheet.setEdu(mApp.getEdu());
                submitAnswerSheetRequest = submitDoExamClassAnswerSheet;
                break;
            case "4":
                SubmitDoPaperAnswerSheet submitDoPaperAnswerSheet = new SubmitDoPaperAnswerSheet();
                submitDoPaperAnswerSheet.setPapers_id(papers_id);
                submitDoPaperAnswerSheet.setSon_token(mApp.getSonToken());
                submitAnswerSheetRequest = submitDoPaperAnswerSheet;
                break;
            case "5":
                SubmitDoTestAnswerSheet submitDoTestAnswerSheet = new SubmitDoTestAnswerSheet();
                submitDoTestAnswerSheet.setId(exam_id);
                submitDoTestAnswerSheet.setPapers_id(papers_id);
                submitDoTestAnswerSheet.setSon_token(mApp.getSonToken());

                submitAnswerSheetRequest = submitDoTestAnswerSheet;
                break;
            default:
                break;
        }
        if (submitAnswerSheetRequest != null) {
            submitAnswerSheetRequest.setToken(mApp.getToken());
            // Millisecond times are sent as whole seconds, so 90500 becomes 90.
            submitAnswerSheetRequest.setTime_start(time_start / 1000);
            submitAnswerSheetRequest.setTime_stop(time_end / 1000);
            submitAnswerSheetRequest.setExam_sum(data.size());
            submitAnswerSheetRequest.setAcc(analyzerCalculator.getCorrectRate());

            // The full question list, user answers included, is sent as JSON. getMobileJson parses
            // a reply's data into this same QuestionData list type.
            submitAnswerSheetRequest.setMobile_json(GsonFactory.getSingletonGson().toJson(data));
            submitAnswerSheetRequest.setExam(exam);
            // The score is sent as Java's double text, so 85.5 gives "85.5" and 0 gives "0.0".
            submitAnswerSheetRequest.setSystem_score("" + calcScore);
            // The reply, success or not, is delivered to onParserResult.
            request(submitAnswerSheetRequest);
        }
    }

    //查看部分
    public void getMobileJson() {
        // The request runs on an IO thread and its result is handled on the main thread, because
        // setDatas touches views. A reply whose code is not 1 is ignored without a message, and
        // malformed JSON shows a toast.
        OkhttpUtil.newInstance().createApi(Api.class)
                .mobileJson(mobile_id + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 1) {
                                Type type = new TypeToken<ArrayList<MyExamModel.QuestionData>>() {
                                }.getType();
                                ArrayList<MyExamModel.QuestionData> posiData = GsonFactory.getSingletonGson().fromJson(jsonObject.getString("data"), type);
                                // The fetched list replaces data, then setDatas fills the page
                                // exactly as in the local case.
                                data = posiData;
                                setDatas();
                            }
                        } catch (JSONException e) {
                            ToastUtils.show("数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(AnswerSheetActivity.this.getResources().getString(R.string.neterror));
                        // On a network error the page stays empty apart from the toast, and the
                        // loading dialog is closed.
                        DialogUtil.hideLoadDialog();
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onComplete() {
                        // Closes the loading dialog after a reply, whether or not it carried
                        // usable data.
                        DialogUtil.hideLoadDialog();
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any loading dialog once another page covers this one, which ends the dialogs
        // shown before starting PlayTopicActivity.
        DialogUtil.hideLoadDialog();
    }

    @Override
    public void onParserResult(String api, String response, int status) {
        LogManager.i("AnswerSheet", "response: " + response);
        if (status == 1) {
            // Local code for the answering endpoint; it shadows the mode field, which stays
            // unchanged. SimpleBaseModel reports the path with its "/api" prefix.
            int mode = -1;
            // For example "/api/v3/doexam/dopapers" becomes "/v3/doexam/dopapers" and selects 1.
            // An unknown path keeps -1, and nothing beyond the log happens.
            switch (api.replaceFirst("^/api", "")) {
                case "/v3/doexam/dotest":
                    mode = 0;
                    break;
                case "/v3/doexam/dopapers":
                    mode = 1;
                    break;
                case "/v3/doexam/doexam":
                    mode = 2;
                    break;
                case "/v3/doexam/doexam_class":
                    mode = 3;
                    break;
            }

            if (mode == 0 || mode == 1) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONArray throws JSONException when data is missing or is not an array.
                    // That is caught below, and the report section stays as it was.
                    String data = jsonObject.getJSONArray("data").toString();

                    Type listType = new TypeToken<ArrayList<ExExamData.BaogaoBean>>() {
                    }.getType();
                    // The report replaces any rows shown from the intent, and both the block and
                    // its list are made visible.
                    ArrayList<ExExamData.BaogaoBean> baogao = new Gson().fromJson(data, listType);
                    errorAnalysisListAdapter.setBaogao(baogao);
                    ll_ctfxb.setVisibility(View.VISIBLE);
                    lvfsv_ctfxb.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtils.show("未成功提交答题卡");
        }
    }
}
