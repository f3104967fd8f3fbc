/*
 * Models an exam response: a status code, message and time string wrap a list of QuestionData
 * questions. Each question holds AnswerBean options and may hold SubQusetionBean sub-questions,
 * which hold their own options. Question and sub-question each keep the user's answer in two
 * mirrored fields, writeAnswer and UserQuestionAnswerValue. Their setters write both fields, and
 * their getters fill an empty one from the other. iOSDataCompatTransfer turns the stored answer
 * text and selection index into per-option flags. It works downward from a question into its
 * sub-questions, so it needs the answer lists to be filled before it runs.
 */
package com.taltetro.course.model;

import android.text.TextUtils;

import com.taltetro.course.model.abs.AbsAnswer;
import com.taltetro.course.model.abs.AbsQuestion;
import com.taltetro.course.model.abs.QuestionDataCompat;
import com.taltetro.course.other.util.LogManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Envelope around the question list. Every field starts null and has no default, so getData
 * returns null until setData is called.
 */
public class MyExamModel implements Serializable {
    /**
     * Boxed so that it reads null before a value is set. A caller that unboxes getCode() before
     * then gets a NullPointerException.
     */
    private Integer code;
    private String msg;
    private String time;
    private List<QuestionData> data;

    public Integer getCode() {
        return code;
    }

    /**
     * Takes a primitive, so once code is set it can never be put back to null.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<QuestionData> getData() {
        return data;
    }

    public void setData(List<QuestionData> data) {
        this.data = data;
    }

    /**
     * One question. It takes part in scoring through AbsQuestion.WithScore and in the answer-flag
     * transfer through QuestionDataCompat. Its options sit in answer, and its nested items sit in
     * sub_qusetion.
     */
    public static class QuestionData implements Serializable, AbsQuestion.WithScore, QuestionDataCompat {
        @Override
        public void iOSDataCompatTransfer() {
            // This copy always runs, even when UserQuestionAnswerValue is null. A writeAnswer set
            // only by direct field population is overwritten here.
            writeAnswer = UserQuestionAnswerValue;
            // A null or negative index leaves every option unflagged. There is no upper bound
            // check here, unlike in SubQusetionBean. An index at or past the option count raises
            // IndexOutOfBoundsException, and a null answer list raises NullPointerException. With
            // UserSelectIndex 2 and four options, only answer.get(2) gets both flags.
            if (UserSelectIndex != null && UserSelectIndex >= 0) {
                AnswerBean answerBean = answer.get(UserSelectIndex);
                answerBean.setSelect(true);
                answerBean.setUserSelect(true);
            }

            // The parent's own options are flagged first, then each sub-question runs its own
            // transfer. One call on the question therefore covers the whole tree, and a null
            // sub_qusetion list is skipped.
            if (sub_qusetion != null)
                for (SubQusetionBean qusetionBean : sub_qusetion) {
                    qusetionBean.iOSDataCompatTransfer();
                }
        }

        private String content_yinwen;
        private String huati;
        /**
         * Typed as Object, so callers must check the runtime type before use.
         */
        private Object summary;
        private String listening_audio_id;
        private Integer xuhao;

        public String getLaiyuan() {
            return laiyuan;
        }

        public void setLaiyuan(String laiyuan) {
            this.laiyuan = laiyuan;
        }

        private String laiyuan;
        private String content_select_meaning;
        private String content_meaning;
        private String select_meaning;

        /**
         * Boxed, so it stays null until setIndex. The int setter cannot reset it to null, and the
         * other boxed Integer fields with int setters behave the same way.
         */
        private Integer index;

        public Integer getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }


        private String problems;
        private String grammar;
        private String words;
        private String content;
        private String exam_type;
        private String hard;
        private String hard_point;
        private String error_option;
        private Integer id;
        private Integer type;
        private Integer subject_id;
        private String audio_id;//音频id
        private String answer_des;
        private String tixingshuoming;
        private Integer user_exam_info_sum;
        private Integer user_exam_info_false;
        private String exam_category_id_point;//知识点名称
        private String study_suggest;//答题建议

