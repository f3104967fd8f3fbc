/*
 * Renders homework rows in one of two layouts, chosen by getVideo. A value of 0 shows a
 * single-exercise block driven by the first sublist entry; any other value takes the branch that
 * fills a horizontal nested list of every sublist entry through ChapterExerciseItemAdapter, and
 * that list's container is shown only when the value is 1. In both layouts, work_status decides
 * the texts and the click behaviour. Status 0 or 4 opens a confirmation dialog that, once
 * confirmed, starts PlayTopicActivity and finishes the held activity. Status 1 or 2 opens
 * AnswerSheetActivity in review mode. A nested entry with a video id instead opens
 * LessonInfoActivity if the row allows video, and otherwise shows the row's video text as a toast.
 */
package com.taltetro.course.studentmodule.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltetro.course.R;
import com.taltetro.course.activity.practice.AnswerSheetActivity;
import com.taltetro.course.activity.topic.PlayTopicActivity;
import com.taltetro.course.other.util.DateUtil;
import com.taltetro.course.other.util.ECJiaTimeUtil;
import com.taltetro.course.other.widget.ConfirmDialog;
import com.taltetro.course.studentmodule.model.ZuoYeData;
import com.taltetro.course.studentmodule.page.LessonInfoActivity;
import com.hjq.toast.ToastUtils;

import java.text.MessageFormat;
import java.util.List;

public class ZuoYeAdapter extends BaseQuickAdapter<ZuoYeData.DataBean, BaseViewHolder> {

    /**
     * Held for the adapter's lifetime. It launches the review screen and is finished after the
     * user confirms starting an exercise.
     */
    private Activity activity;

