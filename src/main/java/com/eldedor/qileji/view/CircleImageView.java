package com.eldedor.qileji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cut to the largest circle that fits the view. The image may be
 * any drawable (a resource or what Glide loads).
 */
public class CircleImageView extends ImageView {

    private final Path circlePath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        circlePath.reset();
        circlePath.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circlePath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
