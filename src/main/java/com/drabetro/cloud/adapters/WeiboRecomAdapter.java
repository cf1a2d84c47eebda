/*
 * Binds recommended account entries as icon-and-name tiles one sixth of the screen wide, with the
 * icon loaded by Glide.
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

public class WeiboRecomAdapter extends BaseQuickAdapter<RongmeiWeiboEntity.ListDTO.RecommendDTO, BaseViewHolder> {


    public WeiboRecomAdapter(int layoutResId) {
        super(layoutResId);
    }



    @Override
    protected void convert(BaseViewHolder holder, RongmeiWeiboEntity.ListDTO.RecommendDTO item) {
        LinearLayout layout = holder.getView(R.id.layout);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // e.g. a 1080px screen gives 180px per tile, and height wraps the content.
        layoutParams.width = ScreenUtils.getScreenWidth(getContext())/6;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Setting the params again makes the view request a new layout with the changed width.
        layout.setLayoutParams(layoutParams);
        holder.<TextView>getView(R.id.tvTitle).setText(item.getName());
        RoundedImageView iv_thumb = holder.getView(R.id.iv_thumb);
        // Glide ties the load to the adapter's context, so the request follows that context's
        // lifecycle.
        Glide.with(getContext()).load(item.getIcon()).into(iv_thumb);

    }
}
