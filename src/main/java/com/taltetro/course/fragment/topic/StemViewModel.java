/*
 * Holds the current list of question data in a ViewModel, so it survives configuration changes,
 * and exposes it as LiveData for observers.
 */
package com.taltetro.course.fragment.topic;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.taltetro.course.model.MyExamModel;

import java.util.List;

public class StemViewModel extends ViewModel {
    private MutableLiveData<List<MyExamModel.QuestionData>> questionRWList = new MutableLiveData<>();

    public void setQuestionRWList(List<MyExamModel.QuestionData> questionList) {
        // setValue must be called on the main thread.
        questionRWList.setValue(questionList);
    }

    public MutableLiveData<List<MyExamModel.QuestionData>> getQuestionRWList() {
        return questionRWList;
    }
}