        private String audio_url;//音频地址


        /**
         * These start as false rather than null, so isLookParsed() and isShoucang() return false
         * until set. Their Boolean setters can still store null.
         */
        private Boolean isLookParsed = false;
        private Boolean shoucang = false;

        private Object content_json;
        private String answerjson;
        /**
         * Held as Object here. The same name is an Integer in SubQusetionBean and a String in
         * AnswerBean.
         */
        private Object on;
        private String listening_audio_url;
        private String son_content;

        public List<SubQusetionBean> getSub_qusetion() {
            return sub_qusetion;
        }

        public void setSub_qusetion(List<SubQusetionBean> sub_qusetion) {
            this.sub_qusetion = sub_qusetion;
        }

        /**
         * May be null. getAbsQuestion and iOSDataCompatTransfer both handle a null list.
         */
        private List<SubQusetionBean> sub_qusetion;


        public String getExam_tag_text() {
            return exam_tag_text;
        }

        public void setExam_tag_text(String exam_tag_text) {
            this.exam_tag_text = exam_tag_text;
        }

        /**
         * Integer here, but Object in SubQusetionBean, so the two getters are not interchangeable.
         */
        private Integer exam_tag;
        private String exam_tag_text;

        public Object getOn() {
            return on;
        }

        public void setOn(Object on) {
            this.on = on;
        }

        public String getAnswerjson() {
            return answerjson;
        }

        public void setAnswerjson(String answerjson) {
            this.answerjson = answerjson;
        }

        public Object getContent_json() {
            return content_json;
        }

        public void setContent_json(Object content_json) {
            this.content_json = content_json;
        }

        public String getListening_audio_url() {
            return listening_audio_url;
        }

        /**
         * @param audio_url 听力音频
         */
        public QuestionData setListening_audio_url(String audio_url) {
            // Returns this so calls can be chained. The same holds for setScore,
            // setUserQuestionAnswerValue, setUserSelectIndex and setAudio_url, while most other
            // setters return void.
            this.listening_audio_url = audio_url;
            return this;
        }

        public String getInterference() {
            return interference;
        }

        public void setInterference(String interference) {
            this.interference = interference;
        }

        public String getError_option() {
            return error_option;
        }

        public void setError_option(String error_option) {
            this.error_option = error_option;
        }

        public String getStudy_suggest() {
            return study_suggest;
        }

        public void setStudy_suggest(String study_suggest) {
            this.study_suggest = study_suggest;
        }

        private String interference;


        @Override
        public String getWriteAnswer() {
            // Falls back when writeAnswer is null or empty, and it stores the fallback, so reading
            // changes state. With writeAnswer "" and UserQuestionAnswerValue "B", the call returns
            // "B" and writeAnswer becomes "B".
            if (TextUtils.isEmpty(this.writeAnswer)) {
                this.writeAnswer = UserQuestionAnswerValue;
            }
            return this.writeAnswer;
        }

        @Override
        public Double getScore() {
            // Starts at 0.0, but setScore accepts null, so callers may see null afterwards.
            return score;
        }

        @Override
        public List<AbsQuestion> getAbsQuestion() {
            // Builds a new list on each call, so adding or removing entries does not touch
            // sub_qusetion, while the elements themselves are shared. A null sub-question list
            // yields an empty list.
            return sub_qusetion == null ? new ArrayList<>() : new ArrayList<AbsQuestion>(sub_qusetion);
        }

        public QuestionData setScore(Double score) {
            this.score = score;
            return this;
        }

        @Override
        public Object getAbsAnswer() {
            // Returns the live option list, typed as Object, or null when none is set.
            return answer;
        }

