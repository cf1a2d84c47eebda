/*
 * Extends the image-pausing scroll listener for a ListView. When the shared player's row leaves
 * the visible range of this same list and the player is not full screen, the player is released.
 */
package com.zt.player;

import android.widget.AbsListView;
import android.widget.ListView;

import com.bumptech.glide.RequestManager;

/**
 * 自动播放视频onScrollListener
 *
 */
public class ListVideoOnScrollListener extends PauseOnScrollListener {

    private ListView mListView;

    public ListVideoOnScrollListener(RequestManager imageLoader, boolean pauseOnScroll, boolean pauseOnFling, ListView listView) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.mListView = listView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        //  当前页面列表是否是ListView
        if( mListView != null && IjkVideoPlayerManager.getInstance().getListView() == mListView ){
            //  不是全屏
            if( !IjkVideoPlayerManager.getInstance().isFullScreen() ){
                // Subtracting the header count turns firstVisibleItem into an adapter position.
                // With first visible 5, one header and 4 visible items, positions 4 to 7 keep the
                // player, while 3 or 8 release it.
                if( (IjkVideoPlayerManager.getInstance().currPos >= (firstVisibleItem - mListView.getHeaderViewsCount()) + visibleItemCount) //  最后位置
                        || IjkVideoPlayerManager.getInstance().currPos < (firstVisibleItem - mListView.getHeaderViewsCount())){  // 最前位置
                    //  不是全屏
                    if( !IjkVideoPlayerManager.getInstance().isFullScreen() ) {
                        IjkVideoPlayerManager.getInstance().release();
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
    }
}
