package com.taltetro.course.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.taltetro.course.domain.response.CourseDetailsData;

/**
 * Shared by CourseDetailsActivity and its tab fragments: the activity posts the course set it
 * loaded, the directory and introduction tabs observe it.
 */
public class CourseDetailsViewModel extends ViewModel {
    public MutableLiveData<CourseDetailsData> courseDetailsDataLiveData = new MutableLiveData<>();

    public MutableLiveData<CourseDetailsData> getCourseDetailsDataLiveData() {
        return courseDetailsDataLiveData;
    }
}
