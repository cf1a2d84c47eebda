/*
 * Comment screen whose setup all happens in initView. It binds the title, popup title, back,
 * voice, write-comment and emoji views into protected fields, puts getEmptyImageRes into the empty
 * view and finishes when back is tapped. Subclasses can read those fields and override
 * getEmptyImageRes to change the empty image.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.bozhourmt.R;

/**
 * Comment screen: a title, an empty view and the bottom bar (voice, write comment, emoji).
 */
public class NewCommentListActitivy extends BaseActivity {

    protected TitleView titleView;
    protected View popupTitleView;
    protected TextView backView;
    protected TextView voiceView;
    protected TextView writeCommentView;
    protected TextView emojiView;

    @Override
    protected int getLayoutId() {
        return R.layout.new_comment_list_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        titleView = findView(R.id.title_view);
        titleView.setTitleRes(R.string.comment);
        popupTitleView = findView(R.id.popup_title_layout);
        backView = findView(R.id.tv_back);
        // Only backView gets this listener, so onClick sees no other view.
        backView.setOnClickListener(this);
        voiceView = findView(R.id.tv_voice);
        writeCommentView = findView(R.id.tv_write_comment);
        emojiView = findView(R.id.tv_emoji);
        ImageView emptyView = findView(R.id.iv_empty);
        emptyView.setImageResource(getEmptyImageRes());
    }

    /**
     * Override point for subclasses; the default image is the five_no_data drawable.
     */
    protected int getEmptyImageRes() {
        return R.drawable.five_no_data;
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            finish();
        }
    }
}
