/*
 * Grades exam answers and builds summary data for an answer-sheet screen. The static
 * getAbsAnswerType judges each question from its written text or selected options, and the static
 * helpers use it to total scores and to build question lists marked for showing analysis. The
 * instance keeps a flattened, renumbered list of leaf questions and derives counts, a correct
 * rate, and tag-grouped grid items with icons from it. Call setRawData before calcCorrectRate or
 * getUnsolvedNum, and call filterMetaInfo before getSheetGridItems or getTitlesMap.
 */
package com.taltetro.course.other.calc;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.taltetro.course.R;
import com.taltetro.course.domain.response.HandSheetGridItem;
import com.taltetro.course.model.MyExamModel;
import com.taltetro.course.model.abs.AbsAnswer;
import com.taltetro.course.model.abs.AbsQuestion;
import com.taltetro.course.other.util.LogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AnalyzerCalculator extends ViewModel {
    /**
     * getAbsAnswerType computes b ^ 1 for written answers, so ANSWER_CORRECT must stay 0 and
     * ANSWER_WRONG must stay 1.
     */
    public static final int ANSWER_CORRECT = 0;
    public static final int ANSWER_WRONG = 1;
    public static final int NOT_ANSWERED = 2;
    public static final int NO_NEED_ANSWER = 3;
    /**
     * Value that collectWrongAnalyzeBundle and collectAllAnalyzeBundle write into each leaf
     * question's lookParsed flag.
     */
    public static final boolean lookParsed = true;
    private int correctNum = 0; //正确数量
    private int noWriteNum = 0;  //未答数量
    private int noNeedAnswerNum = 0;
    private int correctRate = 0; //正确率
    /**
     * Leaf questions in exam order: standalone QuestionData and SubQusetionBean entries mixed, as
     * built by setRawData.
     */
    private ArrayList<Object> reIndexedData = new ArrayList<>();
    /**
     * Stays null until filterMetaInfo runs, and the getters below throw until then.
     */
    private List<HandSheetGridItem> sheetGridItems = null;
    private Map<String, Integer> titlesMap = null;

    public int getCorrectNum() {
        return correctNum;
    }

    public int getNoWriteNum() {
        return noWriteNum;
    }

    public int getNoNeedAnswerNum() {
        return noNeedAnswerNum;
    }

    public int getCorrectRate() {
        return correctRate;
    }

    /**
     * Replaces the leaf list but leaves the counters from earlier calcCorrectRate calls untouched;
     * returns this for chaining.
     */
    public AnalyzerCalculator setRawData(List<MyExamModel.QuestionData> rawData) {
        reIndexedData = reAddQuestionData(rawData);
        return this;
    }

    public ArrayList<Object> getReIndexedData() {
        return reIndexedData;
    }

    /**
     * Flattens questions into leaves and numbers them from 1 across the whole exam by calling
     * setIndex on the input objects. Example: [A, B with subs b1 and b2, C] gives [A, b1, b2, C]
     * numbered 1, 2, 3, 4. A non-null but empty sub list adds nothing and uses no number.
     */
    private static ArrayList<Object> reAddQuestionData(List<MyExamModel.QuestionData> examModel) {
        ArrayList<Object> mList = new ArrayList<>();
        int j = 0;
        for (int i = 0; i < examModel.size(); i++) {
            if (examModel.get(i).getSub_qusetion() == null) {
                mList.add(examModel.get(i));
                ++j;
                examModel.get(i).setIndex(j);
            } else {
                mList.addAll(examModel.get(i).getSub_qusetion());
                for (int i1 = 0; i1 < examModel.get(i).getSub_qusetion().size(); i1++) {
                    ++j;
                    examModel.get(i).getSub_qusetion().get(i1).setIndex(j);
                }
            }
        }
        return mList;
    }

    /**
     * 求出整个考试的总分值
     *
     * @param list 所有题目数据
     */
    public static double paperTotalScore(ArrayList<? extends AbsQuestion.WithScore> list) {
        // A null score counts as 0, so unscored questions do not break the sum.
        double totalScore = 0;
        for (AbsQuestion.WithScore item : list) {
            Double itemScore = item.getScore();
            itemScore = itemScore == null ? 0 : itemScore;
            totalScore += itemScore;
        }
        return totalScore;
    }

    /**
     * Earned score. A question whose getAbsQuestion list is non-empty has its score split evenly
     * across those children, and only correct children earn their share. A question with an empty
     * list earns its whole score only when it is judged correct itself.
     */
    public static double calcScore(ArrayList<? extends AbsQuestion.WithScore> list) {
        double calcScore = 0;
        for (AbsQuestion.WithScore item : list) {
            List<? extends AbsQuestion> cList = item.getAbsQuestion();
            Double iScore = item.getScore();
            iScore = iScore == null ? 0 : iScore;
            int size = cList.size();
            // List 中没有子项数据，说明 item 就是最基本的一题，答对了就加上分数
            if (size > 0) {
                // Example: a score of 10 over 4 children gives 2.5 each, so 3 correct children add
                // 7.5.
                double perScore = iScore / size;
                for (AbsQuestion question : cList) {
                    if (getAbsAnswerType(question) == ANSWER_CORRECT) {
                        calcScore += perScore;
                    }
                }
            } else if (getAbsAnswerType(item) == ANSWER_CORRECT) {
                // 即 size / size == 1,答对全部得分
                calcScore += iScore;
            }
            // Logs the running total once per top-level item, not once per child.
            LogManager.i("score", "Sum Score: " + calcScore);
        }
        return calcScore;
    }

    /**
     * 判断题目的作答状态。题型 42、7、71 比较用户写入的答案，题型 43、9 无需作答，
     * 其余题型根据用户选中的选项判断
     *
     * @param question 题目
     * @return {@link #ANSWER_CORRECT} {@link #ANSWER_WRONG} {@link #NOT_ANSWERED}
     * {@link #NO_NEED_ANSWER}
     */
    public static int getAbsAnswerType(AbsQuestion question) {
        // One list serves both branches below: each entry's getAbsAnswer list holds accepted texts
        // for written types, and the entries are options for choice types.
        List<AbsAnswer> answers = (List<AbsAnswer>) question.getAbsAnswer();
        int returnNumber = ANSWER_WRONG;
        // Written-answer types are checked before types 43 and 9 and before the null check on
        // answers.
        if (question.getType() == 42 || question.getType() == 7 || question.getType() == 71) {
            int size1 = 0;
            // size1 ends as 1 only if the answer list is non-empty and the written text is
            // non-empty. With an empty answer list, a written reply still counts as NOT_ANSWERED.
            for (int i = 0; i < answers.size(); i++) {
                if (!TextUtils.isEmpty(question.getWriteAnswer())) {
                    // 用户写入了答案
                    size1 = 1;
                }
            }
            if (size1 == 1) {
                int b = 0;
                // Only the first accepted text of each answer entry is compared, by exact equals
                // against the written text.
                for (int i = 0; i < answers.size(); i++) {
                    if (((List<?>) answers.get(i).getAbsAnswer())
                               .get(0)
                               .equals(question.getWriteAnswer())) {
                        b = 1;
                        break;
                    }
                }
                // A match gives 1 ^ 1 = 0 (ANSWER_CORRECT); no match gives 0 ^ 1 = 1
                // (ANSWER_WRONG).
                returnNumber = b ^ 1;
                return returnNumber;
            } else {
                return NOT_ANSWERED;
            }
        }

        if (question.getType() == 43 || question.getType() == 9) {
            return NO_NEED_ANSWER;
        }
        // For choice types, a null option list counts as not answered.
        if (answers == null) {
            return NOT_ANSWERED;
        }
        // Only the first option the user selected decides the result: it is correct only if its
        // checkbox equals "on", otherwise the result stays ANSWER_WRONG. num counts the unselected
        // options scanned before it.
        int num = 0;
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).isUserSelect()) {
                if (answers.get(i).getCheckbox() != null && answers.get(i)
                                                                   .getCheckbox()
                                                                   .equals("on")) {
                    returnNumber = ANSWER_CORRECT;
                }
                break;
            } else {
                num++;
            }

        }
        // Every option unselected, or an empty list (0 == 0), means not answered. Example: options
        // [unselected, selected with "on"] stop with num 1 against size 2, so the result is
        // correct.
        if (num == answers.size()) {
            returnNumber = NOT_ANSWERED;
        }

        return returnNumber;
    }

    /**
     * Builds the review list of wrong and unanswered items. Pass one keeps standalone questions
     * judged wrong or not answered, and keeps parents with at least one such child. Pass two drops
     * the other children from each kept parent. Pass three flags the leaves for showing analysis.
     * NO_NEED_ANSWER questions are never kept.
     */
    public static List<MyExamModel.QuestionData> collectWrongAnalyzeBundle(List<MyExamModel.QuestionData> questionDataList) {
        List<MyExamModel.QuestionData> tempNormal = new ArrayList<>();
        for (int i = 0; i < questionDataList.size(); i++) {
            if (questionDataList.get(i).getSub_qusetion() != null) {
                for (int j = 0; j < questionDataList.get(i).getSub_qusetion().size(); j++) {
                    int typeItem = getAbsAnswerType(questionDataList.get(i)
                                                                    .getSub_qusetion()
                                                                    .get(j));
                    // The break keeps a parent from being added once per failing child.
                    if (typeItem == NOT_ANSWERED || typeItem == ANSWER_WRONG) {
                        tempNormal.add(questionDataList.get(i));
                        break;
                    }
                }
            } else {
                int item = getAbsAnswerType(questionDataList.get(i));
                if (item == NOT_ANSWERED || item == ANSWER_WRONG) {
                    tempNormal.add(questionDataList.get(i));
                }
            }
        }
        //移除正确的从collect列表
        for (int i = 0; i < tempNormal.size(); i++) {
            if (tempNormal.get(i).getSub_qusetion() != null) {
                List<MyExamModel.QuestionData.SubQusetionBean> mList = new ArrayList<>();
                for (int j = 0; j < tempNormal.get(i).getSub_qusetion().size(); j++) {
                    int item = getAbsAnswerType((AbsQuestion) tempNormal.get(i)
                                                                        .getSub_qusetion()
                                                                        .get(j));
                    if (item != NOT_ANSWERED && item != ANSWER_WRONG) {
                        mList.add(tempNormal.get(i).getSub_qusetion().get(j));
                    }
                }
                // Removal acts on the list that getSub_qusetion() returns on the same objects the
                // caller passed in. removeAll matches by equals.
                tempNormal.get(i).getSub_qusetion().removeAll(mList);
            }

        }
        //标记解析物状态
        for (int i = 0; i < tempNormal.size(); i++) {
            // Parents with children are not flagged themselves; only their remaining children are.
            if (tempNormal.get(i).getSub_qusetion() == null) {
                tempNormal.get(i).setLookParsed(true);
            } else {
                for (int j = 0; j < tempNormal.get(i).getSub_qusetion().size(); j++) {
                    tempNormal.get(i).getSub_qusetion().get(j).setLookParsed(lookParsed);
                }
            }
        }
        return tempNormal;
    }

    public static List<MyExamModel.QuestionData> collectAllQuestionsBundle(List<MyExamModel.QuestionData> questionDataList) {
        // This local shadows the static field, so every leaf is set to false here.
        Boolean lookParsed = false;
        for (int i = 0; i < questionDataList.size(); i++) {
            if (questionDataList.get(i).getSub_qusetion() == null) {
                questionDataList.get(i).setLookParsed(lookParsed);
            } else {
                for (int j = 0; j < questionDataList.get(i).getSub_qusetion().size(); j++) {
                    questionDataList.get(i)
                                    .getSub_qusetion()
                                    .get(j)
                                    .setLookParsed(lookParsed);
                }
            }
        }
        return questionDataList;
    }

    /**
     * Same walk as collectAllQuestionsBundle, but sets every leaf to the static lookParsed (true).
     * Returns the same list it was given.
     */
    public static List<MyExamModel.QuestionData> collectAllAnalyzeBundle(List<MyExamModel.QuestionData> questionDataList) {
        for (int i = 0; i < questionDataList.size(); i++) {
            if (questionDataList.get(i).getSub_qusetion() == null) {
                questionDataList.get(i).setLookParsed(lookParsed);
            } else {
                for (int j = 0; j < questionDataList.get(i).getSub_qusetion().size(); j++) {
                    questionDataList.get(i)
                                    .getSub_qusetion()
                                    .get(j)
                                    .setLookParsed(lookParsed);
                }
            }
        }
        return questionDataList;
    }

    /**
     * Recomputes on every call instead of caching. Before setRawData the list is empty, so the
     * result is 0.
     */
    public int getUnsolvedNum() {
        int result = 0;
        for (int i = 0; i < reIndexedData.size(); i++) {
            // Entries must be QuestionData or SubQusetionBean, as produced by setRawData. Only
            // NOT_ANSWERED entries are counted.
            int type = reIndexedData.get(i) instanceof MyExamModel.QuestionData ?
                    getAbsAnswerType((MyExamModel.QuestionData) reIndexedData.get(i)) :
                    getAbsAnswerType((MyExamModel.QuestionData.SubQusetionBean) reIndexedData.get(
                            i));
            if (type == NOT_ANSWERED) result++;
        }
        return result;
    }

    /**
     * Entries judged wrong are not counted; they are whatever the three counters do not cover. The
     * counters only grow and are never reset, so each call adds onto earlier totals.
     */
    public void calcCorrectRate() {
        int intSize = reIndexedData.size();
        for (int i = 0; i < reIndexedData.size(); i++) {
            if (reIndexedData.get(i) instanceof MyExamModel.QuestionData) {
                if (getAbsAnswerType((MyExamModel.QuestionData) reIndexedData.get(i)) == NOT_ANSWERED) {
                    noWriteNum++;
                }
                else if (getAbsAnswerType((MyExamModel.QuestionData) reIndexedData.get(i)) == ANSWER_CORRECT) {
                    correctNum++;
                }
                else if (getAbsAnswerType((MyExamModel.QuestionData) reIndexedData.get(i)) ==
                        NO_NEED_ANSWER) {
                    noNeedAnswerNum++;
                }
            } else {
                if (getAbsAnswerType((MyExamModel.QuestionData.SubQusetionBean) reIndexedData.get(
                        i)) == NOT_ANSWERED) {
                    noWriteNum++;
                }
                else if (getAbsAnswerType((MyExamModel.QuestionData.SubQusetionBean) reIndexedData.get(
                        i)) == ANSWER_CORRECT) {
                    correctNum++;
                }
                else if (getAbsAnswerType((MyExamModel.QuestionData.SubQusetionBean) reIndexedData.get(
                        i)) == NO_NEED_ANSWER) {
                    noNeedAnswerNum++;
                }
            }
        }
        // The rate excludes no-need questions. Example: 10 leaves, 2 no-need and 6 correct give
        // round(6 / 8 * 100) = 75. If every leaf is no-need, 0f / 0 is NaN and Math.round gives 0.
        correctRate = Math.round(((float) correctNum) / (intSize - noNeedAnswerNum) * 100);
    }

    public List<HandSheetGridItem> getSheetGridItems() {
        // Throws NullPointerException with this message until filterMetaInfo has run.
        return Objects.requireNonNull(sheetGridItems,
                "sheetGridItems 为空，请先调用filterMetaInfo" + "(from,data)方法");
    }

    public Map<String, Integer> getTitlesMap() {
        return Objects.requireNonNull(titlesMap,
                "sheetGridItems 为空，请先调用filterMetaInfo" + "(from,data)方法");
    }

    /**
     * Groups grid cells by exam tag for the answer sheet. type 1 marks only whether a question was
     * answered, type 2 also shows right versus wrong, and any other value leaves the drawable
     * unset. Leaf numbers come from setIndex in setRawData, so that should run first on the same
     * objects.
     */
    public AnalyzerCalculator filterMetaInfo(int type,
                                             List<MyExamModel.QuestionData> questionDataList) {
        sheetGridItems = new ArrayList<>();
        titlesMap = new HashMap<>();
        List<String> tempList = new ArrayList<>();
        List<HandSheetGridItem> tempListItems;
        //筛选出所有类型
        for (int i = 0; i < questionDataList.size(); i++) {
            // Tags are kept in order of first appearance, and each appears once.
            if (!tempList.contains(questionDataList.get(i).getExam_tag_text())) {
                tempList.add(questionDataList.get(i).getExam_tag_text());
            }
        }
        //依次比较子项添加进list
        for (int i = 0; i < tempList.size(); i++) {
            String tag_text = tempList.get(i);
            // Position of the tag's header in a list where each tag heading sits before its cells.
            // Example: tag A with 3 cells maps to 0 + 0 = 0, and the next tag maps to 3 + 1 = 4.
            titlesMap.put(tag_text, sheetGridItems.size() + i);
            tempListItems = new ArrayList<>();
            for (int j = 0; j < questionDataList.size(); j++) {
                if (questionDataList.get(j).getSub_qusetion() == null) {

                    if (questionDataList.get(j).getExam_tag_text().equals(tag_text)) {
                        HandSheetGridItem tempItem = new HandSheetGridItem();
                        // The cell label is the leaf's exam-wide number, not its place within the
                        // tag.
                        tempItem.setText(questionDataList.get(j).getIndex() + "");
                        tempItem.setQuestion(questionDataList.get(j));
                        int isItemType = getAbsAnswerType(questionDataList.get(j));

                        // Correct and wrong share one drawable, so this mode does not reveal
                        // correctness.
                        if (type == 1) {
                            if (isItemType == NOT_ANSWERED) {
                                tempItem.setDrawableId(R.drawable.wzd_yuan_shape);
                            }
                            else if (isItemType == ANSWER_CORRECT) {
                                tempItem.setDrawableId(R.drawable.yizuoda_shape);
                            }
                            else if (isItemType == ANSWER_WRONG) {
                                tempItem.setDrawableId(R.drawable.yizuoda_shape);
                            }
                            else if (isItemType == NO_NEED_ANSWER) {
                                tempItem.setDrawableId(R.drawable.feizuoda);
                            }

                        }
                        if (type == 2) {
                            if (isItemType == NOT_ANSWERED) {
                                tempItem.setDrawableId(R.drawable.wzd_yuan_shape);
                            }
                            else if (isItemType == ANSWER_CORRECT) {
                                tempItem.setDrawableId(R.drawable.zq_yuan_shape);
                            }
                            else if (isItemType == ANSWER_WRONG) {
                                tempItem.setDrawableId(R.drawable.cw_yuan_shape);
                            }
                            else if (isItemType == NO_NEED_ANSWER) {
                                tempItem.setDrawableId(R.drawable.feizuoda);
                            }
                        }
                        tempListItems.add(tempItem);
                    }
                } else {
                    // Each child becomes its own cell, labelled with the child's number.
                    for (int k = 0; k < questionDataList.get(j).getSub_qusetion().size(); k++) {
                        if (questionDataList.get(j).getExam_tag_text().equals(tag_text)) {
                            HandSheetGridItem tempItem = new HandSheetGridItem();
                            tempItem.setText(questionDataList.get(j).getSub_qusetion().get(k).getIndex() + "");
                            // The cell holds the parent question, not the child, so every cell of
                            // one parent points to the same object.
                            tempItem.setQuestion(questionDataList.get(j));
                            int isItemType = getAbsAnswerType((AbsQuestion) questionDataList.get(
                                    j).getSub_qusetion().get(k));
                            if (type == 1) {
                                if (isItemType == NOT_ANSWERED) {
                                    tempItem.setDrawableId(R.drawable.wzd_yuan_shape);
                                }
                                else if (isItemType == ANSWER_CORRECT) {
                                    tempItem.setDrawableId(R.drawable.yizuoda_shape);
                                }
                                else if (isItemType == ANSWER_WRONG) {
                                    tempItem.setDrawableId(R.drawable.yizuoda_shape);
                                }
                                else if (isItemType == NO_NEED_ANSWER) {
                                    tempItem.setDrawableId(R.drawable.feizuoda);
                                }
                            }
                            if (type == 2) {
                                if (isItemType == NOT_ANSWERED) {
                                    tempItem.setDrawableId(R.drawable.wzd_yuan_shape);
                                }
                                else if (isItemType == ANSWER_CORRECT) {
                                    tempItem.setDrawableId(R.drawable.zq_yuan_shape);
                                }
                                else if (isItemType == ANSWER_WRONG) {
                                    tempItem.setDrawableId(R.drawable.cw_yuan_shape);
                                }
                                else if (isItemType == NO_NEED_ANSWER) {
                                    tempItem.setDrawableId(R.drawable.feizuoda);
                                }
                            }
                            tempListItems.add(tempItem);
                        }
                    }
                }

            }
            // Cells are appended tag by tag, in the same order used for the titlesMap positions.
            sheetGridItems.addAll(tempListItems);
        }
        return this;
    }
}
