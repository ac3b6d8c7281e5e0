/*
 * Screen for buying a chase-number package: it fills a row with random red and blue numbers, lets
 * the user pick them again in a number dialog, then places the order and handles payment. Pressing
 * pay asks the presenter for account and coupon data, and that reply builds a PayDialog once. The
 * dialog's listener collects a pay way and an optional red packet, then the presenter places the
 * bet using the joined number string from getBettingCode. The bet reply picks the next step: a
 * result screen, a web payment page whose order number onStart later checks, or a JSON order
 * passed to MobileSecurePayer, whose answer comes back through MyHandler. initRule must read the
 * intent before initView draws numbers, and red entries must come before blue ones in mDataList.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.ChaseNumberPagerAdapter;
import com.eldedor.qileji.aliwebpay.AliPayWebActivity;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.bean.ChaseNumberPagerBean;
import com.eldedor.qileji.bean.RedPacketBean;
import com.eldedor.qileji.customview.DoubleDialog;
import com.eldedor.qileji.customview.PayDialog;
import com.eldedor.qileji.gsonBean.AliPayBean;
import com.eldedor.qileji.gsonBean.BettingDataBean;
import com.eldedor.qileji.gsonBean.CheckAlipayBean;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.RechargeBean;
import com.eldedor.qileji.lianlianpay.LianLianPay;
import com.eldedor.qileji.lianlianpay.MobileSecurePayer;
import com.eldedor.qileji.mvp.presenter.ChaseNumberPagePresenter;
import com.eldedor.qileji.mvp.view.ChaseNumberPageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class ChaseNumberPageActivity extends BaseActivity implements DoubleDialog.OnNumberSelectedFinishListener, ChaseNumberPageView {

    private RecyclerView rvChaseNumberPager;
    /**
     * Numbers shown in the row and joined by getBettingCode. Every red entry sits before every
     * blue one, because getBettingCode places the "|" separator at the first blue entry.
     */
    private ArrayList<ChaseNumberPagerBean> mDataList;
    private Button btnChaseNumberPayNow;

    /**
     * Highest number that can be drawn for each colour. initRule sets these from lotteryCode.
     */
    private int redNumber;
    private int blueNumber;
    /**
     * How many distinct red and blue numbers a ticket needs. These counts size both the random
     * draw and the selection dialog.
     */
    private int redMmin;
    private int blueMmin;

    private TextView mCNPlotteryName;
    private TextView mCNPbuyPeriods;
    private TextView mCNPreturnMoney;
    private ImageView mCNPIocn;

    private String lotteryCode;
    private String lotteryNewPhaseno;
    private String multiple;
    private String chasePhaseno;
    private String goodsName;
    private String add;
    private String playtypeCode02;
    private String isChase;
    private String lotteryChaseId;
    private String playtypeCode01;
    private String subsidy;
    private String userSubsidyId;
    private String remarks;
    private String redPacketlotteryCode;
    /**
     * Period count parsed from chasePhaseno. The price shown and sent is always this value times
     * 2, so 10 periods give 20.
     */
    private int totalMoney;
    private ChaseNumberPagerAdapter mAdapter;
    private PayDialog payDialog;
    private DoubleDialog selectNumberDialog;
    private String bettingCode;
    private ChaseNumberPagePresenter presenter;
    /**
     * Order number of a payment opened in the web page. onStart checks it when the user comes
     * back, and both check callbacks clear it so the check runs only once.
     */
    private String orderNo;
    private List<BettingDataBean.CommonSubsidyBean> commonSubsidy;
    private List<BettingDataBean.LotterySubsidyBean> lotterySubsidy;
    private MyHandler mHandler;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_chase_number_page;
    }

    @Override
    protected void initView() {
        // initRule runs first because the draw loops below depend on redNumber and redMmin, which
        // initRule sets.
        MyApplication.addActivity(this, "ChaseNumberPageActivity");
        setTitle("追号套餐");
        setTitleTextColor(R.color.white);
        hideLine();
        isShowRightView(false);

        initRule();

        rvChaseNumberPager = ((RecyclerView) findViewById(R.id.rvChaseNumberPager));
        mDataList = new ArrayList<ChaseNumberPagerBean>();
        Set<String> mRedSet = new HashSet<>();
        // Draws until the set holds redMmin distinct values. nextInt(redNumber) + 1 covers
        // 1..redNumber, and a repeated draw does not grow the set, so the loop retries until it
        // finds a new value.
        while (mRedSet.size()<redMmin){
            int i = new Random().nextInt(redNumber) + 1;

            // Two-digit form: 7 becomes "07" and 12 stays "12". Both the dialog's output and
            // getBettingCode use this width.
            if (i > 9) {
                mRedSet.add(String.valueOf(i));
            } else {
                mRedSet.add("0"+i);
            }

        }

        // A HashSet gives no set order, so the numbers appear in whatever order it iterates.
        for (String str : mRedSet) {
            ChaseNumberPagerBean chaseNumberPagerBean = new ChaseNumberPagerBean();
            chaseNumberPagerBean.setRed(true);
            chaseNumberPagerBean.setNumberText(str);

            mDataList.add(chaseNumberPagerBean);
        }


        // Same draw for blue, with blueMmin values in 1..blueNumber. These entries are added after
        // all reds.
        Set<String> mBlueSet=new HashSet<>();

        while (mBlueSet.size()<blueMmin) {
            int i = new Random().nextInt(blueNumber) + 1;
            if (i > 9) {
                mBlueSet.add(String.valueOf(i));
            } else {
                mBlueSet.add("0"+i);
            }
        }

        for (String str : mBlueSet) {
            ChaseNumberPagerBean chaseNumberPagerBean = new ChaseNumberPagerBean();
            chaseNumberPagerBean.setRed(false);
            chaseNumberPagerBean.setNumberText(str);
            mDataList.add(chaseNumberPagerBean);
        }

        mAdapter = new ChaseNumberPagerAdapter(mDataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChaseNumberPageActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChaseNumberPager.setLayoutManager(linearLayoutManager);

        rvChaseNumberPager.setAdapter(mAdapter);

        mCNPIocn = ((ImageView) findViewById(R.id.chase_number_page_iocn));
        mCNPlotteryName = ((TextView) findViewById(R.id.chase_number_page_lotteryName));
        mCNPbuyPeriods = ((TextView) findViewById(R.id.chase_number_page_buyPeriods));
        mCNPreturnMoney = ((TextView) findViewById(R.id.chase_number_page_returnMoney));
        String lotteryUrl = getIntent().getStringExtra("lotteryUrl");
        // The amount extra is read but not used, because the price comes from chasePhaseno.
        getIntent().getStringExtra("amount");
        String returnAmount = getIntent().getStringExtra("returnAmount");

        Glide.with(this).load(lotteryUrl).error(R.drawable.icon_shsq).into(mCNPIocn);
        mCNPlotteryName.setText(goodsName + "套餐");
        mCNPbuyPeriods.setText(chasePhaseno);
        mCNPreturnMoney.setText(returnAmount);


        //随机选号
        findViewById(R.id.llChaseNumberRondom).setOnClickListener(this);
        //立即付款
        btnChaseNumberPayNow = (Button) findViewById(R.id.btnChaseNumberPayNow);
        btnChaseNumberPayNow.setOnClickListener(this);

        // Example: chasePhaseno "10" gives totalMoney 10 and the label 立即付款20元. Text that does not
        // parse leaves totalMoney at 0.
        if (!TextUtils.isEmpty(chasePhaseno)) {
            totalMoney = 0;
            try {
                totalMoney = Integer.parseInt(chasePhaseno);
            } catch (Exception e) {
            }
            btnChaseNumberPayNow.setText("立即付款" + totalMoney * 2 + "元");
        }
    }

    /**
     * 注数倍数
     */
    private void initRule() {
        // Reads the order parameters from the launching intent and fixes the number ranges. It
        // runs before any other setup step reads these fields.
        Intent intent = getIntent();
        lotteryCode = intent.getStringExtra("lotteryCode");    //彩种
        lotteryNewPhaseno = intent.getStringExtra("lotteryNewPhaseno"); //期号
        multiple = "1";                //倍数
        chasePhaseno = intent.getStringExtra("chasePhaseno");//期数
        goodsName = intent.getStringExtra("goodsName");  //彩种名称
        // A missing name is filled only for the two known codes. Any other code keeps an empty
        // name.
        if (TextUtils.isEmpty(goodsName)) {
            if (lotteryCode.equals("1001")) {
                goodsName = "双色球";
            } else if (lotteryCode.equals("2001")) {
                goodsName = "大乐透";
            }
        }
        lotteryChaseId = intent.getStringExtra("lotteryChaseId");//追号id

        add = "0";      // 添加的号码
        isChase = "3";   // 是否中止追号
        // Defaults of 35 and 12 also apply to any code other than "1001".
        redNumber = 35;
        blueNumber = 12;
        if (lotteryCode.equals("2001")) {  //大乐透
            redNumber = 35;
            blueNumber = 12;
        } else if (lotteryCode.equals("1001")) {//双色球
            redNumber = 33;
            blueNumber = 16;
        }
        // The pick counts come from the ranges. Example: 35 red and 12 blue give 5 red and 2 blue;
        // 33 and 16 give 6 and 1.
        redMmin = redNumber == 35 ? 5 : 6;
        blueMmin = blueNumber == 12 ? 2 : 1;

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetches the play types on every start, so playtypeCode01 is filled before getBettingCode
        // adds it to the bet.
        presenter.getCodeType(lotteryCode);
        // A saved orderNo means a web payment was opened. Coming back to this screen triggers a
        // status check, and onCheckAlipaySuccess or onCheckAlipayErr then shows the result screen.
        if (!TextUtils.isEmpty(orderNo)) {
            presenter.checkAlipay(orderNo);
        }
    }

    /**
     * Leaving the screen drops the chosen red packet and hides the pay dialog. onActivityResult
     * restores both when coupon selection comes back with a choice.
     */
    @Override
    protected void onPause() {
        super.onPause();
        subsidy = "0";
        userSubsidyId="";
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llChaseNumberRondom:    //随机选号

                // The dialog is built once with the same counts used by the random draw. Later
                // clicks reuse it.
                if (selectNumberDialog == null) {
                    selectNumberDialog = new DoubleDialog(this, redMmin, blueMmin);
                    selectNumberDialog.setRedSelecterNumberMax(redMmin).
                            setBlueSelecterNumberMax(blueMmin).setOnNumberSelectedFinishListener(this);
                }
                selectNumberDialog.show();
                break;
            case R.id.btnChaseNumberPayNow:     //立即付款
                // This only requests account and coupon data. The order itself is placed from the
                // pay dialog, through onBettingDataSuccess and dialogListener.
                String bettingCode = getBettingCode();
                presenter.getBuyData(lotteryCode, bettingCode, "1", chasePhaseno, String.valueOf(totalMoney * 2));

                break;
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        presenter = new ChaseNumberPagePresenter(this);
        return presenter;
    }

    /**
     * 选号结束后
     */
    @Override
    public void onNumberSelectedFinish(ArrayList<String> redSelecter, ArrayList<String> blueSelecter) {
        // Replaces the whole row with the picked numbers, reds first, so getBettingCode still
        // finds the separator point.
        mDataList.clear();
        for (String str : redSelecter) {
            ChaseNumberPagerBean chaseNumberPagerBean = new ChaseNumberPagerBean();
            chaseNumberPagerBean.setNumberText(str);
            chaseNumberPagerBean.setRed(true);
            mDataList.add(chaseNumberPagerBean);
        }
        for (String str : blueSelecter) {
            ChaseNumberPagerBean chaseNumberPagerBean = new ChaseNumberPagerBean();
            chaseNumberPagerBean.setNumberText(str);
            chaseNumberPagerBean.setRed(false);
            mDataList.add(chaseNumberPagerBean);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 发起支付
     */
    private void getPayMessage() {
        // Places the bet with the current numbers and the dialog's pay way. multiple, add, isChase
        // and lotteryChaseId come from initRule, and an empty subsidy is sent as "0".
        String bettingCode = getBettingCode();
        String payWay = payDialog.getPayWay();

        presenter.goBettingCall(lotteryNewPhaseno, lotteryCode, bettingCode, multiple, chasePhaseno,
                String.valueOf(totalMoney * 2), goodsName, payWay, add, TextUtils.isEmpty(subsidy) ? "0" : subsidy, isChase, lotteryChaseId);

    }

    /**
     * Every screen opened from here gets the lottery and the period bought, so the pay result's
     * "look" button can hand them on to the bet detail.
     */
    @Override
    public void startActivity(Intent intent) {
        // The extras are added to the caller's intent before it starts, so PayResultActivity and
        // the web page both get them.
        super.startActivity(intent.putExtra("lotteryCode", lotteryCode).putExtra("lotteryPhaseno", lotteryNewPhaseno));
    }

    /**
     * 选择红包
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Responds only to the coupon screen started with request code 101 from onRedPacketClick.
        // A cancelled or empty result leaves the previous choice cleared by onPause.
        if (requestCode != 101 || resultCode != RESULT_OK || data == null) return;
        subsidy = data.getExtras().getString("subsidy");
        remarks = data.getExtras().getString("remarks");
        redPacketlotteryCode = data.getExtras().getString("lotteryCode");
        userSubsidyId=data.getExtras().getString("userSubsidyId");

        // The dialog is shown again here because onPause hid it when the coupon screen opened.
        if (payDialog != null) {
            payDialog.setPayMoney("¥" + totalMoney * 2);
            if (subsidy != null && !TextUtils.isEmpty(subsidy)) {
                // A subsidy of "0" keeps the red packet row available with no amount. Any other
                // value shows that amount and its remarks. A null or empty value leaves the row
                // unchanged.
                if (subsidy.equals("0")) {
                    payDialog.setRed(true, "", null);
                } else {
                    payDialog.setRed(true, subsidy, remarks);
                }
            }
            payDialog.show();
        }
    }

    /**
     * 选择支付
     */
    private PayDialog.OnDialogClickListener dialogListener = new PayDialog.OnDialogClickListener() {
        @Override
        public void onPayClick() {
            // Checks run in order: an existing dialog, then a pay way, then an amount the dialog
            // accepts. Only then does the bet go out.
            if (payDialog == null) return;
            if (payDialog != null && TextUtils.isEmpty(payDialog.getPayWay())) {
                showMsg("请先选择支付方式");
                return;
            }

            if (payDialog != null && !payDialog.isCanPay()) {
                showMsg("支付金额不能小于0.01元");
                return;
            }
            // The order is placed only after READ_PHONE_STATE is granted. Asking for it pauses the
            // screen, and onPause drops the subsidy, so the one chosen now is put back first.
            final String chosenSubsidy = subsidy;
            requestPermission("android.permission.READ_PHONE_STATE", new PermissionSuccess() {
                @Override
                public void doWhat() {
                    subsidy = chosenSubsidy;
                    getPayMessage();
                }
            });


        }

        @Override
        public void onRedPacketClick() {
            //选择红包
            Intent intent = new Intent(ChaseNumberPageActivity.this, SelecterCouponsActivity.class);
            // The result comes back in onActivityResult with request code 101.
            startActivityForResult(intent, 101);

        }

        @Override
        public void onPayWayClick() {
            if (payDialog != null) {
                // The reply reaches onPayWaySuccess, which passes the pay way names to the dialog.
                presenter.getPayWay();
            }

        }
    };

    /**
     * 拼接投注号码
     */
    public String getBettingCode() {
        // Joins mDataList into the bet text. Example: reds 03, 07 and blues 05, 11 build "03,07,"
        // first. The first blue entry drops the trailing comma and adds "|05,", the next adds
        // "11,". The last comma is then cut, giving "03,07|05,11", and "^$" + playtypeCode01 +
        // "@@2" is appended.
        bettingCode = "";

        for (ChaseNumberPagerBean entity : mDataList) {
            String numberText = entity.getNumberText();
            if (entity.isRed()) {
                bettingCode += numberText + ",";
            } else {
                // Only the first blue entry adds the separator. Later blue entries just add a
                // comma-separated value.
                if (!bettingCode.contains("|")) {
                    bettingCode = bettingCode.substring(0, bettingCode.length() - 1);
                    bettingCode += "|" + numberText + ",";
                } else {
                    bettingCode += numberText + ",";
                }
            }
        }
        // Removes the comma left after the last number.
        bettingCode = bettingCode.substring(0, bettingCode.length() - 1);
        bettingCode += "^$" + playtypeCode01 + "@@2";
        return bettingCode;
    }

    /**
     * 下单成功
     *
     */
    @Override
    public void onBettingSuccess(BaseEntity<Object> entity) {

        if (entity != null) {
            // Null data is shown as a finished payment.
            if (entity.getRetData() == null) {
                Intent intent = new Intent(this, PayResultActivity.class);
                intent.putExtra("payResult", true);
                startActivity(intent);

            } else {
                Object retData = entity.getRetData();
                // The untyped reply is turned back into JSON so it can be read as AliPayBean. If
                // that parse throws, the catch shows a failed result.
                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
                String data = gson.toJson(retData);
                try {
                    AliPayBean aliPayBean = gson.fromJson(data, AliPayBean.class);
                    // A return URL means payment continues in a web page. orderNo is kept so
                    // onStart checks the status when the user returns, and the page title is
                    // chosen from which pattern the URL contains.
                    if (aliPayBean != null && aliPayBean.getReturnUrl() != null) {
                        orderNo = aliPayBean.getOrderNo();
                        String returnUrl = aliPayBean.getReturnUrl();
                        Intent intent = new Intent(ChaseNumberPageActivity.this, AliPayWebActivity.class);
                        String title = "";
                        if (returnUrl.contains("platformapi/startApp")) {
                            title = "支付宝支付";
                        } else if (returnUrl.contains("http://api.unpay.com")) {
                            title = "微信支付";
                        }
                        intent.putExtra("webViewTitle", title);
                        intent.putExtra("webViewUrlKey", returnUrl);
                        startActivity(intent);
                    } else if (aliPayBean != null && aliPayBean.getOrderNo() != null) {
                        if (!TextUtils.isEmpty(aliPayBean.getOrderNo())) {
                            Intent intent = new Intent(this, PayResultActivity.class);
                            intent.putExtra("payResult", true);
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(this, PayResultActivity.class);
                            intent.putExtra("payResult", false);
                            startActivity(intent);
                        }
                    } else {
                        // 连连, json字符串已经过来了
                        goLianLianPay(data);
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(this, PayResultActivity.class);
                    intent.putExtra("payResult", false);
                    startActivity(intent);
                }
            }
        } else {
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("payResult", false);
            startActivity(intent);
        }
    }

    @Override
    public void onBettingErr(String msg) {
        showMsg(msg);
    }

    @Override
    public void onPayWaySuccess(BaseEntity<RechargeBean> retInfo) {
        // Uses the first entry's pay ways, or the second's if the first has none. With only one
        // entry, both references point to it.
        if (retInfo != null && retInfo.getRetData() != null) {
            List<RechargeBean.EldedorPmBean> eldedorPm = retInfo.getRetData().getEldedorPm();
            if (eldedorPm.size() > 0) {
                RechargeBean.EldedorPmBean eldedorPmBean01 = eldedorPm.get(0);
                RechargeBean.EldedorPmBean eldedorPmBean02 = eldedorPm.size() > 1 ? eldedorPm.get(1) : eldedorPmBean01;
                List<RechargeBean.EldedorPmBean.RechargeWayBean> rechargeWay = eldedorPmBean01.getRechargeWay() == null ? eldedorPmBean02.getRechargeWay() : eldedorPmBean01.getRechargeWay();
                List<String> payWays = new ArrayList<>();
                // Keeps only the pay way names, in list order, for the dialog to offer.
                for (int i = 0; i < rechargeWay.size(); i++) {
                    payWays.add(rechargeWay.get(i).getPayWay());
                }
                if(payDialog!=null){
                    payDialog.go2PayWay(payWays);
                }

            }

        }
    }

    @Override
    public void onPayWayErr(String msg) {
        showMsg(msg);
    }

    @Override
    public void onCheckAlipaySuccess(BaseEntity<CheckAlipayBean> checkAlipayBean) {
        if (checkAlipayBean != null) {
            // Clears the order number before reading the result, so the next onStart does not
            // check it again.
            orderNo = "";
            int payResult = checkAlipayBean.getRetData().getPayResult();
            // 0 shows failure and 1 shows success. Any other value shows nothing and leaves the
            // user on this screen.
            if (payResult == 0 || payResult == 1) {
                if (payResult == 0) {
                    Intent intent = new Intent(this, PayResultActivity.class);
                    intent.putExtra("payResult", false);
                    startActivity(intent);
                    return;
                }
                if (payResult == 1) {
                    Intent intent = new Intent(this, PayResultActivity.class);
                    intent.putExtra("payResult", true);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onCheckAlipayErr(String msg) {
        // A failed check also clears the order number and is shown as a failed payment.
        orderNo = "";
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("payResult", false);
        startActivity(intent);
    }

    @Override
    public void onBettingDataSuccess(BaseEntity<BettingDataBean> bettingDataBean) {
        if (bettingDataBean != null) {
            // The dialog and its red packet list are built only on the first reply. Later pay
            // clicks just show it again, keeping the pay way and packet picked earlier.
            if (payDialog == null) {
                BettingDataBean retData = bettingDataBean.getRetData();
                commonSubsidy = retData.getCommonSubsidy();
                lotterySubsidy = retData.getLotterySubsidy();
                payDialog = new PayDialog(this);
                payDialog.setPayMoney("¥" + totalMoney * 2);
                double availMoney = retData.getUserAccount().getAvailMoney();
                // 不可以选红包
                if ((commonSubsidy == null || commonSubsidy.size() == 0) && (lotterySubsidy == null || lotterySubsidy.size() == 0)) {
                    payDialog.setRed(false, "", null);
                } else {
                    // 可以选红包
                    payDialog.setRed(true, "", null);
                    // The list from RedPacketBean.getInstance() is cleared and refilled from both
                    // subsidy lists, general ones first. Amounts, add times and end times are
                    // stored as strings.
                    List<RedPacketBean.RedPacketDataBean> redPacketList = RedPacketBean.getInstance().getRedPacketList();
                    redPacketList.clear();
                    if (commonSubsidy != null && commonSubsidy.size() > 0) {
                        for (BettingDataBean.CommonSubsidyBean common : commonSubsidy) {
                            RedPacketBean.RedPacketDataBean redPacketDataBean = new RedPacketBean.RedPacketDataBean();
                            redPacketDataBean.setAddTime(common.getAddTime() + "");
                            redPacketDataBean.setLotteryCode(common.getLotteryCode());
                            redPacketDataBean.setLotteryName(common.getLotteryName());
                            redPacketDataBean.setRemarks(common.getRemarks());
                            redPacketDataBean.setUserSubsidyId(common.getId());
                            redPacketDataBean.setSubsidy(common.getSubsidyMoney() + "");
                            redPacketDataBean.setEndTime(common.getEndTime()+"");
                            redPacketDataBean.setSubsidyType(common.getSubsidyType());
                            redPacketList.add(redPacketDataBean);
                        }
                    }
                    if (lotterySubsidy != null && lotterySubsidy.size() > 0) {
                        for (BettingDataBean.LotterySubsidyBean subsidy : lotterySubsidy) {
                            RedPacketBean.RedPacketDataBean redPacketDataBean = new RedPacketBean.RedPacketDataBean();
                            redPacketDataBean.setAddTime("" + subsidy.getAddTime());
                            redPacketDataBean.setLotteryCode(subsidy.getLotteryCode());
                            redPacketDataBean.setLotteryName(subsidy.getLotteryName());
                            redPacketDataBean.setRemarks(subsidy.getRemarks());
                            redPacketDataBean.setUserSubsidyId(subsidy.getId());
                            redPacketDataBean.setSubsidy(subsidy.getSubsidyMoney() + "");
                            redPacketDataBean.setEndTime(subsidy.getEndTime()+"");
                            redPacketDataBean.setSubsidyType(subsidy.getSubsidyType());
                            redPacketList.add(redPacketDataBean);
                        }
                    }
                }
                // The balance option is enabled only when the price fits the available money.
                // Example: a price of 20 with 15.5 available gives false with "15.5".
                payDialog.setAccount(totalMoney * 2 <= availMoney ? true : false, availMoney + "");
                payDialog.setOnDialogClickListener(dialogListener);
            }
            payDialog.show();
        } else {
            showMsg("服务器正在部署中，请稍后再试");
        }
    }

    @Override
    public void onBettingDataErr(String msg) {
        showMsg(msg);
    }

    @Override
    public void onCodeTypeSuccess(BaseEntity<List<CodeTypeBean>> codeTypeBean) {
        if (codeTypeBean != null) {
            List<CodeTypeBean> retData = codeTypeBean.getRetData();
            if (retData != null && retData.size() > 0) {
                // isCompound "1" sets playtypeCode01, which getBettingCode uses, and "2" sets
                // playtypeCode02. A later entry with the same flag replaces an earlier one.
                for (CodeTypeBean bean : retData) {
                    String isCompound = bean.getIsCompound();
                    if (isCompound.equals("1")) {
                        playtypeCode01 = bean.getPlaytypeCode();
                    } else if (isCompound.equals("2")) {
                        playtypeCode02 = bean.getPlaytypeCode();
                    }
                }
            }
        }
    }

    @Override
    public void onCodeTypeErr(String msg) {
        showMsg(msg);
    }

    /**
     * Hands the order JSON to MobileSecurePayer. The result comes back as a message with what = 1
     * to a new MyHandler, so only the latest payment's handler is kept in mHandler.
     */
    public void goLianLianPay(String orderInfo_json) {
        Log.e("参数信息", orderInfo_json);
        MobileSecurePayer msp = new MobileSecurePayer();
        mHandler = new MyHandler(this);
        msp.pay(orderInfo_json, mHandler, 1, this, false);
    }

    /**
     * Holds the activity only weakly, so a late payment result does not keep a closed screen
     * alive. If the activity is gone, the message is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ChaseNumberPageActivity> mActivity;

        MyHandler(ChaseNumberPageActivity activity) {
            mActivity = new WeakReference<ChaseNumberPageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ChaseNumberPageActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            String strRet = (String) msg.obj;
            Log.e("11111111111111111111111", "支付结果？？handleMessage: " + strRet);
            switch (msg.what) {
                case 1: {
                    // msg.obj is read as the JSON result string. Only ret_code "0000" counts as
                    // success, and every other code opens the failure screen.
                    LianLianPay payResult = new Gson().fromJson(strRet, LianLianPay.class);
                    // 判断resulte_code
                    String ret_code = payResult.getRet_code();
                    payResult.getRet_msg();
                    if ("0000".equals(ret_code)) {
                        Intent intent = new Intent(activity, PayResultActivity.class);
                        intent.putExtra("payResult", true);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, PayResultActivity.class);
                        intent.putExtra("payResult", false);
                        activity.startActivity(intent);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }
}
