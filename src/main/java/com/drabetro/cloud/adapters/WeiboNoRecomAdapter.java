/*
 * Binds account entries as icon-and-name tiles, sizing each tile to a fifth of the screen width
 * and loading the icon with Glide.
 */
package com.drabetro.cloud.adapters;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.entities.RongmeiWeiboEntity;
import lib.core.common.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xjmty.bozhourmt.R;

public class WeiboNoRecomAdapter extends BaseQuickAdapter<RongmeiWeiboEntity.ListDTO.DataDTO, BaseViewHolder> {


    public WeiboNoRecomAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, RongmeiWeiboEntity.ListDTO.DataDTO item) {
        LinearLayout layout = holder.getView(R.id.layout);
        // The params object returned by getLayoutParams is changed directly. Width is a fifth of
        // the screen, e.g. a 1080px screen gives 216px per tile, and height wraps the content.
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext())/5;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.<TextView>getView(R.id.tvTitle).setText(item.getName());
        RoundedImageView iv_thumb = holder.getView(R.id.iv_thumb);
        Glide.with(getContext()).load(item.getIcon()).into(iv_thumb);

    }
}
