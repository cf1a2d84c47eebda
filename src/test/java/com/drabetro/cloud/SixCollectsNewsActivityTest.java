/*
 * Walks from the member screen to the collections screen and checks that the tab strip and the
 * ViewPager stay in step. Swiping the pager recolors the tabs, and tapping a tab moves the pager.
 * The two static helpers find a pager page by its FragmentPagerAdapter tag and read a row's text
 * once the server answer has filled the list. TvBroadcastActivityTest reuses both helpers.
 */
package com.drabetro.cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.cloud.activities.FiveMyActivity;
import com.drabetro.cloud.activities.SixCollectsNewsActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.google.gson.Gson;
import com.xjmty.bozhourmt.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SixCollectsNewsActivityTest {
    @After
    public void tearDown() {
        TestServer.stop();
    }

    /** Page {@code pos} of a FragmentPagerAdapter in {@code fm} whose view is a RecyclerView. */
    static RecyclerView page(FragmentManager fm, int pagerId, int pos) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; for a page
        // not yet created there is no fragment, and this line throws.
        return (RecyclerView) fm.findFragmentByTag("android:switcher:" + pagerId + ":" + pos).getView();
    }

    /** Text of view {@code id} in row {@code row} of the list, once the list has that row. */
    static String text(RecyclerView list, int row, int id) throws Exception {
        // Rows are zero-based, so row 1 needs two children; waiting lets the network answer land
        // first.
        TestServer.await(() -> list.getChildCount() > row);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void tabsAndPagesStayInStepAndListTheMembersCollections() throws Exception {
        TestServer.start();
        Activity my = Robolectric.buildActivity(FiveMyActivity.class).setup().get();
        // Gson reads the unquoted key and single quotes leniently; the account is stored before
        // the click that opens the collections.
        AccountUtils.setAccountEntity(my, new Gson().fromJson("{memberid:'1'}", AccountEntity.class));
        my.findViewById(R.id.my_collect_layout).performClick();
        Intent intent = shadowOf(my).getNextStartedActivity();
        FragmentActivity a = Robolectric.buildActivity(SixCollectsNewsActivity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.broke_containerpager);
        RecyclerView tabs = a.findViewById(R.id.recycler_view);
        assertEquals("收藏新闻二", text(page(a.getSupportFragmentManager(), pager.getId(), 0), 1, R.id.tv_title));
        pager.setCurrentItem(1);
        // Idling runs the page-change callbacks that recolor the tabs.
        shadowOf(Looper.getMainLooper()).idle();
        // Grey for the unselected tab, blue for the selected one.
        assertEquals(0xFF757575, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        assertEquals(0xFF3775F6, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        // Counts of ten thousand or more show in units of w with one decimal, as in 1.2w for 12345
        // in AdaptersTest.
        assertEquals("观看：2.0w", text(page(a.getSupportFragmentManager(), pager.getId(), 1), 1, R.id.tv_look_num));
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
    }
}
