package com.taltetro.course.other.plugin.database.db.model;

/**
 * Sort order on one column, e.g. new OrderBy("id", false) is "id DESC".
 */
public class OrderBy {
    private final String columnName;
    private final boolean asc;

    public OrderBy(String columnName, boolean asc) {
        this.columnName = columnName;
        this.asc = asc;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean isAsc() {
        return asc;
    }

    @Override
    public String toString() {
        return columnName + (asc ? " ASC" : " DESC");
    }
}
