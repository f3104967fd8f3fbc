/*
 * Holds the filter-list reply: code and msg, then one data object. That object has a brochure url,
 * four filter lists built from LanguageData.DataBean, and a list of settlement cycles. Each cycle
 * holds an id and a jidu object that splits it into chunji and qiuji seasons, each with a start
 * and a stop value. Nothing here checks that start comes before stop or that seasons do not
 * overlap.
 */
package com.taltetro.course.activity.daili.data;

import com.taltetro.course.domain.response.LanguageData;
import java.util.List;

/**
 * Reply of /Crm/Schoollist: filter lists, the brochure url and the settlement cycles.
 */
public class ZhaoShengShaiXuanData {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;
        /**
         * The four filter lists reuse LanguageData.DataBean, so their items take that class's
         * shape. Any of the lists reads null if the reply leaves it out.
         */
        private List<LanguageData.DataBean> school;
        private List<LanguageData.DataBean> project;
        private List<LanguageData.DataBean> time;
        private List<LanguageData.DataBean> status;
        private List<ZhouQiData> zhouqi;

        public String getUrl() {
            return url;
        }

        public List<LanguageData.DataBean> getSchool() {
            return school;
        }

        public List<LanguageData.DataBean> getProject() {
            return project;
        }

        public List<LanguageData.DataBean> getTime() {
            return time;
        }

        public List<LanguageData.DataBean> getStatus() {
            return status;
        }

        public List<ZhouQiData> getZhouqi() {
            return zhouqi;
        }

        /**
         * One settlement cycle with its spring and autumn seasons.
         */
        public static class ZhouQiData {

            private int id;
            private JiduBean jidu;

            public int getId() {
                return id;
            }

            public JiduBean getJidu() {
                return jidu;
            }

            /**
             * ChunjiBean and QiujiBean have the same fields but are separate types. Code that
             * handles a season must call the right getter, since one type cannot stand for both.
             */
            public static class JiduBean {

                private ChunjiBean chunji;
                private QiujiBean qiuji;

                public ChunjiBean getChunji() {
                    return chunji;
                }

                public QiujiBean getQiuji() {
                    return qiuji;
                }

                public static class ChunjiBean {

                    /**
                     * Both bounds are longs and are not converted. A bound missing from the reply
                     * reads 0.
                     */
                    private long starttime;
                    private long stoptime;

                    public long getStarttime() {
                        return starttime;
                    }

                    public long getStoptime() {
                        return stoptime;
                    }
                }

                public static class QiujiBean {

                    private long starttime;
                    private long stoptime;

                    public long getStarttime() {
                        return starttime;
                    }

                    public long getStoptime() {
                        return stoptime;
                    }
                }
            }
        }
    }
}
