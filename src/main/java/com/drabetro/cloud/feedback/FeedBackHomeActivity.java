/*
 * Feedback home screen built on PlainTitleActivity, with a spacing decoration for RecyclerView
 * nested in it.
 */
package com.drabetro.cloud.feedback;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.activities.PlainTitleActivity;

public class FeedBackHomeActivity extends PlainTitleActivity {
    // Leaves horizontalSpace after and verticalSpace below every item.
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int horizontalSpace, verticalSpace;

        public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
            this.horizontalSpace = horizontalSpace;
            this.verticalSpace = verticalSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the right and bottom offsets are set, so items on the left and top edges touch
            // the list border. In a grid, each gap between neighbours is exactly one
            // horizontalSpace wide.
            outRect.set(0, 0, horizontalSpace, verticalSpace);
        }
    }
}
