/*
 * Horizontal strip of title rows for one reading-feed section. setData clears the strip, then adds
 * one padded TextView per NewItem. Titles whose content id appears in the read list are drawn in
 * the lighter colour.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.ReadmeNewsItemEntity;
import com.xjmty.bozhourmt.R;

import java.util.ArrayList;

public class ReadmeScrollView extends HorizontalScrollView {

    private final LinearLayout itemsLayout;

    public ReadmeScrollView(Context context, String pageSource) {
        super(context);
        itemsLayout = new LinearLayout(context);
        addView(itemsLayout);
    }

    public void setData(ReadmeNewsItemEntity item, ArrayList<String> readIdList) {
        // Clearing first lets the view be filled again without keeping the previous section's
        // rows; a null item list leaves the strip empty.
        itemsLayout.removeAllViews();
        if (item.getLists() == null) {
            return;
        }
        int padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_12DP);
        for (NewItem newItem : item.getLists()) {
            TextView titleView = new TextView(getContext());
            titleView.setText(newItem.getTitle());
            titleView.setPadding(padding, padding, padding, padding);
            // A null read list marks every title as unread.
            boolean read = readIdList != null && readIdList.contains(newItem.getContentid());
            titleView.setTextColor(getResources().getColor(read ? R.color.color_999999 : R.color.color_222222));
            itemsLayout.addView(titleView);
        }
    }
}
