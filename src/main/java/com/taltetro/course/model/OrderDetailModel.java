/*
 * Holds one order: a DataBean with the order fields and the content list of courses in it. At the
 * top level only data has a getter, so the reply code and message cannot be read through this
 * class.
 */
package com.taltetro.course.model;

import java.util.List;

/**
 * Reply of /api/v3/Custom/order. pay_status: 0 unpaid, 1 paid, 2 failed, 3 closed.
 */
public class OrderDetailModel {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_no;
        private int set_id;
        private String set;
        /**
         * Compare pay_status against each listed value rather than treating any nonzero value as
         * paid, because 2 (failed) and 3 (closed) are nonzero too.
         */
        private int pay_status;
        private String payment;
        private String createtime;
        private String pay_time;
        /**
         * money and old_money are strings, as are createtime and pay_time, so any arithmetic or
         * date handling needs parsing first.
         */
        private String money;
        private String old_money;
        private List<ContentBean> content;

        public String getOrder_no() {
            return order_no;
        }

        public int getSet_id() {
            return set_id;
        }

        public String getSet() {
            return set;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getPayment() {
            return payment;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getMoney() {
            return money;
        }

        public String getOld_money() {
            return old_money;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * One course in the order. All four fields are read-only, and old_price is a string like
         * the order totals.
         */
        public static class ContentBean {
            private int id;
            private String name;
            private String cover;
            private String old_price;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getOld_price() {
                return old_price;
            }
        }
    }
}
