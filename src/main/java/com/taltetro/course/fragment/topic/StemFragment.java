/*
 * Shows one question: its passage, an optional audio player, optional alternate text, and a pager
 * of StemOptionsFragment children with one child per sub-question (or a single child when there
 * are none). The host calls setQuestionData, and optionally setJiexiMode and pagerTo, before the
 * view is built. initView then either refetches the question by id when its type is null or
 * renders at once through updateQuestionUIState. Children report choices back through
 * setWanXingTianKongChoose, which for type "8" writes into the options map and rebuilds the
 * passage HTML. A drag handle resizes the bottom container.
 */
package com.taltetro.course.fragment.topic;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltetro.course.R;
import com.taltetro.course.activity.topic.PlayTopicActivity;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.model.MyExamModel;
import com.taltetro.course.model.MyExamNewModel;
import com.taltetro.course.other.adapter.StemAnswerOptionsPagerAdapter;
import com.taltetro.course.other.adapter.StemOptionsListAdapter;
import com.taltetro.course.other.net.Api;
import com.taltetro.course.other.net.plugin.observer.FlexibleObserver;
import com.taltetro.course.other.net.util.OkhttpUtil;
import com.taltetro.course.other.richtext.RichTextManager;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.other.widget.HtmlConfirmDialog;
import com.taltetro.course.view.HtmlHttpImageGetter;
import com.taltetro.course.view.audio.AudioProgressPlayerView;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bradarex.clozeparser.parser.TokenElement;
import org.bradarex.clozeparser.simple.EasyPassage;

/**
 * Implements the adapter callback so that each child option fragment can push a chosen answer back
 * into this fragment's passage.
 */
public class StemFragment extends BaseFragment implements StemOptionsListAdapter.OnWanXingTianKongStateEvent {
    /**
     * Bottom panel holding the options pager. Its height is set to two-thirds of its measured
     * height on start, and dragging iv_td changes it after that.
     */
    @BindView(R.id.ll_topic_container)
    LinearLayout ll_topic_container;
    /**
     * The height of this panel is the lowest height a downward drag can shrink ll_topic_container
     * to.
     */
    @BindView(R.id.rl_draggable_panel)
    RelativeLayout rl_draggable_panel;

    /**
     * Holds one StemOptionsFragment page per sub-question. Selecting a page updates mChildIndex
     * and the page counter.
     */
    @BindView(R.id.vp_question_options)
    ViewPager vp_question_options;
    /**
     * Shows the 1-based number of the selected page. It is hidden along with the total when there
     * is one page or none.
     */
    @BindView(R.id.tv_question_current_page)
    TextView tv_question_current_page;
    @BindView(R.id.tv_questions_max_page_number)
    TextView tv_topic_max_page;

    /**
     * Shows the passage as HTML. For type "8" it is hidden in favour of the WebView, but
     * updatePassage still writes into it.
     */
    @BindView(R.id.htv_questions_read_passage)
    TextView htv_questions_read_passage;
    /**
     * Shows type "8" passages built by EasyPassage.concat. Those passages are loaded as HTML data
     * with an empty base URL.
     */
    @BindView(R.id.wanxingtiankong_webview)
    WebView wanxingtiankong_webview;
    /**
     * Shows the content_yinwen text. iv_yiwen toggles it against the passage.
     */
    @BindView(R.id.wv_yiwen)
    TextView wv_yiwen;
    @BindView(R.id.tv_ydsm_reading_and_comprehension)
    TextView tv_ydsm_reading_and_comprehension;
    @BindView(R.id.tv_tmsm)
    TextView tv_tmsm;

    @BindView(R.id.audio_player)
    AudioProgressPlayerView audioPlayer;

    /**
     * Visible only when the question has a non-empty listening audio URL.
     */
    @BindView(R.id.audio_player_layout)
    CardView audio_player_layout;

    @BindView(R.id.ns_question_content)
    NestedScrollView ns_question_content;
    /**
     * At start, its bottom margin is set to the container height plus the container's bottom
     * margin, so the content ends above the panel.
     */
    @BindView(R.id.fl_question_content)
    FrameLayout fl_question_content;

