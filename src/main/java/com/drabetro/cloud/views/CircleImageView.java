/*
 * Round image whose radius is half its shorter side: a 100 by 100 view clips to a circle, while a
 * 100 by 60 view gets radius 30.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
