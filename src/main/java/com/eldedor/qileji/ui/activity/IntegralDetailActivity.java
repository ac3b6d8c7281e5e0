/*
 * Shows the points balances in a header above a paged list of points records. Each onStart
 * requests the header and the list page held in page. ptr wraps the list and allows both pull
 * directions; ptr01 replaces it when the first page is empty or a request fails. The page string
 * drives paging: pull-to-refresh resets it to "1", a non-empty page sets it to bean.getCurrent(),
 * and load-more sends it unchanged.
 */
package com.eldedor.qileji.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.IntegralDetailAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.IntegralDetailBean;
import com.eldedor.qileji.gsonBean.IntegralMallBean;
import com.eldedor.qileji.mvp.presenter.IntegralDetailPresenter;
import com.eldedor.qileji.mvp.view.IntegralDetailView;
import com.eldedor.qileji.utils.PullToRefresh;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细
 */

public class IntegralDetailActivity extends BaseActivity implements IntegralDetailView {

    private TextView now;
    private TextView get;
    private TextView use;
    private RecyclerView recycler;
    private List<IntegralDetailBean.ListBean> data;
    private IntegralDetailAdapter adapter;
    /**
     * Kept as a string; "1" marks the first page, whose response replaces the list instead of
     * appending to it.
     */
    private String page = "1";
    private IntegralDetailPresenter presenter;
    private PtrClassicFrameLayout ptr;
    /**
     * Alternate layout shown instead of ptr; it allows pull-to-refresh only.
     */
    private PtrClassicFrameLayout ptr01;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected void initView() {
        setTitle("积分明细");
        setTitleTextColor(R.color.white);
        isShowRightView(false);
        now = (TextView) findViewById(R.id.integral_detail_now);
        get = (TextView) findViewById(R.id.integral_detail_get);
        use = (TextView) findViewById(R.id.integral_detail_use);
        recycler = (RecyclerView) findViewById(R.id.integral_detail_rv);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(mManager);
        data = new ArrayList<>();
        adapter = new IntegralDetailAdapter(data);
        recycler.setAdapter(adapter);
        ptr = (PtrClassicFrameLayout) findViewById(R.id.integral_detail_ptr);
        ptr01 = (PtrClassicFrameLayout) findViewById(R.id.integral_detail_ptr01);
        initPtrClassicFrameLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Uses the current value of page, so a return to the screen requests the last page
        // reached, not page 1.
        presenter.getData(page);
        presenter.getHearData();
    }

    private void initPtrClassicFrameLayout() {
        PullToRefresh refresh = new PullToRefresh();
        refresh.initPTR(this,ptr);
        // One PullToRefresh instance serves both layouts and sends both to this activity's
        // callbacks.
        refresh.initPTR(this,ptr01);
        refresh.setPullToRefreshListener(this);
        ptr.setMode(PtrFrameLayout.Mode.BOTH);
        ptr01.setMode(PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    protected BasePresenter initPresenter() {
        presenter = new IntegralDetailPresenter(this);
        return presenter;
    }

    @Override
    public void onSuccess(BaseEntity<IntegralDetailBean> baseEntity) {
        if (baseEntity == null) return;
        IntegralDetailBean bean = baseEntity.getRetData();
        List<IntegralDetailBean.ListBean> list = bean.getList();
        // The first page replaces the old records.
        if (page.equals("1")) {
            data.clear();
        }
        if (list == null || list.size() == 0) {
            // An empty first page switches to ptr01; an empty later page keeps the list and shows
            // a message.
            if (page.equals("1")) {
                ptr.setVisibility(View.GONE);
                ptr01.setVisibility(View.VISIBLE);
            } else {
                showMsg("没有更多数据");
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
            }
        } else {
            // The next load-more sends this value as it stands.
            page = "" + bean.getCurrent();
            data.addAll(list);
            ptr.setVisibility(View.VISIBLE);
            ptr01.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onErr(String s) {
        showMsg(s);
        // Any error hides the list and shows ptr01, whatever the page.
        ptr.setVisibility(View.GONE);
        ptr01.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHearSuccess(BaseEntity<List<IntegralMallBean>> baseEntity) {
        // Needs at least one entry, and only the first one is used.
        if (baseEntity==null||baseEntity.getRetData()==null||baseEntity.getRetData().size()<=0)return;
        List<IntegralMallBean> retData = baseEntity.getRetData();
        IntegralMallBean bean = retData.get(0);
        String integral = bean.getIntegral();
        String integralHis = bean.getIntegralHis();
        String integralConsumeYear = bean.getIntegralConsumeYear();
        // now gets integral, get gets integralHis, use gets integralConsumeYear.
        now.setText(integral);
        get.setText(integralHis);
        use.setText(integralConsumeYear);
    }

    @Override
    public void onHearErr(String s) {
        showMsg(s);
    }

    @Override
    public void pullToRefresh() {
        // Cleared before the response arrives, so the list is empty while the first page loads.
        data.clear();
        adapter.notifyDataSetChanged();
        page = "1";
        presenter.getData(page);
    }

    @Override
    public void pullToLoadMore() {
        // Requests page as last set by onSuccess.
        presenter.getData(page);
    }
}
