/*
 * Lets the user pick one red packet from the list held by the RedPacketBean singleton, or choose
 * to use none, and hands the choice back to the calling screen as a RESULT_OK intent with the
 * extras subsidy, remarks, lotteryCode and userSubsidyId. initView copies each RedPacketDataBean
 * into a SelecterCouponsBean for SelecterCouponsAdapter. A tap on a list item goes to onItemClick
 * and a tap on the "no red packet" row goes to onClick; both set the result and finish at once.
 * savaData builds the same result from the current fields but does not finish.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.SelecterCouponsAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.bean.RedPacketBean;
import com.eldedor.qileji.bean.SelecterCouponsBean;
import com.eldedor.qileji.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券页面
 */

public class SelecterCouponsActivity extends BaseActivity implements SelecterCouponsAdapter.OnItemClickListener {

    private RadioButton rbSelecterCouponsUnUse;
    /**
     * Display copies of the singleton's red packets, in the singleton's order; this list is handed
     * to the adapter in initView.
     */
    private ArrayList<SelecterCouponsBean> mDataList;
    private SelecterCouponsAdapter mAdapter;
    private RecyclerView rvSelecterCoupons;
    /**
     * The four fields below carry the current choice into the result intent; all four stay null
     * until an item is tapped or the "no red packet" row sets them.
     */
    private String subsidy;
    private String remarks;
    private String lotteryCode;
    private String userSubsidyId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_selecter_coupons;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitle("选择红包");
        setTitleTextColor(R.color.white);
        isShowRightView(false);
        rvSelecterCoupons = findViewById(R.id.rvSelecterCoupons);

        mDataList = new ArrayList<>();

        // When the singleton list is null or empty, nothing is added and the screen shows an empty
        // list next to the "no red packet" row.
        List<RedPacketBean.RedPacketDataBean> redPacketList = RedPacketBean.getInstance().getRedPacketList();
        if(redPacketList != null && redPacketList.size() > 0){
            for(RedPacketBean.RedPacketDataBean bean : redPacketList){
                SelecterCouponsBean couponBean = new SelecterCouponsBean();
                // String concatenation turns addTime into text, because SelecterCouponsBean stores
                // it as a String.
                couponBean.setAddTime(bean.getAddTime()+"");
                couponBean.setLotteryCode(bean.getLotteryCode());
                couponBean.setLotteryName(bean.getLotteryName());
                couponBean.setRemarks(bean.getRemarks());
                couponBean.setSubsidy(bean.getSubsidy());
                couponBean.setUserSubsidyId(bean.getUserSubsidyId());
                couponBean.setEndTime(bean.getEndTime());
                couponBean.setSubsidyType(bean.getSubsidyType());
                mDataList.add(couponBean);
            }

        }

        mAdapter = new SelecterCouponsAdapter(mDataList);
        rvSelecterCoupons.setLayoutManager(new LinearLayoutManager(this));
        rvSelecterCoupons.addItemDecoration(new SimpleDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rvSelecterCoupons.setAdapter(mAdapter);

        // This activity is the item listener, so an item tap goes straight to onItemClick, which
        // returns the choice and closes the screen.
        mAdapter.setOnItemClickListener(this);

        //不使用红包布局
        findViewById(R.id.llSelecterCouponsUnUse).setOnClickListener(this);

        rbSelecterCouponsUnUse = findViewById(R.id.rbSelecterCouponsUnUse);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.llSelecterCouponsUnUse:

                // Clears any highlighted item in the list so it cannot show as picked alongside
                // the "no red packet" option.
                mAdapter.clearSelected();

                //不使用红包
                boolean checked = rbSelecterCouponsUnUse.isChecked();
                rbSelecterCouponsUnUse.setChecked(!checked);

                // A subsidy of "0", the fixed remark and an empty userSubsidyId together mean that
                // no red packet is used.
                subsidy = "0";
                remarks = "不使用红包";
                userSubsidyId = "";

                Intent intent = new Intent();
                intent.putExtra("subsidy",subsidy);
                intent.putExtra("remarks",remarks);
                // lotteryCode is not reset on this path, so it is sent with whatever value the
                // field already holds.
                intent.putExtra("lotteryCode",lotteryCode);
                intent.putExtra("userSubsidyId",userSubsidyId);
                setResult(RESULT_OK, intent);

                finish();
                break;
        }
    }

    @Override
    public boolean savaData() {
        // When the "no red packet" radio is checked, its values replace any item picked earlier;
        // otherwise the last picked item's fields are returned as they are.
        if(rbSelecterCouponsUnUse.isChecked()){
            subsidy = "0";
            remarks = "不使用红包";
            userSubsidyId = "";
        }
        Intent intent = new Intent();
        intent.putExtra("subsidy",subsidy);
        intent.putExtra("remarks",remarks);
        intent.putExtra("lotteryCode",lotteryCode);
        intent.putExtra("userSubsidyId",userSubsidyId);
        setResult(RESULT_OK, intent);

        // Returns true after setting the result and leaves closing the screen to the caller.
        return true;
    }

    @Override
    public void onItemClick(SelecterCouponsBean selecterCouponsBean) {
        // Unchecks the "no red packet" radio so the two choices stay mutually exclusive.
        rbSelecterCouponsUnUse.setChecked(false);

        subsidy = selecterCouponsBean.getSubsidy();
        remarks = selecterCouponsBean.getRemarks();
        lotteryCode = selecterCouponsBean.getLotteryCode();
        userSubsidyId = selecterCouponsBean.getUserSubsidyId();

        Intent intent = new Intent();
        intent.putExtra("subsidy",subsidy);
        intent.putExtra("remarks",remarks);
        intent.putExtra("lotteryCode",lotteryCode);
        intent.putExtra("userSubsidyId",userSubsidyId);
        setResult(RESULT_OK, intent);
        finish();
    }
}
