package com.taltetro.course.domain.response;

/**
 * Reply of /api/v3/index/weekly_cate_list, in the form of {@link WeeklyData}.
 */
public class WeeklyTypeListData extends WeeklyData {
}
