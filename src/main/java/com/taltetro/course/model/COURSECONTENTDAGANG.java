package com.taltetro.course.model;

import com.taltetro.course.domain.response.SpecialDetailsData;

/**
 * Reply of /api/v3/coursecontent/contentinfo, as HomeModel keeps it.
 */
public class COURSECONTENTDAGANG {
    private int code;
    private String msg;
    private SpecialDetailsData.DataBean data;
}
