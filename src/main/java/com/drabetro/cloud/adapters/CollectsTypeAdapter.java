/*
 * Shows each NewItem's title in a label whose text colour follows the item's selected flag; the
 * row layout comes from the resource id the caller passes in.
 */
package com.drabetro.cloud.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.cloud.entities.NewItem;
import com.xjmty.bozhourmt.R;

public class CollectsTypeAdapter extends BaseQuickAdapter<NewItem, BaseViewHolder> {

    public CollectsTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder holder, NewItem item) {
        TextView name = holder.getView(R.id.tv_name);
        name.setText(item.getTitle());
        // Each branch sets its own colour, so a reused row always shows the state of the item now
        // bound to it rather than the previous one.
        if (item.isSelect()) {
            name.setTextColor(Color.parseColor("#3775F6"));
        } else {
            name.setTextColor(Color.parseColor("#757575"));
        }
    }
}
