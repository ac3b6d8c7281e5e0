/*
 * Dialog fragment obtained through getInstance, which builds a new instance on every call instead
 * of sharing one.
 */
package com.eldedor.qileji.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * describe:通用的dialog
 */

public class NormalDialog extends DialogFragment {

    public static NormalDialog getInstance() {

        return new NormalDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return null;
    }
}
