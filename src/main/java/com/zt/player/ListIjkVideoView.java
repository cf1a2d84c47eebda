/*
 * The list-item player. It records the video URL, starts playback on demand and resets itself on
 * destroy. keepThumbShow decides whether the thumbnail stays over the video after start; either
 * way the base class's prepared listener hides it.
 */
package com.zt.player;

import android.content.Context;

/**
 * 列表内视频播放控件
 */
public class ListIjkVideoView extends BaseIjkVideoView {

    private String url;
    /** 开始播放后缩略图保持显示，直到视频准备好 */
    private boolean keepThumbShow;

    public ListIjkVideoView(Context context) {
        super(context);
    }

    public void setKeepThumbShow(boolean keepThumbShow) {
        this.keepThumbShow = keepThumbShow;
    }

    public void setOrientationEnable(boolean enable) {
        orientationEnable = enable;
    }

    public void setVideoPath(String path) {
        url = path;
        videoView.setVideoPath(path);
    }

    public String getUrl() {
        return url;
    }

    public void handleStartBtnClick() {
        thumbView.setVisibility(keepThumbShow ? VISIBLE : GONE);
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
        // With the URL cleared and the thumbnail shown again, the item looks unplayed until a new
        // path is set.
        url = null;
        thumbView.setVisibility(VISIBLE);
    }
}
