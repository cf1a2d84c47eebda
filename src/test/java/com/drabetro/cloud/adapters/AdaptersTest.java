/*
 * Binds the app's list adapters straight into a RecyclerView on a bare activity, without a screen
 * around them, and checks the rows they draw and what their clicks start. Items come from short
 * lenient JSON through Gson. bind gives the list a vertical layout, and lay measures it 320 pixels
 * wide with unlimited height, so rows for these short lists exist at once. v and t read views out
 * of a row by child index, and started activities are read back from the host activity's shadow.
 * The TikTok test adds a MockWebServer that receives the adapter's video preload requests.
 */
package com.drabetro.cloud.adapters;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.*;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.ReadmeVideoNewsActvity;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity.BrokeMenuItem;
import com.drabetro.cloud.entities.DemandListEntity.DemandEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.ReadmeNewsItemEntity;
import com.drabetro.cloud.entities.RongmeiWeiboEntity.ListDTO;
import com.drabetro.cloud.views.ReadmeScrollView;
import com.google.gson.Gson;
import com.xjmty.bozhourmt.R;

import java.util.*;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * JUnit makes a new test object for each test, so each test gets its own host activity and its
     * own record of started activities.
     */
    private final Activity act = Robolectric.setupActivity(Activity.class);

    private static <T> List<T> list(String json, Class<T[]> c) {
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList that the
        // adapters can change.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, c)));
    }

    private RecyclerView bind(RecyclerView.Adapter<?> a) {
        RecyclerView rv = new RecyclerView(act);
        rv.setLayoutManager(new LinearLayoutManager(act));
        rv.setAdapter(a);
        return lay(rv);
    }

    private static RecyclerView lay(RecyclerView rv) {
        // A height spec of 0 is UNSPECIFIED, so the layout manager is not limited to one screen of
        // rows.
        rv.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 320, rv.getMeasuredHeight());
        return rv;
    }

    /**
     * pos is a child index in layout order; after a scroll, child 0 can hold a later item.
     */
    private static <T extends View> T v(RecyclerView rv, int pos, int id) {
        return rv.getChildAt(pos).findViewById(id);
    }

    private static String t(RecyclerView rv, int pos, int... ids) {
        String s = "";
        for (int id : ids) {
            // For the four TikTok count ids, the texts 点赞, 1, 评论 and 1.5万观看 join into "点赞 1 评论
            // 1.5万观看"; trim drops the leading space.
            s += " " + ((TextView) v(rv, pos, id)).getText();
        }
        return s.trim();
    }

    @Test
    public void readmeRowsMoreAndGridRead() {
        ReadmeNewsAdapter a = new ReadmeNewsAdapter(act, "src");
        ArrayList<String> read = new ArrayList<>();
        a.setReadParams(read, 5);
        // Three sections: a circle type drawn as a ReadmeScrollView, P1 with a link, and P2 with
        // menu and content ids and two grid entries.
        a.setList(list("[{type:circle,lists:[{title:c}]},{part_name:P1,status:enable,link:'http://l'},"
                + "{part_name:P2,status:enable,menu_id:7,content_id:'9',lists:[{contentid:g1},{contentid:g2}]}]",
                ReadmeNewsItemEntity[].class));
        RecyclerView rv = bind(a);
        assertTrue(rv.getChildAt(0) instanceof ReadmeScrollView);
        assertEquals("P1", t(rv, 1, R.id.title));
        // P1's more button opens LinkActivity with P1's link.
        v(rv, 1, R.id.more_layout).performClick();
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("http://l", i.getStringExtra("url"));
        v(rv, 2, R.id.more_layout).performClick();
        i = shadowOf(act).getNextStartedActivity();
        assertEquals(ReadmeVideoNewsActvity.class.getName(), i.getComponent().getClassName());
        // 7 is P2's menu_id, 5 is the number given to setReadParams, and 9 is P2's content_id.
        assertEquals("7 5 9", i.getIntExtra("module_menu_id", 0) + " " + i.getIntExtra("menu_id", 0)
                + " " + i.getStringExtra("content_id"));
        GridView grid = v(rv, 2, R.id.gridview);
        TextView cell = (TextView) grid.getChildAt(1);
        // Tapping grid cell 1 greys its text and adds its contentid, g2, to the read list passed
        // in.
        grid.performItemClick(cell, 1, 1);
        assertEquals(act.getColor(R.color.color_999999), cell.getCurrentTextColor());
        assertEquals(Arrays.asList("g2"), read);
    }

    @Test
    public void tikTokCountsLabelsAndPreload() throws Exception {
        MockWebServer server = new MockWebServer();
        // Two empty answers are queued: one for the preload on bind and one for the request made
        // after the row is removed.
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        String url = server.url("/v.mp4").toString();
        TikTokVideoAdapter a = new TikTokVideoAdapter(act, R.layout.tiktok_video_item, list("[{video:'" + url
                + "',is_collected:1,pv:15000},{is_digged:1,collection:3,comments:2}]", NewItem[].class));
        RecyclerView rv = bind(a);
        int[] ids = {R.id.txt_like_num, R.id.txt_collection_num, R.id.txt_comment_num, R.id.look_num};
        // Zero like and comment counts show their labels, and 15000 views show as 1.5万.
        assertEquals("点赞 1 评论 1.5万观看", t(rv, 0, ids));
        // The preload asks for the first 512 KiB: bytes 0 to 524287 make 524288 bytes.
        assertEquals("bytes=0-524287", server.takeRequest(5, TimeUnit.SECONDS).getHeader("Range"));
        rv.scrollToPosition(1);
        lay(rv);
        // Item 1 has no pv, so its look count reads 0观看, and that view is hidden.
        assertEquals("1 3 2 0观看", t(rv, 0, ids));
        assertEquals(View.GONE, v(rv, 0, R.id.look_num).getVisibility());
        a.setList(list("[{video:'" + url + "'}]", NewItem[].class));
        lay(rv);
        // Swapping the list detaches the row, which sends the second request to the server.
        assertNotNull("removed on detach", server.takeRequest(5, TimeUnit.SECONDS));
        server.shutdown();
    }

    @Test
    public void liveState() {
        LiveAdapter a = new LiveAdapter() {
            // Gives the adapter built with no arguments its row layout; the two broke chip
            // adapters below use the same override.
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup p, int type) {
                return createBaseViewHolder(p, R.layout.live_item);
            }
        };
        a.setNewInstance(list("[{title:L,live_status:1},{live_status:7}]", NewItem[].class));
        RecyclerView rv = bind(a);
        // live_status 1 shows 直播中 with the live icon; status 7 hides the whole state layout.
        assertEquals("直播中", t(rv, 0, R.id.live_state_view));
        ImageView icon = v(rv, 0, R.id.live_state_icon);
        assertEquals(R.drawable.live_state_live, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, v(rv, 1, R.id.live_state_layout).getVisibility());
    }

    private <T> int[] chipColors(BaseQuickAdapter<T, ?> a, Class<T[]> c) {
        // Item 0 is selected; the JSON fills both name and title, so it suits both item types.
        a.setNewInstance(list("[{name:A,title:A,select:true},{name:B,title:B}]", c));
        RecyclerView rv = bind(a);
        return new int[]{((TextView) rv.getChildAt(0)).getCurrentTextColor(),
                ((TextView) rv.getChildAt(1)).getCurrentTextColor()};
    }

    @Test
    public void selectedChips() {
        BrokeNewTypeAdapter broke = new BrokeNewTypeAdapter() {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup p, int type) {
                return createBaseViewHolder(p, R.layout.broke_item_type_xml);
            }
        };
        FiveBrokeNewTypeAdapter five = new FiveBrokeNewTypeAdapter() {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup p, int type) {
                return createBaseViewHolder(p, R.layout.broke_item_type_xml);
            }
        };
        // Selected chips are white and the others 0xFF878B8F, while CollectsTypeAdapter uses blue
        // 0xFF3775F6 and grey 0xFF757575.
        int[] chips = {Color.WHITE, 0xFF878B8F};
        assertArrayEquals(chips, chipColors(broke, BrokeMenuItem[].class));
        assertArrayEquals(chips, chipColors(five, BrokeMenuItem[].class));
        assertArrayEquals(new int[]{0xFF3775F6, 0xFF757575},
                chipColors(new CollectsTypeAdapter(R.layout.broke_item_type_xml), NewItem[].class));
    }

    @Test
    public void weiboWidthsAndVideoCounts() {
        String json = "[{name:a,title:a,pv:9999},{name:b,pv:12345}]";
        WeiboRecomAdapter recom = new WeiboRecomAdapter(R.layout.weibo_item_xml);
        recom.setNewInstance(list(json, ListDTO.RecommendDTO[].class));
        WeiboNoRecomAdapter all = new WeiboNoRecomAdapter(R.layout.weibo_item_all_xml);
        all.setNewInstance(list(json, ListDTO.DataDTO[].class));
        int w = act.getResources().getDisplayMetrics().widthPixels;
        // Recommended cells take a sixth of the screen width and grid cells a fifth.
        assertEquals(w / 6, bind(recom).getChildAt(1).getWidth());
        assertEquals(w / 5, bind(all).getChildAt(1).getWidth());
        for (BaseQuickAdapter<NewItem, ?> a : Arrays.asList(new VideoAdapter(R.layout.video_item),
                new CollectsVideoAdapter(R.layout.video_item))) {
            a.setNewInstance(list(json, NewItem[].class));
            RecyclerView rv = bind(a);
            // Counts below ten thousand show as they are, and 12345 shows as 1.2w; item 1 has no
            // title, so only its count is read.
            assertEquals("a 观看：9999", t(rv, 0, R.id.tv_title, R.id.tv_look_num));
            assertEquals("观看：1.2w", t(rv, 1, R.id.tv_look_num));
        }
    }

    @Test
    public void broadcastAndOnDemand() {
        BroadcastAdapter b = new BroadcastAdapter(act);
        b.setList(list("[{title:T}]", NewItem[].class));
        RecyclerView rv = bind(b);
        // An item with only a title shows 精彩节目 in the bill field.
        assertEquals("T 精彩节目", t(rv, 0, R.id.tv_item_title, R.id.tv_live_bill));
        OnDemandAdapter d = new OnDemandAdapter(act);
        d.setList(list("[{channelTitle:a},{},{channelTitle:c}]", DemandEntity[].class));
        rv = bind(d);
        assertEquals("c", t(rv, 2, R.id.tvTitle));
        // The middle of three on-demand rows, the one with no channelTitle, gets a DIMEN_15DP top
        // margin, and the last row gets none.
        assertEquals(act.getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP), ((LinearLayout.LayoutParams) v(rv, 1, R.id.roundIV).getLayoutParams()).topMargin);
        assertEquals(0, ((LinearLayout.LayoutParams) v(rv, 2, R.id.roundIV).getLayoutParams()).topMargin);
    }
}
