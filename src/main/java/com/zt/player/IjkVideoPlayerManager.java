/*
 * Keeps one shared list video player that moves between rows of a ListView or a RecyclerView.
 * videoPlayer creates the player view once and stops any earlier playback. It then moves the view
 * into the row container for a position, starts playback, and records the list and the row in
 * currPos. The scroll listeners compare currPos with the visible rows and call release when that
 * row scrolls away. Views are held only through weak references, so every getter may return null.
 */
package com.zt.player;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.lang.ref.WeakReference;

/**
 * 视频播放管理类
 *
 */
public class IjkVideoPlayerManager {

    /**
     * Created lazily by getInstance. Sharing one instance is what lets the scroll listeners see
     * the list and position that videoPlayer recorded.
     */
    private static IjkVideoPlayerManager instance;

    /** item position */
    public int currPos = -1;
    /** item容器id*/
    private int containerId;
    /**
     * ListView reference
     */
    private WeakReference<ListView> listViewWeakReference ;
    /**
     * RecyclerView reference
     */
    private WeakReference<RecyclerView> recyclerViewWeakReference ;
    /**
     * current video player view reference
     */
    private WeakReference<ListIjkVideoView> videoViewWeakReference ;

    public static IjkVideoPlayerManager getInstance(){
        if( instance == null ){
            instance = new IjkVideoPlayerManager();
        }
        return instance;
    }

    /**
     * 释放
     */
    public void destory(){
        release();
    }

    public int getCurrPos(){
        return currPos;
    }

