package com.taltetro.course.domain.response;

/**
 * Reply of /api/v3/user/myExamlist: the collected questions of one category, in the form of
 * {@link WrongSecondData}.
 */
public class ShoucangSecondData extends WrongSecondData {
}
