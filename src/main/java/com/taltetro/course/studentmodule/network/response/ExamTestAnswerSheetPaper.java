/*
 * Holds one question of an answer-sheet paper as Gson reads it from JSON. Its child questions sit
 * in the nested SubQusetionBean, which repeats the parent's string fields and adds two of its own.
 * A caller passes a JSON string to a static factory, and Gson builds the bean by matching each
 * @SerializedName key. The getters and setters only read and write fields, with no checks or
 * conversion. All fields except the two lists are Strings, so Gson turns JSON numbers and booleans
 * into text, while an object or array under such a key makes parsing throw.
 */
package com.taltetro.course.studentmodule.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.taltetro.course.model.MyExamModel;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 试卷中的试题
 */
public class ExamTestAnswerSheetPaper implements Serializable {

    /**
     * Parses one JSON object into a question bean. Keys missing from the text leave their fields
     * null, and unknown keys are ignored. A null argument gives null back, and malformed text
     * throws Gson's JsonSyntaxException.
     */
    public static ExamTestAnswerSheetPaper objectFromData(String str) {

        // A new Gson per call keeps the method free of shared state, at the cost of rebuilding
        // Gson's adapters each time.
        return new Gson().fromJson(str, ExamTestAnswerSheetPaper.class);
    }

    /**
     * Parses a JSON array of questions into a list. For example, the text [{"id":"7"},{"id":"8"}]
     * yields two beans whose getId returns "7" and "8", and an empty array yields an empty list.
     */
    public static List<ExamTestAnswerSheetPaper> arrayExamTestAnswerSheetPaperFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds ExamTestAnswerSheetPaper elements. Passing a raw List class instead would fill
        // the list with untyped maps.
        Type listType = new TypeToken<ArrayList<ExamTestAnswerSheetPaper>>() {
        }.getType();

