/*
 * Supplies placeholder content for the joint-purchase list screens: rows() builds the data an
 * adapter is given, and show() gives a RecyclerView a vertical LinearLayoutManager and then that
 * adapter.
 */
package com.eldedor.qileji.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 合买各列表页的填充方式，与 PurchaseFragment 相同：竖向列表，七条空数据
 */
public final class JointPurchaseLists {

    private JointPurchaseLists() {
    }

    /**
     * Returns a new mutable list on each call, so two screens' adapters never share one list of
     * rows.
     */
    public static List<String> rows() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            datas.add("");
        }
        return datas;
    }

    public static void show(RecyclerView recycler, RecyclerView.Adapter adapter) {
        LinearLayoutManager lm = new LinearLayoutManager(recycler.getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(lm);
        recycler.setAdapter(adapter);
    }
}
