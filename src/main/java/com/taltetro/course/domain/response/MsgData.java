/*
 * Maps the message-list reply: a status code and a list of messages, each with a title, content, a
 * creation time and an extras string, all read through getters.
 */
package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/Message/lists; extras is the push extras JSON of the message.
 */
public class MsgData {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private long createtime;
        /**
         * Kept as a raw string; any JSON inside it must be parsed by the reader.
         */
        private String extras;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getExtras() {
            return extras;
        }
    }
}
