/*
 * Draws thin dividers between RecyclerView items: getItemOffsets reserves a gap after each item,
 * below it in a vertical list or to its right otherwise, and onDraw paints a rectangle of that
 * size into each visible child's gap.
 */
package com.eldedor.qileji.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目之间的细分割线
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerSize;
    private final Paint paint = new Paint();

    public SimpleDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Device density truncated to whole pixels and never under 1: density 2.75 gives 2 px, and
        // 0.75 gives 1 px.
        this.dividerSize = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal. The last item gets the gap
        // too.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Spans the parent's width minus its side padding, starting at the child's bottom
                // edge.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + dividerSize, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + dividerSize,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
