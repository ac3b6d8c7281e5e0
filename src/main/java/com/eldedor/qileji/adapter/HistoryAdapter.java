/*
 * Lists past draw results, one row per HistoricalBean showing its period, red numbers and blue
 * numbers.
 */
package com.eldedor.qileji.adapter;

import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.base.HistoricalBean;

import java.util.List;

/**
 * 开奖历史记录
 */
public class HistoryAdapter extends BaseRecycleAdapter<HistoricalBean> {

	public HistoryAdapter(List<HistoricalBean> datas) {
		super(datas);
	}

	@Override
	protected void bindData(BaseViewHolder holder, final int position) {
		// Alternates row shading: odd positions are white and even ones gray, so position 0 is
		// gray and position 1 white.
		holder.getView(R.id.llHistoryRoot).setBackgroundResource(position%2==1?R.color.white:R.color.grayBackground);
		TextView periods=(TextView) holder.getView(R.id.history_popwindow_item_periods);
		TextView redNumber = (TextView) holder.getView(R.id.history_popwindow_item_redNumber);
		TextView blueNumber = (TextView) holder.getView(R.id.history_popwindow_item_blueNumber);
		HistoricalBean data = datas.get(position);
		periods.setText(data.getPeriods());
		redNumber.setText(data.getRedNumber());
		blueNumber.setText(data.getBlueNumber());
	}

	@Override
	public int getLayoutId() {
		return R.layout.ll_history_popwindow_item;
	}

}
