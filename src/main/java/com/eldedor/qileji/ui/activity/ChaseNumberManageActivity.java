/*
 * Lists the user's chase-number orders page by page and opens ChaseNumberDetailActivity for a
 * tapped one. Two pull-to-refresh containers share the screen: ptr holds the list and can also
 * load more, while ptr01 is the empty state with a button to pick numbers. current holds the page
 * to request. Every start, refresh and tap on the first tab resets it to 1 and clears the list
 * before calling the presenter, and onSuccess switches between the two containers based on the
 * result.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.ChaseNumberManageAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.ChaseNumberManageBean;
import com.eldedor.qileji.mvp.presenter.ChaseNumberManagePresenter;
import com.eldedor.qileji.mvp.view.ChaseNumberManageView;
import com.eldedor.qileji.utils.PullToRefresh;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ChaseNumberManageActivity extends BaseActivity implements ChaseNumberManageView {
    private RadioButton chaseNumberManageRb01;
    private RadioButton chaseNumberManageRb02;
    private RecyclerView recycler;
    private List<ChaseNumberManageBean.ListBean> data;
    private ChaseNumberManageAdapter adapter;
    private ChaseNumberManagePresenter presenter;
    /**
     * The page to request next. It is reset to 1 by every reload path and otherwise taken from the
     * response's current value in onSuccess.
     */
    private int current = 1;

    private PtrClassicFrameLayout ptr;
    private PtrClassicFrameLayout ptr01;
    private Button noBettingData;

    @Override
    protected BasePresenter initPresenter() {
        presenter = new ChaseNumberManagePresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        setTitle("追号管理");
        setTitleTextColor(R.color.white);
        isShowRightView(false);
        chaseNumberManageRb01 = (RadioButton) findViewById(R.id.chase_number_manage_rb01);
        chaseNumberManageRb02 = (RadioButton) findViewById(R.id.chase_number_manage_rb02);
        chaseNumberManageRb01.setChecked(true);

        chaseNumberManageRb01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same reset as onStart and pullToRefresh: the list is emptied on screen
                // before page 1 is requested.
                current = 1;
                data.clear();
                adapter.notifyDataSetChanged();
                presenter.getDataList(current);
            }
        });
        chaseNumberManageRb02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second tab only swaps to the empty container; it makes no request.
                ptr.setVisibility(View.GONE);
                ptr01.setVisibility(View.VISIBLE);
            }
        });

        recycler = (RecyclerView) findViewById(R.id.chase_number_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        data = new ArrayList<>();
        adapter = new ChaseNumberManageAdapter(data);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChaseNumberManageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes data, which holds every page loaded so far.
                ChaseNumberManageBean.ListBean bean = data.get(position);

                //将彩种编码和彩种名称传递过去
                String lotteryCode = bean.getLotteryCode();
                String lotteryName = bean.getLotteryName();
                String outOrderId = bean.getOutOrderId();
                Intent intent = new Intent(ChaseNumberManageActivity.this, ChaseNumberDetailActivity.class);
                intent.putExtra("lotteryCode", lotteryCode);
                intent.putExtra("lotteryName", lotteryName);
                // lotteryCode and outOrderId are the extras the detail screen uses for its
                // requests.
                intent.putExtra("outOrderId", outOrderId);
                startActivity(intent);
            }
        });

        ptr = (PtrClassicFrameLayout) findViewById(R.id.chase_number_ptr);
        ptr01 = (PtrClassicFrameLayout) findViewById(R.id.chase_number_ptr01);
        noBettingData = (Button) findViewById(R.id.no_betting_Data);

        /*号码预选*/
        noBettingData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Opens number selection with a fixed lottery code and name, not ones taken from
                // the list.
                Intent intent = new Intent(ChaseNumberManageActivity.this, SelectNumberActivity.class);
                intent.putExtra("lotteryName", "双色球");
                intent.putExtra("lotteryCode", "1001");
                startActivity(intent);
                finish();
            }

        });


        initPtrClassicFrameLayout();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_chase_number_manage;
    }

    @Override
    protected void onStart() {
        super.onStart();
        current = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        presenter.getDataList(current);
    }


    private void initPtrClassicFrameLayout() {
        PullToRefresh pullToRefresh = new PullToRefresh();
        pullToRefresh.initPTR(this, ptr);
        pullToRefresh.initPTR(this, ptr01);
        pullToRefresh.setPullToRefreshListener(this);
        // The list container supports both refresh and load-more, while the empty container
        // supports refresh only.
        ptr.setMode(PtrFrameLayout.Mode.BOTH);
        ptr01.setMode(PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    public void pullToRefresh() {
        current = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        presenter.getDataList(current);
    }

    @Override
    public void pullToLoadMore() {
        // Requests page current without changing it, so the page that comes back depends on the
        // value onSuccess last stored.
        presenter.getDataList(current);
    }

    @Override
    public void onSuccess(BaseEntity<ChaseNumberManageBean> entity) {
        if (entity != null) {
            // A first-page response replaces the list, and later pages are appended to it.
            if (current == 1) {
                data.clear();
            }
            if (entity.getRetData().getList() != null && entity.getRetData().getList().size() > 0) {
                current = entity.getRetData().getCurrent();

                List<ChaseNumberManageBean.ListBean> list = entity.getRetData().getList();
                data.addAll(list);
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
            } else {
                // An empty later page keeps the list visible and shows a no-more-data message. An
                // empty first page shows the empty container instead.
                if (current != 1) {
                    showMsg("没有更多数据了");
                    ptr.setVisibility(View.VISIBLE);
                    ptr01.setVisibility(View.GONE);
                } else {
                    ptr.setVisibility(View.GONE);
                    ptr01.setVisibility(View.VISIBLE);
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErr(String msg) {
        showMsg(msg);
        // Any error shows the empty container, even if earlier pages were already loaded.
        ptr.setVisibility(View.GONE);
        ptr01.setVisibility(View.VISIBLE);
    }
}
