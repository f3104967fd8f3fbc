/*
 * Shows one exam question as a list of answer options, plus an analysis panel that can be opened
 * or closed, using the QuestionData passed in the arguments bundle. onCreate reads the index, the
 * parent index and the question. initData then calls setData, and updateDataToUI picks one of
 * three layouts: the sub-question at the current index, a plain choice list, or a type 9 question
 * wrapped as one synthetic sub-question. The StemOptionsListAdapter calls back into this fragment
 * to open the analysis and to read and store typed answers. setShowingAnalyzeSolutionsUI switches
 * the adapter and the panel, and the analysis fill reports the state to PlayTopicActivity.
 */
package com.taltetro.course.fragment.topic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.activity.topic.PlayTopicActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.model.MyExamModel.QuestionData;
import com.taltetro.course.other.adapter.StemOptionsListAdapter;
import com.taltetro.course.other.util.FormatUtil;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.other.widget.ListViewFitScrollView;
import com.taltetro.course.view.HtmlHttpImageGetter;
import com.taltetro.course.view.audio.LoopableAudioPlayer;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also serves as the adapter's answer-event listener, which updateDataToUI registers on each
 * adapter it builds.
 */
public class StemOptionsFragment extends BaseFragment implements StemOptionsListAdapter.OnAnswerQuestionEvent {


    @BindView(R.id.lv_topic_content)
    ListViewFitScrollView lv_options_list_content;
    @BindView(R.id.htv_stem_title)
    TextView htv_stem_title;


    /**
     * Root of the analysis panel. initView hides it, and it is visible only while analysis is on.
     */
    @BindView(R.id.ll_ckjx_container)
    LinearLayout ll_chakanjiexi_container;
    /**
     * Holds the answered and answered-wrong counts built in updateUIToReadAnswerAnalyzeData.
     */
    @BindView(R.id.htv_dtjg_jx)
    TextView htv_datijieguojiexi_jx;
    @BindView(R.id.ll_htv_tgxxhy_jx)
    LinearLayout ll_htv_tiganxuanxianhanyi_jx;
    @BindView(R.id.htv_tgxxhy_jx)
    TextView htv_tiganxuanxianghanyi_jx;
    @BindView(R.id.ll_htv_tgxxhy_ly)
    LinearLayout ll_htv_tgxxhy_ly;
    @BindView(R.id.htv_tgxxhy_ly)
    TextView htv_tgxxhy_ly;
    @BindView(R.id.ll_htv_tghy_jx)
    LinearLayout ll_htv_tghy_jx;
    @BindView(R.id.htv_tghy_jx)
    TextView htv_tghy_jx;
    @BindView(R.id.ll_htv_xxhy_jx)
    LinearLayout ll_htv_xxhy_jx;
    @BindView(R.id.htv_xxhy_jx)
    TextView htv_xxhy_jx;
    @BindView(R.id.ll_htv_jiexi_jx)
    LinearLayout ll_htv_jiexi_jx;
    @BindView(R.id.htv_jiexi_jx)
    TextView htv_jiexi_jx;
    @BindView(R.id.ll_htv_huati_jx)
    LinearLayout ll_htv_huati_jx;
    @BindView(R.id.htv_huati_jx)
    TextView htv_huati_jx;
    @BindView(R.id.ll_htv_tixing_jx)
    LinearLayout ll_htv_tixing_jx;
    @BindView(R.id.htv_tixing_jx)
    TextView htv_tixing_jx;
    @BindView(R.id.ll_htv_jtys_jx)
    LinearLayout ll_htv_jtys_jx;
    @BindView(R.id.htv_jtys_jx)
    TextView htv_jtys_jx;
    @BindView(R.id.ll_htv_nandian_jx)
    LinearLayout ll_htv_nandian_jx;
    @BindView(R.id.htv_nandian_jx)
    TextView htv_nandian_jx;
    @BindView(R.id.ll_htv_yufa_jx)
    LinearLayout ll_htv_yufa_jx;
    @BindView(R.id.htv_grammar_jx)
    TextView htv_yufa_jx;
    @BindView(R.id.ll_htv_cihui_jx)
    LinearLayout ll_htv_cihui_jx;
    @BindView(R.id.htv_cihui_jx)
    TextView htv_cihui_jx;
    @BindView(R.id.ll_htv_ndxs_jx)
    LinearLayout ll_htv_ndxs_jx;
    @BindView(R.id.htv_ndxs_jx)
    TextView htv_ndxs_jx;
    /**
     * Plays the analysis audio. onPause pauses it and onDestroy releases it.
     */
    @BindView(R.id.loopableAudioPlayer)
    LoopableAudioPlayer loopableAudioPlayer;

