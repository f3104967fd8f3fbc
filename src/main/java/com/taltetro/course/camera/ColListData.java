/*
 * Wraps a list of ColData entries; the list is stored as given, with no copy.
 */
package com.taltetro.course.camera;

import java.util.List;

public class ColListData {
    List<ColData> list;

    public ColListData(List<ColData> list) {
        this.list = list;
    }

    public List<ColData> getList() {
        return list;
    }

    public void setList(List<ColData> list) {
        this.list = list;
    }
}
