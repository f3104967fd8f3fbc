package com.taltetro.course.domain.response;

/**
 * One day of the points sign-in row: its label, whether it is signed and whether it holds the gift.
 */
public class IntegralSignData {
    private String name;
    private boolean sel;
    private boolean onon;

    public IntegralSignData(String name, boolean sel, boolean onon) {
        this.name = name;
        this.sel = sel;
        this.onon = onon;
    }

    public String getName() {
        return name;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public boolean isOnon() {
        return onon;
    }

    public void setOnon(boolean onon) {
        this.onon = onon;
    }
}
