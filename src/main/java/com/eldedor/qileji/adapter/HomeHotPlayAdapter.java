/*
 * Shows hot games as rows with a logo loaded by Glide, a name, and a stopped-sales badge shown
 * when the bean reports isStop. The adapter itself is the click listener for every row: bindData
 * stores each row's bean in the row view's tag, and onClick reads that tag back and forwards it to
 * the listener set through setOnHotItemClickListener.
 */
package com.eldedor.qileji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.bean.HotPlayBean;

import java.util.List;

/**
 * des:首页热门玩法的适配器 ,点击事件setOnHotItemClickListener
 */
public class HomeHotPlayAdapter extends BaseRecycleAdapter<HotPlayBean> implements View.OnClickListener {

    private Context context;

    public HomeHotPlayAdapter(Context context, List<HotPlayBean> datas) {
        super(datas);
        this.context = context;
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ImageView image = (ImageView) holder.getView(R.id.ivHotLogo);
        TextView name = (TextView) holder.getView(R.id.tvHotName);
        TextView isStop = (TextView) holder.getView(R.id.tvHomeIsStop);
        HotPlayBean hotPlayBean = datas.get(position);
        //是否停售
        if (hotPlayBean.isStop()) {
            isStop.setVisibility(View.VISIBLE);
        } else {
            isStop.setVisibility(View.GONE);
        }
        name.setText(hotPlayBean.getTvName());
        // If loading the URL fails, Glide shows the fallback icon.
        Glide.with(context).load(hotPlayBean.getUrl()).error(R.drawable.icon_shsq).into(image);
        // Retagged on each bind, so a recycled row reports the bean it currently shows.
        holder.itemView.setTag(hotPlayBean);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hot_play_rv_item;
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set are dropped.
        if (mListener != null) {
            mListener.onHotItemClick((HotPlayBean) v.getTag());
        }
    }

    private OnHotItemClickListener mListener;

    public void setOnHotItemClickListener(OnHotItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnHotItemClickListener {
        void onHotItemClick(HotPlayBean data);
    }
}
