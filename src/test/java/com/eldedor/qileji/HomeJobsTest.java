/*
 * Robolectric tests for the home tab: the banner, the hot list and lottery grid, the
 * announcements, the chase-package card, and the web page a banner opens. Each test starts from
 * `openHome`, which waits until all three asynchronously loaded parts are showing. Tests then
 * change the stub data in `server.home`, `server.chasePackages` or `server.lotteries` and pull to
 * refresh, so the home tab reloads and shows the change. Taps are judged by the intent Robolectric
 * records, and `tap` finds a row by its shown name. Logging in with `logIn` changes where lottery
 * taps lead, so tests that depend on login call it before opening the home tab again.
 */
package com.eldedor.qileji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.eldedor.qileji.stub.ChasePackages;
import com.eldedor.qileji.stub.HomeApi;
import com.eldedor.qileji.stub.Lotteries;
import com.eldedor.qileji.ui.activity.BasketballActivity;
import com.eldedor.qileji.ui.activity.ChaseNumberPageActivity;
import com.eldedor.qileji.ui.activity.ElevenSelectionFiveActivity;
import com.eldedor.qileji.ui.activity.FootballActivity;
import com.eldedor.qileji.ui.activity.SelectNumberActivity;
import com.eldedor.qileji.ui.activity.TimeTimeActivity;
import com.eldedor.qileji.ui.activity.WebViewActivity;
import com.eldedor.qileji.ui.activity.WelfareLottery3DActivity;
import com.eldedor.qileji.ui.activity.longin.LoginActivity;
import com.eldedor.qileji.utils.SPHelp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The home tab (banner, announcements, lottery grid, chase card) and the web page a banner opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestSupport {

    /**
     * The hot list, the banner and the chase card load separately, so all three are awaited;
     * otherwise later assertions could read empty views.
     */
    private MainActivity openHome() throws Exception {
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> count(main.findViewById(R.id.rvHotPlay)) > 0 && bannerPager(main).getAdapter() != null
                && text(main, R.id.home_chase_number_name).length() > 0);
        return main;
    }

    /**
     * Reads the pager as the first child of the banner view, so it depends on that layout.
     */
    private static ViewPager bannerPager(MainActivity main) {
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.cbHomeBanner)).getChildAt(0);
    }

    @Test
    public void homeShowsTheServersContentAndPullReloadsIt() throws Exception {
        MainActivity main = openHome();
        RecyclerView hot = main.findViewById(R.id.rvHotPlay);
        assertEquals(4, count(hot));
        assertEquals("双色球", text(row(hot, 0).findViewById(R.id.tvHotName)));
        RecyclerView grid = main.findViewById(R.id.rvHomeGride);
        assertEquals(3, count(grid));
        assertEquals("每日开奖 猜三位数", text(row(grid, 0).findViewById(R.id.tvHomePlayDes)));
        assertEquals(2, bannerPager(main).getAdapter().getCount());
        // The announcement list is private to the fragment tagged homeTab, so it is read through
        // reflection and compared with the stub's list under key "1".
        assertEquals(server.home.announcements.get("1"),
                ReflectionHelpers.getField(main.getSupportFragmentManager().findFragmentByTag("homeTab"), "mDataSet"));
        assertEquals("20元-不中返", text(main, R.id.home_chase_number_buyMoney));
        assertEquals("已抢37%", text(main, R.id.home_chase_number_progressText));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_chase_number_buy_bt).getVisibility());

        server.home.addBanner("0", "#000000", "新活动", "新活动上线");
        // After the refresh the card shows 大乐透, and a buy quantity of 80 reads as 已抢80%.
        server.chasePackages.all().get(1).buyQuantity = 80;
        pull(main.findViewById(R.id.home_ptr), true);
        waitFor(() -> bannerPager(main).getAdapter().getCount() == 3 && text(main, R.id.home_chase_number_name).equals("大乐透"));
        assertEquals("已抢80%", text(main, R.id.home_chase_number_progressText));

        // With a total quantity of zero the card is expected to show 已抢0%, not to fail on the
        // division.
        server.chasePackages.all().get(1).totalQuantity = 0;
        pull(main.findViewById(R.id.home_ptr), true);
        waitFor(() -> text(main, R.id.home_chase_number_progressText).equals("已抢0%"));
    }

    @Test
    public void bannerTurnsAndOpensItsPageInTheWebView() throws Exception {
        MainActivity main = openHome();
        ViewPager pager = bannerPager(main);
        assertEquals(0, pager.getCurrentItem());
        // Advances the clock 2600 ms; the banner is expected to have turned once by then, from
        // page 0 to page 1.
        settle(2600);
        assertEquals(1, pager.getCurrentItem());
        HomeApi.Banner banner = server.home.banners.get("0").get(1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Child order in a ViewPager need not follow page positions, so the page is picked by
            // the hidden position field in its layout params.
            if ((int) ReflectionHelpers.getField(page.getLayoutParams(), "position") == pager.getCurrentItem()) {
                page.performClick();
            }
        }
        WebViewActivity page = opened(WebViewActivity.class);
        assertEquals("竞彩资讯", text(page, R.id.base_title));
        // The banner's linkUrl is what the web view loads, under the title 竞彩资讯.
        assertEquals(banner.linkUrl, shadowOf((WebView) page.findViewById(R.id.web_view_webView)).getLastLoadedUrl());
    }

    /**
     * Hot-list rows keep their name in tvHotName and grid rows keep it in tvHomePlayName. Returns
     * null when the tap starts nothing, and throws when no row shows the name.
     */
    private Intent tap(MainActivity main, int list, String name) {
        RecyclerView rv = main.findViewById(list);
        for (int i = 0; i < count(rv); i++) {
            View row = row(rv, i);
            if (text(row.findViewById(list == R.id.rvHotPlay ? R.id.tvHotName : R.id.tvHomePlayName)).equals(name)) {
                row.performClick();
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError(name + " not shown");
    }

    @Test
    public void lotteryTapsNeedLogInThenOpenTheLotterysScreenUnlessHalted() throws Exception {
        MainActivity loggedOut = openHome();
        assertEquals(LoginActivity.class.getName(), tap(loggedOut, R.id.rvHotPlay, "双色球").getComponent().getClassName());
        loggedOut.findViewById(R.id.home_chase_number_buy_bt).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        logIn("13800138000", true);
        // Setting "0" on 11选5 should make its tap start nothing and show the no-information toast
        // instead.
        server.lotteries.get("2005").isHaltSales = "0";
        MainActivity main = openHome();
        Intent ssq = tap(main, R.id.rvHotPlay, "双色球");
        assertEquals(SelectNumberActivity.class.getName(), ssq.getComponent().getClassName());
        assertEquals("1001", ssq.getStringExtra("lotteryCode"));
        assertEquals(TimeTimeActivity.class.getName(), tap(main, R.id.rvHotPlay, "时时彩").getComponent().getClassName());
        assertEquals(WelfareLottery3DActivity.class.getName(), tap(main, R.id.rvHomeGride, "福彩3D").getComponent().getClassName());
        assertEquals(FootballActivity.class.getName(), tap(main, R.id.rvHomeGride, "竞彩足球").getComponent().getClassName());
        assertEquals(BasketballActivity.class.getName(), tap(main, R.id.rvHomeGride, "竞彩篮球").getComponent().getClassName());
        assertNull(tap(main, R.id.rvHotPlay, "11选5"));
        assertEquals("抱歉，暂无该彩种信息", ShadowToast.getTextOfLatestToast());
        server.lotteries.get("2005").isHaltSales = "1";
        Intent[] esf = new Intent[1];
        // The restored sale flag only shows after a reload, so each attempt refreshes, settles for
        // 300 ms and taps again until an intent appears.
        waitFor(() -> {
            pull(main.findViewById(R.id.home_ptr), true);
            settle(300);
            // The one-slot array holds the intent, because the lambda cannot assign to a local
            // variable.
            return (esf[0] = tap(main, R.id.rvHotPlay, "11选5")) != null;
        });
        assertEquals(ElevenSelectionFiveActivity.class.getName(), esf[0].getComponent().getClassName());

        main.findViewById(R.id.home_chase_number_buy_bt).performClick();
        Intent chase = shadowOf(main).getNextStartedActivity();
        assertEquals(ChaseNumberPageActivity.class.getName(), chase.getComponent().getClassName());
        // The chase screen gets the package id "1", its phase count "10", its name, and the
        // current phase of 1001.
        assertEquals("1", chase.getStringExtra("lotteryChaseId"));
        assertEquals("10", chase.getStringExtra("chasePhaseno"));
        assertEquals("双色球", chase.getStringExtra("goodsName"));
        assertEquals(server.lotteries.get("1001").current.phaseno, chase.getStringExtra("lotteryNewPhaseno"));

        // Renaming 1002 leaves a grid entry with no matching screen, so its tap only toasts.
        server.lotteries.get("1002").name = "七乐彩";
        // Clears the earlier toast, so the next assertion sees a toast raised by this tap.
        ShadowToast.reset();
        assertNull(tap(openHome(), R.id.rvHomeGride, "七乐彩"));
        assertEquals("抱歉，暂无该彩种信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chaseCardFollowsItsPackagesStartAndTheSaleState() throws Exception {
        for (ChasePackages.Package p : server.chasePackages.all()) {
            // Sets every package to start a minute from now, so none has started: progress reads
            // 0%, the buy button is gone, and the card stays visible.
            p.startTime = System.currentTimeMillis() + 60000;
        }
        MainActivity main = openHome();
        assertEquals("已抢0%", text(main, R.id.home_chase_number_progressText));
        assertEquals(View.GONE, main.findViewById(R.id.home_chase_number_buy_bt).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_chase_number_item).getVisibility());

        List<Lotteries.Lottery> all = server.lotteries.all();
        for (Lotteries.Lottery lottery : all) {
            // Halting every lottery should hide the chase card after a refresh and leave
            // successfulOnline false.
            lottery.isHaltSales = "0";
        }
        pull(main.findViewById(R.id.home_ptr), true);
        waitFor(() -> main.findViewById(R.id.home_chase_number_item).getVisibility() == View.GONE);
        assertFalse(SPHelp.getBooleanData("successfulOnline"));
    }
}
