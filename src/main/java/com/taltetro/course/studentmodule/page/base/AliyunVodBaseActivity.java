/*
 * Base for screens that play a video by id. A subclass supplies the id, and playVideoByVideoId
 * asks homeModel for play rights. The reply comes back through onParserResult, which builds the
 * auth, attaches the prepared and completion listeners and only then hands the auth to the player.
 * init must run first, because it creates homeModel and registers this class for replies. The
 * prepare step and the lifecycle methods write the timing fields, and subclasses read them.
 */
package com.taltetro.course.studentmodule.page.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.VidAuth;
import com.taltetro.course.model.ViewVideoModel;
import com.taltetro.course.network.HomeModel;
import com.taltetro.course.other.constant.GlobalPlayerConfig;
import com.taltetro.course.widget.AliyunVodPlayerView;

/**
 * 点播播放页面的基类：按 getVideoId() 取播放凭证（/v3/coursecontent/viewvideo）交给播放器，
 * 并记下上报进度要用的时间（毫秒）。
 */
public abstract class AliyunVodBaseActivity extends SimpleModelBaseActivity implements AliyunRenderViewGetter {

    protected HomeModel homeModel;
    /**
     * 开始播放、结束、暂停的时刻
     */
    protected long time_start, time_stop, time_pause;
    /**
     * 视频总时长，未准备好之前为 0
     */
    protected double allTime;
    protected int currentPosition;

    protected abstract String getVideoId();

    /**
     * 0：课程视频，准备好后记录时长和开始时间用于上报进度；其它：只播放
     */
    protected abstract int getVideoOrAudio();

    protected abstract View getTitleBar();

    public abstract void onCompletion();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        homeModel = new HomeModel(this);
        // Registration is how the viewvideo reply reaches onParserResult.
        homeModel.addResponseListener(this);
    }

    /**
     * 请求当前视频的播放凭证，回来后开始播放
     */
    public void playVideoByVideoId() {
        String videoId = getVideoId();
        // A null or empty id sends no request, so no listeners are set and nothing plays.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        homeModel.viewVideo(videoId);
    }

    /**
     * 播放器准备好之后调用
     */
    protected void onVideoPrepared() {
    }

    @Override
    public void onParserResult(String url, String result, int code) {
        // Other replies, failed codes and missing data fall through untouched.
        if ("/v3/coursecontent/viewvideo".equals(url) && code == 1 && homeModel.viewVideoModel != null
                && homeModel.viewVideoModel.getData() != null) {
            AliyunVodPlayerView player = getAliyunRenderViewGetter();
            ViewVideoModel.DataBean.VideoMetaBean meta = homeModel.viewVideoModel.getData().getVideoMeta();
            // 视频信息里的时长（秒），播放器报不出时长时用它
            double metaTime = meta == null || TextUtils.isEmpty(meta.getDuration()) ? 0 : Double.parseDouble(meta.getDuration()) * 1000;
            VidAuth vidAuth = new VidAuth();
            vidAuth.setVid(homeModel.viewVideoModel.getData().getVid());
            vidAuth.setRegion(GlobalPlayerConfig.mRegion);
            vidAuth.setPlayAuth(homeModel.viewVideoModel.getData().getPlayauth());
            // Listeners are attached before setAuthInfo at the end, so the prepare and completion
            // events that follow are caught.
            player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    if (getVideoOrAudio() == 0) {
                        // A duration of 0 or less means the player has none yet, so the metadata
                        // value is used; if that is also missing, allTime stays 0.
                        allTime = player.getDuration() > 0 ? player.getDuration() : metaTime;
                        time_start = System.currentTimeMillis();
                    }
                    onVideoPrepared();
                }
            });
            player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // The qualified call is needed, because a bare onCompletion() here would call
                    // this listener method itself.
                    AliyunVodBaseActivity.this.onCompletion();
                }
            });
            player.setAuthInfo(vidAuth);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The render view can be null, for example before a subclass has built it, so it is
        // checked on each lifecycle call.
        if (getAliyunRenderViewGetter() != null) {
            getAliyunRenderViewGetter().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause time is recorded for every kind of playback, while time_start is set only for
        // course videos.
        time_pause = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getAliyunRenderViewGetter() != null) {
            getAliyunRenderViewGetter().onStop();
        }
    }
}
