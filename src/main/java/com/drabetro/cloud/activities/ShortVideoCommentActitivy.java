/*
 * Turns the inherited comment list screen into a bottom sheet that covers three quarters of the
 * screen height and leaves the content behind it undimmed. initView first lets the parent build
 * its views. It then hides the normal title bar in favour of the popup title, reshapes the window,
 * and restyles the back button and the bottom input bar (voice, write and emoji) that the parent
 * set up.
 */
package com.drabetro.cloud.activities;

import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import lib.core.common.utils.ScreenUtils;

import com.drabetro.cloud.helper.StatusBarHelper;
import com.cmstopcloud.librarys.utils.BgTool;
import com.flyco.roundview.RoundLinearLayout;
import com.xjmty.bozhourmt.R;

public class ShortVideoCommentActitivy extends NewCommentListActitivy {


    /**
     * Image the parent shows in its empty state when there are no comments.
     */
    @Override
    protected int getEmptyImageRes() {
        return R.drawable.five_no_data;
    }

    @Override
    protected void initView() {
        super.initView();

        // The popup title replaces the regular title bar because the screen is shown as a sheet
        // rather than a full page.
        titleView.setVisibility(View.GONE);
        popupTitleView.setVisibility(View.VISIBLE);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Every time the system UI visibility changes, the flags are applied again, so the system
        // bars stay in the stable, sticky-immersive or low-profile mode chosen here.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            } else {
                uiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
            }
            window.getDecorView().setSystemUiVisibility(uiFlags);
        });
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        // Integer division runs before the multiplication. A 1920 px tall screen gives 1920 / 4 =
        // 480, times 3 = 1440. A 1922 px screen also gives 1440, because the remainder is dropped.
        lp.height = ScreenUtils.getScreenHeight(this) / 4 * 3;
        window.setAttributes(lp);
        // A dim amount of zero leaves whatever is behind the sheet undimmed.
        window.setDimAmount(0f);

        StatusBarHelper.setStatusBarColor(this, Color.WHITE, true);

        // The 20dp size is used below as the text size of the back and emoji icon glyphs, not as
        // padding.
        int paddingSide = getResources().getDimensionPixelSize(R.dimen.DIMEN_20DP);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP);

        BgTool.setTextColorAndIcon(this, backView, R.string.text_icon_back, R.color.color_222222, true);
        backView.setTextSize(TypedValue.COMPLEX_UNIT_PX, paddingSide);

        RoundLinearLayout item_comment_root = findView(R.id.rl_video_comment);

        LinearLayout layout = findView(R.id.comment_floor_inner_layout);
        // The cast requires the input bar's parent to be a RelativeLayout. Its margins are cleared
        // and its height is fixed at 50dp.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        params.height = getResources().getDimensionPixelSize(R.dimen.DIMEN_50DP);
        params.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(params);
        // The 15dp value is applied as left and right padding only.
        layout.setPadding(paddingBottom, 0, paddingBottom, 0);
        layout.setBackgroundResource(R.drawable.shape_top_line_dedede);

        LinearLayout.LayoutParams signParams = (LinearLayout.LayoutParams) voiceView.getLayoutParams();
        signParams.setMargins(0, 0, 0, 0);
        voiceView.setLayoutParams(signParams);
        BgTool.setTextColorAndIcon(this, voiceView, R.string.text_icon_five_voice, R.color.color_222222, true);

        LinearLayout.LayoutParams writeParams = (LinearLayout.LayoutParams) writeCommentView.getLayoutParams();
        writeParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP);
        writeCommentView.setLayoutParams(writeParams);
        writeCommentView.setTextColor(getResources().getColor(R.color.color_aaaaaa));
        writeCommentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.DIMEN_12DP));
        writeCommentView.setText(R.string.comment_write_desc);
        BgTool.setTextColorAndIcon(this, emojiView, R.string.text_icon_five_emoji, R.color.color_222222, true);
        emojiView.setTextSize(TypedValue.COMPLEX_UNIT_PX, paddingSide);

        LinearLayout.LayoutParams likeParams = (LinearLayout.LayoutParams) emojiView.getLayoutParams();
        likeParams.setMargins(0, 0, 0, 0);
        emojiView.setLayoutParams(likeParams);

    }
}
