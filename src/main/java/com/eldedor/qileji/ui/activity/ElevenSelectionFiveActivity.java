/*
 * Runs the eleven-ball number-picking screen for one lottery code. The player picks a play type,
 * checks balls 01 to 11 by hand, at random or all at once, sees the bet count and cost, and sends
 * the pick on to the betting slip. onStart fires four presenter requests: play types, head period,
 * draw history and countdown. Each reply or error calls changeLoading, which closes the loading
 * dialog after the fourth call. The countdown reply seeds MyHandler, which posts itself a tick
 * every second; when the time runs out it posts GET_DATA, which fetches all four again. The
 * current play type lives only in the title text after its "11选5" prefix, and every bet count
 * reads it back from there.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.eldedor.qileji.adapter.ESFAdapter;
import com.eldedor.qileji.adapter.ElevenSelectionFiveAdapter;
import com.eldedor.qileji.adapter.SingleSelectionAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.bean.ESFBean;
import com.eldedor.qileji.bean.ElevenSelectionFiveBean;
import com.eldedor.qileji.bean.NumberBean;
import com.eldedor.qileji.customview.HistoricalRecordsPopup;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.CuntdownTimeBean;
import com.eldedor.qileji.gsonBean.SelectNumberDataBean;
import com.eldedor.qileji.gsonBean.SelectNumberListDataBean;
import com.eldedor.qileji.mvp.presenter.ElevenSelectionFivePresenter;
import com.eldedor.qileji.mvp.view.ElevenSelectionFiveView;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.utils.LoadWaiting;
import com.eldedor.qileji.view.MyExpandableView;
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

public class ElevenSelectionFiveActivity extends BaseActivity implements ElevenSelectionFiveView {

    /**
     * What value of a countdown tick message; msg.obj carries the milliseconds left as a Long.
     */
    private static final int TIME_ONE = 100;
    /**
     * What value that makes MyHandler show the loading dialog and rerun getData; checkTime posts
     * it when a countdown goes below zero.
     */
    public static final int GET_DATA = 101;
    private RecyclerView tflRedNumber;
    private List<ElevenSelectionFiveBean> mRedDatas;
    private ElevenSelectionFiveAdapter mRedAdapter;
    /**
     * Close time in milliseconds from the latest countdown reply. MyHandler compares it with
     * 180000 to decide whether the history list still needs its single mid-countdown refresh.
     */
    private long endTime;
    private TextView headNewPeriod;
    private TextView headMin;
    private TextView headSec;
    private Drawable updrawable;
    private Drawable downdrawable;
    private LinearLayout esfheadItem;
    private ImageView ivPopFlag;
    private LoadWaiting loading;


    private String lotteryCode;
    private String lotteryName;
    private String timeRemind;
    private MyHandler mHandler;
    private ElevenSelectionFivePresenter presenter;
    private ArrayList<ESFBean> mHistoryDatas;
    String wincode;

    /**
     * Maps each play name to its play code, rebuilt from every non-empty play-type reply in server
     * order.
     */
    private Map<String, String> codeTypeMap = new LinkedHashMap<>();

    private LinearLayout esfLeftButton;
    private LinearLayout esfRightButton;
    private TextView esfTitle;

    /**
     * Counts finished requests for changeLoading. It goes 0 to 3, and the fourth call closes the
     * dialog and resets it to 0.
     */
    private int loadingTime = 0;
    /**
     * True from onPause until onStart or onResume; a countdown reply then starts no ticks.
     */
    private boolean countdownPaused;

    private SpinnerView<List<String>> spinnerView;
    private RecyclerView spinnerRecycler;
    /**
     * Play names shown in the spinner grid, in reply order. SingleSelectionAdapter receives this
     * same list, so it is cleared and refilled in place.
     */
    private List<String> potteryData;
    private SingleSelectionAdapter adapter;
    /**
     * Milliseconds the next countdown chain starts from: the close time, the open time, or a 5000
     * ms retry.
     */
    private long time = 0;
    /**
     * Spinner index that is highlighted again each time the spinner opens; a new play-type reply
     * resets it to 0.
     */
    private int clickPosition = 0;
    private TextView mRemind;
    private HistoricalRecordsPopup mPopWindow;
    private TextView machineSelection;
    private TextView checkAll;
    private TextView playDescription;
    private FrameLayout deteleAll;
    private TextView confirm;
    private MyExpandableView expandableView;
    private TextView tvSelectNumber;
    private TextView tvSelectMoney;
    /**
     * Single map reused by getMap for every tick's time breakdown.
     */
    private HashMap<String, String> mTimeMap;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_eleven_selection_five;
    }

    @Override
    protected void initView() {
        potteryData = new ArrayList<>();
        // Both extras are passed on unchanged to BettingSlipsActivity on confirm. lotteryCode is
        // also the key for every presenter request.
        lotteryCode = getIntent().getStringExtra("lotteryCode");
        lotteryName = getIntent().getStringExtra("lotteryName");
        MyApplication.addActivity(this, "ElevenSelectionFiveActivity");
        // Empties the shared NumberBean slip, so each visit to this screen starts with no picks
        // carried over from before.
        NumberBean.getInstance().clear();


        loading = LoadWaiting.createDialog(this);
        // Gives the handler only a weak reference to the activity, so queued ticks do not keep a
        // closed screen in memory.
        mHandler = new MyHandler(new WeakReference<>(this));
        hideTitleBar(R.color.circle_red);
        hideLine();

        //标题栏
        esfLeftButton = (LinearLayout) findViewById(R.id.esf_left_button);
        esfRightButton = (LinearLayout) findViewById(R.id.esf_right_button);
        esfTitle = (TextView) findViewById(R.id.esf_title);

        esfLeftButton.setOnClickListener(this);
        esfRightButton.setOnClickListener(this);
        esfTitle.setOnClickListener(this);

        //headLayout
        headNewPeriod = (TextView) findViewById(R.id.esf_nextTime);
        headMin = (TextView) findViewById(R.id.esf_min);
        headSec = (TextView) findViewById(R.id.esf_sec);
        updrawable = getResources().getDrawable(R.drawable.icon_up);
        downdrawable = getResources().getDrawable(R.drawable.icon_down);
        esfheadItem = (LinearLayout) findViewById(R.id.esf_llheadItem);
        ivPopFlag = (ImageView) findViewById(R.id.esf_PopFlag);
        //pop窗口
        initPullView();

        // Builds mRedAdapter, which clearSelecteNumber in onStart and every selection handler
        // depend on.
        initSelectNumber();
        mRemind = (TextView) findViewById(R.id.esf_remind);
        machineSelection = (TextView) findViewById(R.id.esf_jixuan);
        checkAll = (TextView) findViewById(R.id.esf_quanxuan);
        playDescription = (TextView) findViewById(R.id.esf_shuoming);
        deteleAll = (FrameLayout) findViewById(R.id.esf_delete);
        confirm = (TextView) findViewById(R.id.esf_SelecterNumberBottom);

        machineSelection.setOnClickListener(this);
        checkAll.setOnClickListener(this);
        playDescription.setOnClickListener(this);
        deteleAll.setOnClickListener(this);
        confirm.setOnClickListener(this);

        tvSelectNumber = findViewById(R.id.tvSelectNumber);
        tvSelectMoney = findViewById(R.id.tvSelectMoney);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each visible start wipes checked balls and zeroes the count and money fields before the
        // four requests reload the screen.
        clearSelecteNumber();
        countdownPaused = false;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping both message kinds stops ticking and any pending refetch while the screen is
        // hidden.
        mHandler.removeMessages(TIME_ONE);
        mHandler.removeMessages(GET_DATA);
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

    /**
     * Sends four requests whose callbacks each call changeLoading once. Together they take
     * loadingTime from 0 to 3 and then close the dialog on the fourth.
     */
    public void getData() {
        presenter.getCodeType(lotteryCode);
        presenter.getHeadData(lotteryCode);
        presenter.getListData(lotteryCode);
        presenter.getCountdownData(lotteryCode);
    }

    private void clearSelecteNumber() {
        // Unchecking every ball makes the displayed count 0, which the two zero texts match.
        mRedAdapter.setAllChecked(false);
        tvSelectNumber.setText("0");
        tvSelectMoney.setText("0");

    }

    private void initSelectNumber() {
        tflRedNumber = (RecyclerView) findViewById(R.id.esf_tflRedNumber);
        // Five columns lay the 11 balls out as rows of 5, 5 and 1.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        tflRedNumber.setLayoutManager(manager);
        mRedDatas = new ArrayList<>();

        // i runs from 1 to 11. The display text is zero-padded to two digits ("01" to "09", then
        // "10", "11"), while number keeps the plain value.
        for (int i = 1; i < 12; i++) {
            ElevenSelectionFiveBean bean = new ElevenSelectionFiveBean();
            if (i < 10) {
                bean.setSelectNumber("0" + i);
            } else {
                bean.setSelectNumber(i + "");
            }
            bean.setNumber(String.valueOf(i));
            // Each ball gets a random display value from 0 to 47; a new Random is built for each
            // ball.
            bean.setSelectRemind(String.valueOf(new Random().nextInt(48)));
            bean.setHasChecked(false);
            mRedDatas.add(bean);
        }
        mRedAdapter = new ElevenSelectionFiveAdapter(this, mRedDatas);
        tflRedNumber.setAdapter(mRedAdapter);
        mRedAdapter.setCheckedNumber(11);
        mRedAdapter.setOnItemClickListener(new ElevenSelectionFiveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Strips the "11选5" title prefix to recover the play name set by onCodeTypeSuccess
                // or the spinner. For example, "11选5任选三" gives "任选三".
                String playType = esfTitle.getText().toString().trim().replaceAll("11选5", "");
                changeBettingStatus(playType);
            }
        });
    }

    private void changeBettingStatus(String playType) {
        // The bet count comes from how many balls are checked and the play's required pick size;
        // money is always two per bet.
        List<String> checkedNumber = mRedAdapter.getCheckedNumber();
        long betCount = 0;

        // A play name not listed here leaves betCount at 0, so both fields show 0.
        switch (playType) {
            case "任选二":
                betCount = AppUtils.getC(checkedNumber.size(), 2);
                break;
            case "任选三":
                betCount = AppUtils.getC(checkedNumber.size(), 3);
                break;
            case "任选四":
                betCount = AppUtils.getC(checkedNumber.size(), 4);
                break;
            case "任选五":
                betCount = AppUtils.getC(checkedNumber.size(), 5);
                break;
            case "任选六":
                betCount = AppUtils.getC(checkedNumber.size(), 6);
                break;
            case "任选七":
                betCount = AppUtils.getC(checkedNumber.size(), 7);
                break;
            case "任选八":
                betCount = AppUtils.getC(checkedNumber.size(), 8);
                break;
            case "前一":
                // The single-ball play counts one bet per checked ball. For example, 3 checked
                // balls give 3 bets and money 6.
                betCount = checkedNumber.size();
                break;
        }
        tvSelectNumber.setText(String.valueOf(betCount));
        tvSelectMoney.setText(String.valueOf(betCount * 2));
    }

    /**
     * Clears the board and then checks exactly as many distinct balls as the play needs. An
     * unknown play gives 0, so the loop ends at once, nothing is checked and no bet is counted.
     */
    private void randomSelectNumber(String playType) {
        mRedAdapter.setAllChecked(false);

        int number = 0;
        switch (playType) {
            case "任选二":
                number = 2;
                break;
            case "任选三":
                number = 3;
                break;
            case "任选四":
                number = 4;
                break;
            case "任选五":
                number = 5;
                break;
            case "任选六":
                number = 6;
                break;
            case "任选七":
                number = 7;
                break;
            case "任选八":
                number = 8;
                break;
            case "前一":
                number = 1;
        }

        // The set keeps indexes distinct and the loop runs until it holds the play's count.
        // nextInt(11) gives 0 to 10, matching the 11 adapter positions.
        Set<Integer> set = new HashSet<>();
        while (true) {
            if (set.size() >= number) {
                break;
            }
            set.add(new Random().nextInt(11));
        }
        for (Integer integer : set) {
            mRedAdapter.setChecked(integer);
        }
        // Exactly the required number of balls are checked, so the random pick is always one bet
        // costing 2.
        tvSelectNumber.setText(number == 0 ? "0" : "1");
        tvSelectMoney.setText(number == 0 ? "0" : "2");

    }


    /**
     * Shows the prize hint for the chosen play; an unknown play clears the hint to an empty
     * string.
     */
    private void changeRemind(String playType) {
        String remind = "";
        switch (playType) {
            case "前一":
                remind = "至少选一个 奖金13元";
                break;
            case "任选二":
                remind = "猜中2个号 奖金6元";
                break;
            case "任选三":
                remind = "猜中3个号 奖金19元";
                break;
            case "任选四":
                remind = "猜中4个号 奖金78元";
                break;
            case "任选五":
                remind = "猜中5个号 奖金540元";
                break;
            case "任选六":
                remind = "至少选6个号 奖金90元";
                break;
            case "任选七":
                remind = "至少选7个号 奖金26元";
                break;
            case "任选八":
                remind = "至少选8个号 奖金9元";
                break;
        }
        mRemind.setText(remind);
    }

    private void initPullView() {
        mHistoryDatas = new ArrayList<>();
        // The listener is attached only to esfheadItem, so the switch sees only that id and always
        // opens the history popup.
        esfheadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.esf_llheadItem:
                        initPopWindow();
                        break;
                    default:

                        break;

                }
            }
        });
    }

    private void initPopWindow() {
        // The popup and its adapter are built once over mHistoryDatas. Later list replies refill
        // that same list object instead of replacing it.
        if (mPopWindow == null) {
            View view = LayoutInflater.from(this).
                    inflate(R.layout.rl_popwindow_history, null, false);
            ESFAdapter adapter = new ESFAdapter(mHistoryDatas);
            mPopWindow = new HistoricalRecordsPopup(view, adapter);
            mPopWindow.setOnPopDissmissListener(new HistoricalRecordsPopup.OnPopDissmissListener() {
                @Override
                public void onPopDissmiss() {
                    // Puts the arrow back to down when the popup closes, undoing the up arrow set
                    // just before showing it.
                    ivPopFlag.setImageDrawable(downdrawable);
                }
            });
        }
        ivPopFlag.setImageDrawable(updrawable);
        mPopWindow.showAsDropDown(esfheadItem);
    }

    @Override
    protected BasePresenter initPresenter() {
        presenter = new ElevenSelectionFivePresenter(this);
        return presenter;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.esf_title:
                onSelecteLotteryClick(v);
                break;
            case R.id.esf_right_button:
            case R.id.esf_shuoming:
                goWebView();
                break;
            case R.id.esf_left_button:
                finish();
                break;
            case R.id.esf_jixuan:
                String playType = esfTitle.getText().toString().trim().replaceAll("11选5", "");
                randomSelectNumber(playType);
                break;
            case R.id.esf_delete:
                clearSelecteNumber();
                break;
            case R.id.esf_quanxuan:
                mRedAdapter.setAllChecked(true);
                String playType2 = esfTitle.getText().toString().trim().replaceAll("11选5", "");
                changeBettingStatus(playType2);
                break;

            case R.id.esf_SelecterNumberBottom:
                // Money text is parsed back to a number. Above 20000 is refused with a limit
                // message, and 0 or below means no valid bet was formed.
                int intFromString = AppUtils.getIntFromString(tvSelectMoney.getText().toString().trim());
                if (intFromString > 20000) {
                    showMsg("投注金额不能大于2万");
                } else if (intFromString <= 0 || intFromString > 20000) {
                    showMsg("选择的不符合规则");
                } else {
                    String bettingCode = "";

                    List<String> selectedNumber = mRedAdapter.getSelectedNumber();

                    // Joins the selected numbers with commas and then drops the trailing comma.
                    // For example, "01" and "05" give "01,05".
                    for (String s : selectedNumber) {
                        bettingCode += s + ",";
                    }
                    if (bettingCode.length() > 0) {
                        bettingCode = bettingCode.substring(0, bettingCode.length() - 1);
                    }

                    String lotteryType = esfTitle.getText().toString().trim().replaceAll("11选5", "");
                    NumberBean.LotteryNumberBean lotteryNumberBean = NumberBean.getInstance().getLotteryNumberBean();
                    lotteryNumberBean.setBettingCode(bettingCode);
                    lotteryNumberBean.setLotteryName("11选5");
                    lotteryNumberBean.setBettingType(lotteryType);
                    String numberText = tvSelectNumber.getText().toString().trim();
                    lotteryNumberBean.setLotteryNumber(String.valueOf(AppUtils.getIntFromString(numberText)));
                    // The stored money is recomputed as the bet count times two, not read from the
                    // money field.
                    lotteryNumberBean.setLotteryMoney(String.valueOf(AppUtils.getIntFromString(numberText) * 2));
                    // The pick goes into the NumberBean singleton, which BettingSlipsActivity is
                    // then opened to show.
                    NumberBean.getInstance().add(lotteryNumberBean);

                    Intent intent = new Intent(this, BettingSlipsActivity.class);
                    intent.putExtra("lotteryCode", lotteryCode);
                    intent.putExtra("lotteryName", lotteryName);
                    intent.putExtra("LotteryType",lotteryType);
                    startActivity(intent);
                }
                break;

            default:

                break;
        }
    }

    private void goWebView() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webViewTitle", "玩法说明");
        intent.putExtra("webViewUrlKey", "http://lottery.example/wap/#/bz_11xuan5?type=1");
        startActivity(intent);
    }


    public void onSelecteLotteryClick(View showView) {
        // Both helpers build their views only once. Each call re-applies the current highlight,
        // and the spinner is shown only if it is not already showing.
        initSpinnerRecycler(this);
        initSpinnerView();
        if (spinnerView != null && !spinnerView.isShowing()) {
            spinnerView.showAsDropDown(showView, 0, 0);
        }
    }

    private void initSpinnerView() {
        if (spinnerView == null) {
            int width = (int) getResources().getDimension(R.dimen.x750);
            // One row of y100 height for every three plays plus one. For example, 8 plays gives
            // 8/3 + 1 = 3 rows. The height is fixed when the spinner is first built.
            int height = (int) getResources().getDimension(R.dimen.y100) * (potteryData.size() / 3 + 1);
            spinnerView = new SpinnerView<List<String>>(this, spinnerRecycler, width, height);
            spinnerView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    spinnerView.dismiss();
                }
            });
        }
    }

    private void initSpinnerRecycler(Context context) {
        if (spinnerRecycler == null) {
            spinnerRecycler = new RecyclerView(context);
            // Three columns of play names, backed by the same potteryData list that play-type
            // replies refill.
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            spinnerRecycler.setLayoutManager(manager);
            adapter = new SingleSelectionAdapter(this, potteryData);
            adapter.setOnItemClickListener(new SingleSelectionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    clickPosition = position;
                    String data = potteryData.get(position);
                    // Writing the play into the title is what later selection handlers read back.
                    // Changing the play also clears the board and swaps the prize hint.
                    esfTitle.setText("11选5" + data);
                    clearSelecteNumber();
                    changeRemind(data);
                    if (spinnerView != null && spinnerView.isShowing()) {
                        spinnerView.dismiss();
                    }
                }
            });
            spinnerRecycler.setAdapter(adapter);
        }
        adapter.setClickPosition(clickPosition);
    }


    private void TestData() {
        potteryData.add("前一");
        potteryData.add("任选二");
        potteryData.add("任选三");
        potteryData.add("任选四");
        potteryData.add("任选五");
        potteryData.add("任选六");
        potteryData.add("任选七");
        potteryData.add("任选八");
    }


    @Override
    public void onHeadSuccess(BaseEntity<List<SelectNumberDataBean>> result) {
        // Only the first entry is used: its period number goes into the header, and its winning
        // code has commas replaced by three spaces, so "01,02" becomes "01   02".
        if (result != null) {
            List<SelectNumberDataBean> selectNumberDataBean = result.getRetData();
            if (selectNumberDataBean != null && selectNumberDataBean.size() > 0) {
                SelectNumberDataBean selectNumber = selectNumberDataBean.get(0);
                String phaseno = selectNumber.getPhaseno();
                selectNumber.getAddTime();
                selectNumber.getPoolamount();
                AppUtils.setText(headNewPeriod, "距", phaseno, "期");
                AppUtils.getLongFromString(phaseno);
                wincode = selectNumber.getWincode();
                if (!TextUtils.isEmpty(wincode)) {
                    wincode = wincode.replaceAll(",", "   ");
                }
            }
        }

        // Called whether or not the reply carried data, so the loading count still advances.
        changeLoading();
    }

    @Override
    public void onHeadErr(String msg) {
        changeLoading();
        showMsg(msg);
    }

    @Override
    public void onListSuccess(BaseEntity<List<SelectNumberListDataBean>> result) {

        if (result != null) {
            List<SelectNumberListDataBean> datas = result.getRetData();
            if (datas != null && datas.size() > 0) {
                // The history is replaced only when the reply has at least one row; an empty reply
                // keeps the previous rows.
                mHistoryDatas.clear();
                for (int i = 0; i < datas.size(); i++) {
                    SelectNumberListDataBean bean = datas.get(i);
                    ESFBean esfBean = new ESFBean();
                    String phaseno = bean.getPhaseno();
                    String wincode = bean.getWincode();
                    esfBean.setPeriod(phaseno);
                    esfBean.setWinCode(wincode);
                    mHistoryDatas.add(esfBean);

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
    public void onCountdownSuccess(BaseEntity<CuntdownTimeBean> result) {
        if (result != null) {
            CuntdownTimeBean cuntdownTimeBean = result.getRetData();
            if (cuntdownTimeBean != null) {
                String localendtime = cuntdownTimeBean.getLocalendtime();
                String timeToBegin = cuntdownTimeBean.getTimeToBegin();
                endTime = AppUtils.getLongFromString(localendtime);
                long nextTime = AppUtils.getLongFromString(timeToBegin);
                // A positive close time counts down to betting close. firstTimes becomes 1 when
                // 180000 ms or less remain, which skips the mid-countdown history refresh.
                if (endTime > 0) {
                    if (mHandler != null) {
                        if (endTime > 180000) {
                            mHandler.setFirstTimes(0);
                        } else {
                            mHandler.setFirstTimes(1);
                        }
                    }
                    time = endTime;
                    timeRemind = "投注截止：";
                } else if (nextTime > 0) {
                    time = nextTime;
                    timeRemind = "开始投注：";
                } else {
                    // With neither time positive, a 5000 ms placeholder countdown runs. When it
                    // ends, checkTime fetches everything again.
                    timeRemind = "刷新中...";
                    time = 5000;
                }

                // Pending ticks are removed before the new chain starts, so two countdowns never
                // run at once. oldTime is reset so the first tick is not dropped by the 900 ms
                // gate. A reply that comes while paused or after the screen closed starts no
                // ticks; onStart or onResume asks again.
                mHandler.removeMessages(TIME_ONE);
                mHandler.setOldTime(0);
                Message message = new Message();
                message.what = TIME_ONE;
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

    @Override
    public void onCodeTypeSuccess(BaseEntity<List<CodeTypeBean>> result) {
        if (result != null) {
            List<CodeTypeBean> codeTypeBeans = result.getRetData();

            // The first play in the reply becomes the current one: it is written into the title,
            // the board is cleared and its hint is shown before the map and spinner list are
            // rebuilt.
            if (codeTypeBeans != null && codeTypeBeans.size() > 0) {
                codeTypeMap.clear();
                potteryData.clear();
                String playtypeName = codeTypeBeans.get(0).getPlaytypeName();
                esfTitle.setText("11选5" + playtypeName);
                clearSelecteNumber();
                changeRemind(playtypeName);
                for (CodeTypeBean codeTypeBean : codeTypeBeans) {
                    codeTypeMap.put(codeTypeBean.getPlaytypeName(), codeTypeBean.getPlaytypeCode());
                    potteryData.add(codeTypeBean.getPlaytypeName());
                }

                // The spinner adapter exists only after the spinner was first opened; its
                // highlight goes back to the first play.
                if (adapter != null) {
                    clickPosition = 0;
                    adapter.setClickPosition(0);
                }

            }
        }
        changeLoading();
    }

    @Override
    public void onCodeTypeErr(String msg) {
        showMsg(msg);
        changeLoading();
    }

    private void changeLoading() {
        // The fourth call, made when the count is already 3, closes the dialog if it is showing
        // and resets the count; the earlier calls only increment it.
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
        // The loading dialog is not shown on a finishing activity or shown twice; the four data
        // callbacks dismiss it.
        if (loading != null && !loading.isShowing() && !isFinishing()) {
            loading.show();
        }
    }

    private void checkTime() {
        // Posted when a countdown passes zero; MyHandler handles it by showing the loading dialog
        // and calling getData.
        Message message = new Message();
        message.what = GET_DATA;
        mHandler.sendMessage(message);
    }


    /**
     * Drives the countdown as a chain of delayed TIME_ONE messages, each carrying the milliseconds
     * left, and starts a full reload with GET_DATA.
     */
    public static class MyHandler extends Handler {
        private WeakReference<ElevenSelectionFiveActivity> activity;
        /**
         * Time of the last tick that was handled. Ticks arriving within 900 ms of it are dropped,
         * so at most one chain updates the clock.
         */
        public long oldTime = 0;
        /**
         * 0 means the history list has not yet been refreshed for this countdown. It becomes 1
         * once the countdown passes below 180000 ms, or from the start if the close time was
         * already that low.
         */
        public long firstTimes = 0;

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

        public MyHandler(WeakReference<ElevenSelectionFiveActivity> activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_ONE:
                    long newTime = System.currentTimeMillis();
                    long detTime = newTime - oldTime;
                    Log.e("12345", "detTime：" + detTime);
                    if (detTime > 900) {
                        oldTime = newTime;
                        long time = (long) msg.obj;
                        // Splits the remaining milliseconds into hour, minute and second strings
                        // in the activity's reused map.
                        HashMap<String, String> map = AppUtils.timeParseDay(time, activity.get().getMap());
                        activity.get().refreshTime(map.get("hour"), map.get("min"), map.get("sec"));
                        Message message = new Message();
                        message.what = TIME_ONE;
                        // Each tick posts the next one a second later with 1000 ms less. For
                        // example, 2500 shows, then 1500, then 500; after that -500 is below zero,
                        // so the clock shows zeros and a reload is posted.
                        long newTimes = time - 1000;
                        Log.e("12345", "time：" + newTimes);
                        if (newTimes < 0) {
                            activity.get().refreshTime("00", "00", "00");
                            activity.get().checkTime();
                        } else {
                            message.obj = newTimes;
                            sendMessageDelayed(message, 1000);
                            Log.e("12345", "倒计时中！！！");
                        }

                        // With a close time of 200000 ms, ticks run 200000, 199000 and so on. The
                        // tick at 179000 is the first below 180000, so the list refreshes once and
                        // firstTimes stops any repeat.
                        if (firstTimes == 0 && activity.get().endTime > 180000 && time < 180000) {
                            firstTimes = 1;
                            activity.get().refreshListData();
                        }
                    }

                    break;
                case GET_DATA:
                    Log.e("12345", "刷新爽歪歪！！！");
                    activity.get().showLoading();
                    activity.get().getData();
                    break;

            }
        }
    }

    @Override
    public void refreshTime(String hour, String min, String sec) {
        // Only minutes and seconds are shown, and the hour value is not used. The prefix text
        // (close, open or refreshing) is greyed: for a 5-character prefix and "05", characters 0
        // to 5 are grey.
        String minTime = timeRemind + min;
        SpannableString spannableString = new SpannableString(minTime);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, minTime.length() - min.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        headMin.setText(spannableString);
        headSec.setText(sec);


    }

    public HashMap<String, String> getMap() {
        // One map is created lazily and cleared on every call, so each tick reuses it rather than
        // allocating a new one.
        if (mTimeMap == null) {
            mTimeMap = new HashMap<>();
        }
        mTimeMap.clear();
        return mTimeMap;
    }

}
