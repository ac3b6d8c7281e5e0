/*
 * Number-picking screen for the 福彩3D lottery, with a custom red title bar, a collapsible panel and
 * three 0–9 digit grids. Tapping the title opens a SpinnerView dropdown listing three play types.
 * Picking a type renames the title; the first type shows all three grids and the other two show
 * only the first. The dropdown's list and popup are built on first use and reused afterward, while
 * clickPosition keeps the chosen index so the list can highlight it when it opens again. onClick
 * responds only to the back button and the title.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.SingleSelectionAdapter;
import com.eldedor.qileji.adapter.WelfareLottery3DAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.bean.ElevenSelectionFiveBean;
import com.eldedor.qileji.view.MyExpandableView;
import com.eldedor.qileji.view.SpinnerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 福彩3D
 */

public class WelfareLottery3DActivity extends BaseActivity {

    LinearLayout mLeftButton;
    LinearLayout mRightButton;
    Button mSelecterNumberBottom; // 选号完成
    TextView mTitle;
    TextView mRemind;
    TextView mJixuan;// 机选
    MyExpandableView mEv; //折叠布局

    TextView mRemind01;
    LinearLayout mRemindLl01;
    RecyclerView mTflRedNumber01;

    TextView mRemind02;
    LinearLayout mRemindLl02;
    RecyclerView mTflRedNumber02;

    TextView mRemind03;
    LinearLayout mRemindLl03;
    RecyclerView mTflRedNumber03;

    TextView mShuoming;// 说明
    ImageView mDelete;// 删除

    private List<ElevenSelectionFiveBean> mRedDatas01;
    private WelfareLottery3DAdapter mRedAdapter01;

    private List<ElevenSelectionFiveBean> mRedDatas02;
    private WelfareLottery3DAdapter mRedAdapter02;

    private List<ElevenSelectionFiveBean> mRedDatas03;
    private WelfareLottery3DAdapter mRedAdapter03;

    /**
     * Index of the chosen play type in potteryData; it starts at 0, which is 直选, and is pushed
     * into the dropdown adapter each time the list opens.
     */
    private int clickPosition;

