/*
 * Callback reporting an event identified by two position indices.
 */
package com.taltetro.course.studentmodule.listener;

public interface OnSubIndexEventListener {
    void onItemEvent(int position1, int position2);
}
