/*
 * Shows the basketball betting screen with a custom title bar. The left button closes the screen,
 * the right one shows a toast, and tapping the title opens a dropdown. The dropdown is a
 * three-column grid of play types; picking one appends its name to the title and closes the
 * dropdown. The grid and popup are built once, on the first title tap, and then reused, while the
 * option list is rebuilt on every tap.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.SingleSelectionAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.utils.ToastUtils;
import com.eldedor.qileji.view.SpinnerView;

import java.util.ArrayList;
import java.util.List;

public class BasketballActivity extends BaseActivity {
    private LinearLayout mLeftButton, mRightButton;
    private TextView mTitle;
    private List<String> potteryData;
    private RecyclerView spinnerRecycler;
    private SpinnerView spinnerView;
    /**
     * Index of the last picked option; it is pushed back into the adapter each time the dropdown
     * opens, so the previous choice stays highlighted.
     */
    private int clickPosition;
    private SingleSelectionAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_basketball;
    }


    @Override
    protected void initView() {
        hideTitleBar(R.color.circle_red);
        hideLine();
        initTitle();

    }


    /**
     * All three title views route taps to this activity's onClick, which dispatches on view id.
     */
    private void initTitle() {
        mLeftButton = (LinearLayout) findViewById(R.id.basketball_left_button);
        mRightButton = (LinearLayout) findViewById(R.id.basketball_right_button);
        mTitle = (TextView) findViewById(R.id.basketball_title);
        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
        mTitle.setOnClickListener(this);
    }

    public void onRightClick(View view) {
        ToastUtils.showToast(this, "玩法说明");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.basketball_left_button:
                finish();
                break;
            case R.id.basketball_right_button:
                onRightClick(v);
                break;
            case R.id.basketball_title:
                onSelecteLotteryClick(v);
                break;
        }
    }

    /**
     * The order matters: the list must exist before the grid, whose adapter is built from it, and
     * the grid must exist before the popup, which wraps it and takes its height from the list
     * size.
     */
    public void onSelecteLotteryClick(View view) {
        TestData();
        initSpinnerRecycler(this);
        initSpinnerView();
        if (spinnerView != null) {//检查是否已经显示了popwindow
            if (!spinnerView.isShowing()){
                spinnerView.showAsDropDown(view, 0, 0);
            }
        }
    }

    private void initSpinnerView() {
        if (spinnerView == null) {
            int width = (int) getResources().getDimension(R.dimen.x750);
            // The height is one y100 row per three items, plus one. With 4 options, 4 / 3 + 1 = 2
            // rows. Because of integer division, 3 options also give 2 rows.
            int size = (int) getResources().getDimension(R.dimen.y100) * (potteryData.size() / 3 + 1);
            spinnerView = new SpinnerView<Boolean>(this, spinnerRecycler, width, size);
            spinnerView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    spinnerView.dismiss();
                }
            });
        }
    }

    private void initSpinnerRecycler(Context context) {
        // The RecyclerView and adapter are created only once. Later calls skip this block and only
        // refresh the selection below.
        if (spinnerRecycler == null) {
            spinnerRecycler = new RecyclerView(context);
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            spinnerRecycler.setLayoutManager(manager);
            adapter = new SingleSelectionAdapter(this, potteryData);
            adapter.setOnItemClickListener(new SingleSelectionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    clickPosition = position;
                    String lotteryName = potteryData.get(position);
                    // The title becomes the fixed prefix followed by the picked play name.
                    mTitle.setText("竞彩篮球" + lotteryName);
                    if (spinnerView != null) {
                      if (spinnerView.isShowing()){
                          spinnerView.dismiss();
                      }
                    }
                }
            });
            spinnerRecycler.setAdapter(adapter);
        }
        adapter.setClickPosition(clickPosition);
    }

    /**
     * Builds the four fixed play options as a new list each time it is called.
     */
    private void TestData() {
        potteryData = new ArrayList<>();
        potteryData.add("胜负");
        potteryData.add("大小分");
        potteryData.add("让分胜负");
        potteryData.add("胜负差");
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
