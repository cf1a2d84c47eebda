/*
 * Hosts either the television or the broadcast main fragment, chosen by the intent's type extra,
 * and passes that fragment the intent's newType flag and menu entity. initData reads the extras
 * before initView picks the fragment and places it in fl_content.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.fragments.BroadcaseMainFragment;
import com.drabetro.cloud.fragments.TVMainFragment;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.bozhourmt.R;

public class TvBroadcastActivity extends BaseFragmentActivity {
    private int type;
    private boolean newType;
    private MenuChildEntity entity;

    @Override
    protected int getLayoutId() {
        return R.layout.act_tv_broadcast;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        newType = getIntent().getBooleanExtra("newType", false);
        entity = (MenuChildEntity) getIntent().getSerializableExtra("entity");
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        Fragment fragment;
        Bundle bundle = new Bundle();
        // A missing type defaults to 0, which opens television with currentTab 1. Any other value
        // opens broadcast with currentTab 2.
        if (type == 0) {
            fragment = new TVMainFragment();
            titleView.setTitleText(getString(R.string.television));
            bundle.putInt("currentTab", 1);
        } else {
            fragment = new BroadcaseMainFragment();
            titleView.setTitleText(getString(R.string.broadcast));
            bundle.putInt("currentTab", 2);
        }
        // Both fragment types receive the same newType and entity arguments.
        bundle.putBoolean("newType", newType);
        bundle.putSerializable("entity", entity);
        fragment.setArguments(bundle);
        FragmentTransaction supportFragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // replace removes any fragment already in fl_content before adding this one.
        supportFragmentTransaction.replace(R.id.fl_content, fragment);
        supportFragmentTransaction.commit();
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {

    }

}
