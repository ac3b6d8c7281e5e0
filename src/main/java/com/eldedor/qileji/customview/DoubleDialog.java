/*
 * Lets the user pick a set count of red and blue numbers from two TagFlowLayout grids and hands
 * the chosen labels to a listener. The constructor derives each pool size from the pick counts and
 * fills the grids with zero-padded labels. The confirm button checks that both counts are reached,
 * toasting the shortfall otherwise, then maps selected positions back to labels, notifies and
 * dismisses.
 */
package com.eldedor.qileji.customview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.SelectBlueNumberAdapter;
import com.eldedor.qileji.adapter.SelectRedNumberAdapter;
import com.eldedor.qileji.utils.ToastUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Set;

public class DoubleDialog extends Dialog implements View.OnClickListener {
    private TextView dialogTitle;
    private TextView dialogDes;
    private TextView tvDialogLeft;
    private TextView tvDialogRight;
    private Context context;
    private TagFlowLayout tflRedNumber;
    private ArrayList<String> mRedDatas;
    private TagFlowLayout tflBlueNumber;
    private ArrayList<String> mBlueDatas;
    private SelectRedNumberAdapter mRedAdapter;
    private SelectBlueNumberAdapter mBlueAdapter;
    /**
     * These initial values are always overwritten by the constructor.
     */
    private int maxSelecterRedNumber = 5;
    private int maxSelecterBlue = 2;
    private TextView doubleSelectRedMax;
    private TextView doubleSelectBuleMax;
    private int maxRedNumber = 36;
    private int maxBlueNumber = 12;
    private ArrayList<String> redSelectedListCommit;
    private ArrayList<String> blueSelectedListCommit;
    private OnNumberSelectedFinishListener listener;


