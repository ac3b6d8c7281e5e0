/*
 * A full-width, wrap-content popup that shows a vertical RecyclerView list found by id in the
 * given content view. The list is fed either by a HistoryAdapter built from a list of
 * HistoricalBean or by an ExpandableViewAdapter or ESFAdapter passed in ready-made. Each
 * constructor fills the list before making the popup outside-touchable and focusable. Closing the
 * popup notifies an optional listener, and notifyDataSetChanged refreshes whichever adapter the
 * list holds.
 */
package com.eldedor.qileji.customview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.ESFAdapter;
import com.eldedor.qileji.adapter.HistoryAdapter;
import com.eldedor.qileji.base.HistoricalBean;
import com.eldedor.qileji.view.ExpandableViewAdapter;

import java.util.List;

public class HistoricalRecordsPopup extends PopupWindow {

    private RecyclerView rvPopHistory;
    /**
     * Set only by the list constructor; stays null when an adapter constructor is used.
     */
    private List<HistoricalBean> data;
    /**
     * Created only by the list constructor; stays null with the other constructors unless
     * setmAdapter is called.
     */
    private HistoryAdapter mAdapter;
    private OnPopDissmissListener listener;

    public HistoricalRecordsPopup(View contentView, List<HistoricalBean> data) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must be assigned before initView, because initView(View) builds the HistoryAdapter from
        // this field.
        this.data = data;
        initView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(contentView);
    }

    public HistoricalRecordsPopup(View contentView, ExpandableViewAdapter adapter) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(contentView, adapter);
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(contentView);
    }

    public HistoricalRecordsPopup(View contentView, ESFAdapter adapter) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(contentView, adapter);
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(contentView);
    }

    private void initView(View contentView, ESFAdapter adapter) {
        rvPopHistory = (RecyclerView) contentView.findViewById(R.id.rvPopHistory);
        rvPopHistory.setLayoutManager(new LinearLayoutManager(rvPopHistory.getContext()));
        rvPopHistory.setAdapter(adapter);
    }

    private void initView(View contentView, ExpandableViewAdapter adapter) {
        rvPopHistory = (RecyclerView) contentView.findViewById(R.id.rvPopHistory);
        rvPopHistory.setLayoutManager(new LinearLayoutManager(rvPopHistory.getContext()));
        rvPopHistory.setAdapter(adapter);
    }

    private void initView(View contentView) {
        rvPopHistory = (RecyclerView) contentView.findViewById(R.id.rvPopHistory);
        mAdapter = new HistoryAdapter(data);
        rvPopHistory.setLayoutManager(new LinearLayoutManager(rvPopHistory.getContext()));
        rvPopHistory.setAdapter(mAdapter);
    }

    public void setOnPopDissmissListener(OnPopDissmissListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The listener runs after the window has closed, and only if one was registered.
        super.dismiss();
        if (listener != null) {
            listener.onPopDissmiss();
        }
    }

    public void notifyDataSetChanged() {
        // Goes through the RecyclerView's installed adapter rather than mAdapter, so it works
        // whichever constructor built the popup.
        rvPopHistory.getAdapter().notifyDataSetChanged();
    }

    public HistoryAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * Only replaces the field; the list keeps showing the adapter installed at construction.
     */
    public void setmAdapter(HistoryAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public interface OnPopDissmissListener {
        void onPopDissmiss();
    }
}
