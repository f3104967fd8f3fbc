package com.taltetro.course.model;

import com.taltetro.course.domain.response.WrongSecondData;

/**
 * Reply of /api/v3/user/myExamlists: the collected questions, in the form of {@link WrongSecondData}.
 */
public class MyCollectExamModel extends WrongSecondData {
}
