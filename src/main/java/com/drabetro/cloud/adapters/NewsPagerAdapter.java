/*
 * The page count follows the items list and is 0 before setItems. getItem ignores the item
 * contents and builds a new CollectListFragment whose type depends only on position.
 * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so setItems
 * does not rebuild pages already created.
 */
package com.drabetro.cloud.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.fragments.CollectListFragment;

import java.util.List;

/**
 * One collection page per tab item: page 0 the "news" collections, page 1 the "video" ones.
 */
public class NewsPagerAdapter extends FragmentPagerAdapter {

    private List<NewItem> items;

    public NewsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setItems(List<NewItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        CollectListFragment fragment = new CollectListFragment();
        Bundle args = new Bundle();
        // Every position except 0 gets video, so a third item would become a second video page.
        args.putString("type", position == 0 ? "news" : "video");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
}
