/*
 * Binds live-stream news items. It loads the cover with Glide, hands the item to the shared top
 * and bottom item views, and lets ActivityUtils set the live-state badge. Last, it resizes the
 * cover.
 */
package com.drabetro.cloud.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.FiveNewsItemBottomView;
import com.drabetro.cloud.views.FiveNewsItemTopView;
import com.xjmty.bozhourmt.R;

import lib.core.common.utils.ScreenUtils;

public class LiveAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, NewItem item) {
        ImageView imageView = holder.getView(R.id.thumb);
        // DiskCacheStrategy.ALL keeps both the source image and the resized result on disk, so
        // rebinding a row does not fetch the cover again.
        Glide.with(getContext()).load(item.getThumb())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

        FiveNewsItemTopView topView = holder.getView(R.id.top_view);
        FiveNewsItemBottomView bottomView = holder.getView(R.id.bottom_view);

        topView.setData(item);
        bottomView.setData(null,item, null);

        LinearLayout live_state_layout = holder.getView(R.id.live_state_layout);
        ImageView live_state_icon = holder.getView(R.id.live_state_icon);
        TextView live_state_view = holder.getView(R.id.live_state_view);
        // 改变直播状态
        ActivityUtils.setLiveState(getContext(),item,live_state_layout, live_state_icon, live_state_view);

        // The cover spans the screen width less a 30dp dimen and is a fixed 145dp tall, e.g. a
        // 1080px screen with a 90px dimen gives 990px. The cast expects the image's parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_30DP);
        lp.height = ScreenUtils.dp2px(getContext(), 145);
        imageView.setLayoutParams(lp);

    }

    protected LiveAdapter() {
        super(0);
    }
}
