/*
 * Covers the Weibo account screen: a recommended row above a five-column grid, load-more paging
 * with a retry after a failure, pull-to-refresh, and the empty and failed states of LoadingView
 * with the way out of each. setUp starts the stub server for every test. Tests that need a failure
 * stop it, and tests that need other data restart it with start(path). Loads finish on worker
 * threads, so waits go through TestServer.await. idle moves the main looper clock one second ahead
 * so delayed posts run.
 */
package com.drabetro.cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.WeiboActivity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xjmty.bozhourmt.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WeiboActivityTest {
    /**
     * Set by each test before grid, awaitGrid or any view lookup uses it.
     */
    private WeiboActivity a;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private RecyclerView grid() {
        return a.findViewById(R.id.recycler_view_all);
    }

    private void awaitGrid(int n) throws Exception {
        // Counts adapter items rather than laid-out children.
        TestServer.await(() -> grid().getAdapter().getItemCount() == n);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void firstPageShowsRecommendedRowAndGridWhoseTapOpensLink() throws Exception {
        a = Robolectric.buildActivity(WeiboActivity.class).setup().get();
        // The first page holds 20 accounts.
        awaitGrid(20);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_tuijian).getVisibility());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.loading_view).getVisibility());
        assertEquals(5, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
        // Child 1 is the second account, and its title is 账号2.
        grid().getChildAt(1).performClick();
        var next = shadowOf(a).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("账号2", next.getStringExtra("title"));
        WebView web = Robolectric.buildActivity(LinkActivity.class, next).setup().get().findViewById(R.id.web_view);
        assertEquals(CTMediaCloudRequest.baseUrl + "trs/yaowen", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void loadMoreAppendsNextPageRetriesAFailedOneAndRefreshReloadsFirst() throws Exception {
        a = Robolectric.buildActivity(WeiboActivity.class).setup().get();
        awaitGrid(20);
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh_layout);
        // With the server down, this load-more fails.
        TestServer.stop();
        refresh.autoLoadMore();
        idle();
        TestServer.await(() -> !((LoadingView) a.findViewById(R.id.loading_view)).isLoading());
        idle();
        // start takes a new port and rewrites baseUrl before the retry.
        TestServer.start();
        refresh.autoLoadMore();
        idle();
        // 20 rows from page one plus 5 from page two; the failed try added nothing.
        awaitGrid(25);
        // Child 20 is the first row of page two, so the retry asked for page two again rather than
        // skipping past it.
        assertEquals("账号21", ((TextView) grid().getChildAt(20).findViewById(R.id.tvTitle)).getText().toString());
        refresh.autoRefresh();
        idle();
        // The refresh replaces the list with page one, which brings the count back to 20.
        awaitGrid(20);
    }

    @Test
    public void emptyListShowsEmptyViewWhereAPullReloads() throws Exception {
        // Copies the sample data with weibo.accounts emptied into a temp file, so this server
        // returns no accounts.
        JSONObject data = new JSONObject(Files.readString(Path.of("stubs/cms_data.json")));
        data.getJSONObject("weibo").put("accounts", new JSONArray());
        File empty = File.createTempFile("cms_data", ".json");
        Files.writeString(empty.toPath(), data.toString());
        TestServer.start(empty.getPath());
        a = Robolectric.buildActivity(WeiboActivity.class).setup().get();
        LoadingView loading = a.findViewById(R.id.loading_view);
        TestServer.await(() -> !loading.isLoading());
        assertEquals(a.getString(R.string.loading_empty), ((TextView) loading.getChildAt(0)).getText().toString());
        // Restarts with the full data while the empty view shows, so the pull below finds
        // accounts.
        TestServer.start();
        int[] at = new int[2];
        loading.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Builds a drag of 21 events, 20 ms apart: down at step 0, up at step 20 and moves
        // between, each 15 pixels lower, giving a 300 pixel pull down that starts 10 pixels inside
        // the view.
        for (int i = 0; i <= 20; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 20 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, at[0] + 50, at[1] + 10 + i * 15, 0));
            // Advancing the clock at each step keeps event times and looper time in step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        idle();
        awaitGrid(20);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void failureShowsFailedViewWhoseRetryReloads() throws Exception {
        TestServer.stop();
        a = Robolectric.buildActivity(WeiboActivity.class).setup().get();
        LoadingView loading = a.findViewById(R.id.loading_view);
        TestServer.await(() -> !loading.isLoading());
        assertEquals(a.getString(R.string.loading_failed), ((TextView) loading.getChildAt(0)).getText().toString());
        TestServer.start();
        // Tapping the failed view retries the first load.
        loading.performClick();
        awaitGrid(20);
        assertEquals(View.GONE, loading.getVisibility());
    }
}
