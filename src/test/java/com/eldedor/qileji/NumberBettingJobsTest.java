/*
 * Runs the number-lottery screens for 双色球, 大乐透, 时时彩, 11选5 and 福彩3D under Robolectric against the
 * test server. Each bet goes from picking numbers through BettingSlipsActivity and PayDialog to
 * PayResultActivity. Closing a period on the server then checks how the order, the wallet and the
 * messages settle. The @Before step logs in and credits 100, so every balance figure below counts
 * from 100. After submitting, the pick screens leave the notes in NumberBean's shared instance and
 * start the slip. openSlip builds the slip from that intent, while payDialog, payWay and paid
 * drive the payment. Bets refused by the client or the server must leave no order.
 */
package com.eldedor.qileji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldedor.qileji.aliwebpay.AliPayWebActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.bean.NumberBean;
import com.eldedor.qileji.customview.PayDialog;
import com.eldedor.qileji.stub.Accounts;
import com.eldedor.qileji.stub.BettingApi;
import com.eldedor.qileji.stub.Lotteries;
import com.eldedor.qileji.stub.Messages;
import com.eldedor.qileji.stub.Orders;
import com.eldedor.qileji.ui.activity.BettingSlipsActivity;
import com.eldedor.qileji.ui.activity.ElevenSelectionFiveActivity;
import com.eldedor.qileji.ui.activity.LotteryBettingDetailActivity;
import com.eldedor.qileji.ui.activity.PayResultActivity;
import com.eldedor.qileji.ui.activity.SelectNumberActivity;
import com.eldedor.qileji.ui.activity.SelecterCouponsActivity;
import com.eldedor.qileji.ui.activity.TimeTimeActivity;
import com.eldedor.qileji.ui.activity.WelfareLottery3DActivity;
import com.eldedor.qileji.utils.SPHelp;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Number-lottery betting: the pick screens, the betting slip and paying, and the draw settling the bet. */
@RunWith(RobolectricTestRunner.class)
public class NumberBettingJobsTest extends AppTestSupport {

    /**
     * Set anew before each test and used for every wallet, red packet, order and message lookup on
     * the server.
     */
    private Accounts.User user;

    /** Logged in as LoginActivity leaves it, with 100 yuan on the balance. */
    @Before
    public void logIn() {
        // Each test gets a fresh user holding exactly 100. The balance checks below (96, 91, 49,
        // 100, 0.0) all count from that amount.
        user = logIn("13800000007", false);
        server.wallet.credit(user.userId, "01", new BigDecimal("100"), "充值");
        readyToBet();
    }

    /**
     * The name and code extras each pick screen here is launched with, for example 双色球 with 1001.
     */
    private static Intent lottery(String name, String code) {
        return new Intent().putExtra("lotteryName", name).putExtra("lotteryCode", code);
    }

    /**
     * Positions are child indexes in the flow layout, not ball numbers, and each one is clicked in
     * the order given.
     */
    private static void tap(ViewGroup group, int... positions) {
        for (int position : positions) {
            group.getChildAt(position).performClick();
        }
    }