    /**
     * 获取当前播放进度
     */
    public int getCurrentPosition(){
        ListIjkVideoView videoView = getCurrentVideoPlayer();
        if( videoView !=  null ){
            return videoView.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 获取完整视频播放器
     * @return com.zt.player.ListIjkVideoView
     */
    public ListIjkVideoView getCurrentVideoPlayer() {
        // Null before the first videoPlayer call and after the view has been garbage collected.
        return videoViewWeakReference == null ? null : videoViewWeakReference.get();
    }

    /**
     * 获取ListView
     * @return android.widget.ListView
     */
    public ListView getListView() {
        return listViewWeakReference == null ? null : listViewWeakReference.get();
    }

    /**
     * 获取RecyclerView
     * @return androidx.recyclerview.widget.RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return recyclerViewWeakReference == null ? null : recyclerViewWeakReference.get();
    }

    /**
     * 当前窗口是否全屏
     * @return
     */
    public boolean isFullScreen(){
        BaseIjkVideoView videoView = getCurrentVideoPlayer();
        if( videoView !=  null ){
            return videoView.isFullScreen;
        }
        return false;
    }

    /**
     * ListView播放视频方法
     * @param listView             ListView
     * @param containerId           item布局Id
     * @param position              item position
     * @param videoUrl              视频url
     * @param from_page             来源
     * @param requestManager        图片加载管理器
     * @param startPlay             是否保持缩略图显示
     */
    public void listVideoPlayer(ListView listView,
                                int containerId,
                                int position,
                                String videoUrl,
                                String xPosition,
                                String from_page,
                                RequestManager requestManager, boolean startPlay){
        videoPlayer(listView, null,
                containerId,
                position,
                videoUrl,
                xPosition,
                from_page,
                requestManager, startPlay);
    }

    /**
     * 返回键处理，全屏时退出全屏
     * @return
     */
    public boolean onBackKeyPressed(){
        // True only when a full-screen player exists. Its full-screen button handler is then run,
        // and true tells the caller the back press was handled here.
        BaseIjkVideoView videoView = getCurrentVideoPlayer();
        if( videoView != null && videoView.isFullScreen ){
            videoView.handleFullScreenBtnClick();
            return true;
        }
        return false;
    }


    /**
     * 暂停
     */
    public void onPause() {
        ListIjkVideoView videoView = getCurrentVideoPlayer();
        if(videoView != null ){
            // Orientation following is switched off here and switched back on by the next
            // videoPlayer call.
            videoView.setOrientationEnable(false);
            videoView.pause();
        }
    }

    /**
     * 视频播放
     * @param recyclerView        RecyclerView
     * @param containerId           item布局Id
     * @param position              item position
     * @param videoUrl              视频url
     * @param requestManager        图片加载管理器
     * @param startPlay             是否保持缩略图显示
     */
    public void recyclerViewVideoPlayer(RecyclerView recyclerView,
                                        int containerId,
                                        int position,
                                        String videoUrl,
                                        String xPosition,
                                        String fromPage, RequestManager requestManager, boolean startPlay){
        videoPlayer(null, recyclerView,
                containerId, position,
                videoUrl, xPosition,
                fromPage, requestManager, startPlay);
    }

    /**
     * 窗口退出
     */
    public void release() {
        // Destroys and detaches the player, but keeps the weak reference and currPos. The next
        // videoPlayer call then reuses this same view.
        ListIjkVideoView videoView = getCurrentVideoPlayer();
        if(videoView != null ){
            videoView.setOrientationEnable(false);
            videoView.onDestroy();
        }
        removePlayerFromParent();
    }

    /**
     * 移除播放控件
     */
    public void removePlayerFromParent() {
        // Works on whatever parent the view has now, which may be a row other than the one about
        // to be filled.
        FrameLayout videoView = getCurrentVideoPlayer();
        if(videoView != null && videoView.getParent() != null ){
            ViewGroup viewParent = (ViewGroup) videoView.getParent();
            viewParent.removeView(videoView);
        }
    }


    /**
     *  视频播放
     * @param listView              ListView
     * @param recyclerView          RecyclerView
     * @param containerId           item布局Id
     * @param position              item position
     * @param videoUrl              视频url
     * @param requestManager        图片加载管理器
     * @param startPlay             是否保持缩略图显示
     */
    public void videoPlayer(ListView listView, RecyclerView recyclerView,
                            int containerId,
                            int position,
                            String videoUrl,
                            String xPosition,
                            String fromPage,
                            RequestManager requestManager, boolean startPlay){
        // This guard also keeps getContext from dereferencing a null recyclerView.
        if( listView == null && recyclerView == null){
            return;
        }
        ListIjkVideoView videoView = getCurrentVideoPlayer();
        // The first call creates the player with the list's context. Later calls reuse it and
        // destroy its previous playback before the new URL is set.
        if( videoView == null ){
            videoView = new ListIjkVideoView(getContext(listView, recyclerView));
            videoViewWeakReference = new WeakReference<>(videoView);
        }else{
            videoView.onDestroy();
        }

        videoView.setKeepThumbShow(startPlay);
        videoView.setOrientationEnable(true);
        //  获取item 容器控件
        ViewGroup container = null;
        // If the row is not laid out or has no view with containerId, container stays null.
        // Nothing is attached and currPos keeps its old value, yet the list references below are
        // still updated.
        View itemView = getChildViewAt(listView, recyclerView, position);
        if(itemView != null){
            container = itemView.findViewById(containerId);
        }
        if( container != null ){
            currPos = position;
            // The player must leave its old row first, since ViewGroup.addView throws
            // IllegalStateException for a child that already has a parent.
            removePlayerFromParent();
            container.removeAllViews();
            container.addView(videoView);
            videoView.setVideoPath(videoUrl);
            videoView.invalidate();
            // The Glide load into thumbView runs only when fromPage is non-empty, so
            // requestManager is used only then.
            if(fromPage != null && fromPage.length() > 0){
                requestManager.load(videoUrl).diskCacheStrategy(DiskCacheStrategy.DATA).into(videoView.thumbView);
            }
            videoView.handleStartBtnClick();
        }

        //  记录
        listViewWeakReference = new WeakReference<>(listView);
        recyclerViewWeakReference = new WeakReference<>(recyclerView);

        this.containerId = containerId;
    }


    /**
     * 获取容器控件
     * @param listView
     * @param recyclerView
     * @param position
     * @return
     */
    private View getChildViewAt(ListView listView, RecyclerView recyclerView, int position){
        // Exactly one list must be given; with both or neither, the result is null. The layout
        // manager returns null for positions not currently laid out.
        if(listView == null && recyclerView != null){
            return recyclerView.getLayoutManager().findViewByPosition(position);
        }else if(listView != null && recyclerView == null){
            // ListView children cover only the visible rows, headers included. Position 3, with
            // one header and first visible position 2, gives child index 2.
            return listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition() );
        }
        return null;
    }

    /**
     * 获取上下文
     * @param listView
     * @param recyclerView
     * @return android.content.Context
     */
    private Context getContext(ListView listView, RecyclerView recyclerView) {
        return listView == null ? recyclerView.getContext() : listView.getContext();
    }
}
