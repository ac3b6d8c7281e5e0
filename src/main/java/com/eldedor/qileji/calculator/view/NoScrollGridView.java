/*
 * Lays out a grid at the full height of its content instead of scrolling inside a bounded box:
 * each measure pass swaps the height constraint for a very large AT_MOST bound.
 */
package com.eldedor.qileji.calculator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义gridview 测量它的高度为Integer.MAX_VALUE >> 2即可
 */

public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the value within the bits a measure spec keeps for size, so
        // the mode bits are not touched.
        heightMeasureSpec= MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
