/*
 * Recharge screen where the user picks a preset amount or types one, sees any bonus from the
 * server's subsidy tiers, chooses a pay way and pays. onStart asks RechargePresenter for the
 * amounts and pay ways (handled by onSuccess) and for the bonus tiers (onRedPacketSuccess). If a
 * web payment was started earlier, onStart also asks for its result (onCheckAlipaySuccess). The
 * pay button, after the READ_PHONE_STATE permission, builds the order in getPayMessage.
 * onLianLianSuccess then either opens AliPayWebActivity with the returned URL, remembering orderNo
 * for the check on return, or hands the JSON to MobileSecurePayer, whose result arrives in
 * MyHandler.
 */
package com.eldedor.qileji.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.PayWayAdapter;
import com.eldedor.qileji.adapter.RechargeAdapter;
import com.eldedor.qileji.aliwebpay.AliPayWebActivity;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.AliPayBean;
import com.eldedor.qileji.gsonBean.CheckAlipayBean;
import com.eldedor.qileji.gsonBean.RechargeBean;
import com.eldedor.qileji.gsonBean.RechargeRedPacketBean;
import com.eldedor.qileji.lianlianpay.GrayToastUtil;
import com.eldedor.qileji.lianlianpay.LianLianPay;
import com.eldedor.qileji.lianlianpay.MobileSecurePayer;
import com.eldedor.qileji.listener.EditTextListener;
import com.eldedor.qileji.mvp.presenter.RechargePresenter;
import com.eldedor.qileji.mvp.view.RechargeView;
import com.eldedor.qileji.utils.AppUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Description：充值页
 */

public class RechargeActivity extends BaseActivity implements RechargeView {

    private TagFlowLayout tflRecharge;
    /**
     * Display labels carrying the "元" suffix; each index matches the same index in rechargeMoney,
     * which holds the raw amounts sent to the server.
     */
    private ArrayList<String> mDataList;
    private RechargeAdapter mAdapter;
    private EditText etOtherMoneyRecharge;
    private RechargePresenter presenter;
    private List<String> rechargeMoney;
    /**
     * Pay ways from the server. getPayMessage does nothing while this is still null, that is,
     * before onSuccess has filled it.
     */
    private List<RechargeBean.EldedorPmBean.RechargeWayBean> rechargeWay;
    private RecyclerView rvPayWay;
    /**
     * The adapter's copy of rechargeWay, refilled in onSuccess; payWayAdapter's click position
     * indexes both lists.
     */
    private List<RechargeBean.EldedorPmBean.RechargeWayBean> datas;
    private PayWayAdapter payWayAdapter;
    private LinearLayout isRedPacketItem;
    private TextView tvRechargeMoney;
    private TextView tvRechargeAddMoney;
    private TextView tvRechargeGetMoney;

    /**
     * Set when a web payment starts and cleared when its result or error arrives, so onStart
     * checks a given order only once.
     */
    private String orderNo;

    /**
     * Bonus tiers from onRedPacketSuccess; each pairs a recharge amount string with a giving
     * amount and a subsidy type.
     */
    private List<RechargeRedPacketBean.SubsidyMoneyListBean> subsidyMoneyList;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        setTitle("充值");
        setTitleTextColor(R.color.white);
        isShowRightView(false);

        tflRecharge = (TagFlowLayout) findViewById(R.id.tflRecharge);
        mDataList = new ArrayList<>();

        mAdapter = new RechargeAdapter(this, mDataList);
        tflRecharge.setAdapter(mAdapter);
        // Because at most one tag can be selected, the loops over the selected set below see zero
        // or one position.
        tflRecharge.setMaxSelectCount(1);//最多选中一个

        tvRechargeMoney = (TextView) findViewById(R.id.tvRechargeMoney);
        tvRechargeAddMoney = (TextView) findViewById(R.id.tvRechargeAddMoney);
        tvRechargeGetMoney = (TextView) findViewById(R.id.tvRechargeGetMoney);

        etOtherMoneyRecharge = (EditText) findViewById(R.id.etOtherMoneyRecharge);

        findViewById(R.id.btnPayDialogPayNow).setOnClickListener(this);

