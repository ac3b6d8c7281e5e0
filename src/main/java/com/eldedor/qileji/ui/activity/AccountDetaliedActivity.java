/*
 * Shows a paged account history in four tabs (all, purchases, buy-ins, withdrawals), and each tab
 * loads through its own AccountDetaliedPresenter call. Every reload path (onStart, a tab change or
 * a pull-down) resets current to 1 and empties mDataList before asking for page 1. Load-more
 * reuses current as the last response set it. The four success callbacks turn their own bean type
 * into AccountDetaliedListBean rows in the shared mDataList behind one adapter. Two pull layouts
 * swap visibility: ptr, which can also load more, shows once rows exist, and ptr01, which only
 * refreshes, shows while loading, when page 1 is empty and after errors.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.AccountDetaliedAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.bean.AccountDetaliedListBean;
import com.eldedor.qileji.gsonBean.AccountDetailBuyInBean;
import com.eldedor.qileji.gsonBean.AccountDetailWithdrawalsBean;
import com.eldedor.qileji.gsonBean.AccountDetaliedBean;
import com.eldedor.qileji.gsonBean.NoteRecordBean;
import com.eldedor.qileji.mvp.presenter.AccountDetaliedPresenter;
import com.eldedor.qileji.mvp.view.AccountDetaliedView;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.utils.PullToRefresh;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AccountDetaliedActivity extends BaseActivity implements AccountDetaliedView{

    private RecyclerView rvAccountDetalied;
    private RadioButton rbAccountDetalied01;
    private RadioButton rbAccountDetalied02;
    private RadioButton rbAccountDetalied03;
    private RadioButton rbAccountDetalied04;
    private RadioGroup rgAccountDetalied;
    /**
     * Rows shown by mAdapter. The adapter was built on this same list, so the code changes it in
     * place and then calls notifyDataSetChanged instead of replacing it.
     */
    private ArrayList<AccountDetaliedListBean> mDataList;
    private AccountDetaliedAdapter mAdapter;
    /**
     * Page number sent with each request. It is reset to 1 on every reload and overwritten by the
     * current value of each non-empty response, so load-more sends whatever page the response last
     * reported.
     */
    private int current;
    private AccountDetaliedPresenter presenter;
    /**
     * Layout shown once rows are loaded. It is set to Mode.BOTH, so it can also trigger
     * pullToLoadMore.
     */
    private PtrClassicFrameLayout ptr;
    /**
     * Refresh-only layout, shown while a request is pending, when the first page comes back empty
     * and after any error.
     */
    private PtrClassicFrameLayout ptr01;
    /**
     * Button that leaves for number selection with a fixed lottery name and code.
     */
    private Button noBettingData;


    @Override
    protected void initView() {
        setTitle("账户明细");
        setTitleTextColor(R.color.white);
        isShowRightView(false);
        rvAccountDetalied = (RecyclerView) findViewById(R.id.rvAccountDetalied);
        rbAccountDetalied01 = (RadioButton) findViewById(R.id.rbAccountDetalied_all);
        rbAccountDetalied02 = (RadioButton) findViewById(R.id.rbAccountDetalied_buy);
        rbAccountDetalied03 = (RadioButton) findViewById(R.id.rbAccountDetalied_buy_in);
        rbAccountDetalied04 = (RadioButton) findViewById(R.id.rbAccountDetalied_withdraw_deposit);
        rgAccountDetalied = (RadioGroup) findViewById(R.id.rgAccountDetalied);
        mDataList = new ArrayList<>();
        mAdapter = new AccountDetaliedAdapter(mDataList);
        rvAccountDetalied.setLayoutManager(new LinearLayoutManager(this));
        rvAccountDetalied.setAdapter(mAdapter);
        // The default tab is checked before the listener is attached, so no request fires here.
        // The order also matters because the listener uses ptr and ptr01, which are looked up only
        // further down. The first load comes from onStart.
        rbAccountDetalied01.setChecked(true);
        // Switching tabs always restarts at page 1 and empties the rows, and the adapter is told at
        // once.
        rgAccountDetalied.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Show the refresh-only layout while the new tab's first page is pending.
                ptr.setVisibility(View.GONE);
                ptr01.setVisibility(View.VISIBLE);
                current = 1;
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                // Each tab calls its own presenter method. The all and purchase calls pass a fixed
                // first argument before the page number.
                switch (id) {
                    case R.id.rbAccountDetalied_all:
                        presenter.getData("00", String.valueOf(current));
                        break;
                    case R.id.rbAccountDetalied_buy:
                        presenter.getBuyData("1", String.valueOf(current));
                        break;
                    case R.id.rbAccountDetalied_buy_in:
                        presenter.getBuyInData(String.valueOf(current));
                        break;
                    case R.id.rbAccountDetalied_withdraw_deposit:
                        presenter.getWithdrawData(String.valueOf(current));
                        break;
                    default:
                        break;
                }
            }
        });

        ptr = (PtrClassicFrameLayout) findViewById(R.id.AccountDetalied_ptr);
        ptr01 = (PtrClassicFrameLayout) findViewById(R.id.AccountDetalied_ptr01);

        noBettingData = (Button) findViewById(R.id.no_betting_Data);
        noBettingData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SelectNumberActivity with a fixed lotteryName and lotteryCode pair, then
                // finishes this activity so Back does not return here.
                Intent intent = new Intent(AccountDetaliedActivity.this, SelectNumberActivity.class);
                intent.putExtra("lotteryName", "双色球");
                intent.putExtra("lotteryCode", "1001");
                startActivity(intent);
                finish();
            }
        });
        // This must run after ptr and ptr01 are assigned just above.
        initPtrClassicFrameLayout();
    }

    @Override
    protected void onStart() {
        // Runs every time the screen becomes visible, the first time included. Coming back from
        // another activity therefore always drops the loaded rows and reloads page 1 of the
        // checked tab.
        super.onStart();
        ptr.setVisibility(View.GONE);
        ptr01.setVisibility(View.VISIBLE);
        current = 1;
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        // The tab is read back from the RadioGroup, so the selection survives the reload. If no
        // tab is checked, the default branch requests nothing.
        switch (rgAccountDetalied.getCheckedRadioButtonId()) {
            case R.id.rbAccountDetalied_all:
                presenter.getData("00", String.valueOf(current));
                break;
            case R.id.rbAccountDetalied_buy:
                presenter.getBuyData("1", String.valueOf(current));
                break;
            case R.id.rbAccountDetalied_buy_in:
                presenter.getBuyInData(String.valueOf(current));
                break;
            case R.id.rbAccountDetalied_withdraw_deposit:
                presenter.getWithdrawData(String.valueOf(current));
                break;
            default:
                break;
        }
    }

    /**
     * One PullToRefresh helper sets up both layouts and sends their pulls to this activity's
     * pullToRefresh and pullToLoadMore. Only ptr gets Mode.BOTH, so load-more can start only from
     * ptr, which is visible once rows have loaded.
     */
    private void initPtrClassicFrameLayout() {
        PullToRefresh pullToRefresh = new PullToRefresh();
        pullToRefresh.initPTR(this, ptr);
        pullToRefresh.initPTR(this, ptr01);
        pullToRefresh.setPullToRefreshListener(this);
        ptr.setMode(PtrFrameLayout.Mode.BOTH);
        ptr01.setMode(PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    public void pullToRefresh() {
        ptr.setVisibility(View.GONE);
        ptr01.setVisibility(View.VISIBLE);
        current = 1;
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        switch (rgAccountDetalied.getCheckedRadioButtonId()) {
            case R.id.rbAccountDetalied_all:
                presenter.getData("00", String.valueOf(current));
                break;
            case R.id.rbAccountDetalied_buy:
                presenter.getBuyData("1", String.valueOf(current));
                break;
            case R.id.rbAccountDetalied_buy_in:
                presenter.getBuyInData(String.valueOf(current));
                break;
            case R.id.rbAccountDetalied_withdraw_deposit:
                presenter.getWithdrawData(String.valueOf(current));
                break;
            default:
                break;
        }
    }

    @Override
    public void pullToLoadMore() {
        // Switch to the refresh-only layout while the request is pending.
        ptr.setVisibility(View.GONE);
        ptr01.setVisibility(View.VISIBLE);
        switch (rgAccountDetalied.getCheckedRadioButtonId()) {
            case R.id.rbAccountDetalied_all:
                presenter.getData("00", String.valueOf(current));
                break;
            case R.id.rbAccountDetalied_buy:
                presenter.getBuyData("1", String.valueOf(current));
                break;
            case R.id.rbAccountDetalied_buy_in:
                presenter.getBuyInData(String.valueOf(current));
                break;
            case R.id.rbAccountDetalied_withdraw_deposit:
                presenter.getWithdrawData(String.valueOf(current));
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        //初始化P
        presenter = new AccountDetaliedPresenter(this);
        return presenter;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_account_detalied;
    }

    @Override
    public void onSuccess(BaseEntity<AccountDetaliedBean> entity) {
        // A null entity or a null retData is ignored completely, so the layouts stay as the
        // request left them, with ptr01 showing.
        if (entity != null) {
            if (entity.getRetData() != null) {
                // current still holds the requested page at this point, so a page-1 response
                // replaces any rows instead of appending to them.
                if (current == 1) {
                    mDataList.clear();
                }
                if (entity.getRetData().getList() != null && entity.getRetData().getList().size() > 0) {
                    // Adopt the page number the response reports. pullToLoadMore sends this value
                    // back as it is.
                    current = entity.getRetData().getCurrent();
                    List<AccountDetaliedBean.ListBean> list = entity.getRetData().getList();
                    for (int i = 0; i < list.size(); i++) {
                        AccountDetaliedBean.ListBean listBean = list.get(i);
                        AccountDetaliedListBean accountDetaliedListBean = new AccountDetaliedListBean();
                        // Label and colour both come from AppUtils, keyed by subjectType. The
                        // other tabs use fixed colours.
                        accountDetaliedListBean.setType(AppUtils.getType(listBean.getSubjectType()));
                        accountDetaliedListBean.setTime(listBean.getAddTime());
                        accountDetaliedListBean.setMoney(listBean.getMoney());
                        accountDetaliedListBean.setColor(AppUtils.getTypeSatus(listBean.getSubjectType()));
                        mDataList.add(accountDetaliedListBean);
                    }
                    ptr.setVisibility(View.VISIBLE);
                    ptr01.setVisibility(View.GONE);
                } else {
                    // An empty page after page 1 keeps the loaded rows and the load-more layout
                    // and shows 没有更多数据了 (no more data). An empty page 1 leaves the refresh-only
                    // layout up.
                    if (current != 1) {
                        showMsg("没有更多数据了");
                        ptr.setVisibility(View.VISIBLE);
                        ptr01.setVisibility(View.GONE);
                    } else {
                        ptr.setVisibility(View.GONE);
                        ptr01.setVisibility(View.VISIBLE);
                    }
                }
                // Reached in the empty branches too, so a list cleared for page 1 is redrawn.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBuySuccess(BaseEntity<NoteRecordBean> entity) {
        if (entity != null) {
            if (entity.getRetData() != null) {
                if (current == 1) {
                    mDataList.clear();
                }
                if (entity.getRetData().getList() != null && entity.getRetData().getList().size() > 0) {
                    NoteRecordBean retData = entity.getRetData();
                    current = retData.getCurrent();
                    List<NoteRecordBean.ListBean> list = retData.getList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            NoteRecordBean.ListBean listBean = list.get(i);
                            AccountDetaliedListBean accountDetaliedListBean = new AccountDetaliedListBean();
                            accountDetaliedListBean.setType("支出-" + listBean.getLotteryName());
                            accountDetaliedListBean.setTime(listBean.getAddTime());
                            accountDetaliedListBean.setMoney(listBean.getAmount());
                            accountDetaliedListBean.setColor("green");
                            mDataList.add(accountDetaliedListBean);
                        }
                        ptr.setVisibility(View.VISIBLE);
                        ptr01.setVisibility(View.GONE);
                    }
                } else {
                    if (current != 1) {
                        showMsg("没有更多数据了");
                        ptr.setVisibility(View.VISIBLE);
                        ptr01.setVisibility(View.GONE);
                    } else {
                        ptr.setVisibility(View.GONE);
                        ptr01.setVisibility(View.VISIBLE);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBuyInSuccess(BaseEntity<AccountDetailBuyInBean> entity) {
        if (entity != null) {
            if (entity.getRetData() != null) {
                if (current == 1) {
                    mDataList.clear();
                }
                if (entity.getRetData().getList() != null && entity.getRetData().getList().size() > 0) {
                    current = entity.getRetData().getCurrent();
                    List<AccountDetailBuyInBean.ListBean> list = entity.getRetData().getList();
                    for (int i = 0; i < list.size(); i++) {
                        AccountDetailBuyInBean.ListBean listBean = list.get(i);
                        AccountDetaliedListBean accountDetaliedListBean = new AccountDetaliedListBean();
                        accountDetaliedListBean.setType(listBean.getProductName());
                        accountDetaliedListBean.setTime(listBean.getCreateTime());
                        accountDetaliedListBean.setMoney(listBean.getProductPrice());
                        accountDetaliedListBean.setColor("red");
                        mDataList.add(accountDetaliedListBean);
                    }
                    ptr.setVisibility(View.VISIBLE);
                    ptr01.setVisibility(View.GONE);
                } else {
                    if (current != 1) {
                        showMsg("没有更多数据了");
                        ptr.setVisibility(View.VISIBLE);
                        ptr01.setVisibility(View.GONE);
                    } else {
                        ptr.setVisibility(View.GONE);
                        ptr01.setVisibility(View.VISIBLE);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onWithdrawSuccess(BaseEntity<AccountDetailWithdrawalsBean> entity) {
        if (entity != null) {
            if (entity.getRetData() != null) {
                if (current == 1) {
                    mDataList.clear();
                }
                if (entity.getRetData().getList() != null && entity.getRetData().getList().size() > 0) {
                    current = entity.getRetData().getCurrent();
                    List<AccountDetailWithdrawalsBean.ListBean> list = entity.getRetData().getList();
                    for (int i = 0; i < list.size(); i++) {
                        AccountDetailWithdrawalsBean.ListBean listBean = list.get(i);
                        AccountDetaliedListBean accountDetaliedListBean = new AccountDetaliedListBean();
                        accountDetaliedListBean.setType(listBean.getOrderStatusRemark());
                        accountDetaliedListBean.setTime(listBean.getPayTime());
                        accountDetaliedListBean.setMoney(listBean.getTotalPrice());
                        accountDetaliedListBean.setColor("green");
                        mDataList.add(accountDetaliedListBean);
                    }
                    ptr.setVisibility(View.VISIBLE);
                    ptr01.setVisibility(View.GONE);
                } else {
                    if (current != 1) {
                        showMsg("没有更多数据了");
                        ptr.setVisibility(View.VISIBLE);
                        ptr01.setVisibility(View.GONE);
                    } else {
                        ptr.setVisibility(View.GONE);
                        ptr01.setVisibility(View.VISIBLE);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onErr(String s) {
        showMsg(s);
        ptr.setVisibility(View.GONE);
        ptr01.setVisibility(View.VISIBLE);
    }
    @Override
    public void onBuyErr(String s) {
        showMsg(s);
        ptr.setVisibility(View.GONE);
        ptr01.setVisibility(View.VISIBLE);
    }
    @Override
    public void onBuyInErr(String s) {
        showMsg(s);
        ptr.setVisibility(View.GONE);
        ptr01.setVisibility(View.VISIBLE);
    }
    @Override
    public void onWithdrawErr(String s) {
        showMsg(s);
        ptr.setVisibility(View.GONE);
        ptr01.setVisibility(View.VISIBLE);
    }

}
