/*
 * Fills an answer-sheet grid with one numbered cell for each entry of a mixed list of questions
 * and sub-questions, coloured by how that entry was answered. getAnswerType and getSubAnswerType
 * apply the same grading rules to the two bean types and return 0 for unanswered, 1 for right, 2
 * for wrong and 3 for ungraded. getView picks the cell's background and text colour from that code
 * and from the from flag. Tapping a cell reports its 1-based number to the OnAnswerItemEvent
 * listener, which has to be set through setOnAnswerItemEvent before any tap.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetro.course.R;
import com.taltetro.course.model.MyExamModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerSheetListAdapter extends BaseAdapter {
    private Activity mContext;
    private List<MyExamModel.QuestionData> questionDataList;
    OnAnswerItemEvent onAnswerItemEvent;
    /**
     * When this is 1, right and wrong cells share the same answered background, so correctness is
     * not shown; any other value gives right and wrong cells separate backgrounds.
     */
    private int from;
    /**
     * Holds QuestionData and SubQusetionBean elements; getView casts any element that is not
     * QuestionData to SubQusetionBean.
     */
    private List<Object> list;

    public interface OnAnswerItemEvent {
        void onItemClick(int position);
    }

    public AnswerSheetListAdapter(Activity mContext, List<Object> list, int from) {
        super();
        this.mContext = mContext;
        this.questionDataList = questionDataList;
        this.from = from;
        this.list = list;
    }

    public AnswerSheetListAdapter setOnAnswerItemEvent(OnAnswerItemEvent onAnswerItemEvent) {
        this.onAnswerItemEvent = onAnswerItemEvent;
        return this;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewgroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_answersheet, null);
            holder = new ViewHolder();
            holder.tv_dtk = (TextView) convertView
                    .findViewById(R.id.tv_dtk);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //题号
        holder.tv_dtk.setText((i + 1) + "");

        // Each element is graded by the method for its runtime type. Unanswered and ungraded cells
        // get black text, while right and wrong cells get white text on a background chosen by
        // from.
        if (list.get(i) instanceof MyExamModel.QuestionData) {
            int type = getAnswerType((MyExamModel.QuestionData) list.get(i));
            if (type == 0) { //没做
                holder.tv_dtk.setBackgroundResource(R.drawable.wzd_yuan_shape);
                holder.tv_dtk.setTextColor(Color.BLACK);
            } else if (type == 1) { //做对的
                holder.tv_dtk.setTextColor(Color.WHITE);
                if (from == 1) {
                    holder.tv_dtk.setBackgroundResource(R.drawable.yizuoda_shape);
                } else {
                    holder.tv_dtk.setBackgroundResource(R.drawable.zq_yuan_shape);
                }
            } else if (type == 2) { //做错的
                holder.tv_dtk.setTextColor(Color.WHITE);
                if (from == 1) {
                    holder.tv_dtk.setBackgroundResource(R.drawable.yizuoda_shape);
                } else {
                    holder.tv_dtk.setBackgroundResource(R.drawable.cw_yuan_shape);
                }
            } else if (type == 3) {
                holder.tv_dtk.setTextColor(Color.BLACK);
                holder.tv_dtk.setBackgroundResource(R.drawable.feizuoda);
            }
        } else {
            int type = getSubAnswerType((MyExamModel.QuestionData.SubQusetionBean) list.get(i));
            if (type == 0) { //没做
                holder.tv_dtk.setBackgroundResource(R.drawable.wzd_yuan_shape);
                holder.tv_dtk.setTextColor(Color.BLACK);
            } else if (type == 1) { //做对的
                holder.tv_dtk.setTextColor(Color.WHITE);
                if (from == 1) {
                    holder.tv_dtk.setBackgroundResource(R.drawable.yizuoda_shape);
                } else {
                    holder.tv_dtk.setBackgroundResource(R.drawable.zq_yuan_shape);
                }
            } else if (type == 2) { //做错的
                holder.tv_dtk.setTextColor(Color.WHITE);
                if (from == 1) {
                    holder.tv_dtk.setBackgroundResource(R.drawable.yizuoda_shape);
                } else {
                    holder.tv_dtk.setBackgroundResource(R.drawable.cw_yuan_shape);
                }
            } else if (type == 3) {
                holder.tv_dtk.setTextColor(Color.BLACK);
                holder.tv_dtk.setBackgroundResource(R.drawable.feizuoda);
            }
        }


        // The listener receives i + 1, the number shown in the cell, so the first cell is reported
        // as 1.
        convertView.setOnClickListener(view -> onAnswerItemEvent.onItemClick(i + 1));
        return convertView;
    }

    /**
     * 判断得分：0 没做，1 对，2 错，3 不判对错
     */
    public int getAnswerType(MyExamModel.QuestionData data) {
        // Fill-in types 42, 7 and 71 compare the written answer with each option's first answer
        // text. Types 9 and 43 are never graded, and every other type is graded by the first
        // option the user selected.
        int scope = 0;
        if (data.getType() == 42 || data.getType() == 7 || data.getType() == 71) {
            // 按填写的答案判断
            boolean isrewrite = false;
            // This loop only sets isrewrite when the written answer is non-empty. It still reads
            // each option's first answer text, so every option must carry at least one, and with
            // no options the result stays 0.
            for (int i = 0; i < data.getAnswer().size(); i++) {
                String answer = ((List<String>) data.getAnswer().get(i).getAnswer()).get(0);
                if (!TextUtils.isEmpty(data.getWriteAnswer())) {
                    isrewrite = true;
                }
            }
            if (isrewrite) {
                // Options whose first texts are "3" and "5" give 1 for a written "5" and 2 for a
                // written "4"; the comparison is exact, so case and spaces matter.
                for (int i = 0; i < data.getAnswer().size(); i++) {
                    if (((List<String>) data.getAnswer().get(i).getAnswer()).
                            get(0).equals(data.getWriteAnswer())) {
                        scope = 1;
                        break;
                    }
                }
                if (scope != 0) {//对
                    scope = 1;
                } else {
                    scope = 2;
                }
            }
        } else if (data.getType() == 9 || data.getType() == 43) {
            scope = 3;
        } else {
            // 以第一个用户选中的选项判断
            for (int i = 0; i < data.getAnswer().size(); i++) {
                if (!data.getAnswer().get(i).isUserSelect()) {
                    continue;
                }
                if (data.getAnswer().get(i).getCheckbox() != null && data.getAnswer().get(i).getCheckbox().equals("on")) {
                    scope = 1;
                } else {
                    scope = 2;
                }
                break;
            }
        }
        Map<String, String> map = new HashMap<>();

        return scope;
    }

    /**
     * 判断子题得分：0 没做，1 对，2 错，3 不判对错
     */
    public int getSubAnswerType(MyExamModel.QuestionData.SubQusetionBean bean) {
        // Applies the same rules as getAnswerType to a sub-question's type, options and written
        // answer.
        int scope = 0;
        if (bean.getType() == 42 || bean.getType() == 7 || bean.getType() == 71) {
            // 按填写的答案判断
            boolean isrewrite = false;
            for (int i = 0; i < bean.getAnswer().size(); i++) {
                String answer = ((List<String>) bean.getAnswer().get(i).getAnswer()).get(0);
                if (!TextUtils.isEmpty(bean.getWriteAnswer())) {
                    isrewrite = true;
                }
            }
            if (isrewrite) {
                for (int i = 0; i < bean.getAnswer().size(); i++) {
                    if (((List<String>) bean.getAnswer().get(i).getAnswer()).
                            get(0).equals(bean.getWriteAnswer())) {
                        scope = 1;
                        break;
                    }
                }
                if (scope != 0) {//对
                    scope = 1;
                } else {
                    scope = 2;
                }
            }
        } else if (bean.getType() == 9 || bean.getType() == 43) {
            scope = 3;
        } else {
            // 以第一个用户选中的选项判断
            for (int i = 0; i < bean.getAnswer().size(); i++) {
                if (!bean.getAnswer().get(i).isUserSelect()) {
                    continue;
                }
                if (bean.getAnswer().get(i).getCheckbox() != null && bean.getAnswer().get(i).getCheckbox().equals("on")) {
                    scope = 1;
                } else {
                    scope = 2;
                }
                break;
            }
        }
        Map<String, String> map = new HashMap<>();

        return scope;
    }

    static class ViewHolder {
        TextView tv_dtk;  //答题卡
    }
}
