// Stand-in for Aliyun VOD upload's VodUploadResult (com.alibaba.sdk.android.vod.upload.model).
package com.alibaba.sdk.android.vod.upload.model;

public class VodUploadResult {
}