    // 下拉框的变量
    private SpinnerView spinnerView;
    private List<String> potteryData;
    private SingleSelectionAdapter adapter;
    private RecyclerView spinnerRecycler;
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_welfare_lottery_3d;
    }

    @Override
    protected void initView() {
        // Hides the standard title bar and uses the layout's own red header, so the back button
        // and title are bound from the layout.
        hideTitleBar(R.color.circle_red);

        hideLine();
        mLeftButton = findViewById(R.id.wl3d_left_button);
        mRightButton = findViewById(R.id.wl3d_right_button);
        mTitle = findViewById(R.id.wl3d_title);
        mEv = findViewById(R.id.wl3d_ev);
        mRemind = findViewById(R.id.wl3d_remind);
        mJixuan = findViewById(R.id.wl3d_jixuan);
        mRemind01 = findViewById(R.id.wl3d_remind01);
        mRemindLl01 = findViewById(R.id.wl3d_remind_ll01);
        mTflRedNumber01 = findViewById(R.id.wl3d_tflRedNumber01);
        mRemind02 = findViewById(R.id.wl3d_remind02);
        mRemindLl02 = findViewById(R.id.wl3d_remind_ll02);
        mTflRedNumber02 = findViewById(R.id.wl3d_tflRedNumber02);
        mRemind03 = findViewById(R.id.wl3d_remind03);
        mRemindLl03 = findViewById(R.id.wl3d_remind_ll03);
        mTflRedNumber03 = findViewById(R.id.wl3d_tflRedNumber03);

        mShuoming = findViewById(R.id.wl3d_shuoming);
        mDelete = findViewById(R.id.wl3d_delete);
        mSelecterNumberBottom = findViewById(R.id.wl3d_SelecterNumberBottom);
        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
        mTitle.setOnClickListener(this);
        mEv.setOnClickListener(this);
        mRemind.setOnClickListener(this);
        mJixuan.setOnClickListener(this);
        mRemind01.setOnClickListener(this);
        mRemindLl01.setOnClickListener(this);
        mTflRedNumber01.setOnClickListener(this);
        mRemind02.setOnClickListener(this);
        mRemindLl02.setOnClickListener(this);
        mTflRedNumber02.setOnClickListener(this);
        mRemind03.setOnClickListener(this);
        mRemindLl03.setOnClickListener(this);
        mTflRedNumber03.setOnClickListener(this);
        mShuoming.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mSelecterNumberBottom.setOnClickListener(this);
        // Builds the collapsible panel with an empty header text.
        createExpandableView(mEv, "");

        // Each grid gets its own adapter and list, built inside initSelectNumber.
        initSelectNumber(mTflRedNumber01, mRedAdapter01, mRedDatas01);
        initSelectNumber(mTflRedNumber02, mRedAdapter02, mRedDatas02);
        initSelectNumber(mTflRedNumber03, mRedAdapter03, mRedDatas03);

    }

    /**
     * Fills one grid with ten beans for the digits 0 to 9, all unchecked, laid out in five
     * columns, which gives two rows.
     */
    private void initSelectNumber(RecyclerView recyclerView, WelfareLottery3DAdapter adapter, List<ElevenSelectionFiveBean> redDatas) {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        List<ElevenSelectionFiveBean> datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ElevenSelectionFiveBean elevenSelectionFiveBean = new ElevenSelectionFiveBean();
            elevenSelectionFiveBean.setSelectNumber("" + i);
            // The remind value is a random whole number from 0 to 99, because (int) truncates
            // Math.random() * 100, which is always below 100.
            elevenSelectionFiveBean.setSelectRemind("" + (int) (Math.random() * 100));
            elevenSelectionFiveBean.setHasChecked(false);
            datas.add(elevenSelectionFiveBean);

        }
        // 创建适配器
        WelfareLottery3DAdapter redAdapter = new WelfareLottery3DAdapter(datas);
        // 设置适配器
        recyclerView.setAdapter(redAdapter);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.wl3d_left_button:
                finish();
                break;
            case R.id.wl3d_title:
                onSelecteLotteryClick(v);
                break;
        }
    }

    /**
     * 加载折叠布局
     *
     * @param ev 折叠布局的View
     */
    private void createExpandableView(MyExpandableView ev, String headData) {
        //添加头布局
        View headView = LayoutInflater.from(this).inflate(R.layout.welfare_lottery_3d_ev_head_item, null, false);
        // The header goes in before the rows so that it sits at the top of the panel.
        ev.addHeadView(headView);
        ev.fillData(0, headData, true);

        for (int i = 0; i < 12; i++) {
            //子布局
            View view = LayoutInflater.from(this).inflate(R.layout.welfare_lottery_3d_item, null, false);
            LinearLayout mEvItem = view.findViewById(R.id.wl3d_ev_item);

            // Rows alternate colours: even indexes such as 0 are grayBackground and odd indexes
            // such as 1 are white, across 12 rows.
            if (i % 2 == 1) {
                mEvItem.setBackgroundResource(R.color.white);
            } else {
                mEvItem.setBackgroundResource(R.color.grayBackground);
            }
            ev.addContentView(view);
        }


    }


    /**
     * 下拉框点击事件
     *
     * @param view
     */
    public void onSelecteLotteryClick(View view) {
        //模拟数据
        TestData();

        // TestData must run first, because both the list setup and the popup size read
        // potteryData.
        initSpinnerRecycler(this);
        //创建popupWindow
        initSpinnerView();
        // Returns early if the popup is already showing, so a repeat tap on the title does not
        // show it a second time.
        if (spinnerView != null) {
            if (spinnerView.isShowing()) return;
            spinnerView.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * 创建popupWindow
     */
    private void initSpinnerView() {
        //初始化控件
        if (spinnerView == null) {
            // The popup is created only once, so its size is computed from the potteryData size at
            // the first opening.
            int width = (int) getResources().getDimension(R.dimen.x750);
            // Rows are size / 3, rounded up. With the three entries this gives 1 row, so the
            // height is 1 × y100.
            int rows = (potteryData.size() + 2) / 3;
            int height = (int) getResources().getDimension(R.dimen.y100) * rows;

            // The popup wraps the shared spinnerRecycler, so changes made to the list's adapter
            // show up in the reused popup.
            spinnerView = new SpinnerView(this, spinnerRecycler, width, height);
            spinnerView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    spinnerView.dismiss();
                }
            });
        }
    }

    /**
     * 初始化下拉菜单
     *
     * @param context
     */
    private void initSpinnerRecycler(Context context) {
        // The list and its adapter are built only on first use; later calls only refresh the
        // highlighted position.
        if (spinnerRecycler == null) {
            spinnerRecycler = new RecyclerView(context);
            //创建layoutManager
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            spinnerRecycler.setLayoutManager(layoutManager);
            //创建适配器
            adapter = new SingleSelectionAdapter(this, potteryData);
            //设置Item点击事件监听
            adapter.setOnItemClickListener(new SingleSelectionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Example: tapping position 2 stores 2 and sets the title to "福彩3D组选六", then
                    // hides the second and third grids.
                    clickPosition = position;
                    String s = potteryData.get(position);
                    mTitle.setText("福彩3D" + s);

                    // Position 0, 直选, shows all three digit rows, with the first labelled 百位; any
                    // other type keeps only the first row and relabels it 选号.
                    if (position == 0) {
                        mRemind01.setText("百位");
                        mRemindLl02.setVisibility(View.VISIBLE);
                        mRemindLl03.setVisibility(View.VISIBLE);
                    } else {
                        mRemind01.setText("选号");
                        mRemindLl02.setVisibility(View.GONE);
                        mRemindLl03.setVisibility(View.GONE);
                    }

                    // Closes the dropdown after a pick, but only if it is showing.
                    if (spinnerView != null && spinnerView.isShowing()) spinnerView.dismiss();
                }
            });

            spinnerRecycler.setAdapter(adapter);
        }
        // Runs on every opening so the highlighted item matches the last pick.
        adapter.setClickPosition(clickPosition);
    }

    /**
     * Rebuilds the three play-type labels in a new list on each call; their order fixes which
     * index counts as 直选.
     */
    private void TestData() {
        //模拟数据
        potteryData = new ArrayList<>();
        potteryData.add("直选");
        potteryData.add("组选二");
        potteryData.add("组选六");

    }
}
