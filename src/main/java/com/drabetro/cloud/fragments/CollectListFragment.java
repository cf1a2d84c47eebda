/*
 * Shows the member's collections of the type given in its arguments, as a grid. initView first
 * picks the adapter and column count from that type and attaches them. It then requests the
 * collection list for the current member id. A successful response fills the adapter; a failure
 * leaves the list as it was.
 */
package com.drabetro.cloud.fragments;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.adapters.CollectsVideoAdapter;
import com.drabetro.cloud.adapters.VideoAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemListEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.xjmty.bozhourmt.R;

/**
 * The member's collections of one "type": "news" in two columns, "video" in three.
 */
public class CollectListFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_list_fragment;
    }

    @Override
    protected void initView(View view) {
        // getArguments must not be null and should hold "type". Any value other than "news",
        // including a missing one, selects the three-column collection adapter.
        String type = getArguments().getString("type");
        boolean news = "news".equals(type);
        BaseQuickAdapter<NewItem, BaseViewHolder> adapter = news ? new VideoAdapter(R.layout.video_item)
                : new CollectsVideoAdapter(R.layout.video_item);
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), news ? 2 : 3));
        recyclerView.setAdapter(adapter);
        CTMediaCloudRequest.getInstance().requestCollectList(AccountUtils.getMemberId(getContext()), type,
                NewsItemListEntity.class, new CmsSubscriber<NewsItemListEntity>(getContext()) {
                    @Override
                    public void onSuccess(NewsItemListEntity result) {
                        // Only a null result is skipped; getList is handed to the adapter without
                        // its own null check.
                        if (result != null) {
                            adapter.setList(result.getList());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }
}
