/*
 * Bottom sheet offering album pick, camera shot or cancel; the first two forward to a
 * PhotoDialogListener, and any tap closes the sheet afterwards.
 */
package com.eldedor.qileji.customview;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.eldedor.qileji.R;

import java.io.File;

public class DialogPhoto extends Dialog implements View.OnClickListener {
    private File mTmpFile, file;
    private PhotoDialogListener photoDialogListener;
    private Context context;
    private Uri imageUri;

    /**
     * Window placement is set after the content view so the layout can be measured for the window
     * height.
     */
    public DialogPhoto(@NonNull Context context) {
        super(context, R.style.mDialogTheme);
        this.context = context;
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_photo, null);
        setContentView(linearLayout);
        setCanceledOnTouchOutside(true);
        initView(linearLayout);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialogBottomAnimation); //添加动画

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0; //x小于0左移，大于0右移
        wl.y = -20; //y小于0上移，大于0下移
        // Spans the full screen width.
        wl.width = context.getResources().getDisplayMetrics().widthPixels;
        wl.alpha=6.0f;  //设置透明度
        // Zero specs mean UNSPECIFIED, so the layout reports its natural height, which then
        // becomes the window height.
        linearLayout.measure(0, 0);
        wl.height = linearLayout.getMeasuredHeight(); //设置高度
        window.setAttributes(wl);

    }

    private void initView(LinearLayout linearLayout) {
        linearLayout.findViewById(R.id.tvPicList).setOnClickListener(this);
        linearLayout.findViewById(R.id.tvPicNow).setOnClickListener(this);
        linearLayout.findViewById(R.id.tvDialogCancle).setOnClickListener(this);
    }

    /**
     * Cancel, and any other id, only dismisses; with no listener set the two choices also just
     * dismiss.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvPicList:
                if (photoDialogListener != null) {
                    photoDialogListener.onSelectorPhoto();
                }
                break;
            case R.id.tvPicNow:
                if (photoDialogListener != null) {
                    photoDialogListener.onPhoto();
                }
                break;
        }
        dismiss();
    }

    public void setPhotoDialogListener(PhotoDialogListener photoDialogListener) {
        this.photoDialogListener = photoDialogListener;
    }

    /**
     * onPhoto answers the tvPicNow row and onSelectorPhoto the tvPicList row.
     */
    public interface PhotoDialogListener {
        void onPhoto();

        void onSelectorPhoto();
    }
}
