/*
 * Holds the homework reply as a tree of plain getters: a status code and message, then a list of
 * homework items, each carrying its own list of lessons or exercises. Readers walk getData() and
 * then each item's getSublist(). Nothing here fills or checks the fields, so either list stays
 * null unless the reply set it, and callers must check before iterating.
 */
package com.taltetro.course.studentmodule.model;

import java.util.List;

/**
 * Reply of /Homework/content.
 */
public class ZuoYeData {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's edits show in this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One homework. video 0: a single exercise card, 1: a lesson list.
     * work_status: 0 not done, 1 done, 2 done late, 4 running.
     */
    public static class DataBean {

        /**
         * An int that defaults to 0, so an item whose video was never set reads as a single
         * exercise card under the rule above.
         */
        private int video;
        private String title;
        /**
         * Also defaults to 0, so a missing status reads as not done.
         */
        private int work_status;
        private long stoptime;
        private String over_time_text;
        private boolean video_istrue;
        private String video_text;
        /**
         * Null unless the reply had a sublist; an item with video 0 is still read through this
         * same list.
         */
        private List<SublistBean> sublist;

        public int getVideo() {
            return video;
        }

        public String getTitle() {
            return title;
        }

        public int getWork_status() {
            return work_status;
        }

        public long getStoptime() {
            return stoptime;
        }

        public String getOver_time_text() {
            return over_time_text;
        }

        public boolean isVideo_istrue() {
            return video_istrue;
        }

        public String getVideo_text() {
            return video_text;
        }

        public List<SublistBean> getSublist() {
            return sublist;
        }

        /**
         * One lesson or exercise of the homework; video_id is null when it has no video.
         */
        public static class SublistBean {

            /**
             * Every int field below defaults to 0 when the reply leaves it out, so 0 cannot tell
             * an absent id from a real zero.
             */
            private int id;
            private int type;
            private String class_name;
            private int video_status;
            private int exam_status;
            private int exam_sum;
            private String acc;
            private int course_set_id;
            private int course_content_id;
            private int course_class_id;
            private int speed_exam_id;
            private String video_id;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getClass_name() {
                return class_name;
            }

            public int getVideo_status() {
                return video_status;
            }

            public int getExam_status() {
                return exam_status;
            }

            public int getExam_sum() {
                return exam_sum;
            }

            public String getAcc() {
                return acc;
            }

            public int getCourse_set_id() {
                return course_set_id;
            }

            public int getCourse_content_id() {
                return course_content_id;
            }

            public int getCourse_class_id() {
                return course_class_id;
            }

            public int getSpeed_exam_id() {
                return speed_exam_id;
            }

            public String getVideo_id() {
                return video_id;
            }
        }
    }
}
