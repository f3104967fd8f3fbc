/*
 * Binds exam test paper entries into list rows. onBindViewHolder takes the item at the given
 * position and fills in its title, its score out of the total, and a time range built from start
 * and stop timestamps given in seconds. It then switches on the entry's type to set the status
 * text and colours, and to choose whether the card button and the score block are shown. Clicks on
 * the card button are passed by position to the listener set through setEventListener; with no
 * listener set, a click does nothing. getColor and getDrawable wrap ContextCompat lookups on the
 * holder's context.
 */
package com.taltetro.course.studentmodule.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltetro.course.R;
import com.taltetro.course.studentmodule.listener.OnItemEventListener;
import com.taltetro.course.studentmodule.network.response.ExamTestPaper;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TestPaperAdapter<A extends ExamTestPaper.ExamTestPaperBean> extends BaseAdapter<A> {

    /**
     * May stay null. It is read when the card is clicked, not when the row is bound, so a listener
     * set after binding still receives clicks.
     */
    private OnItemEventListener eventListener;

    public void setEventListener(OnItemEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public int getLayoutView() {
        return R.layout.layout_test_paper_item;
    }

    @Override
    public void onBindViewHolder(KBaseViewHolder holder, int position) {
        TextView tvApprStatus = holder.getViewById(R.id.tvApprStatus);
        TextView tvApprTitle = holder.getViewById(R.id.tvApprTitle);
        TextView tvScore = holder.getViewById(R.id.tvScore);
        TextView tvAllScore = holder.getViewById(R.id.tvAllScore);
        TextView tvTimes = holder.getViewById(R.id.tvTimes);
        TextView tvCard = holder.getViewById(R.id.tvCard);
        TextView tvApprColor = holder.getViewById(R.id.tvApprColor);
        LinearLayout llScore = holder.getViewById(R.id.llScore);

        // The lambda captures the position passed to this bind, and that position is what the
        // listener receives.
        tvCard.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onItemEvent(position);
            }
        });

        // The cast to the base bean type always holds, because A is bounded by ExamTestPaperBean.
        ExamTestPaper.ExamTestPaperBean examTestPaperBean = (ExamTestPaper.ExamTestPaperBean) getData().get(position);

        tvApprTitle.setText(examTestPaperBean.getTestName());

        //成绩
        tvScore.setText(MessageFormat.format("{0}", examTestPaperBean.getSystemScore()));
        // The score colour is reset on every bind, so a recycled row does not keep a colour from
        // an earlier entry.
        tvScore.setTextColor(getColor(holder.getContext(), R.color.c24bb95));
        tvAllScore.setText(MessageFormat.format("/{0}", examTestPaperBean.getScore()));

        //考试时间
        //开始时间
        long startL = examTestPaperBean.getStarttime() * 1000L;
        // startL holds the start time in milliseconds: the bean stores seconds, and the line above
        // multiplies by 1000L. For example, 90 seconds becomes 90000 ms. Formatting uses the
        // device's default time zone.
        Date startDate = new Date(startL);
        SimpleDateFormat startSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String start = startSdf.format(startDate);
        //结束时间
        long endL = examTestPaperBean.getStoptime() * 1000L;
        Date endDate = new Date(endL);
        // The end shows only the clock time, so the row reads as label, colon, full start, dash,
        // end time. An exam that ends on a later day shows no end date.
        SimpleDateFormat endSdf = new SimpleDateFormat("HH:mm");
        String end = endSdf.format(endDate);
        tvTimes.setText(MessageFormat.format("{0}:{1}-{2}", getString(R.string.kaoshishijian), start, end));
        // Types other than 1 to 4 match no case, so the status, card and score views keep whatever
        // a previous binding of this recycled row left on them.
        switch (examTestPaperBean.getType()) {

            case 1:  //候考中
                tvApprStatus.setText(getString(R.string.houkaozhong));
                tvApprStatus.setTextColor(getColor(holder.getContext(), R.color.c24bb95));
                // INVISIBLE hides the card but keeps its space in the layout, unlike the GONE used
                // for the score block.
                tvCard.setVisibility(View.INVISIBLE);
                llScore.setVisibility(View.GONE);
                tvApprColor.setBackground(getDrawable(holder.getContext(), R.drawable.round_green_sharp));
                break;
            case 2:  //考试中
                tvApprStatus.setText(getString(R.string.kaoshizhong));
                tvApprStatus.setTextColor(getColor(holder.getContext(), R.color.c24bb95));
                //显示继续考试
                llScore.setVisibility(View.GONE);

                tvCard.setVisibility(View.VISIBLE);
                tvCard.setText(getString(R.string.start_test));
                tvCard.setBackground(getDrawable(holder.getContext(), R.drawable.button_round_sharp));
                tvCard.setTextColor(getColor(holder.getContext(), R.color.white));
                tvApprColor.setBackground(getDrawable(holder.getContext(), R.drawable.round_green_sharp));
                break;
            case 3:  //缺考
                // An absent exam reuses the ended status text but shows the score block and a grey
                // card labelled with the absent string.
                tvApprStatus.setText(getString(R.string.kaoshiyijieshu));
                tvApprStatus.setTextColor(getColor(holder.getContext(), R.color.blackColor));
                tvCard.setVisibility(View.VISIBLE);
                tvCard.setBackground(getDrawable(holder.getContext(), R.drawable.button_round_empty_grey_sharp));
                tvCard.setTextColor(getColor(holder.getContext(), R.color.linegray_color1));
                tvCard.setText(getString(R.string.quekao));
                llScore.setVisibility(View.VISIBLE);
                tvApprColor.setBackground(getDrawable(holder.getContext(), R.drawable.round_grey_shrap));
                break;
            case 4:  //考试已结束
                tvApprStatus.setText(getString(R.string.kaoshiyijieshu));
                tvApprStatus.setTextColor(getColor(holder.getContext(), R.color.blackColor));
                tvCard.setVisibility(View.VISIBLE);
                tvCard.setBackground(getDrawable(holder.getContext(), R.drawable.button_round_empty_sharp));
                tvCard.setTextColor(getColor(holder.getContext(), R.color.c24bb95));
                tvScore.setTextColor(getColor(holder.getContext(), R.color.c24bb95));
                //显示答题卡
                tvCard.setText(getString(R.string.dtk));
                tvApprColor.setBackground(getDrawable(holder.getContext(), R.drawable.round_grey_shrap));
                llScore.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Both helpers resolve resources against the given context rather than a stored one, so they
     * follow the holder's theme.
     */
    public int getColor(Context ctx, int id){
        return ContextCompat.getColor(ctx, id);
    }

    public Drawable getDrawable(Context ctx, int id){
        return ContextCompat.getDrawable(ctx, id);
    }
}
