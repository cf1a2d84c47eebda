/*
 * Checks that IjkVideoPlayerManager puts a player into a RecyclerView item, moves it to full
 * screen and back, and drops it when the item scrolls away. It also checks that
 * RecyclerViewVideoOnScrollListener pauses Glide loading while scrolling. setUp builds a ten-item
 * list in a FragmentActivity, lays it out and attaches the listener with the same RequestManager
 * the tests inspect.
 */
package com.zt.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ListVideoTest {
    /**
     * Each item view carries this id, so the item itself is the container the manager looks up for
     * the player.
     */
    private static final int CONTAINER = 0x7f0f0001;
    private RecyclerView list;
    private RequestManager images;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                FrameLayout item = new FrameLayout(activity);
                item.setId(CONTAINER);
                // Fixed 200-pixel rows tie scroll offsets to items; for example, item 1 spans
                // pixels 200 to 400.
                item.setLayoutParams(new RecyclerView.LayoutParams(-1, 200));
                return new RecyclerView.ViewHolder(item) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}
            public int getItemCount() { return 10; }
        });
        activity.setContentView(list);
        // Runs the pending layout so child views exist before the tests index them with
        // getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        images = Glide.with(activity);
        list.addOnScrollListener(new RecyclerViewVideoOnScrollListener(list, images, true, true));
    }

    @Test
    public void playsInItemLeavesFullScreenOnBackAndReleasesWhenScrolledOff() {
        IjkVideoPlayerManager manager = IjkVideoPlayerManager.getInstance();
        manager.recyclerViewVideoPlayer(list, CONTAINER, 1, "http://v/1.mp4", null, null, images, false);
        ListIjkVideoView player = manager.getCurrentVideoPlayer();
        // With the list unscrolled, child index 1 is adapter position 1.
        assertSame(list.getChildAt(1), player.getParent());
        assertEquals("http://v/1.mp4", player.getUrl());

        player.handleFullScreenBtnClick();
        assertSame(list.getRootView().findViewById(android.R.id.content), player.getParent());
        // A true return means the back press was used to leave full screen.
        assertTrue(manager.onBackKeyPressed());
        assertFalse(manager.isFullScreen());
        assertSame(list.getChildAt(1), player.getParent());

        list.scrollBy(0, 450);
        // After 450 pixels the viewport top is past item 1's bottom at 400, so that item is off
        // screen and the player is no longer attached to it.
        assertNull(player.getParent());
    }

    @Test
    public void imageLoaderPausesWhileScrollingAndResumesWhenIdle() {
        list.smoothScrollBy(0, 300);
        // smoothScrollBy leaves the list settling, and loading is held paused during that state.
        assertTrue(images.isPaused());
        // Two seconds of looper time let the smooth scroll finish and report the idle state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.getScrollState());
        assertFalse(images.isPaused());
    }
}
