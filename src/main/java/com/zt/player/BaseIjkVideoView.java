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
    private int normalWidth;
    private int normalHeight;
    private boolean rotated;
    private int normalOrientation;

    public BaseIjkVideoView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> thumbView.setVisibility(GONE));
    }

    /**
     * 切换全屏：铺满父布局，允许时转为横屏；再次调用恢复原尺寸和方向
     */
    public void handleFullScreenBtnClick() {
        isFullScreen = !isFullScreen;
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            if (isFullScreen) {
                normalWidth = lp.width;
                normalHeight = lp.height;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = normalWidth;
                lp.height = normalHeight;
            }
            setLayoutParams(lp);
        }
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        if (isFullScreen && orientationEnable) {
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
