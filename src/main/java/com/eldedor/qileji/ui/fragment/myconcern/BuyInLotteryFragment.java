package com.eldedor.qileji.ui.fragment.myconcern;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.BuyInLotteryAdapter;
import com.eldedor.qileji.base.BaseFragment;
import com.eldedor.qileji.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与合买
 */
public class BuyInLotteryFragment extends BaseFragment {

    private RecyclerView mRecycler;

    public BuyInLotteryFragment() {
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_buy_in_lottery;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        mRecycler = (RecyclerView) view.findViewById(R.id.buy_in_lottery_rv);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(lm);
        List<String> datas = new ArrayList<>();
        // The adapter gets seven empty entries, so the list shows seven rows.
        datas.add("");
        datas.add("");
        datas.add("");
        datas.add("");
        datas.add("");
        datas.add("");
        datas.add("");

        BuyInLotteryAdapter adapter = new BuyInLotteryAdapter(datas);
        mRecycler.setAdapter(adapter);
    }
}
