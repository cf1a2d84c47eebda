/*
 * Shows the user's collections as two swipeable pages, with a horizontal tab row above them whose
 * highlight follows the pager. initData fills a list of two NewItem entries and marks the first as
 * selected; initView hands that same list to both the pager adapter and the tab adapter. Tapping a
 * tab moves the pager. Each page change rewrites the selection flags on the list and redraws the
 * tabs, so taps and swipes both end in the same highlight update.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.cloud.adapters.CollectsTypeAdapter;
import com.drabetro.cloud.adapters.NewsPagerAdapter;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.feedback.FeedBackHomeActivity;
import com.drabetro.cloud.views.SlideViewPager;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.bozhourmt.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SixCollectsNewsActivity extends BaseActivity {

    private SlideViewPager viewPager;
    private NewsPagerAdapter pagerAdapter;
    private RecyclerView recyclerView;
    private CollectsTypeAdapter collectsAdapter;
    /**
     * Each entry stands for one page and one tab, and its select flag drives the tab highlight.
     */
    private List<NewItem> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.six_aty_collects;
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitleRes(R.string.my_collect);

        viewPager = findView(R.id.broke_containerpager);
        pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setItems(items);

        recyclerView = findViewById(R.id.recycler_view);
        collectsAdapter = new CollectsTypeAdapter(R.layout.broke_item_type_xml);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Uses the spacing decoration from FeedBackHomeActivity with an 11dp offset and zero for
        // the second value.
        recyclerView.addItemDecoration(new FeedBackHomeActivity.SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.DIMEN_11DP),
                0));
        recyclerView.setAdapter(collectsAdapter);
        collectsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // This only moves the pager; the highlight is updated by the onPageSelected call
                // that follows.
                viewPager.setCurrentItem(position);
            }
        });
        collectsAdapter.setList(items);
        collectsAdapter.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one entry ends up selected. For position 1 of two entries, entry 0 is
                // cleared and entry 1 is set.
                for (int j = 0; j < items.size(); j++) {
                    if (j != position) {
                        items.get(j).setSelect(false);
                    } else {
                        items.get(j).setSelect(true);
                    }
                }
                collectsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        NewItem contentItem = new NewItem();
        contentItem.setTitle("内容");
        // Only the first entry starts selected, matching the pager's first page.
        contentItem.setSelect(true);
        items.add(contentItem);

        NewItem videoItem = new NewItem();
        videoItem.setTitle("视频");
        items.add(videoItem);
    }



    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
