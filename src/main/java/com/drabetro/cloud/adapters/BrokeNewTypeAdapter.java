/*
 * Binds each menu item to a single text label and restyles it from the item's selected flag, so
 * selected entries get one background and text colour and all the others get another.
 */
package com.drabetro.cloud.adapters;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity;
import com.xjmty.bozhourmt.R;

public class BrokeNewTypeAdapter extends BaseQuickAdapter<BrokeMenuEntity.BrokeMenuItem, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder holder, BrokeMenuEntity.BrokeMenuItem item) {
        TextView name = holder.getView(R.id.tv_name);
        name.setText(item.getName());
        // Both branches set the background and the text colour, so a recycled holder never keeps
        // the styling of the item it showed before.
        if(item.isSelect()) {
            name.setBackgroundResource(R.drawable.broke_item_bg);
            name.setTextColor(Color.WHITE);
        }else{
            name.setBackgroundResource(R.drawable.broke_no_item_bg);
            name.setTextColor(Color.parseColor("#878B8F"));
        }
    }

    protected BrokeNewTypeAdapter() {
        super(0);
    }
}
