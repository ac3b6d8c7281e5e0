/*
 * Shows the details of one lottery order, with its header, draw status, winning numbers and the
 * bet lines, then offers buttons that open the chase, slip or number-picking screens. initView
 * binds the views and reads the order keys from the launching Intent. Each onStart sets off a
 * chain of presenter calls: first the play-type names, which fill codeTypeMap, then the header and
 * then the per-bet list, each sent from the previous success callback. Bet lines are rendered as
 * rows in bettingNumber and also stored in the NumberBean singleton, which every rendering path
 * clears before refilling.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.bean.NumberBean;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.LotteryBettingDetailBean;
import com.eldedor.qileji.gsonBean.LotteryBettingDetailHearBean;
import com.eldedor.qileji.mvp.presenter.LotteryBettingDetailPresenter;
import com.eldedor.qileji.mvp.view.LotteryBettingDetailView;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.view.CircleImageView;
import com.eldedor.qileji.view.LotteryNumberView;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LotteryBettingDetailActivity extends BaseActivity implements LotteryBettingDetailView {

    /**
     * Order keys from the Intent; lotteryCode, phaseno and outOrderId are passed unchanged to
     * every presenter request and to the screens opened by the buttons.
     */
    private String lotteryCode;
    private String lotteryName;
    private String outOrderId;
    private String phaseno;

    private CircleImageView lotteryIcon;
    private TextView        mLotteryName;
    private TextView lotteryPeriods;
    private TextView lotteryStatus;
    private TextView lotteryMoney;
    private TextView lotteryRemindText;
    private TextView lotteryRemindText02;
    private TextView bettingMoney;
    private TextView bettingDate;
    private TextView bettingOrderNumber;
    private TextView hasChaseNumber;
    private LotteryNumberView lotteryNumber;
    private LinearLayout bettingNumber;
    private LinearLayout lottryNumberItem;
    private LinearLayout bettingNumberItem;
    private LinearLayout openTimeItem;
    private TextView buyTime;
    private LinearLayout distributeTimeItem;
    private TextView updateTime;
    private TextView buyMessage;

    /**
     * Status passed in by the caller; the value "50" overrides the header's own status and stops
     * the detail-list request.
     */
    private String ZjStatus;

    /**
     * Minimum red and blue counts per bet, set from lotteryCode in initIntent and passed to
     * AppUtils.getStakes; both stay 0 for a code that initIntent does not match.
     */
    private int redMin;
    private int blueMin;

    private LotteryBettingDetailPresenter presenter;

    /**
     * Bet multiple shown in the stake line; it stays "1" until a header response replaces it.
     */
    private String multiple="1";

    /**
     * Maps play-type name to play-type code; LinkedHashMap keeps the server's order, so
     * getPlaytypeName returns the first match in that order.
     */
    private Map<String ,String > codeTypeMap = new LinkedHashMap<>();

    private LinearLayout chaseNumberItem;

    private TextView chaseNumberDate;

    @Override
    protected void initView() {

        setTitle("投注详情");
        setTitleTextColor(R.color.white);

        isShowRightView(false);

        // Runs before the views are bound, so lotteryName, redMin and blueMin are ready before any
        // presenter callback uses them.
        initIntent();

        lotteryIcon =(CircleImageView) findViewById(R.id.betting_detail_icon);
        mLotteryName= (TextView) findViewById(R.id.betting_type);
        lotteryPeriods= (TextView) findViewById(R.id.betting_periods);
        lotteryStatus= (TextView) findViewById(R.id.betting_status);
        lotteryMoney= (TextView) findViewById(R.id.betting_detail_money);
        lotteryRemindText= (TextView) findViewById(R.id.betting_detail_staus_text);
        lotteryRemindText02 = (TextView) findViewById(R.id.betting_detail_staus_text02);
        bettingMoney = (TextView) findViewById(R.id.betting_money);
        bettingDate = (TextView) findViewById(R.id.betting_date);
        bettingOrderNumber = (TextView) findViewById(R.id.betting_order_number);
        hasChaseNumber = (TextView) findViewById(R.id.betting_detail_hasChaseNumber);
        lotteryNumber = (LotteryNumberView) findViewById(R.id.betting_detail_lottryNumber);
        bettingNumber = (LinearLayout) findViewById(R.id.betting_detail_bettingNumber);
        lottryNumberItem = (LinearLayout) findViewById(R.id.betting_detail_lottryNumberItem);
        bettingNumberItem = (LinearLayout) findViewById(R.id.betting_detail_bettingNumber_item);
        openTimeItem = (LinearLayout) findViewById(R.id.betting_detail_openTime_item);
        distributeTimeItem = (LinearLayout) findViewById(R.id.betting_detail_distributeTimeItem);
        buyTime = (TextView) findViewById(R.id.betting_detail_openTime);
        updateTime = (TextView) findViewById(R.id.betting_detail_distributeTime);
        buyMessage = (TextView) findViewById(R.id.betting_detail_message);
        chaseNumberItem = (LinearLayout) findViewById(R.id.betting_chaseNumberItem);
        chaseNumberDate = (TextView) findViewById(R.id.betting_chaseNumberDate);
    }

    private void initIntent() {

        Intent intent = getIntent();
        lotteryCode = intent.getStringExtra("lotteryCode");
        phaseno = intent.getStringExtra("lotteryPhaseno");
        outOrderId =intent.getStringExtra("outOrderId");
        ZjStatus = intent.getStringExtra("zjStatus");

        // Defaults apply when lotteryCode matches none of the branches below: an empty name, so
        // none of the name-based checks elsewhere match, and zero minimums.
        redMin = 0;
        blueMin = 0;
        lotteryName = "";

        // lotteryCode must be present in the Intent, since calling equals on a missing extra
        // throws a NullPointerException.
        if(lotteryCode.equals("1001")){
            lotteryName = "双色球";
            redMin = 6;
            blueMin = 1;
        }else if(lotteryCode.equals("2001")){
            lotteryName = "大乐透";
            redMin = 5;
            blueMin = 2;
        }else if (lotteryCode.equals("1007")){
            lotteryName = "时时彩";
            redMin = 1;
            blueMin = 1;
        }else if (lotteryCode.equals("2005")){
            lotteryName = "11选5";
            redMin = 1;
            blueMin = 1;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_lottery_betting_detail;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this screen reloads the play types, the header
        // and the detail list again.
        presenter.getCodeType(lotteryCode);
    }

    @Override
    public void onCodeTypeSuccess(BaseEntity<List<CodeTypeBean>> data) {

        if(data != null){
            List<CodeTypeBean> retData = data.getRetData();

            if(retData != null && retData.size() > 0){

                // Cleared only when a non-empty list arrives, so an empty or null response keeps
                // any names from an earlier load.
                codeTypeMap.clear();
                for(CodeTypeBean bean : retData){

                    codeTypeMap.put(bean.getPlaytypeName(),bean.getPlaytypeCode());
                }
            }
        }

        // The header is asked for only after the play-type names are loaded, so getPlaytypeName can
        // resolve them, and the detail list only after the header. When the code-type call fails,
        // neither is sent.
        presenter.getHearData(lotteryCode,phaseno,outOrderId);
    }

    @Override
    public void onCodeTypeErr(String msg) {

        showMsg(msg);
    }

    @Override
    protected BasePresenter initPresenter() {

        presenter = new LotteryBettingDetailPresenter(this);

        return presenter;
    }

    /**
     * 跳转到追号页面
     */
    public void go2ChaseNumberDetail(View view){

        Intent intent = new Intent(this,ChaseNumberDetailActivity.class);
        intent.putExtra("lotteryCode",lotteryCode);
        intent.putExtra("lotteryName",lotteryName);
        intent.putExtra("outOrderId",outOrderId);
        startActivity(intent);

        // Finishes this screen, so going back from the chase screen does not return here;
        // onCancelClick and onContinueBettingClick do the same.
        finish();
    }

    public void onCancelClick(View view){

        Intent intent = new Intent(this,BettingSlipsActivity.class);
        intent.putExtra("lotteryCode",lotteryCode);
        intent.putExtra("lotteryName",lotteryName);
        startActivity(intent);

        finish();
    }

    public void onContinueBettingClick(View view){

        // Picks the screen by substring of the name set in initIntent: 时时彩 and 11选5 get their own
        // screens, and every other name, including the empty one, falls back to
        // SelectNumberActivity.
        Class targetClass = SelectNumberActivity.class;
        if(lotteryName.contains("时时彩")){
            targetClass = TimeTimeActivity.class;
        }else {
            if(lotteryName.contains("11选5")){
                targetClass = ElevenSelectionFiveActivity.class;
            }
        }
        Intent intent = new Intent(this,targetClass);
        intent.putExtra("lotteryName",lotteryName);
        intent.putExtra("lotteryCode",lotteryCode);
        startActivity(intent);

        finish();
    }

    @Override
    public void onHearDataSuccess(BaseEntity<List<LotteryBettingDetailHearBean>> data) {

        if(data != null){

            List<LotteryBettingDetailHearBean> retData = data.getRetData();

            if(retData != null && retData.size() > 0){

                // Only the first header entry is used; any others are ignored.
                LotteryBettingDetailHearBean bean = retData.get(0);

                String lotteryIconUrl = bean.getLotteryUrl();
                // This local shadows the lotteryName field, so the checks in this method use the
                // name from the server, while onDataSuccess and the buttons use the name set from
                // the code.
                String lotteryName = bean.getLotteryName();  /*彩票名称*/
                String type = bean.getIsChase();
                // A chase order is marked by any isChase value other than "1"; for example "0"
                // shows the chase label and the remaining-periods row.
                boolean hasChaseNuber = !type.equals("1");
                String houseMoney = AppUtils.getDonbleFromString(bean.getAmount()) +"元";   /*投入金额*/
                String winCode = bean.getWincode(); /*中奖号码*/
                String status = bean.getZjStatus(); /*中奖状态*/
                // With a caller status of "50" the detail list is never requested, so the bet
                // lines are drawn here from the header's betcode instead.
                if(!TextUtils.isEmpty(ZjStatus) && ZjStatus.equals("50")){
                    status = ZjStatus;
                    if(lotteryName.contains("时时彩") || lotteryName.contains("11选5")){
                        setTimeTimeBettingCode(bean.getBetcode(),bean.getMultiple());
                    }else {
                        setBettingCode(bean.getBetcode(),bean.getMultiple());
                    }
                }
                /*时时彩投注号码*/
                if(!TextUtils.isEmpty(bean.getBetcode()) && (lotteryName.contains("时时彩") || lotteryName.contains("11选5"))){
                    setTimeTimeBettingCode(bean.getBetcode(),bean.getMultiple());
                }
                String bonusMoney = bean.getZjAmount(); /*中奖金额*/
                String buyDate = bean.getAddTime(); /*购买时间*/
                String distributeRewardTime = bean.getUpdateTime(); /*派奖时间*/
                String bettingOrder = bean.getProgrammeNo();    /*投注订单*/
                // onDataSuccess reads this field for its stake line; the detail list is asked for
                // once it is set.
                multiple = bean.getMultiple();  /*倍数*/

                Glide.with(MyApplication.getContext()).load(lotteryIconUrl).into(lotteryIcon);
                mLotteryName.setText(lotteryName);
                lotteryPeriods.setText("第"+phaseno+"期");
                lotteryMoney.setText(houseMoney);
                bettingMoney.setText(houseMoney);
                // The add time is a long in string form, formatted by AppUtils into month, day and
                // time, with two spaces between date and time.
                String addDate = AppUtils.transferLongToDate("MM-dd  HH:mm:ss",buyDate);
                bettingDate.setText(addDate);
                bettingOrderNumber.setText(bettingOrder);
                // An empty update time hides the draw-time row and clears its text; otherwise it
                // shows the time followed by 开奖.
                if(!TextUtils.isEmpty(distributeRewardTime)){
                    String date = AppUtils.transferLongToDate("MM-dd  HH:mm",distributeRewardTime);
                    buyTime.setText(date + "开奖");
                    openTimeItem.setVisibility(View.VISIBLE);
                }else {
                    buyTime.setText("");
                    openTimeItem.setVisibility(View.GONE);
                }
                // The distribute-time row is hidden on every header response, even though its view
                // is bound.
                distributeTimeItem.setVisibility(View.GONE);
                hasChaseNumber.setVisibility(hasChaseNuber ? View.VISIBLE : View.GONE);
                chaseNumberItem.setVisibility(hasChaseNuber ? View.VISIBLE : View.GONE);
                chaseNumberDate.setText("剩余"+bean.getChaseSurplusNum()+"期/"+"共"+bean.getChaseNum()+"期");
                // A remaining count of 0 replaces the "剩余x期/共y期" text with 追号结束, for example
                // remaining "0" of "10".
                if(AppUtils.getIntFromString(bean.getChaseSurplusNum()) == 0){
                    chaseNumberDate.setText("追号结束");
                }

                String statusText = AppUtils.getZjStatus(status);
                // Winning numbers are shown only when a win code exists and the status is neither
                // "0" nor "50"; for example "01,02|03" gives reds 01 and 02 and blue 03.
                if(!TextUtils.isEmpty(winCode) && !status.equals("0") && !status.equals("50")){
                    lottryNumberItem.setVisibility(View.VISIBLE);
                    String [] resultNumber = winCode.split("\\|");
                    lotteryNumber.setRedNuber(resultNumber[0].split(","));
                    if(resultNumber.length >= 2){
                        lotteryNumber.setBuleNuber(resultNumber[1].split(","));
                    }
                }else {
                    // The row is hidden only when it is not already visible, so a row shown by an
                    // earlier response stays on screen.
                    if(lottryNumberItem.getVisibility() != View.VISIBLE){
                        lottryNumberItem.setVisibility(View.GONE);
                    }
                }

                /*彩票状态显示*/
                // "0" shows the not-drawn text. "2", and any other status but "4" with a bonus of 0
                // or less, shows the thank-you text; everything else shows the winning amount.
                if(status.equals("0")){
                    lotteryRemindText.setText("还未开奖");
                    lotteryRemindText02.setText("敬请等待！");
                    lotteryRemindText02.setTextColor(Color.parseColor("#666666"));
                }else if (status.equals("2")){
                    lotteryRemindText.setText("感谢您助力");
                    lotteryRemindText02.setText("公益事业！");
                    lotteryRemindText02.setTextColor(Color.parseColor("#666666"));
                }else if(!status.equals("4") && 0 >= AppUtils.getIntFromString(bonusMoney)){
                    lotteryRemindText.setText("感谢您助力");
                    lotteryRemindText02.setText("公益事业！");
                    lotteryRemindText02.setTextColor(Color.parseColor("#666666"));
                }else {
                    lotteryRemindText.setText("恭喜中奖");
                    lotteryRemindText02.setText("中奖"+AppUtils.getDonbleFromString(bonusMoney)+"元");
                    lotteryRemindText02.setTextColor(Color.parseColor("#FF3743"));
                }

                lotteryStatus.setText(statusText);

            }
        }

        // A zjStatus of "50" skips the detail list, so the betting numbers then come only from the
        // header response.
        if(!"50".equals(ZjStatus)){
            presenter.getData(lotteryCode,phaseno,outOrderId);
        }
    }

    /**
     * Draws one text row per bet for 时时彩 and 11选5, with the play-type name on the left and the
     * numbers on the right, and writes the stake count to buyMessage.
     */
    private void setTimeTimeBettingCode(String betcode, String multiple) {

        // AppUtils splits the raw betcode into one string per bet; a null or empty result leaves
        // the old rows and NumberBean as they are.
        List<String> bettingList = AppUtils.getTimeTimeBetCode(betcode);
        int stakes = 0;
        if(bettingList != null && bettingList.size() > 0){

            NumberBean numberBean = NumberBean.getInstance();
            numberBean.clear();
            bettingNumber.removeAllViews();
            for(int i =0; i < bettingList.size();i++){

                String bettingStr = bettingList.get(i);

                // Each row gets a fresh LotteryNumberBean from the singleton, defaulting to 1
                // stake and 2 as the money.
                NumberBean.LotteryNumberBean lotteryNumber = numberBean.getLotteryNumberBean();
                lotteryNumber.setLotteryName(lotteryName);
                lotteryNumber.setLotteryNumber("1");
                lotteryNumber.setLotteryMoney("2");

                String bettingTypeOld = "";
                int number = 1;

                // A bet string is "numbers_playcode_amount", with the later parts optional; only
                // strings containing "_" are added to NumberBean, but every string still gets a
                // row.
                if(bettingStr.contains("_")){

                    String [] strs = bettingStr.split("_");
                    if(strs != null && strs.length == 1){

                        lotteryNumber.setBettingCode(strs[0]);
                    }else if(strs != null && strs.length == 2){

                        lotteryNumber.setBettingCode(strs[0]);
                        bettingTypeOld = getPlaytypeName(strs[1]);
                        lotteryNumber.setBettingType(bettingTypeOld);
                    }else if(strs != null && strs.length == 3){

                        lotteryNumber.setBettingCode(strs[0]);
                        bettingTypeOld = getPlaytypeName(strs[1]);
                        lotteryNumber.setBettingType(bettingTypeOld);
                        // The third part is halved to get the stake count, and the money is twice
                        // that; for example "8" gives 4 stakes and money 8, and "3" gives 1 by
                        // integer division.
                        number = (AppUtils.getIntFromString(strs[2]) / 2);
                        lotteryNumber.setLotteryNumber(String.valueOf(number));
                        lotteryNumber.setLotteryMoney(String.valueOf(number * 2));
                    }

                    numberBean.add(lotteryNumber);

                    // Only the number part is kept for display, so the play code and amount do not
                    // appear in the row.
                    bettingStr = strs[0];
                }

                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) getResources().getDimension(R.dimen.y60)));
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);

                TextView bettingType = new TextView(this);
                bettingType.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int) getResources().getDimension(R.dimen.y60)));
                bettingType.setPadding(0,0,(int) getResources().getDimension(R.dimen.x30),0);
                bettingType.setText(bettingTypeOld);
                bettingType.setGravity(Gravity.CENTER_VERTICAL);

                // Semicolons become bars and commas become two spaces; for example "1,2;3" is
                // shown as "1  2|3".
                bettingStr = bettingStr.replaceAll(";","|");
                bettingStr = bettingStr.replaceAll(",", "  ");

                TextView bettingNumberText = new TextView(this);
                bettingNumberText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) getResources().getDimension(R.dimen.y60)));
                bettingNumberText.setPadding(0,0,(int) getResources().getDimension(R.dimen.x30),0);
                // For the 大小单双 play type the digits 2, 1, 5 and 4 are shown as 大, 小, 单 and 双.
                if(bettingTypeOld.equals("大小单双")){
                    bettingStr = bettingStr.replaceAll("2", "大");
                    bettingStr = bettingStr.replaceAll("1", "小");
                    bettingStr = bettingStr.replaceAll("5", "单");
                    bettingStr = bettingStr.replaceAll("4", "双");
                }
                bettingNumberText.setText(bettingStr);
                bettingNumberText.setGravity(Gravity.CENTER_VERTICAL);

                // Bets without an amount part count as 1 stake each.
                stakes += number;

                linearLayout.addView(bettingType);
                linearLayout.addView(bettingNumberText);

                bettingNumber.addView(linearLayout);
            }

        }

        bettingNumber.setVisibility(View.VISIBLE);

        // A multiple of "-1" leaves the stake line unchanged; any other value, including the
        // default "1", writes it.
        if(!multiple.equals("-1")){
            buyMessage.setText(stakes + "注   " + multiple + "倍");
        }
    }

    /**
     * Returns the first play-type name, in map order, whose code contains the given code, or an
     * empty string when none does, for example when codeTypeMap has not been filled.
     */
    private String getPlaytypeName(String playtypeCode) {

        for(String type : codeTypeMap.keySet()){

            String code = codeTypeMap.get(type);
            if(code.contains(playtypeCode)){
                return type;
            }
        }

        return "";
    }

    /**
     * Draws one ball row per bet for the other lotteries and adds the stakes from
     * AppUtils.getStakes, using the minimum counts from initIntent.
     */
    private void setBettingCode(String bettingCode, String multiple) {

        List<String> bettingList = AppUtils.getBetCode(bettingCode);
        int staks = 0;
        if(bettingList != null && bettingList.size() > 0){

            NumberBean numberBean = NumberBean.getInstance();
            numberBean.clear();
            bettingNumber.removeAllViews();
            for(int i = 0; i < bettingList.size(); i++){
                String betNumber = bettingList.get(i);

                LotteryNumberView lotteryNumberView = new LotteryNumberView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.y60));
                lotteryNumberView.setRadius(getResources().getDimension(R.dimen.x20));
                lotteryNumberView.setSpacing(getResources().getDimension(R.dimen.x10));
                lotteryNumberView.setLayoutParams(layoutParams);

                // A bet is "reds|blues", and both groups are comma-separated; with no bar the blue
                // group is stored as a list holding one empty string.
                String [] lotteryNumbers = betNumber.split("\\|");
                lotteryNumberView.setRedNuber(lotteryNumbers[0].split(","));
                if(lotteryNumbers.length >= 2){

                    lotteryNumberView.setBuleNuber(lotteryNumbers[1].split(","));
                    numberBean.add(Arrays.asList(lotteryNumbers[0].split(",")),
                            Arrays.asList(lotteryNumbers[1].split(",")));
                }else {
                    numberBean.add(Arrays.asList(lotteryNumbers[0].split(",")),
                            Arrays.asList(new String()));
                }

                bettingNumber.addView(lotteryNumberView);

                // The counts are read back from the view, so they match the arrays that were just
                // set on it.
                staks += AppUtils.getStakes(lotteryNumberView.getRedNuber().length
                        ,redMin
                        ,lotteryNumberView.getBuleNuber().length,
                        blueMin);
            }
        }

        // Posted so the height is read after layout; the outer item then gets the measured height,
        // and a height of 0 leaves it as it was.
        bettingNumber.post(new Runnable() {
            @Override
            public void run() {

                int height = bettingNumber.getHeight();

                if(height > 0){
                    ViewGroup.LayoutParams params = bettingNumberItem.getLayoutParams();
                    params.height = height;
                    bettingNumberItem.setLayoutParams(params);
                }
            }
        });

        // Written even when the bet list is empty, which gives a stake count of 0 with the given
        // multiple.
        buyMessage.setText(staks + "注   " + multiple + "倍");
    }

    @Override
    public void onHearDataErr(String msg) {

        showMsg(msg);
    }

    /**
     * Handles the per-bet list requested after the header; ball rows are rebuilt here only for
     * lotteries other than 时时彩 and 11选5, while the win code is read from every entry.
     */
    @Override
    public void onDataSuccess(BaseEntity<List<LotteryBettingDetailBean>> data) {

        if(data != null){

            List<LotteryBettingDetailBean> retData = data.getRetData();
            NumberBean numberBean = NumberBean.getInstance();
            // NumberBean is cleared on every non-null response, before the name check, so for 时时彩
            // and 11选5 the entries added by setTimeTimeBettingCode are removed here as well.
            numberBean.clear();
            if(retData != null && retData.size() > 0){

                // For 时时彩 and 11选5 the text rows drawn from the header stay in place.
                if(!lotteryName.contains("时时彩") && !lotteryName.contains("11选5"))
                {
                    bettingNumber.removeAllViews();
                }
                int staks = 0;
                for(int i =0; i < retData.size(); i++){

                    LotteryBettingDetailBean bean = retData.get(i);

                    String betcode = bean.getBetcode();
                    String wincode = bean.getWincode();

                    if(!lotteryName.contains("时时彩") && !lotteryName.contains("11选5")){

                        if(!TextUtils.isEmpty(betcode)){
                            LotteryNumberView lotteryNumberView = new LotteryNumberView(this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    (int) getResources().getDimension(R.dimen.y60));
                            lotteryNumberView.setRadius(getResources().getDimension(R.dimen.x20));
                            lotteryNumberView.setSpacing(getResources().getDimension(R.dimen.x10));
                            lotteryNumberView.setLayoutParams(layoutParams);
                            // Caret characters are stripped before the bet is split into its red
                            // and blue groups; for example "01^,02|03" gives reds 01 and 02 and
                            // blue 03.
                            String [] lotteryNumbers = betcode.replaceAll("\\^","").split("\\|");
                            lotteryNumberView.setRedNuber(lotteryNumbers[0].split(","));
                            if(lotteryNumbers.length >= 2){

                                lotteryNumberView.setBuleNuber(lotteryNumbers[1].split(","));
                                numberBean.add(Arrays.asList(lotteryNumbers[0].split(",")),
                                        Arrays.asList(lotteryNumbers[1].split(",")));
                            }else {
                                numberBean.add(Arrays.asList(lotteryNumbers[0].split(",")),
                                        Arrays.asList(new String()));
                            }

                            bettingNumber.addView(lotteryNumberView);
                            staks += AppUtils.getStakes(lotteryNumberView.getRedNuber().length
                                    ,redMin
                                    ,lotteryNumberView.getBuleNuber().length,
                                    blueMin);
                        }
                    }

                    // Each entry with a win code overwrites the winning-number view, so the last
                    // non-empty code in the list is the one shown.
                    if(!TextUtils.isEmpty(wincode)){

                        lottryNumberItem.setVisibility(View.VISIBLE);
                        String [] resultNumber = wincode.split("\\|");
                        lotteryNumber.setRedNuber(resultNumber[0].split(","));
                        if(resultNumber.length >= 2){
                            lotteryNumber.setBuleNuber(resultNumber[1].split(","));
                        }
                    }
                }

                // The stake line here uses the multiple stored by onHearDataSuccess, and the row
                // height is copied after layout in the same way as in setBettingCode.
                if(!lotteryName.contains("时时彩") && !lotteryName.contains("11选5")){
                    buyMessage.setText(staks + "注   " + multiple + "倍");
                    bettingNumber.post(new Runnable() {
                        @Override
                        public void run() {

                            int height = bettingNumber.getHeight();

                            if(height > 0){
                                ViewGroup.LayoutParams params = bettingNumberItem.getLayoutParams();
                                params.height = height;
                                bettingNumberItem.setLayoutParams(params);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDataErr(String msg) {

        showMsg(msg);
    }
}
