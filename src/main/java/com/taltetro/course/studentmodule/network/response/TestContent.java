/*
 * Maps a JSON response of code, msg and time plus a data array of test entries onto two nested
 * Gson beans. Both levels have the same static parsers as the homework response: parse the whole
 * string as one object or as a list, or first read the text under a key with org.json and then
 * parse it with Gson. The keyed parsers catch only JSONException and give null for a single object
 * or an empty list for a list. Setters here return void, except setTestType, which returns the
 * bean for chaining.
 */
package com.taltetro.course.studentmodule.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TestContent implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    /**
     * Null when the JSON has no data key; Gson builds each element as TestTypes from the field's
     * generic type.
     */
    @SerializedName("data")
    private List<TestTypes> data;

    public static TestContent objectFromData(String str) {

        return new Gson().fromJson(str, TestContent.class);
    }

    public static TestContent objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), TestContent.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null after a JSONException, that is when str is not a JSON object or has no such key.
        return null;
    }

    public static List<TestContent> arrayPullTestsPaperFromData(String str) {

        Type listType = new TypeToken<ArrayList<TestContent>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Keyed list form: reads the text under key, then parses it as ArrayList<TestContent>; on a
     * JSONException it returns an empty list instead of null.
     */
    public static List<TestContent> arrayPullTestsPaperFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<TestContent>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public int getCode() {
        return code;
    }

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

    public List<TestTypes> getData() {
        return data;
    }

    public void setData(List<TestTypes> courseTestDataBeans) {
        this.data = courseTestDataBeans;
    }


    /**
     * One test entry from the data array: its id, two integer kinds, a status string and start and
     * stop times both as numbers and as text.
     */
    public static class TestTypes implements Serializable {

        @SerializedName("id")
        private int id;
        @SerializedName("type")
        private int type;
        @SerializedName("test_type")
        private int testType;
        /**
         * Held as a String, so Gson reads a JSON number under this key as its text, for example 1
         * becomes "1", and a comparison must use string values.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("starttime_text")
        private String starttimeText;
        @SerializedName("stoptime_text")
        private String stoptimeText;
        /**
         * Declared int here, unlike the long start and stop times of a homework entry, so a JSON
         * value above 2147483647 makes Gson throw while parsing.
         */
        @SerializedName("starttime")
        private int starttime;
        @SerializedName("stoptime")
        private int stoptime;

        public static TestTypes objectFromData(String str) {

            return new Gson().fromJson(str, TestTypes.class);
        }

        public static TestTypes objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), TestTypes.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<TestTypes> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<TestTypes>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<TestTypes> arrayDataBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<TestTypes>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Empty list on a JSONException; a missing key or a bad outer string never reaches
            // Gson.
            return new ArrayList<>();
        }

        public int getTestType() {
            return testType;
        }

        /**
         * The only setter in this file that returns the bean, so it can start a chain but any void
         * setter ends it.
         */
        public TestTypes setTestType(int testType) {
            this.testType = testType;
            return this;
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

        public int getStarttime() {
            return starttime;
        }

        public void setStarttime(int starttime) {
            this.starttime = starttime;
        }

        public int getStoptime() {
            return stoptime;
        }

        public void setStoptime(int stoptime) {
            this.stoptime = stoptime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStarttimeText() {
            return starttimeText;
        }

        public void setStarttimeText(String starttimeText) {
            this.starttimeText = starttimeText;
        }

        public String getStoptimeText() {
            return stoptimeText;
        }

        public void setStoptimeText(String stoptimeText) {
            this.stoptimeText = stoptimeText;
        }
    }
}
