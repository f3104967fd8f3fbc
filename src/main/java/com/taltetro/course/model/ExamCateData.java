/*
 * Holds the filter reply as five lists that share one CateBean type, so code handling a chip works
 * the same for every group. Unlike several sibling replies, code and msg have getters here.
 */
package com.taltetro.course.model;

import java.util.List;

/**
 * Reply of /api/v3/user/myExamselect: the filter chips (subject, source, question type,
 * difficulty, time).
 */
public class ExamCateData {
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

    /**
     * Any of the five lists is null if it is never filled. The getters return the stored list
     * itself, so changes made through a returned list change this bean.
     */
    public static class DataBean {
        private List<CateBean> cate;
        private List<CateBean> type;
        private List<CateBean> exam_tag;
        private List<CateBean> hard_type;
        private List<CateBean> time;

        public List<CateBean> getCate() {
            return cate;
        }

        public List<CateBean> getType() {
            return type;
        }

        public List<CateBean> getExam_tag() {
            return exam_tag;
        }

        public List<CateBean> getHard_type() {
            return hard_type;
        }

        public List<CateBean> getTime() {
            return time;
        }

        /**
         * id is a String, not an int. sel is the only field with a setter; it starts false and
         * changes only through setSel.
         */
        public static class CateBean {
            private String id;
            private String name;
            private boolean sel;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSel() {
                return sel;
            }

            public void setSel(boolean sel) {
                this.sel = sel;
            }
        }
    }
}
