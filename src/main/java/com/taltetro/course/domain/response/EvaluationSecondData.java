package com.taltetro.course.domain.response;

import java.util.List;

/**
 * Reply of /api/v3/Papers/paper_exam; only the size of data is read.
 */
public class EvaluationSecondData {
    public int code;
    public String msg;
    public List<Object> data;
}
