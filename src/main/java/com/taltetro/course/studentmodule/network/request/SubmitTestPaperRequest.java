/*
 * Models a JSON request body as a tree of Gson-mapped classes whose url() supplies a fixed API
 * path. The root holds scalar fields plus two lists: "exam" entries, each carrying its own list of
 * info entries, and "mobile_json" records, each with an answer list and a list of sub-records that
 * have their own answer lists. Every class offers the same pair of static parsers, one for a
 * single object and one for a JSON array, and each call builds a fresh Gson, so no parser state is
 * shared between classes or calls. A caller fills the tree through setters or by parsing, and
 * reads it back through getters that return the stored references.
 */
package com.taltetro.course.studentmodule.network.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.taltetro.course.network.simpleapi.JsonModelEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SubmitTestPaperRequest extends JsonModelEntity {

    @SerializedName("acc")
    private String acc;
    /**
     * Both times are plain ints and go out as JSON numbers unchanged. A value like 1,700,000,000
     * fits, but 1,700,000,000,000 is past the int maximum of 2,147,483,647 and would have to be
     * narrowed before it is stored.
     */
    @SerializedName("time_start")
    private int timeStart;
    /**
     * The key "id" appears again in every nested class; each one binds only inside its own JSON
     * object, so these values never collide.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("time_stop")
    private int timeStop;
    @SerializedName("exam_sum")
    private int examSum;
    /**
     * Typed String although "id" is an int. Gson's String reader also accepts a JSON number and
     * keeps its text, so both "papers_id": 12 and "papers_id": "12" parse to "12".
     */
    @SerializedName("papers_id")
    private String papersId;
    /**
     * The field keeps the key's underscore form, but its accessors are getToken and setToken;
     * changing the annotation changes the wire key, while renaming the field does not.
     */
    @SerializedName("son_token")
    private String son_token;
    @SerializedName("system_score")
    private String systemScore;
    /**
     * Null when the key is absent and an empty list when the JSON holds []; callers must tell
     * these two cases apart before iterating.
     */
    @SerializedName("exam")
    private List<ExamBean> exam;
    @SerializedName("mobile_json")
    private List<MobileJsonBean> mobileJson;

    /**
     * Parses one JSON object into a new root using a Gson made for this call. A null string gives
     * null, malformed text throws JsonSyntaxException, unknown keys are skipped, and missing keys
     * leave the defaults, so a JSON without "exam_sum" yields examSum 0.
     */
    public static SubmitTestPaperRequest objectFromData(String str) {

        return new Gson().fromJson(str, SubmitTestPaperRequest.class);
    }

    /**
     * Parses a top-level JSON array; if the text is an object rather than an array, Gson throws
     * instead of returning a one-element list.
     */
    public static List<SubmitTestPaperRequest> arraySubmitTestPaperRequestFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type at run time despite erasure;
        // with a raw List, Gson would fill the list with generic maps rather than
        // SubmitTestPaperRequest objects.
        Type listType = new TypeToken<ArrayList<SubmitTestPaperRequest>>() {}.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public int getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(int timeStart) {
        this.timeStart = timeStart;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTimeStop() {
        return timeStop;
    }

    public void setTimeStop(int timeStop) {
        this.timeStop = timeStop;
    }

    public int getExamSum() {
        return examSum;
    }

    public void setExamSum(int examSum) {
        this.examSum = examSum;
    }

    public String getPapersId() {
        return papersId;
    }

    public void setPapersId(String papersId) {
        this.papersId = papersId;
    }

    /**
     * Reads the son_token field; there is no getter under the field's own name.
     */
    public String getToken() {
        return son_token;
    }

    public void setToken(String son_token) {
        this.son_token = son_token;
    }

    public String getSystemScore() {
        return systemScore;
    }

    public void setSystemScore(String systemScore) {
        this.systemScore = systemScore;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes what this
     * request holds.
     */
    public List<ExamBean> getExam() {
        return exam;
    }

    public void setExam(List<ExamBean> exam) {
        this.exam = exam;
    }

    public List<MobileJsonBean> getMobileJson() {
        return mobileJson;
    }

    public void setMobileJson(List<MobileJsonBean> mobileJson) {
        this.mobileJson = mobileJson;
    }

    /**
     * The override returns one constant path regardless of any field value, so every instance
     * points at the same endpoint.
     */
    @Override
    public String url() {
        return "/api/v3/Test/dotest";
    }

    /**
     * One entry of the "exam" array: two ints plus a list of InfoBean, with no link to the
     * mobile_json records beyond what matching ids might carry.
     */
    public static class ExamBean {

        @SerializedName("type")
        private int type;
        @SerializedName("id")
        private int id;
        /**
         * Null if the entry has no "info" key; the parsed list is always an ArrayList built by
         * Gson.
         */
        @SerializedName("info")
        private List<InfoBean> info;

        /**
         * Same parsing contract as the root: a new Gson per call, null for null input,
         * JsonSyntaxException for malformed text.
         */
        public static ExamBean objectFromData(String str) {

            return new Gson().fromJson(str, ExamBean.class);
        }

        /**
         * The TypeToken keeps ExamBean as the element type; each element is a separate ExamBean
         * whose info list is parsed as well.
         */
        public static List<ExamBean> arrayExamBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ExamBean>>() {}.getType();

            return new Gson().fromJson(str, listType);
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * One element of an exam entry's "info" list, holding four values with no nested lists.
         */
        public static class InfoBean {

            @SerializedName("id")
            private int id;
            /**
             * "on" is a String here but an Object in MobileJsonBean and SubQusetionBean, so the
             * same key accepts different shapes: a JSON number arrives here as its text, while a
             * JSON object or array under this key makes parsing throw.
             */
            @SerializedName("on")
            private String on;
            /**
             * "true" is a Java reserved literal and cannot name a field, so the value lives in
             * trueValue and the annotation restores the key; Gson binds by field, so the JSON key
             * stays "true" on read and write.
             */
            @SerializedName("true")
            private int trueValue;
            @SerializedName("type")
            private int type;

            /**
             * Parses a single info object with a fresh Gson; unknown keys are ignored and missing
             * ints stay 0.
             */
            public static InfoBean objectFromData(String str) {

                return new Gson().fromJson(str, InfoBean.class);
            }

            /**
             * The TypeToken gives Gson InfoBean as the element type so each array element becomes
             * an InfoBean.
             */
            public static List<InfoBean> arrayInfoBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<InfoBean>>() {}.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getOn() {
                return on;
            }

            public void setOn(String on) {
                this.on = on;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Reads trueValue; the accessor name plays no part in Gson's mapping, which goes by
             * the field and its annotation.
             */
            public int get_$True186() {
                return trueValue;
            }

            /**
             * Writes trueValue, which is emitted under the key "true".
             */
            public void set_$True186(int trueValue) {
                this.trueValue = trueValue;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * One record of the "mobile_json" array: mostly scalar keys, several Object-typed keys that
     * accept any JSON shape, an answer list and a "sub_qusetion" list of SubQusetionBean.
     */
    public static class MobileJsonBean {

        @SerializedName("content_select_meaning")
        private String contentSelectMeaning;
        @SerializedName("answerjson")
        private String answerjson;
        @SerializedName("words")
        private String words;
        /**
         * Gson's int reader also takes a quoted number, so "xuhao": "5" gives 5, but "5.5" or a
         * non-numeric string throws during parsing.
         */
        @SerializedName("xuhao")
        private int xuhao;
        @SerializedName("id")
        private int id;
        @SerializedName("answer_des")
        private String answerDes;
        @SerializedName("score")
        private int score;
        @SerializedName("exam_type")
        private String examType;
        @SerializedName("exam_category_id_point")
        private String examCategoryIdPoint;
        @SerializedName("content")
        private String content;
        /**
         * Gson fills Object fields with its generic form: a map for a JSON object, a list for an
         * array, String, Boolean, or Double for any number, so 3 arrives as 3.0 and a cast to
         * Integer fails.
         */
        @SerializedName("content_yinwen")
        private Object contentYinwen;
        @SerializedName("content_meaning")
        private String contentMeaning;
        @SerializedName("exam_tag")
        private int examTag;
        @SerializedName("exam_tag_text")
        private String examTagText;
        /**
         * Defaults to false when the key is absent, so a missing key and an explicit false read
         * the same.
         */
        @SerializedName("shoucang")
        private boolean shoucang;
        /**
         * Object-typed, unlike the String "on" in AnswerBean and InfoBean; callers must check the
         * runtime type before using the value.
         */
        @SerializedName("on")
        private Object on;
        @SerializedName("summary")
        private Object summary;
        @SerializedName("select_meaning")
        private String selectMeaning;
        @SerializedName("hard")
        private String hard;
        @SerializedName("subject_id")
        private int subjectId;
        @SerializedName("hard_point")
        private String hardPoint;
        @SerializedName("huati")
        private Object huati;
        @SerializedName("grammar")
        private String grammar;
        @SerializedName("error_option")
        private Object errorOption;
        @SerializedName("problems")
        private String problems;
        @SerializedName("tixingshuoming")
        private String tixingshuoming;
        /**
         * Parsed as int; a quoted number is accepted, other text makes the parse throw.
         */
        @SerializedName("type")
        private int type;
        @SerializedName("content_json")
        private Object contentJson;
        /**
         * Each element is an AnswerBean; null when the key is absent.
         */
        @SerializedName("answer")
        private List<AnswerBean> answer;
        /**
         * The key must match the JSON exactly as written; the field name can change freely, but
         * editing the annotation changes which key is read and written.
         */
        @SerializedName("sub_qusetion")
        private List<SubQusetionBean> subQusetion;
        @SerializedName("audio_id")
        private String audioId;
        @SerializedName("interference")
        private Object interference;
        @SerializedName("son_content")
        private Object sonContent;
        @SerializedName("study_suggest")
        private Object studySuggest;
        @SerializedName("listening_audio_url")
        private String listeningAudioUrl;
        @SerializedName("listening_audio_id")
        private String listeningAudioId;

        /**
         * Parses one record, including its nested answer and sub_qusetion lists, with a fresh
         * Gson.
         */
        public static MobileJsonBean objectFromData(String str) {

            return new Gson().fromJson(str, MobileJsonBean.class);
        }

        /**
         * The TypeToken keeps MobileJsonBean as the element type so Gson builds typed records
         * instead of maps.
         */
        public static List<MobileJsonBean> arrayMobileJsonBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<MobileJsonBean>>() {}.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getContentSelectMeaning() {
            return contentSelectMeaning;
        }

        public void setContentSelectMeaning(String contentSelectMeaning) {
            this.contentSelectMeaning = contentSelectMeaning;
        }

        public int getExamTag() {
            return examTag;
        }

        public void setExamTag(int examTag) {
            this.examTag = examTag;
        }

        public String getAnswerjson() {
            return answerjson;
        }

        public void setAnswerjson(String answerjson) {
            this.answerjson = answerjson;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns whatever generic value Gson produced, or the object last set; its type is not
         * fixed.
         */
        public Object getContentYinwen() {
            return contentYinwen;
        }

        public void setContentYinwen(Object contentYinwen) {
            this.contentYinwen = contentYinwen;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContentMeaning() {
            return contentMeaning;
        }

        public void setContentMeaning(String contentMeaning) {
            this.contentMeaning = contentMeaning;
        }


        public int getXuhao() {
            return xuhao;
        }

        public void setXuhao(int xuhao) {
            this.xuhao = xuhao;
        }

        public Object getHuati() {
            return huati;
        }

        public void setHuati(Object huati) {
            this.huati = huati;
        }


        public String getSelectMeaning() {
            return selectMeaning;
        }

        public void setSelectMeaning(String selectMeaning) {
            this.selectMeaning = selectMeaning;
        }

        /**
         * Same Object typing as the other free-form keys: map, list, String, Double or Boolean
         * after parsing.
         */
        public Object getSummary() {
            return summary;
        }

        public void setSummary(Object summary) {
            this.summary = summary;
        }


        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }


        public String getHardPoint() {
            return hardPoint;
        }

        public void setHardPoint(String hardPoint) {
            this.hardPoint = hardPoint;
        }

        public String getTixingshuoming() {
            return tixingshuoming;
        }

        public void setTixingshuoming(String tixingshuoming) {
            this.tixingshuoming = tixingshuoming;
        }


        public String getExamType() {
            return examType;
        }

        public void setExamType(String examType) {
            this.examType = examType;
        }


        public Object getOn() {
            return on;
        }

        public void setOn(Object on) {
            this.on = on;
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getExamTagText() {
            return examTagText;
        }

        public void setExamTagText(String examTagText) {
            this.examTagText = examTagText;
        }


        public String getExamCategoryIdPoint() {
            return examCategoryIdPoint;
        }

        public void setExamCategoryIdPoint(String examCategoryIdPoint) {
            this.examCategoryIdPoint = examCategoryIdPoint;
        }

        public String getGrammar() {
            return grammar;
        }

        public void setGrammar(String grammar) {
            this.grammar = grammar;
        }

        public Object getErrorOption() {
            return errorOption;
        }

        public void setErrorOption(Object errorOption) {
            this.errorOption = errorOption;
        }


        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public String getProblems() {
            return problems;
        }

        public void setProblems(String problems) {
            this.problems = problems;
        }

        public String getHard() {
            return hard;
        }

        public void setHard(String hard) {
            this.hard = hard;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        /**
         * Holds the raw generic form of "content_json"; an object under that key arrives as a map,
         * not as a typed class.
         */
        public Object getContentJson() {
            return contentJson;
        }

        public void setContentJson(Object contentJson) {
            this.contentJson = contentJson;
        }

        public String getAnswerDes() {
            return answerDes;
        }

        public void setAnswerDes(String answerDes) {
            this.answerDes = answerDes;
        }

        public String getAudioId() {
            return audioId;
        }

        public void setAudioId(String audioId) {
            this.audioId = audioId;
        }

        public Object getInterference() {
            return interference;
        }

        public void setInterference(Object interference) {
            this.interference = interference;
        }

        public Object getSonContent() {
            return sonContent;
        }

        public void setSonContent(Object sonContent) {
            this.sonContent = sonContent;
        }

        public Object getStudySuggest() {
            return studySuggest;
        }

        public void setStudySuggest(Object studySuggest) {
            this.studySuggest = studySuggest;
        }

        public String getListeningAudioUrl() {
            return listeningAudioUrl;
        }

        public void setListeningAudioUrl(String listeningAudioUrl) {
            this.listeningAudioUrl = listeningAudioUrl;
        }

        public String getListeningAudioId() {
            return listeningAudioId;
        }

        public void setListeningAudioId(String listeningAudioId) {
            this.listeningAudioId = listeningAudioId;
        }

        /**
         * Returns the stored list, so edits through it change this record.
         */
        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public void setAnswer(List<AnswerBean> answer) {
            this.answer = answer;
        }

        /**
         * Boolean accessor under the is-prefix; false unless the JSON sets it or setShoucang is
         * called.
         */
        public boolean isShoucang() {
            return shoucang;
        }

        public void setShoucang(boolean shoucang) {
            this.shoucang = shoucang;
        }

        /**
         * Each element is a SubQusetionBean, whose own answer list uses AnswerBeanX instead of
         * AnswerBean.
         */
        public List<SubQusetionBean> getSubQusetion() {
            return subQusetion;
        }

        public void setSubQusetion(List<SubQusetionBean> subQusetion) {
            this.subQusetion = subQusetion;
        }

        /**
         * One element of a record's "answer" list: three Strings. A JSON number under any of these
         * keys is kept as its text.
         */
        public static class AnswerBean {

            @SerializedName("answer")
            private String answer;
            @SerializedName("on")
            private String on;
            @SerializedName("checkbox")
            private String checkbox;

            /**
             * Parses one answer object with a fresh Gson; missing keys stay null.
             */
            public static AnswerBean objectFromData(String str) {

                return new Gson().fromJson(str, AnswerBean.class);
            }

            /**
             * The TypeToken keeps AnswerBean as the element type for the parsed list.
             */
            public static List<AnswerBean> arrayAnswerBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<AnswerBean>>() {}.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getOn() {
                return on;
            }

            public void setOn(String on) {
                this.on = on;
            }

            public String getCheckbox() {
                return checkbox;
            }

            public void setCheckbox(String checkbox) {
                this.checkbox = checkbox;
            }
        }

        /**
         * One element of "sub_qusetion". It repeats most MobileJsonBean keys and adds
         * UserIsShowAnalysis and UserSelectIndex, but has no "listening_audio_url" and no
         * "sub_qusetion" list, so the nesting ends at this level.
         */
        public static class SubQusetionBean {

            /**
             * These keys start with a capital letter and Gson matches keys by exact case, so a
             * JSON key "userIsShowAnalysis" would be ignored.
             */
            @SerializedName("UserIsShowAnalysis")
            private boolean UserIsShowAnalysis;
            /**
             * Defaults to 0 when absent, which cannot be told apart from an explicit 0.
             */
            @SerializedName("UserSelectIndex")
            private int UserSelectIndex;
            @SerializedName("exam_tag")
            private int examTag;
            @SerializedName("answerjson")
            private String answerjson;
            @SerializedName("content")
            private String content;
            /**
             * Object-typed like its MobileJsonBean counterpart; numbers arrive as Double.
             */
            @SerializedName("content_yinwen")
            private Object contentYinwen;
            @SerializedName("id")
            private int id;
            @SerializedName("content_meaning")
            private String contentMeaning;
            @SerializedName("xuhao")
            private int xuhao;
            @SerializedName("huati")
            private Object huati;
            @SerializedName("select_meaning")
            private String selectMeaning;
            @SerializedName("summary")
            private Object summary;
            @SerializedName("listening_audio_id")
            private String listeningAudioId;
            @SerializedName("score")
            private int score;
            @SerializedName("hard_point")
            private String hardPoint;
            @SerializedName("shoucang")
            private boolean shoucang;
            @SerializedName("exam_tag_text")
            private String examTagText;
            @SerializedName("exam_type")
            private String examType;
            @SerializedName("on")
            private Object on;
            @SerializedName("type")
            private int type;
            @SerializedName("exam_category_id_point")
            private String examCategoryIdPoint;
            @SerializedName("grammar")
            private String grammar;
            @SerializedName("error_option")
            private Object errorOption;
            @SerializedName("subject_id")
            private int subjectId;
            @SerializedName("problems")
            private String problems;
            @SerializedName("words")
            private String words;
            @SerializedName("audio_id")
            private String audioId;
            @SerializedName("interference")
            private Object interference;
            @SerializedName("son_content")
            private Object sonContent;
            @SerializedName("study_suggest")
            private Object studySuggest;
            @SerializedName("hard")
            private String hard;
            @SerializedName("answer_des")
            private String answerDes;
            @SerializedName("content_json")
            private Object contentJson;
            /**
             * Elements are AnswerBeanX, a class of its own with the same keys as AnswerBean, so
             * lists of the two cannot be swapped.
             */
            @SerializedName("answer")
            private List<AnswerBeanX> answer;

            /**
             * Parses one sub-record, including its answer list, with a fresh Gson.
             */
            public static SubQusetionBean objectFromData(String str) {

                return new Gson().fromJson(str, SubQusetionBean.class);
            }

            /**
             * The TypeToken keeps SubQusetionBean as the element type for the parsed list.
             */
            public static List<SubQusetionBean> arraySubQusetionBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<SubQusetionBean>>() {}.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * The field it reads is declared further down; Java allows methods to use fields
             * declared later, and Gson finds the field by reflection wherever it sits.
             */
            public String getContentSelectMeaning() {
                return contentSelectMeaning;
            }

            public void setContentSelectMeaning(String contentSelectMeaning) {
                this.contentSelectMeaning = contentSelectMeaning;
            }

            /**
             * Bound by its annotation like the others, even though it is declared after its
             * accessors.
             */
            @SerializedName("content_select_meaning")
            private String contentSelectMeaning;

            public int getExamTag() {
                return examTag;
            }

            public void setExamTag(int examTag) {
                this.examTag = examTag;
            }

            public String getAnswerjson() {
                return answerjson;
            }

            public void setAnswerjson(String answerjson) {
                this.answerjson = answerjson;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Object getContentYinwen() {
                return contentYinwen;
            }

            public void setContentYinwen(Object contentYinwen) {
                this.contentYinwen = contentYinwen;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContentMeaning() {
                return contentMeaning;
            }

            public void setContentMeaning(String contentMeaning) {
                this.contentMeaning = contentMeaning;
            }

            public int getXuhao() {
                return xuhao;
            }

            public void setXuhao(int xuhao) {
                this.xuhao = xuhao;
            }

            public Object getHuati() {
                return huati;
            }

            public void setHuati(Object huati) {
                this.huati = huati;
            }

            public String getSelectMeaning() {
                return selectMeaning;
            }

            public void setSelectMeaning(String selectMeaning) {
                this.selectMeaning = selectMeaning;
            }

            public Object getSummary() {
                return summary;
            }

            public void setSummary(Object summary) {
                this.summary = summary;
            }

            public String getListeningAudioId() {
                return listeningAudioId;
            }

            public void setListeningAudioId(String listeningAudioId) {
                this.listeningAudioId = listeningAudioId;
            }

            /**
             * Reads the capitalized field; JSON binding goes by the annotation, not by this
             * accessor name.
             */
            public boolean isUserIsShowAnalysis() {
                return UserIsShowAnalysis;
            }

            /**
             * Assigns without this. because the parameter differs from the field only in the case
             * of its first letter.
             */
            public void setUserIsShowAnalysis(boolean userIsShowAnalysis) {
                UserIsShowAnalysis = userIsShowAnalysis;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getHardPoint() {
                return hardPoint;
            }

            public void setHardPoint(String hardPoint) {
                this.hardPoint = hardPoint;
            }

            public boolean isShoucang() {
                return shoucang;
            }

            public void setShoucang(boolean shoucang) {
                this.shoucang = shoucang;
            }
            public String getTixingshuoming() {
                return tixingshuoming;
            }

            public void setTixingshuoming(String tixingshuoming) {
                this.tixingshuoming = tixingshuoming;
            }

            /**
             * Declared after its accessors; position in the class does not affect Gson's binding.
             */
            @SerializedName("tixingshuoming")
            private String tixingshuoming;
            public String getExamType() {
                return examType;
            }

            public void setExamType(String examType) {
                this.examType = examType;
            }

            public Object getOn() {
                return on;
            }

            public void setOn(Object on) {
                this.on = on;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getExamTagText() {
                return examTagText;
            }

            public void setExamTagText(String examTagText) {
                this.examTagText = examTagText;
            }

            public String getExamCategoryIdPoint() {
                return examCategoryIdPoint;
            }

            public void setExamCategoryIdPoint(String examCategoryIdPoint) {
                this.examCategoryIdPoint = examCategoryIdPoint;
            }

            public String getGrammar() {
                return grammar;
            }

            public void setGrammar(String grammar) {
                this.grammar = grammar;
            }

            public Object getErrorOption() {
                return errorOption;
            }

            public void setErrorOption(Object errorOption) {
                this.errorOption = errorOption;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public String getProblems() {
                return problems;
            }

            public void setProblems(String problems) {
                this.problems = problems;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }

            public String getAudioId() {
                return audioId;
            }

            public void setAudioId(String audioId) {
                this.audioId = audioId;
            }

            public Object getInterference() {
                return interference;
            }

            public void setInterference(Object interference) {
                this.interference = interference;
            }

            public Object getSonContent() {
                return sonContent;
            }

            public void setSonContent(Object sonContent) {
                this.sonContent = sonContent;
            }

            /**
             * Returns 0 when the key was absent from the parsed JSON.
             */
            public int getUserSelectIndex() {
                return UserSelectIndex;
            }

            /**
             * Like setUserIsShowAnalysis, relies on the case difference between parameter and
             * field instead of this.
             */
            public void setUserSelectIndex(int userSelectIndex) {
                UserSelectIndex = userSelectIndex;
            }

            public Object getStudySuggest() {
                return studySuggest;
            }

            public void setStudySuggest(Object studySuggest) {
                this.studySuggest = studySuggest;
            }

            public String getHard() {
                return hard;
            }

            public void setHard(String hard) {
                this.hard = hard;
            }

            public String getAnswerDes() {
                return answerDes;
            }

            public void setAnswerDes(String answerDes) {
                this.answerDes = answerDes;
            }

            public Object getContentJson() {
                return contentJson;
            }

            public void setContentJson(Object contentJson) {
                this.contentJson = contentJson;
            }

            /**
             * Returns the stored list itself, so changes made through it alter this sub-record.
             */
            public List<AnswerBeanX> getAnswer() {
                return answer;
            }

            public void setAnswer(List<AnswerBeanX> answer) {
                this.answer = answer;
            }

            /**
             * Same three String keys as AnswerBean but a separate type; moving an answer between a
             * record and a sub-record means copying the three fields.
             */
            public static class AnswerBeanX {

                @SerializedName("answer")
                private String answer;
                @SerializedName("on")
                private String on;
                @SerializedName("checkbox")
                private String checkbox;

                /**
                 * Parses one answer object with a fresh Gson; missing keys stay null and unknown
                 * keys are ignored.
                 */
                public static AnswerBeanX objectFromData(String str) {

                    return new Gson().fromJson(str, AnswerBeanX.class);
                }

                /**
                 * The TypeToken keeps AnswerBeanX as the element type so the list holds typed
                 * answers rather than maps.
                 */
                public static List<AnswerBeanX> arrayAnswerBeanXFromData(String str) {

                    Type listType = new TypeToken<ArrayList<AnswerBeanX>>() {}.getType();

                    return new Gson().fromJson(str, listType);
                }

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public String getOn() {
                    return on;
                }

                public void setOn(String on) {
                    this.on = on;
                }

                public String getCheckbox() {
                    return checkbox;
                }

                public void setCheckbox(String checkbox) {
                    this.checkbox = checkbox;
                }
            }

        }
    }
}
