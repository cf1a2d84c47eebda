/*
 * Builds a tabbed pager. The tab titles come from the tv_broadcast_tabs string array,
 * createAdapter turns them into pages, and the indicator is bound to the pager after the adapter
 * is set. Subclasses such as BroadcaseMainFragment override createAdapter to change the pages
 * while keeping the same tabs.
 */
package com.drabetro.cloud.fragments;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.cloud.adapters.TVMainPagerAdapter;
import com.drabetro.cloud.base.BaseFragment;
import com.viewpagerindicator.TertiaryPageIndicator;
import com.xjmty.bozhourmt.R;

import java.util.ArrayList;
import java.util.Arrays;

public class TVMainFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.tv_main_fragment;
    }

    @Override
    protected void initView(View view) {
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(createAdapter(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.tv_broadcast_tabs)))));
        TertiaryPageIndicator indicator = view.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
    }

    protected PagerAdapter createAdapter(ArrayList<String> tabs) {
        return new TVMainPagerAdapter(getChildFragmentManager(), tabs);
    }
}
