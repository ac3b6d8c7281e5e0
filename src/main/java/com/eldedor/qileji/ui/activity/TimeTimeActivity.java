/*
 * Drives a betting screen for a five-position digit lottery. The activity asks TimeTimePresenter
 * for the play types, the latest draw, recent draw history and a countdown, and each reply comes
 * back through a TimeTimeView callback. Five RecyclerView digit grids, ten-thousands down to ones,
 * are shown or hidden per play type by changeRecycler. Every tap recomputes the bet count and
 * money shown at the bottom, and submitting stores the picks in the NumberBean singleton and opens
 * BettingSlipsActivity. MyHandler ticks the countdown once a second with message 100 and sends 101
 * to refetch everything when it runs out; onStart, onPause and onResume start and stop that chain.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.ElevenSelectionFiveAdapter;
import com.eldedor.qileji.adapter.SingleSelectionAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.bean.ElevenSelectionFiveBean;
import com.eldedor.qileji.bean.NumberBean;
import com.eldedor.qileji.customview.HistoricalRecordsPopup;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.CuntdownTimeBean;
import com.eldedor.qileji.gsonBean.SelectNumberDataBean;
import com.eldedor.qileji.gsonBean.SelectNumberListDataBean;
import com.eldedor.qileji.mvp.presenter.TimeTimePresenter;
import com.eldedor.qileji.mvp.view.TimeTimeView;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.utils.LoadWaiting;
import com.eldedor.qileji.view.ExpandableViewAdapter;
import com.eldedor.qileji.view.ExpandableViewBean;
import com.eldedor.qileji.view.SpinnerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The current play type is never kept in a field. Each method that needs it strips "时时彩" from
 * ttTitle's text, so the title must always be set as "时时彩" plus a play name, as onCodeTypeSuccess
 * and the spinner click both do.
 */
public class TimeTimeActivity extends BaseActivity implements TimeTimeView {
    private SpinnerView spinnerView;

    private LinearLayout llheadItem;
    private TextView headPeriod;
    private TextView headNumber;
    private TextView headNewPeriod;
    private TextView headEndTime;
    private ImageView ivPopFlag;
    private HistoricalRecordsPopup mPopWindow;
    /**
     * Draw history for the popup. onListSuccess fills it from every list entry after the first.
     * The same list object is handed to the popup adapter when that adapter is first built, so it
     * is cleared and refilled rather than replaced.
     */
    private List<ExpandableViewBean> mHistoryDatas;
    private Drawable updrawable;
    private Drawable downdrawable;

    private RecyclerView tenThousand;
    private RecyclerView thousand;
    private RecyclerView hundred;
    private RecyclerView ten;
    private RecyclerView one;

    private LinearLayout tenThousandItem;
    private LinearLayout thousandItem;
    private LinearLayout hundredItem;
    private LinearLayout tenItem;
    private LinearLayout oneItem;

    private TextView tenThousandText;
    private TextView thousandText;
    private TextView hundredText;
    private TextView tenText;
    private TextView oneText;

    private FrameLayout deleteAllSelecte;
    private TextView tvSelectNumber;
    private TextView tvSelectMoney;
    private TextView Submit;

    private LinearLayout ttLeftButton;
    private LinearLayout ttRightButton;
    private TextView ttTitle;
    private TextView ttRemind;

    private TimeTimePresenter presenter;
    /**
     * Read from the launching intent. It is passed to every presenter request and forwarded to
     * BettingSlipsActivity on submit.
     */
    private String lotteryCode;
    private String lotteryName;
    /**
     * Latest winning code, comma separated. onHeadSuccess sets it, and onListSuccess sets it from
     * the first list entry only while it is still empty. Nothing clears it, so once it is set,
     * onListSuccess no longer writes headPeriod on later refreshes.
     */
    private String wincode;
    private List<Integer> stopList;
    private MyHandler mHandler;
    /**
     * Maps each play name to its play code, in the order the server returned the play types.
     */
    private Map<String, String> codeTypeMap;


    /**
     * Scratch map that getMap clears and hands to AppUtils.timeParseDay on every countdown tick.
     */
    private HashMap<String, String> mTimeMap;

