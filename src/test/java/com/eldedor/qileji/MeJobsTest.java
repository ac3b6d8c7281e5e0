/*
 * Drives the me tab of MainActivity and the notice centre under Robolectric against the test
 * server inherited from AppTestSupport. Each test first seeds that server with a login, wallet
 * entries, red packets or messages, then launches MainActivity on the me tab. It checks what the
 * tab shows and which screen each entry starts. The helper opened clicks a view and reads the next
 * started activity, so each call needs its click to start a screen. The message test goes on into
 * NoticeCenterActivity and back to the tab, where pull-to-refresh must clear the unread dot.
 */
package com.eldedor.qileji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.eldedor.qileji.stub.Accounts;
import com.eldedor.qileji.stub.Icons;
import com.eldedor.qileji.stub.Messages;
import com.eldedor.qileji.stub.RedPackets;
import com.eldedor.qileji.ui.activity.AccountDetaliedActivity;
import com.eldedor.qileji.ui.activity.ChaseNumberManageActivity;
import com.eldedor.qileji.ui.activity.FootballBettingDetailActivity;
import com.eldedor.qileji.ui.activity.IntegralMallActivity;
import com.eldedor.qileji.ui.activity.LotteryBettingDetailActivity;
import com.eldedor.qileji.ui.activity.NoteRecordActivity;
import com.eldedor.qileji.ui.activity.NoticeCenterActivity;
import com.eldedor.qileji.ui.activity.PersonInfoActivity;
import com.eldedor.qileji.ui.activity.RechargeActivity;
import com.eldedor.qileji.ui.activity.RedPacketsActivity;
import com.eldedor.qileji.ui.activity.SettingActivity;
import com.eldedor.qileji.ui.activity.WebViewActivity;
import com.eldedor.qileji.ui.activity.longin.LoginActivity;
import com.eldedor.qileji.utils.SPHelp;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The me tab (entries, user, balances) and the message centre with its unread dot. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest extends AppTestSupport {

    /**
     * Clicks the view and returns the class name of the next intent the shadow recorded as
     * started. getNextStartedActivity removes that intent from the queue, so consecutive calls
     * each see only their own click. A click that starts nothing yields null and fails on
     * getComponent.
     */
    private static String opened(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * True for a GlideDrawable itself, or for a TransitionDrawable whose layer at index 1 is one.
     * Because && binds tighter than ||, the cast only runs after the TransitionDrawable instanceof
     * check has passed.
     */
    private static boolean fromGlide(Drawable drawable) {
        return drawable instanceof GlideDrawable
                || drawable instanceof TransitionDrawable && ((TransitionDrawable) drawable).getDrawable(1) instanceof GlideDrawable;
    }

    @Test
    public void loggedOutEveryEntryLeadsToLogIn() {
        // Without logIn the name field shows the log-in prompt, and each of the thirteen entries
        // below, icon and name included, must open LoginActivity instead of its own screen.
        MainActivity main = onTab(launch(MainActivity.class), "meTab");
        assertEquals("立即登录", text(main.findViewById(R.id.me_name)));
        int[] entries = {R.id.me_icon, R.id.me_name, R.id.me_arrow_setting, R.id.me_account_hongbao, R.id.me_cz,
                R.id.me_tx, R.id.me_tzjl, R.id.me_zhgl, R.id.me_zhmx, R.id.me_tjyj, R.id.me_jfsc, R.id.me_xxzx, R.id.me_bzzx};
        for (int id : entries) {
            assertEquals(LoginActivity.class.getName(), opened(main, id));
        }
    }

    @Test
    public void loggedInTheTabShowsTheUserAndBalancesAndEachEntryOpensItsScreen() throws Exception {
        Accounts.User user = logIn("13800138000", true);
        // The avatar URL points at a PNG the test server serves, so the icon can only reach the
        // state awaited below by being loaded through Glide.
        SPHelp.setData("userIcon", server.serve("/avatar.png", "image/png", Icons.circle("#3A8FFF")));
        SPHelp.setBooleanData("successfulOnline", true);
        // The wallet after these three entries is 100 + 10 − 30 = 80, the 80.00 the balance field
        // must reach.
        server.wallet.credit(user.userId, "01", new BigDecimal("100"), "充值");
        server.wallet.credit(user.userId, "02", new BigDecimal("10"), "充值送彩金");
        server.wallet.debit(user.userId, "04", new BigDecimal("30"), "购彩");
        // Two red packets, worth 5 and 3, with the second used on 1001 straight away, so only the
        // unused 5 accounts for the 5.00 expected on the tab.
        server.redPackets.add(user.userId, "01", 5, "注册红包", "", "", 30);
        RedPackets.RedPacket used = server.redPackets.add(user.userId, "04", 3, "积分兑换", "1001", "双色球", 30);
        server.redPackets.use(user.userId, used.id, "1001");
        MainActivity main = onTab(launch(MainActivity.class), "meTab");
        ImageView icon = main.findViewById(R.id.me_icon);
        // Glide's drawable, not the default avatar it falls back to; when the thumbnail came first, it fades in over it.
        waitFor(() -> text(main.findViewById(R.id.me_money)).equals("80.00") && fromGlide(icon.getDrawable()));
        assertEquals(user.nickName, text(main.findViewById(R.id.me_name)));
        assertEquals("5.00", text(main.findViewById(R.id.me_red_packets)));
        assertEquals("10.00", text(main.findViewById(R.id.me_integral)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.me_account).getVisibility());

        // Logged in, each entry opens its own screen instead of LoginActivity; the help entry and
        // me_tjyj behave differently and are checked last.
        assertEquals(PersonInfoActivity.class.getName(), opened(main, R.id.me_icon));
        assertEquals(SettingActivity.class.getName(), opened(main, R.id.me_arrow_setting));
        assertEquals(RedPacketsActivity.class.getName(), opened(main, R.id.me_account_hongbao));
        assertEquals(RechargeActivity.class.getName(), opened(main, R.id.me_cz));
        assertEquals(NoteRecordActivity.class.getName(), opened(main, R.id.me_tzjl));
        assertEquals(ChaseNumberManageActivity.class.getName(), opened(main, R.id.me_zhgl));
        assertEquals(AccountDetaliedActivity.class.getName(), opened(main, R.id.me_zhmx));
        assertEquals(IntegralMallActivity.class.getName(), opened(main, R.id.me_jfsc));
        assertEquals(NoticeCenterActivity.class.getName(), opened(main, R.id.me_xxzx));
        // This click does not start its screen directly, so the test waits with a 10000 limit for
        // the WebViewActivity intent. It then checks the title extra and that the URL is built on
        // the server's base address.
        main.findViewById(R.id.me_bzzx).performClick();
        Intent help = waitForStarted(10000);
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("帮助中心", help.getStringExtra("webViewTitle"));
        assertTrue(help.getStringExtra("webViewUrlKey").startsWith(server.baseUrl()));
        assertTrue(help.getStringExtra("webViewUrlKey").endsWith("#/helpCenter?type=1"));
        // This entry starts no screen; it only shows a toast saying the feature is not open yet.
        main.findViewById(R.id.me_tjyj).performClick();
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a draw-notice message for one lottery and order. The lottery code, the fixed period
     * 2026100 and outOrderId are what the centre must pass on when its detail link is tapped.
     */
    private static Messages.Message message(String lottery, String code, String orderId) {
        Messages.Message message = new Messages.Message();
        message.messageLabel = "开奖通知";
        message.lotteryName = lottery;
        message.lotteryCode = code;
        message.lotteryPhaseno = "2026100";
        message.outOrderId = orderId;
        message.content.put("彩种", lottery);
        message.content.put("投注金额", "2元");
        message.content.put("购买时间", "2026-04-10 10:00");
        message.content.put("开奖时间", "2026-04-10 21:15");
        return message;
    }

    @Test
    public void unreadDotThenTheMessageCentreListsMessagesThatOpenTheirBet() throws Exception {
        Accounts.User user = logIn("13800138000", true);
        // The order of adding matters: the list is expected to show the later message, 竞彩足球, in
        // row 0.
        server.messages.add(user.userId, message("双色球", "1001", "A1"));
        server.messages.add(user.userId, message("竞彩足球", "3001", "F1"));
        MainActivity main = onTab(launch(MainActivity.class), "meTab");
        View dot = main.findViewById(R.id.me_message_dot);
        // The dot must appear from the server's messages alone, before the centre is ever opened.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.me_xxzx).performClick();
        // The centre is launched with the exact intent the tab's click started, so it gets
        // whatever extras the tab put on it.
        NoticeCenterActivity centre = launch(NoticeCenterActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = centre.findViewById(R.id.rvNoticeCenter);
        waitFor(() -> count(list) == 2);
        assertEquals("竞彩足球", text(row(list, 0).findViewById(R.id.tvNoticeTypeValue)));
        // The football message must open FootballBettingDetailActivity. The 双色球 one opens the
        // number-lottery detail and carries that message's code, period and order id as extras.
        row(list, 0).findViewById(R.id.tvNoticeLookDetail).performClick();
        assertEquals(FootballBettingDetailActivity.class.getName(),
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        row(list, 1).findViewById(R.id.tvNoticeLookDetail).performClick();
        Intent bet = shadowOf(centre).getNextStartedActivity();
        assertEquals(LotteryBettingDetailActivity.class.getName(), bet.getComponent().getClassName());
        assertEquals("1001", bet.getStringExtra("lotteryCode"));
        assertEquals("2026100", bet.getStringExtra("lotteryPhaseno"));
        assertEquals("A1", bet.getStringExtra("outOrderId"));

        // Refreshing the tab after the centre was visited must hide the dot; the wait fails if the
        // dot stays visible.
        pull(main.findViewById(R.id.me_ptr), true);
        waitFor(() -> dot.getVisibility() == View.GONE);
    }
}
