/*
 * Lets the user pick red and blue lottery balls, shows how many bets the pick makes and what it
 * costs, and hands the pick on for checkout. initView reads the lottery from the intent to set the
 * ball totals and limits, builds one TagFlowLayout grid per color and wires the buttons. onStart
 * clears the selection and asks the presenter for the current period and the draw history, which
 * come back in onSuccess and onListSuccess. Every selection change reruns addChangeNumber. Submit
 * writes the picked numbers into the NumberBean singleton and opens BettingSlipsActivity. A shake
 * posts a delayed message to SelecterHandler, which makes a random pick, and the play-rules
 * buttons fetch a base URL before opening a web view.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.SelectBlueNumberAdapter;
import com.eldedor.qileji.adapter.SelectRedNumberAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.base.HistoricalBean;
import com.eldedor.qileji.bean.NumberBean;
import com.eldedor.qileji.customview.HistoricalRecordsPopup;
import com.eldedor.qileji.gsonBean.SelectNumberDataBean;
import com.eldedor.qileji.gsonBean.SelectNumberListDataBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;
import com.eldedor.qileji.mvp.presenter.SelectNumberPresenter;
import com.eldedor.qileji.mvp.view.SelectNumberView;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.utils.SPHelp;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/** 自定义购买彩票界面 */
public class SelectNumberActivity extends BaseActivity implements SelectNumberView {
    private static final String TAG = "SelectNumberActivity";
    /**
     * Message code for a shake. Any pending message with this code is removed before a new one is
     * sent, so repeated shakes collapse into a single random pick.
     */
    private static final int SENSOR_SHAKE = 10;
    private TagFlowLayout tflRedNumber;
    private TagFlowLayout tflBlueNumber;
    private TextView tvSelectNumber;//注数 投注的注数
    private TextView tvSelectMoney;//金额
    //区分什么彩种：来源于intent
    private String lotteryName;
    private String lotteryCode;
    //需要的数据：这个随彩种变化而变化
    private int redNumber;//红色球总个数
    private int blueNumber;//蓝色球总个数
    private int redMmin;//最少选择的红色球个数
    private int blueMmin;//最少选择的蓝色球个数
    private int redMax;//最多选择的红球个数
    private TextView tvBlueNumber;
    /**
     * The same list object goes to the popup when the popup is first built. onListSuccess clears
     * and refills this object and never replaces it.
     */
    private ArrayList<HistoricalBean> mHistoryDatas;
    /**
     * Grid labels "01", "02" and so on, one per ball. A ball's position in the grid is its number
     * minus one.
     */
    private ArrayList<String> mRedDatas;
    private ArrayList<String> mBlueDatas;
    private SelectRedNumberAdapter mRedAdapter;
    private SelectBlueNumberAdapter mBlueAdapter;
    private ImageView ivPopFlag;
    private View llLookHistory;
    private HistoricalRecordsPopup mPopWindow;
    /**
     * The arrow on ivPopFlag points up while the history popup is shown and is set back to down by
     * the popup's dismiss listener.
     */
    private Drawable updrawable;
    private Drawable downdrawable;
    private TextView tvMinRedBall;
    private TextView tvMinBlueBall;
    /**
     * 摇一摇
     */
    private SensorManager sensorManager;
    private Vibrator vibrator;

    /**
     * Receives the delayed shake messages sent from sensorEventListener.
     */
    private SelecterHandler handler;
    /**
     * 清除按钮
     */
    private FrameLayout btClearNumber;

    /**
     * 当期开奖号码、期数、期数时间等信息
     */
    private TextView tvSelectNumberPhaseno;
    private TextView tvSelectNumberAddTime;
    private TextView tvSelectNumberPoolamount;
    private TextView tvSelectNumberPhaseno01;
    private TextView tvSelectNumberRedNumber;
    private TextView tvSelectNumberBlueNumber;
    /**
     * The winning numbers from onSuccess. While it is empty, onListSuccess fills the draw display
     * from the newest history entry instead.
     */
    private String wincode;

    private SelectNumberPresenter presenter;

