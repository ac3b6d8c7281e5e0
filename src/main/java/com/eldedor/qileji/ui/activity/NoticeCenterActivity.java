/*
 * Shows the message centre list, reloaded in full by presenter.getMessage() on every start,
 * refresh and load more, with no page number. onSuccess replaces the whole list when the reply has
 * rows; otherwise, and on error, ptr01 is shown instead of the list frame ptr. Tapping a message
 * scans its content values to choose a football or a lottery detail screen.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.NoticeCenterAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.NoticeCenterHttpBean;
import com.eldedor.qileji.mvp.presenter.NoticeCenterPresenter;
import com.eldedor.qileji.mvp.view.NoticeCenterView;
import com.eldedor.qileji.utils.PullToRefresh;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class NoticeCenterActivity extends BaseActivity implements NoticeCenterView {

    private RecyclerView rvNoticeCenter;
    /**
     * Backs the adapter; a non-empty reply replaces all of its contents.
     */
    private ArrayList<NoticeCenterHttpBean> mDataList;
    private NoticeCenterAdapter mAdapter;

    private NoticeCenterPresenter presenter;
    /**
     * ptr holds the list and allows pulling both ways; ptr01 only refreshes and is shown when
     * there is nothing to list.
     */
    private PtrClassicFrameLayout ptr,ptr01;

    @Override
    protected void initView() {
        setTitle("消息中心");
        setTitleTextColor(R.color.white);
        isShowRightView(false);
        rvNoticeCenter = (RecyclerView) findViewById(R.id.rvNoticeCenter);
        mDataList = new ArrayList<>();
        mAdapter = new NoticeCenterAdapter(mDataList);
        rvNoticeCenter.setLayoutManager(new LinearLayoutManager(this));
        rvNoticeCenter.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NoticeCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                NoticeCenterHttpBean noticeCenterHttpBean = mDataList.get(i);
                String lotteryCode = noticeCenterHttpBean.getLotteryCode();
                String lotteryPhaseno = noticeCenterHttpBean.getLotteryPhaseno();
                String outOrderId = noticeCenterHttpBean.getOutOrderId();

                //筛选Intent
                String type = "";
                List<NoticeCenterHttpBean.MessageContentBean> messageContent = noticeCenterHttpBean.getMessageContent();
                // Every matching value overwrites type, so the last match wins. Example: values
                // with "足球" then "蓝球" give "蓝球", and no screen opens.
                for (NoticeCenterHttpBean.MessageContentBean messageContentBean : messageContent) {
                    if (messageContentBean.getValue().contains("足球")) {
                        type = "足球";
                    }else if (messageContentBean.getValue().contains("蓝球")){
                        type = "蓝球";
                    }
                }


                Intent intent = null;
                if (type.contains("足球")){
                    intent = new Intent(NoticeCenterActivity.this,FootballBettingDetailActivity.class);
                }else if (type.contains("蓝球")){
                    // 蓝球暂无详情页
                }else {
                    intent = new Intent(NoticeCenterActivity.this,LotteryBettingDetailActivity.class);
                }
                if (intent == null) {
                    return;
                }
                // Only three extras are sent here, with no zjStatus.
                intent.putExtra("lotteryCode",lotteryCode);
                intent.putExtra("lotteryPhaseno",lotteryPhaseno);
                intent.putExtra("outOrderId",outOrderId);
                startActivity(intent);
            }
        });
        ptr = (PtrClassicFrameLayout) findViewById(R.id.notice_center_ptr);
        ptr01 = (PtrClassicFrameLayout) findViewById(R.id.notice_center_ptr01);

        initPtrClassicFrameLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Fetches the full message list again on every start, so returning to this screen reloads
        // it.
        presenter.getMessage();

    }



    /**
     * 初始化下拉刷新控件
     */
    private void initPtrClassicFrameLayout() {
        PullToRefresh refresh = new PullToRefresh();
        refresh.initPTR(NoticeCenterActivity.this,ptr);
        refresh.initPTR(NoticeCenterActivity.this,ptr01);
        refresh.setPullToRefreshListener(this);

        // BOTH lets the list frame refresh and load more; ptr01 only refreshes.
        ptr.setMode(PtrFrameLayout.Mode.BOTH);
        ptr01.setMode(PtrFrameLayout.Mode.REFRESH);

    }

    @Override
    public void pullToRefresh() {
        presenter.getMessage();
    }

    @Override
    public void pullToLoadMore() {
        // Sends the same request as a refresh, so a load more fetches the whole list again rather
        // than a next page.
        presenter.getMessage();
    }

    @Override
    protected BasePresenter initPresenter() {
        presenter = new NoticeCenterPresenter(this);
        return presenter;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_notice_center;
    }

    @Override
    public void onSuccess(BaseEntity<List<NoticeCenterHttpBean>> entity) {
        if (entity!=null){
            List<NoticeCenterHttpBean> retData = entity.getRetData();
            // An empty or null reply leaves the old rows in mDataList but hides them behind ptr01.
            if (retData!=null&&retData.size()>0){
                mDataList.clear();
                mDataList.addAll(entity.getRetData());
                mAdapter.notifyDataSetChanged();
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
            }else {
                ptr.setVisibility(View.GONE);
                ptr01.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 失败
     */
    @Override
    public void onErr(String message) {
        // Shows the error and switches to ptr01, hiding any rows already loaded.
        showMsg(message);
        ptr.setVisibility(View.GONE);
        ptr01.setVisibility(View.VISIBLE);
    }

}
