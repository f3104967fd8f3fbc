/*
 * Maps the question-bank reply as three nested levels: each DataBean holds an InfoBeanX list, and
 * each InfoBeanX holds an InfoBean list. Every level has an id and a name, and only the innermost
 * level also has a mode. All values are read-only through getters.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/exam/pointList: levels (data), their subjects (info) and points (info.info).
 */
public class QuestionBankData {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private List<InfoBeanX> info;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<InfoBeanX> getInfo() {
            return info;
        }

        public static class InfoBeanX {
            private int id;
            private String name;
            /**
             * Shares the JSON key info with the level above, but its element type is InfoBean. The
             * declared type at each level decides how the items are read.
             */
            private List<InfoBean> info;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            public static class InfoBean {
                private int id;
                private String name;
                private int mode;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getMode() {
                    return mode;
                }
            }
        }
    }
}
