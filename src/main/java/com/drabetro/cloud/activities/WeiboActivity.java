/*
 * Lists Weibo accounts in a paged five-column grid below a horizontal recommended row, and opens
 * each account's URL in LinkActivity. afterViewInit, pull-to-refresh, load-more and the failure
 * view's retry all go through loadData, which reads the shared page counter and the loading view's
 * busy flag. A successful first page replaces the grid data, and later pages are appended to it;
 * the recommended row is filled from the same response. The page counter is reset on refresh,
 * raised on load-more, and lowered again when a later page fails.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.cloud.adapters.WeiboListAdapters;
import com.drabetro.cloud.adapters.WeiboNoRecomAdapter;
import com.drabetro.cloud.adapters.WeiboRecomAdapter;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.RongmeiWeiboEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xjmty.bozhourmt.R;

import java.util.ArrayList;
import java.util.List;

public class WeiboActivity extends BaseActivity implements OnRefreshLoadMoreListener, WeiboListAdapters.OnRecomItemClickListener {

    private RecyclerView recommendRecycler;
    private RecyclerView allRecycler;
    private WeiboRecomAdapter recommendAdapter;
    private WeiboNoRecomAdapter allAdapter;
    private LoadingView loadingView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout recommendLayout;
    /**
     * Page numbers start at 1, and both the success and the failure paths treat page 1 as a fresh
     * load.
     */
    private int page = 1;
    private int pageSize = 20;
    private List<NewItem> items = new ArrayList<>();
    /**
     * True until the first successful response. While it is true, loads show the full loading view
     * instead of only the pull indicators.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weibo_xml;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitleRes(R.string.weibo_title);
        recommendLayout = findView(R.id.rl_tuijian);
        recommendRecycler = findView(R.id.recycler_view);
        allRecycler = findView(R.id.recycler_view_all);
        // Five items per row in the full list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        allRecycler.setNestedScrollingEnabled(false);
        allRecycler.setLayoutManager(gridLayoutManager);
        // Adds 24 px to the right of and below every grid cell; the values are raw pixels, not dp.
        allRecycler.addItemDecoration(new SpacingItemDecoration(
                24,
                24
        ));
        recommendAdapter = new WeiboRecomAdapter(R.layout.weibo_item_xml);
        allAdapter = new WeiboNoRecomAdapter(R.layout.weibo_item_all_xml);
        allRecycler.setAdapter(allAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recommendRecycler.setLayoutManager(linearLayoutManager);
        recommendRecycler.setAdapter(recommendAdapter);
        // Recommended items get 24 px on the right only, because this row scrolls horizontally.
        recommendRecycler.addItemDecoration(new SpacingItemDecoration(
                24,
                0
        ));
        loadingView = findView(R.id.loading_view);
        refreshLayout = findView(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        loadingView.setFailedClickListener(this::reload);

        allAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(WeiboActivity.this, LinkActivity.class);
                intent.putExtra("title", allAdapter.getData().get(position).getName());
                intent.putExtra("appid", 3);
                intent.putExtra("isCountIntegarl", false);
                intent.putExtra("url", allAdapter.getData().get(position).getUrl());
                startActivity(intent);
            }
        });
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(WeiboActivity.this, LinkActivity.class);
                intent.putExtra("title", recommendAdapter.getData().get(position).getName());
                intent.putExtra("appid", 3);
                intent.putExtra("isCountIntegarl", false);
                intent.putExtra("url", recommendAdapter.getData().get(position).getUrl());
                startActivity(intent);
            }
        });
    }

    /**
     * @function 重新加载
     */
    private void reload() {
        // Retries with the current page, so a failed first load asks for page 1 again.
        loadData();
    }

    @Override
    protected void afterViewInit() {
        loadData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override

    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, and onLoadFailed lowers it again if that page
        // fails.
        page++;
        loadData();
    }

    /**
     * Stops both refresh layout indicators and clears the busy flag so the next loadData can run.
     */
    private void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadingView.setIsLoading(false);
    }

    /**
     * 加载失败
     */
    private void onLoadFailed() {
        finishLoading();
        // Only a failed first page switches to the failure view. A failed later page leaves the
        // list on screen.
        if (1 == page) {
            loadingView.loadFailed();
        } else {
            // The failed page is asked for again on the next load more.
            page--;
        }
    }


    /**
     * 加载微博列表
     */
    private void loadData() {
        // Skips the call while a request is in flight, so refresh, load-more and retry never
        // overlap.
        if (loadingView.isLoading()) return;
        if (firstLoad) {
            loadingView.startLoading();
        } else {
            // After the first success only the busy flag is set, and the refresh layout's own
            // indicator shows progress.
            loadingView.setIsLoading(true);
        }
        CTMediaCloudRequest.getInstance().requestWeiBoNewContentList
                (page, pageSize, RongmeiWeiboEntity.class, new CmsSubscriber<RongmeiWeiboEntity>(this) {
                    @Override
                    public void onSuccess(RongmeiWeiboEntity result) {
                        finishLoading();
                        // This is cleared only on success, so after a failed first load the retry
                        // shows the full loading view again.
                        firstLoad = false;
                        // Any missing level or an empty data list counts as empty. Only page 1
                        // shows the empty view; an empty later page leaves the list as it is.
                        if (result == null || result.getList() == null || result.getList().getData() == null || result.getList().getData().size() == 0) {
                            if (page == 1) {
                                loadingView.loadEmpty();
                            }
                            return;
                        }
                        loadingView.loadSuccess();
                        // The recommended row is shown only when the response has recommendations,
                        // and it is not hidden again here.
                        if (result.getList().getRecommend() != null && result.getList().getRecommend().size() > 0) {
                            recommendLayout.setVisibility(View.VISIBLE);
                            recommendAdapter.setList(result.getList().getRecommend());
                        }
                        // Page 1 replaces the grid's data; later pages are appended to it.
                        if (page == 1) {
                            allAdapter.setList(result.getList().getData());
                        } else {
                            allAdapter.addData(result.getList().getData());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        onLoadFailed();
                    }
                });
    }

    @Override
    public void onItemClick(View v, int index) {

    }

    /**
     * Gives every item the same right and bottom offset in pixels, including the last item in a
     * row or column.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int rightSpace;
        private int bottomSpace;

        public SpacingItemDecoration(int rightSpace, int bottomSpace) {
            this.rightSpace = rightSpace;
            this.bottomSpace = bottomSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = rightSpace;
            outRect.bottom = bottomSpace;
        }
    }
}
