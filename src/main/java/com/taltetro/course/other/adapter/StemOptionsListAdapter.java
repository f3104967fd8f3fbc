/*
 * Shows the answer options of one exam question in a list, and grades them. Rows come from mData1
 * or mData2, and exactly one of them must be non-null for any rows to appear. getView picks one of
 * two row layouts by type code. Types 42, 7, 71, 8, 43 and 9 get a text input; every other type
 * gets a tappable option. Taps change the AnswerBean select flags, report through
 * OnAnswerQuestionEvent and push the list to PlayTopicActivity. showAnswerData locks the options,
 * marks the correct ones and sets answerResult, which getAnswerResult returns and getView uses to
 * colour the input. onAnswerQuestionEvent is called without a null check, so it must be set before
 * the first row is bound.
 */
package com.taltetro.course.other.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltetro.course.R;
import com.taltetro.course.activity.topic.PlayTopicActivity;
import com.taltetro.course.model.MyExamModel;
import com.taltetro.course.other.util.LogManager;

import java.util.List;

/**
 * 题目具体选项数据
 */
public class StemOptionsListAdapter extends BaseAdapter {
    //母index
    private int mParentIndex =
            -1;
    //子index
    private int mChildIndex = -1;
    /**
     * Rows for the first path. Clicks and showAnswerData change its items in place, and the caller
     * sees those changes because the list is kept by reference.
     */
    private List<MyExamModel.QuestionData.AnswerBean> mData1;
    /**
     * Rows for the second path, handled in parallel with mData1 but with its own selection tracker
     * and callbacks.
     */
    private List<MyExamModel.QuestionData.AnswerBean> mData2;
    /**
     * Click handlers cast this to PlayTopicActivity, so any other Activity throws
     * ClassCastException on the first tap.
     */
    private Activity mContext;

    /**
     * Position of the user's pick, or -1. Clicks set it from indexOf, and showAnswerData sets it
     * from getUserSelect; a value below zero there yields answerResult 0.
     */
    private int selectIndex = -1;
    /**
     * Stays -1 until showAnswerData assigns it; -1 leaves the input's text colour unchanged in
     * getView.
     */
    private int answerResult = -1;//验证题目结果：0、无选项 1、对 2、错
    /**
     * Last text typed into any row's input; it is written only by the text watcher.
     */
    private String writeAnswer = "";
    /**
     * Replaced by each bound row's getType, so showAnswerData uses the type of the most recently
     * bound row.
     */
    private String type;//题目类型
    private OnAnswerQuestionEvent onAnswerQuestionEvent;
    private OnWanXingTianKongStateEvent onWanXingTianKongStateEvent;
    /**
     * When true, getView disables the input and fills it with the user's and the correct answers.
     */
    private boolean jieXiMode;//是否是查看解析
    /**
     * Makes the mData2 path run showAnswerData and showAnalyze only once per adapter, not on every
     * bind.
     */
    private boolean analyzeShown;

    /**
     * Exactly one list should be non-null, because getCount returns 0 when both or neither are
     * set. The two indices are passed unchanged to every callback.
     */
    public StemOptionsListAdapter(Activity mContext, List<MyExamModel.QuestionData.AnswerBean> mData1,List<MyExamModel.QuestionData.AnswerBean> mData2, int mChildIndex, int mParentIndex,String type) {
        this.mContext = mContext;
        this.mData1 = mData1;
        this.mData2 = mData2;
        this.mChildIndex = mChildIndex;
        this.mParentIndex = mParentIndex;
        this.type = type;
    }

    public void setOnAnswerQuestionEvent(OnAnswerQuestionEvent onAnswerQuestionEvent) {
        this.onAnswerQuestionEvent = onAnswerQuestionEvent;
    }
    /**
     * Returns this for chaining; the listener is optional because the click handler checks it for
     * null.
     */
    public StemOptionsListAdapter setOnWanXingTianKongStateEvent(OnWanXingTianKongStateEvent onWanXingTianKongStateEvent) {
        this.onWanXingTianKongStateEvent = onWanXingTianKongStateEvent;
        return this;
    }
    /**
     * Takes effect the next time rows are bound.
     */
    public void setJieXiMode(boolean jieXiMode) {
        this.jieXiMode = jieXiMode;
    }

    @Override
    public int getCount() {
        if (mData1 != null && mData2 == null){
            return mData1.size();
        }else if (mData1 == null && mData2 != null){
            return mData2.size();
        }else {
            return 0;
        }

    }

