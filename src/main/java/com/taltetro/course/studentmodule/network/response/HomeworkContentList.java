/*
 * Maps a JSON response made of code, msg and time plus a data array of homework entries, each
 * holding a sublist of chapter items, onto three nested Gson beans. Each level has the same four
 * static parsers: parse the whole string as one object or as a list, or first read the text stored
 * under a key with org.json and parse that with Gson. The keyed parsers catch only JSONException,
 * so a bad outer string or a missing key gives null for the single-object form and an empty list
 * for the list form. Malformed JSON that reaches Gson itself still throws its unchecked
 * JsonSyntaxException. Setters return the bean so several can be chained.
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

/**
 * Top level of the response; Gson fills it by reflection through the SerializedName keys, so a
 * renamed field keeps working only while its annotation still matches the JSON key.
 */
public class HomeworkContentList implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;

    /**
     * Stays null when the JSON has no data key or holds null there; Gson does not put an empty
     * list in its place, so callers must check before iterating.
     */
    @SerializedName("data")
    private List<HomeworkBean> data;


    /**
     * Gson returns null for a null or empty string instead of throwing; any other malformed text
     * throws JsonSyntaxException, which nothing here catches.
     */
    public static HomeworkContentList objectFromData(String str) {

        return new Gson().fromJson(str, HomeworkContentList.class);
    }

    /**
     * Two-step parse: org.json opens the outer object, and the value under key is read as a string
     * and handed to Gson as a second JSON document.
     */
    public static HomeworkContentList objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), HomeworkContentList.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, meaning the outer text was not a JSON object or key
        // was absent; the caller receives null rather than an exception.
        return null;
    }

    public static List<HomeworkContentList> arrayHomeworkContentListFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic argument at runtime; without it
        // erasure would leave Gson seeing a raw list and building maps instead of
        // HomeworkContentList elements.
        Type listType = new TypeToken<ArrayList<HomeworkContentList>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same two-step parse as the keyed objectFromData, but yielding a list of responses.
     */
    public static List<HomeworkContentList> arrayHomeworkContentListFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<HomeworkContentList>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On a JSONException this returns a new empty list, unlike the null from the single-object
        // form, so callers may iterate on this failure path; Gson can still return null when the
        // text under key is empty.
        return new ArrayList<>();
    }

    public int getCode() {
        return code;
    }

    /**
     * Returning this allows chained setup, for example new
     * HomeworkContentList().setCode(1).setMsg("ok") yields one bean with both fields set.
     */
    public HomeworkContentList setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public HomeworkContentList setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getTime() {
        return time;
    }

    public HomeworkContentList setTime(String time) {
        this.time = time;
        return this;
    }

    public List<HomeworkBean> getData() {
        return data;
    }

    public HomeworkContentList setData(List<HomeworkBean> data) {
        this.data = data;
        return this;
    }

    /**
     * One homework entry inside data; it carries its own times and text labels plus the chapter
     * items of that homework in sublist.
     */
    public static class HomeworkBean implements Serializable {

        @SerializedName("id")
        private int id;
        @SerializedName("homework_id")
        private int homeworkId;
        @SerializedName("work_status")
        private int workStatus;
        /**
         * Declared as Object, so Gson stores whatever the JSON holds here: a String, a Double for
         * any number, a List for an array, a Map for an object, or null. Callers must check the
         * runtime type before casting.
         */
        @SerializedName("over_time")
        private Object overTime;
        @SerializedName("custom_id")
        private int customId;
        @SerializedName("title")
        private String title;
        /**
         * Held as long here, while the chapter item keeps its own starttime and stoptime as
         * Object, so the same key name is read differently at the two levels.
         */
        @SerializedName("starttime")
        private long starttime;
        @SerializedName("stoptime")
        private long stoptime;
        @SerializedName("video_time_text")
        private String videoTimeText;
        @SerializedName("exam_time_text")
        private String examTimeText;
        /**
         * Null when the key is missing; each element is built as a ChapterExerciseBean through the
         * generic type of the field.
         */
        @SerializedName("sublist")
        private List<ChapterExerciseBean> sublist;


        /**
         * Same parsing rules as the top-level helpers, applied to a single homework entry.
         */
        public static HomeworkBean objectFromData(String str) {

            return new Gson().fromJson(str, HomeworkBean.class);
        }

        public static HomeworkBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), HomeworkBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Null after a JSONException from a bad outer string or a missing key.
            return null;
        }

        public static List<HomeworkBean> arrayDataBeanFromData(String str) {

            // TypeToken keeps ArrayList<HomeworkBean> at runtime so every element is built as a
            // HomeworkBean.
            Type listType = new TypeToken<ArrayList<HomeworkBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<HomeworkBean> arrayDataBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<HomeworkBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Empty list on a JSONException, in contrast to the null returned by the single-object
            // keyed form.
            return new ArrayList<>();
        }

        /**
         * Returns the int id boxed as an Integer, so the result is never null; compare two results
         * with equals, since == compares Integer references.
         */
        public Integer getId() {
            return id;
        }

        public HomeworkBean setId(int id) {
            this.id = id;
            return this;
        }

        public int getHomeworkId() {
            return homeworkId;
        }

        public HomeworkBean setHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
            return this;
        }

        public int getWorkStatus() {
            return workStatus;
        }

        public HomeworkBean setWorkStatus(int workStatus) {
            this.workStatus = workStatus;
            return this;
        }

        public Object getOverTime() {
            return overTime;
        }

        public HomeworkBean setOverTime(Object overTime) {
            this.overTime = overTime;
            return this;
        }

        public int getCustomId() {
            return customId;
        }

        public HomeworkBean setCustomId(int customId) {
            this.customId = customId;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public HomeworkBean setTitle(String title) {
            this.title = title;
            return this;
        }

        public long getStarttime() {
            return starttime;
        }

        public HomeworkBean setStarttime(long starttime) {
            this.starttime = starttime;
            return this;
        }

        public long getStoptime() {
            return stoptime;
        }

        public HomeworkBean setStoptime(long stoptime) {
            this.stoptime = stoptime;
            return this;
        }

        public String getVideoTimeText() {
            return videoTimeText;
        }

        public HomeworkBean setVideoTimeText(String videoTimeText) {
            this.videoTimeText = videoTimeText;
            return this;
        }

        public String getExamTimeText() {
            return examTimeText;
        }

        public HomeworkBean setExamTimeText(String examTimeText) {
            this.examTimeText = examTimeText;
            return this;
        }

        public List<ChapterExerciseBean> getSublist() {
            return sublist;
        }

        public HomeworkBean setSublist(List<ChapterExerciseBean> sublist) {
            this.sublist = sublist;
            return this;
        }

        /**
         * One chapter item inside a homework sublist, with video and exam status flags, ids of its
         * course set, unit and class, and display texts; it can be copied with clone.
         */
        public static class ChapterExerciseBean implements Cloneable, Serializable {

            @SerializedName("id")
            private int id;
            @SerializedName("parent_id")
            private int parentId;
            @SerializedName("video_status")
            private int videoStatus;
            @SerializedName("exam_status")
            private int examStatus;
            /**
             * Kept as the raw string from the JSON; no splitting or checking of its format happens
             * in this class.
             */
            @SerializedName("exam_ids")
            private String examIds;
            @SerializedName("custom_id")
            private int customId;
            /**
             * Like the other Object-typed fields of this class, this holds whatever Gson built
             * from the JSON value (String, Double, List, Map or null).
             */
            @SerializedName("video_time")
            private Object videoTime;
            @SerializedName("exam_time")
            private Object examTime;
            @SerializedName("work_status")
            private int workStatus;
            @SerializedName("type")
            private int type;
            @SerializedName("course_set_id")
            private int courseSetId;
            @SerializedName("course_content_id")
            private int courseContentId;
            @SerializedName("course_class_id")
            private int courseClassId;
            @SerializedName("createtime")
            private Object createtime;
            @SerializedName("updatetime")
            private Object updatetime;
            @SerializedName("class_name")
            private String className;
            @SerializedName("video_id")
            private int videoId;
            @SerializedName("image")
            private String image;
            @SerializedName("bz")
            private String bz;
            @SerializedName("i_id")
            private int iId;
            @SerializedName("starttime")
            private Object starttime;
            @SerializedName("stoptime")
            private Object stoptime;
            /**
             * Stored as Object rather than a typed bean, so nested JSON under this key arrives as
             * a Gson map or list, or as a plain string if the server sends text.
             */
            @SerializedName("mobile_json")
            private Object mobileJson;
            @SerializedName("video_time_text")
            private String videoTimeText;
            @SerializedName("exam_time_text")
            private String examTimeText;
            @SerializedName("starttime_text")
            private String starttimeText;
            @SerializedName("stoptime_text")
            private String stoptimeText;
            /**
             * Like every int field, this stays 0 when the key is missing or null, so 0 cannot be
             * told apart from an absent value.
             */
            @SerializedName("speed_class_id")
            private int speedClassId;
            @SerializedName("speed_exam_id")
            private int speedExamId;


            public static ChapterExerciseBean objectFromData(String str) {

                return new Gson().fromJson(str, ChapterExerciseBean.class);
            }

            public static ChapterExerciseBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), ChapterExerciseBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public static List<ChapterExerciseBean> arraySublistBeanFromData(String str) {

                Type listType = new com.google.gson.reflect.TypeToken<ArrayList<ChapterExerciseBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static List<ChapterExerciseBean> arraySublistBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<ChapterExerciseBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList<>();
            }

            public int getId() {
                return id;
            }

            /**
             * String form of the id, for example 42 gives "42"; an item parsed without an id gives
             * "0".
             */
            public String getIdStr() {
                return String.valueOf(id);
            }

            public ChapterExerciseBean setId(int id) {
                this.id = id;
                return this;
            }

            public int getParentId() {
                return parentId;
            }

            public ChapterExerciseBean setParentId(int parentId) {
                this.parentId = parentId;
                return this;
            }

            public int getVideoStatus() {
                return videoStatus;
            }

            public ChapterExerciseBean setVideoStatus(int videoStatus) {
                this.videoStatus = videoStatus;
                return this;
            }

            public int getExamStatus() {
                return examStatus;
            }

            public ChapterExerciseBean setExamStatus(int examStatus) {
                this.examStatus = examStatus;
                return this;
            }

            public int getSpeedClassId() {
                return speedClassId;
            }

            public ChapterExerciseBean setSpeedClassId(int speedClassId) {
                this.speedClassId = speedClassId;
                return this;
            }

            public int getSpeedExamId() {
                return speedExamId;
            }

            public ChapterExerciseBean setSpeedExamId(int speedExamId) {
                this.speedExamId = speedExamId;
                return this;
            }

            public int getCustomId() {
                return customId;
            }

            public ChapterExerciseBean setCustomId(int customId) {
                this.customId = customId;
                return this;
            }


            public Object getVideoTime() {
                return videoTime;
            }

            public ChapterExerciseBean setVideoTime(Object videoTime) {
                this.videoTime = videoTime;
                return this;
            }

            public Object getExamTime() {
                return examTime;
            }

            public ChapterExerciseBean setExamTime(Object examTime) {
                this.examTime = examTime;
                return this;
            }

            public int getWorkStatus() {
                return workStatus;
            }

            public ChapterExerciseBean setWorkStatus(int workStatus) {
                this.workStatus = workStatus;
                return this;
            }


            public int getType() {
                return type;
            }

            public ChapterExerciseBean setType(int type) {
                this.type = type;
                return this;
            }

            public String getExamIds() {
                return examIds;
            }

            public ChapterExerciseBean setExamIds(String examIds) {
                this.examIds = examIds;
                return this;
            }

            public int getCourseSetId() {
                return courseSetId;
            }

            public ChapterExerciseBean setCourseSetId(int courseSetId) {
                this.courseSetId = courseSetId;
                return this;
            }

            public int getCourseContentId() {
                return courseContentId;
            }

            public ChapterExerciseBean setCourseContentId(int courseContentId) {
                this.courseContentId = courseContentId;
                return this;
            }

            public int getCourseClassId() {
                return courseClassId;
            }

            /**
             * String form of courseClassId, which is also the last of the three parts joined by
             * getClassIds.
             */
            public String getCourseClassIdStr() {
                return String.valueOf(courseClassId);
            }

            public ChapterExerciseBean setCourseClassId(int courseClassId) {
                this.courseClassId = courseClassId;
                return this;
            }


            public Object getCreatetime() {
                return createtime;
            }

            public ChapterExerciseBean setCreatetime(Object createtime) {
                this.createtime = createtime;
                return this;
            }

            public Object getUpdatetime() {
                return updatetime;
            }

            public ChapterExerciseBean setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
                return this;
            }

            public String getClassName() {
                return className;
            }

            public ChapterExerciseBean setClassName(String className) {
                this.className = className;
                return this;
            }

            public int getVideoId() {
                return videoId;
            }

            public ChapterExerciseBean setVideoId(int videoId) {
                this.videoId = videoId;
                return this;
            }

            public String getImage() {
                return image;
            }

            public ChapterExerciseBean setImage(String image) {
                this.image = image;
                return this;
            }

            public String getBz() {
                return bz;
            }

            public ChapterExerciseBean setBz(String bz) {
                this.bz = bz;
                return this;
            }

            public int getiId() {
                return iId;
            }

            public ChapterExerciseBean setiId(int iId) {
                this.iId = iId;
                return this;
            }

            public Object getStarttime() {
                return starttime;
            }

            public ChapterExerciseBean setStarttime(Object starttime) {
                this.starttime = starttime;
                return this;
            }

            public Object getStoptime() {
                return stoptime;
            }

            public ChapterExerciseBean setStoptime(Object stoptime) {
                this.stoptime = stoptime;
                return this;
            }

            public Object getMobileJson() {
                return mobileJson;
            }

            public ChapterExerciseBean setMobileJson(Object mobileJsonStr) {
                this.mobileJson = mobileJsonStr;
                return this;
            }


            public String getVideoTimeText() {
                return videoTimeText;
            }

            public ChapterExerciseBean setVideoTimeText(String videoTimeText) {
                this.videoTimeText = videoTimeText;
                return this;
            }

            public String getExamTimeText() {
                return examTimeText;
            }

            public ChapterExerciseBean setExamTimeText(String examTimeText) {
                this.examTimeText = examTimeText;
                return this;
            }

            public String getStarttimeText() {
                return starttimeText;
            }

            public ChapterExerciseBean setStarttimeText(String starttimeText) {
                this.starttimeText = starttimeText;
                return this;
            }

            public String getStoptimeText() {
                return stoptimeText;
            }

            public ChapterExerciseBean setStoptimeText(String stoptimeText) {
                this.stoptimeText = stoptimeText;
                return this;
            }

            /**
             * Lists only id, type, videoStatus and examStatus, so two items that differ in any
             * other field print the same.
             */
            @Override
            public String toString() {

                final StringBuffer sb = new StringBuffer("ChapterExerciseBean{");
                sb.append("id=").append(id);
                sb.append(", type=").append(type);
                sb.append(", videoStatus=").append(videoStatus);
                sb.append(", examStatus=").append(examStatus);
                sb.append('}');
                return sb.toString();
            }

            /**
             * Joins course set, unit and class ids with commas in that fixed order, for example
             * 12, 34 and 56 give "12,34,56"; a bean with none of them set gives "0,0,0".
             */
            public String getClassIds() {

                StringBuilder classIds = new StringBuilder();
                classIds.append(getCourseSetId());//课程ID
                classIds.append(",");
                classIds.append(getCourseContentId());//所在单元ID
                classIds.append(",");
                classIds.append(getCourseClassId());

                return classIds.toString();
            }

            /**
             * Field-by-field copy through Object.clone: the int fields are copied, while String
             * and Object fields share the same instances with the original, so changing a Map held
             * in mobileJson through the copy is also seen through the original. Replacing a field
             * with a setter on the copy leaves the original unchanged.
             */
            @Override
            public ChapterExerciseBean clone() {

                try {
                    ChapterExerciseBean clone = (ChapterExerciseBean) super.clone();
                    if (clone != null) {
                        return clone;
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                // Fallback for a CloneNotSupportedException: the caller gets a fresh bean with
                // every field at its default rather than null.
                return new ChapterExerciseBean();
            }
        }
    }

}
