/*
 * Holds the fields of a progress report for a class video, filled through chained setters that
 * each return this, on top of the inherited request base. The constructor calls setHttpPost()
 * before anything else, and url() returns a fixed path. The time setters take milliseconds and
 * store seconds, so every getter hands back the stored, already divided value rather than what was
 * passed in.
 */
package com.taltetro.course.network.request;

import com.taltetro.course.network.simpleapi.JsonModelEntity;

/**
 * 类别学习的视频的进度
 */
public class ClassVideoProgressRequest extends JsonModelEntity {

    /**
     * time_start : 1534919866
     * time_stop : 1534919892
     * percentage : 12
     * class_id : 40
     * content_id : 73540
     * set_id : 73243
     * homework_son_id : 0
     * time : 31353   单位秒
     * alltime : 1080300 单位秒
     * edu : false
     * son_token :
     * token :
     */

    Long time_start = 0L;
    Long time_stop = 0L;
    /**
     * Stored as given by setPercentage, with no scaling, unlike the four time fields.
     */
    double percentage = 0;

    String class_id = "";
    String content_id = "";
    String set_id = "";
    /**
     * Defaults to "0" rather than "", so an unset homework id still carries a value.
     */
    String homework_son_id = "0";
    Integer time = 0;
    double alltime = 0d;

    /**
     * The only transient field here; serializers that honor the modifier, as Gson does by default,
     * leave it out of the output.
     */
    transient Boolean edu = false;
    String son_token = "";
    String token = "";

    /**
     * 请求路径
     */
    @Override
    public String url() {
        return "/v3/course/doclass";
    }

    public ClassVideoProgressRequest() {
        setHttpPost();
    }

    public String getHomework_son_id() {
        return homework_son_id;
    }

    public ClassVideoProgressRequest setTime_start(Long time_start) {
        // Long division drops the remainder, so 1534919866999 ms becomes 1534919866. A null
        // argument throws NullPointerException on unboxing.
        this.time_start = time_start / 1000;
        return this;
    }

    public Long getTime_start() {
        return time_start;
    }

    public ClassVideoProgressRequest setHomework_son_id(String homework_son_id) {
        this.homework_son_id = homework_son_id;
        return this;
    }

    public Long getTime_stop() {
        return time_stop;
    }

    public String getSon_token() {
        return son_token;
    }

    public ClassVideoProgressRequest setSon_token(String son_token) {
        this.son_token = son_token;
        return this;
    }

    public String getToken() {
        return token;
    }

    public ClassVideoProgressRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public ClassVideoProgressRequest setTime_stop(Long time_stop) {
        this.time_stop = time_stop / 1000;
        return this;
    }

    public Double getPercentage() {
        return percentage;
    }

    public ClassVideoProgressRequest setPercentage(Double percentage) {
        this.percentage = percentage;
        return this;
    }

    public String getClass_id() {
        return class_id;
    }

    public ClassVideoProgressRequest setClass_id(String class_id) {
        this.class_id = class_id;
        return this;
    }

    public String getContent_id() {
        return content_id;
    }

    public ClassVideoProgressRequest setContent_id(String content_id) {
        this.content_id = content_id;
        return this;
    }

    public String getSet_id() {
        return set_id;
    }

    public ClassVideoProgressRequest setSet_id(String set_id) {
        this.set_id = set_id;
        return this;
    }

    public Integer getTime() {
        return time;
    }

    public ClassVideoProgressRequest setTime(Integer time) {
        // Integer division truncates, so 31353999 becomes 31353 and any value under 1000 becomes
        // 0; setTime(5000) makes getTime() return 5.
        this.time = time / 1000;
        return this;
    }

    public Double getAlltime() {
        return alltime;
    }

    public ClassVideoProgressRequest setAlltime(Double alltime) {
        // Double division keeps the fraction, so 1080300500.0 becomes 1080300.5.
        this.alltime = alltime / 1000;
        return this;
    }

    public Boolean getEdu() {
        return edu;
    }

    public ClassVideoProgressRequest setEdu(Boolean edu) {
        this.edu = edu;
        return this;
    }
}