    @Override
    public Object getItem(int i) {
        // Always null, so callers must read rows from the lists they passed in.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // Inflates the row once and caches its views in the tag; recycled rows skip the lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_topicdrychild, null);
            viewHolder = new ViewHolder();
            viewHolder.htv_topic_tab_content = convertView.findViewById(R.id.htv_topic_tab_content);
            viewHolder.rl_xuanze =convertView.findViewById(R.id.rl_xuanze);
            viewHolder.rl_tiankong =convertView.findViewById(R.id.rl_tiankong);
            viewHolder.view_bottom = convertView.findViewById(R.id.view_bottom);
            viewHolder.tv_topic_tab =convertView.findViewById(R.id.tv_topic_tab);
            viewHolder.et_input =convertView.findViewById(R.id.et_input);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //设置题目类型
        if (mData1 != null){
            // Appending "" turns the type into a string for the equals checks below, e.g. 42
            // becomes "42".
            type = mData1.get(position).getType()+"";
        }else if (mData2 != null){
            type = mData2.get(position).getType()+"";
        }

        //填空类题型：42、7、71、8、43、9
        if (type.equals("42") || type.equals("7") || type.equals("71") || type.equals("8") || type.equals("43") || type.equals("9")){
            viewHolder.rl_tiankong.setVisibility(View.VISIBLE);
            viewHolder.rl_xuanze.setVisibility(View.GONE);
            // Index 0 of the host's array holds the user's text, and index 1 is read as the
            // correct answer in jieXiMode.
            viewHolder.et_input.setText(onAnswerQuestionEvent.getWriteAnswer(mChildIndex)[0]);//用户答案
            // Colours the text by the last grading: 2 red, 1 green, 0 grey.
            if(answerResult==2){
                viewHolder.et_input.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            }else if(answerResult==1){
                viewHolder.et_input.setTextColor(ContextCompat.getColor(mContext, R.color.greenBtnColor));
            }else if(answerResult==0){
                viewHolder.et_input.setTextColor(ContextCompat.getColor(mContext, R.color.greyOrageColor));
            }
            if (type.equals("43")||type.equals("9")){
                viewHolder.et_input.setHint("请作答；该题型只在线上留存，不评定分数");
            }
        }else {
            viewHolder.rl_tiankong.setVisibility(View.GONE);
            viewHolder.rl_xuanze.setVisibility(View.VISIBLE);
        }

        // Detaching the watcher from the last bind stops a recycled input from collecting
        // watchers, which would report each keystroke several times.
        if (viewHolder.textWatcher != null) {
            viewHolder.et_input.removeTextChangedListener(viewHolder.textWatcher);
        }
        viewHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reports with the adapter-wide indices, so every row of this adapter writes to
                // the same answer slot.
                writeAnswer = editable.toString();
                if (mData1 != null){
                    onAnswerQuestionEvent.setWriteAnswer(mParentIndex, mChildIndex, writeAnswer);
                }else if (mData2 != null){
                    onAnswerQuestionEvent.setWriteAnswer(mParentIndex, mChildIndex, writeAnswer);
                }
            }
        };
        viewHolder.et_input.addTextChangedListener(viewHolder.textWatcher);

        //单选
        if (mData1 != null){
            MyExamModel.QuestionData.AnswerBean answerBean = mData1.get(position);
            // Runs on every bind of such a row, because this path has no analyzeShown guard.
            if (answerBean.isShowJiexi()){
                showAnswerData();
                onAnswerQuestionEvent.showAnalyze(true);
            }
            viewHolder.tv_topic_tab.setText(answerBean.getOn()+"");
            viewHolder.htv_topic_tab_content.setText(answerBean.getAnswer()+"");
            //设置颜色
            if (answerBean.isEnableSelect()) {
                viewHolder.tv_topic_tab.setBackgroundResource(answerBean.isSelect() ? R.drawable.yzd_yuan_shape : R.drawable.wzd_yuan_shape);
                viewHolder.tv_topic_tab.setTextColor(answerBean.isSelect() ? mContext.getResources().getColor(R.color.whiteColor) : mContext.getResources().getColor(R.color.commonBlackColor));
                viewHolder.htv_topic_tab_content.setTextColor(answerBean.isSelect() ? mContext.getResources().getColor(R.color.greyOrageColor) : mContext.getResources().getColor(R.color.commonBlackColor));
            } else {
                viewHolder.tv_topic_tab.setBackgroundResource(answerBean.isSelect() ? R.drawable.zq_yuan_shape : R.drawable.wzd_yuan_shape);
                viewHolder.tv_topic_tab.setTextColor(answerBean.isSelect() ? mContext.getResources().getColor(R.color.whiteColor) : mContext.getResources().getColor(R.color.commonBlackColor));
                viewHolder.htv_topic_tab_content.setTextColor(answerBean.isSelect() ? mContext.getResources().getColor(R.color.greenBtnColor) : mContext.getResources().getColor(R.color.commonBlackColor));
            }
            // Marks the user's wrong pick, set by showAnswerData; it overrides the colours above.
            if (answerBean.isSelectErrorAnswer()) {
                viewHolder.tv_topic_tab.setBackgroundResource(R.drawable.cw_yuan_shape);
                viewHolder.tv_topic_tab.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
                viewHolder.htv_topic_tab_content.setTextColor(mContext.getResources().getColor( R.color.lightRedColor));
            }

            // Remembers the selected bean so a later tap can clear it; rows bound later replace
            // it.
            if(answerBean.isSelect()) {
                lastAnswerBean = answerBean;
            }
            viewHolder.rl_xuanze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Once showAnswerData has locked the options, taps are ignored.
                    if (!answerBean.isEnableSelect()) {
                        return;
                    }
                    // Tapping an option that is already selected does not report it again.
                    if (!answerBean.isSelect()) {
                        answerBean.setSelect(true);
                        answerBean.setUserSelect(true);
                        selectIndex = mData1.indexOf(answerBean);
                        onAnswerQuestionEvent.setChoiceAnswer(mParentIndex, mChildIndex, answerBean.getOn());
                    }
                    // Keeps only one option selected. Example: A is selected and the user taps C,
                    // so C is set, A is cleared and C becomes lastAnswerBean.
                    if (lastAnswerBean != null && lastAnswerBean != answerBean) {
                        lastAnswerBean.setSelect(false);
                        lastAnswerBean.setUserSelect(false);
                    }


                    lastAnswerBean = answerBean;
                    // Stores the same object back, then redraws and hands the whole list to the
                    // activity.
                    mData1.set(position, answerBean);
                    notifyDataSetChanged();//更新数据
                    ((PlayTopicActivity) mContext).setSingleProblemData(mParentIndex, mChildIndex, mData1);
                    LogManager.i("Position", "选择了：" + position + " selectIndex: " + selectIndex);

                }
            });
        }

        //多选
        if (mData2 != null){
            // Mirrors the mData1 path, with its own tracker, setMultiProblemData and the optional
            // state callback.
            MyExamModel.QuestionData.AnswerBean answerBean = mData2.get(position);
            if (answerBean.isShowJiexi() && !analyzeShown){
                analyzeShown = true;
                showAnswerData();
                onAnswerQuestionEvent.showAnalyze(true);
            }
            viewHolder.tv_topic_tab.setText(answerBean.getOn()+"");
            viewHolder.htv_topic_tab_content.setText(answerBean.getAnswer()+"");
            //设置颜色
            if (answerBean.isEnableSelect()) {
                viewHolder.tv_topic_tab.setBackgroundResource(answerBean.isSelect() ? R.drawable.yzd_yuan_shape : R.drawable.wzd_yuan_shape);
                viewHolder.tv_topic_tab.setTextColor(answerBean.isSelect() ? mContext.getResources().getColor(R.color.whiteColor) : mContext.getResources().getColor(R.color.commonBlackColor));
                viewHolder.htv_topic_tab_content.setTextColor(answerBean.isSelect() ? mContext.getResources().getColor(R.color.greyOrageColor) : mContext.getResources().getColor(R.color.commonBlackColor));
            } else {
                viewHolder.tv_topic_tab.setBackgroundResource(answerBean.isSelect() ? R.drawable.zq_yuan_shape : R.drawable.wzd_yuan_shape);
                viewHolder.tv_topic_tab.setTextColor(answerBean.isSelect() ? mContext.getResources().getColor(R.color.whiteColor) : mContext.getResources().getColor(R.color.commonBlackColor));
                viewHolder.htv_topic_tab_content.setTextColor(answerBean.isSelect() ? mContext.getResources().getColor(R.color.greenBtnColor) : mContext.getResources().getColor(R.color.commonBlackColor));
            }
            if (answerBean.isSelectErrorAnswer()) {
                viewHolder.tv_topic_tab.setBackgroundResource(R.drawable.cw_yuan_shape);
                viewHolder.tv_topic_tab.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
                viewHolder.htv_topic_tab_content.setTextColor(mContext.getResources().getColor( R.color.lightRedColor));
            }

            if(answerBean.isSelect()) {
                lastAnswerBean2 = answerBean;
            }

            viewHolder.rl_xuanze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!answerBean.isEnableSelect()) {
                        return;
                    }
                    if (!answerBean.isSelect()) {
                        answerBean.setSelect(true);
                        answerBean.setUserSelect(true);
                        selectIndex = mData2.indexOf(answerBean);
                        onAnswerQuestionEvent.setChoiceAnswer(mParentIndex, mChildIndex, answerBean.getOn());
                    }

                    if (lastAnswerBean2 != null && lastAnswerBean2 != answerBean) {
                        lastAnswerBean2.setSelect(false);
                        lastAnswerBean2.setUserSelect(false);
                    }


                    lastAnswerBean2 = answerBean;
                    mData2.set(position, answerBean);
                    notifyDataSetChanged();
                    ((PlayTopicActivity) mContext).setMultiProblemData(mParentIndex, mChildIndex, mData2);
                    if (onWanXingTianKongStateEvent != null) {
                        // getAnswer must be a String on this path, while the fill-in grading in
                        // showAnswerData casts it to List<String>.
                        onWanXingTianKongStateEvent.setWanXingTianKongChoose(mParentIndex, mChildIndex, answerBean.getOn(), (String) answerBean.getAnswer());
                    }
                }
            });
        }


        if (jieXiMode) {
            // The watcher is removed first so that the setText calls below are not reported back
            // to the host as user input.
            viewHolder.et_input.setEnabled(false);
            viewHolder.et_input.removeTextChangedListener(viewHolder.textWatcher);
            //填空的情况，判断选中
            if (!TextUtils.isEmpty(onAnswerQuestionEvent.getWriteAnswer(mChildIndex).toString())) {
                // Example: user "cat" with correct "dog" shows "catdog". A user answer that
                // already contains the correct one is left as is, and an empty one shows only the
                // correct answer.
                String[] strings = onAnswerQuestionEvent.getWriteAnswer(mChildIndex);
                if (!TextUtils.isEmpty(strings[0])) {
                    //用户答案未包含正确答案时，拼接显示
                    if (!strings[0].contains(strings[1])) {
                        viewHolder.et_input.setText(strings[0] + strings[1]);
                    }
                }else {
                    viewHolder.et_input.setText(strings[1]);
                }

            }
        }

        return convertView;
    }
    /**
     * 记录上一次选中的实体类
     */
    private MyExamModel.QuestionData.AnswerBean lastAnswerBean;
    /**
     * Tracks the selected bean for the mData2 path separately, so the two paths never clear each
     * other's selection.
     */
    private MyExamModel.QuestionData.AnswerBean lastAnswerBean2;
    /**
     * 显示正确答案
     */
    public void showAnswerData(){

        // 单选题（判断题）
        if (mData1 !=null && mData2 == null){

            // For fill-in types, mData1 is left untouched and answerResult keeps its value.
            if (!type.equals("42") && !type.equals("7") && !type.equals("71") && !type.equals("8") && !type.equals("43") && !type.equals("9")){
                for (int i = 0; i < mData1.size(); i++) {
                    MyExamModel.QuestionData.AnswerBean answerBean = mData1.get(i);
                    answerBean.setEnableSelect(false);//该本答案不可更改

                    //获取当前正确的选中item
                    if (("" + answerBean.getCheckbox()).equals("on")) {
                        // A getCheckbox of "on" marks the correct option; with "" prepended, a
                        // null value becomes "null" and counts as not correct.
                        answerBean.setSelect(true);
                    } else {
                        answerBean.setSelect(false);
                    }

                    // If several rows have getUserSelect set, the last one wins.
                    if(answerBean.getUserSelect()){
                        //记录用户选中的位置
                        selectIndex = i;
                    }

                    //错误设置颜色
                    if (i == selectIndex) {
                        // Only the row at selectIndex is graded. Example: the user picked index 2
                        // and the correct row is 0, so row 2 gets the error flag and answerResult
                        // becomes 2.
                        if (!("" + answerBean.getCheckbox()).equals("on")) {
                            answerBean.setSelectErrorAnswer(true);
                            answerResult=2;//题目回答错误
                        }else {
                            answerBean.setSelectErrorAnswer(false);
                            answerResult=1;//题目回答正确
                        }
                    }

                }

                if(selectIndex<0){
                    answerResult=0;//无选项
                }
            }

        }else if (mData1 ==null && mData2 != null){//多选

            // Fill-in types 42, 7, 71 and 8 are graded by text. Types 43 and 9 match neither
            // branch, so they are never graded here.
            if (type.equals("42") || type.equals("7") || type.equals("71") || type.equals("8")){

                if (!TextUtils.isEmpty(onAnswerQuestionEvent.getWriteAnswer(mChildIndex)[0])) {
                    // i counts rows whose answer does not match, and the loop variable shadows the
                    // field, leaving the field selectIndex unchanged. Example: the user types
                    // "apple" and the rows hold ["pear"] and ["apple"]; the first row makes i 1,
                    // the second matches, so the result is 1.
                    int i=0;
                    for (int selectIndex = 0; selectIndex < mData2.size(); selectIndex++) {
                        MyExamModel.QuestionData.AnswerBean answerBean = mData2.get(selectIndex);
                        answerBean.setShowJiexi(true);//是否是分析状态
                        String vstring=onAnswerQuestionEvent.getWriteAnswer(mChildIndex)[0];
                        List<String> anser = (List<String>) answerBean.getAnswer();
                        // Removes the marker built from this row's first answer before comparing;
                        // getAnswer must be a non-empty List<String> here.
                        String result=vstring.replace("  <答案["+anser.get(0)+"]>", "");
                        if (result.equals(anser.get(0))){
                            answerResult=1;//正确
                            break;
                        }else {
                            i++;
                        }
                    }

                    // No row matched, so the answer is wrong.
                    if (i==mData2.size()){
                        answerResult=2;//错误
                    }

                }else {
                    answerResult=0;//无选项
                }

            }else if (!type.equals("43") && !type.equals("9")) {
                // Grades the same way as the mData1 path, and also sets showJiexi on every row.
                for (int i = 0; i < mData2.size(); i++) {
                    MyExamModel.QuestionData.AnswerBean answerBean = mData2.get(i);
                    answerBean.setShowJiexi(true);//是否是分析状态
                    answerBean.setEnableSelect(false);//该本答案不可更改

                    //获取当前正确的选中item
                    if (("" + answerBean.getCheckbox()).equals("on")) {
                        answerBean.setSelect(true);
                    } else {
                        answerBean.setSelect(false);
                    }

                    if(answerBean.getUserSelect()){
                        //记录用户选中的位置
                        selectIndex = i;
                    }

                    //错误设置颜色
                    if (i == selectIndex) {
                        if (!("" + answerBean.getCheckbox()).equals("on")) {
                            answerBean.setSelectErrorAnswer(true);
                            answerResult=2;//题目回答错误
                        }else {
                            answerBean.setSelectErrorAnswer(false);
                            answerResult=1;//题目回答正确
                        }
                    }

                }

                if(selectIndex<0){
                    answerResult=0;//无选项
                }
            }
        }
        // Called on every path, so rows redraw with the new flags.
        notifyDataSetChanged();//更新数据
    }

    /**
     * Holds the row's views and the watcher currently attached to its input.
     */
    class ViewHolder {
        TextView tv_topic_tab;//选项字母
        TextView htv_topic_tab_content;//选项文字
        View view_bottom;

        RelativeLayout rl_xuanze;//选择
        RelativeLayout rl_tiankong;//填空

        EditText et_input;//编辑框
        /**
         * Kept so the next bind can detach it before attaching a new one.
         */
        TextWatcher textWatcher;

    }

    /**
     * -1 before grading, otherwise 0, 1 or 2 as set by showAnswerData.
     */
    public int getAnswerResult() {
        return answerResult;
    }

    /**
     * Host callbacks, always called with the indices given to the constructor.
     */
    public interface OnAnswerQuestionEvent {
        //选择题作答
        void setChoiceAnswer(int parentIndex, int childIndex, String object);

        void setWriteAnswer(int parentIndex, int childIndex, String object);

        /**
         * Must return at least one element, and at least two when jieXiMode is set.
         */
        String[] getWriteAnswer(int childIndex);

        //显示解析
        void showAnalyze(boolean isShowAnalyze);
    }

    /**
     * Optional, and fired after each tap on an mData2 row with the option's label and its answer
     * text.
     */
    public interface OnWanXingTianKongStateEvent {
        void setWanXingTianKongChoose(int parentIndex, int childIndex, String xpoition, String keywordTag);
    }
}
