/*
 * Frame layout that creates its own full-size thumbnail ImageView, with id iv_thumb and
 * center-crop scaling. Callers find the thumbnail by that id instead of inflating it.
 */
package com.drabetro.cloud.tiktok.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xjmty.bozhourmt.R;

public class TikTokView extends FrameLayout {

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView thumbView = new ImageView(context);
        thumbView.setId(R.id.iv_thumb);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
