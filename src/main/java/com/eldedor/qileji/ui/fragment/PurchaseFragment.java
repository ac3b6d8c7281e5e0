/*
 * Builds the purchase tab and chooses between two layouts by the app's local version number. With
 * version 1 only the first section is shown and nothing is wired up. Otherwise it fills a
 * horizontal and a vertical list, links the leaderboard and "more" views to their activities, and
 * adds a lottery picker. On the first tap the picker builds a three-column RecyclerView inside a
 * SpinnerView popup and reuses both afterwards, keeping the chosen index in clickPosition so the
 * highlight survives reopening. Choosing an item writes its label into the lottery text view and
 * closes the popup.
 */
package com.eldedor.qileji.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.PurchaseAdapter;
import com.eldedor.qileji.adapter.PurchaseHorizontalAdapter;
import com.eldedor.qileji.adapter.SingleSelectionAdapter;
import com.eldedor.qileji.base.BaseFragment;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.ui.activity.HitListActivity;
import com.eldedor.qileji.ui.activity.LaunchPeopleDetailActivity;
import com.eldedor.qileji.ui.activity.MyConcernActivity;
import com.eldedor.qileji.ui.activity.ProfitListActivity;
import com.eldedor.qileji.ui.activity.PurchaseDetailActivity;
import com.eldedor.qileji.ui.activity.RedPeopleActivbity;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.utils.ToastUtils;
import com.eldedor.qileji.view.SpinnerView;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFragment extends BaseFragment implements View.OnClickListener {
    private ImageView illustration;
    private LinearLayout hitList;
    private LinearLayout profitList;
    private LinearLayout myConcern;
    private RecyclerView mRecycler;
    private TextView more;
    private ImageView more01;
    private RecyclerView mRedPepoleRv;
    private TextView mLotteryTv;
    //---------下拉选择彩票和适配器------------//
    private LinearLayout selecteLottery;
    private RecyclerView spinnerRecycler;
    /**
     * Created on the first picker tap and reused afterwards, so its size is fixed by the item
     * count at that moment.
     */
    SpinnerView spinnerView;
    /**
     * Replaced with a new list by TestData on every picker tap.
     */
    private List<String> potteryData;
    private SingleSelectionAdapter adapter;
    /**
     * Index of the last chosen lottery; it starts at 0, so the first item is highlighted before
     * any choice is made.
     */
    private int clickPosition = 0;

    public PurchaseFragment() {
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_purchase;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter: this screen sends no requests and builds its lists locally.
        return null;
    }

    @Override
    public void initView(View view) {
        //判断版本，版本1显示第一种布局，否则显示第二种布局。
        if (AppUtils.getLocalVersion(getContext()) == 1) {
            // 只显示第一种布局
            view.findViewById(R.id.purchase_first).setVisibility(View.VISIBLE);
            view.findViewById(R.id.purchase_second).setVisibility(View.GONE);
        } else {
            // 显示第二中正常的界面
            initHorizontalRecycler(view);
            //竖向列表
            initPurchaseRecycler(view);
            /*
            * 	说明--purchase_shuoming
				命中榜--purchase_mzb
				盈利榜--purchase_ylb
				我的关注--purchase_wdgz
				更多--purchase_more*/
            illustration = (ImageView) view.findViewById(R.id.purchase_shuoming);
            hitList = (LinearLayout) view.findViewById(R.id.purchase_mzb);
            profitList = (LinearLayout) view.findViewById(R.id.purchase_ylb);
            myConcern = (LinearLayout) view.findViewById(R.id.purchase_wdgz);
            more = (TextView) view.findViewById(R.id.purchase_more);
            more01 = (ImageView) view.findViewById(R.id.purchase_more01);
            //用户设置彩票
            mLotteryTv = (TextView) view.findViewById(R.id.purchase_lottery);
            //下拉选择彩票种类
            selecteLottery = (LinearLayout) view.findViewById(R.id.purchase_selecte_lottery);

            // Each view uses this fragment as its listener, and onClick routes by id.
            illustration.setOnClickListener(this);
            hitList.setOnClickListener(this);
            profitList.setOnClickListener(this);
            myConcern.setOnClickListener(this);
            more.setOnClickListener(this);
            more01.setOnClickListener(this);
            //下拉选择彩票种类
            selecteLottery.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The help icon only shows a toast; the list entries show their label as a toast and
            // then open their activity.
            case R.id.purchase_shuoming:
                ToastUtils.showToast(getContext(), "说明");
                break;
            case R.id.purchase_mzb:
                ToastUtils.showToast(getContext(), "命中榜");
                startActivity(new Intent(getContext(), HitListActivity.class));
                break;
            case R.id.purchase_ylb:
                ToastUtils.showToast(getContext(), "盈利榜");
                startActivity(new Intent(getContext(), ProfitListActivity.class));
                break;
            case R.id.purchase_wdgz:
                ToastUtils.showToast(getContext(), "我的关注");
                startActivity(new Intent(getContext(), MyConcernActivity.class));
                break;
            // Both "more" views lead to the same screen.
            case R.id.purchase_more:
            case R.id.purchase_more01:
                ToastUtils.showToast(getContext(), "更多");
                startActivity(new Intent(getContext(), RedPeopleActivbity.class));
                break;
            case R.id.purchase_selecte_lottery:
                onSelecteLotteryClick(v);
                break;
        }
    }

    private void initPurchaseRecycler(View view) {
        mRecycler = (RecyclerView) view.findViewById(R.id.purchase_rv);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(lm);
        List<String> purchaseRvs = new ArrayList<>();
        // Seven empty strings, so the list gets seven items.
        purchaseRvs.add("");
        purchaseRvs.add("");
        purchaseRvs.add("");
        purchaseRvs.add("");
        purchaseRvs.add("");
        purchaseRvs.add("");
        purchaseRvs.add("");

        PurchaseAdapter adapter = new PurchaseAdapter(purchaseRvs);
        mRecycler.setAdapter(adapter);
        // Both callbacks ignore the position and open the same screen for every row.
        adapter.setOnItemClickListener(new PurchaseAdapter.OnItemClickListener() {
            @Override
            public void onItemPeopleClick(int position) {
                startActivity(new Intent(getContext(), LaunchPeopleDetailActivity.class));
            }

            @Override
            public void onItemDetailClick(int position) {
                startActivity(new Intent(getContext(), PurchaseDetailActivity.class));
            }
        });
    }

    private void initHorizontalRecycler(View view) {
        mRedPepoleRv = (RecyclerView) view.findViewById(R.id.purchase_rv_hl);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRedPepoleRv.setLayoutManager(lm);
        List<String> redPeoples = new ArrayList<>();
        redPeoples.add("");
        redPeoples.add("");
        redPeoples.add("");
        redPeoples.add("");
        redPeoples.add("");
        redPeoples.add("");
        redPeoples.add("");

        PurchaseHorizontalAdapter adapter = new PurchaseHorizontalAdapter(redPeoples);
        mRedPepoleRv.setAdapter(adapter);
    }

    //---------下拉选择彩票-------------//

    public void onSelecteLotteryClick(View anchorView) {
        // Order matters: the data list must exist before the adapter is built, and the
        // RecyclerView before the popup that wraps it.
        TestData(); //模拟数据
        initSpinnerRecycler(getContext()); //spinner
        initSpinnerView(); //popwindow
        // The popup opens only when it is not already showing, dropping down directly under the
        // tapped view with no offset.
        if (spinnerView != null && !spinnerView.isShowing()) {
            spinnerView.showAsDropDown(anchorView, 0, 0);
        }
    }

    private void initSpinnerView() {
        if (spinnerView == null) {
            // Width is a fixed dimension; height is one row height times (size / 3 + 1) with
            // integer division, so 17 items give 17 / 3 + 1 = 6 rows for the three-column grid.
            int winWidth = (int) getContext().getResources().getDimension(R.dimen.x750); //宽度固定
            //高度根据行数而定
            int winHeight = (int) getContext().getResources().getDimension(R.dimen.y100) * (potteryData.size() / 3 + 1);//条目高度 * (个数/列数 + 1)行
            spinnerView = new SpinnerView(getContext(), spinnerRecycler, winWidth, winHeight); //创建popupwindow
            spinnerView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    spinnerView.dismiss();
                }
            });
        }
    }

    private void initSpinnerRecycler(Context context) {
        // The first tap builds the grid and its adapter around the current list; later taps only
        // push clickPosition back into the existing adapter. The adapter keeps its first list
        // while the click handler reads the current potteryData field, and both hold the same
        // seventeen labels.
        if (spinnerRecycler == null) {
            spinnerRecycler = new RecyclerView(context);
            GridLayoutManager lm = new GridLayoutManager(context, 3);
            spinnerRecycler.setLayoutManager(lm);
            adapter = new SingleSelectionAdapter(getContext(), potteryData);
            adapter.setClickPosition(clickPosition);
            adapter.setOnItemClickListener(new SingleSelectionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The index is stored first so the next opening highlights it; then the label
                    // is shown and the popup is closed.
                    clickPosition = position;
                    String wantLottery = potteryData.get(position);
                    mLotteryTv.setText(wantLottery);
                    if (spinnerView != null && spinnerView.isShowing()) {
                        spinnerView.dismiss();
                    }
                }
            });
            spinnerRecycler.setAdapter(adapter);
        } else {
            adapter.setClickPosition(clickPosition);
        }
    }

    private void TestData() {
        // Seventeen labels, "数据" followed by 0 through 16.
        potteryData = new ArrayList<>();
        for (int i = 0; i < 17; i++) {
            potteryData.add("数据" + i);
        }
    }
}
