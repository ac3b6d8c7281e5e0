/*
 * Lists bank cards. Each row loads the bank logo through Glide and shows the bank name, the card
 * type and a masked number showing only the last four digits. A delete icon, shown or hidden by a
 * per-bean flag, reports its bind-time position to the listener.
 */
package com.eldedor.qileji.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.gsonBean.CardManagerBean;

import java.util.List;

public class CardManagerAdapter extends BaseRecycleAdapter<CardManagerBean> {
    public CardManagerAdapter(List<CardManagerBean> datas) {
        super(datas);
    }

    /**
     * Overwritten on every bind, so it only refers to the delete icon of the most recently bound
     * row.
     */
    private View deleteView;

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final CardManagerBean bean = datas.get(position);
        deleteView = holder.getView(R.id.ivCardManagerDelete);
        deleteView.setTag(position);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        // INVISIBLE, rather than GONE, keeps the icon's space in the layout, so rows stay aligned.
        deleteView.setVisibility(bean.isShowDelete() ? View.VISIBLE : View.INVISIBLE);
        ImageView cm_bank_icon = (ImageView) holder.getView(R.id.cm_bank_icon);
        TextView cm_bank_name = (TextView) holder.getView(R.id.cm_bank_name);
        TextView cm_bank_type = (TextView) holder.getView(R.id.cm_bank_type);
        TextView cm_bank_number = (TextView) holder.getView(R.id.cm_bank_number);
        String cm_bank_icon_url = bean.getLogoUrl();
        // Without a logo URL the ImageView is cleared of the logo a recycled row may hold.
        if (!TextUtils.isEmpty(cm_bank_icon_url)) {
            Glide.with(MyApplication.getContext()).load(cm_bank_icon_url).into(cm_bank_icon);
        } else {
            Glide.clear(cm_bank_icon);
        }
        // getCrmPersonalBank() is dereferenced here and below, so every bean must carry a non-null
        // bank object.
        cm_bank_name.setText(bean.getCrmPersonalBank().getBankName());
        cm_bank_type.setText(bean.getCardType());
        String lastFour = bean.getCrmPersonalBank().getBankNo();
        // Only numbers longer than four characters are masked: "6222001234" shows as 尾号（1234）.
        // Shorter or empty numbers leave the number text view unset by this bind.
        if (!TextUtils.isEmpty(lastFour) && lastFour.length() > 4) {
            lastFour = lastFour.substring(lastFour.length() - 4, lastFour.length());
            cm_bank_number.setText("尾号（" + lastFour + "）");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_card_manager;
    }

    // 删除
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
