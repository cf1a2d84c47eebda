/*
 * Lays out video cards two per row. Each bind sizes the card from the screen width and applies
 * that size to both the card and the thumbnail. It then loads the cover with a placeholder and
 * writes the title and a view count.
 */
package com.drabetro.cloud.adapters;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.entities.NewItem;
import com.xjmty.bozhourmt.R;

import java.text.DecimalFormat;

import lib.core.common.utils.ScreenUtils;

public class VideoAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {

    public VideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Counts under 10000 are shown as they are; larger ones are scaled to units of 10000 with one
     * decimal and a "w" suffix, e.g. 25600 gives "2.6w".
     */
    private String formatCount(int count) {
        if (count < 10000) {
            return count + "";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            return decimalFormat.format(count / 10000.0) + "w";
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, NewItem item) {
        ImageView thumb = holder.findView(R.id.iv_thumb);
        TextView title;
        TextView look_num;
        title = holder.findView(R.id.tv_title);
        look_num = holder.findView(R.id.tv_look_num);
        RelativeLayout rl_layout = holder.findView(R.id.rl_layout);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // If the 15dp dimen is 45px on a 1080px screen, width is (1080-45)/2 = 517 and height is
        // 517*274/181 = 782.
        int width = (int) ((screenWidth - getDpDimen(15)) / 2.0f);
        int height = width * 274 / 181;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        rl_layout.setLayoutParams(layoutParams);
        thumb.setLayoutParams(layoutParams);
        Glide.with(getContext()).load(item.getThumb()).placeholder(R.drawable.default_video).into(thumb);
        title.setText(item.getTitle());
        look_num.setText(getContext().getResources().getString(R.string.watch_num) + formatCount(item.getPv()));

    }

    /**
     * Looks up a dimen named DIMEN_<dp>DP; when none exists the lookup throws, the trace is
     * printed and 0 is used.
     */
    protected int getDpDimen(int dp) {
        Resources resources = getContext().getResources();
        int resourceId = resources.getIdentifier("DIMEN_" + dp + "DP", "dimen", getContext().getPackageName());
        try {
            return resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
