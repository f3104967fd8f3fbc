// Stand-in for Aliyun Player's VidAuth (com.aliyun.player.source): a VOD id with its play auth.
package com.aliyun.player.source;

public class VidAuth {

    private String vid;
    private String region;
    private String playAuth;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getVid() {
        return vid;
    }
}
