/*
 * Opens TvBroadcastActivity with type 0 and type 1 and checks, for each, the title, the first live
 * channel and the second on-demand channel. The pages sit inside the fragment in fl_content, so
 * lookups go through that fragment's child manager using the helpers of
 * SixCollectsNewsActivityTest.
 */
package com.drabetro.cloud;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.activities.TvBroadcastActivity;
import com.xjmty.bozhourmt.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TvBroadcastActivityTest {
    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Starts a fresh server for each call; the expected values come from the stub's sample data.
     */
    private void check(int type, String title, String firstLive, String secondDemand) throws Exception {
        TestServer.start();
        FragmentActivity a = Robolectric.buildActivity(TvBroadcastActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        assertEquals(title, ((TextView) ((ViewGroup) a.findViewById(R.id.title_view)).getChildAt(1)).getText());
        FragmentManager fm = a.getSupportFragmentManager().findFragmentById(R.id.fl_content).getChildFragmentManager();
        assertEquals(firstLive, SixCollectsNewsActivityTest.text(
                SixCollectsNewsActivityTest.page(fm, R.id.viewpager, 0), 0, R.id.tv_item_title));
        RecyclerView demand = SixCollectsNewsActivityTest.page(fm, R.id.viewpager, 1);
        // The on-demand page lays its channels out two per row.
        assertEquals(2, ((GridLayoutManager) demand.getLayoutManager()).getSpanCount());
        // Row 1 is the second on-demand channel.
        assertEquals(secondDemand, SixCollectsNewsActivityTest.text(demand, 1, R.id.tvTitle));
    }

    @Test
    public void tvShowsItsLiveAndOnDemandChannels() throws Exception {
        check(0, "电视", "综合频道", "百姓生活");
    }

    @Test
    public void broadcastShowsItsLiveAndOnDemandChannels() throws Exception {
        check(1, "广播", "新闻广播", "音乐时间");
    }
}
