/*
 * Reuses TVMainFragment's layout, tab titles and indicator, and overrides only the pager adapter,
 * so the tabs show BroadcastMainAdapter's pages.
 */
package com.drabetro.cloud.fragments;

import androidx.viewpager.widget.PagerAdapter;

import com.drabetro.cloud.adapters.BroadcastMainAdapter;

import java.util.ArrayList;

public class BroadcaseMainFragment extends TVMainFragment {

    @Override
    protected PagerAdapter createAdapter(ArrayList<String> tabs) {
        return new BroadcastMainAdapter(getChildFragmentManager(), tabs);
    }
}
