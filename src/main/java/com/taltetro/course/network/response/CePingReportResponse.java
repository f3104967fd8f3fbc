/*
 * Maps a report response with Gson: code, msg and time form the envelope, and data holds a list of
 * ReportBean, each with an id, a name and a ChildBean. ChildBean binds only the child keys "269"
 * and "284" to _$269Bean and _$284Bean, which share the same id, name, wrong and exam_sum fields.
 * Every class offers the same four static parsers: whole-string object, object under a key,
 * whole-string list and list under a key. The keyed forms first read the text with org.json, then
 * hand the value under the key to a new Gson instance.
 */
package com.taltetro.course.network.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测评报告的数据页
 */
public class CePingReportResponse {

    /**
     * code : 10000
     * msg : 成功
     * time : 1549965823
     * data : [{"id":9338,"name":"...","child":{"269":{"id":269,"name":"B","wrong":1,"exam_sum":2},"284":{"id":284,"name":"犯罪论","wrong":2,"exam_sum":3}}}]
     */

    private int code;
    private String msg;
    /**
     * A String although the sample holds a number; Gson's string adapter reads the number token as
     * text, so 1549965823 arrives as "1549965823".
     */
    private String time;
    /**
     * Left null when the response has no data key; Gson does not create an empty list.
     */
    private List<ReportBean> data;

    /**
     * Builds a new Gson on each call; malformed text throws Gson's unchecked JsonSyntaxException,
     * and null or empty input yields null.
     */
    public static CePingReportResponse objectFromData(String str) {

        return new Gson().fromJson(str, CePingReportResponse.class);
    }

    /**
     * Parses str as a JSON object, reads the value under key with getString and feeds that text to
     * Gson. A non-object str or a missing key raises JSONException, which is printed and turned
     * into null; Gson errors are not caught and still propagate.
     */
    public static CePingReportResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), CePingReportResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Expects str to be a JSON array of whole responses; the anonymous TypeToken subclass carries
     * ArrayList<CePingReportResponse> to Gson, so each element becomes this class instead of a
     * generic map.
     */
    public static List<CePingReportResponse> arrayCePingReportFromData(String str) {

        Type listType = new TypeToken<ArrayList<CePingReportResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same key lookup as the keyed objectFromData, but a JSONException yields a new empty list
     * instead of null, so callers get an empty result rather than null on that path.
     */
    public static List<CePingReportResponse> arrayCePingReportFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<CePingReportResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; a successful parse returns whatever Gson produced,
        // which may itself be null.
        return new ArrayList();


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

    public List<ReportBean> getData() {
        return data;
    }

    public void setData(List<ReportBean> data) {
        this.data = data;
    }

    /**
     * One entry of data: an id, a name and the child object; its four parsers follow the same
     * pattern and error handling as the outer class's.
     */
    public static class ReportBean {
        /**
         * id : 9338
         * child : {"269":{"id":269,"name":"B","wrong":1,"exam_sum":2},"284":{"id":284,"name":"犯罪论","wrong":2,"exam_sum":3}}
         */

        private int id;
        private String name;
        /**
         * Null if the entry has no child key.
         */
        private ChildBean child;

        public static ReportBean objectFromData(String str) {

            return new Gson().fromJson(str, ReportBean.class);
        }

        /**
         * Returns null on JSONException, like the outer keyed objectFromData.
         */
        public static ReportBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ReportBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<ReportBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ReportBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns a new empty list on JSONException; exceptions from Gson still escape.
         */
        public static List<ReportBean> arrayDataBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ReportBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();


        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ChildBean getChild() {
            return child;
        }

        public void setChild(ChildBean child) {
            this.child = child;
        }

        public static class ChildBean {
            /**
             * 269 : {"id":269,"name":"B","wrong":1,"exam_sum":2}
             * 284 : {"id":284,"name":"犯罪论","wrong":2,"exam_sum":3}
             */

            @SerializedName("269")
            private _$269Bean _$269;
            @SerializedName("284")
            private _$284Bean _$284;

            /**
             * Parses a child object on its own; the same fixed-key binding applies.
             */
            public static ChildBean objectFromData(String str) {

                return new Gson().fromJson(str, ChildBean.class);
            }

            public static ChildBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), ChildBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public static List<ChildBean> arrayChildBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ChildBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * On JSONException prints the trace and returns a new empty list.
             */
            public static List<ChildBean> arrayChildBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<ChildBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();


            }

            /**
             * Null whenever the child object had no "269" key, so check before reading its fields.
             */
            public _$269Bean get_$269() {
                return _$269;
            }

            public void set_$269(_$269Bean _$269) {
                this._$269 = _$269;
            }

            public _$284Bean get_$284() {
                return _$284;
            }

            public void set_$284(_$284Bean _$284) {
                this._$284 = _$284;
            }

            /**
             * Fields for the entry under key "269"; it has the same shape as _$284Bean but is a
             * separate class, so a value of one cannot be assigned to the other.
             */
            public static class _$269Bean {
                /**
                 * id : 269
                 * name : B
                 * wrong : 1
                 * exam_sum : 2
                 */

                private int id;
                private String name;
                /**
                 * wrong and exam_sum are int and default to 0 when missing; the sample gives 1 and
                 * 2.
                 */
                private int wrong;
                private int exam_sum;

                public static _$269Bean objectFromData(String str) {

                    return new Gson().fromJson(str, _$269Bean.class);
                }

                /**
                 * Keyed parse returning null on JSONException.
                 */
                public static _$269Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), _$269Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                public static List<_$269Bean> array_$269BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<_$269Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                /**
                 * Keyed list parse returning a new empty list on JSONException.
                 */
                public static List<_$269Bean> array_$269BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<_$269Bean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return new ArrayList();


                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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

                public int getExam_sum() {
                    return exam_sum;
                }

                public void setExam_sum(int exam_sum) {
                    this.exam_sum = exam_sum;
                }
            }

            /**
             * Fields for the entry under key "284"; with the sample, id 284, wrong 2 and exam_sum
             * 3.
             */
            public static class _$284Bean {
                /**
                 * id : 284
                 * name : 犯罪论
                 * wrong : 2
                 * exam_sum : 3
                 */

                private int id;
                private String name;
                /**
                 * Primitive, so an absent value reads as 0.
                 */
                private int wrong;
                private int exam_sum;

                public static _$284Bean objectFromData(String str) {

                    return new Gson().fromJson(str, _$284Bean.class);
                }

                /**
                 * Returns null when str is not a JSON object or lacks key.
                 */
                public static _$284Bean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), _$284Bean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                public static List<_$284Bean> array_$284BeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<_$284Bean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                /**
                 * Same two-step parse as the other keyed list methods, with an empty list on
                 * JSONException.
                 */
                public static List<_$284Bean> array_$284BeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<_$284Bean>>() {
                        }.getType();

                        return new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return new ArrayList();


                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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

                /**
                 * Returns the raw count; this class does no arithmetic with wrong or exam_sum.
                 */
                public int getExam_sum() {
                    return exam_sum;
                }

                public void setExam_sum(int exam_sum) {
                    this.exam_sum = exam_sum;
                }
            }
        }
    }
}
