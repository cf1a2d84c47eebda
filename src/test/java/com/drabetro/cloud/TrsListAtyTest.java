/*
 * Opens TrsListAty with a Trs extra whose url points at a stub path and checks how the screen
 * turns the channel list into tabs. Each tab's page is a WebView that loads its channel url only
 * when the page is first shown. A refused channel request surfaces the server's message as a
 * toast. start records the server base, so expected urls carry the current port.
 */
package com.drabetro.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.cloud.activities.TrsListAty;
import com.drabetro.cloud.entities.ServiceListEntity;
import com.xjmty.bozhourmt.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrsListAtyTest {
    @After
    public void tearDown() {
        TestServer.stop();
    }

    private String base;

    private FragmentActivity start(String path) throws Exception {
        ServiceListEntity.Trs trs = new ServiceListEntity.Trs();
        base = TestServer.start();
        trs.setUrl(base + path);
        // The "name" extra becomes the title bar text.
        Intent intent = new Intent().putExtra("Trs", trs).putExtra("name", "频道");
        return Robolectric.buildActivity(TrsListAty.class, intent).setup().get();
    }

    private static String loaded(ViewPager pager, int pos) {
        // Reads the view of the fragment that getItem returns and asks its WebView shadow for the
        // last url; null means nothing has loaded yet.
        return shadowOf((WebView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pos).getView()).getLastLoadedUrl();
    }

    @Test
    public void channelsBecomeTabsWhosePagesLoadWhenFirstShown() throws Exception {
        FragmentActivity a = start("trs/channels");
        // The title text is the second child of title_view.
        assertEquals("频道", ((TextView) ((ViewGroup) a.findViewById(R.id.title_view)).getChildAt(1)).getText());
        ViewPager pager = a.findViewById(R.id.viewpager);
        // The indicator's first child holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.indicator)).getChildAt(0);
        // Two fragments mean the channel list has arrived and both pages exist.
        TestServer.await(() -> a.getSupportFragmentManager().getFragments().size() == 2);
        assertEquals("要闻", ((TextView) tabs.getChildAt(0)).getText());
        assertEquals(base + "trs/yaowen", loaded(pager, 0));
        // Page 1 exists but loads nothing until its tab is chosen.
        assertNull(loaded(pager, 1));
        tabs.getChildAt(1).performClick();
        // Idling lets the page selection run before the url is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(base + "trs/minsheng", loaded(pager, 1));
    }

    @Test
    public void refusedChannelListShowsItsMessage() throws Exception {
        start("trs/none");
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有这个接口: trs/none", ShadowToast.getTextOfLatestToast());
    }
}
