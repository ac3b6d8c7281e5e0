/*
 * Robolectric tests that drive the draw tab, a lottery's paged draw history and a draw's detail
 * screen against the stub data in `server`. They do this by launching activities, waiting until
 * lists fill, reading row views, and checking the intent each tap starts. The expected phases,
 * ball counts and prize pool all come from that same stub data, so the screens are checked against
 * what the server serves. Some tests change the stub first, as `closeNow` does, and then pull to
 * refresh so the screen shows the change. `recordOf` builds the intent that the history screen is
 * launched with.
 */
package com.eldedor.qileji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldedor.qileji.stub.Lotteries;
import com.eldedor.qileji.ui.activity.LotteryDetailActivity;
import com.eldedor.qileji.ui.activity.LotteryRecordActivity;
import com.eldedor.qileji.ui.activity.SelectNumberActivity;
import com.eldedor.qileji.ui.activity.WelfareLottery3DActivity;
import com.eldedor.qileji.ui.activity.longin.LoginActivity;
import com.eldedor.qileji.utils.SPHelp;
import com.eldedor.qileji.view.LotteryNumberView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The draw tab, a lottery's draw history (paged) and a draw's detail. */
@RunWith(RobolectricTestRunner.class)
public class DrawJobsTest extends AppTestSupport {

