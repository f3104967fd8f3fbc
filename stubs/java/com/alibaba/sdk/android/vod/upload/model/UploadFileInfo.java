// Stand-in for Aliyun VOD upload's UploadFileInfo (com.alibaba.sdk.android.vod.upload.model): one queued file.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {

    private final String filePath;
    private final VodInfo vodInfo;
    private String uploadAuth;
    private String uploadAddress;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setUploadAuthAndAddress(String uploadAuth, String uploadAddress) {
        this.uploadAuth = uploadAuth;
        this.uploadAddress = uploadAddress;
    }

    public boolean hasUploadAuth() {
        return uploadAuth != null && !uploadAuth.isEmpty() && uploadAddress != null && !uploadAddress.isEmpty();
    }
}
