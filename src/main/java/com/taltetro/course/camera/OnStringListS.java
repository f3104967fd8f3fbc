package com.taltetro.course.camera;

import java.util.List;

/**
 * Result of reading one answer sheet: xs holds the marked answers ("1=A"), shown to the
 * user; da holds, per marked question, the letters not chosen.
 */
public class OnStringListS {

    private List<String> xs;
    private List<String> da;

    public OnStringListS(List<String> xs, List<String> da) {
        this.xs = xs;
        this.da = da;
    }

    public List<String> getXs() {
        return xs;
    }

    public List<String> getDa() {
        return da;
    }
}
