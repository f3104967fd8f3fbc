/*
 * Maps the points-shop reply as a list of sets, each with a set id, a name and one content object.
 * The content object carries the course id, a cover string, the old price as text, a score value
 * and the duihuan flag. Nothing here is writable after parsing.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/score/scoreshop: courses bought with points.
 */
public class IntegralScData {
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
        private int set_id;
        private String name;
        private ContentBean content;

        public int getSet_id() {
            return set_id;
        }

        public String getName() {
            return name;
        }

        public ContentBean getContent() {
            return content;
        }

        public static class ContentBean {
            private int id;
            private String cover;
            /**
             * Kept as a String, so the text stays as received and any arithmetic on it needs
             * parsing first.
             */
            private String old_price;
            private int score;
            private boolean duihuan;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getOld_price() {
                return old_price;
            }

            public int getScore() {
                return score;
            }

            public boolean isDuihuan() {
                return duihuan;
            }
        }
    }
}
