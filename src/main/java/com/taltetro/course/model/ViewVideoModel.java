package com.taltetro.course.model;

/**
 * Reply of /api/v3/coursecontent/viewvideo: the VOD id and play auth of a video, in the form of
 * {@link ViewAudioModel}.
 */
public class ViewVideoModel extends ViewAudioModel {
}
