/*
 * Shows a short toast with the given text in the given context.
 */
package com.eldedor.qileji.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
