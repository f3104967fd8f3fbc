/*
 * Models a response with a code, msg and time at the top level and a DataBean holding two totals,
 * two payment-stage beans and a list of student records. No logic runs here; values are only
 * stored and returned through getters and setters.
 */
package com.taltetro.course.activity.daili.data;

import java.util.List;

public class DailiYongJinData {

    private int code;
    private String msg;
    /**
     * time is a String here but an int inside Dakuan1Bean and Dakuan2Bean.
     */
    private String time;
    /**
     * Stays null unless setData is called, so callers should check it before reaching into
     * getData().
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload object; allmoney and allsum are ints, so they hold whole numbers only.
     */
    public static class DataBean {

        private int allmoney;
        private int allsum;
        private Dakuan1Bean dakuan1;
        private Dakuan2Bean dakuan2;
        /**
         * Uses the same XueShengData type that ZhaoShengXueShengAdapter binds, so this list can be
         * shown with that adapter unchanged.
         */
        private List<ZhaoShengInfoData.XueShengData> list;

        public int getAllmoney() {
            return allmoney;
        }

        public void setAllmoney(int allmoney) {
            this.allmoney = allmoney;
        }

        public int getAllsum() {
            return allsum;
        }

        public void setAllsum(int allsum) {
            this.allsum = allsum;
        }

        public Dakuan1Bean getDakuan1() {
            return dakuan1;
        }

        public void setDakuan1(Dakuan1Bean dakuan1) {
            this.dakuan1 = dakuan1;
        }

        public Dakuan2Bean getDakuan2() {
            return dakuan2;
        }

        public void setDakuan2(Dakuan2Bean dakuan2) {
            this.dakuan2 = dakuan2;
        }

        public List<ZhaoShengInfoData.XueShengData> getList() {
            return list;
        }

        public void setList(List<ZhaoShengInfoData.XueShengData> list) {
            this.list = list;
        }

        /**
         * Has the same fields as Dakuan2Bean plus chajia; bili is the only fractional value, while
         * money and chajia are whole numbers.
         */
        public static class Dakuan1Bean {

            private int time;
            private double bili;
            private int money;
            private int dakuanstatus;
            private int chajia;

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public double getBili() {
                return bili;
            }

            public void setBili(double bili) {
                this.bili = bili;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public int getDakuanstatus() {
                return dakuanstatus;
            }

            public void setDakuanstatus(int dakuanstatus) {
                this.dakuanstatus = dakuanstatus;
            }

            public int getChajia() {
                return chajia;
            }

            public void setChajia(int chajia) {
                this.chajia = chajia;
            }
        }

        /**
         * Mirrors Dakuan1Bean without chajia, so code that reads chajia must use dakuan1.
         */
        public static class Dakuan2Bean {

            private int time;
            private double bili;
            private int money;
            private int dakuanstatus;

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public double getBili() {
                return bili;
            }

            public void setBili(double bili) {
                this.bili = bili;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public int getDakuanstatus() {
                return dakuanstatus;
            }

            public void setDakuanstatus(int dakuanstatus) {
                this.dakuanstatus = dakuanstatus;
            }
        }

    }
}
