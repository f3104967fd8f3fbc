/*
 * Holds a code, a message and a list of entries, each with an id, title and description, all in
 * private fields with no accessors declared.
 */
package com.taltetro.course.domain.response;

import com.taltetro.course.base.BaseDomain;

import java.io.Serializable;
import java.util.List;

public class RegisterDomain extends BaseDomain {

    private int code;
    private String msg;
    private List<DataBean> data;

    public static class DataBean implements Serializable{

        private int id;
        private String title;
        private String desc;

    }
}