    /**
     * Shows the unanswered, correct or wrong verdict set by updateUIToDetermineAnswer.
     */
    @BindView(R.id.tv_dtjg)
    TextView tv_datijieguo;
    @BindView(R.id.tv_fzd)
    TextView tvFzd;


    private StemOptionsListAdapter stemOptionsListAdapter;

    private Context mContext;

    /**
     * Handed to each adapter at build time, so it must be set before initData runs; a later change
     * does not reach an adapter that already exists.
     */
    private StemOptionsListAdapter.OnWanXingTianKongStateEvent parentWanxingtiankongEvent;


    /**
     * Returns this so the call can be chained after newInstance.
     */
    public StemOptionsFragment setParentWanxingtiankongEvent(StemOptionsListAdapter.OnWanXingTianKongStateEvent parentWanxingtiankongEvent) {
        this.parentWanxingtiankongEvent = parentWanxingtiankongEvent;
        return this;
    }

    //解析模式用以更新查看解析UI模式
    private boolean jiexiMode = false;
    /**
     * Read only when updateDataToUI builds the adapter. When it is true the analysis opens at
     * once, and a change after that has no effect until the data is bound again.
     */
    public StemOptionsFragment setJiexiMode(boolean jiexiMode) {
        this.jiexiMode = jiexiMode;
        return this;
    }

    /**
     * Carries only the index, so onCreate reads a null question and a parentIndex of 0, because
     * Bundle.getInt yields 0 for a missing key.
     */
    public static StemOptionsFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        StemOptionsFragment fragment = new StemOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * index picks the sub-question inside the question. parentIndex is passed through to the
     * adapter and to the activity callbacks.
     */
    public static StemOptionsFragment newInstance(int index, int parentIndex, QuestionData mQuestionData) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("parentIndex", parentIndex);
        args.putSerializable("questionData", mQuestionData);
        StemOptionsFragment fragment = new StemOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stem_options;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Last value given to setShowingAnalyzeSolutionsUI.
     */
    private boolean allowShowing;//是否展示解析
    private int mCurrentIndex = 0;
    /**
     * onCreate replaces this -1 with the bundle value, which is 0 when the key is absent.
     */
    private int mParentIndex = -1;
    private QuestionData mQuestionData = null;

    /**
     * Set only on the sub-question paths of updateDataToUI and stays null for choice questions;
     * the analysis fill uses this null to tell the two apart.
     */
    private List<QuestionData.SubQusetionBean> subQuestionBeanList = null;

