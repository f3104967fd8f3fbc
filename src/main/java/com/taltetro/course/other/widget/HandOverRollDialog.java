package com.taltetro.course.other.widget;

import android.app.Activity;

/**
 * Asks once more before handing in the paper; OnSureListener runs on "确定交卷".
 */
public class HandOverRollDialog extends ConfirmDialog {

    public HandOverRollDialog(Activity activity, OnSureListener listener) {
        super(activity);
        setTitleMessage("您确定要交卷吗？");
        setConfirmText("确定交卷");
        setOnConfirmListener(listener::onClick);
    }

    public interface OnSureListener {
        void onClick();
    }
}
