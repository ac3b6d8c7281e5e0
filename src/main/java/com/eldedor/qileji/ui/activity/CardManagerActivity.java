/*
 * Lists the user's bank cards and lets them be deleted in an edit mode. The list is requested from
 * the presenter on every onStart, so returning from the add-card screen reloads it. The title-bar
 * right button toggles edit mode, which sets a delete flag on every card. Tapping a card's delete
 * view asks the presenter to delete that card's bank number, and the row is removed only when
 * onDeleteSuccess arrives.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.CardManagerAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.CardManagerBean;
import com.eldedor.qileji.mvp.presenter.CardManagerPresenter;
import com.eldedor.qileji.mvp.view.CardManagerView;

import java.util.ArrayList;
import java.util.List;

public class CardManagerActivity extends BaseActivity implements CardManagerView {

    private RecyclerView rvCardManager;
    private CardManagerPresenter presenter;
    private ArrayList<CardManagerBean> mDataList;
    private CardManagerAdapter mAdapter;
    /**
     * Edit-mode flag. It is reapplied to every card after each reload, so fresh data keeps the
     * current mode.
     */
    private boolean isShowDelete = false;
    /**
     * The tapped view is held between the delete request and its success callback. onDeleteSuccess
     * casts its tag to int, so that tag must be an Integer row position.
     */
    private View deleteView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_card_manager;
    }

    @Override
    protected void initView() {
        setTitle("提款");
        setTitleTextColor(R.color.white);
        setRightStatus("编辑");
        rvCardManager = (RecyclerView) findViewById(R.id.rvCardManager);


        mDataList = new ArrayList<>();
        mAdapter = new CardManagerAdapter(mDataList);
        rvCardManager.setLayoutManager(new LinearLayoutManager(this));
        rvCardManager.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CardManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                deleteView = view;
                presenter.deleteBnakCard(mDataList.get(position).getCrmPersonalBank().getBankNo());
            }
        });

        findViewById(R.id.btnGoAddCard).setOnClickListener(this);
    }

    @Override
    public void onRightForward(View view) {
        super.onRightForward(view);
        // The label reads "编辑" outside edit mode and "完成" inside it.
        if (isShowDelete) {
            isShowDelete = false;
            setRightStatus("编辑");
        } else {
            isShowDelete = true;
            setRightStatus("完成");

        }
        // The new flag is copied onto every card, and one full refresh redraws all the rows.
        for (CardManagerBean bean : mDataList) {
            bean.setShowDelete(isShowDelete);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, not just on creation.
        getBnakList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btnGoAddCard:
                intent = new Intent(this, AddIcCardActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        // The presenter is kept in a field because the list, delete and reload calls all go
        // through it.
        presenter = new CardManagerPresenter(this);
        return presenter;
    }

    public void getBnakList() {
        presenter.getBankList();
    }

    @Override
    public void onSuccess(BaseEntity<List<CardManagerBean>> entity) {
        // A null response leaves the current list untouched.
        if (entity != null) {
            List<CardManagerBean> retData = entity.getRetData();
            // mDataList is cleared and refilled in place rather than reassigned before the adapter
            // is notified.
            mDataList.clear();
            mDataList.addAll(retData);
            for (CardManagerBean bean : mDataList) {
                bean.setShowDelete(isShowDelete);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErr(String msg) {
        showMsg(msg);
    }

    @Override
    public void onDeleteSuccess() {
        mAdapter.removeData((int)deleteView.getTag());
        showMsg("删除成功");
    }
}