    @Override
    public void onPause() {
        super.onPause();
        loopableAudioPlayer.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases the player before the base class tears the fragment down.
     */
    @Override
    public void onDestroy() {
        loopableAudioPlayer.onDestroy();
        super.onDestroy();
    }

    /**
     * Arguments are read here, before initData passes them to setData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mCurrentIndex = getArguments().getInt("index");
        mParentIndex = getArguments().getInt("parentIndex");
        mQuestionData = (QuestionData)getArguments().getSerializable("questionData");
    }

    /**
     * Filled on the sub-question paths, including the synthetic type 9 one, and left null for
     * choice questions.
     */
    private List<QuestionData.AnswerBean> answerBeans;
    /**
     * Filled only for plain choice questions.
     */
    private List<QuestionData.AnswerBean> answerOptionsList;
    /**
     * Stores the flag on the model, then opens or closes the panel. Choice questions are checked
     * first, so answerOptionsList wins when both lists are set. When opening, the verdict is drawn
     * before the analysis text. If the views are not bound yet, only the model flag changes.
     */
    public void setShowingAnalyzeSolutionsUI( boolean isallowShowing) {
        this.allowShowing = isallowShowing;

        if (answerOptionsList != null) {
            mQuestionData.setLookParsed(isallowShowing);
        }
        else if (answerBeans != null) {
            //更新当前分支
            QuestionData.SubQusetionBean subQusetionBean = subQuestionBeanList.get(mCurrentIndex);
            subQusetionBean.setLookParsed(isallowShowing);
        }

        if (isallowShowing) {
            // The panel is null before the views are bound; nothing on screen changes then.
            if (ll_chakanjiexi_container != null) {
                ll_chakanjiexi_container.setVisibility(View.VISIBLE);
                if (stemOptionsListAdapter != null) {   //更新列表
                    stemOptionsListAdapter.setJieXiMode(true);
                }

                /***** 答案结果 *****/
                updateUIToDetermineAnswer();
                /***** 解析内容 *******/
                updateUIToReadAnswerAnalyzeData();
            }
        } else {
            if (ll_chakanjiexi_container != null) {
                if (stemOptionsListAdapter != null) {   //更新列表
                    stemOptionsListAdapter.setJieXiMode(false);
                }
                ll_chakanjiexi_container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView() {
        // Analysis starts closed, and updateDataToUI reopens it when jiexiMode is set.
        ll_chakanjiexi_container.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        // A tapped row forwards its position as text to the StemFragment on the activity's current
        // pager page; tapping the third row inserts "2". The host must be a PlayTopicActivity and
        // that page a StemFragment, or the casts throw.
        lv_options_list_content.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // 将选择事件传递给当前的题干页
            PlayTopicActivity topicActivity = (PlayTopicActivity)getActivity();
            int currentIndex = topicActivity.getViewPager().getCurrentItem();
            StemFragment stemFragment = (StemFragment) topicActivity.stemQuestionsPagerList.get(currentIndex);
            stemFragment.insertAnswerText(position + "");
        });

    }

    @Override
    protected void initData() {
        // Uses the indices read in onCreate.
        setData(mParentIndex, mCurrentIndex);
    }

    /**
     * A negative index leaves everything unchanged. The indices are stored before the rebuild
     * because updateDataToUI reads mCurrentIndex.
     */
    public void setData(int parentIndex, int index) {
        if (index < 0) return;
        this.mParentIndex = parentIndex;
        this.mCurrentIndex = index;
        updateVisibility(mQuestionData);
        updateDataToUI(mQuestionData);
    }

    /**
     * Both branches make the title and the list visible, so every type ends the same way;
     * updateDataToUI then hides the title where there is no content.
     */
    protected void updateVisibility(QuestionData questionData) {
        if (questionData.getType() == 43 || questionData.getType() == 9) {
            htv_stem_title.setVisibility(View.VISIBLE);
            lv_options_list_content.setVisibility(View.VISIBLE);
        } else {
            htv_stem_title.setVisibility(View.VISIBLE);
            lv_options_list_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like updateVisibility, but keyed on the sub-question's type.
     */
    protected void updateVisibilitySubQuestion(QuestionData.SubQusetionBean subQusetionBean) {
        if (subQusetionBean.getType() == 43 || subQusetionBean.getType() == 9) {
            htv_stem_title.setVisibility(View.VISIBLE);
            lv_options_list_content.setVisibility(View.VISIBLE);
        } else {
            htv_stem_title.setVisibility(View.VISIBLE);
            lv_options_list_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keyed by parent index; a later call with the same key replaces the earlier text.
     */
    HashMap<Integer, String> optionMap = new HashMap<>();
    public void addOptionMap(Integer parentIndex, String answer_content) {
        optionMap.put(parentIndex, answer_content);
    }

    /**
     * Chooses the layout from the shape of the question: sub-questions first, then a direct answer
     * list, then a bare type 9. Any other shape builds no adapter. Any exception, such as
     * mCurrentIndex beyond the sub-question list, is caught and shown as a toast.
     */
    protected void updateDataToUI(QuestionData questionData) {
        try {
            List<QuestionData.SubQusetionBean> subQusetions = questionData.getSub_qusetion(); //子题型
            if (subQusetions != null) {
                subQuestionBeanList = questionData.getSub_qusetion();
                // An empty list returns before a new adapter is built, so the list keeps what it
                // showed before.
                if (subQuestionBeanList == null || subQuestionBeanList.size() <= 0) return;
                QuestionData.SubQusetionBean subQusetionBean = subQuestionBeanList.get(mCurrentIndex);
                updateVisibilitySubQuestion(subQusetionBean);
                // The title is hidden when the content is null. fromHtml still runs and would
                // render the text "null", because string concatenation turns null into that word.
                htv_stem_title.setVisibility(subQusetionBean.getSon_content() != null ? View.VISIBLE:View.GONE);

                htv_stem_title.setText(Html.fromHtml("" + subQusetionBean.getSon_content(), 0,
                        new HtmlHttpImageGetter(htv_stem_title), null));

                // Each answer gets the sub-question's type so the adapter can draw it by type.
                answerBeans = subQusetionBean.getAnswer();
                if (answerBeans != null) {
                    for (int i = 0; i < answerBeans.size(); i++) {
                        QuestionData.AnswerBean answerBean = answerBeans.get(i);
                        answerBean.setType(subQusetionBean.getType());
                    }
                } else {
                    //请问答题、录音题
                    if (subQusetionBean.getType() == 43 ||
                            subQusetionBean.getType() == 9) {
                        answerBeans = new ArrayList<>(); //展示录音转文本框，和一个写答案的口
                        QuestionData.AnswerBean answerBean = new QuestionData.AnswerBean();
                        answerBean.setType(subQusetionBean.getType());

                        List<String> answerBeanOptionList = new ArrayList<>();
                        answerBeanOptionList.add("");
                        answerBean.setAnswer(answerBeanOptionList);
                        answerBean.setAnswer_on(1);
                        answerBeans.add(answerBean);
                        subQusetionBean.setAnswer(answerBeans);
                    }
                }

                //更新选项
                stemOptionsListAdapter = new StemOptionsListAdapter(getActivity(), null, answerBeans, mCurrentIndex, mParentIndex, questionData.getType() + "");
                // A new adapter is built on each call, so mode and listeners are set again every
                // time. Sub-question answers go in the adapter's second list slot, and the first
                // slot is null.
                stemOptionsListAdapter.setJieXiMode(jiexiMode);
                stemOptionsListAdapter.setOnAnswerQuestionEvent(this);
                stemOptionsListAdapter.setOnWanXingTianKongStateEvent(parentWanxingtiankongEvent);
                lv_options_list_content.setAdapter(stemOptionsListAdapter);

                // The panel is opened only after the adapter exists, because opening it also
                // updates the adapter's mode and verdict.
                if (jiexiMode) {
                    LogManager.i("", "查看解析");
                    setShowingAnalyzeSolutionsUI(true);
                }
            } else {    //选择题
                // With no sub-questions, a non-null answer list makes this a choice question.
                List<QuestionData.AnswerBean> dataAnswer = questionData.getAnswer();
                if (dataAnswer != null) {
                    updateVisibility(questionData);

                    // Choice questions never show the sub-question title.
                    htv_stem_title.setVisibility(View.GONE);

                    /***** 更新选项以及答案结果 *****/
                    answerOptionsList = questionData.getAnswer();
                    if (answerOptionsList != null) {
                        for (int i = 0; i < answerOptionsList.size(); i++) {
                            QuestionData.AnswerBean answerBean = answerOptionsList.get(i);
                            // Each option gets the question's type so the adapter can draw it by
                            // type.
                            answerBean.setType(questionData.getType());
                        }
                    }

                    //更新选项
                    stemOptionsListAdapter = new StemOptionsListAdapter(getActivity(), answerOptionsList, null, mCurrentIndex, mParentIndex, questionData.getType() + "");
                    // Here the options use the first list slot and the second is null, the reverse
                    // of the sub-question paths.
                    stemOptionsListAdapter.setJieXiMode(jiexiMode);
                    stemOptionsListAdapter.setOnAnswerQuestionEvent(this);
                    stemOptionsListAdapter.setOnWanXingTianKongStateEvent(parentWanxingtiankongEvent);
                    lv_options_list_content.setAdapter(stemOptionsListAdapter);

                    if (jiexiMode) {
                        LogManager.i("", "查看解析");
                        setShowingAnalyzeSolutionsUI(true);
                    }
                } else if (questionData.getType() == 9) {
                    // A type 9 question with neither sub-questions nor answers is wrapped in a
                    // one-element list holding a new type 9 bean, so later code reads it as a
                    // sub-question.
                    subQuestionBeanList = new ArrayList<>();  //主要目的还是将大节点当做子节点 一个数据结构

                    QuestionData.SubQusetionBean optionBean = new QuestionData.SubQusetionBean();
                    optionBean.setType(9);  //自己问自己答
                    updateVisibilitySubQuestion(optionBean);
                    subQuestionBeanList.add(optionBean);
                    htv_stem_title.setVisibility(optionBean.getSon_content() != null ? View.VISIBLE:View.GONE);

                    htv_stem_title.setText(Html.fromHtml("" + optionBean.getSon_content(), 0,
                            new HtmlHttpImageGetter(htv_stem_title), null));

                    // The new bean may or may not come with answers; both cases are handled as on
                    // the sub-question path.
                    answerBeans = optionBean.getAnswer();
                    if (answerBeans != null) {
                        for (int i = 0; i < answerBeans.size(); i++) {
                            QuestionData.AnswerBean answerBean = answerBeans.get(i);
                            answerBean.setType(optionBean.getType());
                        }
                    } else {
                        //请问答题、录音题
                        if (optionBean.getType() == 43 ||
                                optionBean.getType() == 9) {
                            answerBeans = new ArrayList<>(); //展示录音转文本框，和一个写答案的口
                            QuestionData.AnswerBean answerBean = new QuestionData.AnswerBean();
                            answerBean.setType(optionBean.getType());

                            List<String> answerBeanOptionList = new ArrayList<>();
                            answerBeanOptionList.add("");
                            answerBean.setAnswer(answerBeanOptionList);
                            answerBean.setAnswer_on(1);
                            answerBeans.add(answerBean);
                            optionBean.setAnswer(answerBeans);
                        }
                    }

                    // The adapter gets the outer question's type, which is 9 here, as the bean's
                    // is.
                    stemOptionsListAdapter = new StemOptionsListAdapter(getActivity(), null, answerBeans, mCurrentIndex, mParentIndex, questionData.getType() + "");
                    stemOptionsListAdapter.setJieXiMode(jiexiMode);
                    stemOptionsListAdapter.setOnAnswerQuestionEvent(this);
                    stemOptionsListAdapter.setOnWanXingTianKongStateEvent(parentWanxingtiankongEvent);
                    lv_options_list_content.setAdapter(stemOptionsListAdapter);

                    if (jiexiMode) {
                        LogManager.i("", "查看解析");
                        setShowingAnalyzeSolutionsUI(true);
                    }
                }

            }
        } catch (Exception e) {
            // The stack trace goes to the log and the user sees a toast, so one bad question
            // doesn't close the screen.
            e.printStackTrace();
            ToastUtils.show("题目数据解析异常！");
        }

    }


    // 查看解析->解析结果
    private void updateUIToReadAnswerAnalyzeData() {
        // Fills the panel from the whole question when subQuestionBeanList is null, and from the
        // current sub-question otherwise.
        if (mQuestionData == null) return;
        if (subQuestionBeanList == null) {
            //回调告诉上级详情UI已更新
            PlayTopicActivity topicActivity = (PlayTopicActivity)getActivity();
            // The third argument tells the activity which level was shown: 1 for the whole
            // question here, 2 for a sub-question below.
            topicActivity.setLookParseState(mParentIndex, mCurrentIndex, 1, true);

            // Each count is turned into a string and passed through FormatUtil.getIntegerNum; sums
            // of 5 and 2 read as answered 5 times, wrong 2 times.
            htv_datijieguojiexi_jx.setText("本题共作答"
                    + FormatUtil.getIntegerNum(""+mQuestionData.getUser_exam_info_sum()) + "次，答错"
                    + FormatUtil.getIntegerNum(""+mQuestionData.getUser_exam_info_false()) + "次");

            htv_tgxxhy_ly.setText(mQuestionData.getLaiyuan());
            // "" + value turns a null field into the text "null"; the visibility pass below hides
            // those rows, because TextUtils.isEmpty is true for null.
            htv_tiganxuanxianghanyi_jx.setText(Html.fromHtml("" + mQuestionData.getContent_select_meaning(), 0,
                    new HtmlHttpImageGetter(htv_tiganxuanxianghanyi_jx), null));
            htv_tghy_jx.setText(Html.fromHtml("" + mQuestionData.getContent_meaning(), 0,
                    new HtmlHttpImageGetter(htv_tghy_jx), null));
            htv_xxhy_jx.setText(Html.fromHtml("" + mQuestionData.getSelect_meaning(), 0,
                    new HtmlHttpImageGetter(htv_xxhy_jx), null));
            htv_jiexi_jx.setText(Html.fromHtml("" + mQuestionData.getAnswer_des(), 0,
                    new HtmlHttpImageGetter(htv_jiexi_jx), null));
            htv_huati_jx.setText(Html.fromHtml("" + mQuestionData.getProblems(), 0,
                    new HtmlHttpImageGetter(htv_huati_jx), null));
            htv_tixing_jx.setText(Html.fromHtml("" + mQuestionData.getExam_type(), 0,
                    new HtmlHttpImageGetter(htv_tixing_jx), null));
            htv_jtys_jx.setText(Html.fromHtml("" + mQuestionData.getProblems(), 0,
                    new HtmlHttpImageGetter(htv_jtys_jx), null));
            htv_nandian_jx.setText(Html.fromHtml("" + mQuestionData.getHard_point(), 0,
                    new HtmlHttpImageGetter(htv_nandian_jx), null));
            htv_yufa_jx.setText(Html.fromHtml("" + mQuestionData.getGrammar(), 0,
                    new HtmlHttpImageGetter(htv_yufa_jx), null));

            htv_cihui_jx.setText(Html.fromHtml("" + mQuestionData.getWords(), 0,
                    new HtmlHttpImageGetter(htv_cihui_jx), null));
            htv_ndxs_jx.setText(Html.fromHtml("" + mQuestionData.getHard(), 0,
                    new HtmlHttpImageGetter(htv_ndxs_jx), null));

            // Each row is hidden when its source is null or empty, so only filled fields show.
            ll_htv_tiganxuanxianhanyi_jx.setVisibility(TextUtils.isEmpty(mQuestionData.getContent_select_meaning()) ? View.GONE : View.VISIBLE);
            ll_htv_tgxxhy_ly.setVisibility(TextUtils.isEmpty(mQuestionData.getLaiyuan()) ? View.GONE : View.VISIBLE);
            ll_htv_tghy_jx.setVisibility(TextUtils.isEmpty(mQuestionData.getContent_meaning()) ? View.GONE : View.VISIBLE);
            ll_htv_xxhy_jx.setVisibility(TextUtils.isEmpty(mQuestionData.getSelect_meaning()) ? View.GONE : View.VISIBLE);
            ll_htv_jiexi_jx.setVisibility(TextUtils.isEmpty(mQuestionData.getAnswer_des()) ? View.GONE : View.VISIBLE);
            ll_htv_huati_jx.setVisibility(TextUtils.isEmpty(mQuestionData.getProblems()) ? View.GONE : View.VISIBLE);
            ll_htv_tixing_jx.setVisibility(TextUtils.isEmpty(mQuestionData.getExam_type()) ? View.GONE : View.VISIBLE);
            ll_htv_jtys_jx.setVisibility(TextUtils.isEmpty(mQuestionData.getProblems()) ? View.GONE : View.VISIBLE);
            ll_htv_nandian_jx.setVisibility(TextUtils.isEmpty(mQuestionData.getHard_point()) ? View.GONE : View.VISIBLE);
            ll_htv_yufa_jx.setVisibility(TextUtils.isEmpty(mQuestionData.getGrammar()) ? View.GONE : View.VISIBLE);
            ll_htv_cihui_jx.setVisibility(TextUtils.isEmpty(mQuestionData.getWords()) ? View.GONE : View.VISIBLE);
            ll_htv_ndxs_jx.setVisibility(TextUtils.isEmpty(mQuestionData.getHard()) ? View.GONE : View.VISIBLE);

            // The player is set up only when there is a URL; otherwise it is only hidden.
            loopableAudioPlayer.setVisibility(TextUtils.isEmpty(mQuestionData.getAudio_url()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(mQuestionData.getAudio_url())) {
                loopableAudioPlayer.setUpAliPlayerWithUri(mQuestionData.getAudio_url());   //循环练习
            }
        } else {
            // An empty list shows nothing and reports nothing to the activity.
            if(subQuestionBeanList.size()<1){
                return;
            }
            //回调告诉上级详情UI已更新
            PlayTopicActivity topicActivity = (PlayTopicActivity)getActivity();
            topicActivity.setLookParseState(mParentIndex, mCurrentIndex, 2, true);

            // Reads mCurrentIndex, so setChildIndex must run first when the sub-question changes.
            QuestionData.SubQusetionBean subQusetionBean = subQuestionBeanList.get(mCurrentIndex);

            htv_datijieguojiexi_jx.setText("本题共作答"
                    + FormatUtil.getIntegerNum(""+subQusetionBean.getUser_exam_info_sum()) + "次，答错"
                    + FormatUtil.getIntegerNum(""+subQusetionBean.getUser_exam_info_false()) + "次");

            htv_tgxxhy_ly.setText(subQusetionBean.getLaiyuan());
            htv_tiganxuanxianghanyi_jx.setText(Html.fromHtml("" + subQusetionBean.getContent_select_meaning(), 0,
                    new HtmlHttpImageGetter(htv_tiganxuanxianghanyi_jx), null));
            htv_tghy_jx.setText(Html.fromHtml("" + subQusetionBean.getContent_meaning(), 0,
                    new HtmlHttpImageGetter(htv_tghy_jx), null));
            htv_xxhy_jx.setText(Html.fromHtml("" + subQusetionBean.getSelect_meaning(), 0,
                    new HtmlHttpImageGetter(htv_xxhy_jx), null));
            htv_jiexi_jx.setText(Html.fromHtml("" + subQusetionBean.getAnswer_des(), 0,
                    new HtmlHttpImageGetter(htv_jiexi_jx), null));
            htv_huati_jx.setText(Html.fromHtml("" + subQusetionBean.getProblems(), 0,
                    new HtmlHttpImageGetter(htv_huati_jx), null));
            htv_tixing_jx.setText(Html.fromHtml("" + subQusetionBean.getExam_type(), 0,
                    new HtmlHttpImageGetter(htv_tixing_jx), null));
            htv_jtys_jx.setText(Html.fromHtml("" + subQusetionBean.getProblems(), 0,
                    new HtmlHttpImageGetter(htv_jtys_jx), null));
            htv_nandian_jx.setText(Html.fromHtml("" + subQusetionBean.getHard_point(), 0,
                    new HtmlHttpImageGetter(htv_nandian_jx), null));
            htv_yufa_jx.setText(Html.fromHtml("" + subQusetionBean.getGrammar(), 0,
                    new HtmlHttpImageGetter(htv_yufa_jx), null));

            htv_cihui_jx.setText(Html.fromHtml("" + subQusetionBean.getWords(), 0,
                    new HtmlHttpImageGetter(htv_cihui_jx), null));
            htv_ndxs_jx.setText(Html.fromHtml("" + subQusetionBean.getHard(), 0,
                    new HtmlHttpImageGetter(htv_ndxs_jx), null));

            ll_htv_tiganxuanxianhanyi_jx.setVisibility(TextUtils.isEmpty(subQusetionBean.getContent_select_meaning()) ? View.GONE : View.VISIBLE);
            ll_htv_tgxxhy_ly.setVisibility(TextUtils.isEmpty(subQusetionBean.getLaiyuan()) ? View.GONE : View.VISIBLE);
            ll_htv_tghy_jx.setVisibility(TextUtils.isEmpty(subQusetionBean.getContent_meaning()) ? View.GONE : View.VISIBLE);
            ll_htv_xxhy_jx.setVisibility(TextUtils.isEmpty(subQusetionBean.getSelect_meaning()) ? View.GONE : View.VISIBLE);
            ll_htv_jiexi_jx.setVisibility(TextUtils.isEmpty(subQusetionBean.getAnswer_des()) ? View.GONE : View.VISIBLE);
            ll_htv_huati_jx.setVisibility(TextUtils.isEmpty(subQusetionBean.getProblems()) ? View.GONE : View.VISIBLE);
            ll_htv_tixing_jx.setVisibility(TextUtils.isEmpty(subQusetionBean.getExam_type()) ? View.GONE : View.VISIBLE);
            ll_htv_jtys_jx.setVisibility(TextUtils.isEmpty(subQusetionBean.getProblems()) ? View.GONE : View.VISIBLE);
            ll_htv_nandian_jx.setVisibility(TextUtils.isEmpty(subQusetionBean.getHard_point()) ? View.GONE : View.VISIBLE);
            ll_htv_yufa_jx.setVisibility(TextUtils.isEmpty(subQusetionBean.getGrammar()) ? View.GONE : View.VISIBLE);
            ll_htv_cihui_jx.setVisibility(TextUtils.isEmpty(subQusetionBean.getWords()) ? View.GONE : View.VISIBLE);
            ll_htv_ndxs_jx.setVisibility(TextUtils.isEmpty(subQusetionBean.getHard()) ? View.GONE : View.VISIBLE);

            loopableAudioPlayer.setVisibility(TextUtils.isEmpty(subQusetionBean.getAudio_url()) ? View.GONE : View.VISIBLE);

            if (!TextUtils.isEmpty(subQusetionBean.getAudio_url())) {
                loopableAudioPlayer.setUpAliPlayerWithUri(subQusetionBean.getAudio_url());   //循环练习
            }
        }
    }

    // 查看解析->答案结果
    private void updateUIToDetermineAnswer() {
        // Without an adapter the verdict stays as it is. Otherwise the adapter first marks the
        // answers, then its result picks text, color and icon: 0 unanswered, 1 correct, 2 wrong.
        // Any other value leaves the view unchanged.
        if (stemOptionsListAdapter != null) {
            stemOptionsListAdapter.showAnswerData();
            int answerResult = stemOptionsListAdapter.getAnswerResult();
            if (answerResult == 0) {   //未作答
                // Unanswered uses the same red color and icon as a wrong answer; only the text
                // differs.
                tv_datijieguo.setText(getContext().getResources().getString(R.string.wzd));
                tv_datijieguo.setTextColor(getContext().getResources().getColor(R.color.lightRedColor));

                Drawable drawable = getResources().getDrawable(R.drawable.datika_icon_huidacuowu); // 根据资源 ID 获取 Drawable 对象
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // the intrinsic size first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); // 设置边界
                tv_datijieguo.setCompoundDrawables(drawable, null, null, null); // 将 Drawable 添加到 TextView 的左侧

            } else if(answerResult == 1) { //回答正确
                tv_datijieguo.setText(getContext().getResources().getString(R.string.hdzq));
                tv_datijieguo.setTextColor(getContext().getResources().getColor(R.color.greenBtnColor));

                Drawable drawable = getResources().getDrawable(R.drawable.datika_icon_huidazhengque); // 根据资源 ID 获取 Drawable 对象
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); // 设置边界
                tv_datijieguo.setCompoundDrawables(drawable, null, null, null); // 将 Drawable 添加到 TextView 的左侧

            } else if(answerResult == 2) {  //回答错误
                tv_datijieguo.setText(getContext().getResources().getString(R.string.hdcw));
                tv_datijieguo.setTextColor(getContext().getResources().getColor(R.color.lightRedColor));

                Drawable drawable = getResources().getDrawable(R.drawable.datika_icon_huidacuowu); // 根据资源 ID 获取 Drawable 对象
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); // 设置边界
                tv_datijieguo.setCompoundDrawables(drawable, null, null, null); // 将 Drawable 添加到 TextView 的左侧

            }
        }
    }

    /**
     * Switches to another sub-question and restores its saved analysis state. It doesn't rebuild
     * the adapter or the title. A non-null answerBeans means a sub-question layout was built, so
     * subQuestionBeanList is set.
     */
    public void setChildIndex(int childIndex) {
        this.mCurrentIndex = childIndex;
        if (answerBeans != null) {
            QuestionData.SubQusetionBean subQusetionBean = subQuestionBeanList.get(mCurrentIndex);
            setShowingAnalyzeSolutionsUI(subQusetionBean.isLookParsed());
        }
    }


    @Override
    public void showAnalyze(boolean allowLookAnalyze) {
        setShowingAnalyzeSolutionsUI(allowLookAnalyze);
    }

    @Override
    public void setChoiceAnswer(int parentIndex, int childIndex, String chooseAnswer) {
        LogManager.i("ChoiceAnswer", "parentIndex: " + parentIndex);
        LogManager.i("ChoiceAnswer", "childIndex: " + childIndex);
        LogManager.i("ChoiceAnswer", "chooseAnswer: " + chooseAnswer);
    }

    @Override
    public String[] getWriteAnswer(int childIndex) {
        if (mQuestionData.getSub_qusetion() != null) {
            return new String[]{mQuestionData.getSub_qusetion().get(mCurrentIndex).getWriteAnswer(), "  <答案"+mQuestionData.getSub_qusetion().get(mCurrentIndex).getAnswer().get(0).getAnswer()+ ">"};
        } else {
            if (mQuestionData.getAnswer() != null) {
                return new String[]{mQuestionData.getWriteAnswer(), ""};
            }
        }
        return new String[]{"", ""};
    }

    @Override
    public void setWriteAnswer(int parentIndex, int childIndex, String writeAnswer) {
            // A negative childIndex sends the text to the question level even when sub-questions
            // exist. Otherwise the sub-question at mCurrentIndex, not at childIndex, receives it.
            if (mQuestionData.getSub_qusetion() != null && childIndex >= 0) {
                QuestionData.SubQusetionBean subQusetionBean = mQuestionData.getSub_qusetion().get(mCurrentIndex);
                subQusetionBean.setWriteAnswer(writeAnswer);
            }else {
                mQuestionData.setWriteAnswer(writeAnswer);
            }

    }


}
