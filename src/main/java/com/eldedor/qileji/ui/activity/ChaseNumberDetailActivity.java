/*
 * Shows one chase-number order: a header with the lottery icon, amounts and progress, a block for
 * the first period's bet numbers, and a list of the later periods. onStart asks the presenter for
 * play types first. Only when that succeeds does onCodeTypeSuccess fill codeTypeMap and request
 * the header and the period list, so the play-type names used to draw time-lottery bets are ready
 * in time. onHearDataSuccess sets hasChase, which decides whether the bottom button cancels the
 * chase or rebuilds the bet into the shared NumberBean and reopens the betting slip. retData keeps
 * the full period response for that rebuild.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.ChaseNumberDetailAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.bean.NumberBean;
import com.eldedor.qileji.gsonBean.ChaseNumberDetailBean;
import com.eldedor.qileji.gsonBean.ChaseNumberDetailHearBean;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.mvp.presenter.ChaseNumberDetailPresenter;
import com.eldedor.qileji.mvp.view.ChaseNumberDetailView;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.view.CircleImageView;
import com.eldedor.qileji.view.ExpandableView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChaseNumberDetailActivity extends BaseActivity implements ChaseNumberDetailView {
    private NestedScrollView nestedScrollView;
    private RecyclerView recycler;
    /**
     * Later periods shown in the RecyclerView. The first entry of the period response is left out
     * here because it is drawn in the fixed block above the list.
     */
    private List<ChaseNumberDetailBean> data;
    private ChaseNumberDetailAdapter adapter;
    private ExpandableView expandableView;
    /**
     * Maps play type name to play type code. onCodeTypeSuccess fills it and getPlaytypeName reads
     * it, and insertion order is kept so lookups scan names in response order.
     */
    private Map<String, String> codeTypeMap = new LinkedHashMap<>();
    private TextView type;

    private String lotteryCode;
    private String lotteryName;
    private String phaseno;
    private String outOrderId;
    private ChaseNumberDetailPresenter presenter;
    private CircleImageView mLotteryIcon;
    private TextView mLotteryName;
    private TextView mLotteryPeriod;
    private TextView mLotteryStatus;
    private TextView mLotteryMoney;
    private TextView currentView;
    private TextView totalView;
    private TextView mCndNumber;
    private TextView mCndMoney;
    private TextView mCndStatus;
    private LinearLayout mCndNumberNote;
    private TextView mCndBettingMoney;
    private TextView mCndBuyTime;
    /**
     * Minimum red and blue counts, set by initIntent for three known lottery codes and left at 0
     * for any other code.
     */
    private int redMin;
    private int blueMin;
    private Button mCndBt;
    private TextView mLotteryRemind01;
    private TextView mLotteryRemind02;

    /**
     * True only when the header's chaseState is "1". It selects both the button label and the
     * branch taken in onChaseNumberDetailClick.
     */
    private boolean hasChase;
    /**
     * Full period list from the last onDataSuccess, first entry included. onChaseNumberDetailClick
     * reads the bet code of its first entry.
     */
    private List<ChaseNumberDetailBean> retData;

    @Override
    protected BasePresenter initPresenter() {
        presenter = new ChaseNumberDetailPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        setTitle("追号详情");
        setTitleTextColor(R.color.white);
        isShowRightView(false);
        // Reads the extras before any request is made, because lotteryCode and outOrderId are
        // passed to every presenter call and lotteryName picks the drawing branch in
        // onDataSuccess.
        initIntent();
        expandableView = (ExpandableView) findViewById(R.id.chase_number_ev);
        nestedScrollView = (NestedScrollView) findViewById(R.id.chase_number_nsv);
        type = (TextView) findViewById(R.id.chase_number_type);
        mLotteryIcon = (CircleImageView) findViewById(R.id.chase_number_icon);
        // Uses the same view id as type above, so the lottery name from the header is written into
        // the view that takes focus below.
        mLotteryName = (TextView) findViewById(R.id.chase_number_type);
        mLotteryPeriod = (TextView) findViewById(R.id.chase_number_detail_periods);
        mLotteryStatus = (TextView) findViewById(R.id.chase_number_detail_status);
        mLotteryMoney = (TextView) findViewById(R.id.chase_number_betting_money);
        mLotteryRemind01 = (TextView) findViewById(R.id.chase_number_staus_text);
        mLotteryRemind02 = (TextView) findViewById(R.id.chase_number_staus_text02);
        // The progress counters live inside the ExpandableView, so they are taken from it rather
        // than looked up by id.
        currentView = expandableView.getCurrentView();
        totalView = expandableView.getTotalView();
        mCndNumber = (TextView) findViewById(R.id.chase_number_periods);
        mCndMoney = (TextView) findViewById(R.id.chase_number_price);
        mCndStatus = (TextView) findViewById(R.id.chase_number_status);
        mCndNumberNote = (LinearLayout) findViewById(R.id.chase_number_note);
        mCndBettingMoney = (TextView) findViewById(R.id.chase_number_detail_bettingMoney);
        mCndBuyTime = (TextView) findViewById(R.id.chase_number_detail_time);
        mCndBt = (Button) findViewById(R.id.chase_number_detail_bt);

        type.setFocusable(true);
        type.setFocusableInTouchMode(true);
        type.requestFocus();

        // Fills the expandable view with index 0 and an empty ball string; later code in this
        // class only sets its current and total counters.
        createExpandableView(expandableView, "");

        recycler = (RecyclerView) findViewById(R.id.chase_number_rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recycler.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the outer NestedScrollView scrolls the header and the
        // list together.
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        data = new ArrayList<>();
        adapter = new ChaseNumberDetailAdapter(data);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChaseNumberDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes data, so the tapped row is entry position + 1 of retData.
                ChaseNumberDetailBean bean = data.get(position);
                Intent intent = new Intent(ChaseNumberDetailActivity.this, LotteryBettingDetailActivity.class);
                // The row's own period number is passed on, not the one read from this activity's
                // extras.
                String phaseno = bean.getPhaseno();

                //跳转投注方案详情时需要把彩种编码、期号传递过去
                intent.putExtra("lotteryCode", lotteryCode);
                intent.putExtra("lotteryPhaseno", phaseno);
                intent.putExtra("outOrderId", outOrderId);
                startActivity(intent);
                // This screen is closed, so going back from the bet detail does not return here.
                finish();

            }
        });
    }

    /**
     * Reads the three extras and maps the lottery code to a display name and minimums: "1001"
     * gives 双色球 with 6 red and 1 blue, "2001" gives 大乐透 with 5 and 2, and "1007" gives 时时彩 with 5
     * and 2. Any other code leaves the name empty and both minimums at 0.
     */
    private void initIntent() {
        Intent intent = getIntent();
        lotteryCode = intent.getStringExtra("lotteryCode");
        phaseno = intent.getStringExtra("lotteryPhaseno");
        outOrderId = intent.getStringExtra("outOrderId");
        redMin = 0;
        blueMin = 0;
        lotteryName = "";
        if (lotteryCode.equals("1001")) {
            lotteryName = "双色球";
            redMin = 6;
            blueMin = 1;
        } else if (lotteryCode.equals("2001")) {
            lotteryName = "大乐透";
            redMin = 5;
            blueMin = 2;
        } else if (lotteryCode.equals("1007")) {
            lotteryName = "时时彩";
            redMin = 5;
            blueMin = 2;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_chase_number_detail;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so returning to this screen reloads the play types, the header and
        // the periods.
        presenter.getCodeType(lotteryCode);
    }

    @Override
    public void onCodeTypeSuccess(BaseEntity<List<CodeTypeBean>> baseEntity) {
        if (baseEntity != null) {
            List<CodeTypeBean> retData = baseEntity.getRetData();
            if (retData != null && retData.size() > 0) {
                // Cleared only when the response has entries; a null or empty list keeps the
                // previous map.
                codeTypeMap.clear();
                for (CodeTypeBean bean : retData) {
                    // The map is keyed by play type name, so a repeated name keeps only its last
                    // code. LinkedHashMap keeps response order, which decides which name
                    // getPlaytypeName finds first.
                    codeTypeMap.put(bean.getPlaytypeName(), bean.getPlaytypeCode());
                }
            }
        }

        // Header and list are requested only after play types arrive, both keyed by the outOrderId
        // from the intent. When onCodeTypeErr runs instead, neither is requested.
        presenter.getHearData(lotteryCode,outOrderId);
        presenter.getListData(lotteryCode,outOrderId);
    }


    @Override
    public void onCodeTypeErr(String msg) {
        showMsg(msg);
    }
    /*自行匹配code对应的玩法名称*/
    private String getPlaytypeName(String code) {

        // Reverse lookup by value. It returns the first name, in insertion order, whose stored
        // code contains the given code as a substring, or "" when none does. For example, with a
        // stored code "12", a lookup for "2" returns that entry's name.
        Set<String> keySet = codeTypeMap.keySet();
        for (String key : keySet) {
            String values = codeTypeMap.get(key);
            if (values.contains(code)) {
                return key;
            }
        }

        return "";
    }

    /**
     * While the order is chasing, a click cancels it through the presenter. Otherwise the first
     * period's bet is rebuilt into the NumberBean singleton and the betting slip opens with this
     * lottery's code and name. That second path does nothing until the period list has loaded.
     */
    public void onChaseNumberDetailClick(View view) {
        if (hasChase) {//还在追号进行取消追号
            presenter.cancelChaseNumber(outOrderId);
        } else {//取消追号继续追号的逻辑
            NumberBean numberBean = NumberBean.getInstance();
            // The shared selection is cleared first so that only bets from this order are carried
            // over.
            numberBean.clear();
            if (retData != null && retData.size() > 0) {

                String code = retData.get(0).getBetcode();

                List<String> redList;
                List<String> blueList;
                // "&" separates several bets in one code, and each part is parsed the same way as
                // the single case below.
                if (code.contains("&")) {
                    String[] codeArr = code.split("&");
                    for (int y = 0; y < codeArr.length; y++) {
                        String codeSub = codeArr[y];
                        int index = codeSub.indexOf('^');

                        // Everything from '^' on is dropped. The rest is "red|blue" with
                        // comma-separated numbers: for example, "01,02,03,04,05,06|07" before the
                        // '^' gives red 01 to 06 and blue 07.
                        String subCode = codeSub.substring(0, index);
                        String[] split = subCode.split("\\|");

                        if (split.length >= 2) {
                            redList = Arrays.asList(split[0].split(","));
                            blueList = Arrays.asList(split[1].split(","));

                            numberBean.add(redList,blueList);
                        } else {
                            // Without a '|' the whole part is red, and blue becomes a one-element
                            // list holding an empty string.
                            redList = Arrays.asList(split[0].split(","));
                            blueList = Arrays.asList(new String());
                            numberBean.add(redList, blueList);
                        }

                    }

                } else {

                    // A single bet uses the same split as each '&' part above.
                    int index = code.indexOf('^');

                    String subCode = code.substring(0, index);
                    String[] split = subCode.split("\\|");

                    if (split.length >= 2) {
                        redList = Arrays.asList(split[0].split(","));
                        blueList = Arrays.asList(split[1].split(","));
                        numberBean.add(redList,blueList);
                    } else {
                        redList = Arrays.asList(split[0].split(","));
                        blueList = Arrays.asList(new String());
                        numberBean.add(redList,blueList);
                    }


                }
                Intent intent = new Intent(this, BettingSlipsActivity.class);
                intent.putExtra("lotteryCode", lotteryCode);
                intent.putExtra("lotteryName", lotteryName);
                startActivity(intent);
                // The detail screen closes once the slip is opened.
                finish();
            }
        }

    }

    @Override
    public void onHearDataSuccess(BaseEntity<List<ChaseNumberDetailHearBean>> listBaseEntity) {
        if (listBaseEntity != null) {
            List<ChaseNumberDetailHearBean> retData = listBaseEntity.getRetData();
            if (retData != null && retData.size() > 0) {
                // Only the first header entry is used.
                ChaseNumberDetailHearBean bean = retData.get(0);


                String lotteryUrl = bean.getLotteryUrl();
                String lotteryName = bean.getLotteryName();
                String chaseState = bean.getChaseState();
                // Any chaseState other than "1", including an empty one, counts as not chasing.
                hasChase = chaseState.equals("1") ? true : false;

                String startPhaseno = bean.getStartPhaseno();
                String amount = bean.getAmount();
                String zjAmount = bean.getZjAmount();
                String chaseNum = bean.getChaseNum();
                String chaseSurplusNum = bean.getChaseSurplusNum();

                // If the icon URL fails to load, the bundled drawable is shown instead.
                Glide.with(MyApplication.getContext())
                        .load(lotteryUrl)
                        .error(R.drawable.icon_shsq)
                        .into(mLotteryIcon);

                if (!TextUtils.isEmpty(lotteryName)) {
                    mLotteryName.setText(lotteryName);
                }
                mLotteryStatus.setText(hasChase ? "正在追号" : "取消追号");
                // A remaining count of 0 overrides the status text set just above.
                if (AppUtils.getIntFromString(chaseSurplusNum) == 0) {
                    mLotteryStatus.setText("追号结束");
                }
                mLotteryStatus.setTextColor(hasChase ? Color.parseColor("#FF3743") : Color.parseColor("#FF3743"));
                // Amount strings pass through AppUtils.getDonbleFromString before the currency
                // suffix is appended.
                mLotteryMoney.setText(AppUtils.getDonbleFromString(amount) + "元");
                mLotteryRemind02.setText(AppUtils.getDonbleFromString(zjAmount) + "元");

                mCndBt.setText(hasChase ? "取消追号" : "继续追号");

                // Periods done is total minus remaining. For example, chaseNum "10" and
                // chaseSurplusNum "3" show 7 of 10.
                currentView.setText((AppUtils.getIntFromString(chaseNum) - AppUtils.getIntFromString(chaseSurplusNum)) + "" );
                totalView.setText(chaseNum);
            }
        }
    }

    @Override
    public void onHearDataErr(String msg) {
        showMsg(msg);
    }

    @Override
    public void onDataSuccess(BaseEntity<List<ChaseNumberDetailBean>> listBaseEntity) {
        if (listBaseEntity != null) {
            // The response is kept in the field for the continue-chase rebuild. Its first entry
            // fills the fixed block and the rest fill the list.
            retData = listBaseEntity.getRetData();
            /*头部数据*/
            if (retData != null && retData.size() > 0) {

                ChaseNumberDetailBean bean01 = retData.get(0);

                String phaseno = bean01.getPhaseno();
                String zjStatus = bean01.getZjStatus();
                String betcode = bean01.getBetcode();
                String amount = bean01.getAmount();
                String addTime = bean01.getAddTime();


                // An empty period number leaves the label blank instead of showing the prefix and
                // suffix alone.
                if (TextUtils.isEmpty(phaseno)) {
                    mCndNumber.setText("");
                } else {
                    mCndNumber.setText("第" + phaseno + "期");
                }
                String statusName = AppUtils.getZjStatus(zjStatus);
                mCndStatus.setText(statusName);
                // The branch is chosen by the name set in initIntent, so only lottery code "1007"
                // takes the time-lottery branch.
                if (lotteryName.equals("时时彩")) {
                    mCndNumberNote.removeAllViews();
                    // Each returned string is one bet, optionally followed by "_" parts whose
                    // second part is a play-type code.
                    List<String> timeTimeBetCode = AppUtils.getTimeTimeBetCode(betcode);
                    if (timeTimeBetCode != null && timeTimeBetCode.size() > 0) {
                        for (int i = 0; i < timeTimeBetCode.size(); i++) {

                            String betCodesub = timeTimeBetCode.get(i);
                            String playtypeName = "";

                            // With 2 or 3 "_" parts, the second part is looked up as a play type.
                            // With 1 part or more than 3, the name stays empty. The first part is
                            // kept as the numbers.
                            if (betCodesub.contains("_")) {
                                String[] split = betCodesub.split("_");
                                if (split == null || split.length != 1) {
                                    if (split == null || split.length != 2) {
                                        if (split != null && split.length == 3) {
                                            playtypeName = getPlaytypeName(split[1]);
                                        }
                                    } else {
                                        playtypeName = getPlaytypeName(split[1]);
                                    }
                                }
                                betCodesub = split[0];
                            }

                            // One row is built per bet, with the play-type name on the left and
                            // the numbers on the right, each y60 tall.
                            LinearLayout linearLayout = new LinearLayout(this);
                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.y60));
                            linearLayout.setLayoutParams(layoutParams1);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                            TextView textView01 = new TextView(this);
                            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.y60));
                            textView01.setLayoutParams(layoutParams3);
                            textView01.setPadding(0, 0, (int) getResources().getDimension(R.dimen.x30), 0);
                            textView01.setText(playtypeName);
                            textView01.setGravity(Gravity.CENTER_VERTICAL);
                            // Separators are rewritten for display: ';' becomes '|', ',' becomes
                            // two spaces, and '^' is removed.
                            betCodesub = betCodesub.replaceAll(";", "|");
                            betCodesub = betCodesub.replaceAll(",", "  ");
                            betCodesub = betCodesub.replaceAll("\\^", "");

                            TextView textView02 = new TextView(this);
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.y60));
                            textView02.setLayoutParams(layoutParams2);
                            textView02.setPadding(0, 0, (int) getResources().getDimension(R.dimen.x30), 0);

                            // For this play type each digit is swapped for its character in the
                            // mapping shown. The replacements run in order on text already changed
                            // by the earlier ones.
                            if (playtypeName.equals("大小单双")) {
                                betCodesub = betCodesub.replaceAll("2", "大").replaceAll("1", "小").replaceAll("5", "单").replaceAll("4", "双");
                            }


                            textView02.setText(betCodesub);
                            textView02.setGravity(Gravity.CENTER_VERTICAL);

                            linearLayout.addView(textView01);
                            linearLayout.addView(textView02);

                            mCndNumberNote.addView(linearLayout);
                        }
                    }
                } else {
                    // Other lotteries get one line per bet, made of the text before '^' with
                    // commas shown as spaces.
                    mCndNumberNote.removeAllViews();
                    if (!TextUtils.isEmpty(betcode)) {

                        if (betcode.contains("&")) {
                            String[] codeArr = betcode.split("&");
                            for (int y = 0; y < codeArr.length; y++) {
                                String codeSub = codeArr[y];
                                int index = codeSub.indexOf('^');

                                String subCode = codeSub.substring(0, index);
                                TextView textView = new TextView(this);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.y60));
                                textView.setLayoutParams(layoutParams);
                                textView.setGravity(Gravity.CENTER_VERTICAL);
                                textView.setText(subCode.replaceAll(",", " "));
                                mCndNumberNote.addView(textView);
                            }

                        } else {
                            TextView textView = new TextView(this);
                            int index = betcode.indexOf('^');
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.y60));
                            textView.setLayoutParams(layoutParams);
                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            textView.setText(betcode.substring(0, index).replaceAll(",", " "));
                            mCndNumberNote.addView(textView);
                        }
                    }
                }

                mCndBettingMoney.setText(AppUtils.getDonbleFromString(amount) + "元");
                // addTime is formatted through AppUtils with the pattern given here.
                mCndBuyTime.setText(AppUtils.transferLongToDate("yyyy-MM-dd  HH:mm:ss", addTime));


                /*列表数据*/
                if (retData.size() > 1) {

                    // The list is refreshed only when there is more than one period. Entry 0 is
                    // skipped because it is already shown above.
                    data.clear();
                    for (int i = 1; i < retData.size(); i++) {
                        data.add(retData.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }

            }

        }

    }

    @Override
    public void onDataErr(String msg) {
        showMsg(msg);
    }

    @Override
    public void onCancelSuccess(BaseEntity<Object> entity) {
        if (entity != null) {
            // The screen closes only when the entity is non-null; a null entity leaves it open
            // with no message.
            showMsg("成功取消追号");
            finish();
        }
    }

    @Override
    public void onCnacelErr(String msg) {
        showMsg(msg);
    }

    /**
     * initView calls this with an empty ball string.
     */
    private void createExpandableView(ExpandableView expandableView, String blueRedBalls) {

        expandableView.fillData(0, blueRedBalls, true);
    }



}