        public void setWriteAnswer(String writeAnswer) {
            // Both mirror fields are written together so that later getter fallbacks never pick up
            // a stale value. This behaves the same as setUserQuestionAnswerValue except that it
            // returns void.
            this.writeAnswer = writeAnswer;
            this.UserQuestionAnswerValue = writeAnswer;
        }

        private String writeAnswer;

        public String getUserQuestionAnswerValue() {
            // Mirror of getWriteAnswer. An empty value is replaced by writeAnswer and kept.
            if (TextUtils.isEmpty(this.UserQuestionAnswerValue)) {
                this.UserQuestionAnswerValue = writeAnswer;
            }
            return UserQuestionAnswerValue;
        }

        public QuestionData setUserQuestionAnswerValue(String userQuestionAnswerValue) {
            UserQuestionAnswerValue = userQuestionAnswerValue;
            writeAnswer = userQuestionAnswerValue;
            return this;
        }

        /**
         * Source for writeAnswer during iOSDataCompatTransfer.
         */
        private String UserQuestionAnswerValue;
        /**
         * Index into answer that iOSDataCompatTransfer marks as chosen. Null or negative means no
         * option is chosen.
         */
        private Integer UserSelectIndex;
        /**
         * Defaults to zero, so an unscored question reports 0.0 rather than null.
         */
        private Double score = 0.0;


        public String getAudio_url() {
            return audio_url;
        }

        public QuestionData setAudio_url(String audio_url) {
            this.audio_url = audio_url;
            return this;
        }


        public Boolean isLookParsed() {
            return isLookParsed;
        }

        public void setLookParsed(Boolean lookParsed) {
            isLookParsed = lookParsed;
        }

        @Override
        public Integer getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public Integer getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getExam_category_id_point() {
            return exam_category_id_point;
        }

        public void setExam_category_id_point(String exam_category_id_point) {
            this.exam_category_id_point = exam_category_id_point;
        }

        public Integer getUserSelectIndex() {
            return UserSelectIndex;
        }

        public QuestionData setUserSelectIndex(Integer userSelectIndex) {
            UserSelectIndex = userSelectIndex;
            return this;
        }

        /**
         * Returns an empty string when content is null. Both the raw and the replaced text are
         * logged on every call.
         */
        public String getContent() {
            LogManager.i("RepNBSP", content);

            // Only the sequence with its leading space matches, and the space is consumed too: "a
            // &amp;nbsp;b" becomes "a_b", while "a&amp;nbsp;b" is returned unchanged.
            String content0 = content == null ? "" : content.replace(" &amp;nbsp;", "_");

            LogManager.i("RepNBSP", content0);
            return content0;
        }

