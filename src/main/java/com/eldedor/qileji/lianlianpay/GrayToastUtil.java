/*
 * Shows Android toasts, either plain text through Toast.makeText or a custom view inflated from
 * toast_text_img that holds a text line and an optional image. The overloads without a Context use
 * MyApplication.getContext() instead. Every method builds a new Toast and shows it at once, and
 * the class keeps no state between calls.
 */
package com.eldedor.qileji.lianlianpay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;

public class GrayToastUtil {


	/**
	 * durationLong picks Toast.LENGTH_LONG when true and Toast.LENGTH_SHORT otherwise; the
	 * caller's context is used as given.
	 */
	public static void toast(Context context, String text, boolean durationLong) {
		if (durationLong) {
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Behaves like the Context overload, but always uses the application context from
	 * MyApplication.
	 */
	public static void toast(String text, boolean durationLong) {
		if (durationLong) {
			Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * The image is shown only when isNeedIcon is true. Otherwise drawbleId is ignored and the
	 * image is set to GONE, so it takes no space in the layout.
	 */
	public static void showTextToast(String str, boolean isNeedIcon, int drawbleId, boolean isLong){
		Toast toast = new Toast(MyApplication.getContext());
		View view = View.inflate(MyApplication.getContext(), R.layout.toast_text_img, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_text_toast);
		ImageView iv_toast = (ImageView) view.findViewById(R.id.iv_toast_bg);
		tv.setText(str);
		if(isNeedIcon){
			iv_toast.setVisibility(View.VISIBLE);
			iv_toast.setImageResource(drawbleId);
		}else {
			iv_toast.setVisibility(View.GONE);
		}
		// Centred with no offset. isLong then chooses the duration, the same way durationLong does
		// in toast.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(view);
		if(isLong){
			toast.setDuration(Toast.LENGTH_LONG);
		}else {
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	public static void showTextToast(Context context, String str, boolean isNeedIcon, int drawbleId){
		Toast toast = new Toast(context);
		View view = View.inflate(context, R.layout.toast_text_img, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_text_toast);
		ImageView iv_toast = (ImageView) view.findViewById(R.id.iv_toast_bg);
		tv.setText(str);
		if(isNeedIcon){
			iv_toast.setVisibility(View.VISIBLE);
			iv_toast.setImageResource(drawbleId);
		}else {
			iv_toast.setVisibility(View.GONE);
		}
		// Unlike the other showTextToast, this one is moved 130 pixels vertically from the centre
		// and is always LENGTH_SHORT.
		toast.setGravity(Gravity.CENTER, 0, 130);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
