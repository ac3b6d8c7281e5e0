/*
 * Fills one column of rows for other lottery games, each with a Glide-loaded image, a name, a
 * description and a stopped-sales badge driven by isStop. The adapter is the shared click
 * listener: bindData puts the row's bean in the row view's tag, and onClick casts it back and
 * passes it to the listener set through setOnHomeOtherClickListener.
 */
package com.eldedor.qileji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.bean.HomeOtherBean;

import java.util.List;

/**
 * des:首页“其他彩种”平铺的右边一列的适配器
 */
public class HomeOtherPlayAdapter extends BaseRecycleAdapter<HomeOtherBean> implements View.OnClickListener {
    private Context context;

    public HomeOtherPlayAdapter(Context context, List<HomeOtherBean> datas) {
        super(datas);
        this.context = context;
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ImageView ivHome = (ImageView) holder.getView(R.id.ivHomeOther);
        TextView tvHomePlayName = (TextView) holder.getView(R.id.tvHomePlayName);
        TextView isStop = (TextView) holder.getView(R.id.tvHomeIsStop);
        TextView tvHomePlayDes = (TextView) holder.getView(R.id.tvHomePlayDes);
        HomeOtherBean homeOtherBean = datas.get(position);
        //是否停售
        if (homeOtherBean.isStop()) {
            isStop.setVisibility(View.VISIBLE);
        } else {
            isStop.setVisibility(View.GONE);
        }
        // On a failed load the fallback icon is shown.
        Glide.with(context).load(homeOtherBean.getUrl()).error(R.drawable.icon_shsq).into(ivHome);
        tvHomePlayDes.setText(homeOtherBean.getTvDes());
        tvHomePlayName.setText(homeOtherBean.getTvName());
        // Refreshed on every bind so clicks report the current bean of a recycled row.
        holder.itemView.setTag(homeOtherBean);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_other_play_item;
    }

    @Override
    public void onClick(View v) {
        // Without a registered listener the tap does nothing.
        if (mListener != null) {
            mListener.onHomeOtherItemClick((HomeOtherBean) v.getTag());
        }
    }

    private OnHomeOtherClickListener mListener;

    public void setOnHomeOtherClickListener(OnHomeOtherClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnHomeOtherClickListener {
        void onHomeOtherItemClick(HomeOtherBean data);
    }
}
