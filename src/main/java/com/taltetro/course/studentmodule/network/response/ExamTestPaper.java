/*
 * Maps a JSON reply for test papers: an envelope with a status code, message, time and a data
 * array, where Gson parses each entry into the nested ExamTestPaperBean. objectFromData fills the
 * whole tree in one pass. Setters return this so calls can be chained, and setSpeed_exam_id is the
 * one exception that returns void.
 */
package com.taltetro.course.studentmodule.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExamTestPaper implements Serializable {
    /**
     * Primitive int, so a missing code key leaves 0 rather than null, and an absent code cannot be
     * told apart from an explicit 0.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    /**
     * Null when the data key is absent or null; an empty JSON array gives an empty list.
     */
    @SerializedName("data")
    private List<ExamTestPaperBean> data;

    public static ExamTestPaper objectFromData(String str) {

        return new Gson().fromJson(str, ExamTestPaper.class);
    }

    /**
     * Expects the top-level text to be an array of whole envelopes, not the data array itself;
     * ExamTestPaperBean.arrayDataBeanFromData reads the latter.
     */
    public static List<ExamTestPaper> arrayExamTestPaperFromData(String str) {

        Type listType = new TypeToken<ArrayList<ExamTestPaper>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }


    public int getCode() {
        return code;
    }

    public ExamTestPaper setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public ExamTestPaper setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getTime() {
        return time;
    }

    public ExamTestPaper setTime(String time) {
        this.time = time;
        return this;
    }

    public List<ExamTestPaperBean> getData() {
        return data;
    }

    public ExamTestPaper setData(List<ExamTestPaperBean> data) {
        this.data = data;
        return this;
    }

    public static class ExamTestPaperBean implements Serializable {
        public int getSpeed_exam_id() {
            return speed_exam_id;
        }

        public void setSpeed_exam_id(int speed_exam_id) {
            this.speed_exam_id = speed_exam_id;
        }

        private int speed_exam_id;
        @SerializedName("id")
        private int id;
        @SerializedName("papers_id")
        private int papersId;
        /**
         * For these int fields, a JSON value with a fraction or outside the int range makes Gson
         * throw while parsing, and an absent key leaves 0.
         */
        @SerializedName("starttime")
        private int starttime;
        @SerializedName("stoptime")
        private int stoptime;
        /**
         * Boxed Double, so an absent score stays null, and unboxing it into a double throws
         * NullPointerException; the same holds for score below.
         */
        @SerializedName("system_score")
        private Double systemScore;
        @SerializedName("status")
        private int status;
        @SerializedName("test_type")
        private int testType;
        @SerializedName("score")
        private Double score;
        @SerializedName("test_name")
        private String testName;
        @SerializedName("type")
        private int type;
        /**
         * JSON text carried as a plain string; Gson does not parse its contents further.
         */
        @SerializedName("mobile_json")
        private String mobileJson;
        @SerializedName("starttime_text")
        private String starttimeText;
        @SerializedName("stoptime_text")
        private String stoptimeText;

        public static ExamTestPaperBean objectFromData(String str) {

            return new Gson().fromJson(str, ExamTestPaperBean.class);
        }

        public static List<ExamTestPaperBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ExamTestPaperBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public int getId() {
            return id;
        }

        public ExamTestPaperBean setId(int id) {
            this.id = id;
            return this;
        }

        public int getPapersId() {
            return papersId;
        }
        /**
         * Formats papersId as decimal text: 42 gives "42", and an absent papers_id gives "0".
         */
        public String getPapersIdStr() {
            return String.valueOf(papersId);
        }

        public ExamTestPaperBean setPapersId(int papersId) {
            this.papersId = papersId;
            return this;
        }

        public int getStarttime() {
            return starttime;
        }

        public ExamTestPaperBean setStarttime(int starttime) {
            this.starttime = starttime;
            return this;
        }

        public int getStoptime() {
            return stoptime;
        }

        public ExamTestPaperBean setStoptime(int stoptime) {
            this.stoptime = stoptime;
            return this;
        }

        public Double getSystemScore() {
            return systemScore;
        }

        public ExamTestPaperBean setSystemScore(Double systemScore) {
            this.systemScore = systemScore;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public ExamTestPaperBean setStatus(int status) {
            this.status = status;
            return this;
        }

        public int getTestType() {
            return testType;
        }

        public ExamTestPaperBean setTestType(int testType) {
            this.testType = testType;
            return this;
        }

        public Double getScore() {
            return score;
        }

        public ExamTestPaperBean setScore(Double score) {
            this.score = score;
            return this;
        }

        public String getTestName() {
            return testName;
        }

        public ExamTestPaperBean setTestName(String testName) {
            this.testName = testName;
            return this;
        }

        public int getType() {
            return type;
        }

        public ExamTestPaperBean setType(int type) {
            this.type = type;
            return this;
        }

        public String getMobileJson() {
            return mobileJson;
        }

        public ExamTestPaperBean setMobileJson(String mobileJson) {
            this.mobileJson = mobileJson;
            return this;
        }

        public String getStarttimeText() {
            return starttimeText;
        }

        public ExamTestPaperBean setStarttimeText(String starttimeText) {
            this.starttimeText = starttimeText;
            return this;
        }

        public String getStoptimeText() {
            return stoptimeText;
        }

        public ExamTestPaperBean setStoptimeText(String stoptimeText) {
            this.stoptimeText = stoptimeText;
            return this;
        }
    }
}