    public ZuoYeAdapter(Activity activity) {
        // The item layout contains both variants; convert toggles between them.
        super(R.layout.item_zuo_ye);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZuoYeData.DataBean data) {
        ConstraintLayout cl_sm = helper.findView(R.id.cl_sm);
        LinearLayout ll_xm = helper.findView(R.id.ll_xm);
        // Both containers get their visibility on every bind, because a recycled row may last have
        // shown the other variant.
        cl_sm.setVisibility(data.getVideo() == 0 ? View.VISIBLE : View.GONE);
        ll_xm.setVisibility(data.getVideo() == 1 ? View.VISIBLE : View.GONE);
        if (data.getVideo() == 0) {
            TextView tv_name = helper.findView(R.id.tv_name);
            TextView tv_time = helper.findView(R.id.tv_time);
            TextView tv_ok = helper.findView(R.id.tv_ok);
            // This layout reads only sublist index 0, so it requires a non-empty sublist.
            LinearLayout ll_z = helper.findView(R.id.ll_z);
            TextView tv_1 = helper.findView(R.id.tv_1);
            TextView tv_2 = helper.findView(R.id.tv_2);
            ImageView iv_1 = helper.findView(R.id.iv_1);
            ImageView iv_2 = helper.findView(R.id.iv_2);
            tv_name.setText(data.getTitle());
            tv_1.setText("共" + data.getSublist().get(0).getExam_sum() + "题");
            tv_2.setText("正确率" + data.getSublist().get(0).getAcc() + "%");
            // Statuses other than 0, 1, 2 and 4 leave tv_time untouched, so it keeps the text from
            // the row's previous binding.
            switch (data.getWork_status()) {
                case 0: //未完成
                case 4: //进行中
                    tv_time.setText("截止时间：" + ECJiaTimeUtil.getDateSi(data.getStoptime()));
                    break;
                case 1: //已完成
                case 2: //超时完成
                    tv_time.setText("截止时间：" + data.getOver_time_text());
                    break;
            }
            // The action text appears only for 0 and 4. Status 4 gives the green "去完成"; status 0
            // gives the red "补作业", because every non-4 value falls to the second branch of each
            // ternary.
            tv_ok.setVisibility(data.getWork_status() == 0 || data.getWork_status() == 4 ? View.VISIBLE : View.GONE);
            tv_ok.setText(data.getWork_status() == 4 ? "去完成" : "补作业");
            tv_ok.setTextColor(Color.parseColor(data.getWork_status() == 4 ? "#20BA93" : "#D64242"));
            // The icons are chosen even while ll_z is hidden. Status 1 gets the completed images,
            // and any other status gets the overtime images.
            ll_z.setVisibility(data.getWork_status() == 1 || data.getWork_status() == 2 ? View.VISIBLE : View.GONE);
            iv_1.setImageResource(data.getWork_status() == 1 ? R.drawable.zuoye_tishu_yiwancheng :
                    R.drawable.zuoye_tishu_chaoshiwancheng);
            iv_2.setImageResource(data.getWork_status() == 1 ? R.drawable.zuoye_zhengquelv_yiwancheng :
                    R.drawable.zuoye_zhengquelv_chaoshiwancheng);
            // The switch reads work_status when the row is clicked, using the data object captured
            // at bind time.
            cl_sm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (data.getWork_status()) {
                        case 0: //未完成
                        case 4: //进行中
                            ConfirmDialog dialog = new ConfirmDialog(getContext());
                            dialog.setConfirmText("开始做题")
                                    .setTitleMessage("此次答题记录将作为您的作业成绩，请仔细答题哦")
                                    .setOnConfirmListener(
                                            () -> {
                                                // class_ids joins the set, content and class ids
                                                // with commas; ids 5, 7 and 9, for example, give
                                                // "5,7,9". The single class id is also sent on its
                                                // own as a string.
                                                Intent intent = new Intent(getContext(), PlayTopicActivity.class);
                                                intent.putExtra("title", data.getTitle());
                                                intent.putExtra("type", "3");
                                                intent.putExtra("class_id", data.getSublist().get(0).getCourse_class_id() + "");
                                                intent.putExtra("class_ids",
                                                        data.getSublist().get(0).getCourse_set_id() + "," +
                                                                data.getSublist().get(0).getCourse_content_id() + "," +
                                                                data.getSublist().get(0).getCourse_class_id());
                                                intent.putExtra("homework_son_id", data.getSublist().get(0).getId() + "");
                                                getContext().startActivity(intent);
                                                // Finishing the held activity right after starting
                                                // the exercise removes this list from the back
                                                // stack.
                                                activity.finish();
                                            }
                                    );

                            dialog.show();
                            break;
                        case 1: //已完成
                        case 2: //超时完成
                            // Sends speed_exam_id as the exam id, with isJustReview and
                            // redoHomework both true, plus the same class ids the exercise screen
                            // receives.
                            activity.startActivity(new Intent(getContext(), AnswerSheetActivity.class)
                                    .putExtra("type", "3")
                                    .putExtra("id", data.getSublist().get(0).getSpeed_exam_id())
                                    .putExtra("isJustReview", true)
                                    .putExtra("redoHomework", true)
                                    .putExtra("title", data.getTitle())
                                    .putExtra("homework_son_id", data.getSublist().get(0).getId() + "")
                                    .putExtra("class_id", data.getSublist().get(0).getCourse_class_id() + "")
                                    .putExtra("class_ids",
                                            data.getSublist().get(0).getCourse_set_id() + "," +
                                                    data.getSublist().get(0).getCourse_content_id() + "," +
                                                    data.getSublist().get(0).getCourse_class_id()));
                            break;
                    }
                }
            });
        } else {
            TextView tvStatus = helper.findView(R.id.tvStatus);
            TextView tvExamState = helper.findView(R.id.tvExamState);
            TextView tvExamTitle = helper.findView(R.id.tvExamTitle);
            RecyclerView rcvItems = helper.findView(R.id.rcvItems);
            // A new horizontal LayoutManager is attached on every bind of this row.
            rcvItems.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            TextView tvApprColor = helper.findView(R.id.tvApprColor);

            List<ZuoYeData.DataBean.SublistBean> sublist = data.getSublist();
            // A fresh nested adapter is built on every bind. The listener's argument t is an index
            // into this row's sublist.
            ChapterExerciseItemAdapter itemAdapter = new ChapterExerciseItemAdapter();
            itemAdapter.setContext(getContext());
            itemAdapter.setEventListener(t -> {
                // A non-null video id sends the entry to the lesson screen. Whether it may open is
                // decided by the row-level video_istrue flag, not by the entry.
                if (data.getSublist().get(t).getVideo_id() != null) {
                    if (data.isVideo_istrue()) {
                        Intent intent = new Intent(getContext(), LessonInfoActivity.class);
                        intent.putExtra("video_id", data.getSublist().get(t).getVideo_id());
                        intent.putExtra("set_id", data.getSublist().get(t).getCourse_set_id());
                        intent.putExtra("content_id", data.getSublist().get(t).getCourse_content_id());
                        intent.putExtra("classId", data.getSublist().get(t).getCourse_class_id());
                        intent.putExtra("homework_son_id", data.getSublist().get(t).getId());
                        getContext().startActivity(intent);
                    } else {
                        ToastUtils.show(data.getVideo_text());
                    }
                } else {
                    // Uses the same dialog and review flows as the single-exercise layout, but
                    // with entry t's ids. The branch is still chosen by the row's work_status, not
                    // by the entry's own state.
                    switch (data.getWork_status()) {
                        case 0: //未完成
                        case 4: //进行中
                            ConfirmDialog dialog = new ConfirmDialog(getContext());
                            dialog.setConfirmText("开始做题")
                                    .setTitleMessage("此次答题记录将作为您的作业成绩，请仔细答题哦")
                                    .setOnConfirmListener(
                                            () -> {
                                                Intent intent = new Intent(getContext(), PlayTopicActivity.class);
                                                intent.putExtra("title", data.getTitle());
                                                intent.putExtra("type", "3");
                                                intent.putExtra("class_id", data.getSublist().get(t).getCourse_class_id() + "");
                                                intent.putExtra("class_ids",
                                                        data.getSublist().get(t).getCourse_set_id() + "," +
                                                                data.getSublist().get(t).getCourse_content_id() + "," +
                                                                data.getSublist().get(t).getCourse_class_id());
                                                intent.putExtra("homework_son_id", data.getSublist().get(t).getId() + "");
                                                getContext().startActivity(intent);
                                                activity.finish();
                                            }
                                    );

                            dialog.show();
                            break;
                        case 1: //已完成
                        case 2: //超时完成
                            activity.startActivity(new Intent(getContext(), AnswerSheetActivity.class)
                                    .putExtra("type", "3")
                                    .putExtra("id", data.getSublist().get(t).getSpeed_exam_id())
                                    .putExtra("isJustReview", true)
                                    .putExtra("redoHomework", true)
                                    .putExtra("title", data.getTitle())
                                    .putExtra("homework_son_id", data.getSublist().get(t).getId() + "")
                                    .putExtra("class_id", data.getSublist().get(t).getCourse_class_id() + "")
                                    .putExtra("class_ids",
                                            data.getSublist().get(t).getCourse_set_id() + "," +
                                                    data.getSublist().get(t).getCourse_content_id() + "," +
                                                    data.getSublist().get(t).getCourse_class_id()));
                            break;
                    }
                }

            });
            // The data is handed over before the adapter is attached to the RecyclerView.
            itemAdapter.setData(sublist);
            rcvItems.setAdapter(itemAdapter);
            // Status 3 or any unlisted value leaves the status text and colours from the row's
            // previous binding. Status 4 uses a literal string instead of a resource.
            switch (data.getWork_status()) {
                case 0: //未完成
                    tvStatus.setText(getContext().getString(R.string.weiwancheng));
                    tvApprColor.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_red_sharp));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                    break;
                case 1: //已完成
                    tvStatus.setText(getContext().getString(R.string.ywc));
                    tvApprColor.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_green_sharp));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.c24bb95));
                    break;
                case 2: //超时完成
                    tvStatus.setText(getContext().getString(R.string.yuqiwancheng));
                    tvApprColor.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_green_sharp));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.c24bb95));
                    break;
                case 4: //进行中
                    tvStatus.setText("进行中");
                    tvApprColor.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.round_green_sharp));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.c24bb95));
                    break;
            }
            tvExamTitle.setText(data.getTitle());
            // The stop time is turned into a string before being passed to DateUtil.toDate with
            // the pattern, whereas the single-exercise layout formats it through
            // ECJiaTimeUtil.getDateSi.
            tvExamState.setText(MessageFormat.format("{0}:{1}", getContext().getString(R.string.stoptime_label), DateUtil.toDate(data.getStoptime() + "", "yyyy-MM-dd HH:mm")));

        }
    }
}
