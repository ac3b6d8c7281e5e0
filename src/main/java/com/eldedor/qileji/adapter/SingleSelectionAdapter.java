/*
 * Shows a list of strings as buttons and highlights at most one of them, tracked by position. A
 * tap records the old position, makes the tapped one current, redraws every row and reports the
 * position to the listener. setClickPosition moves the highlight without a callback, and the first
 * entry starts highlighted.
 */
package com.eldedor.qileji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldedor.qileji.R;

import java.util.List;

public class SingleSelectionAdapter extends RecyclerView.Adapter<SingleSelectionAdapter.MyViewHolder> {
    /**
     * Index of the highlighted row. It starts at 0, so the first item is highlighted until another
     * is chosen, and a value outside the list's range highlights nothing.
     */
    private int clickPosition = 0;
    private int previousPosition = 0;
    private Context context;
    private List<String> mDatas;
    /**
     * Moves the highlight from code and redraws every row, without calling the listener.
     */
    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        notifyDataSetChanged();
    }

    public SingleSelectionAdapter(Context context,List<String> datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.single_selection_recycl_item,parent,false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Both branches set the background and the text colour, so a recycled view never carries
        // over the other state.
        if (position == clickPosition) {
            holder.singleSelectionText.setBackgroundResource(R.drawable.btn_fangan_sel);
            holder.singleSelectionText.setTextColor(Color.parseColor("#FF3743"));
        }else {
            holder.singleSelectionText.setBackgroundResource(R.drawable.btn_fangan);
            holder.singleSelectionText.setTextColor(Color.parseColor("#353535"));
        }
        holder.singleSelectionText.setText(mDatas.get(position));
        holder.singleSelectionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped position comes from this bind's captured value, and the full refresh
                // that follows rebinds every row with fresh positions.
                previousPosition = clickPosition;
                //将两次点击条目的位置交给适配器
                clickPosition = position;

                //重新刷新适配器，看到position位置被选中的效果
                notifyDataSetChanged();

                //将position传递给监听器
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {

        // Both branches give the list size, since an empty list already has size 0.
        if (mDatas.size()>0){
            return mDatas.size();
        }else {
            return 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView singleSelectionText;
        public MyViewHolder(View itemView) {
            super(itemView);
            singleSelectionText = (TextView) itemView.findViewById(R.id.single_selection_tv);
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
