/*
 * Holds an exam-record response: a status code, message and time string wrapped around a list of
 * DataBean entries, each describing one record with ids, names, timing values, an accuracy value
 * and two text fields named json and mobile_json. Both classes offer plain getters and setters
 * with no validation or derived values. Some entry setters return the entry itself so they can be
 * chained, as in new DataBean().setTitle(t).setChapter(c), while the rest return void, and a chain
 * ends at the first void setter.
 */
package com.taltetro.course.domain.response;

import java.util.List;

public class MyExamRecords {
    private int code;
    private List<DataBean> data;
    private String msg;
    private String time;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

    public static class DataBean {

        private Object baogao;
        private String exam_category_id;
        private String class_ids;
        private int id;
        private String mobile_json;
        private String title;
        private String set_name;
        private int user_id;
        private String chapter;
        private int homework_son_id;
        private String content_name;
        /**
         * The three time fields are boxed Long, so they read as null until set, unlike the int and
         * double fields, which start at zero.
         */
        private Long time;
        private Long time_start;
        /**
         * Stored as a primitive double that starts at 0.0, while its accessors use the boxed
         * Double type.
         */
        private double acc;
        private Long time_stop;
        private String json;
        private int exam_sum;
        private int cate_id;
        private int mode;
        private String papers_id;
        private String type;

        /**
         * Autoboxes the primitive field, so the result is never null and is 0.0 before any value
         * is set.
         */
        public Double getAcc() {
            return acc;
        }

        /**
         * Unboxes the argument into the primitive field, so passing null throws a
         * NullPointerException.
         */
        public void setAcc(Double acc) {
            this.acc = acc;
        }

        public Object getBaogao() {
            return baogao;
        }

        public void setBaogao(Object baogao) {
            this.baogao = baogao;
        }

        /**
         * Boxes the primitive cate_id into an Integer, so the result is never null and is 0 until
         * a value is set.
         */
        public Integer getCate_id() {
            return cate_id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        /**
         * Returns the String field under the wider Object type, so a caller that needs text must
         * cast the result or call toString on it.
         */
        public Object getChapter() {
            return chapter;
        }

        /**
         * Returns this so the call can be chained with the other fluent setters.
         */
        public DataBean setChapter(String chapter) {
            this.chapter = chapter;
            return this;
        }

        public int getHomework_son_id() {
            return homework_son_id;
        }

        public void setHomework_son_id(int homework_son_id) {
            this.homework_son_id = homework_son_id;
        }

        public String getClass_ids() {
            return class_ids;
        }

        public DataBean setClass_ids(String class_ids) {
            this.class_ids = class_ids;
            return this;
        }

        public String getContent_name() {
            return content_name;
        }

        public DataBean setContent_name(String content_name) {
            this.content_name = content_name;
            return this;
        }

        public String getExam_category_id() {
            return exam_category_id;
        }

        public DataBean setExam_category_id(String exam_category_id) {
            this.exam_category_id = exam_category_id;
            return this;
        }

        /**
         * Fluent setter for papers_id; the matching getter sits further down and hands the value
         * back as Object.
         */
        public DataBean setPapers_id(String papers_id) {
            this.papers_id = papers_id;
            return this;
        }

        public String getSet_name() {
            return set_name;
        }

        public DataBean setSet_name(String set_name) {
            this.set_name = set_name;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public DataBean setTitle(String title) {
            this.title = title;
            return this;
        }

        public int getExam_sum() {
            return exam_sum;
        }

        public void setExam_sum(int exam_sum) {
            this.exam_sum = exam_sum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }

        public String getMobile_json() {
            return mobile_json;
        }

        public void setMobile_json(String mobile_json) {
            this.mobile_json = mobile_json;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        /**
         * Returns the String field as Object, as getChapter does, so a caller needing text must
         * cast.
         */
        public Object getPapers_id() {
            return papers_id;
        }

        public Long getTime_start() {
            return time_start;
        }

        /**
         * Null is accepted because the field is a boxed Long; getTime_start then returns null, and
         * unboxing that into a long throws a NullPointerException.
         */
        public DataBean setTime_start(Long time_start) {
            this.time_start = time_start;
            return this;
        }

        public Long getTime_stop() {
            return time_stop;
        }

        public DataBean setTime_stop(Long time_stop) {
            this.time_stop = time_stop;
            return this;
        }

        public Long getTime() {
            return time;
        }

        public DataBean setTime(Long time) {
            this.time = time;
            return this;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