        /**
         * Stores the raw text. The space-entity replacement happens only in getContent, on every
         * read.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public Integer getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public String getAudio_id() {
            return audio_id;
        }

        public void setAudio_id(String audio_id) {
            this.audio_id = audio_id;
        }

        public String getAnswer_des() {
            return answer_des;
        }

        public void setAnswer_des(String answer_des) {
            this.answer_des = answer_des;
        }

        public String getListening_audio_id() {
            return listening_audio_id;
        }

        public void setListening_audio_id(String listening_audio_id) {
            this.listening_audio_id = listening_audio_id;
        }

        public String getContent_select_meaning() {
            return content_select_meaning;
        }

        public void setContent_select_meaning(String content_select_meaning) {
            this.content_select_meaning = content_select_meaning;
        }

        public String getContent_meaning() {
            return content_meaning;
        }

        public void setContent_meaning(String content_meaning) {
            this.content_meaning = content_meaning;
        }

        public String getSelect_meaning() {
            return select_meaning;
        }

        public void setSelect_meaning(String select_meaning) {
            this.select_meaning = select_meaning;
        }

        public String getProblems() {
            return problems;
        }

        public void setProblems(String problems) {
            this.problems = problems;
        }

        public String getGrammar() {
            return grammar;
        }

        public void setGrammar(String grammar) {
            this.grammar = grammar;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public String getExam_type() {
            return exam_type;
        }

        public void setExam_type(String exam_type) {
            this.exam_type = exam_type;
        }

        public String getHard() {
            return hard;
        }

        public void setHard(String hard) {
            this.hard = hard;
        }

        public String getHard_point() {
            return hard_point;
        }

        public void setHard_point(String hard_point) {
            this.hard_point = hard_point;
        }

        public Integer getExam_tag() {
            return exam_tag;
        }

        public void setExam_tag(int exam_tag) {
            this.exam_tag = exam_tag;
        }


        public String getSon_content() {
            return son_content;
        }

        public void setSon_content(String son_content) {
            this.son_content = son_content;
        }

        public String getTixingshuoming() {
            return tixingshuoming;
        }

        public void setTixingshuoming(String tixingshuoming) {
            this.tixingshuoming = tixingshuoming;
        }

        public String getContent_yinwen() {
            return content_yinwen;
        }

        public void setContent_yinwen(String content_yinwen) {
            this.content_yinwen = content_yinwen;
        }

        public String getHuati() {
            return huati;
        }

        public void setHuati(String huati) {
            this.huati = huati;
        }

        public Object getSummary() {
            return summary;
        }

        public void setSummary(Object summary) {
            this.summary = summary;
        }

        public Integer getXuhao() {

            return xuhao;
        }

        public void setXuhao(int xuhao) {
            this.xuhao = xuhao;
        }

        public Integer getUser_exam_info_sum() {
            return user_exam_info_sum;
        }

        public void setUser_exam_info_sum(int user_exam_info_sum) {
            this.user_exam_info_sum = user_exam_info_sum;
        }

        public Integer getUser_exam_info_false() {
            return user_exam_info_false;
        }

        public void setUser_exam_info_false(int user_exam_info_false) {
            this.user_exam_info_false = user_exam_info_false;
        }

        public Boolean isShoucang() {
            return shoucang;
        }

        public void setShoucang(Boolean shoucang) {
            this.shoucang = shoucang;
        }


        /**
         * Option list. It may be null for the getters, but iOSDataCompatTransfer dereferences it
         * whenever UserSelectIndex is zero or more.
         */
        private List<AnswerBean> answer;

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public void setAnswer(List<AnswerBean> answer) {
            this.answer = answer;
        }

        /**
         * Nested question. It implements AbsQuestion but not the WithScore variant, even though it
         * has its own score. It has no sub-questions of its own, and its getContent returns the
         * raw text without replacement.
         */
        public static class SubQusetionBean implements Serializable, AbsQuestion, QuestionDataCompat {
            @Override
            public void iOSDataCompatTransfer() {
                // Always overwrites writeAnswer, even with null, just as the parent does.
                writeAnswer = UserQuestionAnswerValue;
                // The index is checked against 10 instead of the option count. An index from 0 to
                // 9 goes to that option, which also receives the answer text. With four options,
                // an index of 5 raises IndexOutOfBoundsException. An index of 12 falls through to
                // the else branch.
                if (UserSelectIndex != null && UserSelectIndex >= 0 && UserSelectIndex < 10) {
                    AnswerBean answerBean = answer.get(UserSelectIndex);
                    answerBean.setSelect(true);
                    answerBean.setUserSelect(true);
                    answerBean.setUserQuestionAnswerValue(UserQuestionAnswerValue);
                } else if (answer != null && !answer.isEmpty()) {
                    answer.get(0).setUserQuestionAnswerValue(UserQuestionAnswerValue);
                }
            }

            @Override
            public String toString() {
                // Prints only id, type, on, answer and index. The options print through
                // AnswerBean.toString.
                return "SubQusetionBean{" +
                        "id=" + id +
                        ", type=" + type +
                        ", on=" + on +
                        ", answer=" + answer +
                        ", index=" + index +
                        '}';
            }

