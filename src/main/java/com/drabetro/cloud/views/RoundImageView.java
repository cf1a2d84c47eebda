/*
 * Image view that clips its drawing to a rounded rectangle; subclasses change the corners by
 * overriding getRadius.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xjmty.bozhourmt.R;

public class RoundImageView extends ImageView {

    private final Path path = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected float getRadius() {
        return getResources().getDimension(R.dimen.DIMEN_4DP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The one Path is reset and rebuilt on every draw, so a size change gets a fresh outline
        // without allocating a new path.
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), getRadius(), getRadius(), Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