    @BindView(R.id.iv_yiwen)
    ImageView iv_yiwen;
    /**
     * Drag handle. Its touch listener consumes every event and resizes ll_topic_container.
     */
    @BindView(R.id.iv_td)
    ImageView iv_td;
    private Context mContext;
    private StemAnswerOptionsPagerAdapter stemAnswerOptionsPagerAdapter;
    /**
     * Read back from the arguments in onCreate.
     */
    private int index = 0;
    /**
     * Both indices stay -1 until setQuestionData, which sets the child index to 0. Paging then
     * moves the child index.
     */
    private int mParentIndex = -1;
    private int mChildIndex = -1;

    /**
     * Null until updateQuestionUIState first runs, which rebuilds it on every call. Methods that
     * index into it depend on that call having happened.
     */
    public ArrayList<Fragment> fragmentList;
    /**
     * Page to open first. It takes effect only when updateQuestionUIState next builds the pager.
     */
    private int position;
    private boolean isShow;
    /**
     * Given to each child at creation, so it must be set before the pager is built to reach them.
     */
    private boolean jiexiMode;

    /**
     * Must be set before initView runs, since initView reads its type straight away. It is
     * replaced by the response when getClassExam succeeds.
     */
    private MyExamModel.QuestionData problemData;


    public StemFragment() {

    }

    /**
     * Returns this so the call can be chained with setQuestionData.
     */
    public StemFragment setJiexiMode(boolean jiexiMode) {
        this.jiexiMode = jiexiMode;
        return this;
    }

    /**
     * Stores the index in the arguments, which onCreate reads without a null check. A fragment
     * made with the bare constructor therefore has no arguments to read.
     */
    public static StemFragment newInstance(int index) {
        StemFragment fragment = new StemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        index = getArguments().getInt("index");
    }

    /**
     * Forwards the flag to the child on the current page. That child exists only once
     * updateQuestionUIState has built fragmentList and mChildIndex is within it.
     */
    public void setShowParseAnalyzingUI(boolean isShow) {
        this.isShow = isShow;
        ((StemOptionsFragment) fragmentList.get(mChildIndex)).setShowingAnalyzeSolutionsUI(isShow);
    }

    public boolean isShowJiexi() {
        return isShow;
    }

    public int getChildIndex() {
        return mChildIndex;
    }

