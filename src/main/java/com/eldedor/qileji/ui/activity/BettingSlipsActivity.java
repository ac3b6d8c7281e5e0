/*
 * Shows the betting slip for one lottery, built from the entries held in the shared NumberBean
 * singleton, and carries the order through to payment. refreshData turns those entries into
 * adapter rows and a bet count, and the period and multiple fields scale the amount. Buying runs
 * getBettingCode, asks the presenter for order data, and opens a PayDialog with coupons and
 * balance; getPayMessage then submits the order, and onBettingSuccess sends the user to a web
 * payment screen, to MobileSecurePayer or to PayResultActivity. Every method picks the game family
 * by substrings of lotteryName. orderNo links a started web payment to the status check in
 * onStart.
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
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.BettingSlipsAdapter;
import com.eldedor.qileji.aliwebpay.AliPayWebActivity;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.bean.BettingSlipsBean;
import com.eldedor.qileji.bean.NumberBean;
import com.eldedor.qileji.bean.RedPacketBean;
import com.eldedor.qileji.customview.BaseDialog;
import com.eldedor.qileji.customview.DoubleDialog;
import com.eldedor.qileji.customview.PayDialog;
import com.eldedor.qileji.gsonBean.AliPayBean;
import com.eldedor.qileji.gsonBean.BettingDataBean;
import com.eldedor.qileji.gsonBean.CheckAlipayBean;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.CuntdownTimeBean;
import com.eldedor.qileji.gsonBean.RechargeBean;
import com.eldedor.qileji.gsonBean.SelectNumberDataBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;
import com.eldedor.qileji.lianlianpay.LianLianPay;
import com.eldedor.qileji.lianlianpay.MobileSecurePayer;
import com.eldedor.qileji.listener.EditTextListener;
import com.eldedor.qileji.mvp.presenter.BettingSlipsPresenter;
import com.eldedor.qileji.mvp.view.BettingSlipsView;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.utils.CountdownHandler;
import com.eldedor.qileji.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Listens to the agreement checkbox through onCheckedChanged and receives the presenter's results
 * through the BettingSlipsView callbacks.
 */
