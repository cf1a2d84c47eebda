/*
 * Text line showing an item's source and published time.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;

public class FiveNewsItemBottomView extends TextView {

    public FiveNewsItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A non-null source replaces the item's own; a non-null listener takes this view's taps.
    public void setData(String source, NewItem item, View.OnClickListener listener) {
        String from = source != null ? source : item.getSource();
        // With source "A" and published "B", the text is "A  B". With no source it is just "B",
        // and with no published time it is "A" followed by two trailing spaces.
        String text = from == null ? "" : from + "  ";
        setText(item.getPublished() == null ? text : text + item.getPublished());
        if (listener != null) {
            setOnClickListener(listener);
        }
    }
}
