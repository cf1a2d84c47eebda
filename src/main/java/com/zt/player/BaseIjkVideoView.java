/*
 * A FrameLayout that stacks a full-size thumbnail ImageView over a platform VideoView. The
 * thumbnail is hidden as soon as the video is prepared. handleFullScreenBtnClick moves the view
 * between its original parent and the window's content frame and keeps the playback position and
 * play state. When orientationEnable is set and the context is an Activity, it forces landscape on
 * entering full screen and restores the earlier orientation on leaving.
 */
package com.zt.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * 视频播放控件：平台 VideoView 上盖一层缩略图
 */
public class BaseIjkVideoView extends FrameLayout {

    public ImageView thumbView;
    public boolean isFullScreen;
    protected VideoView videoView;
    protected boolean orientationEnable;
    /**
     * Remembered on entering full screen so leaving can re-add the view there, appended as the
     * last child.
     */
    private ViewGroup normalParent;
    /**
     * Marks that this view changed the orientation. Leaving full screen restores it only then, so
     * with orientationEnable false the orientation is never touched.
     */
    private boolean rotated;
    private int normalOrientation;

    public BaseIjkVideoView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the video, so it is drawn on top until prepared.
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> thumbView.setVisibility(GONE));
    }

    /**
     * 切换全屏：移到窗口内容层铺满，允许时转为横屏；再次调用放回原容器并恢复方向
     */
    public void handleFullScreenBtnClick() {
        isFullScreen = !isFullScreen;
        ViewGroup parent = (ViewGroup) getParent();
        // Position and play state are read before detaching, while the player still holds them.
        int position = videoView.getCurrentPosition();
        boolean playing = videoView.isPlaying();
        if (isFullScreen) {
            ViewGroup content = getRootView().findViewById(android.R.id.content);
            normalParent = parent;
            parent.removeView(this);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            parent.removeView(this);
            normalParent.addView(this);
        }
        // Detaching the VideoView's surface releases its player; it reopens at the same point.
        videoView.seekTo(position);
        if (playing) {
            videoView.start();
        }
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        if (isFullScreen && orientationEnable) {
            // The requested orientation is saved so leaving restores exactly that, even if it was
            // unspecified.
            normalOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            rotated = true;
        } else if (!isFullScreen && rotated) {
            activity.setRequestedOrientation(normalOrientation);
            rotated = false;
        }
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }
}
