package com.taltetro.course.activity.daili.data;

import java.util.List;

/**
 * Reply of /Crm/Dailishenqing (provinces and trades to pick); /Crm/Dailishenqingtijiao
 * is read with it only for code and msg.
 */
public class ShenQingInfoData {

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

        private List<AreaBean> area;
        private List<HangyeBean> hangye;

        public List<AreaBean> getArea() {
            return area;
        }

        public List<HangyeBean> getHangye() {
            return hangye;
        }

        /**
         * info holds the option names; infoAr is built from it on the client.
         */
        public static class HangyeBean {

            private String name;
            private List<String> info;
            private List<AreaBean> infoAr;

            public String getName() {
                return name;
            }

            public List<String> getInfo() {
                return info;
            }

            public List<AreaBean> getInfoAr() {
                return infoAr;
            }

            public void setInfoAr(List<AreaBean> infoAr) {
                this.infoAr = infoAr;
            }
        }

        /**
         * on is the selection state kept on the client.
         */
        public static class AreaBean {

            private String name;
            private boolean on;

            public AreaBean(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public boolean isOn() {
                return on;
            }

            public void setOn(boolean on) {
                this.on = on;
            }
        }
    }
}
