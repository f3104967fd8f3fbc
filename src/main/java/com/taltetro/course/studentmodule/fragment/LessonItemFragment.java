/*
 * Shows one tab of a chapter exercise as rendered HTML, or an empty-state layout when there is
 * nothing to show. newInstance stores the tab position in the arguments and setChapter supplies
 * the chapter. initData reads the position and calls updateChapter, which picks the content field
 * by tab and toggles the lesson button by chapter type. If no chapter is set when updateChapter
 * runs, the empty layout is shown.
 */
package com.taltetro.course.studentmodule.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltetro.course.R;
import com.taltetro.course.base.BaseFragment;
import com.taltetro.course.other.widget.ConfirmDialog;
import com.taltetro.course.studentmodule.network.response.HomeworkContentList;
import com.taltetro.course.view.HtmlHttpImageGetter;

public class LessonItemFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.tvLession)
    TextView   tvLession;
    @BindView(R.id.tvEmptyStr)
    TextView   tvEmptyStr;
    @BindView(R.id.content_empty)
    RelativeLayout contentEmpty;
    @BindView(R.id.content_text)
    TextView contentText;

    /**
     * Starts as a non-empty placeholder. It is replaced only for tab 0 or 1, or set to null when
     * there is no chapter, so any other index keeps the previous value.
     */
    String htmlContent = "<html></html>";
    int tabIndex;
    HomeworkContentList.HomeworkBean.ChapterExerciseBean chapter;
    public static LessonItemFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        LessonItemFragment fragment = new LessonItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through this public no-argument constructor, so the position is
     * passed in the arguments bundle rather than through a constructor.
     */
    public LessonItemFragment() {

    }

    public LessonItemFragment setChapter(HomeworkContentList.HomeworkBean.ChapterExerciseBean chapter) {
        this.chapter = chapter;
        return this;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exercise_content_view;
    }

    @Override
    protected void initEvent() {
        tvLession.setOnClickListener(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Read from the arguments so the index is restored when the fragment is recreated.
        tabIndex = getArguments().getInt("position");
        updateChapter();
    }

    public void updateChapter(){
        if (chapter == null){
            htmlContent = null;
        }else {
            // Tab 0 shows the image field and tab 1 the bz field, so position 1 renders
            // chapter.getBz().
            if (tabIndex == 0) htmlContent = chapter.getImage();
            else if (tabIndex == 1) htmlContent = chapter.getBz();
            // Type 2 hides the lesson button and type 3 shows it; other types leave its visibility
            // as it was.
            if (chapter.getType() == 2) {
                tvLession.setVisibility(View.GONE);
            }else if (chapter.getType() == 3) {
                tvLession.setVisibility(View.VISIBLE);
            }
        }
        // Null or empty content switches to the empty layout instead of the text view.
        if (!TextUtils.isEmpty(htmlContent)) {
            contentText.setText(Html.fromHtml("" + htmlContent, Html.FROM_HTML_MODE_LEGACY,
                    new HtmlHttpImageGetter(contentText), null));
            contentText.setVisibility(View.VISIBLE);
            contentEmpty.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.GONE);
            contentEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvLession) {
            // Tapping the lesson button opens a confirmation dialog whose title carries the test
            // caution text and whose confirm button reads start test.
            ConfirmDialog lessionDialog = new ConfirmDialog(requireActivity());
            lessionDialog.setOnConfirmListener(() -> {

            }).setConfirmText(getResources().getString(R.string.start_test))
                    .setTitleMessage(getResources().getString(R.string.when_test_be_careful))
                    .show();
        }
    }

}
