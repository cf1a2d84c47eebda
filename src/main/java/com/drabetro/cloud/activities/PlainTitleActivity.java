/*
 * Base for screens that add no members of their own. It inflates plain_activity and leaves
 * initData and afterViewInit empty, so all the work happens in initView.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.bozhourmt.R;

/**
 * A screen showing only its title: the intent's "name" or "title" extra, else its manifest label.
 */
public abstract class PlainTitleActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.plain_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // name is checked first, and title is read only when name is absent; an empty-string name
        // still wins and gives an empty heading.
        String title = getIntent().getStringExtra("name");
        if (title == null) {
            title = getIntent().getStringExtra("title");
        }
        ((TitleView) findView(R.id.title_view)).setTitleText(title != null ? title : getTitle().toString());
    }

    @Override
    protected void afterViewInit() {
    }
}
