/*
 * Download callbacks: onStart, onProgress with current and full length, then onDone or onFailure.
 */
package com.taltetro.course.other.inter;

public interface IDownLoadListener {

   void onStart();

   void onProgress(int currentLength, long fullLength);

   void onDone();

   void onFailure();
}
