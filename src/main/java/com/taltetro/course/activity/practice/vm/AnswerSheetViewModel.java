/*
 * Turns the question list held in a LiveData into one ExamUserAnswer per question, each carrying
 * one InfoBean per sub-question, or a single InfoBean when the question has no sub-questions.
 * setData must be called with a non-null list before filterExamUserAnswers, which reads that value
 * back and passes every question or sub-question to determineQuestion. determineQuestion picks a
 * status code and the user's answer text from the question type, the written answer and the answer
 * options.
 */
package com.taltetro.course.activity.practice.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.taltetro.course.model.ExamUserAnswer;
import com.taltetro.course.model.MyExamModel;
import com.taltetro.course.model.abs.AbsAnswer;
import com.taltetro.course.model.abs.AbsQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AnswerSheetViewModel extends ViewModel {
    MutableLiveData<List<MyExamModel.QuestionData>> data = new MutableLiveData<>();

    public AnswerSheetViewModel setData(List<MyExamModel.QuestionData> data) {
        // setValue must run on the main thread; returning this lets a caller chain
        // setData(list).filterExamUserAnswers().
        this.data.setValue(data);
        return this;
    }
    //过滤 用户答题
    public ArrayList<ExamUserAnswer> filterExamUserAnswers() {
        List<MyExamModel.QuestionData> value = data.getValue();//用通用数据结构接收所有类型的数据

        ArrayList<ExamUserAnswer> examUserAnswers = new ArrayList<>();

        // Output keeps input order: the i-th question yields the i-th ExamUserAnswer, carrying
        // that question's id and type.
        for (int i = 0; i < value.size(); i++) {
            MyExamModel.QuestionData qd = value.get(i);

            ExamUserAnswer examUserAnswer = new ExamUserAnswer();

            examUserAnswer.setId(qd.getId());
            examUserAnswer.setType(qd.getType());

            ArrayList<ExamUserAnswer.InfoBean> infos = new ArrayList<>();

            List<MyExamModel.QuestionData.SubQusetionBean> sub_qusetion = qd.getSub_qusetion();
            if (sub_qusetion != null) {//子题 要循环判断 填充ExamUserAnswer
                // An empty sub-question list gives an answer with an empty info list, because only
                // null falls through to the else branch.
                for (int j = 0; j < sub_qusetion.size(); j++) {
                    MyExamModel.QuestionData.SubQusetionBean subQusetionBean = sub_qusetion.get(j);
                    ExamUserAnswer.InfoBean infoBean = determineQuestion(subQusetionBean);//判断子题
                    infos.add(infoBean);
                }
            } else {
                ExamUserAnswer.InfoBean infoBean = determineQuestion(qd);//填充ExamUserAnswer
                infos.add(infoBean);
            }

            examUserAnswer.setInfo(infos);
            examUserAnswers.add(examUserAnswer);
        }
        return examUserAnswers;
    }

    /**
     * @param t   题目
     * @param <Q> AbsQuestion 的子类
     * @return 用户作答结果
     */
    private <Q extends AbsQuestion> ExamUserAnswer.InfoBean determineQuestion(Q t) {
        ExamUserAnswer.InfoBean infoBean;
        int id = t.getId(); //子id
        int type = t.getType();//类型

        String writeAnswer = t.getWriteAnswer();//填空题
        // The unchecked cast assumes getAbsAnswer returns AbsAnswer items; for typed-answer
        // questions the accepted answers sit in the first of them.
        List<AbsAnswer> subAnswer = (List<AbsAnswer>) t.getAbsAnswer();//子题答案

        infoBean = new ExamUserAnswer.InfoBean();

        infoBean.setId(id);
        infoBean.setType(type);
        // Types are compared as strings built from the int, which gives the same result as an int
        // comparison; 42, 7, 71 and 8 are graded by their text.
        if ((type + "").equals("42") || (type + "").equals("7") || (type + "").equals("71") || (type + "").equals("8")) {
/*            7-填空
            71-计算
            8-名词解释*/
            infoBean.setOn(writeAnswer);

            if (TextUtils.isEmpty(writeAnswer)) {//用户未填答案，未答
                infoBean.set_True_(2);
            } else {
                //判断答案相同与否写对写错
                List<String> absAnswerList = (List<String>) subAnswer.get(0).getAbsAnswer();
                // The written answer must equal one accepted answer exactly, spaces and case
                // included; e.g. accepted ["3", "three"] with "three" sets 1 on the first pass,
                // then 0 on the match and stops.
                for (int m = 0; m < absAnswerList.size(); m++) {//循环比较 答案相等 带空格
                    if (Objects.equals((absAnswerList).get(m), writeAnswer)) {//如果一样
                        infoBean.set_True_(0);//0---对
                        break;
                    } else infoBean.set_True_(1);//1---错
                }
            }
        } else if ((type + "").equals("43") || (type + "").equals("9")) {
/*    9---大题
            43---大题*/
            infoBean.setOn(writeAnswer);
            // Types 43 and 9 keep the text with status 3 and are never compared against an answer
            // key.
            infoBean.set_True_(3);
        } else {
//                0---对;1---错;2---未答;3---写;
            for (int k = 0; k < subAnswer.size(); k++) {
                AbsAnswer answerBean = subAnswer.get(k);
                boolean isUserSelect = answerBean.isUserSelect();
                if (isUserSelect) {//true
                    infoBean.setOn(answerBean.getOn());
                    // An option whose checkbox value is "on" counts as correct, so selecting it
                    // gives 0 and any other selected option gives 1; e.g. A unselected and B
                    // selected with "on" gives 2, then 0.
                    infoBean.set_True_(!("on".equals(answerBean.getCheckbox())) ? 1 : 0);
                    break;
                } else {
                    infoBean.set_True_(2);
                }
            }
        }
        return infoBean;
    }
}
