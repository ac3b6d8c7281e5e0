/*
 * Binds chase-purchase offers from one of two bean types, chosen by the type string. Type "1"
 * casts items to WorthShoppingBean and type "2" to FeaturedPackagesBean, and both copy the same
 * fields into local strings. Rows whose offer has not begun show a start-time label, and rows that
 * have begun show a purchase progress bar. Every row loads the lottery icon, shows name, amount
 * and return amount, and its buy button reports the bind-time position through onItemClisk.
 */
package com.eldedor.qileji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseRecycleAdapter;
import com.eldedor.qileji.bean.ChaseNumberBean;
import com.eldedor.qileji.utils.AppUtils;

import java.util.List;

public class ChaseNumberAdapter<T> extends BaseRecycleAdapter<T> {
    /**
     * Holds the same list reference passed to the base class; bindData reads items through this
     * field.
     */
    private List<T> datas;
    /**
     * Must be non-null, because bindData calls equals on it.
     */
    private String type;

    public ChaseNumberAdapter(List<T> datas, String type) {
        super(datas);
        this.datas = datas;
        this.type = type;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        // Each field defaults to "". If type is neither "1" nor "2", IsBegin stays "" and the row
        // takes the progress branch.
        String Amount = "";
        String BeginTimeIns = "";
        String BuyQuantity = "";
        String ChasePhaseno = "";

        String EndTime = "";
        String IsBegin = "";
        String LotteryCode = "";
        String LotteryName = "";

        String LotteryNewPhaseno = "";
        String LotteryUrl = "";
        String ReturnAmount = "";
        String Sort = "";

        String StartTime = "";
        String SurplusQuantity = "";
        String SystemTime = "";
        String TotalQuantity = "";
        if (type.equals("1")){
        // Every list element must be this bean type when type is "1", or the cast throws
        // ClassCastException.
        ChaseNumberBean.WorthShoppingBean bean = (ChaseNumberBean.WorthShoppingBean) datas.get(position);
         Amount = bean.getAmount();
         BeginTimeIns = bean.getBeginTimeIns();
         BuyQuantity = bean.getBuyQuantity();
         ChasePhaseno = bean.getChasePhaseno();

         EndTime = bean.getEndTime();
         IsBegin = bean.getIsBegin();
         LotteryCode = bean.getLotteryCode();
         LotteryName = bean.getLotteryName();

         LotteryNewPhaseno = bean.getLotteryNewPhaseno();
         LotteryUrl = bean.getLotteryUrl();
         ReturnAmount = bean.getReturnAmount();
         Sort = bean.getSort();

         StartTime = bean.getStartTime();
         SurplusQuantity = bean.getSurplusQuantity();
         SystemTime = bean.getSystemTime();
         TotalQuantity = bean.getTotalQuantity();
        } else if(type.equals("2")){
        ChaseNumberBean.FeaturedPackagesBean bean = (ChaseNumberBean.FeaturedPackagesBean) datas.get(position);
        Amount = bean.getAmount();
        BeginTimeIns = bean.getBeginTimeIns();
        BuyQuantity = bean.getBuyQuantity();
        ChasePhaseno = bean.getChasePhaseno();

        EndTime = bean.getEndTime();
        IsBegin = bean.getIsBegin();
        LotteryCode = bean.getLotteryCode();
        LotteryName = bean.getLotteryName();

        LotteryNewPhaseno = bean.getLotteryNewPhaseno();
        LotteryUrl = bean.getLotteryUrl();
        ReturnAmount = bean.getReturnAmount();
        Sort = bean.getSort();

        StartTime = bean.getStartTime();
        SurplusQuantity = bean.getSurplusQuantity();
        SystemTime = bean.getSystemTime();
        TotalQuantity = bean.getTotalQuantity();
        }
        TextView hasStart = (TextView) holder.getView(R.id.notHasStart);
        LinearLayout start = (LinearLayout) holder.getView(R.id.hasStart);
        // Only an IsBegin of exactly "0" shows the start label; any other value, including "",
        // shows the progress bar.
        if (IsBegin.equals( "0" )) {
            hasStart.setVisibility(View.VISIBLE);
            start.setVisibility(View.GONE);
            // The label joins BeginTimeIns with StartTime formatted as HH:mm, followed by 开始.
            hasStart.setText(BeginTimeIns + AppUtils.transferLongToDate("HH:mm",StartTime) + "开始");
        } else {
            hasStart.setVisibility(View.GONE);
            // Both views have their visibility set in each branch, so a recycled row never shows
            // both.
            start.setVisibility(View.VISIBLE);

            // Progress is BuyQuantity as an integer percent of TotalQuantity: 37 of 120 gives 3700
            // / 120 = 30. If either value fails to parse, remainCount stays 0 and progress shows
            // 0%. A TotalQuantity of "0" also shows 0%.
            int totalCount =100;
            int remainCount =0;
            try{
                totalCount = Integer.parseInt(TotalQuantity);
                remainCount = Integer.parseInt(BuyQuantity);
            }catch (Exception e){
                totalCount = 100;
            }
            int progress = totalCount == 0 ? 0 : 100 * remainCount / totalCount;
            TextView chase_number_progressText = (TextView) holder.getView(R.id.chase_number_progressText);
            ProgressBar chase_number_progress = (ProgressBar) holder.getView(R.id.chase_number_progress);
            // The maximum is fixed at 100, so the computed percentage can be set as the progress
            // directly.
            chase_number_progress.setMax(100);
            chase_number_progress.setProgress(progress);
            chase_number_progressText.setText("已抢" + progress + "%");
        }
        TextView textView = (TextView) holder.getView(R.id.chase_number_lotteryName);
        textView.setText(LotteryName);

         textView = (TextView) holder.getView(R.id.chase_number_amount);
        textView.setText(Amount + "元-不中返");

         textView = (TextView) holder.getView(R.id.chase_number_returnAmount);
        textView.setText(ReturnAmount);

        ImageView imageView = (ImageView) holder.getView(R.id.chase_number_icon);
        // The icon_shsq drawable is shown in place of the logo if loading LotteryUrl fails.
        Glide.with(MyApplication.getContext()).load(LotteryUrl).error(R.drawable.icon_shsq).into(imageView);


        textView = (TextView) holder.getView(R.id.chase_number_qianggou);
        // The listener is read at click time, so it can be set after binding, and a null listener
        // makes the tap a no-op.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClisk(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chase_number;
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
         void onItemClisk(int position);
    }
}
