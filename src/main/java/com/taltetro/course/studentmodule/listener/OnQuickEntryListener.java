/*
 * Callback that receives the position of the chosen entry.
 */
package com.taltetro.course.studentmodule.listener;

/*跳到试卷*/
public interface OnQuickEntryListener {
    void onQuickTest(int position);
}