public class BettingSlipsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, BettingSlipsView {
    private String lotteryName;
    private RecyclerView rvBettingSlips;
    private TextView mBettingNumber;
    private TextView mBettingMoney;
    private TextView mBettingMultiple;
    private EditText etPeriods;
    private EditText etNumber;
    private TextView mBettingPeriods;
    private LinearLayout llChase;
    private Button btnGoBuy;
    /**
     * Row data for the adapter. refreshData clears and rebuilds it from NumberBean, so it is never
     * the source of truth for the entries.
     */
    private ArrayList<BettingSlipsBean> mDataList;
    private BettingSlipsAdapter mAdapter;
    /**
     * Reset and rebuilt on every getBettingCode call, so it only holds the code of the latest
     * call.
     */
    private String bettingCode = "";
    /**
     * Set only when a web payment screen is opened. While it is non-empty, onStart asks the
     * presenter for that order's status, and both check callbacks reset it to "" so the check runs
     * once.
     */
    private String orderNo = "";
    private MyHandler mHandler;
    private BaseDialog mClearDialog;
    private String lotteryCode;
    private DoubleDialog selectNumberDialog;
    /**
     * Ball pool sizes (redNumber, blueNumber) and minimum picks per entry (redMmin, blueMmin), set
     * by initRuleNumber and used by random picks, bet counting, money and play-code choice.
     */
    private int redNumber;
    private int blueNumber;
    private int redMmin;
    private int blueMmin;
    private PayDialog payDialog;
    private TextView remindBettingSlips, remindBettingContdownTime;
    private BettingSlipsPresenter presenter;
    private CheckBox cbChase;
    /**
     * Amount for one period at multiple 1: 2 for each bet counted in totalNumber.
     */
    private int totalMoney;
    private int totalNumber;
    private List<BettingDataBean.CommonSubsidyBean> commonSubsidy;
    private List<BettingDataBean.LotterySubsidyBean> lotterySubsidy;
    /**
     * Coupon amount sent with the order. onPause sets it to "0", onActivityResult fills it from
     * the coupon screen, and getPayMessage sends "0" when it is empty.
     */
    private String subsidy;
    private String phaseno;
    private String remarks;
    private String redPacketlotteryCode;
    private String userSubsidyId = "";
    /**
     * Maps each play-type name to its play code, in server order. getPlaytypeCode reads it, so it
     * must be loaded by onCodeTypeSuccess before a code is built.
     */
    private Map<String, String> codeTypeMap = new LinkedHashMap<>();
    /**
     * Play codes from the code-type list: playtypeCode01 comes from the entry whose isCompound is
     * "1" and is used for red/blue entries with exactly the minimum picks; playtypeCode02 comes
     * from "2" and is used for all others.
     */
    private String playtypeCode01, playtypeCode02;
    private CountdownHandler<BettingSlipsActivity> countdownHandler;
    /**
     * Countdown span in ms last sent to countdownHandler, taken from the close time, the opening
     * time or a 3000 ms fallback.
     */
    private long time;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_betting_slips;
    }

    @Override
    protected void initView() {
        // Reads the extras before anything else because initRuleNumber, initLotteryType and
        // refreshData all branch on lotteryName and lotteryType.
        MyApplication.addActivity(this, "BettingSlipsActivity");
        initTitle();
        countdownHandler = new CountdownHandler<>(new WeakReference<>(this));
        Intent intent = getIntent();
        lotteryName = intent.getStringExtra("lotteryName");
        lotteryCode = intent.getStringExtra("lotteryCode");
        lotteryType = intent.getStringExtra("LotteryType");
        // Red/blue games set pool sizes. The digit and 11选5 games need a play type for random
        // picks, so initLotteryType supplies a default if the intent gave none.
        if (!TextUtils.isEmpty(lotteryName)) {
            if (lotteryName.contains("大乐透") || lotteryName.contains("双色球")) {
                initRuleNumber();
                // Random five is offered only for red/blue games; the other families hide it.
                findViewById(R.id.tvRundomFive).setVisibility(View.VISIBLE);
            } else if (lotteryName.contains("时时彩")) {
                findViewById(R.id.tvRundomFive).setVisibility(View.GONE);
                initLotteryType("五星直选");
            } else if (lotteryName.contains("11选5")) {
                findViewById(R.id.tvRundomFive).setVisibility(View.GONE);
                initLotteryType("前一");
            }
        } else {
            showMsg("参数缺失");
            finish();
        }
        remindBettingSlips = (TextView) findViewById(R.id.remindBettingSlips);
        remindBettingContdownTime = (TextView) findViewById(R.id.remindBettingContdownTime);
        remindBettingSlips.requestFocus();
        // Must run after initRuleNumber and before refreshData, because refreshData fills
        // mDataList and notifies mAdapter, both created here.
        initRecyclerView();
        initBottomStatus();
        // Runs last, because it reads etPeriods and etNumber and writes mBettingMoney, which
        // initBottomStatus looks up.
        refreshData(NumberBean.getInstance());
    }

    /**
     * Runs only when the intent gave no type. It takes the type of the first stored entry, so
     * random picks match what the user chose; with an empty list it uses the default s.
     */
    private void initLotteryType(String s) {
        if (TextUtils.isEmpty(lotteryType)) {
            List<NumberBean.LotteryNumberBean> numberList = NumberBean.getInstance().getNumberList();
            if (numberList != null && numberList.size() > 0) {
                lotteryType = numberList.get(0).getBettingType();
            } else {
                lotteryType = s;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the digit and 11选5 games run a countdown; every game reloads the header (period
        // number) and the play codes each time the screen becomes visible.
        if (lotteryName.contains("时时彩") || lotteryName.contains("11选5")) {
            presenter.getCountdownData(lotteryCode);
        }

        presenter.getHearData(lotteryCode);
        presenter.getCodeType(lotteryCode);
        // A non-empty orderNo means the user went to a web payment screen, so coming back checks
        // that order's result.
        if (!TextUtils.isEmpty(orderNo)) {
            presenter.checkAlipay(orderNo);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The coupon screen is opened from the pay dialog, so this pause clears the chosen coupon
        // and dismisses the dialog. onActivityResult runs on return and, given a result, refills
        // both before showing the dialog again.
        subsidy = "0";
        userSubsidyId = "";
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        // Drops pending countdown ticks and refresh requests while the screen is hidden; onStart
        // requests countdown data again, which starts a fresh chain.
        countdownHandler.removeMessages(CountdownHandler.TIME_ONE);
        countdownHandler.removeMessages(CountdownHandler.GET_DATA);
    }

    private String timeRemind;

    @Override
    public void onCountdownSuccess(BaseEntity<CuntdownTimeBean> entity) {
        if (entity != null && entity.getRetData() != null) {
            CuntdownTimeBean retData = entity.getRetData();
            String localendtime = retData.getLocalendtime();
            String timeToBegin = retData.getTimeToBegin();
            endTime = AppUtils.getLongFromString(localendtime);
            long timeBegin = AppUtils.getLongFromString(timeToBegin);

            if (endTime > 0) {
                if (countdownHandler != null) {
                    // Example: a close time of 125000 ms is under 180000 (3 minutes), so
                    // setShouldRefresh(false); 300000 ms gives true.
                    if (endTime > 3 * 60 * 1000) {
                        countdownHandler.setShouldRefresh(true);
                    } else {
                        countdownHandler.setShouldRefresh(false);
                    }
                }
                time = endTime;
                timeRemind = "投注截止：";
            } else if (timeBegin > 0) {
                time = timeBegin;
                timeRemind = "开始投注：";
            } else {
                timeRemind = "刷新中...";
                time = 3000;
            }
            // Any running countdown is dropped and the old time reset first, so only one TIME_ONE
            // chain runs. obj carries the span in ms.
            countdownHandler.removeMessages(CountdownHandler.TIME_ONE);
            countdownHandler.setOldTime(0);
            Message message = new Message();
            message.what = CountdownHandler.TIME_ONE;
            message.obj = time;
            countdownHandler.sendMessage(message);
        }
    }


    @Override
    public void refreshTime(String hour, String min, String second) {
        // Shows only minutes and seconds after the prefix, e.g. a close prefix with "04" and "09"
        // reads as prefix + "04:09"; the hour value is not shown.
        super.refreshTime(hour, min, second);

        remindBettingContdownTime.setText(timeRemind + min + ":" + second);
    }

    @Override
    public void goRefreshData() {
        presenter.getHearData(lotteryCode);
        presenter.getCountdownData(lotteryCode);
    }

    @Override
    public void onCountdownErr(String msg) {
        showMsg(msg);
    }

    private void initTitle() {
        setTitle("投注单");
        setTitleTextColor(R.color.white);
        isShowRightView(false);
    }

    private void initRecyclerView() {
        rvBettingSlips = (RecyclerView) findViewById(R.id.rvBettingSlips);
        mDataList = new ArrayList<>();
        mAdapter = new BettingSlipsAdapter(mDataList);
        // 设置管理器
        rvBettingSlips.setLayoutManager(new LinearLayoutManager(this));
        rvBettingSlips.setNestedScrollingEnabled(false);
        rvBettingSlips.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BettingSlipsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Removes the entry from the shared NumberBean store by adapter position, then
                // rebuilds the rows and totals from it; this works because rows are built in the
                // store's order.
                NumberBean.getInstance().remove(position);
                refreshData(NumberBean.getInstance());
            }
        });
    }

    /**
     * Rebuilds rows and totals from the given store. The total amount is bets × 2 × periods ×
     * multiple; for example 3 bets, 2 periods and multiple 5 give 3 × 2 = 6, then 6 × 2 × 5 = 60.
     */
    private void refreshData(NumberBean numberBean) {
        mDataList.clear();
        totalNumber = 0;

        if (lotteryName.contains("大乐透") || lotteryName.contains("双色球")) {
            List<NumberBean.LotteryNumberBean> numberList = numberBean.getNumberList();
            for (NumberBean.LotteryNumberBean lotteryNumberBean : numberList) {
                BettingSlipsBean bettingSlipsBean = new BettingSlipsBean();
                bettingSlipsBean.setRedList(lotteryNumberBean.getRedList());
                bettingSlipsBean.setBlueList(lotteryNumberBean.getBlueList());
                mDataList.add(bettingSlipsBean);
                // An entry's bet count is the product of AppUtils.getC for the red count against
                // redMmin and for the blue count against blueMmin.
                long c = AppUtils.getC(lotteryNumberBean.getRedList().size(), redMmin);
                long c1 = AppUtils.getC(lotteryNumberBean.getBlueList().size(), blueMmin);
                totalNumber += c * c1;
            }
        } else if (lotteryName.contains("时时彩")) {
            List<NumberBean.LotteryNumberBean> numberList = numberBean.getNumberList();
            for (NumberBean.LotteryNumberBean lotteryNumberBean : numberList) {
                BettingSlipsBean bettingSlipsBean = new BettingSlipsBean();
                bettingSlipsBean.setLotteryName(lotteryName);
                bettingSlipsBean.setBettingCode(lotteryNumberBean.getBettingCode());
                bettingSlipsBean.setNumbers(lotteryNumberBean.getLotteryNumber());
                bettingSlipsBean.setType(lotteryNumberBean.getBettingType());
                bettingSlipsBean.setMoney(lotteryNumberBean.getLotteryMoney());
                mDataList.add(bettingSlipsBean);
                // For digit and 11选5 entries the bet count is stored as text on the entry, e.g.
                // "2" for a 三星组三 random pick, and is added up here.
                totalNumber += AppUtils.getIntFromString(lotteryNumberBean.getLotteryNumber());
            }

        } else if (lotteryName.contains("11选5")) {
            List<NumberBean.LotteryNumberBean> numberList = numberBean.getNumberList();
            for (NumberBean.LotteryNumberBean lotteryNumberBean : numberList) {
                BettingSlipsBean bettingSlipsBean = new BettingSlipsBean();
                bettingSlipsBean.setLotteryName(lotteryName);
                bettingSlipsBean.setBettingCode(lotteryNumberBean.getBettingCode());
                bettingSlipsBean.setNumbers(lotteryNumberBean.getLotteryNumber());
                bettingSlipsBean.setType(lotteryNumberBean.getBettingType());
                bettingSlipsBean.setMoney(lotteryNumberBean.getLotteryMoney());
                mDataList.add(bettingSlipsBean);
                totalNumber += AppUtils.getIntFromString(lotteryNumberBean.getLotteryNumber());
            }
        }
        // Reads the current period and multiple values; this runs before the watchers have
        // replaced a bad value.
        int times = AppUtils.getIntFromString(etPeriods.getText().toString().trim());
        int multiple = AppUtils.getIntFromString(etNumber.getText().toString().trim());
        totalMoney = totalNumber * 2;
        mBettingMoney.setText(String.valueOf(totalMoney * times * multiple));
        mBettingNumber.setText(String.valueOf(totalNumber));
        mAdapter.notifyDataSetChanged();
    }

    private void initBottomStatus() {
        CheckBox checkBox = (CheckBox) findViewById(R.id.cbAgreen);
        llChase = (LinearLayout) findViewById(R.id.llChase);
        llChase.setVisibility(View.GONE);
        checkBox.setOnCheckedChangeListener(this);
        findViewById(R.id.tvAgreement).setOnClickListener(this);
        findViewById(R.id.tvClearSlips).setOnClickListener(this);
        findViewById(R.id.tvRundomOne).setOnClickListener(this);
        findViewById(R.id.tvRundomFive).setOnClickListener(this);
        findViewById(R.id.tvManualOne).setOnClickListener(this);
        findViewById(R.id.btnPeriodsMinus).setOnClickListener(this);
        findViewById(R.id.btnPeriodsAdd).setOnClickListener(this);
        findViewById(R.id.btnNumberMinus).setOnClickListener(this);
        findViewById(R.id.btnNumberAdd).setOnClickListener(this);
        etPeriods = (EditText) findViewById(R.id.etPeriods);
        etNumber = (EditText) findViewById(R.id.etNumber);
        findViewById(R.id.btnGoLaunch).setOnClickListener(this);
        mBettingMoney = (TextView) findViewById(R.id.betting_money);
        cbChase = (CheckBox) findViewById(R.id.cbChase);
        cbChase.setChecked(false);
        mBettingNumber = (TextView) findViewById(R.id.betting_number);
        mBettingMultiple = (TextView) findViewById(R.id.betting_multiple);
        mBettingPeriods = (TextView) findViewById(R.id.betting_periods);
        btnGoBuy = (Button) findViewById(R.id.btnGoBuy);
        btnGoBuy.setOnClickListener(this);

        // Keeps periods at 1 or more. "0" or text that fails to parse is replaced with "1", and
        // that setText fires this watcher again, which then parses "1" and recomputes the amount.
        etPeriods.addTextChangedListener(new EditTextListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (text.equals("0")) {
                    etPeriods.setText("1");
                    mBettingPeriods.setText("1");
                    llChase.setVisibility(View.GONE);
                } else {
                    // Both fields are parsed, so an unparseable multiple also resets the periods
                    // field to "1" through the catch.
                    try {
                        int periodCount = Integer.parseInt(text);
                        int multiple = Integer.parseInt(etNumber.getText().toString().trim());
                        mBettingMoney.setText(String.valueOf(totalMoney * multiple * periodCount));
                        mBettingPeriods.setText(text);
                        // The chase option is only shown when betting on more than one period,
                        // e.g. 3 periods shows llChase and 1 hides it.
                        llChase.setVisibility(periodCount == 1 ? View.GONE : View.VISIBLE);
                    } catch (Exception e) {
                        etPeriods.setText("1");
                        mBettingPeriods.setText("1");
                        llChase.setVisibility(View.GONE);
                    }
                }

            }
        });
        // Same rule for the multiple: "0" or unparseable text becomes "1", and the second pass
        // through this watcher updates the amount with the new value.
        etNumber.addTextChangedListener(new EditTextListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (text.equals("0")) {
                    etNumber.setText("1");
                    mBettingMultiple.setText("1");
                } else {
                    try {
                        int multiple = Integer.parseInt(text);
                        int periodCount = Integer.parseInt(etPeriods.getText().toString().trim());
                        mBettingMoney.setText(String.valueOf(totalMoney * multiple * periodCount));
                        mBettingMultiple.setText(text);
                    } catch (Exception e) {
                        etNumber.setText("1");
                        mBettingMultiple.setText("1");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle its own views first; the switch below only handles this
        // screen's ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvClearSlips:
                // 清空投注单
                if (mClearDialog == null) {
                    mClearDialog = new BaseDialog(this).setTitleText("清空")
                            .setLeftText("取消")
                            .setRightText("清空")
                            .setDesText("确定清空投注单？")
                            .setRightClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    etPeriods.setText("1");
                                    etNumber.setText("1");
                                    NumberBean.getInstance().getNumberList().clear();
                                    mDataList.clear();
                                    refreshData(NumberBean.getInstance());
                                    mClearDialog.dismiss();
                                }
                            });

                }
                mClearDialog.show();

                break;
            case R.id.tvAgreement:
                //服务协议
                presenter.getProtocol("buy");
                break;
            case R.id.tvRundomOne:
                //机选1注
                randomSelectNumber(1);
                break;
            case R.id.tvRundomFive:
                //机选5注
                randomSelectNumber(5);
                break;
            case R.id.tvManualOne:
                //手动选号
                finish();
                break;
            case R.id.btnGoLaunch:
                //前往合买
                int versionCode = AppUtils.getLocalVersion(this);
                // The group-buy screen opens only when the installed version code is above 1;
                // otherwise a toast is shown.
                if (versionCode > 1) {
                    startActivity(new Intent(this, LaunchPurchaseActivity.class));
                } else {
                    ToastUtils.showToast(this, "该功能暂未开放");
                }
                break;
            case R.id.btnNumberAdd:
                //倍数加
                etAdded(etNumber);
                break;
            case R.id.btnNumberMinus:
                //倍数减
                etMinus(etNumber);
                break;
            case R.id.btnPeriodsAdd:
                //期数加
                etAdded(etPeriods);
                break;
            case R.id.btnPeriodsMinus:
                //期数减
                etMinus(etPeriods);
                break;
            case R.id.btnGoBuy:
                // The check uses the displayed total (bets × 2 × periods × multiple), so for
                // example 5001 bets at multiple 2 and 1 period gives 20004 and is refused.
                String betMoney = mBettingMoney.getText().toString().trim();
                int intFromString = AppUtils.getIntFromString(betMoney);
                if (intFromString > 20000) {
                    showMsg("投注金额不能大于2万");
                    break;
                }

                // Sends the encoded entries with the raw multiple and period texts; the pay dialog
                // is built later in onBettingDataSuccess from the presenter's reply.
                String betNumber = getBettingCode();
                String multiple = etNumber.getText().toString().trim();
                String times = etPeriods.getText().toString().trim();
                presenter.getBuyData(lotteryCode, betNumber, multiple, times, betMoney);
                break;
        }
    }

    /**
     * @param count 1:机选一注，5机选五注
     */
    private void randomSelectNumber(int count) {
        // Appends count random entries to the shared list. Each branch adds exactly one entry per
        // pass, and the outer loop stops only once the list has grown by count.
        List<NumberBean.LotteryNumberBean> numberList = NumberBean.getInstance().getNumberList();
        int size = numberList.size();
        while (numberList.size() < size + count) {
            if (lotteryName.contains("大乐透") || lotteryName.contains("双色球")) {
                // HashSets keep the picks unique, so each loop draws until it has redMmin distinct
                // reds and blueMmin distinct blues.
                Set<String> redSet = new HashSet<>();
                while (redSet.size() < redMmin) {
                    int next = new Random().nextInt(redNumber) + 1;
                    // Values are two-digit text: 7 becomes "07" and 12 stays "12".
                    String s = next > 9 ? String.valueOf(next) : "0" + next;
                    redSet.add(s);
                }
                Set<String> blueSet = new HashSet<>();
                while (blueSet.size() < blueMmin) {
                    int next = new Random().nextInt(blueNumber) + 1;
                    String s = next > 9 ? String.valueOf(next) : "0" + next;
                    blueSet.add(s);
                }
                List<String> redList = new ArrayList<>();
                // The lists take the HashSet's iteration order.
                redList.addAll(redSet);
                List<String> blueList = new ArrayList<>();
                blueList.addAll(blueSet);
                NumberBean.getInstance().add(redList, blueList);
            } else if (lotteryName.contains("时时彩")) {
                NumberBean.LotteryNumberBean lotteryNumberBean = NumberBean.getInstance().getLotteryNumberBean();
                lotteryNumberBean.setLotteryName(lotteryName);
                String random = "";
                // A type not listed below leaves random empty, and the entry is still added with
                // that empty code.
                switch (lotteryType) {
                    case "五星通选":
                    case "五星直选":
                        // Each position is an independent digit 0–9, joined by ";"; for example
                        // "3;0;9;9;1".
                        String random00 = new Random().nextInt(10) + "";
                        String random01 = new Random().nextInt(10) + "";
                        String random02 = new Random().nextInt(10) + "";
                        String random03 = new Random().nextInt(10) + "";
                        String random04 = new Random().nextInt(10) + "";
                        random = random00 + ";" + random01
                                + ";" + random02
                                + ";" + random03
                                + ";" + random04;
                        break;
                    case "三星组三":
                        String random10 = new Random().nextInt(10) + "";
                        String random11 = new Random().nextInt(10) + "";
                        // Group plays take different digits, so a repeated one is drawn again.
                        while (random11.equals(random10)) {
                            random11 = new Random().nextInt(10) + "";
                        }
                        random = random10 + ","
                                + random11;
                        break;
                    case "三星组六":
                        // Group-of-six takes three distinct digits, each redrawn until it differs
                        // from the earlier ones, e.g. "2,7,5".
                        String random20 = new Random().nextInt(10) + "";
                        String random21 = new Random().nextInt(10) + "";
                        String random22 = new Random().nextInt(10) + "";
                        while (random21.equals(random20)) {
                            random21 = new Random().nextInt(10) + "";
                        }
                        while (random22.equals(random20) || random22.equals(random21)) {
                            random22 = new Random().nextInt(10) + "";
                        }
                        random = random20 + ","
                                + random21 + "," + random22;
                        break;
                    case "二星组选":
                        String random30 = new Random().nextInt(10) + "";
                        String random31 = new Random().nextInt(10) + "";
                        while (random31.equals(random30)) {
                            random31 = new Random().nextInt(10) + "";
                        }
                        random = random30 + ","
                                + random31;
                        break;
                    case "三星直选":
                        String random40 = new Random().nextInt(10) + "";
                        String random41 = new Random().nextInt(10) + "";
                        String random42 = new Random().nextInt(10) + "";
                        random = random40 + ";"
                                + random41 + ";" + random42;
                        break;
                    case "二星直选":
                        String random50 = new Random().nextInt(10) + "";
                        String random51 = new Random().nextInt(10) + "";
                        random = random50 + ";"
                                + random51;
                        break;
                    case "一星直选":
                        String random60 = new Random().nextInt(10) + "";
                        random = random60;
                        break;
                    case "大小单双":
                        // Two independent picks from this four-value array, joined by ";"; the two
                        // picks may be the same.
                        String[] daxiao = new String[]{"2", "1", "5", "4"};
                        int index0 = new Random().nextInt(daxiao.length);
                        int index1 = new Random().nextInt(daxiao.length);
                        String random70 = daxiao[index0];
                        String random71 = daxiao[index1];
                        random = random70 + ";"
                                + random71;
                        break;
                }
                lotteryNumberBean.setBettingCode(lotteryName);
                lotteryNumberBean.setBettingCode(random);
                // A 三星组三 pick counts as 2 bets costing 4, matching getBettingCode, which splits it
                // into two coded bets of 2 each; every other type counts 1 bet costing 2.
                lotteryNumberBean.setLotteryNumber(lotteryType.equals("三星组三") ? "2" : "1");
                lotteryNumberBean.setLotteryMoney(lotteryType.equals("三星组三") ? "4" : "2");
                lotteryNumberBean.setBettingType(lotteryType);
                NumberBean.getInstance().add(lotteryNumberBean);
            } else if (lotteryName.contains("11选5")) {
                NumberBean.LotteryNumberBean lotteryNumberBean = NumberBean.getInstance().getLotteryNumberBean();
                lotteryNumberBean.setLotteryName(lotteryName);
                int repNumber = 0;
                // repNumber is how many distinct numbers to draw. A type not listed keeps 0, so no
                // numbers are drawn and the code stays empty.
                switch (lotteryType) {
                    case "前一":
                        repNumber = 1;
                        break;
                    case "任选二":
                        repNumber = 2;
                        break;
                    case "任选三":
                        repNumber = 3;
                        break;
                    case "任选四":
                        repNumber = 4;
                        break;
                    case "任选五":
                        repNumber = 5;
                        break;
                    case "任选六":
                        repNumber = 6;
                        break;
                    case "任选七":
                        repNumber = 7;
                        break;
                    case "任选八":
                        repNumber = 8;
                        break;
                }
                String random = "";
                Set<Integer> redSet = new HashSet<>();
                while (redSet.size() < repNumber) {
                    // Numbers are drawn from 1 to 11.
                    int next = new Random().nextInt(11) + 1;
                    redSet.add(next);
                }
                // Builds comma-joined two-digit text, e.g. a set {3, 11} gives "03,11," before the
                // trailing comma is cut.
                for (Integer next : redSet) {
                    if (next < 10) {
                        random += "0" + next + ",";
                    } else {
                        random += next + ",";
                    }
                }
                // The guard covers repNumber 0, where random is empty and cutting a character
                // would fail.
                if (random.length() > 0) {
                    random = random.substring(0, random.length() - 1);
                }
                lotteryNumberBean.setBettingCode(lotteryName);
                lotteryNumberBean.setBettingCode(random);
                lotteryNumberBean.setLotteryNumber("1");
                lotteryNumberBean.setLotteryMoney("2");
                lotteryNumberBean.setBettingType(lotteryType);
                NumberBean.getInstance().add(lotteryNumberBean);
            }

        }
        // One refresh after all picks, so the list and totals update once per button press.
        refreshData(NumberBean.getInstance());
    }

    /**
     * Pool size decides the minimums: 35 reds give redMmin 5, else 6; 12 blues give blueMmin 2,
     * else 1. So 大乐透 gets 35/12 with 5+2 and 双色球 gets 33/16 with 6+1.
     */
    private void initRuleNumber() {
        redNumber = 35;
        blueNumber = 12;
        if (lotteryName.contains("大乐透")) {
            redNumber = 35;
            blueNumber = 12;
        } else if (lotteryName.contains("双色球")) {
            redNumber = 33;
            blueNumber = 16;
        }
        redMmin = (redNumber == 35 ? 5 : 6);
        blueMmin = (blueNumber == 12 ? 2 : 1);

    }

    /**
     * Builds and sends the order from the current screen state and the pay-way chosen in
     * payDialog, so payDialog must exist.
     */
    private void getPayMessage() {
        String bettingCode = getBettingCode();
        String number = etNumber.getText().toString().trim();
        // "0" is sent as "1" in case the text watcher has not yet replaced it.
        if (number.equals("0")) {
            number = "1";
        }
        String periods = etPeriods.getText().toString().trim();
        if (periods.equals("0")) {
            periods = "1";
        }
        String money = mBettingMoney.getText().toString().trim();
        String payWay = payDialog.getPayWay();
        int periodCount = 0;
        try {
            periodCount = Integer.parseInt(periods);
        } catch (Exception e) {
        }
        // More than one period sends advance type "2". Otherwise, including an unparseable periods
        // value (periodCount stays 0), it sends "1".
        String advanceType = periodCount > 1 ? "2" : "1";
        String followType = cbChase.isChecked() ? "1" : "0";
        // Coupon id userSubsidyId is "" unless a coupon was picked after the last pause.
        presenter.goBettingCall(phaseno, lotteryCode, bettingCode, number, periods, money, lotteryName, payWay, "0", TextUtils.isEmpty(subsidy) ? "0" : subsidy, advanceType, userSubsidyId, followType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Receives the result of the coupon screen started with request code 100 in
        // onRedPacketClick. A screen closed without a result changes nothing.
        if (requestCode != 100 || resultCode != RESULT_OK || data == null) return;
        // Reads subsidy, remarks, coupon lottery code and coupon id from the returned extras.
        subsidy = data.getExtras().getString("subsidy");
        remarks = data.getExtras().getString("remarks");
        redPacketlotteryCode = data.getExtras().getString("lotteryCode");
        userSubsidyId = data.getExtras().getString("userSubsidyId");
        if (payDialog != null) {
            payDialog.setPayMoney("¥" + mBettingMoney.getText().toString().toLowerCase());
            // An empty or null subsidy leaves the dialog's coupon line unchanged; "0" shows the
            // coupon line with no amount, and any other value shows the amount and remarks.
            if (subsidy != null && !TextUtils.isEmpty(subsidy)) {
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
     * Lowers the value by 1 but not below 0. A written "0" is then turned into "1" by the field's
     * watcher, so the field never stays below 1.
     */
    private void etMinus(EditText editText) {
        String s1 = editText.getText().toString();
        if (TextUtils.isEmpty(s1)) {
            editText.setText(0 + "");
        } else {
            Integer integer = Integer.valueOf(s1);
            if (integer == 0) {
                editText.setText(0 + "");
            } else {
                editText.setText((integer - 1) + "");
            }
        }

    }

    /**
     * An empty field becomes "1"; otherwise the value goes up by one, e.g. "4" becomes "5".
     */
    private void etAdded(EditText editText) {
        String s1 = editText.getText().toString();
        if (TextUtils.isEmpty(s1)) {
            editText.setText(1 + "");
        } else {
            Integer integer = Integer.valueOf(s1);
            editText.setText((integer + 1) + "");
        }
    }


    @Override
    protected BasePresenter initPresenter() {
        // Kept in a field so the view code can call presenter methods directly.
        presenter = new BettingSlipsPresenter(this);
        return presenter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the agreement checkbox is wired to this listener, so buying is enabled exactly
        // while the agreement is ticked.
        btnGoBuy.setEnabled(isChecked);
    }

    private long endTime;

    /**
     * Takes the first element of the list as the current period; phaseno is later sent with the
     * order and added to every started screen.
     */
    @Override
    public void onHearDataSuccess(BaseEntity<List<SelectNumberDataBean>> entity) {
        if (entity != null) {
            List<SelectNumberDataBean> retData = entity.getRetData();
            if (retData != null && retData.size() > 0) {
                SelectNumberDataBean selectNumberDataBean = retData.get(0);
                phaseno = selectNumberDataBean.getPhaseno();
                String addTime = selectNumberDataBean.getAddTime();
                selectNumberDataBean.getPoolamount();
                if (lotteryName.contains("大乐透") || lotteryName.contains("双色球")) {
                    // Red/blue games also show the close time formatted from addTime; the digit
                    // and 11选5 games show only the period, since their close time comes from the
                    // countdown.
                    remindBettingSlips.setText("第" + phaseno + "期   "
                            + AppUtils.transferLongToDate("yyyy-MM-dd  HH:mm  (E)", addTime)
                            + "截止投注");
                } else if (lotteryName.contains("时时彩") || lotteryName.contains("11选5")) {
                    remindBettingSlips.setText("第" + phaseno + "期   ");
                }
            }
        }
    }

    @Override
    public void onErr(String msg) {
        showMsg(msg);
    }

    @Override
    public void onCodeTypeSuccess(BaseEntity<List<CodeTypeBean>> entity) {
        if (entity != null) {
            List<CodeTypeBean> retData = entity.getRetData();
            if (retData != null && retData.size() > 0) {
                codeTypeMap.clear();
                for (CodeTypeBean codeTypeBean : retData) {
                    String isCompound = codeTypeBean.getIsCompound();
                    // isCompound is compared with "1" and "2" only; other values still add a map
                    // entry but set neither field.
                    if (isCompound.equals("1")) {
                        playtypeCode01 = codeTypeBean.getPlaytypeCode();
                    } else if (isCompound.equals("2")) {
                        playtypeCode02 = codeTypeBean.getPlaytypeCode();
                    }
                    // A repeated play-type name overwrites the earlier code, and the map keeps the
                    // first insertion position.
                    codeTypeMap.put(codeTypeBean.getPlaytypeName(), codeTypeBean.getPlaytypeCode());
                }
            }
        }
    }

    @Override
    public void onCodeTypeErr(String msg) {
        showMsg(msg);
    }

    @Override
    public void onBettingDataSuccess(BaseEntity<BettingDataBean> entity) {
        // Builds a new pay dialog for each buy attempt, showing the amount, the coupons and
        // whether the balance covers the amount.
        if (entity != null && entity.getRetData() != null) {
            BettingDataBean bettingDataBean = entity.getRetData();
            commonSubsidy = bettingDataBean.getCommonSubsidy();
            lotterySubsidy = bettingDataBean.getLotterySubsidy();
            String money = mBettingMoney.getText().toString().trim();
            // payMoney is the displayed amount, or 0 if it does not parse. It is compared with the
            // balance to decide whether the account can cover the order.
            int payMoney = 0;
            try {
                payMoney = Integer.parseInt(money);
            } catch (Exception e) {
            }
            payDialog = new PayDialog(this);
            payDialog.setPayMoney("¥" + mBettingMoney.getText().toString().toLowerCase());
            double availMoney = bettingDataBean.getUserAccount().getAvailMoney();
            // With no coupons of either kind the coupon line is hidden; otherwise it is shown
            // empty until the user picks one.
            if ((commonSubsidy == null || commonSubsidy.size() == 0) && (lotterySubsidy == null || lotterySubsidy.size() == 0)) {
                payDialog.setRed(false, "", null);
            } else {
                payDialog.setRed(true, "", null);
                // The shared RedPacketBean list is cleared and refilled with the common coupons
                // first, then the lottery coupons, all in the same shape.
                List<RedPacketBean.RedPacketDataBean> redPacketList = RedPacketBean.getInstance().getRedPacketList();
                redPacketList.clear();
                if (commonSubsidy != null && commonSubsidy.size() > 0) {
                    for (BettingDataBean.CommonSubsidyBean commonSubsidyBean : commonSubsidy) {
                        RedPacketBean.RedPacketDataBean redPacketDataBean = new RedPacketBean.RedPacketDataBean();
                        redPacketDataBean.setAddTime(commonSubsidyBean.getAddTime() + "");
                        redPacketDataBean.setLotteryCode(commonSubsidyBean.getLotteryCode());
                        redPacketDataBean.setLotteryName(commonSubsidyBean.getLotteryName());
                        redPacketDataBean.setRemarks(commonSubsidyBean.getRemarks());
                        redPacketDataBean.setUserSubsidyId(commonSubsidyBean.getId());
                        redPacketDataBean.setSubsidy(commonSubsidyBean.getSubsidyMoney() + "");
                        redPacketDataBean.setEndTime(commonSubsidyBean.getEndTime() + "");
                        redPacketDataBean.setSubsidyType(commonSubsidyBean.getSubsidyType());
                        redPacketList.add(redPacketDataBean);
                    }
                }
                if (lotterySubsidy != null && lotterySubsidy.size() > 0) {
                    for (BettingDataBean.LotterySubsidyBean lotterySubsidyBean : lotterySubsidy) {
                        RedPacketBean.RedPacketDataBean redPacketDataBean = new RedPacketBean.RedPacketDataBean();
                        redPacketDataBean.setAddTime(lotterySubsidyBean.getAddTime() + "");
                        redPacketDataBean.setLotteryCode(lotterySubsidyBean.getLotteryCode());
                        redPacketDataBean.setLotteryName(lotterySubsidyBean.getLotteryName());
                        redPacketDataBean.setRemarks(lotterySubsidyBean.getRemarks());
                        redPacketDataBean.setUserSubsidyId(lotterySubsidyBean.getId());
                        redPacketDataBean.setSubsidy(lotterySubsidyBean.getSubsidyMoney() + "");
                        redPacketDataBean.setEndTime(lotterySubsidyBean.getEndTime() + "");
                        redPacketDataBean.setSubsidyType(lotterySubsidyBean.getSubsidyType());
                        redPacketList.add(redPacketDataBean);
                    }
                }
            }

            // Example: an amount of "30" against an available 25.5 passes false; an unparseable
            // amount counts as 0 and always passes true for a non-negative balance.
            payDialog.setAccount((payMoney <= availMoney), availMoney + "");
            payDialog.setOnDialogClickListener(dialogListener);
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
    public void onPayWaySuccess(BaseEntity<RechargeBean> entity) {
        if (entity != null && entity.getRetData() != null) {
            RechargeBean retData = entity.getRetData();
            List<RechargeBean.EldedorPmBean> eldedorPm = retData.getEldedorPm();

            if (eldedorPm.size() > 0) {
                RechargeBean.EldedorPmBean pmBean = eldedorPm.get(0);
                // With one element pmBean1 is the same element, so a null rechargeWay on it is not
                // replaced.
                RechargeBean.EldedorPmBean pmBean1 = eldedorPm.size() > 1 ? eldedorPm.get(1) : pmBean;

                List<RechargeBean.EldedorPmBean.RechargeWayBean> rechargeWay = null;
                if (pmBean.getRechargeWay() == null) {
                    rechargeWay = pmBean1.getRechargeWay();
                } else {
                    rechargeWay = pmBean.getRechargeWay();
                }
                List<String> list = new ArrayList<>();
                for (int i = 0; i < rechargeWay.size(); i++) {
                    list.add(rechargeWay.get(i).getPayWay());
                }
                if (payDialog != null) {
                    payDialog.go2PayWay(list);
                }
            }
        }
    }

    @Override
    public void onPayWayErr(String msg) {
        showMsg(msg);
    }

    public String getBettingCode() {
        bettingCode = "";
        List<NumberBean.LotteryNumberBean> numberList = NumberBean.getInstance().getNumberList();
        if (numberList != null && numberList.size() > 0) {
            if (lotteryName.contains("大乐透") || lotteryName.contains("双色球")) {
                for (NumberBean.LotteryNumberBean lotteryNumberBean : numberList) {
                    List<String> redList = lotteryNumberBean.getRedList();
                    String redString = "";
                    for (String red : redList) {
                        redString += red + ",";
                    }
                    String redNumber = redString.substring(0, redString.length() - 1);
                    List<String> blueList = lotteryNumberBean.getBlueList();
                    String blueString = "";
                    for (String blue : blueList) {
                        blueString += blue + ",";
                    }
                    String blueNumber = blueString.substring(0, blueString.length() - 1);
                    // Entries with exactly the minimum picks use playtypeCode01; larger picks use
                    // playtypeCode02.
                    String playtypeCode = redList.size() == redMmin && blueList.size() == blueMmin ? playtypeCode01 : playtypeCode02;
                    // Example: reds 01,02,03,04,05 and blues 06,07 give "01,02,03,04,05|06,07^$" +
                    // code + "@@" + money + "&".
                    bettingCode += redNumber + "|" + blueNumber + "^" + "$" + playtypeCode + "@@" + getMoney(redList, blueList) + "&";
                }
                bettingCode = bettingCode.substring(0, bettingCode.length() - 1);
            } else if (lotteryName.contains("时时彩")) {
                for (NumberBean.LotteryNumberBean lotteryNumberBean : numberList) {
                    String bettingType = lotteryNumberBean.getBettingType();
                    String bettingCodeTemp = lotteryNumberBean.getBettingCode();
                    // A 三星组三 pick of two digits becomes two bets. For "3,7":
                    // "3,3,7^$code@@2&3,7,7^$code@@2&", with the code taken as a single play.
                    if (bettingType.equals("三星组三")) {
                        String[] split = bettingCodeTemp.split(",");
                        if (split.length == 2) {
                            bettingCode += split[0] + "," + split[0] + "," + split[1] + "^" + "$" + getPlaytypeCode(lotteryNumberBean.getBettingType(), false) + "@@" + "2" + "&";
                            bettingCode += split[0] + "," + split[1] + "," + split[1] + "^" + "$" + getPlaytypeCode(lotteryNumberBean.getBettingType(), false) + "@@" + "2" + "&";
                            continue;
                        }
                    }
                    // Single straight picks change ";" to ",", e.g. "1;4;9" becomes "1,4,9".
                    // Entries with more than one bet keep ";" and ask for the multi-bet code.
                    boolean isSingle = lotteryNumberBean.getLotteryNumber().equals("1");
                    boolean needReplace = bettingType.equals("五星直选") || bettingType.equals("三星直选") || bettingType.equals("二星直选");
                    if (isSingle && needReplace) {
                        bettingCodeTemp = bettingCodeTemp.replaceAll(";", ",");
                    }
                    bettingCode += bettingCodeTemp + "^" + "$" + getPlaytypeCode(bettingType, !isSingle) + "@@" + lotteryNumberBean.getLotteryMoney() + "&";
                }
                bettingCode = bettingCode.substring(0, bettingCode.length() - 1);
            } else if (lotteryName.contains("11选5")) {
                for (NumberBean.LotteryNumberBean lotteryNumberBean : numberList) {
                    String bettingType = lotteryNumberBean.getBettingType();
                    String bettingCodeTemp = lotteryNumberBean.getBettingCode();
                    // Any entry whose stored count is not "1" asks for the multi-bet code.
                    boolean isCompound = !lotteryNumberBean.getLotteryNumber().equals("1");
                    bettingCode += bettingCodeTemp + "^" + "$" + getPlaytypeCode(bettingType, isCompound) + "@@" + lotteryNumberBean.getLotteryMoney() + "&";
                }
                bettingCode = bettingCode.substring(0, bettingCode.length() - 1);
            }
        }
        return bettingCode;
    }

    /**
     * Codes of the form "X_Y" hold both variants: a multi-bet request returns "Y" and a single
     * request returns "X". A code without "_" is returned as is, and a missing or empty name gives
     * "".
     */
    private String getPlaytypeCode(String playtypeName, boolean isCompound) {
        String code = codeTypeMap.get(playtypeName);
        if (!TextUtils.isEmpty(code)) {
            if (code.contains("_")) {
                String[] tempCode = code.split("_");
                if (isCompound && tempCode.length > 1)
                    return tempCode[1];
                else
                    return tempCode[0];
            } else {
                return code;
            }
        }
        return "";
    }

    /**
     * Money for one red/blue entry: 2 × getC(redSize, redMmin) × getC(blueSize, blueMmin), the
     * same per-entry product refreshData counts.
     */
    private String getMoney(List<String> redList, List<String> blueList) {
        long money = 2;
        long c = AppUtils.getC(redList.size(), redMmin);
        long c1 = AppUtils.getC(blueList.size(), blueMmin);
        money = money * c * c1;
        return String.valueOf(money);
    }


    @Override
    public void onProtocolSuccess(BaseEntity<UserProtocolBean> entity) {
        if (entity != null) {
            UserProtocolBean retData = entity.getRetData();
            if (retData != null) {
                String userProtocol = retData.getUserProtocol();
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webViewTitle", "服务协议");
                intent.putExtra("webViewUrlKey", userProtocol);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onProtocolErr(String msg) {
        showMsg(msg);
    }

    @Override
    public void onBettingSuccess(BaseEntity<Object> entity) {
        if (entity != null) {
            Object retData = entity.getRetData();

            if (retData == null) {
                Intent intent = new Intent(BettingSlipsActivity.this, PayResultActivity.class);
                intent.putExtra("payResult", true);
                startActivity(intent);
            } else {
                // The data arrives as a generic object, so it is turned back into JSON and parsed
                // as AliPayBean; the same JSON text is what goLianLianPay gets.
                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
                String payInfo = gson.toJson(retData);
                try {
                    AliPayBean aliPayBean = gson.fromJson(payInfo, AliPayBean.class);
                    if (aliPayBean != null && aliPayBean.getReturnUrl() != null) {
                        // Stores the order number before leaving, so onStart checks this order
                        // when the user returns.
                        orderNo = aliPayBean.getOrderNo();
                        String returnUrl = aliPayBean.getReturnUrl();
                        Intent intent = new Intent(this, AliPayWebActivity.class);
                        String title = "";
                        // The title depends on the URL content; a URL matching neither check gets
                        // an empty title.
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
                            Intent intent = new Intent(BettingSlipsActivity.this, PayResultActivity.class);
                            intent.putExtra("payResult", true);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(BettingSlipsActivity.this, PayResultActivity.class);
                            intent.putExtra("payResult", false);
                            startActivity(intent);
                        }
                    } else {
                        // Data with neither a URL nor an order number goes to MobileSecurePayer.
                        goLianLianPay(payInfo);
                    }
                } catch (Exception e) {

                }
            }
        } else {
            Intent intent = new Intent(BettingSlipsActivity.this, PayResultActivity.class);
            intent.putExtra("payResult", false);
            startActivity(intent);
        }
    }

    @Override
    public void onBettingErr(String msg) {
        showMsg(msg);
    }

    @Override
    public void onCheckAlipaySuccess(BaseEntity<CheckAlipayBean> entity) {
        if (entity != null && entity.getRetData() != null) {
            orderNo = "";
            int payResult = entity.getRetData().getPayResult();
            if (payResult == 0) {
                Intent intent = new Intent(BettingSlipsActivity.this, PayResultActivity.class);
                intent.putExtra("payResult", false);
                startActivity(intent);
            } else if (payResult == 1) {
                Intent intent = new Intent(BettingSlipsActivity.this, PayResultActivity.class);
                intent.putExtra("payResult", true);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCheckAlipayErr(String msg) {
        // A failed check is shown as a failed payment and also clears orderNo.
        orderNo = "";
        Intent intent = new Intent(BettingSlipsActivity.this, PayResultActivity.class);
        intent.putExtra("payResult", false);
        startActivity(intent);
    }

    /**************************************连连支付************************************************/
    public void goLianLianPay(String s) {
        // 调用连连支付控件
        MobileSecurePayer msp = new MobileSecurePayer();
        // A new handler is made for each payment; the 1 passed to pay matches the message case
        // MyHandler handles.
        mHandler = new MyHandler(this);
        msp.pay(s, mHandler, 1, this, false);
    }

    /**
     * Static, with only a weak reference, so a late payment result does not keep a finished screen
     * alive; a collected activity makes the message a no-op.
     */
    private static class MyHandler extends Handler {
        private WeakReference<BettingSlipsActivity> mActivity;

        MyHandler(BettingSlipsActivity activity) {
            mActivity = new WeakReference<BettingSlipsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BettingSlipsActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            // The payer's result arrives as JSON text in msg.obj and is parsed into LianLianPay.
            String strRet = (String) msg.obj;

            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    LianLianPay lianLianPay = gson.fromJson(strRet, LianLianPay.class);

                    String ret_code = lianLianPay.getRet_code();
                    lianLianPay.getRet_msg();

                    // Only ret_code "0000" opens the success screen; every other code, including
                    // null, opens the failure screen.
                    if ("0000".equals(ret_code)) {
                        Intent intent = new Intent(activity, PayResultActivity.class);
                        intent.putExtra("payResult", true);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, PayResultActivity.class);
                        intent.putExtra("payResult", false);
                        activity.startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Every screen opened from here gets the lottery and the period on sale, so the pay result's
     * "look" button can hand them on to the bet detail.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent.putExtra("lotteryCode", lotteryCode).putExtra("lotteryPhaseno", phaseno));
    }

    /**
     * Connects the pay dialog's buttons to this screen: pay, coupon selection and pay-way loading.
     */
    private PayDialog.OnDialogClickListener dialogListener = new PayDialog.OnDialogClickListener() {
        @Override
        public void onPayClick() {
            if (payDialog == null) {
                return;
            }
            // Payment needs a chosen pay way and an amount the dialog accepts; only then is the
            // phone-state permission asked for, and getPayMessage runs once it is granted.
            if (payDialog != null && TextUtils.isEmpty(payDialog.getPayWay())) {
                showMsg("请先选择支付方式");
            } else if (payDialog != null && !payDialog.isCanPay()) {
                showMsg("支付金额不能小于0.01元");
            } else {
                requestPermission(Manifest.permission.READ_PHONE_STATE, new PermissionSuccess() {
                    @Override
                    public void doWhat() {
                        getPayMessage();
                    }
                });
            }
        }

        @Override
        public void onRedPacketClick() {
            Intent intent = new Intent(BettingSlipsActivity.this, SelecterCouponsActivity.class);
            // Request code 100 is the one onActivityResult accepts; onPause then clears the coupon
            // and closes the dialog, and the result reopens it.
            startActivityForResult(intent, 100);
        }

        @Override
        public void onPayWayClick() {
            if (payDialog != null) {
                // The reply arrives in onPayWaySuccess, which fills the dialog's pay-way list.
                presenter.getPayWay();
            }
        }
    };
    /**
     * Play type used for random picks: taken from the intent, or set by initLotteryType for the
     * digit and 11选5 games.
     */
    private String lotteryType;

}
