/*
 * Pauses Glide requests while a RecyclerView is dragged or flung, depending on the two flags, and
 * resumes them when scrolling stops. Every state change and scroll offset is then passed on to an
 * optional external listener.
 */
package com.zt.player;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

/**
 * 暂停onScrollListener
 *
 */
public class PauseOnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

	private RequestManager imageLoader;
	/** 拖拽暂停  */
	protected final boolean pauseOnScroll;
	/** 惯性滑动暂停 */
	protected final boolean pauseOnFling;
	/** 外部监控 */
	protected final RecyclerView.OnScrollListener externalListener;
	
	public PauseOnRecyclerViewScrollListener(RequestManager imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		// No external listener is set here, so forwarding is skipped.
		this(imageLoader, pauseOnScroll, pauseOnFling, null);
	}

	public PauseOnRecyclerViewScrollListener(RequestManager imageLoader, boolean pauseOnScroll, boolean pauseOnFling, RecyclerView.OnScrollListener customListener) {
		this.imageLoader = imageLoader;
		this.pauseOnScroll = pauseOnScroll;
		this.pauseOnFling = pauseOnFling;
		externalListener = customListener;
	}

	@Override
	public void onScrollStateChanged(RecyclerView view, int scrollState) {
		switch (scrollState) {
		case RecyclerView.SCROLL_STATE_IDLE:
			// Resuming is unconditional, so requests paused while dragging or settling restart
			// whenever the list comes to rest.
			imageLoader.resumeRequests();
			break;
		case RecyclerView.SCROLL_STATE_DRAGGING:
			if (pauseOnScroll) {
				imageLoader.pauseRequests();
			}
			break;
		case RecyclerView.SCROLL_STATE_SETTLING:
			if (pauseOnFling) {
				imageLoader.pauseRequests();
			}
			break;
		}
		if (externalListener != null) {
			externalListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		if (externalListener != null) {
			externalListener.onScrolled(recyclerView, dx, dy);
		}
	}
}