        // For null input Gson returns null, not an empty list, so callers must check before
        // iterating.
        return new Gson().fromJson(str, listType);
    }

    public String getOn() {
        return on;
    }

    /**
     * Setters store whatever they are given, including null or empty text, and later reads return
     * it unchanged.
     */
    public void setOn(String on) {
        this.on = on;
    }

    @SerializedName("on")
    private String on;

    public String getHard() {
        return hard;
    }

    public void setHard(String hard) {
        this.hard = hard;
    }

    public String getProblems() {
        return problems;
    }

    public void setProblems(String problems) {
        this.problems = problems;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Kept as text even when it holds a number: a JSON value of 5 for score becomes the string
     * "5". Callers that compute with it must parse it themselves and handle null.
     */
    @SerializedName("hard")
    private String hard;
    @SerializedName("problems")
    private String problems;
    @SerializedName("score")
    private String score;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getShoucang() {
        return shoucang;
    }

    public void setShoucang(String shoucang) {
        this.shoucang = shoucang;
    }

    public String getXuhao() {
        return xuhao;
    }

    public void setXuhao(String xuhao) {
        this.xuhao = xuhao;
    }

    public String getContentYinwen() {
        return contentYinwen;
    }

    public void setContentYinwen(String contentYinwen) {
        this.contentYinwen = contentYinwen;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getListeningAudioId() {
        return listeningAudioId;
    }

    public void setListeningAudioId(String listeningAudioId) {
        this.listeningAudioId = listeningAudioId;
    }

    public String getExamTag() {
        return examTag;
    }

    public void setExamTag(String examTag) {
        this.examTag = examTag;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSelectMeaning() {
        return selectMeaning;
    }

    public void setSelectMeaning(String selectMeaning) {
        this.selectMeaning = selectMeaning;
    }

    public String getGrammar() {
        return grammar;
    }

    public void setGrammar(String grammar) {
        this.grammar = grammar;
    }

    public String getContentMeaning() {
        return contentMeaning;
    }

    public void setContentMeaning(String contentMeaning) {
        this.contentMeaning = contentMeaning;
    }

    public String getExamCategoryIdPoint() {
        return examCategoryIdPoint;
    }

    public void setExamCategoryIdPoint(String examCategoryIdPoint) {
        this.examCategoryIdPoint = examCategoryIdPoint;
    }

    public String getErrorOption() {
        return errorOption;
    }

    public void setErrorOption(String errorOption) {
        this.errorOption = errorOption;
    }

    public String getAnswerjson() {
        return answerjson;
    }

    public void setAnswerjson(String answerjson) {
        this.answerjson = answerjson;
    }

    public String getAnswerDes() {
        return answerDes;
    }

    public void setAnswerDes(String answerDes) {
        this.answerDes = answerDes;
    }

    public String getInterference() {
        return interference;
    }

    public void setInterference(String interference) {
        this.interference = interference;
    }

    public String getStudySuggest() {
        return studySuggest;
    }

    public void setStudySuggest(String studySuggest) {
        this.studySuggest = studySuggest;
    }

    public String getHuati() {
        return huati;
    }

    public void setHuati(String huati) {
        this.huati = huati;
    }

    public String getExamTagText() {
        return examTagText;
    }

    public void setExamTagText(String examTagText) {
        this.examTagText = examTagText;
    }

    public String getTixingshuoming() {
        return tixingshuoming;
    }

    public void setTixingshuoming(String tixingshuoming) {
        this.tixingshuoming = tixingshuoming;
    }

    public String getHardPoint() {
        return hardPoint;
    }

    public void setHardPoint(String hardPoint) {
        this.hardPoint = hardPoint;
    }

    public String getContentSelectMeaning() {
        return contentSelectMeaning;
    }

    public void setContentSelectMeaning(String contentSelectMeaning) {
        this.contentSelectMeaning = contentSelectMeaning;
    }

    public String getContentJson() {
        return contentJson;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSonContent() {
        return sonContent;
    }

    public void setSonContent(String sonContent) {
        this.sonContent = sonContent;
    }

    /**
     * The keys here are snake case, such as exam_type for examType. Gson applies only the
     * annotation and no naming policy, because each factory uses a default Gson.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("exam_type")
    private String examType;
    @SerializedName("shoucang")
    private String shoucang;
    @SerializedName("xuhao")
    private String xuhao;
    @SerializedName("content_yinwen")
    private String contentYinwen;
    /**
     * audio_id and listening_audio_id are separate keys that Gson fills independently, so either
     * may be null while the other is set.
     */
    @SerializedName("audio_id")
    private String audioId;
    @SerializedName("subject_id")
    private String subjectId;
    @SerializedName("content")
    private String content;
    @SerializedName("listening_audio_id")
    private String listeningAudioId;
    @SerializedName("exam_tag")
    private String examTag;
    @SerializedName("summary")
    private String summary;
    @SerializedName("select_meaning")
    private String selectMeaning;
    @SerializedName("grammar")
    private String grammar;
    @SerializedName("content_meaning")
    private String contentMeaning;
    @SerializedName("exam_category_id_point")
    private String examCategoryIdPoint;
    @SerializedName("error_option")
    private String errorOption;
    /**
     * Carries JSON as a quoted string value, as content_json does below. A raw object or array
     * under either key makes the whole parse throw instead of filling the field.
     */
    @SerializedName("answerjson")
    private String answerjson;
    @SerializedName("answer_des")
    private String answerDes;
    @SerializedName("interference")
    private String interference;
    @SerializedName("study_suggest")
    private String studySuggest;
    @SerializedName("huati")
    private String huati;
    @SerializedName("exam_tag_text")
    private String examTagText;
    @SerializedName("tixingshuoming")
    private String tixingshuoming;
    @SerializedName("hard_point")
    private String hardPoint;
    @SerializedName("content_select_meaning")
    private String contentSelectMeaning;
    @SerializedName("content_json")
    private String contentJson;
    @SerializedName("words")
    private String words;
    @SerializedName("id")
    private String id;
    /**
     * Held as one string alongside the structured sub_qusetion list. Gson fills the two from
     * different keys, and nothing here keeps them in step.
     */
    @SerializedName("son_content")
    private String sonContent;

    public String getListeningAudioUrl() {
        return listeningAudioUrl;
    }

    public void setListeningAudioUrl(String listeningAudioUrl) {
        this.listeningAudioUrl = listeningAudioUrl;
    }

    /**
     * Declaration order has no effect on mapping; Gson matches this field by its key wherever it
     * sits in the class.
     */
    @SerializedName("listening_audio_url")
    private String listeningAudioUrl;
    /**
     * The element type comes from the generic field signature, so Gson builds a
     * MyExamModel.QuestionData.AnswerBean for each array entry. An absent or null key leaves the
     * list null rather than empty, so callers must check it before iterating.
     */
    @SerializedName("answer")
    private List<MyExamModel.QuestionData.AnswerBean> answer;
    /**
     * Child questions, each parsed into SubQusetionBean; the key string sub_qusetion is matched
     * exactly. Java serialization of the parent also writes this list and answer, so answer's
     * element type must be Serializable too, as SubQusetionBean is.
     */
    @SerializedName("sub_qusetion")
    private List<SubQusetionBean> subQusetion;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this bean.
     */
    public List<MyExamModel.QuestionData.AnswerBean> getAnswer() {
        return answer;
    }

    public void setAnswer(List<MyExamModel.QuestionData.AnswerBean> answer) {
        this.answer = answer;
    }

    public List<SubQusetionBean> getSubQusetion() {
        return subQusetion;
    }

    public void setSubQusetion(List<SubQusetionBean> subQusetion) {
        this.subQusetion = subQusetion;
    }

    /**
     * One child question. It carries the same keys as its parent plus UserSelectIndex and
     * UserIsShowAnalysis, but has no sub_qusetion list, so nesting stops at one level.
     */
    public static class SubQusetionBean implements Serializable {

        /**
         * Parses one child question on its own, with the same null and error rules as the outer
         * objectFromData.
         */
        public static SubQusetionBean objectFromData(String str) {

            return new Gson().fromJson(str, SubQusetionBean.class);
        }

        /**
         * Parses a JSON array of child questions. The TypeToken again preserves the element type,
         * so entries become SubQusetionBean rather than maps.
         */
        public static List<SubQusetionBean> arraySubQusetionBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<SubQusetionBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getOn() {
            return on;
        }

        public void setOn(String on) {
            this.on = on;
        }

        @SerializedName("on")
        private String on;

        public String getHard() {
            return hard;
        }

        public void setHard(String hard) {
            this.hard = hard;
        }

        public String getProblems() {
            return problems;
        }

        public void setProblems(String problems) {
            this.problems = problems;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        @SerializedName("hard")
        private String hard;
        @SerializedName("problems")
        private String problems;
        @SerializedName("score")
        private String score;


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getExamType() {
            return examType;
        }

        public void setExamType(String examType) {
            this.examType = examType;
        }

        public String getShoucang() {
            return shoucang;
        }

        public void setShoucang(String shoucang) {
            this.shoucang = shoucang;
        }

        public String getXuhao() {
            return xuhao;
        }

        public void setXuhao(String xuhao) {
            this.xuhao = xuhao;
        }

        public String getContentYinwen() {
            return contentYinwen;
        }

        public void setContentYinwen(String contentYinwen) {
            this.contentYinwen = contentYinwen;
        }

        public String getAudioId() {
            return audioId;
        }

        public void setAudioId(String audioId) {
            this.audioId = audioId;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getListeningAudioId() {
            return listeningAudioId;
        }

        public void setListeningAudioId(String listeningAudioId) {
            this.listeningAudioId = listeningAudioId;
        }

        public String getExamTag() {
            return examTag;
        }

        public void setExamTag(String examTag) {
            this.examTag = examTag;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSelectMeaning() {
            return selectMeaning;
        }

        public void setSelectMeaning(String selectMeaning) {
            this.selectMeaning = selectMeaning;
        }

        public String getGrammar() {
            return grammar;
        }

        public void setGrammar(String grammar) {
            this.grammar = grammar;
        }

        public String getContentMeaning() {
            return contentMeaning;
        }

        public void setContentMeaning(String contentMeaning) {
            this.contentMeaning = contentMeaning;
        }

        public String getExamCategoryIdPoint() {
            return examCategoryIdPoint;
        }

        public void setExamCategoryIdPoint(String examCategoryIdPoint) {
            this.examCategoryIdPoint = examCategoryIdPoint;
        }

        public String getErrorOption() {
            return errorOption;
        }

        public void setErrorOption(String errorOption) {
            this.errorOption = errorOption;
        }

        public String getAnswerjson() {
            return answerjson;
        }

        public void setAnswerjson(String answerjson) {
            this.answerjson = answerjson;
        }

        public String getAnswerDes() {
            return answerDes;
        }

        public void setAnswerDes(String answerDes) {
            this.answerDes = answerDes;
        }

        public String getInterference() {
            return interference;
        }

        public void setInterference(String interference) {
            this.interference = interference;
        }

        public String getStudySuggest() {
            return studySuggest;
        }

        public void setStudySuggest(String studySuggest) {
            this.studySuggest = studySuggest;
        }

        public String getHuati() {
            return huati;
        }

        public void setHuati(String huati) {
            this.huati = huati;
        }

        public String getExamTagText() {
            return examTagText;
        }

        public void setExamTagText(String examTagText) {
            this.examTagText = examTagText;
        }

        /**
         * Reads the value stored under the capitalized UserSelectIndex key. Like the other fields
         * it is a String, so any index must be parsed by the caller.
         */
        public String getUserSelectIndex() {
            return UserSelectIndex;
        }

        /**
         * Assigns without this because the field name starts with a capital letter and so differs
         * from the parameter name.
         */
        public void setUserSelectIndex(String userSelectIndex) {
            UserSelectIndex = userSelectIndex;
        }

        public String getTixingshuoming() {
            return tixingshuoming;
        }

        public void setTixingshuoming(String tixingshuoming) {
            this.tixingshuoming = tixingshuoming;
        }

        public String getHardPoint() {
            return hardPoint;
        }

        public void setHardPoint(String hardPoint) {
            this.hardPoint = hardPoint;
        }

        public String getContentSelectMeaning() {
            return contentSelectMeaning;
        }

        public void setContentSelectMeaning(String contentSelectMeaning) {
            this.contentSelectMeaning = contentSelectMeaning;
        }

        public String getContentJson() {
            return contentJson;
        }

        public void setContentJson(String contentJson) {
            this.contentJson = contentJson;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSonContent() {
            return sonContent;
        }

        public void setSonContent(String sonContent) {
            this.sonContent = sonContent;
        }

        /**
         * Returned as raw text; nothing here turns it into a boolean, so a caller comparing it
         * must know the exact string stored.
         */
        public String getUserIsShowAnalysis() {
            return UserIsShowAnalysis;
        }

        public void setUserIsShowAnalysis(String userIsShowAnalysis) {
            UserIsShowAnalysis = userIsShowAnalysis;
        }

        @SerializedName("type")
        private String type;
        @SerializedName("exam_type")
        private String examType;
        @SerializedName("shoucang")
        private String shoucang;
        @SerializedName("xuhao")
        private String xuhao;
        @SerializedName("content_yinwen")
        private String contentYinwen;
        @SerializedName("audio_id")
        private String audioId;
        @SerializedName("subject_id")
        private String subjectId;
        @SerializedName("content")
        private String content;
        @SerializedName("listening_audio_id")
        private String listeningAudioId;
        @SerializedName("exam_tag")
        private String examTag;
        @SerializedName("summary")
        private String summary;
        @SerializedName("select_meaning")
        private String selectMeaning;
        @SerializedName("grammar")
        private String grammar;
        @SerializedName("content_meaning")
        private String contentMeaning;
        @SerializedName("exam_category_id_point")
        private String examCategoryIdPoint;
        @SerializedName("error_option")
        private String errorOption;
        @SerializedName("answerjson")
        private String answerjson;
        @SerializedName("answer_des")
        private String answerDes;
        @SerializedName("interference")
        private String interference;
        @SerializedName("study_suggest")
        private String studySuggest;
        @SerializedName("huati")
        private String huati;
        @SerializedName("exam_tag_text")
        private String examTagText;
        /**
         * Unlike the snake-case keys around them, this key and UserIsShowAnalysis match their Java
         * field names letter for letter, including the leading capital. A Gson round trip
         * therefore writes and reads them under those exact names.
         */
        @SerializedName("UserSelectIndex")
        private String UserSelectIndex;
        @SerializedName("tixingshuoming")
        private String tixingshuoming;
        @SerializedName("hard_point")
        private String hardPoint;
        @SerializedName("content_select_meaning")
        private String contentSelectMeaning;
        @SerializedName("content_json")
        private String contentJson;
        @SerializedName("words")
        private String words;
        @SerializedName("id")
        private String id;
        @SerializedName("son_content")
        private String sonContent;
        /**
         * Kept as a String like the rest, so a JSON true arrives as the text "true".
         */
        @SerializedName("UserIsShowAnalysis")
        private String UserIsShowAnalysis;

        /**
         * Same answer mapping as in the outer class; it stays null when the child JSON has no
         * answer key.
         */
        @SerializedName("answer")
        private List<MyExamModel.QuestionData.AnswerBean> answer;

        public List<MyExamModel.QuestionData.AnswerBean> getAnswer() {
            return answer;
        }

        public void setAnswer(List<MyExamModel.QuestionData.AnswerBean> answer) {
            this.answer = answer;
        }
    }
}
