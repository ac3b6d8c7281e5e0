/*
 * Builds a loading dialog in code: createDialog lays out a spinner above a text line in a centred
 * vertical LinearLayout and sets that as the dialog's content.
 */
package com.eldedor.qileji.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class LoadWaiting extends Dialog {

    public LoadWaiting(Context context) {
        super(context);
    }

    public static LoadWaiting createDialog(Context context) {
        LoadWaiting dialog = new LoadWaiting(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24dp turned into pixels, for example 72 px at density 3.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        layout.addView(textView);
        dialog.setContentView(layout);
        // Only outside touches are blocked; Back still cancels, since the dialog stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