    /**
     * Base URL from onProtocolSuccess. go2WebView appends a page fragment to it.
     */
    private String userProtocol;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_number;
    }

    @Override
    protected void initView() {
        MyApplication.addActivity(this, TAG);
        setTitle("普通投注");
        setTitleTextColor(R.color.white);
        this.isShowLeftView(true);

        //右上角显示
        setRightStatus(R.drawable.icon_shuoming);
        //右上角显示
        this.isShowRightView(true);
        // Empties the shared bet holder so bets left over from an earlier visit are not carried
        // into this one.
        NumberBean.getInstance().clear();// 在初始化的时候把 数据清空一下
        tvSelectNumber = (TextView) findViewById(R.id.tvSelectNumber);//投注的注数
        tvSelectMoney = (TextView) findViewById(R.id.tvSelectMoney);//金额
        //得到 intent 传过来的 name 和 code
        initRuleNumber();


        // redMmin and blueMmin must already be set by initRuleNumber above, and the ball grids
        // built below also rely on its totals.
        tvMinRedBall = (TextView) findViewById(R.id.tvMinRedBall);
        tvMinBlueBall = (TextView) findViewById(R.id.tvMinBlueBall);
        tvMinRedBall.setText(String.valueOf(redMmin));
        tvMinBlueBall.setText(String.valueOf(blueMmin));
        //初始化向上、向下箭头图片
        updrawable = getResources().getDrawable(R.drawable.icon_up);
        downdrawable = getResources().getDrawable(R.drawable.icon_down);
        //初始化红色球数
        intiRedNumberData();
        //初始化蓝色球数
        initBlueNumberData();
        //初始化下拉内容
        initPullView();
        //初始化提交选号内容
        initSelectSubmit();

        // Replaces the current selection with a random pick of exactly the minimum number of each
        // color.
        findViewById(R.id.tvRandomSelectNumber).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                randomSelectNumber();

            }
        });

        /**
         * 当期开奖号码、期数、期数时间等信息
         */
        tvSelectNumberPhaseno = (TextView) findViewById(R.id.tvSelectNumberPhaseno);
        tvSelectNumberAddTime = (TextView) findViewById(R.id.tvSelectNumberAddTime);
        tvSelectNumberPoolamount = (TextView) findViewById(R.id.tvSelectNumberPoolamount);
        tvSelectNumberPhaseno01 = (TextView) findViewById(R.id.tvSelectNumberPhaseno01);
        tvSelectNumberRedNumber = (TextView) findViewById(R.id.tvSelectNumberRedNumber);
        tvSelectNumberBlueNumber = (TextView) findViewById(R.id.tvSelectNumberBlueNumber);

        //清除按钮
        btClearNumber = (FrameLayout) findViewById(R.id.btnClearNumberBottom);
        // Resets both grids by calling setSelectedList with no positions. lastSelectRedNumber goes
        // back to 0 so that the next red tap is not read as reaching the limit. The bet and money
        // labels are written directly.
        btClearNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tflRedNumber.getAdapter().setSelectedList();
                tflBlueNumber.getAdapter().setSelectedList();
                lastSelectRedNumber = 0;
                tvSelectNumber.setText(String.valueOf(0));
                tvSelectMoney.setText(String.valueOf(0));
            }
        });

        /**
         * 玩法说明
         */
        TextView selecter_number_shuoming = (TextView) findViewById(R.id.selecter_number_shuoming);
        // Only requests the protocol address. The web view opens later, in onProtocolSuccess.
        selecter_number_shuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getProtocol("address");
            }
        });

        //购买彩票过程序列 1
        /*
        * 这个是记录第一次购买彩票的时候 做一个说明的地方
        * */
        imageView = (ImageView) findViewById(R.id.first_show);//这个图片是 购买彩票的第一部看见的图片
        contentView = (LinearLayout) findViewById(R.id.second_show);//这个是内容的布局 因为出现第一个图片的时候不能显示别的东西
        thirdView = (LinearLayout) findViewById(R.id.third_show);//这个是最下面的选号等的选择布局,因为出现第一个图片的时候不能显示别的东西
        // The first-visit guide is controlled by a stored flag. The flag is set at once, so the
        // guide shows only on the first entry even if the user leaves partway through.
        if (!SPHelp.getBooleanData("isFirstBuy")) {//如果 这个是假的话 代表 用户 第一次进入
            SPHelp.setBooleanData("isFirstBuy", true);//进入了就将 他改成 true 的
            imageView.setVisibility(View.VISIBLE);//显示讲解图片
            contentView.setVisibility(View.GONE);//隐藏内容
            thirdView.setVisibility(View.GONE);//隐藏最下面的按钮
            hideTitleBar();//隐藏标题
            hideLine();//隐藏分割线
            //点击讲解图片时候的响应
            imageView.setOnClickListener(new View.OnClickListener() {
                // cliclTimes starts at 1. Taps 1 to 3 swap in img2, img3 and img4. Tap 4 hides the
                // guide and brings back the content, bottom bar and title. cliclTimes stays at 4
                // after that.
                @Override
                public void onClick(View v) {
                    //因为讲解一个个来,所以设置 次数来控制
                    if (cliclTimes == 1) {
                        imageView.setImageResource(R.drawable.img2);
                        cliclTimes++;
                    } else if (cliclTimes == 2) {
                        imageView.setImageResource(R.drawable.img3);
                        cliclTimes++;
                    } else if (cliclTimes == 3) {
                        imageView.setImageResource(R.drawable.img4);
                        cliclTimes++;
                    } else if (cliclTimes == 4) {
                        imageView.setVisibility(View.GONE);
                        contentView.setVisibility(View.VISIBLE);
                        thirdView.setVisibility(View.VISIBLE);
                        showTitleBar();
                    }
                }
            });
        } else {
            // Visits after the first skip the guide and show the content straight away.
            imageView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            thirdView.setVisibility(View.VISIBLE);
        }
    }

    private ImageView imageView;
    private LinearLayout thirdView;
    private LinearLayout contentView;
    //购买彩票过程序列 2

    private int cliclTimes = 1;//购买彩票的讲解 序列过程中点击的次数


    /**
     * lotteryCode "1001" selects the bz_ssq fragment and "2001" the bz_dlt fragment. For any other
     * code the URL stays empty. lotteryCode must not be null here.
     */
    private void go2WebView() {
        //准备玩法说明网址
        String webViewUrl = "";
        if (lotteryCode.equals("1001")) {
            webViewUrl = userProtocol + "#/bz_ssq?type=1";
        } else if (lotteryCode.equals("2001")) {
            webViewUrl = userProtocol + "#/bz_dlt?type=1";
        }


        Intent webViewIntent = new Intent(SelectNumberActivity.this, WebViewActivity.class);
        webViewIntent.putExtra("webViewTitle", "玩法说明");
        webViewIntent.putExtra("webViewUrlKey", webViewUrl);
        startActivity(webViewIntent);
    }

    @Override
    protected void onStart() {
        // Runs every time the screen becomes visible, including after returning from
        // BettingSlipsActivity. The grids and labels are cleared each time, and the period and
        // history requests are sent again.
        super.onStart();
        //进页面后将选择号码清空
        tflRedNumber.getAdapter().setSelectedList();
        tflBlueNumber.getAdapter().setSelectedList();
        lastSelectRedNumber = 0;
        //注数和金额也清空
        tvSelectNumber.setText(String.valueOf(0));
        tvSelectMoney.setText(String.valueOf(0));

        //请求开奖日期
        presenter.getData(lotteryCode);

        //请求开奖号码
        presenter.getListData(lotteryCode);
    }

    /**
     * 初始化提交选号内容
     */
    private void initSelectSubmit() {
        findViewById(R.id.btnSelecterNumberBottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the amount from the money label, so the limit checks whatever
                // addChangeNumber or randomSelectNumber wrote last.
                int money = AppUtils.getIntFromString(tvSelectMoney.getText().toString().trim());
                NumberBean instance = NumberBean.getInstance();
                Set<Integer> redNumberSet = tflRedNumber.getSelectedList();
                Set<Integer> blueNumberSet = tflBlueNumber.getSelectedList();
                // Bets over 20000 are refused before the minimum-count check is made.
                if (money > 20000) {
                    showMsg("投注金额不能大于2万");
                } else if ((redNumberSet.size() < redMmin) || (blueNumberSet.size() < blueMmin)) {
                    showMsg("选择的不符合规则");
                } else {
                    List<String> redList = new ArrayList<>();
                    List<String> blueList = new ArrayList<>();
                    // Selected positions are 0-based. Each is incremented to a ball number and
                    // padded to two digits. For example, position 4 becomes "05" and position 11
                    // becomes "12".
                    for (Integer i : redNumberSet) {
                        i++;
                        redList.add(i < 10 ? "0" + i : String.valueOf(i));
                    }
                    for (Integer i : blueNumberSet) {
                        i++;
                        blueList.add(i < 10 ? "0" + i : String.valueOf(i));
                    }
                    //投注数据
                    instance.add(redList, blueList);

                    Intent intent = new Intent(SelectNumberActivity.this, BettingSlipsActivity.class);
                    intent.putExtra("lotteryCode", lotteryCode);
                    intent.putExtra("lotteryName", lotteryName);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化下拉内容
     */
    private void initPullView() {
        // Only fetches the services. The listener is registered in onResume and removed in onStop.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);//摇一摇
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Passes a WeakReference to the activity into the handler.
        handler = new SelecterHandler(new WeakReference<SelectNumberActivity>(this));
        mHistoryDatas = new ArrayList<>();

        tvBlueNumber = (TextView) findViewById(R.id.tvSelectNumberBlueNumber);

        ivPopFlag = (ImageView) findViewById(R.id.ivPopFlag);
        llLookHistory = findViewById(R.id.llLookHistory);

        // The switch handles only the llLookHistory id. Each tap calls initPopWindow, which reuses
        // the popup after the first time.
        llLookHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.llLookHistory:
                        //下拉开奖历史
                        initPopWindow();
                        break;
                }
            }
        });
    }

    /**
     * 初始化蓝色球数据
     */
    private void initBlueNumberData() {
        // Labels run from 01 to blueNumber. With -1 there is no limit on blue picks, so only the
        // minimum is enforced, at submit time.
        tflBlueNumber = (TagFlowLayout) findViewById(R.id.tflBlueNumber);
        mBlueDatas = new ArrayList<>();
        for (int i = 1; i <= blueNumber; i++) {
            if (i < 10) {
                mBlueDatas.add("0" + i);
            } else {
                mBlueDatas.add("" + i);
            }
        }
        mBlueAdapter = new SelectBlueNumberAdapter(this, mBlueDatas);
        tflBlueNumber.setAdapter(mBlueAdapter);

        tflBlueNumber.setMaxSelectCount(-1);//无上限
        tflBlueNumber.setOnSelectListener(buleListener);
    }

    /**
     * 初始化红球数据
     */
    private void intiRedNumberData() {
        tflRedNumber = (TagFlowLayout) findViewById(R.id.tflRedNumber);
        mRedDatas = new ArrayList<String>();
        // Labels run from 01 to redNumber. A position's index plus one is the ball number.
        for (int i = 1; i <= redNumber; i++) {
            if (i < 10) {
                mRedDatas.add("0" + i);
            } else {
                mRedDatas.add("" + i);
            }
        }
        mRedAdapter = new SelectRedNumberAdapter(this, mRedDatas);
        tflRedNumber.setAdapter(mRedAdapter);
        // The red grid stops accepting picks at redMax. The tag click listener below only reports
        // that limit.
        tflRedNumber.setMaxSelectCount(redMax);
        tflRedNumber.setOnSelectListener(redListener);

        //选择数量未变化时提示已达上限
        tflRedNumber.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //获取当前的已选择的所有红球
                Set<Integer> set = tflRedNumber.getSelectedList();
                int selectRedNumber = set.size();

                if (selectRedNumber == lastSelectRedNumber) {
                    //如果红球不能再选了，就提示红球个数够了
                    showMsg("最多只能选择" + redMax + "个红球");
                } else if (selectRedNumber >= lastSelectRedNumber) {

                }
                // Stores the count for the next tap. The clear button, onStart and
                // randomSelectNumber also reset this value.
                lastSelectRedNumber = set.size();
                return false;
            }
        });
    }

    /**
     * 区分什么彩种：来源于intent 需要处理的其实有两块 一个是 规则，一个是投注的随机
     */
    private void initRuleNumber() {
        //得到 intent 传过来的 name 和 code
        lotteryName = getIntent().getStringExtra("lotteryName");
        lotteryCode = getIntent().getStringExtra("lotteryCode");
        // These defaults hold for any lottery name other than the two checked below. lotteryName
        // must not be null.
        redNumber = 35;//红色球总数
        blueNumber = 12;//蓝色球总数
        if (lotteryName.equals("大乐透")) {
            redNumber = 35;
            blueNumber = 12;
        } else if (lotteryName.equals("双色球")) {
            redNumber = 33;
            blueNumber = 16;
        }
        // The limits come from the ball totals, not the name. With 35 red balls the rule is 5 to
        // 18 red, and with 12 blue balls at least 2 blue. With 33 and 16 it is 6 to 16 red and at
        // least 1 blue.
        redMmin = redNumber == 35 ? 5 : 6;
        blueMmin = blueNumber == 12 ? 2 : 1;
        redMax = redNumber == 35 ? 18 : 16;
    }

    /**
     * Both listeners ignore the given set and recompute from both grids, so a change to either
     * color updates the shared labels.
     */
    private TagFlowLayout.OnSelectListener redListener = new TagFlowLayout.OnSelectListener() {
        @Override
        public void onSelected(Set<Integer> selectPosSet) {
            addChangeNumber();
        }
    };
    private TagFlowLayout.OnSelectListener buleListener = new TagFlowLayout.OnSelectListener() {
        @Override
        public void onSelected(Set<Integer> selectPosSet) {
            addChangeNumber();
        }
    };

    /**
     * 上次点击后已选择的红球个数
     */
    private int lastSelectRedNumber = 0;

    /**
     * The bet count is the product of AppUtils.getC(selected, minimum) for each color, and the
     * money is that count times 2. For example, if getC gives 6 for red and 3 for blue, the labels
     * show 18 bets and 36.
     */
    private void addChangeNumber() {
        Set<Integer> redNumberSet = tflRedNumber.getSelectedList();
        Set<Integer> blueNumberSet = tflBlueNumber.getSelectedList();
        // If either color is below its minimum, both labels show 0 and getC is not called.
        if ((redNumberSet.size() < redMmin) || (blueNumberSet.size() < blueMmin)) {
            tvSelectNumber.setText(String.valueOf(0));
            tvSelectMoney.setText(String.valueOf(0));
        } else {
            long redN = AppUtils.getC(redNumberSet.size(), redMmin);
            long blueN = AppUtils.getC(blueNumberSet.size(), blueMmin);
            tvSelectNumber.setText(String.valueOf(redN * blueN));
            tvSelectMoney.setText(String.valueOf(redN * blueN * 2));
        }
    }

    /**
     * 初始化弹出框
     */
    private void initPopWindow() {
        // The popup is built lazily, once, and reused after that. Its dismiss listener points the
        // arrow back down.
        if (mPopWindow == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.rl_popwindow_history, null, false);
            mPopWindow = new HistoricalRecordsPopup(popView, mHistoryDatas);
            mPopWindow.setOnPopDissmissListener(new HistoricalRecordsPopup.OnPopDissmissListener() {
                @Override
                public void onPopDissmiss() {
                    ivPopFlag.setImageDrawable(downdrawable);
                }
            });
        }
        // The arrow points up while the popup hangs below llLookHistory.
        ivPopFlag.setImageDrawable(updrawable);
        mPopWindow.showAsDropDown(llLookHistory);
    }

    /**
     * 右上角玩法说明
     **/
    @Override
    public void onRightForward(View view) {
        super.onRightForward(view);

        // Sends the same request as the play-rules text, so both paths reach go2WebView through
        // onProtocolSuccess.
        presenter.getProtocol("address");
    }

    @Override
    protected BasePresenter initPresenter() {
        // Kept in a field because the click handlers, onStart and onRightForward call it directly.
        presenter = new SelectNumberPresenter(this);
        return presenter;
    }

    /*************摇一摇*************/
    @Override
    protected void onResume() {
        super.onResume();
        // sensorManager is set in initPullView during initView. The accelerometer listener is
        // removed in onStop.
        if (sensorManager != null) {
            sensorManager.registerListener(sensorEventListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 摇一摇
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
    }

    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // 传感器信息改变时执行该方法
            float[] values = event.values;
            float x = values[0]; // x轴方向的重力加速度，向右为正
            float y = values[1]; // y轴方向的重力加速度，向前为正
            float z = values[2]; // z轴方向的重力加速度，向上为正
            // Accelerometer readings include gravity, about 9.8 on the vertical axis at rest. A
            // threshold of 12 on any single axis therefore needs real movement.
            int medumValue = 12;// 判定为摇晃的阈值
            if (Math.abs(x) > medumValue || Math.abs(y) > medumValue || Math.abs(z) > medumValue) {
                // Vibrates 200 ms on every reading over the threshold, before the pick is made.
                vibrator.vibrate(200);
                Message msg = new Message();
                msg.what = SENSOR_SHAKE;
                // Removing the pending message restarts the 500 ms wait. Continuous shaking
                // therefore delays the pick until the readings stay below the threshold for half a
                // second.
                handler.removeMessages(SENSOR_SHAKE);
                handler.sendMessageDelayed(msg, 500);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor arg0, int arg1) {
        }

    };

    /**
     * 随机选
     */
    private void randomSelectNumber() {
        // Draws positions in [0, redNumber) until the set holds redMmin distinct ones. Duplicates
        // are absorbed by the set, so the loop may run more than redMmin times.
        Set<Integer> set = new HashSet<>();
        while (set.size() < redMmin) {
            int randomRed = (new Random()).nextInt(redNumber);//产生 [0, redNumber) 的随机数；
            set.add(randomRed);
        }
        //重置选择列表
        mRedAdapter.setSelectedList(set);
        // Syncs the tap counter with the new red count so the next red tap is compared correctly.
        lastSelectRedNumber = redMmin;
        set = new HashSet<>();
        while (set.size() < blueMmin) {
            int randomBlue = (new Random()).nextInt(blueNumber);
            set.add(randomBlue);
        }
        // Each color holds exactly its minimum, so the labels are set to one bet costing 2 without
        // calling addChangeNumber.
        mBlueAdapter.setSelectedList(set);
        //赋值
        tvSelectNumber.setText(String.valueOf(1));
        tvSelectMoney.setText(String.valueOf(2));
    }

    /**
     * 类说明：摇一摇后随机选号使用的handler
     */
    public class SelecterHandler extends Handler {

        private SelectNumberActivity activity;

        public SelecterHandler(WeakReference<SelectNumberActivity> activity) {
            this.activity = activity.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message code, or a null activity, is ignored.
            if (activity != null) {
                switch (msg.what) {

                    case SENSOR_SHAKE:
                        randomSelectNumber();
                        break;
                }
            }
        }
    }


    /**
     * 获取彩票期号回调
     *
     * @param entity
     */
    @Override
    public void onSuccess(BaseEntity<List<SelectNumberDataBean>> entity) {
        // Only the first entry is used. It supplies the current period, the formatted draw time,
        // the pool amount and the latest winning numbers.
        if (entity != null) {
            List<SelectNumberDataBean> dataBeen = entity.getRetData();
            if (dataBeen != null && dataBeen.size() > 0) {
                SelectNumberDataBean dataBean = dataBeen.get(0);
                String phaseno = dataBean.getPhaseno();    //当期期号
                String addtime = dataBean.getAddTime();    //开奖日期
                String poolamount = dataBean.getPoolamount();    //奖池金额

                tvSelectNumberPhaseno.setText(phaseno + "期");
                tvSelectNumberAddTime.setText(AppUtils.transferLongToDate("yyyy-MM-dd  HH:mm  (E)", addtime));
                tvSelectNumberPoolamount.setText(poolamount);

                //获取上期期号
                int temp = 0;
                // If phaseno is not an integer, temp stays 0 and the previous-period label shows
                // "-1期".
                try {
                    temp = Integer.parseInt(phaseno);
                } catch (Exception e) {

                }
                // Storing the field here keeps onListSuccess from overwriting the draw display
                // from history.
                wincode = dataBean.getWincode();
                // The previous period is the current one minus one. For example, "100" shows
                // "99期".
                tvSelectNumberPhaseno01.setText(String.valueOf(temp - 1) + "期");
                // wincode holds comma-separated red numbers, then "|", then the blue numbers. The
                // pipe is escaped because split takes a regex. For example, "01,02,03|04,05" gives
                // the red text "01   02   03" and the blue text "04   05".
                String[] split = wincode.split("\\|");
                // Without a "|" both number labels are left as they were.
                if (split.length > 1) {
                    tvSelectNumberRedNumber.setText(split[0].replaceAll(",", "   "));
                    tvSelectNumberBlueNumber.setText(split[1].replaceAll(",", "   "));
                }
            }
        }

    }

    @Override
    public void onErr(String err) {
        // Shows the presenter's error text as is.
        showMsg(err);
    }

    @Override
    public void onListSuccess(BaseEntity<List<SelectNumberListDataBean>> entity) {
        // Entry 0 is only used to fill the draw display when wincode is empty. The popup history
        // starts from entry 1, so five entries give four history rows.
        if (entity != null) {
            List<SelectNumberListDataBean> beanList = entity.getRetData();
            if (beanList != null && beanList.size() > 0) {
                //清空历史数据
                mHistoryDatas.clear();

                //还没有开奖号码时，显示最近一期
                if (TextUtils.isEmpty(wincode)) {
                    //显示最近一期
                    wincode = beanList.get(0).getWincode();
                    // split[0] always exists, so red is always set. Blue is set only when a "|" is
                    // present.
                    String[] split = wincode.split("\\|");
                    tvSelectNumberRedNumber.setText(split[0].replaceAll(",", "   "));
                    if (split.length > 1) {
                        tvSelectNumberBlueNumber.setText(split[1].replaceAll(",", "   "));
                    }
                }

                //从第1个开始遍历
                for (int i = 1; i < beanList.size(); i++) {
                    SelectNumberListDataBean dataBean = beanList.get(i);
                    HistoricalBean historyBean = new HistoricalBean();
                    historyBean.setPeriods(dataBean.getPhaseno());
                    // This local shadows the field, so filling the history leaves the field
                    // unchanged.
                    String wincode = dataBean.getWincode();
                    String[] split = wincode.split("\\|");
                    historyBean.setRedNumber(split[0].replaceAll(",", "   "));
                    //防止只开出红球
                    if (split.length > 1) {
                        // Entries with no "|" keep whatever blue value HistoricalBean starts with.
                        historyBean.setBlueNumber(split[1].replaceAll(",", "   "));
                    }
                    mHistoryDatas.add(historyBean);
                }
            }
        }

    }

    @Override
    public void onProtocolSuccess(BaseEntity<UserProtocolBean> beanBaseEntity) {

        // Logs the whole response before it is checked.
        Logger.e(beanBaseEntity.toString());

        if (beanBaseEntity != null) {
            UserProtocolBean bean = beanBaseEntity.getRetData();
            if (bean != null) {

                // The URL is fetched again on every tap, so go2WebView always uses the latest
                // address.
                userProtocol = bean.getUserProtocol();

                go2WebView();
            }
        }
    }

    @Override
    public void onProtocolErr(String s) {
        // Shows the error text, and no web view is opened.
        showMsg(s);
    }
}
