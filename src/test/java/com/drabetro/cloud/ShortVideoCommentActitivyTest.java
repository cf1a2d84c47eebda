/*
 * Opens the comment screen with no extras and checks that it shows as a bottom sheet: the window
 * is pinned to the bottom, full width, three quarters of the screen high, undimmed, and uses the
 * AnimBottom animation. It also checks that the popup title bar replaces the normal one, the bar's
 * text colors and hint, the empty-list image, and that back finishes the activity.
 */
package com.drabetro.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.cloud.activities.ShortVideoCommentActitivy;
import com.xjmty.bozhourmt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoCommentActitivyTest {
    @Test
    public void opensAsBottomSheetWithRestyledBar() {
        ShortVideoCommentActitivy a = Robolectric.buildActivity(ShortVideoCommentActitivy.class).setup().get();
        var lp = a.getWindow().getAttributes();
        var dm = a.getResources().getDisplayMetrics();
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(dm.widthPixels, lp.width);
        // Divides before it multiplies, as the window height must: for a 1001 pixel screen, 1001 /
        // 4 = 250, and 250 times 3 gives 750.
        assertEquals(dm.heightPixels / 4 * 3, lp.height);
        // A delta of zero makes this an exact match, so any dimming fails the test.
        assertEquals(0f, lp.dimAmount, 0f);
        assertEquals(R.style.AnimBottom, lp.windowAnimations);
        assertEquals(View.GONE, a.findViewById(R.id.title_view).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.popup_title_layout).getVisibility());
        int dark = a.getColor(R.color.color_222222);
        for (int id : new int[] {R.id.tv_back, R.id.tv_voice, R.id.tv_emoji}) {
            assertEquals(dark, ((TextView) a.findViewById(id)).getCurrentTextColor());
        }
        TextView write = a.findViewById(R.id.tv_write_comment);
        assertEquals(a.getString(R.string.comment_write_desc), write.getText().toString());
        assertEquals(a.getColor(R.color.color_aaaaaa), write.getCurrentTextColor());
        ImageView empty = a.findViewById(R.id.iv_empty);
        // The Robolectric drawable shadow records which resource the drawable was inflated from.
        assertEquals(R.drawable.five_no_data, shadowOf(empty.getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.tv_back).performClick();
        assertTrue(a.isFinishing());
    }
}
