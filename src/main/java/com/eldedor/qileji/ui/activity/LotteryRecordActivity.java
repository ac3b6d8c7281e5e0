/*
 * Lists past draws of one lottery, page by page. Each start and each pull-down reset to page 1,
 * clear the list and request again, while pull-up requests the page held in current. onSuccess
 * appends the page, takes the page number reported by the response, and switches between two
 * refresh layouts: ptr, which pulls both ways, for the list, and ptr01, which only pulls down, for
 * the empty or error state. Tapping a row opens LotteryDetailActivity for that issue, except for
 * names containing 时时彩 or 11选5, where no listener is set.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.LotteryRecordAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.LotteryRecordBean;
import com.eldedor.qileji.mvp.presenter.LotteryRecordPresenter;
import com.eldedor.qileji.mvp.view.LotteryRecordView;
import com.eldedor.qileji.utils.PullToRefresh;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class LotteryRecordActivity extends BaseActivity implements LotteryRecordView {

    private LotteryRecordPresenter presenter;
    private PtrClassicFrameLayout ptr, ptr01;
    private RecyclerView recycler;
    private LotteryRecordAdapter adapter;
    private List<LotteryRecordBean.ListBean> data;
    private String lotteryCode;
    /**
     * Sent as a string; 1 means the first page. The code never increments it; load-more sends
     * whatever value the last non-empty response reported.
     */
    private int current = 1;

    private TextView textView;

    @Override
    protected void initView() {
        lotteryCode = getIntent().getStringExtra("lotteryCode");
        String lotteryName = getIntent().getStringExtra("lotteryName");
        // A null name becomes empty so the title concatenation and the contains tests below do not
        // fail; the title is then just the suffix.
        if (TextUtils.isEmpty(lotteryName)) lotteryName = "";
        setTitle(lotteryName + "历史开奖");
        setTitleTextColor(R.color.white);
        isShowRightView(false);

        recycler = findViewById(R.id.lottery_record_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        data = new ArrayList<>();
        adapter = new LotteryRecordAdapter(data);
        recycler.setAdapter(adapter);
        // For names containing either substring no click listener is registered, so rows there
        // open nothing.
        if (!lotteryName.contains("时时彩") && !lotteryName.contains("11选5")) {
            adapter.setOnItemClickListener(new LotteryRecordAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(LotteryRecordActivity.this, LotteryDetailActivity.class);
                    intent.putExtra("lotteryCode", lotteryCode);
                    // The issue and name come from the tapped row, while the code is this screen's
                    // own.
                    intent.putExtra("lotteryPhaseno", data.get(position).getPhaseno());
                    intent.putExtra("lotteryName", data.get(position).getLotteryName());
                    startActivity(intent);
                }
            });
        }

        ptr = findViewById(R.id.lottery_record_ptr);
        ptr01 = findViewById(R.id.lottery_record_ptr01);
        initPtrClassicFrameLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Same default as pullToRefresh, so both entry points request the same lottery when the
        // intent had no code.
        if (TextUtils.isEmpty(lotteryCode)) lotteryCode = "1001";
        // Resetting to 1 makes onSuccess treat the reply as a first page; clearing now keeps stale
        // rows off screen while the request is pending.
        current = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        presenter.getData(lotteryCode, String.valueOf(current));
    }

    private void initPtrClassicFrameLayout() {
        PullToRefresh pullToRefresh = new PullToRefresh();
        // One helper and one listener serve both layouts, so a pull on either ends in this
        // activity's callbacks.
        pullToRefresh.initPTR(LotteryRecordActivity.this, ptr);
        pullToRefresh.initPTR(LotteryRecordActivity.this, ptr01);
        pullToRefresh.setPullToRefreshListener(this);
        // ptr allows refresh and load-more, while ptr01 allows only pull-down, so from the empty
        // view the only gesture is a reload.
        ptr.setMode(PtrFrameLayout.Mode.BOTH);
        ptr01.setMode(PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    public void pullToRefresh() {
        if (TextUtils.isEmpty(lotteryCode)) lotteryCode = "1001";
        current = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        presenter.getData(lotteryCode, String.valueOf(current));
    }

    @Override
    public void pullToLoadMore() {
        // Unlike refresh it applies no default code, relying on onStart having set one.
        presenter.getData(lotteryCode, String.valueOf(current));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_lottery_record;
    }

    @Override
    protected BasePresenter initPresenter() {
        presenter = new LotteryRecordPresenter(this);
        return presenter;
    }

    @Override
    public void onSuccess(BaseEntity<LotteryRecordBean> t) {
        if (t != null) {
            // A first-page reply replaces whatever is in the list, including rows added since the
            // clear in onStart or pullToRefresh.
            if (current == 1) data.clear();
            if (t.getRetData().getList() != null && t.getRetData().getList().size() > 0) {
                // current changes only when the page had rows; an empty page leaves it unchanged.
                current = t.getRetData().getCurrent();
                List<LotteryRecordBean.ListBean> list = t.getRetData().getList();
                data.addAll(list);
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
            } else {
                // An empty later page keeps the loaded list visible and only shows a toast.
                if (current != 1) {
                    showMsg("没有更多数据了");
                    ptr.setVisibility(View.VISIBLE);
                    ptr01.setVisibility(View.GONE);
                } else {
                    ptr.setVisibility(View.GONE);
                    ptr01.setVisibility(View.VISIBLE);
                }
            }
            // Needed in every branch because the list may have been cleared at the top even when
            // nothing was added.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErr(String s) {
        showMsg(s);
        // Any error switches to the empty layout, hiding rows that were already loaded.
        ptr.setVisibility(View.GONE);
        ptr01.setVisibility(View.VISIBLE);
    }
}
