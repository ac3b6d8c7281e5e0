/*
 * Dialog fragment that builds its whole layout in code: a vertical LinearLayout holding a platform
 * DatePicker above a row of two buttons. The result goes to the Callback given through
 * setCallback; with no callback set, the buttons only close the dialog. The confirm path copies
 * the picker's year, month and day into a Calendar and wraps it in SelectedDate before passing it
 * on.
 */
package com.eldedor.qileji.calculator.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

/**
 * 选择日期的对话框：一个 DatePicker 加上取消、确定两个按钮。
 * 确定时把选中的那一天作为单日 SelectedDate 交给 Callback（时、分为 0，不重复）；
 * 取消（按钮或返回键）时调用 Callback.onCancelled。
 */
public class SublimePickerFragment extends DialogFragment {

    /**
     * Not kept in the saved fragment state, so after the fragment is recreated it is null until
     * setCallback is called again.
     */
    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        final DatePicker datePicker = new DatePicker(getActivity());
        root.addView(datePicker, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttonRow = new LinearLayout(getActivity());
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // Gravity.END puts the buttons at the trailing edge, which flips with right-to-left
        // layouts.
        buttonRow.setGravity(Gravity.END);

        Button btnCancel = new Button(getActivity());
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onCancelled();
                }
                // Dismissing from code does not run onCancel, so onCancelled is called here
                // directly and runs only once for this button.
                dismiss();
            }
        });
        buttonRow.addView(btnCancel);

        Button btnOk = new Button(getActivity());
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    Calendar date = Calendar.getInstance();
                    // clear() resets every field, so hour, minute, second and millisecond are 0
                    // instead of the current time.
                    date.clear();
                    // DatePicker months are zero-based like Calendar.MONTH, so the value passes
                    // through unchanged; March 5 arrives as month 2, day 5.
                    date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    mCallback.onDateTimeRecurrenceSet(new SelectedDate(date), 0, 0,
                            SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
                }
                dismiss();
            }
        });
        buttonRow.addView(btnOk);

        root.addView(buttonRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached when the dialog is cancelled rather than dismissed from code, such as by the
        // back key; the super call keeps the base handling.
        super.onCancel(dialog);
        if (mCallback != null) {
            mCallback.onCancelled();
        }
    }

    /**
     * Set by the caller before showing; each closing path above calls at most one of these
     * methods.
     */
    public interface Callback {
        void onCancelled();

        void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                     String recurrenceRule);
    }
}
