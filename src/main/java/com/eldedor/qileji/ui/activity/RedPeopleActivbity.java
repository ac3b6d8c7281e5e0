package com.eldedor.qileji.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.RedPeopleAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：红人榜
 */

public class RedPeopleActivbity extends BaseActivity {

    private RecyclerView mRecycler;

    @Override
    protected void initView() {
        setTitle("红人榜");
        setTitleTextColor(R.color.white);
        isShowRightView(false);

        mRecycler = (RecyclerView) findViewById(R.id.red_people_rv);
        LinearLayoutManager lm = new LinearLayoutManager(this);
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

        RedPeopleAdapter adapter = new RedPeopleAdapter(datas);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_red_people;
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen makes no requests, so it has no presenter.
        return null;
    }
}
