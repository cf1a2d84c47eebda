/*
 * Binds full-screen short-video rows. Each convert shows the like, collect and comment counts, the
 * view count, the title and the publish time, loads the cover into the holder's thumbnail, and
 * queues the video URL with PreloadManager. The URL is kept on the TikTokViewHolder, so
 * onViewDetachedFromWindow can cancel the same preload when the row leaves the window.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.tiktok.component.TikTokView;
import com.xjmty.bozhourmt.R;

import java.text.DecimalFormat;
import java.util.List;

import lib.core.common.video.PreloadManager;

public class TikTokVideoAdapter extends BaseQuickAdapter<NewItem, TikTokVideoAdapter.TikTokViewHolder> {
    private Context context;
    int selectedPosition = -1;
    boolean autoPlay = true;

    public TikTokVideoAdapter(Context context, int layoutResId, List<NewItem> data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(TikTokViewHolder holder, NewItem item) {
        // These sections are set visible on every bind rather than relying on whatever state the
        // holder had before.
        holder.getView(R.id.ll_comment).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_interaction).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_titles).setVisibility(View.VISIBLE);

        if (item.getIs_digged() == 1) {
            Glide.with(context).load(R.drawable.tiktoklike_like).into((ImageView) holder.getView(R.id.iv_like));
        } else {
            Glide.with(context).load(R.drawable.tiktoklike_not).into((ImageView) holder.getView(R.id.iv_like));
        }
        // If the user collected the item while the count is still 0, "1" is shown so the count
        // includes that collection. An uncollected item with count 0 shows the "collect" label
        // instead of a number.
        if (item.getIs_collected() == 1) {
            Glide.with(context).load(R.drawable.tiktok_is_collection).into((ImageView) holder.getView(R.id.iv_collection));
            ((TextView) holder.getView(R.id.txt_collection_num)).setTextColor(context.getResources().getColor(R.color.color_ffffff));
            if (item.getCollection()==0) {
                holder.setText(R.id.txt_collection_num,(item.getCollection() + 1)+"");
            } else {
                holder.setText(R.id.txt_collection_num, item.getCollection() + "");
            }
        } else {
            Glide.with(context).load(R.drawable.tiktok_colliction).into((ImageView) holder.getView(R.id.iv_collection));
            if (item.getCollection()==0) {
                holder.setText(R.id.txt_collection_num,context.getResources().getString(R.string.collect));
            } else {
                holder.setText(R.id.txt_collection_num,  item.getCollection() + "");
            }
            ((TextView) holder.getView(R.id.txt_collection_num)).setTextColor(context.getResources().getColor(R.color.color_ffffff));
        }

        // Likes follow the same rule: a liked item with digg 0 shows "1", an unliked item with
        // digg 0 shows the thumb-up label, and any other value is shown as it is.
        if (item.getIs_digged() == 1) {

            ((TextView) holder.getView(R.id.txt_like_num)).setTextColor(context.getResources().getColor(R.color.color_ffffff));
            if (item.getDigg() == 0) {
                holder.setText(R.id.txt_like_num, (item.getDigg() + 1) + "");
            } else {
                holder.setText(R.id.txt_like_num, item.getDigg() + "");
            }
        } else {
            if (item.getDigg() == 0) {
                holder.setText(R.id.txt_like_num,context.getResources().getString(R.string.thumb_up));
            } else {
                holder.setText(R.id.txt_like_num,  item.getDigg() + "");
            }
            ((TextView) holder.getView(R.id.txt_like_num)).setTextColor(context.getResources().getColor(R.color.color_ffffff));
        }
        holder.setText(R.id.tv_titles,item.getTitle());
        // Zero comments shows the comment label instead of "0".
        if (item.getComments() == 0) {
            holder.setText(R.id.txt_comment_num, context.getResources().getString(R.string.comment));
        } else {
            holder.setText(R.id.txt_comment_num, item.getComments() + "");
        }
        // The view count is hidden when pv is 0 or less. e.g. pv 25000 gives "2.5" from
        // formatCount followed by the ten-thousand and watch strings, while pv 800 gives "800"
        // followed by the watch string.
        holder.getView(R.id.look_num).setVisibility((item.getPv() > 0) ? View.VISIBLE : View.GONE);
        if (item.getPv() > 10000) {
            holder.setText(R.id.look_num, formatCount(item.getPv()) + context.getResources().getString(R.string.ten_thousand) + context.getResources().getString(R.string.watch));
        } else {
            holder.setText(R.id.look_num, item.getPv() + context.getResources().getString(R.string.watch));
        }
        // rl_content is shown only when the summary has text.
        if (item.getSummary() != null && !TextUtils.isEmpty(item.getSummary())) {
            holder.getView(R.id.rl_content).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rl_content).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_time, item.getPublished());
        // Only non-empty URLs are queued, keyed by the holder's adapter position; a missing video
        // is set to an empty string on the item.
        if (!TextUtils.isEmpty(item.getVideo())) {
            PreloadManager.getInstance(context).addPreloadTask(item.getVideo(), holder.getAdapterPosition());
        } else {
            item.setVideo("");
        }
        // The URL is saved at bind time, so onViewDetachedFromWindow removes this row's preload
        // even when the data list has changed since.
        holder.video = item.getVideo();
        Glide.with(context).load(item.getThumb()).placeholder(android.R.color.black).into(holder.thumbView);
    }

    @Override
    public void onViewDetachedFromWindow(TikTokViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(holder.video);
    }

    /**
     * Caches the views that the video player uses. The constructor tags the item view with the
     * holder so code holding only the view can get back to it. thumbView is looked up inside
     * tikTokView, so the layout must place iv_thumb within that view.
     */
    public class TikTokViewHolder extends BaseViewHolder {
        public String video;
        public FrameLayout videoContainer;
        public TikTokView tikTokView;
        public ImageView thumbView;
        public TextView openView;
        public TextView timeView;
        public RelativeLayout contentLayout;

        public TikTokViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
            videoContainer = itemView.findViewById(R.id.video_container);
            tikTokView = itemView.findViewById(R.id.tiktok_View);
            thumbView = tikTokView.findViewById(R.id.iv_thumb);
            openView = itemView.findViewById(R.id.tv_open);
            timeView = itemView.findViewById(R.id.tv_time);
            contentLayout = itemView.findViewById(R.id.rl_content);
        }


    }


    /**
     * Divides by 10000 and keeps one decimal, e.g. 15300 gives "1.5"; the caller appends the
     * ten-thousand unit itself.
     */
    public String formatCount(int count) {
        DecimalFormat formatter = new DecimalFormat("0.0");
        return formatter.format(count / 10000f);
    }

}
