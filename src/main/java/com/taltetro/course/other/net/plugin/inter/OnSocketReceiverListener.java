/*
 * Callback for each text frame from the socket, called on Okhttp's Handler thread.
 */
package com.taltetro.course.other.net.plugin.inter;

public interface OnSocketReceiverListener {
    void onReceived(String data);
}