    /**
     * Puts the code and display name into the extras the history screen reads; the tests always
     * pass a matching pair, such as "1001" with 双色球.
     */
    private static Intent recordOf(String code, String name) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LotteryRecordActivity.class)
                .putExtra("lotteryCode", code).putExtra("lotteryName", name);
    }

    @Test
    public void drawTabShowsEachLotterysLatestDrawSplitInItsFormat() throws Exception {
        MainActivity main = onTab(launch(MainActivity.class), "lotteryTab");
        waitFor(() -> count(main.findViewById(R.id.lottert_rv)) > 0);
        RecyclerView list = main.findViewById(R.id.lottert_rv);
        // 双色球 6+1, 大乐透 5+2, 时时彩 5, 11选5 5, 福彩3D 3 balls.
        String[] codes = {"1001", "2001", "1007", "2005", "1002"};
        // Each pair is the red count, then the blue count; {5, 0} means five balls and an empty
        // blue group.
        int[][] balls = {{6, 1}, {5, 2}, {5, 0}, {5, 0}, {3, 0}};
        assertEquals(codes.length, count(list));
        for (int i = 0; i < codes.length; i++) {
            Lotteries.Lottery lottery = server.lotteries.get(codes[i]);
            View row = row(list, i);
            assertEquals(lottery.name, text(row.findViewById(R.id.lottery_type)));
            // The latest when it was asked for: a short period may have closed since.
            String shown = text(row.findViewById(R.id.lottery_periods));
            // Uses history index 0 when the row shows the newest phase, otherwise index 1, the
            // previous draw; either way the next line must match, so only those two are accepted.
            Lotteries.Draw draw = lottery.history.get(shown.equals("第" + lottery.history.get(0).phaseno + "期") ? 0 : 1);
            assertEquals("第" + draw.phaseno + "期", shown);
            LotteryNumberView number = row.findViewById(R.id.lottery_fl_number);
            // The wincode is split on "|" into groups and the first group on ","; for
            // "01,02,03|04" the red balls are {"01","02","03"}.
            assertArrayEquals(draw.wincode.split("\\|")[0].split(","), number.getRedNuber());
            assertEquals(balls[i][0], number.getRedNuber().length);
            assertEquals(balls[i][1], number.getBuleNuber().length);
        }

        // Closes the current 双色球 period in the stub and returns the new draw, which only a refresh
        // can bring into the first row.
        Lotteries.Draw next = server.lotteries.closeNow("1001");
        row(list, 0);
        // Pulling with true is the top-of-list refresh; the history test uses false at the bottom
        // to load more.
        pull(main.findViewById(R.id.lottery_ptr), true);
        waitFor(() -> text(row(list, 0).findViewById(R.id.lottery_periods)).equals("第" + next.phaseno + "期"));
        row(list, 0).performClick();
        // Robolectric records the started intent here instead of opening the screen, so the test
        // reads its target and extras.
        Intent record = shadowOf(main).getNextStartedActivity();
        assertEquals(LotteryRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("1001", record.getStringExtra("lotteryCode"));
        assertEquals("双色球", record.getStringExtra("lotteryName"));
    }

    @Test
    public void historyLoadsPageAfterPageToTheEnd() throws Exception {
        List<Lotteries.Draw> history = server.lotteries.get("2001").history;
        LotteryRecordActivity screen = launch(LotteryRecordActivity.class, recordOf("2001", "大乐透"));
        RecyclerView list = screen.findViewById(R.id.lottery_record_rv);
        View ptr = screen.findViewById(R.id.lottery_record_ptr);
        // The first page holds 10 draws.
        waitFor(() -> count(list) == 10);
        // Each bottom pull adds a page of 10, so with 30 draws it waits for 20 and then 30.
        for (int size = 20; size <= history.size(); size += 10) {
            row(list, count(list) - 1);
            pull(ptr, false);
            // Copied into a final local because the lambda cannot capture the changing loop
            // variable.
            int expected = size;
            waitFor(() -> count(list) == expected);
        }
        // Samples every seventh row and checks that row i shows history index i, so the pages were
        // appended in order with no gaps or repeats.
        for (int i = 0; i < history.size(); i += 7) {
            assertEquals("第" + history.get(i).phaseno + "期", text(row(list, i).findViewById(R.id.lottery_record_periods)));
        }
        row(list, count(list) - 1);
        pull(ptr, false);
        // Once everything is loaded, another bottom pull adds nothing and only shows the
        // end-of-data toast.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(history.size(), count(list));
        row(list, 0);
        pull(ptr, true);
        list.scrollBy(0, 300);
        // A top refresh drops the loaded pages, and the list goes back to the first 10.
        waitFor(() -> count(list) == 10);
    }

    @Test
    public void aDrawOpensItsDetailWhoseBuyButtonNeedsLogIn() throws Exception {
        // Index 3 matches the row tapped below, because rows follow the history order.
        Lotteries.Draw draw = server.lotteries.get("1001").history.get(3);
        LotteryRecordActivity record = launch(LotteryRecordActivity.class, recordOf("1001", "双色球"));
        RecyclerView list = record.findViewById(R.id.lottery_record_rv);
        waitFor(() -> count(list) == 10);
        row(list, 3).performClick();
        Intent intent = shadowOf(record).getNextStartedActivity();
        assertEquals(LotteryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(draw.phaseno, intent.getStringExtra("lotteryPhaseno"));

        // The home tab sets this when anything is on sale; the buy button shows only then.
        SPHelp.setBooleanData("successfulOnline", true);
        LotteryDetailActivity detail = launch(LotteryDetailActivity.class, intent);
        RecyclerView prizes = detail.findViewById(R.id.lottery_detail_rv);
        // The 双色球 detail lists six prize rows.
        waitFor(() -> count(prizes) == 6);
        assertEquals("第" + draw.phaseno + "期", text(detail.findViewById(R.id.lottery_detail_periods)));
        assertEquals(String.valueOf(draw.poolamount), text(detail.findViewById(R.id.lottery_prize_pool_amount)));
        assertEquals("一等奖", text(row(prizes, 0).findViewById(R.id.lottery_detail_prize)));
        View buy = detail.findViewById(R.id.lottery_cathectic);
        assertEquals(View.VISIBLE, buy.getVisibility());
        // No user is logged in yet, so the buy button opens the login screen.
        buy.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        logIn("13800138000", true);
        buy.performClick();
        Intent select = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectNumberActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("1001", select.getStringExtra("lotteryCode"));

        // Another lottery's buy button opens that lottery's own screen, as the home tab does.
        LotteryRecordActivity record3d = launch(LotteryRecordActivity.class, recordOf("1002", "福彩3D"));
        RecyclerView list3d = record3d.findViewById(R.id.lottery_record_rv);
        waitFor(() -> count(list3d) > 0);
        row(list3d, 0).performClick();
        // Launches the detail from the intent the row tap recorded, carrying whatever phase that
        // row passed.
        LotteryDetailActivity detail3d = launch(LotteryDetailActivity.class, shadowOf(record3d).getNextStartedActivity());
        detail3d.findViewById(R.id.lottery_cathectic).performClick();
        Intent welfare = shadowOf(detail3d).getNextStartedActivity();
        assertEquals(WelfareLottery3DActivity.class.getName(), welfare.getComponent().getClassName());
        assertEquals("1002", welfare.getStringExtra("lotteryCode"));
        assertEquals("福彩3D", welfare.getStringExtra("lotteryName"));
    }

    @Test
    public void shortPeriodLotteriesHistoryOpensNoDetail() throws Exception {
        LotteryRecordActivity record = launch(LotteryRecordActivity.class, recordOf("1007", "时时彩"));
        RecyclerView list = record.findViewById(R.id.lottery_record_rv);
        waitFor(() -> count(list) == 10);
        row(list, 0).performClick();
        // A null here means the tap started no activity.
        assertNull(shadowOf(record).getNextStartedActivity());
    }
}
