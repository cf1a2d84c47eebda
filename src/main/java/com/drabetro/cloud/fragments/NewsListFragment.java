/*
 * Lists live channels in a single column. initView attaches a BroadcastAdapter, then asks the
 * server for either the TV or the broadcast live list. It fills the adapter once both the response
 * and its list are non-null.
 */
package com.drabetro.cloud.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.adapters.BroadcastAdapter;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.NewsItemListEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.xjmty.bozhourmt.R;

public class NewsListFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_list_fragment;
    }

    @Override
    protected void initView(View view) {
        BroadcastAdapter adapter = new BroadcastAdapter(getContext());
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // currentTab 1 is TV, 2 is broadcast.
        boolean tv = getArguments().getInt("currentTab") == 1;
        CTMediaCloudRequest.getInstance().requestLiveList(tv, NewsItemListEntity.class, new CmsSubscriber<NewsItemListEntity>(getContext()) {
            @Override
            public void onSuccess(NewsItemListEntity result) {
                if (result != null && result.getList() != null) {
                    adapter.setList(result.getList());
                }
            }

            // A failed request leaves the list empty and shows no message here.
            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
