/*
 * Shows a set of channels as tabbed pages, with the channel list fetched from a URL that the
 * launching intent supplies. initData reads the Trs entity and the title from the intent, initView
 * wires the pager to the tab indicator, and afterViewInit requests the channel list from that URL.
 * On success the adapter builds one lazily loaded LazyTabFragment per channel, passes each its
 * channel URL under trs_url, and refreshes both the pager and the indicator. Each page selection
 * tells the chosen fragment that its tab became visible.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.ServiceListEntity;
import com.drabetro.cloud.entities.TrsListEntity;
import com.drabetro.cloud.fragments.LazyTabFragment;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.viewpagerindicator.TertiaryPageIndicator;
import com.xjmty.bozhourmt.R;

import java.util.ArrayList;
import java.util.List;

public class TrsListAty extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ServiceListEntity.Trs trs;
    private TertiaryPageIndicator indicator;
    private String name;
    private TrsPagerAdapter pagerAdapter;
    /**
     * Stays null when the intent carries no Trs extra, and the request is still sent with it.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.trs_list_aty_xml;
    }

    @Override
    protected void initView() {
        TitleView titleView = findViewById(R.id.title_view);
        titleView.setTitleText(name);

        ViewPager viewPager = findView(R.id.viewpager);
        pagerAdapter = new TrsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        indicator = findView(R.id.indicator);
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        trs = (ServiceListEntity.Trs) getIntent().getSerializableExtra("Trs");
        name = getIntent().getStringExtra("name");
        if (trs != null) {
            url = trs.getUrl();
        }
    }

    @Override
    protected void afterViewInit() {
        requestList();
    }

    @Override
    public void onClick(View v) {

    }

    private void requestList() {
        CTMediaCloudRequest.getInstance().requestDemand(-1, url, TrsListEntity.class, new CmsSubscriber<TrsListEntity>(this) {
            @Override
            public void onSuccess(TrsListEntity result) {
                // A null result leaves the pager empty. A failure only shows its message as a
                // toast.
                if (result != null) {
                    pagerAdapter.setEntities(result.getList());
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // onTabResumeFragment is called on every selection so the fragment can load or refresh
        // once its tab becomes visible.
        LazyTabFragment lazyTabFragment = pagerAdapter.getItem(position);
        lazyTabFragment.onTabResumeFragment();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class TrsPagerAdapter extends FragmentPagerAdapter {

        List<LazyTabFragment> fragments = new ArrayList<>();
        private List<TrsListEntity.ListEntity> entities;

        public TrsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * entities must be set first. One fragment is built per entity in the same order, so each
         * fragment's index matches its page index.
         */
        private void createFragments() {
            for (TrsListEntity.ListEntity entity : entities) {
                LazyTabFragment fragment = new LazyTabFragment();
                fragment.setEnableLazyLoad(true);
                Bundle bundle = new Bundle();
                bundle.putString("trs_url", entity.getChannelUrl());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop every page on notifyDataSetChanged and ask for
            // all of them again, so a new channel list replaces the old pages.
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags its fragments by this id. Returning the new fragment's
            // hash code stops it from reusing a fragment kept from the previous list. Positions
            // out of range get 0.
            if (fragments.size() != 0 && fragments.size() > position) {
                return fragments.get(position).hashCode();
            } else {
                return 0;
            }
        }

        @Override
        public LazyTabFragment getItem(int position) {
            if (entities.size() != 0) {
                return fragments.get(position);
            } else {
                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }


        public void setEntities(List<TrsListEntity.ListEntity> entities) {
            this.entities = entities;
            // Clearing first keeps the fragments aligned with the new entities instead of
            // appending them to the old ones.
            fragments.clear();
            createFragments();
            notifyDataSetChanged();
            // The indicator keeps its own tab views, so it must be told separately to redraw the
            // titles.
            indicator.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return entities == null ? 0 : entities.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return entities == null ? "" : entities.get(position).getChannelTitle();
        }


    }
}