    /** Taps numbers of a RecyclerView grid of the 时时彩/11选5 screens. */
    private static void tapGrid(Activity activity, int grid, int... positions) {
        // The pause before each tap gives the grid time to lay out after the previous click.
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, which
        // would throw on itemView.
        RecyclerView view = activity.findViewById(grid);
        for (int position : positions) {
            settle(50);
            view.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.esf_tvItem).performClick();
        }
    }

    /**
     * The latest popup window the application shadow recorded, used both for the play-type list
     * and for the history popup.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens a play-type popup by its title and picks the named play. */
    private static void choosePlay(Activity activity, int title, String play) {
        activity.findViewById(title).performClick();
        settle(100);
        // The popup's content view is cast to the RecyclerView of plays. Only its laid-out
        // children are scanned, and every child whose text equals play is clicked. If no name
        // matches, the helper clicks nothing.
        RecyclerView plays = (RecyclerView) popup().getContentView();
        for (int i = 0; i < plays.getChildCount(); i++) {
            TextView item = plays.getChildAt(i).findViewById(R.id.single_selection_tv);
            if (item.getText().toString().equals(play)) {
                item.performClick();
            }
        }
        // The pause after the pick lets the screen rebuild its rows for the new play before the
        // test taps them.
        settle(100);
    }

    private ActivityController<BettingSlipsActivity> openSlip(Activity from) throws Exception {
        // The slip is built through a controller rather than launch, so tests can pause and resume
        // it later. The wait ends once the remind text names a period, that is, once it contains
        // 期.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(BettingSlipsActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<BettingSlipsActivity> slip = Robolectric.buildActivity(BettingSlipsActivity.class, next).setup();
        waitFor(() -> text(slip.get(), R.id.remindBettingSlips).contains("期"));
        return slip;
    }

    /** 双色球 picked by random pick, on the slip with its period and play codes loaded. */
    private ActivityController<BettingSlipsActivity> ssqSlip() throws Exception {
        // Set before launch, as in the 大乐透 test, while the guide test leaves it unset and has to
        // tap through the guide pictures.
        SPHelp.setBooleanData("isFirstBuy", true);
        SelectNumberActivity select = launch(SelectNumberActivity.class, lottery("双色球", "1001"));
        // A random pick and then submit put exactly one note on the slip.
        select.findViewById(R.id.tvRandomSelectNumber).performClick();
        select.findViewById(R.id.btnSelecterNumberBottom).performClick();
        ActivityController<BettingSlipsActivity> slip = openSlip(select);
        // The wait ends once the betting code no longer contains the text null, so the code the
        // tests compare or pay with is complete.
        waitFor(() -> !slip.get().getBettingCode().contains("null"));
        return slip;
    }

    /** Picks a pay way from the list 140008 offers. */
    private static void payWay(PayDialog dialog, int row) throws Exception {
        // Opens the pay-way list and clicks the wanted row only once both that row and the list
        // around it are visible, because an earlier click could land on a hidden row.
        dialog.findViewById(R.id.llPayDialogWay).performClick();
        waitFor(() -> dialog.findViewById(row).getVisibility() == View.VISIBLE
                && dialog.findViewById(R.id.llPayDialogPayWay).getVisibility() == View.VISIBLE);
        dialog.findViewById(row).performClick();
    }

    private static Intent paid(PayDialog dialog) throws Exception {
        // Waits with a 10000 limit for the next started activity. Depending on the pay way this is
        // the result screen or the outside-payment web screen.
        dialog.findViewById(R.id.btnPayDialogPayNow).performClick();
        Intent next = waitForStarted(10000);
        assertNotNull(next);
        return next;
    }

    private static String result(Intent payResult) {
        // Checks that the intent targets PayResultActivity, launches it and returns its status
        // text, such as 支付成功 or 支付失败.
        assertEquals(PayResultActivity.class.getName(), payResult.getComponent().getClassName());
        return text(launch(PayResultActivity.class, payResult), R.id.pay_result_status);
    }

    private Orders.Order lastOrder() {
        // Takes index 0 as the order just placed, so it needs the server's list to put the newest
        // order first, and it throws when no order exists.
        return server.betting.orders.list(user.userId).get(0);
    }

    @Test
    public void ssqPicksRedAndBlueBallsByTheRules() throws Exception {
        Lotteries.Lottery ssq = server.lotteries.get("1001");
        SelectNumberActivity select = launch(SelectNumberActivity.class, lottery("双色球", "1001"));
        // The first visit shows the guide pictures until they are tapped through.
        for (int i = 0; i < 4; i++) {
            select.findViewById(R.id.first_show).performClick();
        }
        // After four taps the second guide picture must be the one showing.
        assertEquals(View.VISIBLE, select.findViewById(R.id.second_show).getVisibility());
        // The header waits for the current period and the last draw's red numbers, taken from
        // history entry 0.
        waitFor(() -> text(select, R.id.tvSelectNumberPhaseno).equals(ssq.current.phaseno + "期")
                && !text(select, R.id.tvSelectNumberRedNumber).isEmpty());
        // A wincode holds red and blue parts split by |. The red part is shown with each comma
        // replaced by three spaces, so 01,02|03 would show as 01   02.
        assertEquals(ssq.history.get(0).wincode.split("\\|")[0].replace(",", "   "), text(select, R.id.tvSelectNumberRedNumber));

        TagFlowLayout reds = select.findViewById(R.id.tflRedNumber);
        TagFlowLayout blues = select.findViewById(R.id.tflBlueNumber);
        // 双色球 offers 33 red balls and 16 blue ones.
        assertEquals(33, reds.getChildCount());
        assertEquals(16, blues.getChildCount());
        // Five reds and one blue are fewer than the six reds a note needs, so submitting only
        // shows the rule toast.
        tap(reds, 0, 1, 2, 3, 4);
        tap(blues, 0);
        select.findViewById(R.id.btnSelecterNumberBottom).performClick();
        assertEquals("选择的不符合规则", ShadowToast.getTextOfLatestToast());
        // Seven reds and one blue give C(7,6) × 1 = 7 notes, at 2 each 14.
        tap(reds, 5, 6);
        assertEquals("7", text(select, R.id.tvSelectNumber));
        assertEquals("14", text(select, R.id.tvSelectMoney));
        // These taps would make 17 reds; the 17th is refused with a toast, leaving 16 selected.
        tap(reds, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16);
        assertEquals(16, reds.getSelectedList().size());
        assertEquals("最多只能选择16个红球", ShadowToast.getTextOfLatestToast());
        // With 16 reds and 3 blues, C(16,6) = 8008 × 3 = 24024 notes, at 2 each 48048. That
        // exceeds the 20000 cap, so submit is refused.
        tap(blues, 1, 2);
        assertEquals("48048", text(select, R.id.tvSelectMoney));
        select.findViewById(R.id.btnSelecterNumberBottom).performClick();
        assertEquals("投注金额不能大于2万", ShadowToast.getTextOfLatestToast());

        select.findViewById(R.id.btnClearNumberBottom).performClick();
        assertTrue(reds.getSelectedList().isEmpty() && blues.getSelectedList().isEmpty());
        assertEquals("0", text(select, R.id.tvSelectMoney));
        // Shaking the phone picks one random note.
        shadowOf((SensorManager) select.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                        .setValues(new float[]{20f, 0f, 9.8f}).build());
        // The pause gives the shake handling time to fill the picks. Six reds and one blue make
        // one note, 2.
        settle(600);
        assertEquals(6, reds.getSelectedList().size());
        assertEquals(1, blues.getSelectedList().size());
        assertEquals("2", text(select, R.id.tvSelectMoney));

        select.findViewById(R.id.llLookHistory).performClick();
        assertTrue(popup().isShowing());
        RecyclerView history = popup().getContentView().findViewById(R.id.rvPopHistory);
        // The history popup is expected to list 9 entries.
        assertEquals(9, history.getAdapter().getItemCount());

        select.findViewById(R.id.btnSelecterNumberBottom).performClick();
        // Submitting passes 1001 to the slip and leaves exactly one note in NumberBean's shared
        // list.
        Intent slip = shadowOf(select).getNextStartedActivity();
        assertEquals("1001", slip.getStringExtra("lotteryCode"));
        assertEquals(1, NumberBean.getInstance().getNumberList().size());
    }

    @Test
    public void ssqHeaderShowsTheDrawThePeriodReplyCarries() throws Exception {
        // With PERIOD_WITH_LAST_DRAW set, the period reply carries the last draw. The first wait
        // also requires server.busy(300) to be false, so the first load's replies are done before
        // the period is closed.
        server.settings.put(BettingApi.PERIOD_WITH_LAST_DRAW, "1");
        ActivityController<SelectNumberActivity> select = Robolectric.buildActivity(SelectNumberActivity.class, lottery("双色球", "1001")).setup();
        waitFor(() -> !text(select.get(), R.id.tvSelectNumberPhaseno).isEmpty() && !server.busy(300));
        // Back on the screen after a draw, the header shows the draw the period reply names.
        String[] draw = server.lotteries.closeNow("1001").wincode.split("\\|");
        // The full pause-to-resume cycle is what brings the new draw into the header. Both the red
        // and the blue part of the draw closeNow returned must then appear.
        select.pause().stop().restart().resume();
        waitFor(() -> text(select.get(), R.id.tvSelectNumberRedNumber).equals(draw[0].replace(",", "   "))
                && text(select.get(), R.id.tvSelectNumberBlueNumber).equals(draw[1].replace(",", "   ")));
    }

    @Test
    public void dltNeedsFiveRedAndTwoBlueAndCapsRedAtEighteen() throws Exception {
        SPHelp.setBooleanData("isFirstBuy", true);
        SelectNumberActivity select = launch(SelectNumberActivity.class, lottery("大乐透", "2001"));
        TagFlowLayout reds = select.findViewById(R.id.tflRedNumber);
        TagFlowLayout blues = select.findViewById(R.id.tflBlueNumber);
        assertEquals(35, reds.getChildCount());
        assertEquals(12, blues.getChildCount());
        // Five reds and one blue give 0 notes. A second blue makes C(5,5) × C(2,2) = 1.
        tap(reds, 0, 1, 2, 3, 4);
        tap(blues, 0);
        assertEquals("0", text(select, R.id.tvSelectNumber));
        tap(blues, 1);
        assertEquals("1", text(select, R.id.tvSelectNumber));
        // Fourteen more taps aim at 19 reds; the cap leaves 18, and the toast names it.
        tap(reds, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18);
        assertEquals(18, reds.getSelectedList().size());
        assertEquals("最多只能选择18个红球", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sscPlayTypeGridRandomAndClearLeadToAPaidSlip() throws Exception {
        TimeTimeActivity ssc = launch(TimeTimeActivity.class, lottery("时时彩", "1007"));
        // The screen opens on the default play 五星直选 and waits for its period before picking.
        waitFor(() -> text(ssc, R.id.tt_title).equals("时时彩五星直选") && !text(ssc, R.id.tt_period).isEmpty());
        // A random pick makes one note worth 2, and delete clears it back to 0.
        ssc.findViewById(R.id.tt_jixuan).performClick();
        assertEquals("2", text(ssc, R.id.tvSelectMoney));
        ssc.findViewById(R.id.tt_delete).performClick();
        assertEquals("0", text(ssc, R.id.tvSelectMoney));

        // 大小单双 takes one pick a digit; tapping a pick again takes it back.
        choosePlay(ssc, R.id.tt_title, "大小单双");
        // On the tens grid the second tap on position 2 takes that pick back. Row 2 ends unchecked
        // and the note count stays 0 even with a ones pick.
        tapGrid(ssc, R.id.tt_redNumber_ten, 0, 2, 2);
        tapGrid(ssc, R.id.tt_redNumber_one, 1);
        assertEquals("0", text(ssc, R.id.tvSelectNumber));
        assertFalse(((CheckBox) row(ssc.findViewById(R.id.tt_redNumber_ten), 2).findViewById(R.id.esf_tvItem)).isChecked());

        choosePlay(ssc, R.id.tt_title, "三星组三");
        assertEquals("时时彩三星组三", text(ssc, R.id.tt_title));
        // 三星组三 hides the hundreds row and relabels the ones row as 选号.
        assertEquals(View.GONE, ssc.findViewById(R.id.tt_redNumber_hundred_item).getVisibility());
        assertEquals("选号", text(ssc, R.id.tt_redNumber_one_text));
        // Picks 1, 3 and 5 give 3 × 2 = 6 notes, one for each ordered pair with the first number
        // doubled. Untapping 5 leaves 1 and 3: 2 notes costing 4.
        tapGrid(ssc, R.id.tt_redNumber_one, 1, 3, 5);
        assertEquals("6", text(ssc, R.id.tvSelectNumber));
        tapGrid(ssc, R.id.tt_redNumber_one, 5);
        assertEquals("2", text(ssc, R.id.tvSelectNumber));
        assertEquals("4", text(ssc, R.id.tvSelectMoney));
        ssc.findViewById(R.id.tt_SelecterNumberBottom).performClick();

        BettingSlipsActivity slip = openSlip(ssc).get();
        // The slip's code holds the two notes 1,1,3 and 1,3,3 joined by &, each with the same
        // ^$0311@@2 suffix, and the server order must store exactly this code.
        waitFor(() -> slip.getBettingCode().equals("1,1,3^$0311@@2&1,3,3^$0311@@2"));
        assertEquals("4", text(slip, R.id.betting_money));
        assertEquals("支付成功", result(paid(payDialog(slip, R.id.btnGoBuy))));
        assertEquals("1,1,3^$0311@@2&1,3,3^$0311@@2", lastOrder().betcode);
        // 100 − 4 paid by balance leaves 96.
        assertEquals(0, new BigDecimal("96").compareTo(server.wallet.balance(user.userId)));
    }

    @Test
    public void sscRandomGroupPicksOnTheSlipUseDifferentDigits() throws Exception {
        TimeTimeActivity ssc = launch(TimeTimeActivity.class, lottery("时时彩", "1007"));
        waitFor(() -> text(ssc, R.id.tt_title).equals("时时彩五星直选"));
        choosePlay(ssc, R.id.tt_title, "三星组六");
        tapGrid(ssc, R.id.tt_redNumber_one, 1, 3, 5);
        ssc.findViewById(R.id.tt_SelecterNumberBottom).performClick();
        BettingSlipsActivity slip = openSlip(ssc).get();
        // Thirty random group notes on the slip. Each code split on commas must give three
        // different digits; the code itself is the assertion message.
        for (int i = 0; i < 30; i++) {
            slip.findViewById(R.id.tvRundomOne).performClick();
        }
        for (NumberBean.LotteryNumberBean entry : NumberBean.getInstance().getNumberList()) {
            assertEquals(entry.getBettingCode(), 3, new HashSet<>(Arrays.asList(entry.getBettingCode().split(","))).size());
        }
    }

    /** Countdown replies that come while the screens are paused start no ticks; resuming starts them. */
    @Test
    public void countdownsRunOnlyWhileTheirScreenIsResumed() throws Exception {
        // Both screens are created, resumed and paused at once, so their period and countdown
        // replies arrive while they are paused.
        ActivityController<TimeTimeActivity> ssc = Robolectric.buildActivity(TimeTimeActivity.class, lottery("时时彩", "1007"))
                .create().start().postCreate(null).resume().pause();
        ActivityController<ElevenSelectionFiveActivity> esf = Robolectric.buildActivity(ElevenSelectionFiveActivity.class, lottery("11选5", "2005"))
                .create().start().postCreate(null).resume().pause();
        waitFor(() -> !text(ssc.get(), R.id.tt_new_period).isEmpty() && !text(esf.get(), R.id.esf_nextTime).isEmpty() && !server.busy(300));
        // Two seconds in which a running countdown would have written tick text; both tick fields
        // must still be empty.
        settle(2000);
        assertEquals("", text(ssc.get(), R.id.tt_end_time));
        assertEquals("", text(esf.get(), R.id.esf_sec));
        // Resuming alone must start the ticks. The 时时彩 field then begins with 截止时间：.
        ssc.resume();
        esf.resume();
        waitFor(() -> text(ssc.get(), R.id.tt_end_time).startsWith("截止时间：") && !text(esf.get(), R.id.esf_sec).isEmpty());
    }

    @Test
    public void elevenFiveSelectAllBetWinsWhenItsPeriodIsDrawn() throws Exception {
        ElevenSelectionFiveActivity esf = launch(ElevenSelectionFiveActivity.class, lottery("11选5", "2005"));
        waitFor(() -> text(esf, R.id.esf_title).equals("11选5前一"));
        // The default play is 前一, where a random pick is one note, and delete clears it to 0.
        esf.findViewById(R.id.esf_jixuan).performClick();
        assertEquals("1", text(esf, R.id.tvSelectNumber));
        esf.findViewById(R.id.esf_delete).performClick();
        assertEquals("0", text(esf, R.id.tvSelectNumber));
        choosePlay(esf, R.id.esf_title, "任选三");
        // Five picks under 任选三 give C(5,3) = 10 notes, at 2 each 20.
        tapGrid(esf, R.id.esf_tflRedNumber, 0, 2, 4, 6, 8);
        assertEquals("10", text(esf, R.id.tvSelectNumber));
        assertEquals("20", text(esf, R.id.tvSelectMoney));
        choosePlay(esf, R.id.esf_title, "前一");
        // Back on 前一, select-all picks all 11 numbers: 11 notes, 22.
        esf.findViewById(R.id.esf_quanxuan).performClick();
        assertEquals("22", text(esf, R.id.tvSelectMoney));
        esf.findViewById(R.id.esf_SelecterNumberBottom).performClick();

        BettingSlipsActivity slip = openSlip(esf).get();
        // The code lists 01 through 11 followed by ^$0402@@22.
        waitFor(() -> slip.getBettingCode().equals("01,02,03,04,05,06,07,08,09,10,11^$0402@@22"));
        assertEquals("支付成功", result(paid(payDialog(slip, R.id.btnGoBuy))));
        Orders.Order order = lastOrder();
        // Before the draw the order's status is 0.
        assertEquals("0", order.zjStatus);

        // 前一 wins when the first drawn number is among the picks: all of them here.
        Lotteries.Draw draw = server.lotteries.closeNow("2005");
        // After the draw the order's status is 4 and it holds the draw's wincode.
        assertEquals("4", order.zjStatus);
        assertEquals(draw.wincode, order.wincode);
        // 100 − 22 paid leaves 78, so the asserted 91 means 13 came back for the win.
        assertEquals(0, new BigDecimal("91").compareTo(server.wallet.balance(user.userId)));
        // The newest message must be the win notice for this order, with at least four content
        // entries.
        Messages.Message message = server.messages.list(user.userId).get(0);
        assertEquals("中奖通知", message.messageLabel);
        assertEquals(order.outOrderId, message.outOrderId);
        assertTrue(message.content.size() >= 4);
    }

    @Test
    public void welfare3DOpensWithItsDigitRowsAndPlayTypes() throws Exception {
        WelfareLottery3DActivity fc3d = launch(WelfareLottery3DActivity.class, lottery("福彩3D", "1002"));
        RecyclerView hundreds = fc3d.findViewById(R.id.wl3d_tflRedNumber01);
        // The hundreds row offers 10 digits.
        assertEquals(10, hundreds.getAdapter().getItemCount());
        // 组选二 relabels the first row as 选号 and hides the second row.
        choosePlay(fc3d, R.id.wl3d_title, "组选二");
        assertEquals("福彩3D组选二", text(fc3d, R.id.wl3d_title));
        assertEquals("选号", text(fc3d, R.id.wl3d_remind01));
        assertEquals(View.GONE, fc3d.findViewById(R.id.wl3d_remind_ll02).getVisibility());
    }

    @Test
    public void slipAddsNotesAndPaysByBalanceWithARedPacket() throws Exception {
        // A red packet worth 5 that this bet can use; after paying, none is usable for 1001.
        server.redPackets.add(user.userId, "01", 5, "注册红包", "", "", 30);
        BettingSlipsActivity slip = ssqSlip().get();
        // The one note from ssqSlip plus one random and five random notes make 7, at 2 each 14.
        slip.findViewById(R.id.tvRundomOne).performClick();
        slip.findViewById(R.id.tvRundomFive).performClick();
        assertEquals("7", text(slip, R.id.betting_number));
        assertEquals("14", text(slip, R.id.betting_money));
        // Adding a period shows the chase options; the order later records 2 periods.
        slip.findViewById(R.id.btnPeriodsAdd).performClick();
        assertEquals(View.VISIBLE, slip.findViewById(R.id.llChase).getVisibility());
        // The multiple goes 1 → 3 → 2. Then 7 notes × 2 × multiple 2 × 2 periods = 56.
        slip.findViewById(R.id.btnNumberAdd).performClick();
        slip.findViewById(R.id.btnNumberAdd).performClick();
        slip.findViewById(R.id.btnNumberMinus).performClick();
        assertEquals("56", text(slip, R.id.betting_money));
        slip.findViewById(R.id.cbChase).performClick();
        // Unticking the agreement disables buying; the second click ticks it again before paying.
        slip.findViewById(R.id.cbAgreen).performClick();
        assertFalse(slip.findViewById(R.id.btnGoBuy).isEnabled());
        slip.findViewById(R.id.cbAgreen).performClick();

        PayDialog dialog = payDialog(slip, R.id.btnGoBuy);
        assertEquals("账户余额（100.0）", text(dialog.findViewById(R.id.tvPayDialogAccount)));
        dialog.findViewById(R.id.llPayDialogCoupons).performClick();
        // The coupon screen is started for a result. filterEquals ignores extras, so the same
        // intent must also be the next plain started activity.
        Intent coupons = shadowOf(slip).getNextStartedActivityForResult().intent;
        assertEquals(SelecterCouponsActivity.class.getName(), coupons.getComponent().getClassName());
        assertTrue(coupons.filterEquals(shadowOf(slip).getNextStartedActivity()));
        // A coupon screen that ends without a result leaves the dialog as it was.
        shadowOf(slip).receiveResult(coupons, Activity.RESULT_CANCELED, null);
        assertEquals("¥56", text(dialog.findViewById(R.id.tvPayDialogPayMoney)));
        // Tapping the first coupon finishes the picker. Delivering its result intent cuts the
        // amount by the packet's 5, from 56 to 51.
        SelecterCouponsActivity picker = launch(SelecterCouponsActivity.class, coupons);
        RecyclerView list = picker.findViewById(R.id.rvSelecterCoupons);
        list.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(slip).receiveResult(coupons, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("¥51", text(dialog.findViewById(R.id.tvPayDialogPayMoney)));

        Intent result = paid(dialog);
        assertEquals("支付成功", result(result));
        Orders.Order order = lastOrder();
        assertEquals(slip.getBettingCode(), order.betcode);
        // The order records 2 periods and multiple 2 from the slip's counters, and its chase flags
        // follow the ticked cbChase.
        assertEquals(2, order.periods);
        assertEquals(2, order.multiple);
        assertEquals("2", order.isChase);
        assertEquals("1", order.winStopChase);
        // 100 − 51 paid leaves 49, and the red packet is used up.
        assertEquals(0, new BigDecimal("49").compareTo(server.wallet.balance(user.userId)));
        assertTrue(server.redPackets.usable(user.userId, "1001").isEmpty());

        // "look" opens the bet's detail with its lottery and period.
        PayResultActivity payResult = launch(PayResultActivity.class, result);
        payResult.findViewById(R.id.pay_result_look).performClick();
        Intent detail = shadowOf(payResult).getNextStartedActivity();
        assertEquals(LotteryBettingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("lotteryCode"));
        assertEquals(order.phaseno, detail.getStringExtra("lotteryPhaseno"));
        LotteryBettingDetailActivity shown = launch(LotteryBettingDetailActivity.class, detail);
        LinearLayout numbers = shown.findViewById(R.id.betting_detail_bettingNumber);
        // The detail screen shows one row per note, 7, with multiple 2, and the bet is not drawn
        // yet.
        waitFor(() -> numbers.getChildCount() == 7);
        assertEquals("7注   2倍", text(shown, R.id.betting_detail_message));
        assertEquals("还未开奖", text(shown, R.id.betting_detail_staus_text));

        server.lotteries.closeNow("1001");
        // The picks are random, so the draw may leave the order at either status. Only 4 adds the
        // refund below.
        assertTrue(order.zjStatus.equals("2") || order.zjStatus.equals("4"));
        // A win stops this chase (winStopChase) and pays back its second period.
        BigDecimal back = order.zjStatus.equals("4") ? new BigDecimal("28") : BigDecimal.ZERO;
        // The refund of 28 is 7 notes × 2 × multiple 2, the half of 56 paid for the period that
        // will not run.
        assertEquals(0, new BigDecimal("49").add(order.zjAmount).add(back).compareTo(server.wallet.balance(user.userId)));
        assertEquals(order.outOrderId, server.messages.list(user.userId).get(0).outOrderId);
    }

    @Test
    public void outsidePaymentWaitsUnpaidUntilTheProviderSettlesIt() throws Exception {
        ActivityController<BettingSlipsActivity> slip = ssqSlip();
        PayDialog dialog = payDialog(slip.get(), R.id.btnGoBuy);
        // An outside pay way opens AliPayWebActivity on the server's /pay/ address for the new
        // order, and no result screen opens yet.
        payWay(dialog, R.id.llPayDialogAliPay);
        Intent web = paid(dialog);
        assertEquals(AliPayWebActivity.class.getName(), web.getComponent().getClassName());
        Orders.Order order = lastOrder();
        assertEquals(server.baseUrl() + "/pay/" + order.outOrderId, web.getStringExtra("webViewUrlKey"));
        launch(AliPayWebActivity.class, web);
        // Returning to the slip before the provider settles gives 支付失败. The order stays unpaid,
        // with status 50.
        slip.pause().stop().restart().resume();
        assertEquals("支付失败", result(waitForStarted(10000)));
        assertFalse(order.paid);
        assertEquals("50", order.zjStatus);

        dialog = payDialog(slip.get(), R.id.btnGoBuy);
        payWay(dialog, R.id.llPayDialogWechat);
        assertEquals(AliPayWebActivity.class.getName(), paid(dialog).getComponent().getClassName());
        Orders.Order second = lastOrder();
        // Once the server settles the second order, returning to the slip gives 支付成功. The balance
        // stays 100 because the money did not come from the wallet.
        server.betting.settlePayment(second.outOrderId);
        slip.pause().stop().restart().resume();
        assertEquals("支付成功", result(waitForStarted(10000)));
        assertEquals("0", second.zjStatus);
        assertEquals(0, new BigDecimal("100").compareTo(server.wallet.balance(user.userId)));
    }

    @Test
    public void bankCardPayThroughLianLianIsNotPaid() throws Exception {
        // The server's pay config here is a single entry holding the ways.
        payConfigInOneEntry();
        PayDialog dialog = payDialog(ssqSlip().get(), R.id.btnGoBuy);
        payWay(dialog, R.id.llPayDialogCardPay);
        // The card way ends in 支付失败 and leaves the order at status 50.
        assertEquals("支付失败", result(paid(dialog)));
        assertEquals("50", lastOrder().zjStatus);
    }

    @Test
    public void tooLittleBalanceIsRefused() throws Exception {
        // Withdrawing the whole 100 leaves 0.0. The dialog names the shortfall, paying only shows
        // a toast, and no order is made.
        server.wallet.debit(user.userId, "06", new BigDecimal("100"), "提现");
        PayDialog dialog = payDialog(ssqSlip().get(), R.id.btnGoBuy);
        assertEquals("账户余额不足（0.0）", text(dialog.findViewById(R.id.tvPayDialogAccount)));
        dialog.findViewById(R.id.btnPayDialogPayNow).performClick();
        waitFor(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.betting.orders.list(user.userId).isEmpty());
    }

    @Test
    public void serverRefusesABetOnAClosedPeriodOrWithAnAmountThatDoesNotAgree() throws Exception {
        BettingSlipsActivity slip = ssqSlip().get();
        // The code and the period are read before closing, because closeNow moves the lottery on
        // to a new open period.
        String code = slip.getBettingCode();
        String phaseno = server.lotteries.get("1001").current.phaseno;
        server.lotteries.closeNow("1001");
        payDialog(slip, R.id.btnGoBuy).findViewById(R.id.btnPayDialogPayNow).performClick();
        // The slip still holds the closed period, so paying is refused with a toast naming that
        // period.
        waitFor(() -> ("第" + phaseno + "期已截止投注").equals(ShadowToast.getTextOfLatestToast()));

        // Direct calls on the new open period. The slip's code with amount 4 and the code with @@2
        // changed to @@4 give different refusal codes, and neither leaves an order.
        String open = server.lotteries.get("1001").current.phaseno;
        assertEquals("3007", bet(open, code, "4").getRetCode());
        assertEquals("3006", bet(open, code.replace("@@2", "@@4"), "4").getRetCode());
        assertTrue(server.betting.orders.list(user.userId).isEmpty());
    }

    /** A balance bet of one period at multiple 1, sent the way BettingSlipsModel sends it. */
    private static BaseEntity<Object> bet(String phaseno, String code, String amount) {
        // Only the period, code and amount vary. Lottery 1001, multiple 1, chasePhaseno 1, payWay
        // 3 and an empty userSubsidyId are fixed.
        return call("130001", "phaseno", phaseno, "lotteryCode", "1001", "code", code, "multiple", "1",
                "chasePhaseno", "1", "amount", amount, "payWay", "3", "userSubsidyId", "");
    }
}
