/*
 * Builds GradientDrawable backgrounds in code: either a gradient oval with a fixed intrinsic size,
 * or a solid rounded rectangle.
 */
package com.drabetro.cloud.base;

import android.graphics.drawable.GradientDrawable;

public class ShapeUtils {
    public static GradientDrawable createCircleGradientDrawable(int width, int height, int[] colors,
                                                                GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(width, height);
        return drawable;
    }

    /**
     * The rectangle gets no size, so it takes the bounds of the view it backs; a radius of 0 gives
     * square corners.
     */
    public static GradientDrawable createRectangleGradientDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
}
