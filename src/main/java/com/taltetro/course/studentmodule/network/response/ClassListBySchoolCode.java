/*
 * Holds a school's class list and turns it into the plain names a picker shows, keeping each name
 * at the same index as its bean so a picked row maps back to its ids.
 */
package com.taltetro.course.studentmodule.network.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of /Educlass/choose_class: the classes of a school.
 */
public class ClassListBySchoolCode {

    private int code;
    private String msg;
    private List<DataBean> data;

    /**
     * The class names in list order, for the picker.
     */
    public List<String> getClassDataStr() {
        // A new list on each call, so callers may change it freely.
        List<String> names = new ArrayList<>();
        // With no data the picker gets an empty list rather than null.
        if (data != null) {
            for (DataBean bean : data) {
                // A null name is still added, so indexes stay aligned: for data [A, B], picking
                // row 1 means getData().get(1).
                names.add(bean.getClass_name());
            }
        }
        return names;
    }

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
        private int i_id;
        private String class_name;

        public int getId() {
            return id;
        }

        public int getI_id() {
            return i_id;
        }

        public String getClass_name() {
            return class_name;
        }
    }
}
