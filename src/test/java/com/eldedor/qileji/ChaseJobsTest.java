package com.eldedor.qileji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.eldedor.qileji.bean.NumberBean;
import com.eldedor.qileji.customview.DoubleDialog;
import com.eldedor.qileji.customview.PayDialog;
import com.eldedor.qileji.stub.Accounts;
import com.eldedor.qileji.stub.ChasePackages;
import com.eldedor.qileji.stub.Lotteries;
import com.eldedor.qileji.stub.Orders;
import com.eldedor.qileji.stub.RedPackets;
import com.eldedor.qileji.stub.Wallet;
import com.eldedor.qileji.ui.activity.BettingSlipsActivity;
import com.eldedor.qileji.ui.activity.ChaseNumberActivity;
import com.eldedor.qileji.ui.activity.ChaseNumberDetailActivity;
import com.eldedor.qileji.ui.activity.ChaseNumberManageActivity;
import com.eldedor.qileji.ui.activity.ChaseNumberPageActivity;
import com.eldedor.qileji.ui.activity.LotteryBettingDetailActivity;
import com.eldedor.qileji.ui.activity.PayResultActivity;
import com.eldedor.qileji.ui.activity.SelecterCouponsActivity;
import com.eldedor.qileji.ui.activity.WebViewActivity;
import com.eldedor.qileji.utils.AppUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Chase numbers: the package shop, buying a package, managing chases, and how a chase runs its periods. */
@RunWith(RobolectricTestRunner.class)
public class ChaseJobsTest extends AppTestSupport {

    /** One 双色球 note a period. */
    private static final String ONE_NOTE = "01,02,03,04,05,06|01^$0101@@2";
    /** Every blue ball (16 notes): wins each period. */
    private static final String ALL_BLUES = "01,02,03,04,05,06|01,02,03,04,05,06,07,08,09,10,11,12,13,14,15,16^$0102@@32";

    /**
     * Set before every test; each test runs against a fresh server, so this is a new account each
     * time.
     */
    private Accounts.User user;
    /**
     * The server's order store, read directly so tests can check what the app actually placed.
     */
    private Orders orders;

    /** Logged in with 100 yuan on the balance. */
    @Before
    public void logIn() {
        // withName is true, so the session also carries the nickname.
        user = logIn("13800138000", true);
        // Every balance asserted below counts from this 100, for example 100 - 15 = 85 after the
        // package bought with a red packet.
        server.wallet.credit(user.userId, "01", new BigDecimal("100"), "充值");
        // Clears picks left in the NumberBean singleton, which would otherwise change the page's
        // betting code.
        readyToBet();
        orders = server.betting.orders;
    }

