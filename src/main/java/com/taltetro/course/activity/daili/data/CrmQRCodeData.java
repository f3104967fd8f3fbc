package com.taltetro.course.activity.daili.data;

/**
 * Reply of /Crm/Shichangerweima. data is shown as a QR code in its JSON form, which
 * ScanQRcodeActivity reads back (type "gonghaike-crm" and shichang_id).
 */
public class CrmQRCodeData {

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

        private String type;
        private int shichang_id;

        public String getType() {
            return type;
        }

        public int getShichang_id() {
            return shichang_id;
        }
    }
}