    public int getParentIndex() {
        return mParentIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topicdry;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        initTopicContainerView();
        // With a null type the question is fetched by id and rendered in the response callback.
        // Otherwise the held data is rendered straight away.
        if (problemData.getType() == null) {
            getClassExam("" + problemData.getId());
        } else {
            refreshUIState();
        }
        vp_question_options.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_question_current_page.setText((position + 1) + "");
                mChildIndex = position;
                ((StemOptionsFragment) fragmentList.get(mChildIndex)).setChildIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each move is measured from the state saved here, not from the previous move, so a drag
        // never accumulates rounding.
        iv_td.setOnTouchListener((View v, MotionEvent event) -> {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Saves the container's bounds and the starting raw Y. ACTION_MOVE computes
                    // the new height from these values, not from the current layout.
                    dtop = ll_topic_container.getTop();
                    dbottom = ll_topic_container.getBottom();
                    downy = (int) event.getRawY();
                    moveY = (int) event.getRawY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // The pivot is the raw Y where the drag began. A finger below it shrinks the
                    // height it had at ACTION_DOWN by the distance, and a finger above it grows
                    // that height. With the drag begun at 600: raw Y 650 takes 50 off, and raw Y
                    // 550 adds 50. The height never drops below the handle's.
                    int py = downy;
                    ViewGroup.LayoutParams layoutParams = ll_topic_container.getLayoutParams();
                    if ((int) event.getRawY() > py) {
                        int s = (int) event.getRawY() - py;
                        layoutParams.height = Math.max(rl_draggable_panel.getHeight(), dbottom - dtop - s);
                    } else {
                        int s = py - (int) event.getRawY();
                        layoutParams.height = dbottom - dtop + s;
                    }
                    ll_topic_container.setLayoutParams(layoutParams);
                    break;
                }
                default:
                    break;
            }
            return true;
        });
    }

    /**
     * dtop, dbottom and downy hold the container bounds and touch Y captured at ACTION_DOWN.
     */
    private int dbottom;
    private int downx;
    private int downy;
    private int dtop;
    private int moveX;
    private int moveY;


    /**
     * The null check matters because unbind nulls audioPlayer after onDestroyView.
     */
    public void stopPlay() {
        if (audioPlayer != null) {
            audioPlayer.stopPlay();
        }
    }

    /**
     * Only stores the page. It is applied when the pager is next built.
     */
    public void pagerTo(int position) {
        this.position = position;
    }

    @Override
    protected void initEvent() {
        if (mApp.isPad()) {
        }
    }

    /**
     * The work is posted so that getHeight returns a measured value. Integer division runs first:
     * a 1000 px container becomes 1000 / 3 * 2 = 666. The content frame's bottom margin then
     * becomes 666 plus the container's bottom margin. The casts rely on the container's parent
     * being a RelativeLayout and the content's parent being a FrameLayout.
     */
    private void initTopicContainerView() {
        ll_topic_container.setVisibility(View.VISIBLE);
        ll_topic_container.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_topic_container.getLayoutParams();
                layoutParams.height = ll_topic_container.getHeight() / 3 * 2;
                ll_topic_container.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams frameLP = (FrameLayout.LayoutParams) fl_question_content.getLayoutParams();
                frameLP.bottomMargin = layoutParams.height + layoutParams.bottomMargin;
                LogManager.i("frameLP.bottomMargin", "frameLP.bottomMargin:  " + frameLP.bottomMargin);
                fl_question_content.setLayoutParams(frameLP);
                fl_question_content.requestLayout();
                fl_question_content.invalidate();
            }
        });
    }

    /**
     * The request runs on the io scheduler and the result is delivered on the main thread. Only a
     * response with code 1 replaces problemData, passes it to PlayTopicActivity under the current
     * parent and child indices, and re-renders. Any other code is ignored, and an error shows a
     * network toast. mContext must be a PlayTopicActivity.
     */
    public void getClassExam(String id) {
        OkhttpUtil.newInstance().createApi(Api.class)
                .examinfonew(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlexibleObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        MyExamNewModel myExamModel = GsonFactory.getSingletonGson().fromJson(response, MyExamNewModel.class);
                        if (myExamModel.getCode() == 1) {
                            problemData = myExamModel.getData();
                            ((PlayTopicActivity) mContext).setNewProblemData(mParentIndex, mChildIndex, problemData);
                            refreshUIState();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(mContext.getString(R.string.neterror));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * After layout, fixes the container at its measured height with no bottom margin.
     * fl_question_content's margin is left as initTopicContainerView set it.
     */
    @Override
    public void padRun() {
        super.padRun();
        ll_topic_container.setVisibility(View.VISIBLE);
        ll_topic_container.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_topic_container.getLayoutParams();
                layoutParams.height = ll_topic_container.getHeight();
                layoutParams.bottomMargin = 0;
                ll_topic_container.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Delegates to RichTextManager, which inserts the text as underlined rich text into the
     * passage view.
     */
    public void insertAnswerText(String text) {
        RichTextManager.getInstance().insertUnderlineRichText(htv_questions_read_passage, text);
    }

    /**
     * A null argument is ignored, so the previous data and indices stay. Otherwise the child index
     * resets to 0 for the new question.
     */
    public StemFragment setQuestionData(int mParentIndex, MyExamModel.QuestionData problemData) {
        if (problemData == null) {
            return this;
        }
        this.mParentIndex = mParentIndex;
        this.mChildIndex = 0;
        this.problemData = problemData;
        return this;
    }

    public void refreshUIState() {
        updateQuestionUIState();
    }

    /**
     * The whole body runs inside one try. Any exception shows a toast with its message and skips
     * every step after the failing one. A null type becomes the string "null" and takes the final
     * else branch.
     */
    public void updateQuestionUIState() {
        try {
            tv_ydsm_reading_and_comprehension.setText(problemData.getExam_tag_text() + "");
            String questionType = problemData.getType() + "";
            // Only type "8" goes to the WebView through InitdatePassage. Every other type renders
            // its content as HTML into the passage TextView, and images are loaded by
            // HtmlHttpImageGetter.
            if (questionType.equals("8")) {
                InitdatePassage();
            } else if (questionType.equals("42") || questionType.equals("7") || questionType.equals("71")){
                htv_questions_read_passage.setText(Html.fromHtml(problemData.getContent() + "", Html.FROM_HTML_MODE_LEGACY, new HtmlHttpImageGetter(htv_questions_read_passage), null));
            } else if (questionType.equals("43") || questionType.equals("9")){
                htv_questions_read_passage.setText(Html.fromHtml(problemData.getContent() + "", Html.FROM_HTML_MODE_LEGACY, new HtmlHttpImageGetter(htv_questions_read_passage), null));
            } else {
                htv_questions_read_passage.setText(Html.fromHtml(problemData.getContent() + "", Html.FROM_HTML_MODE_LEGACY, new HtmlHttpImageGetter(htv_questions_read_passage), null));
            }

            // Each child gets its sub-question index and the whole problemData.
            if (problemData.getSub_qusetion() != null && problemData.getSub_qusetion().size() > 0) {
                fragmentList = new ArrayList<>();
                List<MyExamModel.QuestionData.SubQusetionBean> sub_qusetion = problemData.getSub_qusetion();
                for (int i = 0; i < sub_qusetion.size(); i++) {
                    fragmentList.add(StemOptionsFragment.newInstance(i, mParentIndex, problemData)
                            .setJiexiMode(jiexiMode)
                            .setParentWanxingtiankongEvent(this));
                }
                stemAnswerOptionsPagerAdapter = new StemAnswerOptionsPagerAdapter(getChildFragmentManager(), getContext(), fragmentList);
                vp_question_options.setAdapter(stemAnswerOptionsPagerAdapter);
                // Setting the offscreen limit to the child count keeps every page alive, so each
                // child keeps its state while the user pages.
                vp_question_options.setOffscreenPageLimit(fragmentList.size());
                tv_question_current_page.setText(fragmentList.size() > 0 ? "1" : "0");
                tv_topic_max_page.setText("/" + fragmentList.size());
                if (fragmentList.size() <= 1) {
                    tv_question_current_page.setVisibility(View.GONE);
                    tv_topic_max_page.setVisibility(View.GONE);
                }
                // With five sub-questions and position 2, this opens the third page and shows "3"
                // over "/5".
                vp_question_options.setCurrentItem(position);
                tv_question_current_page.setText(position + 1 + "");
            } else {
                // Without sub-questions there is always one child. When the answer is null, the
                // activity's collect state is also set. isShoucang is compared as a string, so a
                // null value counts as false.
                if (problemData.getAnswer() != null) {
                    fragmentList = new ArrayList<>();
                    fragmentList.add(StemOptionsFragment.newInstance(0, mParentIndex, problemData)
                            .setJiexiMode(jiexiMode)
                            .setParentWanxingtiankongEvent(this));
                    stemAnswerOptionsPagerAdapter = new StemAnswerOptionsPagerAdapter(getChildFragmentManager(), getContext(), fragmentList);
                    vp_question_options.setAdapter(stemAnswerOptionsPagerAdapter);
                    tv_question_current_page.setVisibility(View.GONE);
                    tv_topic_max_page.setVisibility(View.GONE);
                } else {
                    ((PlayTopicActivity) getActivity()).setCollectState((problemData.isShoucang() + "").equals("true"));
                    fragmentList = new ArrayList<>();
                    fragmentList.add(StemOptionsFragment.newInstance(0, mParentIndex, problemData)
                            .setJiexiMode(jiexiMode)
                            .setParentWanxingtiankongEvent(this));
                    stemAnswerOptionsPagerAdapter = new StemAnswerOptionsPagerAdapter(getChildFragmentManager(), getContext(), fragmentList);
                    vp_question_options.setAdapter(stemAnswerOptionsPagerAdapter);
                    tv_question_current_page.setVisibility(View.GONE);
                    tv_topic_max_page.setVisibility(View.GONE);
                }
            }

            String listeningUrl = problemData.getListening_audio_url();
            if (!TextUtils.isEmpty(listeningUrl)) {
                audioPlayer.setUrl(listeningUrl);
                audio_player_layout.setVisibility(View.VISIBLE);
            } else {
                audio_player_layout.setVisibility(View.GONE);
            }

            // Read once here. A click does nothing when the text is empty.
            String tiMuShuoMing = problemData.getTixingshuoming();
            tv_tmsm.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(tiMuShuoMing)) {
                    HtmlConfirmDialog dialog = new HtmlConfirmDialog(getBaseActivity());
                    dialog.setTitleMessage(tiMuShuoMing)
                            .setOnConfirmListener(dialog::dismiss)
                            .show();
                }
            });

            String contentYinWen = problemData.getContent_yinwen();

            if (!TextUtils.isEmpty(contentYinWen)) {
                wv_yiwen.setText(Html.fromHtml(contentYinWen + "", Html.FROM_HTML_MODE_LEGACY, new HtmlHttpImageGetter(wv_yiwen), null));
                // Each click swaps which of the passage and wv_yiwen is visible, and switches the
                // icon to match.
                iv_yiwen.setOnClickListener(v -> {
                    if (!wv_yiwen.isShown()) {
                        htv_questions_read_passage.setVisibility(View.GONE);
                        wv_yiwen.setVisibility(View.VISIBLE);
                        iv_yiwen.setImageResource(R.drawable.icon_yingyizhong);
                    } else {
                        htv_questions_read_passage.setVisibility(View.VISIBLE);
                        wv_yiwen.setVisibility(View.GONE);
                        iv_yiwen.setImageResource(R.drawable.icon_zhongyiying);
                    }
                });
                iv_yiwen.setVisibility(View.VISIBLE);
            } else {
                iv_yiwen.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ToastUtils.show("数据解析异常!" + e.getMessage());
        }

    }

    public MyExamModel.QuestionData getProblemData() {
        return problemData;
    }

    /**
     * Acts only for type "8". It stores a 1-based label under the zero-based blank index and
     * rebuilds the passage; for example, position 2 with content "apple" stores "(3) apple" under
     * key 2.
     */
    @Override
    public void setWanXingTianKongChoose(int currentPage, int position, String answerId, String answerContent) {
        String questionType = problemData.getType() + "";
        if (questionType.equals("8")) {
            addOption(position, "(" + (position + 1) + ") " + answerContent);
            updatePassage();
        }
    }

    /**
     * put replaces any earlier value under the same key, so choosing again overwrites the label
     * for that blank.
     */
    public void addOption(Integer key, String value) {
        options.put(key, value);
    }

    /**
     * Shared by InitdatePassage and updatePassage. Each of them re-tokenizes the content before
     * applying the map.
     */
    EasyPassage easyPassage = new EasyPassage();

    public void InitdatePassage() {
        easyPassage.tokenized("" + getProblemData().getContent());
        ArrayList<TokenElement> tokenElements = easyPassage.getUnderlinedTokenElements();
        for (int i = 0; i < tokenElements.size(); i++) {
            addOption(i, "　" + (i + 1) + "　");
        }
        try {
            easyPassage.setMap(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String txt = easyPassage.concat();
        WebSettings settings = wanxingtiankong_webview.getSettings();
        settings.setUseWideViewPort(false);
        settings.setDefaultTextEncodingName("utf-8");
        htv_questions_read_passage.setVisibility(View.GONE);
        wanxingtiankong_webview.setVisibility(View.VISIBLE);
        wanxingtiankong_webview.loadDataWithBaseURL("", txt, "text/html", "utf-8", null);
    }

    /**
     * Maps the zero-based blank index to the text shown there. Placeholders go in first and are
     * replaced by choice labels later.
     */
    HashMap<Integer, String> options = new HashMap<>();

    /**
     * Re-tokenizes the content and applies the current options, so every chosen label appears. It
     * reloads the WebView and also writes the same HTML into the hidden passage TextView.
     */
    public void updatePassage() {
        easyPassage.tokenized("" + getProblemData().getContent());
        try {
            easyPassage.setMap(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String txt = easyPassage.concat();
        WebSettings settings = wanxingtiankong_webview.getSettings();
        settings.setUseWideViewPort(false);
        settings.setDefaultTextEncodingName("utf-8");
        htv_questions_read_passage.setVisibility(View.GONE);
        wanxingtiankong_webview.setVisibility(View.VISIBLE);
        wanxingtiankong_webview.loadDataWithBaseURL("", txt, "text/html", "utf-8", null);

        htv_questions_read_passage.setText(Html.fromHtml(txt + "", Html.FROM_HTML_MODE_LEGACY, new HtmlHttpImageGetter(htv_questions_read_passage), null));
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Binds after the superclass returns the view, so the annotated fields are usable from then
     * until onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding nulls every bound view field. Code that runs later must check for null, as
     * stopPlay does.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
