/*
 * Maps one answer record that objectFromData builds from a JSON string: the exam's descriptive and
 * id fields, its start and stop times, and a per-point report list. The record itself has getters
 * only. The report items also have setters, so a caller can change an item's name or wrong count
 * after parsing.
 */
package com.taltetro.course.domain.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One answer record (an item of the record lists); baogao is the wrong count per knowledge point.
 */
public class ExExamData {
    private String title;
    private String type;
    private int mode;
    private String exam_category_id;
    private String papers_id;
    private String class_ids;
    private long time_start;
    private long time_stop;
    private String mobile_json;
    private List<BaogaoBean> baogao;

    /**
     * Creates a new Gson on each call and maps the JSON object onto the fields by name. A null
     * string yields null, and malformed JSON makes Gson throw.
     */
    public static ExExamData objectFromData(String str) {
        return new Gson().fromJson(str, ExExamData.class);
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public String getExam_category_id() {
        return exam_category_id;
    }

    public String getPapers_id() {
        return papers_id;
    }

    public String getClass_ids() {
        return class_ids;
    }

    public long getTime_start() {
        return time_start;
    }

    public long getTime_stop() {
        return time_stop;
    }

    public String getMobile_json() {
        return mobile_json;
    }

    public List<BaogaoBean> getBaogao() {
        return baogao;
    }

    public static class BaogaoBean implements Serializable {
        /**
         * The JSON key is id; only the Java name of this field differs from it.
         */
        @SerializedName("id")
        private int idX;
        private String name;
        private int wrong;

        public int getIdX() {
            return idX;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getWrong() {
            return wrong;
        }

        public void setWrong(int wrong) {
            this.wrong = wrong;
        }
    }
}