        etOtherMoneyRecharge.addTextChangedListener(new EditTextListener() {
            // Length of the field before each edit. An emptied field resets the figures only when
            // the user deleted text, not when code clears a field that was already empty.
            int textLength = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                textLength = s.toString().length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s)){
                    // Called with no positions, so no preset stays selected and the typed amount
                    // is the only one in play.
                    tflRecharge.getAdapter().setSelectedList();
                    checkRedPacket(s.toString());
                }else{
                    if(textLength > 0){
                        // Deleting all the typed text shows an amount of 0.
                        checkRedPacket("0");
                    }

                }
            }
        });

        tflRecharge.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                String chargeMoneyStr = "";
                // An empty set, as when a preset is deselected, leaves the string empty.
                for (Integer selectPos : selectPosSet) {
                    chargeMoneyStr = mDataList.get(selectPos);
                }
                // Strips the unit added in onSuccess, for example "100元" becomes "100", so the
                // string can match the tiers' recharge amounts.
                chargeMoneyStr = chargeMoneyStr.replaceAll("元","").trim();
                // The typed amount is cleared first, so the watcher's reset to 0 does not
                // overwrite the preset's figures.
                etOtherMoneyRecharge.setText("");

                checkRedPacket(chargeMoneyStr);

            }
        });

        isRedPacketItem = (LinearLayout) findViewById(R.id.isRedPacketItem);

        rvPayWay = (RecyclerView) findViewById(R.id.rvPayWay);
        rvPayWay.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();
        payWayAdapter = new PayWayAdapter(datas);
        rvPayWay.setAdapter(payWayAdapter);
    }

    /**
     * 检测是否为合法的加钱
     */
    private void checkRedPacket(String chargeMoneyStr) {

        // The amount line shows the parsed integer, but tier matching compares the raw string
        // exactly, so "100" matches a tier of "100" and "0100" does not. On a match the bonus and
        // the sum are shown and the method returns. Otherwise each non-matching tier writes a
        // bonus of 0 and the plain amount, and those values stand. Example: tier "100" giving "20"
        // with input "100" shows 100, 20, 120; input "150" shows 150, 0, 150.
        int money = AppUtils.getIntFromString(chargeMoneyStr);
        tvRechargeMoney.setText(String.valueOf(money));

        if(subsidyMoneyList != null && subsidyMoneyList.size() > 0){
            for (RechargeRedPacketBean.SubsidyMoneyListBean bean : subsidyMoneyList) {
                String gave = bean.getRechargeMoney();
                if(gave.equals(chargeMoneyStr)){

                    int actualMoney = AppUtils.getIntFromString(gave);//充值金额
                    int giveMoney = AppUtils.getIntFromString(bean.getGivingMoney());//赠送金额

                    int totalMoney = giveMoney + actualMoney;// 总共金额

                    tvRechargeAddMoney.setText(bean.getGivingMoney());
                    tvRechargeGetMoney.setText(String.valueOf(totalMoney));

                    return;
                }else{
                    tvRechargeAddMoney.setText("0");
                    tvRechargeGetMoney.setText(chargeMoneyStr);
                }
            }
        }else{//没有加钱选项，则”赠送金额“显示为0，”总共金额“显示充值金额
            tvRechargeAddMoney.setText("0");
            tvRechargeGetMoney.setText(chargeMoneyStr);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if(subsidyMoneyList != null && subsidyMoneyList.size() > 0){
            // Drops the old tiers so that no stale bonus applies before getRedPacket answers
            // again.
            subsidyMoneyList.clear();
        }

        // If the field held text, clearing it also resets the figures through the text watcher.
        etOtherMoneyRecharge.setText("");
        presenter.getData();//获取充值数据

        // A pending order means the user has come back from the web payment, so its result is
        // checked now.
        if(!TextUtils.isEmpty(orderNo)){
            presenter.checkAlipay(orderNo);
        }

        presenter.getRedPacket();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btnPayDialogPayNow) {//立即支付
            // getPayMessage runs only from the permission success callback.
            requestPermission(Manifest.permission.READ_PHONE_STATE, new PermissionSuccess() {
                @Override
                public void doWhat() {
                    getPayMessage();
                }
            });
        }
    }

    /**
     * Replaced on each goLianLianPay call; it receives the LianLian payment result.
     */
    private MyHandler mHandler;

    private void getPayMessage(){
        if(rechargeWay != null){

            //充值金额
            int moneyPosition = -1;
            // moneyPosition stays -1 when no preset is selected.
            Set<Integer> selectedList = tflRecharge.getSelectedList();
            for (Integer selectPos : selectedList) {//只会循环一次
                moneyPosition = selectPos;
            }

            String payMoney = "";
            if(moneyPosition != -1){
                payMoney = rechargeMoney.get(moneyPosition);
            }

            String otherMoney = etOtherMoneyRecharge.getText().toString().trim();
            // A typed amount overrides the selected preset.
            if(!TextUtils.isEmpty(otherMoney)){
                payMoney = otherMoney;
            }

            if(TextUtils.isEmpty(payMoney)){
                showMsg("金额不能为空");
                return;
            }

            //支付方式
            int payWay = payWayAdapter.getClickPosition();
            // A click position of -1 means no pay way has been chosen.
            if( payWay != -1){
                RechargeBean.EldedorPmBean.RechargeWayBean rechargeWayBean = rechargeWay.get(payWay);

                String money_order_default = "0";
                String handselRewardNo_default = "";//赠送的id

                // The defaults, "0" and an empty id, mean no bonus. Unlike checkRedPacket, this
                // loop does not stop at a match, so when tiers share an amount the last matching
                // one wins.
                if(subsidyMoneyList != null && subsidyMoneyList.size() > 0){
                    for (RechargeRedPacketBean.SubsidyMoneyListBean bean : subsidyMoneyList) {
                        String rechargeMoney = bean.getRechargeMoney();

                        if(rechargeMoney.equals(payMoney)){
                            money_order_default = bean.getGivingMoney();//赠送的钱， 等于 0 则不赠送
                            handselRewardNo_default = bean.getSubsidyType();
                        }
                    }
                }

                // Sends the chosen way's fields with the amount and the bonus amount and tier id
                // found above.
                presenter.goRechargeLianLian(rechargeWayBean.getPayWay(),
                        payMoney,
                        rechargeWayBean.getPayType(),
                        rechargeWayBean.getGoodsName(),
                        money_order_default,
                        handselRewardNo_default
                );

            }else{
                showMsg("数据异常，请稍后再试");
            }
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        presenter = new RechargePresenter(this);
        return presenter;
    }

    @Override
    public void onSuccess(BaseEntity<RechargeBean> rechargeBeanBaseEntity) {
        if(rechargeBeanBaseEntity != null && rechargeBeanBaseEntity.getRetData() != null){
            List<RechargeBean.EldedorPmBean> eldedorPm = rechargeBeanBaseEntity.getRetData().getEldedorPm();
            // The first block is used first. rechargeMoney and rechargeWay each fall back
            // separately to the second block when the first lacks them, or to the first block
            // again when there is only one. With an empty list, both keep their previous values.
            if(eldedorPm.size() > 0){
                RechargeBean.EldedorPmBean eldedorPmBean1 = eldedorPm.get(0);
                RechargeBean.EldedorPmBean eldedorPmBean2 = eldedorPm.size() > 1 ? eldedorPm.get(1) : eldedorPmBean1;

                if(eldedorPmBean1.getRechargeMoney() != null){
                    rechargeMoney = eldedorPmBean1.getRechargeMoney();
                }else{
                    rechargeMoney = eldedorPmBean2.getRechargeMoney();
                }

                if(eldedorPmBean1.getRechargeWay() != null){
                    rechargeWay = eldedorPmBean1.getRechargeWay();
                }else{
                    rechargeWay = eldedorPmBean2.getRechargeWay();
                }
            }
            mDataList.clear();
            // Labels are rebuilt from rechargeMoney in the same order, so their indexes stay
            // aligned for getPayMessage.
            for (int i = 0; rechargeMoney != null && i < rechargeMoney.size(); i++) {
                mDataList.add(rechargeMoney.get(i) + "元");
            }

            if(mDataList != null && mDataList.size() > 0){
                // Preselects the first preset and shows its figures using whatever tiers have
                // loaded so far; onRedPacketSuccess does not repeat this step.
                mAdapter.setSelectedList(0);
                checkRedPacket(rechargeMoney.get(0));
            }

            datas.clear();
            if (rechargeWay != null) datas.addAll(rechargeWay);
            payWayAdapter.notifyDataSetChanged();

            // The tag layout redraws only after notifyDataChanged, so the new labels and the
            // selection made above appear together.
            mAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onErr(String th) {
        showMsg(th);
    }

    @Override
    public void onLianLianSuccess(BaseEntity<Object> objectBaseEntity) {
        // retData has no fixed type, so it is turned back into JSON and read as AliPayBean. A
        // return URL means a web payment; without one, the same JSON is passed on as the LianLian
        // order.
        if(objectBaseEntity != null && objectBaseEntity.getRetData() != null){
            Object retData = objectBaseEntity.getRetData();
            Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
            String json = gson.toJson(retData);

            try {
                AliPayBean aliPayBean = gson.fromJson(json, AliPayBean.class);

                if(aliPayBean!= null && aliPayBean.getReturnUrl() != null){
                    //支付宝
                    orderNo = aliPayBean.getOrderNo();
                    String returnUrl = aliPayBean.getReturnUrl();


                    Intent intent = new Intent(this, AliPayWebActivity.class);

                    String title = "";
                    // The page title depends on a substring of the URL; a URL that matches neither
                    // case gets an empty title.
                    if(returnUrl.contains("platformapi/startApp")){
                        title = "支付宝支付";
                    }else if(returnUrl.contains("http://api.unpay.com")){
                        title = "微信支付";
                    }
                    intent.putExtra("webViewTitle", title);

                    intent.putExtra("webViewUrlKey", returnUrl);
                    startActivity(intent);

                }else {
                    goLianLianPay(json);
                }
            } catch (Exception e) {
                // A JSON conversion failure ends up here with a generic message.
                showMsg("数据异常，请稍后再试");
            }


        }else{
            showMsg("网络异常！");
        }
    }

    @Override
    public void onLianLianErr(String th) {
        showMsg(th);
    }

    @Override
    public void onAlipaySuccess(BaseEntity<AliPayBean> aliPayBeanBaseEntity) {

    }

    @Override
    public void onAlipayErr(String th) {
        showMsg(th);
    }

    @Override
    public void onCheckAlipaySuccess(BaseEntity<CheckAlipayBean> checkAlipayBeanBaseEntity) {
        if(checkAlipayBeanBaseEntity != null && checkAlipayBeanBaseEntity.getRetData() != null){
            orderNo = "";//充值完成后不要在从新判断
            // 0 shows a failure toast, and 1 shows success and closes the screen; any other value
            // only clears orderNo.
            int payResult = checkAlipayBeanBaseEntity.getRetData().getPayResult();
            if(payResult == 0){
                GrayToastUtil.showTextToast(MyApplication.getContext(), "支付失败", true, R.drawable.icon_fail_white);
            }else if(payResult == 1){

                GrayToastUtil.showTextToast(MyApplication.getContext(), "支付成功", true, R.drawable.tick);
                finish();
            }

        }
    }

    @Override
    public void onCheckAlipayErr(String th) {
        orderNo = "";//充值完成后不要在从新判断
        showMsg(th);
    }

    @Override
    public void onRedPacketSuccess(BaseEntity<RechargeRedPacketBean> rechargeRedPacketBeanBaseEntity) {

        if(rechargeRedPacketBeanBaseEntity != null){
            RechargeRedPacketBean rechargeRedPacketBean = rechargeRedPacketBeanBaseEntity.getRetData();
            if(rechargeRedPacketBean != null){
                String isRedPacket = rechargeRedPacketBean.getIsRedPacket();//是否支持加钱   0不支持  1支持
                // Only "0" hides the bonus row; any other value shows it.
                if(isRedPacket.equals("0")){
                    isRedPacketItem.setVisibility(View.GONE);
                }else{
                    isRedPacketItem.setVisibility(View.VISIBLE);
                }
                // Stored for later amount changes; figures already on screen are not recomputed
                // here.
                subsidyMoneyList = rechargeRedPacketBean.getSubsidyMoneyList();

            }
        }

    }

    @Override
    public void onRedPacketErr(String th) {
        showMsg(th);
    }

    /** 连连支付-------------------------------------------------------------------------------start */
    private static class MyHandler extends Handler {
        /**
         * The handler is static and holds the activity only weakly, so a pending payment result
         * does not keep a closed activity in memory; results that arrive after the activity is
         * gone are dropped.
         */
        private WeakReference<RechargeActivity> mActivity;

        MyHandler(RechargeActivity activity) {
            mActivity = new WeakReference<RechargeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final RechargeActivity activity = mActivity.get();
            if (activity == null) { // activity is no longer valid, don't do anything!
                return;
            }
            String strRet = (String) msg.obj;
            // Only messages with what equal to 1 are handled, the same value that goLianLianPay
            // passes to msp.pay.
            if (msg.what == 1) {
                Gson gson = new Gson();
                LianLianPay json = gson.fromJson(strRet, LianLianPay.class);
                String ret_code = json.getRet_code();
                String ret_msg = json.getRet_msg();
                // A return code of "0000" means paid and closes the screen; any other code only
                // shows the failure toast.
                if ("0000".equals(ret_code)) {
                    GrayToastUtil.showTextToast(MyApplication.getContext(), "支付成功", true, R.drawable.tick);

                    activity.finish();

                } else {
                    GrayToastUtil.showTextToast(MyApplication.getContext(), "支付失败", true, R.drawable.icon_fail_white);
                }
            }
        }
    }

    /**
     * 调用连连支付进行支付
     *
     * @param strRet 支付参数
     */
    public void goLianLianPay(String strRet) {
        Log.e("参数信息", strRet);
        MobileSecurePayer msp = new MobileSecurePayer();
        // A new handler is created for each payment, so the result reaches the activity instance
        // that started it.
        mHandler = new MyHandler(this);
        msp.pay(strRet, mHandler, 1, this, false);
    }
    /** 连连支付-------------------------------------------------------------------------------end */
}
