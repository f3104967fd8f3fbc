/*
 * Binds one chapter row: the class name, which of the lesson and exercise sub-rows is shown, and a
 * status text and colour for each. The type picks the visible sub-rows, video_status sets the
 * lesson status and exam_status sets the exercise status. Clicks on the whole row are reported to
 * the listener by position.
 */
package com.taltetro.course.studentmodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltetro.course.R;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.studentmodule.listener.OnItemEventListener;
import com.taltetro.course.studentmodule.model.ZuoYeData;

public class ChapterExerciseItemAdapter<A extends ZuoYeData.DataBean.SublistBean> extends BaseAdapter<A> {

    /**
     * Optional listener; while it is null, row clicks are ignored.
     */
    private OnItemEventListener eventListener;

    public OnItemEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(OnItemEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public int getLayoutView() {
        return R.layout.layout_main_chapter_exercise;
    }

    @Override
    public void onBindViewHolder(KBaseViewHolder holder, int position) {
        TextView tvClassName = (TextView) holder.getViewById(R.id.tvClassName);
        TextView tvItem1 = (TextView) holder.getViewById(R.id.tvItem1);
        TextView tvItem2 = (TextView) holder.getViewById(R.id.tvItem2);
        TextView tvTitle1 = (TextView) holder.getViewById(R.id.tvTitle1);
        TextView tvTitle2 = (TextView) holder.getViewById(R.id.tvTitle2);
        LinearLayout llitem1 = (LinearLayout)holder.getViewById(R.id.llItem1);
        LinearLayout llitem2 = (LinearLayout)holder.getViewById(R.id.llItem2);
        LinearLayout llitem = (LinearLayout) holder.getViewById(R.id.llClassItem);

        // The lambda captures the position at bind time, and that value is passed to onItemEvent.
        llitem.setOnClickListener(v -> {
            if(eventListener != null)
                eventListener.onItemEvent(position);
        });

        ZuoYeData.DataBean.SublistBean bean = getData().get(position);
        tvClassName.setText(bean.getClass_name());
        LogManager.i("ChapterExerciseBean", "lessonModel: " + bean);

        // Type 1 shows only the exercise sub-row, 2 only the lesson sub-row and 3 both. Any other
        // type keeps whatever visibility the recycled view last had.
        if (bean.getType() == 1) {
            llitem1.setVisibility(View.GONE);
            llitem2.setVisibility(View.VISIBLE);
        } else if (bean.getType() == 2) {
            llitem1.setVisibility(View.VISIBLE);
            llitem2.setVisibility(View.GONE);
        } else if (bean.getType() == 3) {
            llitem1.setVisibility(View.VISIBLE);
            llitem2.setVisibility(View.VISIBLE);
        }

        tvTitle1.setText(holder.getContext().getString(R.string.lesson_label));
        // Status 0 shows "not finished" in red; 1 and 2 show their text in green. Other values
        // leave the text and colour from the previous binding of this view.
        switch (bean.getVideo_status()) {
            case 0:
                tvItem1.setText(holder.getContext().getString(R.string.weiwancheng));
                tvItem1.setTextColor(holder.getContext().getResources().getColor(R.color.red));
                break;
            case 1:
                tvItem1.setText(holder.getContext().getString(R.string.yiguankan));
                tvItem1.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.c24bb95));
                break;
            case 2:
                tvItem1.setText(holder.getContext().getString(R.string.yuqiwancheng));
                tvItem1.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.c24bb95));
                break;
        }

        tvTitle2.setText(holder.getContext().getString(R.string.xiti_label));
        // Same scheme as the lesson status, but status 1 uses the ywc string instead of yiguankan.
        switch (bean.getExam_status()) {
            case 0:
                tvItem2.setText(holder.getContext().getString(R.string.weiwancheng));
                tvItem2.setTextColor(holder.getContext().getResources().getColor(R.color.red));
                break;
            case 1:
                tvItem2.setText(holder.getContext().getString(R.string.ywc));
                tvItem2.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.c24bb95));
                break;
            case 2:
                tvItem2.setText(holder.getContext().getString(R.string.yuqiwancheng));
                tvItem2.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.c24bb95));
                break;
        }
    }

    private SpannableStringBuilder getSpan(Context context, String time) {
        SpannableStringBuilder spanTime = new SpannableStringBuilder(time);
        int redColor = Color.RED;
        int spanCharNum = 2;
        TextAppearanceSpan timeAppearanceSpan = new TextAppearanceSpan(null, 15, redColor);
        // The span covers characters 0 to 2, so time needs at least two characters or setSpan
        // throws.
        spanTime.setSpan(timeAppearanceSpan, 0, spanCharNum, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spanTime;
    }

}
