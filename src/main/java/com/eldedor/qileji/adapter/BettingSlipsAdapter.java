/*
 * Shows betting slips, choosing one of two row layouts from the lottery name. Names containing 时时彩
 * or 11选5 get a multi-line code view and a message block with play type, bet count and amount. All
 * other names get single-line red and blue number views built from the bean's two lists. Each
 * row's delete icon reports its bind-time position to the registered listener.
 */
package com.eldedor.qileji.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.bean.BettingSlipsBean;

import java.util.List;

public class BettingSlipsAdapter extends BaseRecycleAdapter<BettingSlipsBean> {

    public BettingSlipsAdapter(List<BettingSlipsBean> datas) {
        super(datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final BettingSlipsBean bean = datas.get(position);
        ImageView ivDelete = (ImageView) holder.getView(R.id.ivDelete);
        ivDelete.setTag(position);
        // The click passes the position captured at bind time, and nothing happens if no listener
        // has been set.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        TextView tvBettingRedNumber = (TextView) holder.getView(R.id.tvBettingRedNumber);
        TextView tvBettingBlueNumber = (TextView) holder.getView(R.id.tvBettingBlueNumber);
        LinearLayout llBettingMessage = (LinearLayout) holder.getView(R.id.llBettingMessage);
        TextView tvBettingType = (TextView) holder.getView(R.id.tvBettingType);
        TextView tvBettingNumbers = (TextView) holder.getView(R.id.tvBettingNumbers);
        TextView tvBettingMoney = (TextView) holder.getView(R.id.tvBettingMoney);
        //时时彩&&11选5
        String lotteryName = bean.getLotteryName();
        // A null or empty name fails this test and takes the red/blue branch.
        if (!TextUtils.isEmpty(lotteryName) && (lotteryName.contains("时时彩") || lotteryName.contains("11选5"))) {
            // Each branch sets visibility, max width and line mode, so a recycled row never keeps
            // the other layout's settings.
            llBettingMessage.setVisibility(View.VISIBLE);
            tvBettingBlueNumber.setVisibility(View.GONE);
            // This layout has only the one code view, so it gets the wider x650 limit and may
            // wrap; the other branch narrows to x450 on one line to leave room for the blue view.
            tvBettingRedNumber.setMaxWidth((int) (MyApplication.getContext().getResources().getDimension(R.dimen.x650)));
            tvBettingRedNumber.setSingleLine(false);

            String bettingCode = bean.getBettingCode();
            // Semicolons become bars and commas become two spaces: "1,2;3" turns into "1,2|3" and
            // then "1  2|3".
            String barredCode = bettingCode.replaceAll(";","|");
            String shownCode = barredCode.replaceAll(",", "  ");
            // For 大小单双, single digits are swapped for labels: "2,1;5" shows as "大  小|单".
            if (bean.getType().equals("大小单双")){
                shownCode = shownCode.replaceAll("2","大");
                shownCode = shownCode.replaceAll("1","小");
                shownCode = shownCode.replaceAll("5","单");
                shownCode = shownCode.replaceAll("4","双");
            }
            tvBettingRedNumber.setText(shownCode);
            tvBettingType.setText(bean.getType());
            tvBettingNumbers.setText(bean.getNumbers() + "注");
            tvBettingMoney.setText(bean.getMoney() + "元");
        } else {
            llBettingMessage.setVisibility(View.GONE);
            tvBettingBlueNumber.setVisibility(View.VISIBLE);
            tvBettingRedNumber.setMaxWidth((int) (MyApplication.getContext().getResources().getDimension(R.dimen.x450)));
            tvBettingRedNumber.setSingleLine(true);
            String redString = bean.getRedList().toString();
            String blueString = bean.getBlueList().toString();
            // This keeps only the text between the brackets: a string form of "[01, 05]" gives
            // "01, 05", which the replace below turns into "01   05".
            redString = redString.substring(redString.indexOf("[") + 1, redString.indexOf("]"));
            blueString = blueString.substring(blueString.indexOf("[") + 1, blueString.indexOf("]"));
            tvBettingRedNumber.setText(redString.replace(",", "  "));
            tvBettingBlueNumber.setText(blueString.replace(",", "  "));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_betting_lips;
    }

    /**
     * Stays null until setOnItemClickListener is called, so delete taps are ignored before then.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
