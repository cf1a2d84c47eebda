/*
 * Shows on-demand channels in a two-column grid. initView attaches an OnDemandAdapter, requests
 * the TV or non-TV demand list, and fills the adapter once a response with a list arrives.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.adapters.OnDemandAdapter;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.DemandListEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.xjmty.bozhourmt.R;

public class OnDemandFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_list_fragment;
    }

    @Override
    protected void initView(View view) {
        OnDemandAdapter adapter = new OnDemandAdapter(getContext());
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        Bundle args = getArguments();
        // Missing arguments and a missing "isTV" key both read as false, so the fragment can be
        // created without a Bundle.
        boolean isTV = args != null && args.getBoolean("isTV");
        CTMediaCloudRequest.getInstance().requestDemandList(isTV, DemandListEntity.class, new CmsSubscriber<DemandListEntity>(getContext()) {
            @Override
            public void onSuccess(DemandListEntity result) {
                // A null response or list leaves the grid empty, and onFailure is empty, so
                // nothing here tells the user.
                if (result != null && result.getList() != null) {
                    adapter.setList(result.getList());
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
