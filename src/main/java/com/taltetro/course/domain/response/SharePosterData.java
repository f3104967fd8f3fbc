/*
 * Models a share-poster response and parses it from JSON with Gson: a status code, message and
 * time string around a single PostBean holding two download strings and a list of image strings.
 * Each static helper on both classes creates a fresh Gson per call. Fields missing from the JSON
 * keep their Java defaults, so data is null when the response has no data object.
 */
package com.taltetro.course.domain.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharePosterData {

    private int code;
    private String msg;
    private String time;
    /**
     * A single object, not a list as in the other envelopes here; a JSON array under this key
     * makes Gson throw JsonSyntaxException.
     */
    private PostBean data;

    public static SharePosterData objectFromData(String str) {

        return new Gson().fromJson(str, SharePosterData.class);
    }

    /**
     * Expects a JSON array of whole envelopes; the TypeToken subclass keeps the element type so
     * that each element becomes a SharePosterData.
     */
    public static List<SharePosterData> arraySharePosterDataFromData(String str) {

        Type listType = new TypeToken<ArrayList<SharePosterData>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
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

    public PostBean getData() {
        return data;
    }

    public void setData(PostBean data) {
        this.data = data;
    }

    public static class PostBean {

        private String download;
        private String android_download;
        /**
         * Stays null when the JSON has no image key, so code that iterates it must check for null
         * first.
         */
        private List<String> image;

        public static PostBean objectFromData(String str) {

            return new Gson().fromJson(str, PostBean.class);
        }

        public static List<PostBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<PostBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }


        public String getAndroid_download() {
            return android_download;
        }

        public void setAndroid_download(String android_download) {
            this.android_download = android_download;
        }

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }
    }
}