            public Double getScore() {
                return score;
            }

            public void setScore(Double score) {
                this.score = score;
            }

            /**
             * Starts at zero, but setScore accepts null.
             */
            private Double score = 0d;
            private Integer index;
            private Integer xuhao;
            private Object exam_tag;
            private Integer user_exam_info_sum;
            private Integer user_exam_info_false;

            private String content_select_meaning;
            private String content_meaning;
            private String select_meaning;
            private String problems;
            private String grammar;
            private String words;
            private String content;
            private String exam_type;
            private String hard;
            private String hard_point;
            private String error_option;
            private Integer id;
            private Integer type;
            private Integer subject_id;
            private String audio_id;//音频id
            private String answer_des;
            private String exam_category_id_point;//知识点名称
            private String study_suggest;//答题建议

            private String audio_url;//音频地址

            /**
             * Returns this for chaining, while most setters in this class return void.
             */
            public SubQusetionBean setListening_audio_url(String listening_audio_url) {
                this.listening_audio_url = listening_audio_url;
                return this;
            }

            public String getLaiyuan() {
                return laiyuan;
            }

            public void setLaiyuan(String laiyuan) {
                this.laiyuan = laiyuan;
            }

            private String laiyuan;


            private Boolean isLookParsed = false;
            private Boolean shoucang = false;

            private Object content_json;
            private String answerjson;
            /**
             * Integer here, and setOn takes an int, so it cannot be cleared to null.
             */
            private Integer on;
            private String listening_audio_url;
            /**
             * Object here, though the parent question declares the same field as a String.
             */
            private Object listening_audio_id;
            private String son_content;
            private String interference;

            public Integer getUserSelectIndex() {
                return UserSelectIndex;
            }

            public SubQusetionBean setUserSelectIndex(Integer userSelectIndex) {
                UserSelectIndex = userSelectIndex;
                return this;
            }

            /**
             * Same role as in the parent: an index into answer used by iOSDataCompatTransfer.
             */
            private Integer UserSelectIndex;
            private String UserQuestionAnswerValue;

            public String getListening_audio_url() {
                return listening_audio_url;
            }

            public Integer getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            @Override
            public String getWriteAnswer() {
                // Same lazy fallback as the parent. An empty writeAnswer is replaced by
                // UserQuestionAnswerValue and kept.
                if (TextUtils.isEmpty(writeAnswer)) {
                    writeAnswer = UserQuestionAnswerValue;
                }
                return writeAnswer;
            }

            @Override
            public Object getAbsAnswer() {
                return answer;
            }

            public void setWriteAnswer(String writeAnswer) {
                this.writeAnswer = writeAnswer;
                // Keeps the two mirror fields equal, like the parent's setter.
                this.UserQuestionAnswerValue = writeAnswer;
            }

            private String writeAnswer;

            public String getUserQuestionAnswerValue() {
                // An empty value is filled from writeAnswer and stored, so reading changes state.
                if (TextUtils.isEmpty(this.UserQuestionAnswerValue)) {
                    this.UserQuestionAnswerValue = writeAnswer;
                }
                return UserQuestionAnswerValue;
            }

            public SubQusetionBean setUserQuestionAnswerValue(String userQuestionAnswerValue) {
                UserQuestionAnswerValue = userQuestionAnswerValue;
                writeAnswer = userQuestionAnswerValue;

                return this;
            }


            public Boolean isLookParsed() {
                return isLookParsed;
            }

            public void setLookParsed(Boolean lookParsed) {
                isLookParsed = lookParsed;
            }

            @Override
            public Integer getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            @Override
            public Integer getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getExam_category_id_point() {
                return exam_category_id_point;
            }

