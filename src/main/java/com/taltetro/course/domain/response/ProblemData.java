/*
 * Holds one question with its content, answer, audio, difficulty and tag data, plus nested classes
 * for sub-questions, content entries and answer options. Nearly every field is typed Object, so
 * any value shape fits and readers must check and cast at runtime. The only primitive fields are
 * the int type, the isLookParsed booleans and the selection flags in the two answer classes.
 */
package com.taltetro.course.domain.response;

import com.taltetro.course.base.BaseDomain;

public class ProblemData extends BaseDomain {

    /**
     * Object typing lets any value be assigned here, whether text, a number or a nested structure,
     * so code that reads these fields must test the runtime type before casting.
     */
    public Object id;
    public Object subject_id;
    public Object content;
    public Object content_json;
    public Object select_meaning;
    public Object words;
    public Object grammar;
    public Object content_select_meaning;
    public Object content_meaning;
    public Object audio_id;
    public Object answer;
    public Object answerjson;
    public Object listening_audio_id;
    public Object hard;
    public Object hard_point;
    public Object user_exam_info_sum;
    public Object user_exam_info_false;
    public Object exam_tag_text;
    public Object exam_tag;
    public Object xuhao;
    public Object on;
    public Object exam_type;
    public Object exam_category_id_point;
    public Object answer_des;
    public Object problems;
    public Object tixingshuoming;
    public Object content_yinwen;
    public Object shoucang;

    /**
     * Typed Object rather than SubQusetionBean, so sub-question data stays in whatever form was
     * assigned until a caller converts it.
     */
    public Object sub_qusetion;


    /**
     * A primitive int that starts at 0, whereas the sub-question's type field is an Object that
     * can be null.
     */
    public int type;

    public boolean isLookParsed;

    public static class SubQusetionBean {


        public Object id;
        public Object subject_id;
        public Object content;
        public Object select_meaning;
        public Object words;
        public Object grammar;
        public Object content_select_meaning;
        public Object content_meaning;
        public Object audio_id;
        public Object answer;
        public Object answerjson;
        public Object listening_audio_id;
        public Object hard;
        public Object hard_point;
        public Object user_exam_info_sum;
        public Object user_exam_info_false;

        public Object xuhao;

        public Object exam_type;

        public Object answer_des;
        public Object problems;

        public Object shoucang;


        public Object type;


        public boolean isLookParsed;


        public Object son_content;

        public Object on;


        public Object exam_tag;


        public static class AnswerBean {


            /**
             * Starts true when the object is constructed, so a new answer option counts as
             * selectable until code clears it, while the other two flags start false.
             */
            public boolean isEnableSelect = true;
            public boolean isSelect;
            public boolean isSelectErrorAnswer;

            public Object answer;
            public Object on;
            public Object checkbox;


        }


    }


    public static class ContentJsonBean {

        public Object on;
        public Object title;
    }


    /**
     * Carries the same three flags as the sub-question AnswerBean, but its answer, on and checkbox
     * values are Strings rather than Object.
     */
    public static class AnswerBean {

        public boolean isEnableSelect = true;
        public boolean isSelect;
        public boolean isSelectErrorAnswer;

        public String answer;
        public String on;
        public String checkbox;


    }

}
