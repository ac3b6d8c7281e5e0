/*
 * Shows the user's red packets in a vertical list and switches between two pull-to-refresh
 * layouts: ptr is shown when packets arrive, and ptr01 is shown on an error or an empty result.
 * The presenter loads packets on every onStart and on each pull-to-refresh, and its callbacks
 * refill one shared list in place so the adapter sees the change. The right title button asks the
 * presenter for a protocol address, and a successful reply opens a web page of usage rules.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.RedPacketsAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.RedPacketsBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;
import com.eldedor.qileji.mvp.presenter.RedPacketsPresenter;
import com.eldedor.qileji.mvp.view.RedPacketsView;
import com.eldedor.qileji.utils.PullToRefresh;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：红包
 */
public class RedPacketsActivity extends BaseActivity implements RedPacketsView {

    private RecyclerView recycler;
    private PtrClassicFrameLayout ptr;
    private RedPacketsPresenter presenter;
    /**
     * Backing list of the adapter; it is filled in place and never reassigned after initView.
     */
    private List<RedPacketsBean> data;
    private RedPacketsAdapter adapter;
    private PtrClassicFrameLayout ptr01;

    /**
     * Base address from the last protocol reply, used to build the rules page URL.
     */
    private String userProtocol;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_red_packets;
    }

    @Override
    protected void initView() {
        setTitle("红包");
        setTitleTextColor(R.color.white);
        setRightStatus("使用规则");
        recycler = (RecyclerView) findViewById(R.id.red_packets_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        data = new ArrayList<>();
        // The adapter keeps this exact list object, so onSuccess must change its contents rather
        // than assign a new list.
        adapter = new RedPacketsAdapter(data);
        recycler.setAdapter(adapter);
        ptr = (PtrClassicFrameLayout) findViewById(R.id.red_packets_ptr);
        ptr01 = (PtrClassicFrameLayout) findViewById(R.id.red_packets_ptr01);
        initPtrClassicFrameLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads each time the activity becomes visible again, for example after coming back from
        // the rules page.
        presenter.redPacketCall();
    }

    private void initPtrClassicFrameLayout() {
        PullToRefresh pullToRefresh = new PullToRefresh();
        pullToRefresh.initPTR(this, ptr);
        pullToRefresh.initPTR(this, ptr01);
        pullToRefresh.setPullToRefreshListener(this);
        // Both layouts use refresh mode, which matches the empty pullToLoadMore.
        ptr.setMode(PtrFrameLayout.Mode.REFRESH);
        ptr01.setMode(PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    public void pullToLoadMore() {

    }

    @Override
    public void pullToRefresh() {
        presenter.redPacketCall();
    }

    @Override
    public void onRightForward(View v) {
        super.onRightForward(v);
        // The reply arrives in onProtocolSuccess or onProtocolErr.
        presenter.getProtocol("address");
    }

    @Override
    protected BasePresenter initPresenter() {
        presenter = new RedPacketsPresenter(this);
        return presenter;
    }

    @Override
    public void onErr(String errMsg) {
        showMsg(errMsg);
        // Hides the list layout and shows the alternate one, which can still be pulled to retry.
        ptr.setVisibility(View.GONE);
        ptr01.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(BaseEntity<List<RedPacketsBean>> baseEntity) {
        // A null entity changes nothing, so whichever layout was visible stays visible.
        if (baseEntity != null) {
            List<RedPacketsBean> data = baseEntity.getRetData();
            if (data != null && data.size() > 0) {
                // Clearing first makes each reload replace the items instead of appending to them.
                this.data.clear();
                this.data.addAll(data);
                adapter.notifyDataSetChanged();
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
            } else {
                // An empty or null list is shown like an error, and the earlier items stay in data
                // but are hidden.
                ptr.setVisibility(View.GONE);
                ptr01.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onProtocolSuccess(BaseEntity<UserProtocolBean> baseEntity) {
        if (baseEntity != null) {
            UserProtocolBean protocolBean = baseEntity.getRetData();
            if (protocolBean != null) {
                userProtocol = protocolBean.getUserProtocol();
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webViewTitle", "使用规则");
                // The fragment is appended to the base address, so a base "B" becomes
                // "B#/bz_hbgz?type=1".
                intent.putExtra("webViewUrlKey", userProtocol + "#/bz_hbgz?type=1");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onProtocolErr(String errMsg) {
        // Only shows the message and leaves the list layouts as they are.
        showMsg(errMsg);
    }

}