    /**
     * Counts presenter callbacks since the loading dialog was last closed. changeLoading closes
     * the dialog on the fourth callback, which matches the four requests getData sends.
     */
    private int loadingTime = 0;
    private LoadWaiting loading;
    /**
     * True from onPause until onStart or onResume; a countdown reply then starts no ticks.
     */
    private boolean countdownPaused;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_time_time;
    }

    @Override
    protected void initView() {
        MyApplication.addActivity(this, "TimeTimeActivity");
        // Created before any play types arrive, because onCodeTypeSuccess refills this list and
        // the spinner adapter is built over it.
        potteryData = new ArrayList<>();
        codeTypeMap = new LinkedHashMap<>();

        lotteryCode = getIntent().getStringExtra("lotteryCode");
        lotteryName = getIntent().getStringExtra("lotteryName");

        hideTitleBar(R.color.circle_red);
        hideLine();
        loading = LoadWaiting.createDialog(this);

        stopList = new ArrayList<>();
        // Resets the shared NumberBean singleton, which onClick adds the submitted bet to before
        // it opens the slip screen.
        NumberBean.getInstance().clear();

        ttLeftButton = (LinearLayout) findViewById(R.id.tt_left_button);
        ttRightButton = (LinearLayout) findViewById(R.id.tt_right_button);
        ttTitle = (TextView) findViewById(R.id.tt_title);
        ttLeftButton.setOnClickListener(this);
        ttRightButton.setOnClickListener(this);
        ttTitle.setOnClickListener(this);
        findViewById(R.id.tt_shuoming).setOnClickListener(this);
        findViewById(R.id.tt_jixuan).setOnClickListener(this);
        // Arrow icons for the history header: up while the popup is shown, down once the popup's
        // dismiss listener fires.
        updrawable = getResources().getDrawable(R.drawable.icon_up);
        downdrawable = getResources().getDrawable(R.drawable.icon_down);
        ttRemind = (TextView) findViewById(R.id.tt_remind);

        /**头部信息*/
        headPeriod = (TextView) findViewById(R.id.tt_period);
        headNumber = (TextView) findViewById(R.id.tt_lottery_number);
        headNewPeriod = (TextView) findViewById(R.id.tt_new_period);
        headEndTime = (TextView) findViewById(R.id.tt_end_time);
        ivPopFlag = (ImageView) findViewById(R.id.tt_PopFlag);

        llheadItem = (LinearLayout) findViewById(R.id.llheadItem);

        initPullView();
        // Must exist before any countdown reply arrives, since onCountdownSuccess and onPause call
        // mHandler without a null check.
        mHandler = new MyHandler(new WeakReference<TimeTimeActivity>(this));

        /**号码选择界面*/
        tenThousand = (RecyclerView) findViewById(R.id.tt_redNumber_ten_thousand);
        thousand = (RecyclerView) findViewById(R.id.tt_redNumber_thousand);
        hundred = (RecyclerView) findViewById(R.id.tt_redNumber_hundred);
        ten = (RecyclerView) findViewById(R.id.tt_redNumber_ten);
        one = (RecyclerView) findViewById(R.id.tt_redNumber_one);

        tenThousandItem = (LinearLayout) findViewById(R.id.tt_redNumber_ten_thousand_item);
        thousandItem = (LinearLayout) findViewById(R.id.tt_redNumber_thousand_item);
        hundredItem = (LinearLayout) findViewById(R.id.tt_redNumber_hundred_item);
        tenItem = (LinearLayout) findViewById(R.id.tt_redNumber_ten_item);
        oneItem = (LinearLayout) findViewById(R.id.tt_redNumber_one_item);

        tenThousandText = (TextView) findViewById(R.id.tt_redNumber_ten_thousand_text);
        thousandText = (TextView) findViewById(R.id.tt_redNumber_thousand_text);
        hundredText = (TextView) findViewById(R.id.tt_redNumber_hundred_text);
        tenText = (TextView) findViewById(R.id.tt_redNumber_ten_text);
        oneText = (TextView) findViewById(R.id.tt_redNumber_one_text);

        // Each grid gets its ElevenSelectionFiveAdapter here. clearSelecteNumber,
        // randomSelectNumber and the bet counters cast these five adapters, so none of them may
        // run before this point.
        initSelectNumber(tenThousand);
        initSelectNumber(thousand);
        initSelectNumber(hundred);
        initSelectNumber(ten);
        initSelectNumber(one);

        /**底部投注*/
        deleteAllSelecte = (FrameLayout) findViewById(R.id.tt_delete);
        tvSelectNumber = (TextView) findViewById(R.id.tvSelectNumber);
        tvSelectMoney = (TextView) findViewById(R.id.tvSelectMoney);
        Submit = (TextView) findViewById(R.id.tt_SelecterNumberBottom);

        deleteAllSelecte.setOnClickListener(this);
        Submit.setOnClickListener(this);
    }

    /**
     * Closes the dialog on every fourth call. Calls one to three raise loadingTime to 3; the
     * fourth call sees 3, dismisses the dialog and resets the count to 0. refreshListData and
     * onResume step the count back by one before each extra request, so the count stays in step.
     */
    private void changeLoading() {
        if (loadingTime == 3) {
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
            loadingTime = 0;
        } else {
            loadingTime++;
        }
        Log.e("请求完成", "loadingTime：" + loadingTime);
    }

    /**
     * Only a click on the header row opens the history popup. The history list is created here so
     * onListSuccess can fill it even before the popup is ever shown.
     */
    private void initPullView() {
        mHistoryDatas = new ArrayList<>();
        llheadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.llheadItem:
                        initPopWindow();
                        break;
                }
            }
        });
    }

    /**
     * The popup and its adapter are built once and reused afterwards. Each opening flips the arrow
     * up, and the dismiss listener flips it back down.
     */
    private void initPopWindow() {
        if (mPopWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.rl_popwindow_history, null, false);
            ExpandableViewAdapter adapter = new ExpandableViewAdapter(mHistoryDatas);
            mPopWindow = new HistoricalRecordsPopup(view, adapter);
            mPopWindow.setOnPopDissmissListener(new HistoricalRecordsPopup.OnPopDissmissListener() {
                @Override
                public void onPopDissmiss() {
                    ivPopFlag.setImageDrawable(downdrawable);
                }
            });
        }
        ivPopFlag.setImageDrawable(updrawable);
        mPopWindow.showAsDropDown(llheadItem);
    }

    @Override
    protected BasePresenter initPresenter() {
        // Kept in a field so getData, refreshListData and onResume can issue requests through it.
        presenter = new TimeTimePresenter(this);
        return presenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each return to the foreground drops earlier picks and zeroes the counters before
        // refetching, so stale selections never meet refreshed play types.
        clearSelecteNumber();
        countdownPaused = false;
        getData();
    }

    /**
     * Sends four requests. Each reply or error handler calls changeLoading exactly once, so the
     * dialog closes after all four have answered. This method is called from onStart and from
     * message 101 when the countdown ends.
     */
    public void getData() {
        presenter.getCodeType(lotteryCode);
        presenter.getHeadData(lotteryCode);
        presenter.getListData(lotteryCode);
        presenter.getCountdownData(lotteryCode);
    }

    @Override
    public void onPause() {
        super.onPause();
        /**停止定时器*/
        mHandler.removeMessages(100);
        // Removing 101 as well keeps a countdown that just reached zero from refetching while the
        // screen is paused; onStart restarts both through getData, or onResume without it.
        mHandler.removeMessages(101);
        countdownPaused = true;
    }

    /**
     * A screen resumed without passing onStart gets no getData, so the countdown that onPause
     * stopped, or whose reply came while paused, is asked for again. Its callback is one more than
     * the four changeLoading counts, so the counter is stepped back first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (countdownPaused) {
            countdownPaused = false;
            loadingTime--;
            presenter.getCountdownData(lotteryCode);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. The switch then routes by view id, and the right
        // button and the 说明 view both open the help page.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tt_left_button:
                finish();
                break;
            case R.id.tt_right_button:
            case R.id.tt_shuoming:
                goWebView();
                break;
            case R.id.tt_title:
                onSelecteLotteryClick(v);
                break;
            case R.id.tt_delete:
                clearSelecteNumber();
                break;
            case R.id.tt_jixuan:
                randomSelectNumber();
                break;
            case R.id.tt_SelecterNumberBottom:
                // The money is read back from the text set by the item listener or by
                // randomSelectNumber. Above 20000 the bet is refused, 1 to 20000 is accepted, and
                // 0 or less shows the rule message. For example, 10 bets show 20 and pass.
                int money = AppUtils.getIntFromString(tvSelectMoney.getText().toString().trim());
                if (money > 20000) {
                    showMsg("投注金额不能大于2万");
                } else if (money > 0 && money <= 20000) {
                    String bettingCode = getSelecteNumber();
                    // Turns the title "时时彩三星直选" into "三星直选". The same name is stored in the bet
                    // and passed on as LotteryType.
                    String playType = ttTitle.getText().toString().trim().replaceAll("时时彩", "");
                    NumberBean.LotteryNumberBean lotteryNumberBean = NumberBean.getInstance().getLotteryNumberBean();
                    lotteryNumberBean.setBettingCode(bettingCode);
                    lotteryNumberBean.setLotteryName("时时彩");
                    lotteryNumberBean.setBettingType(playType);
                    String zhushu = tvSelectNumber.getText().toString().trim();
                    lotteryNumberBean.setLotteryNumber(String.valueOf(AppUtils.getIntFromString(zhushu)));
                    // Every bet costs 2, so 7 bets are stored as money "14". This repeats the rule
                    // the item listener uses for tvSelectMoney.
                    lotteryNumberBean.setLotteryMoney(String.valueOf(AppUtils.getIntFromString(zhushu) * 2));
                    NumberBean.getInstance().add(lotteryNumberBean);
                    Intent intent = new Intent(this, BettingSlipsActivity.class);
                    intent.putExtra("lotteryCode", lotteryCode);
                    intent.putExtra("lotteryName", lotteryName);
                    intent.putExtra("LotteryType", playType);
                    startActivity(intent);
                } else {
                    showMsg("选择的不符合规则");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens WebViewActivity with a page title and address for the play rules, passed through the
     * extras WebViewActivity reads.
     */
    private void goWebView() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webViewTitle", "玩法说明");
        intent.putExtra("webViewUrlKey", "http://app.example/wap/#/bz_ssc?type=1");
        startActivity(intent);
    }

    //清空所有选择
    private void clearSelecteNumber() {
        ((ElevenSelectionFiveAdapter) tenThousand.getAdapter()).setAllChecked(false);
        ((ElevenSelectionFiveAdapter) thousand.getAdapter()).setAllChecked(false);
        ((ElevenSelectionFiveAdapter) hundred.getAdapter()).setAllChecked(false);
        ((ElevenSelectionFiveAdapter) ten.getAdapter()).setAllChecked(false);
        ((ElevenSelectionFiveAdapter) one.getAdapter()).setAllChecked(false);
        // Zeroes the counters as well, because submit reads tvSelectMoney, and a leftover value
        // would let an empty pick pass.
        tvSelectNumber.setText(String.valueOf(0));
        tvSelectMoney.setText(String.valueOf(0));
    }

    //随机选择号码
    private void randomSelectNumber() {
        // Clears every column first, so a random pick never adds to earlier taps. It then maps the
        // play name to a case number and checks cells directly through the adapters, bypassing the
        // item listener.
        String playType = ttTitle.getText().toString().trim().replaceAll("时时彩", "");
        ((ElevenSelectionFiveAdapter) tenThousand.getAdapter()).setAllChecked(false);
        ((ElevenSelectionFiveAdapter) thousand.getAdapter()).setAllChecked(false);
        ((ElevenSelectionFiveAdapter) hundred.getAdapter()).setAllChecked(false);
        ((ElevenSelectionFiveAdapter) ten.getAdapter()).setAllChecked(false);
        ((ElevenSelectionFiveAdapter) one.getAdapter()).setAllChecked(false);
        Set<Integer> randomSet = new HashSet<>();

        int number = -1;
        // Known play names map to the case numbers below. An unknown name stays -1, so nothing is
        // checked and both counters show 0.
        switch (playType) {
            case "五星通选":
            case "五星直选":
                number = 0;
                break;
            case "三星组三":
                number = 2;
                break;
            case "三星组六":
                number = 3;
                break;
            case "二星组选":
                number = 4;
                break;
            case "三星直选":
                number = 5;
                break;
            case "二星直选":
                number = 6;
                break;
            case "一星直选":
                number = 7;
                break;
            case "大小单双":
                number = 8;
                break;
            default:
                number = -1;
                break;
        }
        switch (number) {
            case 0:
            case 1:
                ((ElevenSelectionFiveAdapter) tenThousand.getAdapter()).setChecked(new Random().nextInt(10));
                ((ElevenSelectionFiveAdapter) thousand.getAdapter()).setChecked(new Random().nextInt(10));
                ((ElevenSelectionFiveAdapter) hundred.getAdapter()).setChecked(new Random().nextInt(10));
                ((ElevenSelectionFiveAdapter) ten.getAdapter()).setChecked(new Random().nextInt(10));
                ((ElevenSelectionFiveAdapter) one.getAdapter()).setChecked(new Random().nextInt(10));
                break;
            case 2:
                // The HashSet keeps drawing until it holds two distinct digits. For example, draws
                // 4, 4, 7 end with {4, 7}. Group plays show only the ones column, so every digit
                // is checked there.
                while (randomSet.size() < 2) {
                    randomSet.add(new Random().nextInt(10));
                }
                for (int digit : randomSet) {
                    ((ElevenSelectionFiveAdapter) one.getAdapter()).setChecked(digit);
                }
                break;
            case 3:
                while (randomSet.size() < 3) {
                    randomSet.add(new Random().nextInt(10));
                }
                for (int digit : randomSet) {
                    ((ElevenSelectionFiveAdapter) one.getAdapter()).setChecked(digit);
                }
                break;
            case 4:
                while (randomSet.size() < 2) {
                    randomSet.add(new Random().nextInt(10));
                }
                for (int digit : randomSet) {
                    ((ElevenSelectionFiveAdapter) one.getAdapter()).setChecked(digit);
                }
                break;
            case 5:
                ((ElevenSelectionFiveAdapter) hundred.getAdapter()).setChecked(new Random().nextInt(10));
                ((ElevenSelectionFiveAdapter) ten.getAdapter()).setChecked(new Random().nextInt(10));
                ((ElevenSelectionFiveAdapter) one.getAdapter()).setChecked(new Random().nextInt(10));
                break;
            case 6:
                ((ElevenSelectionFiveAdapter) ten.getAdapter()).setChecked(new Random().nextInt(10));
                ((ElevenSelectionFiveAdapter) one.getAdapter()).setChecked(new Random().nextInt(10));
                break;
            case 7:
                ((ElevenSelectionFiveAdapter) one.getAdapter()).setChecked(new Random().nextInt(10));
                break;
            case 8:
                ((ElevenSelectionFiveAdapter) ten.getAdapter()).setChecked(new Random().nextInt(4));
                ((ElevenSelectionFiveAdapter) one.getAdapter()).setChecked(new Random().nextInt(4));
            default:
                break;
        }
        // A random pick shows 1 bet and 2 money, except 三星组三, whose two digits are shown as 2
        // bets and 4 money, and an unknown play, which picked nothing and shows 0.
        tvSelectNumber.setText(number == -1 ? "0" : playType.equals("三星组三") ? "2" : "1");
        tvSelectMoney.setText(number == -1 ? "0" : playType.equals("三星组三") ? "4" : "2");
    }

    //初始化号码选择
    private void initSelectNumber(RecyclerView re) {
        // Five columns of ten cells give two rows of digits 0 to 9. Each cell's number is its own
        // digit.
        re.setLayoutManager(new GridLayoutManager(this, 5));
        List<ElevenSelectionFiveBean> selectNumbers = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ElevenSelectionFiveBean selectNumberBean = new ElevenSelectionFiveBean();
            selectNumberBean.setSelectNumber(i + "");
            selectNumberBean.setNumber(String.valueOf(i));
            // The remind value on each cell is a random number from 0 to 47.
            selectNumberBean.setSelectRemind(String.valueOf(new Random().nextInt(48)));
            selectNumberBean.setHasChecked(false);
            selectNumbers.add(selectNumberBean);
        }
        ElevenSelectionFiveAdapter adapter = new ElevenSelectionFiveAdapter(this, selectNumbers);
        re.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        // 10 is the same value changeRecyclerView later passes for every digit grid. 大小单双 passes 1
        // instead.
        adapter.setCheckedNumber(10);
    }

    /**
     * One listener is shared by all five grids. It ignores which cell was tapped and recomputes
     * the bet count from every column the current play uses.
     */
    private ElevenSelectionFiveAdapter.OnItemClickListener itemClickListener = new ElevenSelectionFiveAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int number) {
            String playType = ttTitle.getText().toString().trim().replaceAll("时时彩", "");
            long betCount = 0;
            switch (playType) {
                case "五星通选":
                case "五星直选":
                    // The factors from the five columns are multiplied. For example, factors 2, 1,
                    // 1, 1 and 3 give 6 bets and money 12. A column returning 0 makes the whole
                    // product 0.
                    betCount = getLotteryNumber(tenThousand, 1) * getLotteryNumber(thousand, 1) * getLotteryNumber(hundred, 1) * getLotteryNumber(ten, 1) * getLotteryNumber(one, 1);
                    break;
                case "三星组三":
                    // The 三星组三 factor from the ones column is doubled before display, so a factor
                    // of 3 shows 6 bets and money 12.
                    betCount = getLotteryNumber(one, 2) * 2;
                    break;
                case "三星组六":
                    betCount = getLotteryNumber(one, 3);
                    break;
                case "二星组选":
                    betCount = getLotteryNumber(one, 2);
                    break;
                case "三星直选":
                    betCount = getLotteryNumber(hundred, 1) * getLotteryNumber(ten, 1) * getLotteryNumber(one, 1);
                    break;
                case "二星直选":
                case "大小单双":
                    betCount = getLotteryNumber(ten, 1) * getLotteryNumber(one, 1);
                    break;
                case "一星直选":
                    betCount = getLotteryNumber(one, 1);
                    break;
                default:
                    break;
            }
            // Both counters are written as plain numbers. Submit parses tvSelectMoney back, and
            // its limit of 20000 applies to betCount times 2.
            tvSelectNumber.setText(String.valueOf(betCount));
            tvSelectMoney.setText(String.valueOf(betCount * 2));
        }
    };

    //获取用户选择的号码
    public String getSelecteNumber() {
        // Columns are joined with ";" and the cells within a column with ",". For example, 三星直选
        // with hundreds {1, 3}, tens {5} and ones {0} gives "1,3;5;0". Group and single-column
        // plays return only the ones column. An unknown play returns "".
        String playType = ttTitle.getText().toString().trim().replaceAll("时时彩", "");
        String number = "";
        switch (playType) {
            case "五星通选":
            case "五星直选":
                number = getLotteryNumber(tenThousand) + ";" + getLotteryNumber(thousand) + ";" + getLotteryNumber(hundred) + ";" + getLotteryNumber(ten) + ";" + getLotteryNumber(one);
                break;
            case "三星组三":
                number = getLotteryNumber(one);
                break;
            case "三星组六":
                number = getLotteryNumber(one);
                break;
            case "二星组选":
                number = getLotteryNumber(one);
                break;
            case "三星直选":
                number = getLotteryNumber(hundred) + ";" + getLotteryNumber(ten) + ";" + getLotteryNumber(one);
                break;
            case "二星直选":
                number = getLotteryNumber(ten) + ";" + getLotteryNumber(one);
                break;
            case "一星直选":
                number = getLotteryNumber(one);
                break;
            case "大小单双":
                number = getLotteryNumber(ten) + ";" + getLotteryNumber(one);
            default:
                break;
        }
        return number;
    }

    //获取号码的组合数
    private long getLotteryNumber(RecyclerView re, int n) {
        ElevenSelectionFiveAdapter adapter = (ElevenSelectionFiveAdapter) re.getAdapter();
        List<String> number = adapter.getCheckedNumber();
        // Passes the checked-cell count and n to AppUtils.getC and returns its result unchanged as
        // the factor for this column.
        return AppUtils.getC(number.size(), n);
    }

    //获取选中的号码
    private String getLotteryNumber(RecyclerView re) {
        ElevenSelectionFiveAdapter adapter = (ElevenSelectionFiveAdapter) re.getAdapter();
        List<String> checkedNumber = adapter.getCheckedNumber();
        String number = "";
        for (String s : checkedNumber) {
            number += s + ",";
        }
        // Each value is appended with a trailing comma, so the last comma is cut off here. An
        // empty result has no comma and is left as it is.
        if (number.endsWith(",")) {
            number = number.substring(0, number.length() - 1);
        }
        return number;
    }

    /**
     * 根据不同玩法展示数据
     *
     * @param playType 玩法名称
     */
    private void changeRecycler(String playType) {
        // Several cases fall through into the next one. Each remind text is therefore guarded by
        // an equals check on the play name, so only the chosen play's text is written. For
        // example, 三星组三 passes the 三星组六 and 二星组选 checks without overwriting "至少选2个 奖金320元".
        switch (playType) {
            case "五星通选":
                if (playType.equals("五星通选")) {
                    ttRemind.setText("每位至少选1个  奖金20440元");
                }
            case "五星直选":
                tenThousandItem.setVisibility(View.VISIBLE);
                thousandItem.setVisibility(View.VISIBLE);
                hundredItem.setVisibility(View.VISIBLE);
                tenItem.setVisibility(View.VISIBLE);
                oneItem.setVisibility(View.VISIBLE);
                // Tens and ones are reset to digits 0 to 9 here because 大小单双 replaces them with
                // four labels. The other three columns keep the digits from initSelectNumber.
                changeRecyclerView(ten, 10, new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"});
                changeRecyclerView(one, 10, new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"});
                oneText.setText("个");
                if (playType.equals("五星直选")) {
                    ttRemind.setText("每位至少选1个  奖金10万元");
                }
                break;
            case "三星组三":
                if (playType.equals("三星组三")) {
                    ttRemind.setText("至少选2个 奖金320元");
                }
            case "三星组六":
                if (playType.equals("三星组六")) {
                    ttRemind.setText("至少选3个 奖金160元");
                }
            case "二星组选":
                if (playType.equals("二星组选")) {
                    ttRemind.setText("至少选2个 奖金50元");
                }
                tenThousandItem.setVisibility(View.GONE);
                thousandItem.setVisibility(View.GONE);
                hundredItem.setVisibility(View.GONE);
                tenItem.setVisibility(View.GONE);
                oneItem.setVisibility(View.VISIBLE);
                changeRecyclerView(ten, 10, new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"});
                changeRecyclerView(one, 10, new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"});
                oneText.setText("选号");
                break;
            case "三星直选":
                tenThousandItem.setVisibility(View.GONE);
                thousandItem.setVisibility(View.GONE);
                hundredItem.setVisibility(View.VISIBLE);
                tenItem.setVisibility(View.VISIBLE);
                oneItem.setVisibility(View.VISIBLE);
                changeRecyclerView(ten, 10, new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"});
                changeRecyclerView(one, 10, new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"});
                oneText.setText("个");
                ttRemind.setText("每位至少选1个  奖金1000元");
                break;
            case "二星直选":
                tenThousandItem.setVisibility(View.GONE);
                thousandItem.setVisibility(View.GONE);
                hundredItem.setVisibility(View.GONE);
                tenItem.setVisibility(View.VISIBLE);
                oneItem.setVisibility(View.VISIBLE);
                changeRecyclerView(ten, 10, new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"});
                changeRecyclerView(one, 10, new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"});
                oneText.setText("个");
                ttRemind.setText("每位至少选1个 奖金100元");
                break;
            case "一星直选":
                tenThousandItem.setVisibility(View.GONE);
                thousandItem.setVisibility(View.GONE);
                hundredItem.setVisibility(View.GONE);
                tenItem.setVisibility(View.GONE);
                oneItem.setVisibility(View.VISIBLE);
                changeRecyclerView(ten, 10, new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"});
                changeRecyclerView(one, 10, new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"});
                oneText.setText("个");
                ttRemind.setText("至少选1个 奖金10元");
                break;
            case "大小单双":
                tenThousandItem.setVisibility(View.GONE);
                thousandItem.setVisibility(View.GONE);
                hundredItem.setVisibility(View.GONE);
                tenItem.setVisibility(View.VISIBLE);
                oneItem.setVisibility(View.VISIBLE);
                // These four labels carry the numbers 2, 1, 5 and 4 in place of their positions,
                // and 1 is passed where the digit plays pass 10.
                changeRecyclerView(ten, 1, new String[]{"大", "小", "单", "双"}, new String[]{"2", "1", "5", "4"});
                changeRecyclerView(one, 1, new String[]{"大", "小", "单", "双"}, new String[]{"2", "1", "5", "4"});
                oneText.setText("个");
                ttRemind.setText("每位选1个 奖金4元");
                break;

            default:
                break;
        }
        // Runs after the grids are swapped, so checks and both counters are zeroed for the new
        // play.
        clearSelecteNumber();
    }

    private void changeRecyclerView(RecyclerView recyclerView, int checkedNumber, String[] stringNumber) {
        changeRecyclerView(recyclerView, checkedNumber, stringNumber, null);
    }

    /**
     * Replaces the adapter's data, passes the given value to setCheckedNumber and redraws the
     * grid, keeping the adapter object that the listeners and casts rely on.
     */
    private void changeRecyclerView(RecyclerView recyclerView, int checkedNumber, String[] stringNumber, String[] numbers) {
        ElevenSelectionFiveAdapter adapter = (ElevenSelectionFiveAdapter) recyclerView.getAdapter();
        adapter.setDatas(getTimeTimeNumber(stringNumber, numbers));
        adapter.setCheckedNumber(checkedNumber);
        adapter.notifyDataSetChanged();
    }

    @NonNull
    private List<ElevenSelectionFiveBean> getTimeTimeNumber(String[] stringNumbers, String[] numbers) {
        List<ElevenSelectionFiveBean> selectNumbers = new ArrayList<>();
        for (int i = 0; i < stringNumbers.length; i++) {
            ElevenSelectionFiveBean selectNumberBean = new ElevenSelectionFiveBean();
            selectNumberBean.setSelectNumber(stringNumbers[i]);
            if (numbers != null) {
                selectNumberBean.setNumber(numbers[i]);
            } else {
                selectNumberBean.setNumber(String.valueOf(i));
            }
            selectNumberBean.setSelectRemind(String.valueOf(new Random().nextInt(48)));
            selectNumberBean.setHasChecked(false);
            selectNumbers.add(selectNumberBean);
        }
        return selectNumbers;
    }

    /**
     * The play-type spinner adapter. It is built lazily by initSpinnerRecycler over potteryData.
     */
    private SingleSelectionAdapter adapter;
    private RecyclerView spinnerRecycler;
    /**
     * Index of the play chosen in the spinner, highlighted each time the spinner opens.
     * onCodeTypeSuccess resets it to 0 when play types reload.
     */
    private int clickPosition = 0;
    /**
     * Play names in server order. It is filled by onCodeTypeSuccess and read by the spinner
     * adapter, its item click and initSpinnerView's height.
     */
    private ArrayList<String> potteryData;

    //玩法下拉显示
    public void onSelecteLotteryClick(View view) {
        // Prepares the list before the popup, because initSpinnerView passes spinnerRecycler to
        // SpinnerView when it first creates it.
        initSpinnerRecycler(this);
        initSpinnerView();
        if (spinnerView != null && !spinnerView.isShowing()) {
            spinnerView.showAsDropDown(view, 0, 0);
        }
    }

    private void initSpinnerRecycler(Context context) {
        // The RecyclerView and adapter are created once, in a three-column grid. Later calls only
        // refresh the highlighted position.
        if (spinnerRecycler == null) {
            spinnerRecycler = new RecyclerView(context);
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            spinnerRecycler.setLayoutManager(manager);
            adapter = new SingleSelectionAdapter(this, potteryData);
            adapter.setOnItemClickListener(new SingleSelectionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A pick rewrites the title in the "时时彩" plus name form that the rest of the
                    // activity parses, then swaps the grids through changeRecycler.
                    clickPosition = position;
                    String playType = potteryData.get(position);
                    ttTitle.setText("时时彩" + playType);
                    changeRecycler(playType);
                    if (spinnerView != null && spinnerView.isShowing()) {
                        spinnerView.dismiss();
                    }
                }
            });
            spinnerRecycler.setAdapter(adapter);
        }
        adapter.setClickPosition(clickPosition);
    }

    private void initSpinnerView() {
        if (spinnerView == null) {
            int spinnerWidth = (int) getResources().getDimension(R.dimen.x750);
            // One row height per three plays, plus one. For example, 8 plays give 8 / 3 + 1 = 3
            // rows and 9 plays give 4. The height is fixed when the popup is first created.
            int spinnerHeight = (int) getResources().getDimension(R.dimen.y100) * (potteryData.size() / 3 + 1);
            spinnerView = new SpinnerView(this, spinnerRecycler, spinnerWidth, spinnerHeight);
            spinnerView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    spinnerView.dismiss();
                }
            });
        }
    }

    /**
     * Milliseconds parsed from the last countdown reply. MyHandler reads endTime to decide on the
     * three-minute list refresh.
     */
    private long endTime;
    private long startTime;

    /**
     * Remaining milliseconds of the last countdown reply, and the label that refreshTime puts
     * before the minutes and seconds.
     */
    private long time = 0;
    private String timeRemind = "";

    @Override
    public void onHeadSuccess(BaseEntity<List<SelectNumberDataBean>> bean) {
        if (bean != null) {
            List<SelectNumberDataBean> retData = bean.getRetData();
            if (retData != null && retData.size() > 0) {
                // Only the first entry is used. Its period fills headNewPeriod, and its winning
                // code, when present, fills the header.
                SelectNumberDataBean selectNumDataBean = retData.get(0);
                String phaseno = selectNumDataBean.getPhaseno();
                selectNumDataBean.getAddTime();
                selectNumDataBean.getPoolamount();
                AppUtils.setText(headNewPeriod, "距", phaseno, "期");
                AppUtils.getLongFromString(phaseno);
                wincode = selectNumDataBean.getWincode();
                if (!TextUtils.isEmpty(wincode)) {
                    // The commas are widened for display, so "1,2,3,4,5" shows as "1   2   3   4
                    // 5".
                    String winNumber = wincode.replaceAll(",", "   ");
                    headNumber.setText(winNumber);
                }
            }
        }
        // Counted even when the reply is empty, so the dialog still closes after four callbacks.
        changeLoading();
    }

    @Override
    public void onHeadErr(String msg) {
        changeLoading();
        showMsg(msg);
    }

    @Override
    public void onListSuccess(BaseEntity<List<SelectNumberListDataBean>> bean) {
        if (bean != null) {
            List<SelectNumberListDataBean> retData = bean.getRetData();
            if (retData != null && retData.size() > 0) {
                // Fills the header from the first list entry only when no winning code has been
                // recorded yet.
                if (TextUtils.isEmpty(wincode)) {
                    AppUtils.setText(headPeriod, "第", String.valueOf(retData.get(0).getPhaseno()), "期开奖");
                    wincode = retData.get(0).getWincode();
                    String winNumber = wincode.replaceAll(",", "   ");
                    headNumber.setText(winNumber);
                }

                // History starts at index 1, because entry 0 is the draw shown in the header.
                mHistoryDatas.clear();
                for (int i = 1; i < retData.size(); i++) {
                    SelectNumberListDataBean listBean = retData.get(i);
                    ExpandableViewBean viewBean = new ExpandableViewBean();
                    String phaseno = listBean.getPhaseno();
                    String winNumber = listBean.getWincode();
                    viewBean.setPeriod(phaseno);
                    viewBean.setWinCode(winNumber);
                    mHistoryDatas.add(viewBean);
                }
            }
        }
        changeLoading();
    }

    @Override
    public void onListErr(String msg) {
        changeLoading();
        showMsg(msg);
    }

    @Override
    public void onCountdownSuccess(BaseEntity<CuntdownTimeBean> bean) {
        if (bean != null) {
            if (bean.getRetData() != null) {
                CuntdownTimeBean retData = bean.getRetData();
                String endTimeStr = retData.getLocalendtime();
                String startTimeStr = retData.getTimeToBegin();
                // Both strings go through AppUtils.getLongFromString. A positive endTime takes
                // priority over startTime.
                endTime = AppUtils.getLongFromString(endTimeStr);
                startTime = AppUtils.getLongFromString(startTimeStr);
                if (endTime > 0) {
                    if (mHandler != null) {
                        // The threshold is three minutes, 180000 ms. A deadline further away than
                        // that arms MyHandler's one-time list refresh at the three-minute mark; a
                        // nearer one disarms it.
                        if (endTime > 3 * 60 * 1000) {
                            mHandler.setFirstTimes(0);
                        } else {
                            mHandler.setFirstTimes(1);
                        }
                    }
                    time = endTime;
                    timeRemind = "截止时间：";

                } else if (startTime > 0) {
                    time = startTime;
                    timeRemind = "开始时间：";
                } else {
                    timeRemind = "刷新中...";
                    time = 5 * 1000;
                }
                // Pending ticks are removed and oldTime reset to 0 before the new start, so the
                // first tick passes the 900 ms check and only one chain keeps running. A reply that
                // comes while paused or after the screen closed starts no ticks; onStart or
                // onResume asks again.
                mHandler.removeMessages(100);
                mHandler.setOldTime(0);
                Message message = new Message();
                message.what = 100;
                message.obj = time;
                if (!countdownPaused) {
                    mHandler.sendMessage(message);
                }
            }
        }
        changeLoading();
    }

    @Override
    public void onCountdownErr(String msg) {
        changeLoading();
        showMsg(msg);
    }

    /**
     * Message 101 makes MyHandler show the loading dialog and call getData, refetching all four
     * data sets.
     */
    private void checkTime() {
        Message message = new Message();
        message.what = 101;
        mHandler.sendMessage(message);
    }

    @Override
    public void onCodeTypeSuccess(BaseEntity<List<CodeTypeBean>> bean) {
        if (bean != null) {
            List<CodeTypeBean> retData = bean.getRetData();
            if (retData != null && retData.size() > 0) {
                // Both collections are emptied first, so repeated getData calls do not pile up
                // duplicate play types.
                codeTypeMap.clear();
                potteryData.clear();
                // The first play type returned becomes the current one, and the grids are laid out
                // for it.
                String playtypeName = retData.get(0).getPlaytypeName();
                ttTitle.setText("时时彩" + playtypeName);
                changeRecycler(playtypeName);
                for (CodeTypeBean codeTypeBean : retData) {
                    codeTypeBean.getIsCompound();
                    codeTypeMap.put(codeTypeBean.getPlaytypeName(), codeTypeBean.getPlaytypeCode());
                    potteryData.add(codeTypeBean.getPlaytypeName());
                }
                // Once the spinner exists, its highlight is moved back to index 0 to match the
                // title just set.
                if (adapter != null) {
                    clearSelecteNumber();
                    clickPosition = 0;
                    adapter.setClickPosition(0);
                }
            }
        }
        changeLoading();
    }

    @Override
    public void onCodeTypeErr(String msg) {
        changeLoading();
        showMsg(msg);
    }

    /**
     * The extra list callback is one more than the four changeLoading counts, so the counter is
     * stepped back first.
     */
    @Override
    public void refreshListData() {
        loadingTime--;
        presenter.getListData(lotteryCode);
    }

    @Override
    public void showLoading() {
        // The dialog is shown only while the activity is not finishing, so a late message 101 does
        // not show it over a closing screen.
        if (loading != null && !loading.isShowing()) {
            if (!isFinishing()) {
                loading.show();
            }
        }
    }

    @Override
    public void refreshTime(String hour, String min, String sec) {
        // The hour value is ignored, and only minutes and seconds are shown, for example
        // "截止时间：04:59".
        headEndTime.setText(timeRemind + min + ":" + sec);
    }

    /**
     * Returns the same cleared map on every call. Each tick therefore reuses one map rather than
     * allocating a new one.
     */
    public HashMap<String, String> getMap() {
        if (mTimeMap == null) {
            mTimeMap = new HashMap<>();
        }
        mTimeMap.clear();
        return mTimeMap;
    }

    /**
     * Holds the activity only through a WeakReference, so messages still queued after the screen
     * closes do not keep the activity in memory.
     */
    public static class MyHandler extends Handler {
        private WeakReference<TimeTimeActivity> activity;
        /**
         * oldTime is when the last tick was processed, and a firstTimes of 0 means the
         * three-minute list refresh is still pending. onCountdownSuccess resets both before each
         * new countdown.
         */
        public long oldTime = 0;
        public long firstTimes = 0;

        public MyHandler(WeakReference<TimeTimeActivity> activity) {
            this.activity = activity;
        }

        public long getOldTime() {
            return oldTime;
        }

        public void setOldTime(long oldTime) {
            this.oldTime = oldTime;
        }

        public long getFirstTimes() {
            return firstTimes;
        }

        public void setFirstTimes(long firstTimes) {
            this.firstTimes = firstTimes;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // Message 100 carries the remaining milliseconds in obj. Each processed tick
                    // shows that value and schedules the next one 1000 ms later with 1000 less.
                    long newTime = System.currentTimeMillis();
                    long detTime = newTime - oldTime;
                    Log.e("12345", "detTime：" + detTime);
                    // A tick arriving within 900 ms of the last processed one is dropped. This way
                    // a second message 100 cannot speed up the countdown.
                    if (detTime > 900) {
                        oldTime = newTime;
                        long time = (long) msg.obj;

                        HashMap<String, String> map = AppUtils.timeParseDay(time, activity.get().getMap());
                        activity.get().refreshTime(map.get("hour"), map.get("min"), map.get("sec"));

                        Message message = new Message();
                        message.what = 100;
                        // When the next value would go below zero, the display is set to zeros and
                        // message 101 refetches instead of scheduling another tick. For example, a
                        // tick holding 0 computes -1000 and ends the chain, while a tick holding
                        // 1000 still schedules a final 0 tick.
                        long nextTime = time - 1000;
                        if (nextTime < 0) {
                            activity.get().refreshTime("00", "00", "00");
                            activity.get().checkTime();
                        } else {
                            message.obj = nextTime;
                            this.sendMessageDelayed(message, 1000);
                            Log.e("12345", "倒计时中！！！");
                        }
                        // This fires only once, when the deadline started above three minutes. For
                        // example, with endTime 200000, ticks count down 200000, 199000 and so on,
                        // and the tick holding 179000 is the first below 180000, so it sets
                        // firstTimes to 1 and reloads the list.
                        if (firstTimes == 0) {
                            if (activity.get().endTime > 3 * 60 * 1000) {
                                if (time < 3 * 60 * 1000) {
                                    firstTimes = 1;
                                    activity.get().refreshListData();
                                }
                            }
                        }
                    }
                    break;
                case 101:
                    // The countdown has ended: show the dialog and reload the play types, header,
                    // list and countdown. The new countdown reply starts a fresh chain of 100
                    // messages.
                    Log.e("12345", "刷新爽歪歪！！！");
                    activity.get().showLoading();
                    activity.get().getData();
                    break;
            }
        }
    }
}
