/*
 * Shows a two-button alert card with a title and description; each setter returns the dialog so
 * calls can be chained, and the left button dismisses by default.
 */
package com.eldedor.qileji.customview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldedor.qileji.R;

public class BaseDialog extends Dialog implements View.OnClickListener {

    private TextView dialogTitle;
    private TextView dialogDes;
    private TextView tvDialogLeft;
    private TextView tvDialogRight;
    private Context context;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.mDialogTheme);
        this.context = context;
        CardView cardView = (CardView) LayoutInflater.from(context).inflate(R.layout.dialog_base, null);
        setContentView(cardView);
        // Tapping outside the card also closes it.
        setCanceledOnTouchOutside(true);
        initView(cardView);
    }

    private void initView(CardView cardView) {
        dialogTitle = (TextView) cardView.findViewById(R.id.tvDialogTitle);
        dialogDes = (TextView) cardView.findViewById(R.id.tvDialogDes);
        tvDialogLeft = (TextView) cardView.findViewById(R.id.tvDialogLeft);
        tvDialogRight = (TextView) cardView.findViewById(R.id.tvDialogRight);
        // Only the left button gets a default listener; the right one does nothing until
        // setRightClickListener is called.
        tvDialogLeft.setOnClickListener(this);
    }

    public BaseDialog setTitleText(String title) {
        // Concatenating with an empty string turns a null argument into the text "null".
        dialogTitle.setText("" + title);
        return this;
    }

    public BaseDialog setDesText(String des) {
        dialogDes.setText("" + des);
        return this;
    }

    public BaseDialog setLeftText(String left) {
        tvDialogLeft.setText("" + left);
        return this;
    }

    public BaseDialog setRightText(String right) {
        tvDialogRight.setText("" + right);
        return this;
    }

    /**
     * Replaces the default dismiss, so the given listener must close the dialog itself if it
     * should close.
     */
    public BaseDialog setLeftClickListener(View.OnClickListener listener) {
        tvDialogLeft.setOnClickListener(listener);
        return this;
    }

    public BaseDialog setRightClickListener(View.OnClickListener listener) {
        tvDialogRight.setOnClickListener(listener);
        return this;
    }

    @Override
    public void show() {
        // Calling show on a visible dialog does nothing.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