            public void setExam_category_id_point(String exam_category_id_point) {
                this.exam_category_id_point = exam_category_id_point;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Integer getSubject_id() {
                return subject_id;
            }

            public void setSubject_id(int subject_id) {
                this.subject_id = subject_id;
            }

            public String getAudio_id() {
                return audio_id;
            }

            public void setAudio_id(String audio_id) {
                this.audio_id = audio_id;
            }

            public String getAnswer_des() {
                return answer_des;
            }

            public void setAnswer_des(String answer_des) {
                this.answer_des = answer_des;
            }

            public Object getListening_audio_id() {
                return listening_audio_id;
            }

            public void setListening_audio_id(Object listening_audio_id) {
                this.listening_audio_id = listening_audio_id;
            }

            public String getContent_select_meaning() {
                return content_select_meaning;
            }

            public void setContent_select_meaning(String content_select_meaning) {
                this.content_select_meaning = content_select_meaning;
            }

            public String getContent_meaning() {
                return content_meaning;
            }

            public void setContent_meaning(String content_meaning) {
                this.content_meaning = content_meaning;
            }

            public String getSelect_meaning() {
                return select_meaning;
            }

            public void setSelect_meaning(String select_meaning) {
                this.select_meaning = select_meaning;
            }

            public String getProblems() {
                return problems;
            }

            public void setProblems(String problems) {
                this.problems = problems;
            }

            public String getGrammar() {
                return grammar;
            }

            public void setGrammar(String grammar) {
                this.grammar = grammar;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }

            public String getExam_type() {
                return exam_type;
            }

            public void setExam_type(String exam_type) {
                this.exam_type = exam_type;
            }

            public String getHard() {
                return hard;
            }

            public void setHard(String hard) {
                this.hard = hard;
            }

            public String getHard_point() {
                return hard_point;
            }

            public void setHard_point(String hard_point) {
                this.hard_point = hard_point;
            }

            /**
             * Returns Object, unlike the parent's Integer getter, so callers must check the type.
             */
            public Object getExam_tag() {
                return exam_tag;
            }

            public void setExam_tag(Object exam_tag) {
                this.exam_tag = exam_tag;
            }


            public Integer getOn() {
                return on;
            }

            public void setOn(int on) {
                this.on = on;
            }

            public String getAnswerjson() {
                return answerjson;
            }

            public void setAnswerjson(String answerjson) {
                this.answerjson = answerjson;
            }

            public Object getContent_json() {
                return content_json;
            }

            public void setContent_json(Object content_json) {
                this.content_json = content_json;
            }


            public String getInterference() {
                return interference;
            }

            public void setInterference(String interference) {
                this.interference = interference;
            }

            public String getError_option() {
                return error_option;
            }

            public void setError_option(String error_option) {
                this.error_option = error_option;
            }

            public String getStudy_suggest() {
                return study_suggest;
            }

            public void setStudy_suggest(String study_suggest) {
                this.study_suggest = study_suggest;
            }

            public String getSon_content() {
                return son_content;
            }

            public void setSon_content(String son_content) {
                this.son_content = son_content;
            }


            public Integer getXuhao() {
                return xuhao;
            }

            public void setXuhao(int xuhao) {
                this.xuhao = xuhao;
            }

            public Integer getUser_exam_info_sum() {
                return user_exam_info_sum;
            }

            public String getAudio_url() {
                return audio_url;
            }

            public SubQusetionBean setAudio_url(String audio_url) {
                this.audio_url = audio_url;
                return this;
            }

            public void setUser_exam_info_sum(int user_exam_info_sum) {
                this.user_exam_info_sum = user_exam_info_sum;
            }

            public Integer getUser_exam_info_false() {
                return user_exam_info_false;
            }

            public void setUser_exam_info_false(int user_exam_info_false) {
                this.user_exam_info_false = user_exam_info_false;
            }

            public Boolean isShoucang() {
                return shoucang;
            }

            public void setShoucang(Boolean shoucang) {
                this.shoucang = shoucang;
            }

            /**
             * May be null. iOSDataCompatTransfer checks it only on the fallback branch.
             */
            private List<AnswerBean> answer;

            public List<AnswerBean> getAnswer() {
                return answer;
            }

            public void setAnswer(List<AnswerBean> answer) {
                this.answer = answer;
            }

        }

