/*
 * Holds the course-set detail reply: code, msg and one DataBean for the set. The set carries its
 * texts, share fields, counts, an expiry value, an allbuy flag, a ShareBean and the content list
 * of lessons. Each ContentBean describes one lesson with price text, counts, a time, is_buy and
 * is_free flags, and a sel flag. sel is the only member with a setter, so it is the only value
 * that can change after reading.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/course/getContent: one course set and its lessons (content).
 */
public class CourseDetailsData {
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
        private String name;
        private String cover;
        private String tag;
        /**
         * Share data comes both as the flat share_title, share_desc and share_img fields and as
         * the nested ShareBean. Nothing here links the two.
         */
        private String share_title;
        private String share_desc;
        private String share_img;
        private int all_sum;
        private int all_new_sum;
        /**
         * expiry_time is an int while the lesson time is a long. An absent value reads 0.
         */
        private int expiry_time;
        /**
         * allbuy covers the whole set and is_buy covers one lesson. Nothing here keeps them
         * consistent, so a caller has to decide which one wins.
         */
        private boolean allbuy;
        private String jieshao;
        private String xuzhi;
        private String pingjia;
        private ShareBean share;
        private List<ContentBean> content;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getTag() {
            return tag;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_img() {
            return share_img;
        }

        public int getAll_sum() {
            return all_sum;
        }

        public int getAll_new_sum() {
            return all_new_sum;
        }

        public int getExpiry_time() {
            return expiry_time;
        }

        public boolean isAllbuy() {
            return allbuy;
        }

        public String getJieshao() {
            return jieshao;
        }

        public String getXuzhi() {
            return xuzhi;
        }

        public String getPingjia() {
            return pingjia;
        }

        public ShareBean getShare() {
            return share;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ShareBean {
            private int id;
            private String set_image;

            public int getId() {
                return id;
            }

            public String getSet_image() {
                return set_image;
            }
        }

        public static class ContentBean {
            private int id;
            private String name;
            private String cover;
            private String price;
            private String old_price;
            private int sum;
            private int new_sum;
            private long time;
            private boolean is_buy;
            private boolean is_free;
            /**
             * An absent key leaves sel false, so every lesson starts unselected until setSel
             * changes it. The flag lives on the ContentBean object, so every holder of that same
             * object sees the change.
             */
            private boolean sel;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getPrice() {
                return price;
            }

            public String getOld_price() {
                return old_price;
            }

            public int getSum() {
                return sum;
            }

            public int getNew_sum() {
                return new_sum;
            }

            public long getTime() {
                return time;
            }

            public boolean isIs_buy() {
                return is_buy;
            }

            public boolean isIs_free() {
                return is_free;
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