    /** Home → 前去追号 → the shop with its packages loaded. */
    private ChaseNumberActivity openShop() throws Exception {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.tvGoChase).performClick();
        ChaseNumberActivity shop = opened(ChaseNumberActivity.class);
        // Both lists are filled by server replies that arrive on other threads, so row() can only
        // find items once both counts are above zero.
        waitFor(() -> count(shop.findViewById(R.id.rvWorthChaseNumber)) > 0 && count(shop.findViewById(R.id.rvChaseNumber)) > 0);
        return shop;
    }

    /** 抢购 on a package of the shop's worth-buying grid, with the page's play codes loaded. */
    private ChaseNumberPageActivity openPackage(ChaseNumberActivity shop, int position) throws Exception {
        // The click goes to the 抢购 button inside the row, not to the row itself.
        row(shop.findViewById(R.id.rvWorthChaseNumber), position).findViewById(R.id.chase_number_qianggou).performClick();
        ChaseNumberPageActivity page = opened(ChaseNumberPageActivity.class);
        // Until the page's play codes arrive, its betting code contains the text null, so paying
        // earlier would send an incomplete code.
        waitFor(() -> !page.getBettingCode().contains("null"));
        return page;
    }

    /** A balance bet on the 双色球 period on sale, as the app sends 130001; a package when lotteryChaseId is given. */
    private String bet(String code, int periods, String amount, String winStopChase, String lotteryChaseId) {
        // amount is the total for all periods, so with ONE_NOTE worth 2 a period, 3 periods cost
        // "6". isChase is "3" when lotteryChaseId is given, "2" for more than one period, else
        // "1". With (ONE_NOTE, 3, "6", "0", null) it is "2". Only the retCode is returned; the
        // tests treat "0000" as accepted.
        return call("130001", "phaseno", server.lotteries.get("1001").current.phaseno, "lotteryCode", "1001", "code", code,
                "multiple", "1", "chasePhaseno", String.valueOf(periods), "amount", amount, "payWay", "3", "subsidy", "0",
                "isChase", lotteryChaseId != null ? "3" : periods > 1 ? "2" : "1", "winStopChase", winStopChase,
                "lotteryChaseId", lotteryChaseId).getRetCode();
    }

    /** The chase of the user's newest bet. */
    private Orders.Chase lastChase() {
        // Index 0 of the order list is taken as the user's newest bet.
        return orders.chase(orders.list(user.userId).get(0).outOrderId);
    }

    private void assertBalance(BigDecimal expected) {
        // compareTo is used instead of equals so that 85 and 85.00 count as equal despite their
        // different scales.
        assertEquals(0, expected.compareTo(server.wallet.balance(user.userId)));
    }

    @Test
    public void shopShowsBannerNoticesPackagesAndCountdownAndOpensTheRulesAndAPackage() throws Exception {
        // Now plus 2 h 30 min plus 30 s. The extra 30 s keeps the countdown reading 02 hours and
        // 30 minutes while the test runs, even if a few seconds pass.
        server.chasePackages.worthEndTime = System.currentTimeMillis() + (2 * 60 + 30) * 60 * 1000L + 30000;
        ChaseNumberActivity shop = openShop();
        // The banner's pager adapter and the notice list are set by separate replies, so the test
        // waits for both.
        waitFor(() -> ((ViewPager) ((ViewGroup) shop.findViewById(R.id.cbChaseNumberBanner)).getChildAt(0)).getAdapter() != null
                && !((List<?>) ReflectionHelpers.getField(shop, "mDataSet")).isEmpty());
        // Banners come from the server's key "1" list and notices from its key "2" list.
        assertEquals(server.home.banners.get("1").size(),
                ((ViewPager) ((ViewGroup) shop.findViewById(R.id.cbChaseNumberBanner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(server.home.announcements.get("2"), ReflectionHelpers.getField(shop, "mDataSet"));
        assertEquals("02", text(shop, R.id.tvHours));
        assertEquals("30", text(shop, R.id.tvMinute));
        assertEquals(server.chase.packageInstructions, text(shop, R.id.tvPackageInstructions));

        // On sale now: the two 10-period packages; still to come: the 30-period ones.
        RecyclerView worth = shop.findViewById(R.id.rvWorthChaseNumber);
        assertEquals(2, count(worth));
        View ssq = row(worth, 0);
        assertEquals("双色球", text(ssq.findViewById(R.id.chase_number_lotteryName)));
        assertEquals("20元-不中返", text(ssq.findViewById(R.id.chase_number_amount)));
        assertEquals("已抢37%", text(ssq.findViewById(R.id.chase_number_progressText)));
        RecyclerView featured = shop.findViewById(R.id.rvChaseNumber);
        assertEquals(2, count(featured));
        // Index 2 is a package that has not started yet. Its row ends with its start time in HH:mm
        // followed by 开始.
        ChasePackages.Package coming = server.chasePackages.all().get(2);
        assertTrue(text(row(featured, 0).findViewById(R.id.notHasStart))
                .endsWith(AppUtils.transferLongToDate("HH:mm", String.valueOf(coming.startTime)) + "开始"));

        shop.findViewById(R.id.base_right).performClick();
        Intent rules = waitForStarted(10000);
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("规则说明", rules.getStringExtra("webViewTitle"));
        assertEquals(server.baseUrl() + "/h5/#/bz_zhsc?type=1", rules.getStringExtra("webViewUrlKey"));

        // ChaseNumberActivity sends no goodsName: the page names the package by its lottery code.
        ChaseNumberPageActivity page = openPackage(shop, 1);
        assertEquals("大乐透套餐", text(page, R.id.chase_number_page_lotteryName));
        assertEquals("立即付款20元", text(page, R.id.btnChaseNumberPayNow));
        // Index 1 of the worth grid carries package id "2".
        assertEquals("2", page.getIntent().getStringExtra("lotteryChaseId"));
        assertEquals(7, count(page.findViewById(R.id.rvChaseNumberPager)));
    }

    @Test
    public void aStartedPackageWithNoQuantityShowsNoneBought() throws Exception {
        ChasePackages.Package dlt = server.chasePackages.all().get(1);
        // With a total quantity of zero, the progress text still reads 0% and nothing is divided
        // by zero.
        dlt.totalQuantity = 0;
        dlt.buyQuantity = 0;
        View row = row(openShop().findViewById(R.id.rvWorthChaseNumber), 1);
        assertEquals("已抢0%", text(row.findViewById(R.id.chase_number_progressText)));
    }

    @Test
    public void buyingAPackageWithPickedNumbersAndARedPacketPaysByBalanceAndStartsItsChase() throws Exception {
        // A 5-yuan red packet, which brings the 20-yuan package down to the ¥15 checked below.
        RedPackets.RedPacket packet = server.redPackets.add(user.userId, "01", 5, "注册红包", "", "", 30);
        ChaseNumberPageActivity page = openPackage(openShop(), 0);
        // Before any pick the page holds a random line, which paying would buy.
        assertTrue(page.getBettingCode().matches("(\\d\\d,){5}\\d\\d\\|\\d\\d\\^\\$0101@@2"));

        page.findViewById(R.id.llChaseNumberRondom).performClick();
        DoubleDialog pick = (DoubleDialog) ShadowDialog.getLatestDialog();
        TagFlowLayout reds = pick.findViewById(R.id.tflDialogRedNumber);
        // Six reds alone are not a full line; the press that follows shows the missing-blue toast.
        for (int i = 0; i < 6; i++) {
            reds.getChildAt(i).performClick();
        }
        pick.findViewById(R.id.btnDialogSelecterNumber).performClick();
        assertEquals("还差1个篮球球~", ShadowToast.getTextOfLatestToast());
        ((TagFlowLayout) pick.findViewById(R.id.tflDialogBlueNumber)).getChildAt(0).performClick();
        pick.findViewById(R.id.btnDialogSelecterNumber).performClick();
        // Once the one blue is picked, the page's code equals ONE_NOTE exactly.
        assertEquals(ONE_NOTE, page.getBettingCode());

        PayDialog dialog = payDialog(page, R.id.btnChaseNumberPayNow);
        // A pay-way reply with one entry lists its ways.
        payConfigInOneEntry();
        dialog.findViewById(R.id.llPayDialogWay).performClick();
        waitFor(() -> dialog.findViewById(R.id.llPayDialogWechat).getVisibility() == View.VISIBLE);
        dialog.findViewById(R.id.llPayDialogAccountPay).performClick();
        // The coupon screen closed with no result leaves the page as it was.
        dialog.findViewById(R.id.llPayDialogCoupons).performClick();
        // A start for result is also recorded as a plain start. The next line drains that plain
        // copy so the check at 460 sees the second opening.
        Intent closed = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(closed, Activity.RESULT_CANCELED, null);
        dialog.findViewById(R.id.llPayDialogCoupons).performClick();
        Intent coupons = shadowOf(page).getNextStartedActivityForResult().intent;
        // filterEquals shows that the plain record and the for-result record are the same intent.
        assertTrue(coupons.filterEquals(shadowOf(page).getNextStartedActivity()));
        SelecterCouponsActivity picker = launch(SelecterCouponsActivity.class, coupons);
        ((RecyclerView) picker.findViewById(R.id.rvSelecterCoupons)).getChildAt(0).performClick();
        // Hands the picker's own result intent back to the page, as the system would on return.
        shadowOf(page).receiveResult(coupons, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("¥15", text(dialog.findViewById(R.id.tvPayDialogPayMoney)));
        // Paying for the first time asks for the phone state, which pauses the page till granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // With the permission denied, pay only asks for it. Pausing, granting and resuming the
        // page stands in for the system permission dialog.
        dialog.findViewById(R.id.btnPayDialogPayNow).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(page).getNextStartedActivity().getAction());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(page);

        // The result screen opens only after the server's reply, hence the wait.
        Intent result = waitForStarted(10000);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        PayResultActivity paid = launch(PayResultActivity.class, result);
        assertEquals("支付成功", text(paid, R.id.pay_result_status));
        Orders.Order order = orders.list(user.userId).get(0);
        assertEquals("3", order.isChase);
        assertEquals(ONE_NOTE, order.betcode);
        assertEquals(packet.id, order.userSubsidyId);
        assertTrue(packet.used);
        // 100 - (20 - 5) = 85.
        assertBalance(new BigDecimal("85"));
        assertEquals(38, server.chasePackages.all().get(0).buyQuantity);
        // A 10-period package leaves all 10 periods to run right after purchase.
        assertEquals(10, lastChase().surplus);
        ChaseNumberManageActivity manage = launch(ChaseNumberManageActivity.class);
        waitFor(() -> count(manage.findViewById(R.id.chase_number_rv)) == 1);

        // "look" opens the bet's detail with its lottery and period.
        paid.findViewById(R.id.pay_result_look).performClick();
        Intent detail = shadowOf(paid).getNextStartedActivity();
        assertEquals(LotteryBettingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("lotteryCode"));
        assertEquals(order.phaseno, detail.getStringExtra("lotteryPhaseno"));
    }

    @Test
    public void aPackageSellsOnlyWhileOnSaleAndInStock() throws Exception {
        ChasePackages.Package ssq = server.chasePackages.all().get(0);
        ssq.buyQuantity = ssq.totalQuantity;
        ChaseNumberPageActivity page = openPackage(openShop(), 0);
        payDialog(page, R.id.btnChaseNumberPayNow).findViewById(R.id.btnPayDialogPayNow).performClick();
        waitFor(() -> "套餐已售罄".equals(ShadowToast.getTextOfLatestToast()));

        ChasePackages.Package coming = server.chasePackages.all().get(2);
        assertEquals("5004", bet(ONE_NOTE, coming.periods, String.valueOf(coming.amount), "0", coming.lotteryId));
        assertEquals("5003", bet(ONE_NOTE, 10, "20", "0", server.chasePackages.all().get(1).lotteryId));
        assertTrue(orders.list(user.userId).isEmpty());
        assertEquals(0, coming.buyQuantity);
        assertBalance(new BigDecimal("100"));
    }

    @Test
    public void managementListsChasesByPageOpensOneStopsItAndBuysAgain() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten two-period chases plus the three-period one below make eleven, one more than the
            // list's first page of ten.
            assertEquals("0000", bet(ONE_NOTE, 2, "4", "0", null));
        }
        assertEquals("0000", bet(ONE_NOTE, 3, "6", "0", null));
        Orders.Chase chase = lastChase();
        // Drawing the period on sale makes the chase place its second period; second holds that
        // period's number.
        server.lotteries.closeNow("1001");
        String second = chase.last().phaseno;

        MainActivity main = onTab(launch(MainActivity.class), "meTab");
        main.findViewById(R.id.me_zhgl).performClick();
        ChaseNumberManageActivity manage = launch(ChaseNumberManageActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = manage.findViewById(R.id.chase_number_rv);
        waitFor(() -> count(list) == 10);
        // The newest chase is the three-period one, and after one draw 2 of its 3 periods remain.
        assertEquals("剩余2期/共3期", text(row(list, 0).findViewById(R.id.chase_number_manage_text)));
        assertEquals("6元", text(row(list, 0).findViewById(R.id.chase_number_manage_rv_item_status)));
        // The last row is scrolled into view so the upward pull below starts at the bottom of the
        // list.
        row(list, 9);
        pull(manage.findViewById(R.id.chase_number_ptr), false);
        waitFor(() -> count(list) == 11);
        row(list, 10);
        pull(manage.findViewById(R.id.chase_number_ptr), false);
        // A further upward pull finds no twelfth chase and only shows this toast.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        row(list, 0);
        // A downward pull reloads from the first page, so the count drops back to ten.
        pull(manage.findViewById(R.id.chase_number_ptr), true);
        list.scrollBy(0, 300);
        waitFor(() -> count(list) == 10);

        row(list, 0).findViewById(R.id.chase_number_manage_item).performClick();
        Intent open = shadowOf(manage).getNextStartedActivity();
        assertEquals(chase.first.outOrderId, open.getStringExtra("outOrderId"));
        ChaseNumberDetailActivity detail = launch(ChaseNumberDetailActivity.class, open);
        RecyclerView periods = detail.findViewById(R.id.chase_number_rv);
        // The detail lists one period row, and its status text must come from the server's reply
        // before the checks below.
        waitFor(() -> count(periods) == 1 && text(detail, R.id.chase_number_detail_status).equals("正在追号"));
        assertEquals("6.0元", text(detail, R.id.chase_number_betting_money));
        assertEquals("1", text(ReflectionHelpers.getField(detail, "currentView")));
        assertEquals("第" + chase.first.phaseno + "期", text(detail, R.id.chase_number_periods));
        assertEquals("取消追号", text(detail, R.id.chase_number_detail_bt));
        View period = row(periods, 0);
        assertEquals("第" + second + "期", text(period.findViewById(R.id.chase_number_rv_item_periods)));
        assertEquals("未开奖", text(period.findViewById(R.id.chase_number_rv_item_status)));
        period.findViewById(R.id.chase_number_rv_item).performClick();
        Intent bet = shadowOf(detail).getNextStartedActivity();
        assertEquals(LotteryBettingDetailActivity.class.getName(), bet.getComponent().getClassName());
        assertEquals(second, bet.getStringExtra("lotteryPhaseno"));
        assertEquals(chase.first.outOrderId, bet.getStringExtra("outOrderId"));

        // Stopping by hand: the period already bet still runs; the one never bet is paid back.
        ChaseNumberDetailActivity running = launch(ChaseNumberDetailActivity.class, open);
        waitFor(() -> text(running, R.id.chase_number_detail_status).equals("正在追号"));
        running.findViewById(R.id.chase_number_detail_bt).performClick();
        waitFor(() -> "成功取消追号".equals(ShadowToast.getTextOfLatestToast()));
        // A successful cancel closes the detail screen.
        assertTrue(running.isFinishing());
        assertEquals("0", chase.state);
        List<Wallet.Entry> entries = server.wallet.entries(user.userId);
        // The newest wallet entry is the refund: 2 yuan, the one 2-yuan period never bet.
        Wallet.Entry refund = entries.get(entries.size() - 1);
        assertEquals("07", refund.subjectType);
        assertEquals(0, new BigDecimal("2").compareTo(refund.money));
        server.lotteries.closeNow("1001");
        // Drawing again places nothing more, since the chase stopped after two bets.
        assertEquals(2, chase.placed.size());

        ChaseNumberDetailActivity stopped = launch(ChaseNumberDetailActivity.class, open);
        // A stopped chase turns the button into 继续追号. Pressing it restores the bet's one line into
        // NumberBean and opens the betting slips.
        waitFor(() -> text(stopped, R.id.chase_number_detail_bt).equals("继续追号") && count(stopped.findViewById(R.id.chase_number_rv)) == 1);
        assertEquals("取消追号", text(stopped, R.id.chase_number_detail_status));
        stopped.findViewById(R.id.chase_number_detail_bt).performClick();
        Intent again = shadowOf(stopped).getNextStartedActivity();
        assertEquals(BettingSlipsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("双色球", again.getStringExtra("lotteryName"));
        assertEquals(1, NumberBean.getInstance().getNumberList().size());
    }

    @Test
    public void aChaseBetsEachPeriodWhenTheOneBeforeIsDrawnUntilAllAreDrawn() throws Exception {
        // 6 yuan for 3 periods leaves 94 before any prize.
        assertEquals("0000", bet(ONE_NOTE, 3, "6", "0", null));
        Orders.Chase chase = lastChase();
        // The first period is bet at once; each later one only after a draw.
        assertEquals(1, chase.placed.size());
        for (int drawn = 1; drawn <= 3; drawn++) {
            Lotteries.Draw draw = server.lotteries.closeNow("1001");
            assertEquals(draw.wincode, chase.placed.get(drawn - 1).wincode);
            assertEquals(3 - drawn, chase.surplus);
            // After the third draw nothing is left to place, so min(3 + 1, 3) keeps the count at 3
            // while surplus reaches 0.
            assertEquals(Math.min(drawn + 1, 3), chase.placed.size());
        }
        List<Lotteries.Draw> history = server.lotteries.get("1001").history;
        for (int i = 0; i < 3; i++) {
            // History lists newest first, so history index 2 - i is the draw for placed index i.
            assertEquals(history.get(2 - i).phaseno, chase.placed.get(i).phaseno);
        }
        assertEquals("0", chase.state);
        assertBalance(new BigDecimal("94").add(chase.zjAmount()));
    }

    @Test
    public void aWinStopsTheChaseOnlyWhenAskedAndTheUnbetPeriodsArePaidBack() throws Exception {
        // A second 100 brings the balance to 200, enough for 96 + 64.
        server.wallet.credit(user.userId, "01", new BigDecimal("100"), "充值");
        // ALL_BLUES costs 32 a period, so 3 periods cost 96. winStopChase "1" asks the chase to
        // stop on a win; the next bet's "0" does not.
        assertEquals("0000", bet(ALL_BLUES, 3, "96", "1", null));
        Orders.Chase stopping = lastChase();
        assertEquals("0000", bet(ALL_BLUES, 2, "64", "0", null));
        Orders.Chase going = lastChase();
        // One draw, and ALL_BLUES holds every blue ball, so both chases win this period.
        server.lotteries.closeNow("1001");

        assertEquals("4", stopping.first.zjStatus);
        assertEquals("0", stopping.state);
        assertEquals(1, stopping.placed.size());
        // The two periods never bet stay counted as surplus, and their 64 is paid back.
        assertEquals(2, stopping.surplus);
        assertEquals("1", going.state);
        assertEquals(2, going.placed.size());
        // 200 - 96 - 64 + two prizes of 5 + the 2 periods never bet (64).
        assertBalance(new BigDecimal("114"));
    }
}