        /**
         * One answer option. Its data fields (on, answer, checkbox, type, answer_on) sit beside
         * local Boolean flags. Of these flags, only isSelect and isUserSelect are set by
         * iOSDataCompatTransfer in this code.
         */
        public static class AnswerBean implements Serializable, AbsAnswer {
            @Override
            public String toString() {
                // Leaves out all the Boolean flags and the stored UserQuestionAnswerValue.
                return "AnswerBean{" +
                        "on='" + on + '\'' +
                        ", answer=" + answer +
                        ", checkbox='" + checkbox + '\'' +
                        ", type=" + type +
                        ", answer_on=" + answer_on +
                        '}';
            }

            private String on;
            /**
             * Typed as Object, so its runtime type must be checked by callers. getAbsAnswer and
             * getAnswer both return this same reference.
             */
            private Object answer;
            private String checkbox;
            private Integer type;
            private Integer answer_on;

            public Boolean isSelect() {
                return isSelect;
            }

            public void setSelect(Boolean select) {
                isSelect = select;
            }

            /**
             * Defaults to false. iOSDataCompatTransfer sets it to true together with isUserSelect.
             */
            private Boolean isSelect = false;

            public String getUserQuestionAnswerValue() {
                return UserQuestionAnswerValue;
            }

            public void setUserQuestionAnswerValue(String userQuestionAnswerValue) {
                UserQuestionAnswerValue = userQuestionAnswerValue;
            }

            /**
             * A single field with no mirror or fallback, unlike the question classes. In this code
             * only SubQusetionBean.iOSDataCompatTransfer writes it through the setter.
             */
            private String UserQuestionAnswerValue;

            /**
             * Returns the same field as isUserSelect, which is the AbsAnswer override.
             */
            public Boolean getUserSelect() {
                return isUserSelect;
            }

            @Override
            public Object getAbsAnswer() {
                return answer;
            }

            @Override
            public Boolean isUserSelect() {
                return isUserSelect;
            }

            public void setUserSelect(Boolean userSelect) {
                isUserSelect = userSelect;
            }

            private Boolean isUserSelect = false;

            public Boolean isShowJiexi() {
                return isShowJiexi;
            }

            public void setShowJiexi(Boolean showJiexi) {
                isShowJiexi = showJiexi;
            }

            private Boolean isShowJiexi = false;

            public Integer getAnswer_on() {
                return answer_on;
            }

            /**
             * Takes a primitive, so answer_on cannot be reset to null once set.
             */
            public void setAnswer_on(int answer_on) {
                this.answer_on = answer_on;
            }

            public Integer getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Boolean isSelectErrorAnswer() {
                return isSelectErrorAnswer;
            }

            public void setSelectErrorAnswer(Boolean selectErrorAnswer) {
                isSelectErrorAnswer = selectErrorAnswer;
            }

            private Boolean isSelectErrorAnswer = false;
            /**
             * The only flag that starts true, so every option is selectable until
             * setEnableSelect(false) is called.
             */
            private Boolean isEnableSelect = true;

            public Boolean isEnableSelect() {
                return isEnableSelect;
            }

            public void setEnableSelect(Boolean enableSelect) {
                isEnableSelect = enableSelect;
            }

            @Override
            public String getOn() {
                return on;
            }

            public void setOn(String on) {
                this.on = on;
            }

            public Object getAnswer() {
                return answer;
            }

            public void setAnswer(Object answer) {
                this.answer = answer;
            }

            @Override
            public String getCheckbox() {
                return checkbox;
            }

            public void setCheckbox(String checkbox) {
                this.checkbox = checkbox;
            }
        }

    }
}
