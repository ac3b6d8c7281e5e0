/*
 * Tests the wallet side of the app under Robolectric against the stub server: bet records and
 * their detail, the account statement, red packets, the points mall and points detail, recharge,
 * withdrawal and bank cards. @Before logs in a real-name-verified user both on the stub and in
 * SPHelp, so screens and server agree. Tests seed the stub (orders, ledger entries, packets,
 * cards, points), open a screen from the me tab or directly, then wait for the list. Paging tests
 * load 10 rows per page and pull for more. Recharge returns its ActivityController so a test can
 * drive the pause/resume that happens when the user comes back from the pay page.
 */
package com.eldedor.qileji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldedor.qileji.aliwebpay.AliPayWebActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.bean.NumberBean;
import com.eldedor.qileji.stub.Accounts;
import com.eldedor.qileji.stub.Lotteries;
import com.eldedor.qileji.stub.Orders;
import com.eldedor.qileji.stub.RedPackets;
import com.eldedor.qileji.ui.activity.AccountDetaliedActivity;
import com.eldedor.qileji.ui.activity.AddIcCardActivity;
import com.eldedor.qileji.ui.activity.BettingSlipsActivity;
import com.eldedor.qileji.ui.activity.CardManagerActivity;
import com.eldedor.qileji.ui.activity.IntegralDetailActivity;
import com.eldedor.qileji.ui.activity.IntegralMallActivity;
import com.eldedor.qileji.ui.activity.LotteryBettingDetailActivity;
import com.eldedor.qileji.ui.activity.NoteRecordActivity;
import com.eldedor.qileji.ui.activity.RechargeActivity;
import com.eldedor.qileji.ui.activity.RedPacketsActivity;
import com.eldedor.qileji.ui.activity.SelectNumberActivity;
import com.eldedor.qileji.ui.activity.WebViewActivity;
import com.eldedor.qileji.ui.activity.WithdrawalsActivity;
import com.eldedor.qileji.ui.activity.WithdrawalsSuccessActivity;
import com.eldedor.qileji.utils.SPHelp;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Bet records, the account statement, red packets, the points mall, recharge, withdrawal and bank cards. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends AppTestSupport {

    /**
     * Used for login, for the SMS codes the stub records and for card binding, so lastCode lookups
     * find this user's codes.
     */
    private static final String MOBILE = "13800000009";
    /**
     * Bet code stored on every order from order(); the bet detail test expects it to show two
     * number rows and two notes.
     */
    private static final String CODE = "01,02,03,04,05,06|07^$0101@@2&08,09,10,11,12,13|14^$0101@@2";

    private Accounts.User user;

    /** Logged in and real-name verified, as LoginActivity and CertificationActivity leave it. */
    @Before
    public void logIn() {
        user = logIn(MOBILE, false);
        // Verification is set on the stub user and in SPHelp, because the screens read the local
        // flags and the server reads the user.
        user.realNameState = "1";
        user.realName = "张三";
        SPHelp.setData("mobile", MOBILE);
        SPHelp.setData("RealName", user.realName);
        SPHelp.setBooleanData("successfulOnline", true);
        readyToBet();
    }

    /** The screen a me-tab entry opens, launched. */
    private static <T extends Activity> T fromMeTab(int entry, Class<T> screen) {
        // Switches MainActivity to the me tab, taps the entry, then launches the screen that the
        // tap started.
        onTab(launch(MainActivity.class), "meTab").findViewById(entry).performClick();
        return opened(screen);
    }

    private static Intent started(Activity activity) {
        // Robolectric hands out started intents in order and removes each one it returns, so a
        // second call gives the next one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the last toast, plain or with an icon (GrayToastUtil). */
    private static String toast() {
        // Toasts from GrayToastUtil carry a custom view with tv_text_toast; any other toast falls
        // back to its plain text.
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view != null && view.findViewById(R.id.tv_text_toast) != null ? text(view.findViewById(R.id.tv_text_toast))
                : ShadowToast.getTextOfLatestToast();
    }

    /** The view showing this text under root (buttons wired only by android:onClick have no id). */
    private static View withText(View root, String text) {
        // Pre-order search with exact text equality; the first matching TextView wins.
        if (root instanceof TextView && text.equals(text(root))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An order of 双色球 in a drawn period (history index; -1 the period on sale) with the given outcome, or unpaid (50). */
    private Orders.Order order(int period, String zjStatus, int prize) {
        // period indexes the draw history, and -1 takes the period on sale. For example, order(0,
        // "4", 5) is a paid order in the latest drawn period that won 5, shown as 中奖5.0元.
        Lotteries.Lottery ssq = server.lotteries.get("1001");
        Lotteries.Draw draw = period < 0 ? null : ssq.history.get(period);
        // Every order is one 4-yuan bet of CODE at one multiple, made for this user.
        Orders.Order order = server.betting.orders.add(user.userId, "1001", "双色球", draw == null ? ssq.current.phaseno : draw.phaseno, CODE, 1, 1,
                new BigDecimal("4"), "1", "0", "3", "", BigDecimal.ZERO);
        // Status 50 leaves the order unpaid with no outcome. Any other status marks it paid and
        // copies the draw's win code and time, or empty and 0 for an open period.
        if (!zjStatus.equals("50")) {
            server.betting.orders.markPaid(order);
            order.zjStatus = zjStatus;
            order.wincode = draw == null ? "" : draw.wincode;
            order.zjAmount = new BigDecimal(prize);
            order.updateTime = draw == null ? 0 : draw.addTime;
        }
        return order;
    }

    @Test
    public void betRecordTabsListTheBetsAndABetOpensItsDetailWithContinueAndBuyAgain() throws Exception {
        // Four orders: won, lost, unpaid and open. The all tab lists all 4. Each status tab lists
        // exactly one: open under 未开奖, lost under 未中奖 and won under 已中奖.
        Orders.Order won = order(0, "4", 5);
        order(0, "2", 0);
        order(1, "50", 0);
        Orders.Order open = order(-1, "0", 0);
        NoteRecordActivity records = fromMeTab(R.id.me_tzjl, NoteRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.note_record_rv);
        waitFor(() -> count(list) == 4);
        assertEquals("投注4元", text(row(list, 0).findViewById(R.id.note_record_buyMoney)));
        assertEquals("自购", text(row(list, 0).findViewById(R.id.note_record_buyType)));
        int[] tabs = {R.id.note_record_rb_noOpen, R.id.note_record_rb_noSuccess, R.id.note_record_rb_Success};
        String[] statuses = {"未开奖", "未中奖", "已中奖"};
        for (int i = 0; i < tabs.length; i++) {
            records.findViewById(tabs[i]).performClick();
            String status = statuses[i];
            waitFor(() -> count(list) == 1 && status.equals(text(row(list, 0).findViewById(R.id.note_record_status))));
        }

        // After the loop the won tab is selected, so row 0 is the won order.
        row(list, 0).performClick();
        Intent bet = started(records);
        assertEquals(won.outOrderId, bet.getStringExtra("outOrderId"));
        assertEquals("4", bet.getStringExtra("zjStatus"));
        // The detail is launched from the intent the row started, so it receives the same extras
        // the list sends.
        LotteryBettingDetailActivity detail = launch(LotteryBettingDetailActivity.class, bet);
        ViewGroup numbers = detail.findViewById(R.id.betting_detail_bettingNumber);
        // Waits for both number rows and the prize line; they arrive with the detail reply.
        waitFor(() -> numbers.getChildCount() == 2 && text(detail, R.id.betting_detail_staus_text02).equals("中奖5.0元"));
        assertEquals("已中奖", text(detail, R.id.betting_status));
        assertEquals("2注   1倍", text(detail, R.id.betting_detail_message));
        assertEquals(won.outOrderId, text(detail, R.id.betting_order_number));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.betting_detail_lottryNumberItem).getVisibility());
        // 再买一次 has no id, so it is found by its text.
        withText(detail.getWindow().getDecorView(), "再买一次").performClick();
        Intent again = started(detail);
        assertEquals(BettingSlipsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("1001", again.getStringExtra("lotteryCode"));
        // Buy-again fills the NumberBean singleton with the order's two number rows before opening
        // the bet slip.
        assertEquals(2, NumberBean.getInstance().getNumberList().size());

        // From the pay result the app knows only the lottery and the period.
        LotteryBettingDetailActivity fromPayResult = launch(LotteryBettingDetailActivity.class, new Intent()
                .putExtra("lotteryCode", "1001").putExtra("lotteryPhaseno", open.phaseno));
        // With no order id in the extras, the screen must find the order by lottery and period;
        // here that is the open one.
        waitFor(() -> text(fromPayResult, R.id.betting_order_number).equals(open.outOrderId));
        assertEquals("未开奖", text(fromPayResult, R.id.betting_status));
        withText(fromPayResult.getWindow().getDecorView(), "继续投注").performClick();
        assertEquals(SelectNumberActivity.class.getName(), started(fromPayResult).getComponent().getClassName());
    }

    @Test
    public void betRecordsLoadPageAfterPageToTheEnd() throws Exception {
        // Twelve orders make a first page of 10 and a second page of 2.
        for (int i = 0; i < 12; i++) {
            order(0, "2", 0);
        }
        NoteRecordActivity records = launch(NoteRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.note_record_rv);
        View ptr = records.findViewById(R.id.note_record_ptr);
        waitFor(() -> count(list) == 10);
        // row() brings the last row into view before the pull, so the pull reaches the end of the
        // list.
        row(list, 9);
        // pull(ptr, false) asks for the next page: 10 becomes 12. A further pull only shows the
        // no-more-data toast.
        pull(ptr, false);
        waitFor(() -> count(list) == 12);
        row(list, 11);
        pull(ptr, false);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, count(list));
        // Another tab empties the rows at once, so a scroll before its reply binds no stale row.
        row(list, 0);
        records.findViewById(R.id.note_record_rb_noSuccess).performClick();
        // The scroll comes right after the tap, before the new tab's reply arrives, and must not
        // bind a row from the old data.
        list.scrollBy(0, 300);
        waitFor(() -> count(list) == 10);
    }

    @Test
    public void statementTabsListTheLedgerWhoseRowsSumToTheBalance() throws Exception {
        // Thirteen entries: eight prizes of 1, recharge 100, bonus 10, a bet of 2, a prize of 5
        // and a withdrawal of 20.5. The balance is 8 + 100 + 10 - 2 + 5 - 20.5 = 100.5.
        for (int i = 0; i < 8; i++) {
            server.wallet.credit(user.userId, "08", BigDecimal.ONE, "双色球 中奖");
        }
        server.wallet.credit(user.userId, "01", new BigDecimal("100"), "支付宝充值");
        server.wallet.credit(user.userId, "02", new BigDecimal("10"), "充值送彩金");
        bet(server.lotteries.get("1001").current.phaseno, 1);
        server.wallet.credit(user.userId, "08", new BigDecimal("5"), "双色球 中奖");
        server.wallet.debit(user.userId, "06", new BigDecimal("20.5"), "提现成功");
        AccountDetaliedActivity statement = fromMeTab(R.id.me_zhmx, AccountDetaliedActivity.class);
        RecyclerView list = statement.findViewById(R.id.rvAccountDetalied);
        // A first page of 10, then a pull for the last 3.
        waitFor(() -> count(list) == 10);
        row(list, 9);
        pull(statement.findViewById(R.id.AccountDetalied_ptr), false);
        waitFor(() -> count(list) == 13);
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < 13; i++) {
            // Each amount is signed, such as +100.0元 or -20.5元; dropping 元 leaves a string
            // BigDecimal can parse.
            sum = sum.add(new BigDecimal(text(row(list, i).findViewById(R.id.ad_money)).replace("元", "")));
        }
        // compareTo rather than equals, so 100.5 and 100.50 count as equal despite their different
        // scales.
        assertEquals(0, sum.compareTo(server.wallet.balance(user.userId)));
        // Row 0 is the newest entry, the withdrawal.
        assertEquals("提现", text(row(list, 0).findViewById(R.id.ad_type)));
        assertEquals("-20.5元", text(row(list, 0).findViewById(R.id.ad_money)));

        int[] tabs = {R.id.rbAccountDetalied_buy, R.id.rbAccountDetalied_buy_in, R.id.rbAccountDetalied_withdraw_deposit};
        // Each tab shows exactly one row. Under recharge only the 01 entry appears, not the 02
        // bonus or the prizes. Under bets the one-note bet appears as -2.0元.
        String[][] rows = {{"支出-双色球", "-2.0元"}, {"支付宝充值", "+100.0元"}, {"提现成功", "-20.5元"}};
        for (int i = 0; i < tabs.length; i++) {
            statement.findViewById(tabs[i]).performClick();
            // Scrolling before the reply arrives, as with the bet records tabs.
            list.scrollBy(0, 300);
            String[] expected = rows[i];
            waitFor(() -> count(list) == 1 && text(row(list, 0).findViewById(R.id.ad_type)).equals(expected[0]));
            assertEquals(expected[1], text(row(list, 0).findViewById(R.id.ad_money)));
        }
    }

    @Test
    public void emptyStatementOffersDoubleColourBall() throws Exception {
        AccountDetaliedActivity statement = launch(AccountDetaliedActivity.class);
        // Waits until the stub has gone quiet, so the empty reply has been handled.
        waitFor(() -> !server.busy(300));
        assertEquals(View.VISIBLE, statement.findViewById(R.id.AccountDetalied_ptr01).getVisibility());
        // The empty-state view offers 双色球: its tap opens the number picker for lottery 1001.
        statement.findViewById(R.id.no_betting_Data).performClick();
        Intent ssq = started(statement);
        assertEquals(SelectNumberActivity.class.getName(), ssq.getComponent().getClassName());
        assertEquals("1001", ssq.getStringExtra("lotteryCode"));
    }

    @Test
    public void redPacketsListTheUsableOnesAndLinkTheRules() throws Exception {
        // Four packets: two usable, one marked used and one with 0 days left. Only the two usable
        // ones are listed.
        server.redPackets.add(user.userId, "01", 5, "注册红包", "", "", 30);
        server.redPackets.add(user.userId, "04", 8, "满8元送8元", "1001", "双色球", 30);
        RedPackets.RedPacket used = server.redPackets.add(user.userId, "05", 3, "活动红包", "", "", 30);
        used.used = true;
        server.redPackets.add(user.userId, "05", 2, "过期红包", "", "", 0);
        RedPacketsActivity packets = fromMeTab(R.id.me_account_hongbao, RedPacketsActivity.class);
        RecyclerView list = packets.findViewById(R.id.red_packets_rv);
        waitFor(() -> count(list) == 2);
        // The 04 packet is listed first with the type label 积分兑换, and its amount of 8 appears in
        // rp_number.
        assertEquals("积分兑换", text(row(list, 0).findViewById(R.id.rp_type)));
        assertEquals("8", text(row(list, 0).findViewById(R.id.rp_number)));
        assertEquals("注册红包", text(row(list, 1).findViewById(R.id.rp_explain)));

        packets.findViewById(R.id.base_right).performClick();
        // The rules page is started only after a delay, so the test polls for the intent before
        // taking it.
        waitFor(() -> shadowOf(packets).peekNextStartedActivity() != null);
        Intent rules = started(packets);
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        // The rules link goes to a web page whose URL ends in the red-packet rules fragment.
        assertTrue(rules.getStringExtra("webViewUrlKey").endsWith("#/bz_hbgz?type=1"));
    }

    @Test
    public void pointsEarnedByBettingBuyARedPacketInTheMall() throws Exception {
        // 300 credited, then a bet at multiple 75 costs 2 × 75 = 150 and earns the 150 points the
        // mall shows.
        server.wallet.credit(user.userId, "01", new BigDecimal("300"), "充值");
        assertEquals("0000", bet(server.lotteries.get("1001").current.phaseno, 75).getRetCode());
        IntegralMallActivity mall = fromMeTab(R.id.me_jfsc, IntegralMallActivity.class);
        RecyclerView goods = mall.findViewById(R.id.integral_mall_rv);
        ViewGroup banner = mall.findViewById(R.id.cbIntegralBanner);
        // Ready means three goods, 150 points and a banner ViewPager with its adapter set.
        waitFor(() -> count(goods) == 3 && text(mall, R.id.integral_mall_now).equals("150")
                && ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals("200积分兑换", text(row(goods, 1).findViewById(R.id.integral_mall_exchange_button)));

        // Item 2 costs more than 150, so the app refuses it locally with 积分不足. Item 0 costs 100,
        // leaving 150 - 100 = 50 with 100 used.
        row(goods, 2).findViewById(R.id.integral_mall_exchange_button).performClick();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        row(goods, 0).findViewById(R.id.integral_mall_exchange_button).performClick();
        waitFor(() -> text(mall, R.id.integral_mall_now).equals("50"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("100", text(mall, R.id.integral_mall_use));
        // The user had no packets before, so entry 0 is the one just bought: type 04, worth 2.
        RedPackets.RedPacket packet = server.redPackets.list(user.userId).get(0);
        assertEquals("04", packet.subsidyType);
        assertEquals(2, packet.subsidyMoney);
        // The server refuses too few points on its own.
        assertEquals("5002", exchange("1").getRetCode());

        mall.findViewById(R.id.base_right).performClick();
        // The points detail opens from the intent the mall's right button started.
        IntegralDetailActivity detail = launch(IntegralDetailActivity.class, started(mall));
        RecyclerView list = detail.findViewById(R.id.integral_detail_rv);
        // Two rows, newest first: the exchange at -100, then the 150 earned from the bet.
        waitFor(() -> count(list) == 2 && text(detail, R.id.integral_detail_get).equals("150"));
        assertEquals("兑换", text(row(list, 0).findViewById(R.id.integral_detail_type)));
        assertEquals("-100", text(row(list, 0).findViewById(R.id.integral_detail_number)));
        assertEquals("+150", text(row(list, 1).findViewById(R.id.integral_detail_number)));
    }

    @Test
    public void pointsDetailLoadsPageAfterPageAndRefreshesFromTheFirst() throws Exception {
        // Eleven earnings make a first page of 10 and a second page of 1.
        for (int i = 0; i < 11; i++) {
            server.walletApi.earnPoints(user.userId, BigDecimal.ONE);
        }
        IntegralDetailActivity detail = launch(IntegralDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.integral_detail_rv);
        View ptr = detail.findViewById(R.id.integral_detail_ptr);
        waitFor(() -> count(list) == 10);
        row(list, 9);
        pull(ptr, false);
        waitFor(() -> count(list) == 11);
        row(list, 0);
        // pull(ptr, true) refreshes from the first page, so the list falls back to 10 rows. The
        // scroll right after checks that no stale row gets bound.
        pull(ptr, true);
        list.scrollBy(0, 300);
        waitFor(() -> count(list) == 10 && !server.busy(300));
    }

    private ActivityController<RechargeActivity> openRecharge() throws Exception {
        MainActivity main = onTab(launch(MainActivity.class), "meTab");
        main.findViewById(R.id.me_cz).performClick();
        // Built from the intent the me tab started. The controller is returned so tests can pause
        // and resume the screen the way returning from the pay page does.
        ActivityController<RechargeActivity> recharge = Robolectric.buildActivity(RechargeActivity.class, started(main)).setup();
        // Ready means three pay ways, six amount tags and the stub quiet.
        waitFor(() -> count(recharge.get().findViewById(R.id.rvPayWay)) == 3
                && ((TagFlowLayout) recharge.get().findViewById(R.id.tflRecharge)).getChildCount() == 6
                && !server.busy(300));
        return recharge;
    }

    private static void payBy(RechargeActivity recharge, int way) {
        // Selects a pay way by its row, then pays, so one call covers both steps.
        row(recharge.findViewById(R.id.rvPayWay), way).findViewById(R.id.ivPayWayItem).performClick();
        recharge.findViewById(R.id.btnPayDialogPayNow).performClick();
    }

    @Test
    public void rechargeWaitsUnpaidUntilTheProviderPaysItThenCreditsTheAmountAndItsBonus() throws Exception {
        ActivityController<RechargeActivity> controller = openRecharge();
        RechargeActivity recharge = controller.get();
        // Before any input, 10 shows as the amount to get.
        assertEquals("10", text(recharge, R.id.tvRechargeGetMoney));
        type(recharge, R.id.etOtherMoneyRecharge, "500");
        ((TagFlowLayout) recharge.findViewById(R.id.tflRecharge)).getChildAt(2).performClick();
        assertEquals("10", text(recharge, R.id.tvRechargeAddMoney));
        assertEquals("110", text(recharge, R.id.tvRechargeGetMoney));
        // Paying with no pay way selected is refused with a toast.
        recharge.findViewById(R.id.btnPayDialogPayNow).performClick();
        assertEquals("数据异常，请稍后再试", ShadowToast.getTextOfLatestToast());

        payBy(recharge, 0);
        Intent web = waitForStarted(10000);
        assertEquals(AliPayWebActivity.class.getName(), web.getComponent().getClassName());
        // The first recharge order is CZ00000001; its pay page is served by the stub at /pay/.
        assertEquals(server.baseUrl() + "/pay/CZ00000001", web.getStringExtra("webViewUrlKey"));
        launch(AliPayWebActivity.class, web);
        // Coming back without paying makes the app check the order and report 支付失败, and nothing is
        // credited.
        controller.pause().stop().restart().resume();
        waitFor(() -> "支付失败".equals(toast()) && !server.busy(300));
        assertEquals(0, server.wallet.balance(user.userId).signum());

        EditText other = recharge.findViewById(R.id.etOtherMoneyRecharge);
        other.setText("500");
        // Typing 500 again gives 600: 500 plus a bonus of 100.
        assertEquals("600", text(recharge, R.id.tvRechargeGetMoney));
        payBy(recharge, 1);
        assertEquals(AliPayWebActivity.class.getName(), waitForStarted(10000).getComponent().getClassName());
        // Settles the second order, CZ00000002, on the stub before the app resumes, so its check
        // finds the order paid.
        server.betting.settlePayment("CZ00000002");
        controller.pause().stop().restart().resume();
        waitFor(() -> "支付成功".equals(toast()) && recharge.isFinishing());
        assertEquals(0, new BigDecimal("600").compareTo(server.wallet.balance(user.userId)));
        // The second ledger entry is the bonus credit, type 02, next to the recharge itself.
        assertEquals("02", server.wallet.entries(user.userId).get(1).subjectType);
    }

    @Test
    public void rechargeByBankCardIsNotPaidAndAnEmptyAmountIsRefused() throws Exception {
        RechargeActivity recharge = openRecharge().get();
        payBy(recharge, 2);
        // Pay way 2, the bank card, never gets paid, so the app reports 支付失败 and the balance stays
        // 0.
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals(0, server.wallet.balance(user.userId).signum());

        EditText other = recharge.findViewById(R.id.etOtherMoneyRecharge);
        // Typing then clearing runs the amount watcher on an empty field, so the pay button meets
        // an empty amount.
        other.setText("5");
        other.setText("");
        recharge.findViewById(R.id.btnPayDialogPayNow).performClick();
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeOpensWithItsConfigInOneEntryOrWithNone() throws Exception {
        payConfigInOneEntry();
        assertEquals("10", text(openRecharge().get(), R.id.tvRechargeGetMoney));

        server.betting.rechargeConfig.clear();
        RechargeActivity empty = launch(RechargeActivity.class);
        // Waiting first for the stub to get busy and then for it to go quiet makes sure the config
        // request has started and been answered.
        waitFor(() -> server.busy(300));
        waitFor(() -> !server.busy(300));
        assertEquals(0, ((TagFlowLayout) empty.findViewById(R.id.tflRecharge)).getChildCount());
        assertEquals(0, count(empty.findViewById(R.id.rvPayWay)));
    }

    private void bindCard(String bankNo) {
        // Sends a bank code to MOBILE and binds the card with it through 110031; the call must
        // return 0000.
        server.accounts.sendCode(MOBILE, "bank");
        assertEquals("0000", call("110031", "realName", "张三", "cardNo", "110101199001011234", "bankPhone", MOBILE,
                "bankCardNo", bankNo, "verifyCode", server.accounts.lastCode(MOBILE, "bank")).getRetCode());
    }

    /** The withdrawal screen as the me tab opens it for a verified user, with its fragment in place. */
    private WithdrawalsActivity openWithdrawals(int fragmentRoot) throws Exception {
        // Opened through the me tab, so the verification checks that run there allow the screen to
        // open.
        MainActivity main = onTab(launch(MainActivity.class), "meTab");
        main.findViewById(R.id.me_tx).performClick();
        Intent next = waitForStarted(10000);
        assertEquals(WithdrawalsActivity.class.getName(), next.getComponent().getClassName());
        WithdrawalsActivity withdrawals = launch(WithdrawalsActivity.class, next);
        // fragmentRoot picks the fragment to wait for: tvWithdrawalsNow when a card is bound,
        // llAddCard when none is.
        waitFor(() -> withdrawals.findViewById(fragmentRoot) != null);
        return withdrawals;
    }

    private void withdraw(WithdrawalsActivity withdrawals, String amount, String code) {
        // The amount and code are typed before the tap, because the button reads both fields.
        type(withdrawals, R.id.etwithdrawalsMoney, amount);
        type(withdrawals, R.id.etwithdrawalsPhoneCode, code);
        withdrawals.findViewById(R.id.tvWithdrawalsNow).performClick();
    }

    @Test
    public void withdrawToTheDefaultCardWithTheSmsCodeLowersTheBalance() throws Exception {
        server.wallet.credit(user.userId, "01", new BigDecimal("100"), "充值");
        bindCard("6222021234567890123");
        WithdrawalsActivity withdrawals = openWithdrawals(R.id.tvWithdrawalsNow);
        // The balance is shown with two decimals, and the bank name is the one the app takes from
        // the bound card.
        assertEquals("100.00", text(withdrawals, R.id.tvMoneyWithdrawals));
        assertEquals("工商银行", text(withdrawals, R.id.hasCardBankName));
        // 帮助说明 loads its page from the server the app is pointed at.
        withdrawals.findViewById(R.id.base_right).performClick();
        WebViewActivity help = opened(WebViewActivity.class);
        String url = shadowOf((WebView) help.findViewById(R.id.web_view_webView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/wap/#/bz_lj?type=1", url);
        // OkHttp does not send the URL fragment, so the stub answers with the /wap/ page, which
        // must hold the withdrawal help.
        assertTrue(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string()
                .contains("<div id='bz_lj'><h1>提现说明</h1>"));
        withdrawals.findViewById(R.id.tvWithdrawalsAll).performClick();
        // All fills in the whole balance in the same two-decimal form.
        assertEquals("100.00", text(withdrawals, R.id.etwithdrawalsMoney));
        withdrawals.findViewById(R.id.btnGetCode).performClick();
        waitFor(() -> server.accounts.lastCode(MOBILE, "02") != null && "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // Withdrawing 30 from 100 leaves 70 and adds a type 06 ledger entry after the recharge.
        withdraw(withdrawals, "30", server.accounts.lastCode(MOBILE, "02"));
        Intent done = waitForStarted(10000);
        assertEquals(WithdrawalsSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(withdrawals.isFinishing());
        assertEquals(0, new BigDecimal("70").compareTo(server.wallet.balance(user.userId)));
        assertEquals("06", server.wallet.entries(user.userId).get(1).subjectType);
    }

    @Test
    public void withdrawalAboveTheBalanceOrWithAWrongCodeFails() throws Exception {
        server.wallet.credit(user.userId, "01", new BigDecimal("100"), "充值");
        bindCard("6217001234567890");
        WithdrawalsActivity withdrawals = openWithdrawals(R.id.tvWithdrawalsNow);
        server.accounts.sendCode(MOBILE, "02");
        String code = server.accounts.lastCode(MOBILE, "02");
        // 100.01 is one cent above the balance, so it fails.
        withdraw(withdrawals, "100.01", code);
        waitFor(() -> "提现失败".equals(toast()));
        // The toast count is taken now, so the next wait needs a new failure toast, not the one
        // from the amount above.
        int shown = ShadowToast.shownToastCount();
        // The wrong code is whichever of 000000 and 111111 differs from the real one.
        withdraw(withdrawals, "50", code.equals("000000") ? "111111" : "000000");
        waitFor(() -> ShadowToast.shownToastCount() > shown && "提现失败".equals(toast()));
        assertEquals(0, new BigDecimal("100").compareTo(server.wallet.balance(user.userId)));
        // Neither failure may open the success screen, so nothing is started within 500 ms.
        assertNull(waitForStarted(500));
    }

    @Test
    public void withoutACardWithdrawalOffersAddingOne() throws Exception {
        // With no card bound, the add-card view takes the place of the withdraw button.
        WithdrawalsActivity withdrawals = openWithdrawals(R.id.llAddCard);
        withdrawals.findViewById(R.id.llAddCard).performClick();
        assertEquals(AddIcCardActivity.class.getName(), started(withdrawals).getComponent().getClassName());
    }

    @Test
    public void addCardsWithTheirSmsCodeListThemAndUnbindOneInEditMode() throws Exception {
        // One card is bound through the stub first, so the list later holds two.
        bindCard("6228481234567890");
        AddIcCardActivity add = launch(AddIcCardActivity.class);
        // Each entry check stops at its own toast: a name that is not Chinese, then a card number
        // of the wrong length (11 digits), then a wrong code.
        type(add, R.id.add_ic_card_name, "Zhang");
        add.findViewById(R.id.btnAddCardNow).performClick();
        assertEquals("输入的姓名不是中文", ShadowToast.getTextOfLatestToast());
        type(add, R.id.add_ic_card_name, "张三");
        type(add, R.id.add_ic_card_text, "110101199001011234");
        type(add, R.id.add_ic_card_phone, MOBILE);
        type(add, R.id.add_ic_card_bank, "62166112345");
        add.findViewById(R.id.btnAddCardNow).performClick();
        assertEquals("输入的银行卡长度不正确", ShadowToast.getTextOfLatestToast());
        type(add, R.id.add_ic_card_bank, "6216611234567890");
        add.findViewById(R.id.add_ic_card_cv).performClick();
        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.accounts.lastCode(MOBILE, "bank");
        // The wrong code is whichever of 000000 and 111111 differs from the real one.
        type(add, R.id.add_ic_card_code, code.equals("000000") ? "111111" : "000000");
        add.findViewById(R.id.btnAddCardNow).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(add, R.id.add_ic_card_code, code);
        add.findViewById(R.id.btnAddCardNow).performClick();
        waitFor(() -> "添加银行卡成功".equals(ShadowToast.getTextOfLatestToast()) && add.isFinishing());

        CardManagerActivity manager = launch(CardManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.rvCardManager);
        waitFor(() -> count(list) == 2);
        // Row 0 is the card just added, and row 1 is the one bound first, shown by its last four
        // digits.
        assertEquals("农业银行", text(row(list, 0).findViewById(R.id.cm_bank_name)));
        assertEquals("尾号（7890）", text(row(list, 1).findViewById(R.id.cm_bank_number)));
        // The delete icon stays invisible until the right button switches on edit mode.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.ivCardManagerDelete).getVisibility());
        manager.findViewById(R.id.base_right).performClick();
        row(list, 0).findViewById(R.id.ivCardManagerDelete).performClick();
        waitFor(() -> count(list) == 1 && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the delete, only the card bound first is left, and the stub marks it as the
        // default.
        assertEquals("中国银行", text(row(list, 0).findViewById(R.id.cm_bank_name)));
        assertEquals(1, server.walletApi.cards(user.userId).size());
        assertTrue(server.walletApi.cards(user.userId).get(0).isDefault);
    }

    @Test
    public void aCardWithoutALogoShowsNoneInARecycledRow() throws Exception {
        // Six cards with distinct 16-digit numbers ending in 00 through 55, then one whose number
        // the app cannot match to a bank.
        for (int i = 0; i < 6; i++) {
            bindCard("62284812345678" + i + i);
        }
        bindCard("6200001234567890");
        CardManagerActivity manager = launch(CardManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.rvCardManager);
        // Waits until row 0's icon has loaded, so the recycled rows hold a bank logo.
        waitFor(() -> count(list) == 7 && ((ImageView) row(list, 0).findViewById(R.id.cm_bank_icon)).getDrawable() != null);
        // Scrolling down a row at a time hands the rows that leave at the top to the rows below.
        for (int i = 0; i < 6; i++) {
            row(list, i);
        }
        // The last card shows the generic name 银行卡.
        View plain = row(list, 6);
        assertEquals("银行卡", text(plain.findViewById(R.id.cm_bank_name)));
        // Gives any pending image load time to land, so a stale logo left in the recycled row
        // would be seen.
        settle(500);
        assertNull(((ImageView) plain.findViewById(R.id.cm_bank_icon)).getDrawable());
    }

    /** A 双色球 balance bet of one note at this multiple, sent the way BettingSlipsModel sends it. */
    private static BaseEntity<Object> bet(String phaseno, int multiple) {
        // amount is 2 × multiple; for example, multiple 75 sends 150. An empty userSubsidyId means
        // no red packet is used.
        return call("130001", "phaseno", phaseno, "lotteryCode", "1001", "code", "01,02,03,04,05,06|07^$0101@@2",
                "multiple", String.valueOf(multiple), "chasePhaseno", "1", "amount", String.valueOf(2 * multiple),
                "payWay", "3", "userSubsidyId", "");
    }

    private static BaseEntity<Object> exchange(String subsidyId) {
        // Exchanges points for the goods with this subsidy id through 110020.
        return call("110020", "subsidyId", subsidyId);
    }
}
