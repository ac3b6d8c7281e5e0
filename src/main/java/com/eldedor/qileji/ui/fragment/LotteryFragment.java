/*
 * Lists lotteries returned by LotteryFragmentPresenter, leaving out the one named 竞彩足球, and opens
 * LotteryRecordActivity for the tapped row with its code and name. Two pull-to-refresh containers
 * are used: ptr holds the list, and ptr01 is shown in its place when the result is empty or the
 * request fails. Data is requested on every onStart and on each pull-down.
 */
package com.eldedor.qileji.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.LotteryAdapter;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BaseFragment;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.LotteryFragmentBean;
import com.eldedor.qileji.mvp.presenter.LotteryFragmentPresenter;
import com.eldedor.qileji.mvp.view.LotteryFragmentView;
import com.eldedor.qileji.ui.activity.LotteryRecordActivity;
import com.eldedor.qileji.utils.PullToRefresh;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class LotteryFragment extends BaseFragment implements LotteryFragmentView, PullToRefresh.PullToRefreshListener {

    private RecyclerView recycler;
    private List<LotteryFragmentBean.ListBean> data;
    private LotteryAdapter adapter;
    private LotteryFragmentPresenter presenter;
    private PtrClassicFrameLayout ptr;
    private PtrClassicFrameLayout ptr01;

    @Override
    public void initView(View view) {
        recycler = (RecyclerView) view.findViewById(R.id.lottert_rv);

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        data = new ArrayList<>();
        // The adapter keeps this list reference; onSuccess refills it in place.
        adapter = new LotteryAdapter(data);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new LotteryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转
                Intent intent = new Intent(getContext(), LotteryRecordActivity.class);
                //带参
                intent.putExtra("lotteryCode", data.get(position).getLotteryCode());
                intent.putExtra("lotteryName", data.get(position).getLotteryName());
                startActivity(intent);
            }
        });

        ptr = ((PtrClassicFrameLayout) view.findViewById(R.id.lottery_ptr));
        ptr01 = ((PtrClassicFrameLayout) view.findViewById(R.id.lottery_ptr01));
        // Both containers must be found first, because the setup method uses both fields.
        initPtrClassicFrameLayout();


    }
    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so returning from the record screen refreshes the list.
        presenter.getData();
    }

    @Override
    public void pullToRefresh() {
        presenter.getData();
    }

    @Override
    public void pullToLoadMore() {

    }

    private void initPtrClassicFrameLayout() {
        // One helper is set up on both containers with this fragment as listener, so a pull-down
        // on either one requests data.
        PullToRefresh pullToRefresh = new PullToRefresh();
        pullToRefresh.initPTR(getContext(),ptr);
        pullToRefresh.initPTR(getContext(),ptr01);
        pullToRefresh.setPullToRefreshListener(this);
        ptr.setMode(PtrFrameLayout.Mode.REFRESH);
        ptr01.setMode(PtrFrameLayout.Mode.REFRESH);

    }

    @Override
    protected BasePresenter initPresenter() {

        presenter = new LotteryFragmentPresenter(this);

        return presenter;
    }

    @Override
    public void onSuccess(BaseEntity<LotteryFragmentBean> entity) {
        if (entity!=null){
            List<LotteryFragmentBean.ListBean> bean = entity.getRetData().getList();
            /*删除竞彩足球*/
            String lotteryName="竞彩足球";
            // After a removal, i is stepped back so the element that moved into slot i is checked
            // too; matches at 2 and 3 are both removed. A null list skips the loop.
            for (int i = 0; bean != null && i < bean.size(); i++) {

                if (bean.get(i).getLotteryName().equals(lotteryName)) {
                    bean.remove(i);
                    i--;
                }

            }

            // An empty result leaves the old rows in the adapter, only hidden behind ptr01.
            if (bean != null && bean.size() > 0) {
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
                data.clear();
                data.addAll(bean);
                adapter.notifyDataSetChanged();
            }else {
                ptr.setVisibility(View.GONE);
                ptr01.setVisibility(View.VISIBLE);
            }


        }
    }

    @Override
    public void onErr(String message) {

        // A failed request shows the message and switches to the ptr01 view, as an empty result
        // does.
        showMsg(message);
        ptr.setVisibility(View.GONE);
        ptr01.setVisibility(View.VISIBLE);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_lottery;
    }
}