    public DoubleDialog(@NonNull Context context, int maxSelecterRedNumber, int maxSelecterBlue) {
        super(context, R.style.mDialogTheme);
        this.context = context;
        this.maxSelecterRedNumber = maxSelecterRedNumber;
        this.maxSelecterBlue = maxSelecterBlue;
        // Pool size follows the pick count: 5 red picks give 35 numbers and any other count 33; 2
        // blue picks give 12 and any other 16, so (5, 2) yields 35 and 12, (6, 1) yields 33 and
        // 16.
        this.maxRedNumber = maxSelecterRedNumber == 5 ? 35 : 33;
        this.maxBlueNumber = maxSelecterBlue == 2 ? 12 : 16;

        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_selecter_number, null);
        setContentView(linearLayout);
        setCanceledOnTouchOutside(true);
        initView(linearLayout);
    }


    private void initView(LinearLayout linearLayout) {

        doubleSelectRedMax = (TextView) linearLayout.findViewById(R.id.DoubleSelectRedMax);
        doubleSelectBuleMax = (TextView) linearLayout.findViewById(R.id.DoubleSelectBuleMax);
        doubleSelectRedMax.setText("" + maxSelecterRedNumber);
        doubleSelectBuleMax.setText("" + maxSelecterBlue);
        redSelectedListCommit = new ArrayList<>();
        blueSelectedListCommit = new ArrayList<>();
        tflRedNumber = (TagFlowLayout) linearLayout.findViewById(R.id.tflDialogRedNumber);
        mRedDatas = new ArrayList<>();

        //生成红球号码列表
        for (int i = 1; i <= maxRedNumber; i++) {
            // Position k holds number k + 1, padded to two digits: 1 becomes "01", 12 stays "12".
            if (i < 10) {
                mRedDatas.add("0" + i);
            } else {
                mRedDatas.add("" + i);
            }

        }
        mRedAdapter = new SelectRedNumberAdapter(context, mRedDatas);
        tflRedNumber.setAdapter(mRedAdapter);
        // The layout itself stops selection beyond the pick count, so the confirm check only has
        // to test for too few.
        tflRedNumber.setMaxSelectCount(maxSelecterRedNumber);

        // Looked up on the dialog rather than the inflated layout; this works because
        // setContentView ran before initView.
        tflBlueNumber = (TagFlowLayout) findViewById(R.id.tflDialogBlueNumber);
        mBlueDatas = new ArrayList<>();

        //生成蓝球号码列表
        for (int i = 1; i <= maxBlueNumber; i++) {
            if (i < 10) {
                mBlueDatas.add("0" + i);
            } else {
                mBlueDatas.add("" + i);
            }
        }
        mBlueAdapter = new SelectBlueNumberAdapter(context, mBlueDatas);
        tflBlueNumber.setAdapter(mBlueAdapter);
        tflBlueNumber.setMaxSelectCount(maxSelecterBlue);
        // Only the confirm button has a listener, and onClick handles no other id.
        findViewById(R.id.btnDialogSelecterNumber).setOnClickListener(this);


    }

    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        super.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnDialogSelecterNumber:
                // Both sets hold grid positions, not numbers.
                Set<Integer> selectedRedList = tflRedNumber.getSelectedList();
                Set<Integer> selectedBlueList = tflBlueNumber.getSelectedList();

                // Checks both short first, then each alone; with picks (5, 2) and 3 red, 1 blue
                // selected, the first branch reports 2 red and 1 blue missing.
                if (selectedRedList.size() < maxSelecterRedNumber && selectedBlueList.size() < maxSelecterBlue) {
                    int redNumber = maxSelecterRedNumber - selectedRedList.size();
                    int blueNumber = maxSelecterBlue - selectedBlueList.size();
                    ToastUtils.showToast(context, "还差" + redNumber + "个红球" + blueNumber + "个篮球~");

                } else if (selectedRedList.size() < maxSelecterRedNumber) {
                    int redNumber = maxSelecterRedNumber - selectedRedList.size();
                    ToastUtils.showToast(context, "还差" + redNumber + "个红球~");
                } else if (selectedBlueList.size() < maxSelecterBlue) {
                    int blueNumber = maxSelecterBlue - selectedBlueList.size();
                    ToastUtils.showToast(context, "还差" + blueNumber + "个篮球球~");
                } else {

                    // The same two lists are cleared and refilled on each confirm and passed to
                    // the listener by reference, so a listener that keeps them sees later
                    // selections replace their contents.
                    redSelectedListCommit.clear();
                    for (Integer itemT : selectedRedList) {
                        // Label order follows the set's iteration order.
                        redSelectedListCommit.add(mRedDatas.get(itemT));
                    }

                    blueSelectedListCommit.clear();
                    for (Integer itemT : selectedBlueList) {
                        blueSelectedListCommit.add(mBlueDatas.get(itemT));
                    }
                    if (listener != null) {
                        listener.onNumberSelectedFinish(redSelectedListCommit, blueSelectedListCommit);
                    }
                    dismiss();
                }
                break;
        }
    }


    /**
     * 单位：个
     */
    public DoubleDialog setRedSelecterNumberMax(int maxSelecterRedNumber) {
        // Changes only the pick cap and the confirm check; the 35 or 33 red numbers built by the
        // constructor stay as they are.
        this.maxSelecterRedNumber = maxSelecterRedNumber;
        tflRedNumber.setMaxSelectCount(maxSelecterRedNumber);
        return this;
    }

    /**
     * 单位：个
     */
    public DoubleDialog setBlueSelecterNumberMax(int maxSelecterBlue) {
        // As for red: the 12 or 16 blue numbers built by the constructor stay as they are.
        this.maxSelecterBlue = maxSelecterBlue;
        tflBlueNumber.setMaxSelectCount(maxSelecterBlue);
        return this;
    }

    /**
     * 注册完成监听
     */
    public DoubleDialog setOnNumberSelectedFinishListener(OnNumberSelectedFinishListener listener) {

        this.listener = listener;
        return this;
    }


    public interface OnNumberSelectedFinishListener {
        public void onNumberSelectedFinish(ArrayList<String> selectedRedNumber, ArrayList<String> selectedBlueNumber);
    }


    public int getMaxSelecterRedNumber() {
        return maxSelecterRedNumber;
    }

    /**
     * Same effect as setRedSelecterNumberMax, without returning the dialog.
     */
    public void setMaxSelecterRedNumber(int maxSelecterRedNumber) {
        this.maxSelecterRedNumber = maxSelecterRedNumber;
        tflRedNumber.setMaxSelectCount(maxSelecterRedNumber);
    }

    public int getMaxSelecterBlue() {
        return maxSelecterBlue;
    }

    /**
     * Same effect as setBlueSelecterNumberMax, without returning the dialog.
     */
    public void setMaxSelecterBlue(int maxSelecterBlue) {
        this.maxSelecterBlue = maxSelecterBlue;
        tflBlueNumber.setMaxSelectCount(maxSelecterBlue);
    }


}
