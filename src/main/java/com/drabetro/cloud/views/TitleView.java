/*
 * Builds a back-and-title bar in code. It shows a back glyph from a string resource at 26sp with
 * 15dp side padding, then an 18sp title set through setTitleText or setTitleRes. Tapping the glyph
 * finishes the hosting activity, so the view must be inflated with an Activity as its context.
 */
package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xjmty.bozhourmt.R;

public class TitleView extends LinearLayout {

    private final TextView titleView;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical centring lines up the larger glyph with the smaller title text.
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP);
        TextView backView = new TextView(context);
        backView.setText(R.string.text_icon_back);
        backView.setTextSize(26);
        backView.setPadding(padding, 0, padding, 0);
        backView.setOnClickListener(v -> ((Activity) getContext()).finish());
        addView(backView);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        addView(titleView);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTitleRes(int res) {
        titleView.setText(res);
    }
}
