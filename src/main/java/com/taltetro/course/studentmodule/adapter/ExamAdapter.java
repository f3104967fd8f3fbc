/*
 * Binds one exam row: its title comes from the test type, and its state, colour dot, time range
 * and quick-entry button come from the bean's type. The constructor fills a map from test-type
 * code to label. Row clicks go to OnItemEventListener and quick-entry clicks go to
 * OnQuickEntryListener, each with the position.
 */
package com.taltetro.course.studentmodule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.studentmodule.listener.OnItemEventListener;
import com.taltetro.course.studentmodule.listener.OnQuickEntryListener;
import com.taltetro.course.studentmodule.network.response.TestContent;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExamAdapter<A extends TestContent.TestTypes>  extends BaseAdapter<A> {

    /**
     * Filled once in the constructor with codes 1 to 6; any other code returns null.
     */
    private SparseArray<String> testTypeMap = new SparseArray<>();
    private OnItemEventListener eventListener;
    private OnQuickEntryListener onQuickEntryListener;

    private Context context;
    Resources resources;

    /**
     * The labels are read through the overridden getString, which uses the resources field, so
     * resources must be set before the puts; the base getString would need setContext.
     */
    public ExamAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
        testTypeMap.put(1, getString(R.string.nengliceping));
        testTypeMap.put(2, getString(R.string.yueduceshi));
        testTypeMap.put(3, getString(R.string.qizhongceshi));
        testTypeMap.put(4, getString(R.string.qimoceshi));
        testTypeMap.put(5, getString(R.string.moniceshi));
        testTypeMap.put(6, getString(R.string.jieduanceshi));
    }

    /**
     * Reads from the constructor's Resources, so this adapter works without setContext.
     */
    @Override
    public String getString(int resId) {
        return resources.getString(resId);
    }

    public void setOnQuickEntryListener(OnQuickEntryListener onQuickEntryListener) {
        this.onQuickEntryListener = onQuickEntryListener;
    }

    public void setEventListener(OnItemEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public int getLayoutView() {
        return R.layout.layout_exam;
    }

    @Override
    public void onBindViewHolder(KBaseViewHolder holder, int position) {
        LinearLayout llExamItem = (LinearLayout) holder.getViewById(R.id.llExamItem);
        TextView tvExamTitle = (TextView) holder.getViewById(R.id.tvExamTitle);
        TextView tvExamState = (TextView) holder.getViewById(R.id.tvExamState);
        TextView tvGoing = (TextView) holder.getViewById(R.id.tvGoing);
        TextView tvExamTime = (TextView) holder.getViewById(R.id.tvExamTime);
        TextView tvApprColor = (TextView) holder.getViewById(R.id.tvApprColor);

        llExamItem.setOnClickListener(v -> {
            if(eventListener != null)
                eventListener.onItemEvent(position);
        });

        // The button is only made visible for type 2, so in practice quick entry fires only for
        // exams in progress.
        tvGoing.setOnClickListener(v -> {
            // 快速进入
            if(onQuickEntryListener != null)
                onQuickEntryListener.onQuickTest(position);
        });

        TestContent.TestTypes bean = getData().get(position);

        // The times are in seconds; multiplying by 1000L makes the product a long in milliseconds,
        // e.g. 90 becomes 90000.
        long startTime = bean.getStarttime() * 1000L;
        // The start shows the full date and time, the end shows only hours and minutes, both in
        // the default time zone, giving e.g. "label:yyyy-MM-dd HH:mm-HH:mm".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String startDate = dateFormat.format(new Date(startTime));

        long endTime = (bean.getStoptime() * 1000L);
        String endDate = timeFormat.format(new Date(endTime));
        // Type 0 (not started) greys the state and hides both the time and quick entry. Types 1
        // and 2 show the time in green, and only type 2 shows quick entry. Any other non-zero type
        // shows the time but keeps the state text and button visibility from the recycled view.
        if (bean.getType() == 0) {
            tvExamState.setText(getString(R.string.nokaoshi));
            tvExamState.setTextColor(holder.getContext().getResources().getColor(R.color.gray));
            tvApprColor.setBackground(holder.getContext().getResources().getDrawable(R.drawable.round_grey_shrap));
            tvExamTime.setVisibility(View.GONE);
            tvGoing.setVisibility(View.GONE);
        } else {
            tvExamTime.setVisibility(View.VISIBLE);
            tvExamTime.setText(MessageFormat.format("{0}:{1}-{2}", getString(R.string.kaoshishijian), startDate, endDate));
            switch (bean.getType()) {
                case 1:
                    tvExamState.setText(getString(R.string.houkaozhong));
                    tvGoing.setVisibility(View.GONE);
                    tvExamState.setTextColor(holder.getContext().getResources().getColor(R.color.c24bb95));
                    tvApprColor.setBackground(holder.getContext().getResources().getDrawable(R.drawable.round_green_sharp));
                    break;
                case 2:
                    tvExamState.setText(getString(R.string.kaoshizhong));
                    // 后面是立即进入
                    tvGoing.setVisibility(View.VISIBLE);
                    tvExamState.setTextColor(holder.getContext().getResources().getColor(R.color.c24bb95));
                    tvApprColor.setBackground(holder.getContext().getResources().getDrawable(R.drawable.round_green_sharp));
                    break;
            }
        }

        // An unknown test type maps to null, which TextView shows as empty text.
        tvExamTitle.setText(testTypeMap.get(bean.getTestType()));
    }




}
