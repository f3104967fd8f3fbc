/*
 * Models one answer-sheet cell that callers build through setters: its label text, a drawable
 * resource id for its background, and the question the cell stands for.
 */
package com.taltetro.course.domain.response;

import com.taltetro.course.model.MyExamModel;

/**
 * One cell of an answer-sheet grid: its label, background and question.
 */
public class HandSheetGridItem {
    private String text;
    /**
     * Stays 0 until setDrawableId is called.
     */
    private int drawableId;
    private MyExamModel.QuestionData question;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setQuestion(MyExamModel.QuestionData question) {
        this.question = question;
    }
}
