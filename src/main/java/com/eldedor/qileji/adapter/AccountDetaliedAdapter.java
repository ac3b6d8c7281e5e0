/*
 * Binds account-statement rows, each showing the bean's type label, its time formatted as "MM-dd
 * HH:mm", and an amount. The bean's color string sets the amount's sign and color: "red" gives a
 * plus sign in red, "green" a minus sign in green, and any other value an unsigned amount in gray.
 * Every amount is suffixed with 元.
 */
package com.eldedor.qileji.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.bean.AccountDetaliedListBean;
import com.eldedor.qileji.utils.AppUtils;

import java.util.List;

public class AccountDetaliedAdapter extends BaseRecycleAdapter<AccountDetaliedListBean> {

    /**
     * Kept and exposed through its getter and setter; bindData does not read it.
     */
    private int dataSetChangedType = 1;


    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView type = (TextView) holder.getView(R.id.ad_type);
        TextView time = (TextView) holder.getView(R.id.ad_time);
        TextView money = (TextView) holder.getView(R.id.ad_money);

        AccountDetaliedListBean bean = datas.get(position);
        String typeText = bean.getType();
        String timeText = bean.getTime();
        String moneyText = bean.getMoney();

        type.setText(typeText);
        time.setText(AppUtils.transferLongToDate("MM-dd  HH:mm", timeText));
        // The bean's color must be non-null, because equals is called on it directly.
        if (bean.getColor().equals("red")) {
            money.setTextColor(red);
            money.setText("+" + AppUtils.getDonbleFromString(moneyText)+"元");
        } else if(bean.getColor().equals("green")){
            money.setTextColor(green);
            money.setText("-" + AppUtils.getDonbleFromString(moneyText)+"元");
        }else {
            money.setTextColor(gray);
            money.setText(AppUtils.getDonbleFromString(moneyText)+"元");

        }

    }

    /**
     * Parsed from hex strings once, when the adapter is constructed, and reused for every bound
     * row.
     */
    int red = Color.parseColor("#FF3743");
    int green = Color.parseColor("#4DBB7A");
    int gray = Color.parseColor("#666666");


    public AccountDetaliedAdapter(List<AccountDetaliedListBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_account;
    }

    public int getDataSetChangedType() {
        return dataSetChangedType;
    }

    public void setDataSetChangedType(int dataSetChangedType) {
        this.dataSetChangedType = dataSetChangedType;
    }
}
