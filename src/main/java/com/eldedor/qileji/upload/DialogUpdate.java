/*
 * Builds an update prompt from the update_dialog layout, styled with MyDialog. The constructor
 * inflates and binds every view before any setter can run, so setTvUpdateTitle, setTvUpdateDes and
 * setMustUpdate are usable any time after construction. "Update now" opens UploadWebViewActivity
 * and then closes the dialog, while cancel only closes it.
 */
package com.eldedor.qileji.upload;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.eldedor.qileji.R;

public class DialogUpdate extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tvVersionName;
    private TextView tvUpdateDes;
    private TextView tvUpdateNow;
    private TextView tvDialogCancle;
    private View viewCancleLine;
    /**
     * Recorded by setMustUpdate; within this class it only decides whether the cancel button and
     * its divider are shown.
     */
    private boolean must;

    public DialogUpdate(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        View view = View.inflate(context, R.layout.update_dialog, null);
        initView(view);
        setContentView(view);
    }

    private void initView(View view) {
        tvUpdateNow = (TextView) view.findViewById(R.id.tvUpdateNow);
        tvDialogCancle = (TextView) view.findViewById(R.id.tvDialogCancle);
        tvUpdateDes = (TextView) view.findViewById(R.id.tvUpdateDes);
        tvVersionName = (TextView) view.findViewById(R.id.tvDialogTitle);
        viewCancleLine = view.findViewById(R.id.viewCancleLine);
        tvUpdateNow.setOnClickListener(this);
        tvDialogCancle.setOnClickListener(this);
    }

    public void setTvUpdateDes(String updateDes) {
        tvUpdateDes.setText(updateDes);
    }

    public void setTvUpdateTitle(String updateTitle) {
        tvVersionName.setText(updateTitle);
    }

    /**
     * When must is true, the cancel text and its divider are set to GONE and take no space. When
     * it is false, both are restored to VISIBLE.
     */
    public void setMustUpdate(boolean must) {
        this.must = must;
        if (must) {
            tvDialogCancle.setVisibility(View.GONE);
            viewCancleLine.setVisibility(View.GONE);
        } else {
            tvDialogCancle.setVisibility(View.VISIBLE);
            viewCancleLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvUpdateNow:

                // Started from the context the dialog was built with, after which the dialog
                // dismisses itself.
                context.startActivity(new Intent(context, UploadWebViewActivity.class));
                dismiss();
                break;
            case R.id.tvDialogCancle:
                dismiss();
                break;
        }
    }
}
