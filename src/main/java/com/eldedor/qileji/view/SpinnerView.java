package com.eldedor.qileji.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

/**
 * Drop-down for choosing a play type: a PopupWindow of the given size whose content is the
 * caller's RecyclerView. A touch outside or the back key closes it. T is the type of the entries
 * the caller's list shows.
 */
public class SpinnerView<T> extends PopupWindow {

    public SpinnerView(Context context, RecyclerView recyclerView, int width, int height) {
        super(context);
        setContentView(recyclerView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
