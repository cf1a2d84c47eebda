/*
 * A horizontally scrolling tab strip for a ViewPager, with one TextView per adapter page titled
 * from getPageTitle. Tapping a tab switches the pager to that page. setViewPager must come before
 * notifyDataSetChanged, which reads the pager. Each page change, from a tap or a swipe, recolours
 * the tabs and scrolls the selected one into view.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xjmty.bozhourmt.R;

public class TertiaryPageIndicator extends HorizontalScrollView {

    private final LinearLayout tabsLayout;
    private ViewPager viewPager;

    public TertiaryPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsLayout = new LinearLayout(context);
        addView(tabsLayout);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, so calling this after the adapter's page count changes
        // leaves no stale tabs.
        tabsLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gets an empty strip.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_12DP);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setPadding(padding, padding, padding, padding);
            // page is a per-iteration copy, so each listener keeps its own index instead of the
            // loop's final value.
            final int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            tabsLayout.addView(tab);
        }
        // Colours must be reapplied because the new tabs start uncoloured.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            int color = i == position ? R.color.color_3487E5 : R.color.color_666666;
            ((TextView) tabsLayout.getChildAt(i)).setTextColor(getResources().getColor(color));
        }
        // getChildAt returns null for an index outside the strip, for example when there are no
        // tabs, so the scroll is skipped then.
        View tab = tabsLayout.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft(), 0);
        }
    }
}
