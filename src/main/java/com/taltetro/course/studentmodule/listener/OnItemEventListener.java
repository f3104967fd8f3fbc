/*
 * Callback reporting an event on an item identified by its position.
 */
package com.taltetro.course.studentmodule.listener;

public interface OnItemEventListener {
    void onItemEvent(int position);
}
