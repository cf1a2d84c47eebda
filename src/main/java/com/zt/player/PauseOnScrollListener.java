/*
 * A ListView scroll listener that pauses Glide image requests while the list is dragged or flung,
 * as its two flags allow. It resumes them once scrolling stops.
 */
package com.zt.player;

import android.widget.AbsListView;

import com.bumptech.glide.RequestManager;

/**
 * 暂停onScrollListener（ListView）
 *
 */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {

    private final RequestManager imageLoader;
    /** 拖拽暂停  */
    protected final boolean pauseOnScroll;
    /** 惯性滑动暂停 */
    protected final boolean pauseOnFling;

    public PauseOnScrollListener(RequestManager imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        this.imageLoader = imageLoader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Every return to idle resumes, whichever flag caused the pause.
                imageLoader.resumeRequests();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                // With the flag false, requests keep running during a drag.
                if (pauseOnScroll) {
                    imageLoader.pauseRequests();
                }
                break;
            case SCROLL_STATE_FLING:
                // Same for a fling, governed by its own flag.
                if (pauseOnFling) {
                    imageLoader.pauseRequests();
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
