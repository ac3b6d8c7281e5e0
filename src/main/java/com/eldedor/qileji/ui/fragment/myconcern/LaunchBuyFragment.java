package com.eldedor.qileji.ui.fragment.myconcern;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.LaunchBuyAdapter;
import com.eldedor.qileji.base.BaseFragment;
import com.eldedor.qileji.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起合买
 */
public class LaunchBuyFragment extends BaseFragment {

    private RecyclerView mRecycler;

    public LaunchBuyFragment() {
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_launch_buy;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        mRecycler = (RecyclerView) view.findViewById(R.id.launch_buy_rv);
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

        LaunchBuyAdapter adapter = new LaunchBuyAdapter(datas);
        mRecycler.setAdapter(adapter);
    }
}
