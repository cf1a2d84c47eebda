/*
 * Releases the shared player once its row, recorded as currPos, falls outside the partly or fully
 * visible items of this same RecyclerView, unless the player is full screen. The parent class
 * still pauses and resumes image loading.
 */
package com.zt.player;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

/**
 * 自动播放视频onScrollListener
 *
 */
public class RecyclerViewVideoOnScrollListener extends PauseOnRecyclerViewScrollListener {


    protected RecyclerView recyclerView;

    public RecyclerViewVideoOnScrollListener(RecyclerView recyclerView, RequestManager imageLoader, boolean pauseOnScroll,
                                             boolean pauseOnFling
                                              ) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The parent pauses or resumes the image loader and forwards the state to the external
        // listener.
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Acts only when this list is the one the manager last played in, so other lists sharing
        // the manager do not release its player.
        if( this.recyclerView != null
                && this.recyclerView == IjkVideoPlayerManager.getInstance().getRecyclerView()){
            //  不是全屏
            if( !IjkVideoPlayerManager.getInstance().isFullScreen() ){
                // The cast requires a LinearLayoutManager or a subclass of it; any other layout
                // manager throws ClassCastException here.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)this.recyclerView.getLayoutManager();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With items 3 to 7 visible, currPos 2 or 8 releases the player, while any
                // position from 3 to 7 keeps it.
                if( IjkVideoPlayerManager.getInstance().currPos < firstVisibleItem
                        || IjkVideoPlayerManager.getInstance().currPos > lastVisibleItem ) {
                    //  不是全屏
                    if( !IjkVideoPlayerManager.getInstance().isFullScreen() ) {
                        IjkVideoPlayerManager.getInstance().release();
                    }
                }
            }
        }
    }
}
