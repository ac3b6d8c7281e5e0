/*
 * Runs the sports lottery screens under Robolectric against the stub server from AppTestSupport,
 * with every test starting logged in. The football and basketball screens open either as the home
 * tab's grid opens them or by a direct launch with extras. The helpers share a fixed order: wait
 * for the football list to load, pick a play from the title popup, then find the first match row
 * below the day headers. The tests check day grouping and header text, that a kicked-off match
 * drops out after a pull, the checked picks of the handicap play, the half/full option dialog, the
 * hand-off to the bet slip, the basketball plays and that the bet detail opens from extras.
 */
package com.eldedor.qileji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldedor.qileji.bean.HotPlayBean;
import com.eldedor.qileji.stub.Lotteries;
import com.eldedor.qileji.stub.SportsApi;
import com.eldedor.qileji.ui.activity.BasketballActivity;
import com.eldedor.qileji.ui.activity.FootballActivity;
import com.eldedor.qileji.ui.activity.FootballBettingActivity;
import com.eldedor.qileji.ui.activity.FootballBettingDetailActivity;
import com.eldedor.qileji.ui.fragment.HomeFragment;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.view.CheckRelativeLayout;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 竞彩足球 and 篮球 from the home tab, and the football bet detail. */
@RunWith(RobolectricTestRunner.class)
public class SportsJobsTest extends AppTestSupport {

    /**
     * Runs before each test, so every screen below opens for a logged-in user.
     */
    @Before
    public void logIn() {
        logIn("13800138000", false);
    }

    /**
     * Taps the catalogue entry in the home tab's lottery grid (the grid's click handler, with the item
     * built as the home builds it from 140005) and opens the screen it starts.
     */
    private <T extends Activity> T openFromHome(String lotteryCode, Class<T> screen) {
        MainActivity main = launch(MainActivity.class);
        settle(100);
        // The home fragment is looked up by its tab tag only after the settle above has let the
        // tab host attach it.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeTab");
        Lotteries.Lottery lottery = server.lotteries.get(lotteryCode);
        HotPlayBean item = new HotPlayBean();
        item.setTvName(lottery.name);
        item.setLotteryCode(lottery.code);
        // Calls the grid's click handler directly with a bean filled from the stub catalogue
        // entry, instead of tapping a cell, so the test does not depend on where the entry sits in
        // the grid.
        home.onHotItemClick(item);
        return opened(screen);
    }

    /**
     * Waits for the play types and the matches. The screen expands the first day before any match is
     * there, which holds only if the matches come before the play types; else the user taps it open.
     */
    private static FootballActivity loaded(FootballActivity football) throws Exception {
        ExpandableListView list = football.findViewById(R.id.football_list);
        TextView title = football.findViewById(R.id.football_title);
        // Both replies must have arrived: at least one day group in the adapter, and the title
        // showing the default play 胜平负.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0 && "胜平负".contentEquals(title.getText()));
        settle(100);
        // Taps only when the first day is still collapsed, because tapping an expanded group
        // header would collapse it again.
        if (!list.isGroupExpanded(0)) {
            // With the list unscrolled, child 0 is group 0's header, and its flat position is the
            // first visible position.
            list.performItemClick(list.getChildAt(0), list.getFirstVisiblePosition(), 0);
            settle(100);
        }
        return football;
    }

    /** Opens the title's play-type popup and taps the entry with that name. */
    private static void pickPlay(Activity screen, int titleId, String play) {
        screen.findViewById(titleId).performClick();
        // Robolectric's application shadow returns the most recently shown popup, so the title
        // click must have opened a new one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        settle(100);
        RecyclerView plays = (RecyclerView) popup.getContentView();
        // Only the entries the RecyclerView has bound as children are searched, so a play that is
        // not laid out ends in the AssertionError below.
        for (int i = 0; i < plays.getChildCount(); i++) {
            TextView entry = plays.getChildAt(i).findViewById(R.id.single_selection_tv);
            if (play.contentEquals(entry.getText())) {
                entry.performClick();
                // Picking an entry must also close the popup.
                assertFalse(popup.isShowing());
                return;
            }
        }
        throw new AssertionError("no play " + play);
    }

    private static String groupTitle(ExpandableListView list, int group) {
        // Builds a fresh header view from the adapter, with a null convertView, instead of reading
        // an on-screen row. This lets it read groups that are scrolled out of view.
        return text(list.getExpandableListAdapter().getGroupView(group, false, null, list).findViewById(R.id.parent_title));
    }

    /** The first match row on screen. */
    private static View firstRow(ExpandableListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child i of the list has flat position firstVisible + i. Turning that into a packed
            // position tells day headers (group type) apart from match rows (child type).
            long position = list.getExpandableListPosition(list.getFirstVisiblePosition() + i);
            if (ExpandableListView.getPackedPositionType(position) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no match row shown");
    }

    private static void pullDown(View view) {
        // Every event in the gesture shares one down time and event time.
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // A downward drag at x 50 from y 10 through 60 to 600, ending with an UP at 600, so the
        // view sees a release after a 590-pixel pull.
        float[] ys = {10, 60, 600, 600};
        for (int i = 0; i < actions.length; i++) {
            // Each event is sent through dispatchTouchEvent, so the view and its children handle
            // it as a real touch.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, actions[i], 50, ys[i], 0));
        }
    }

    @Test
    public void footballListsTheOpenMatchesAndTakesPicks() throws Exception {
        FootballActivity football = loaded(openFromHome("3001", FootballActivity.class));
        ExpandableListView list = football.findViewById(R.id.football_list);
        SportsApi.Match first = server.sports.open().get(0);
        // The header is built from the wrapped date of the first open match's sceneNumber, the
        // first two characters of its num, then 有 and the count, as in 周一有2场比赛 in the grouping
        // test.
        assertTrue(groupTitle(list, 0).startsWith(AppUtils.wrapDate(first.sceneNumber) + first.num.substring(0, 2) + "有"));
        assertEquals(first.gameName, text(firstRow(list).findViewById(R.id.child_game_name)));

        // The first match kicks off; a pull reloads the list without it.
        first.kickOff = System.currentTimeMillis() - 1;
        // The pull reloads the list from the stub. open() is read only after kickOff moved into
        // the past, so next is the num of the match that now leads.
        pullDown(football.findViewById(R.id.football_ptr));
        String next = server.sports.open().get(0).num;
        waitFor(() -> next.equals(text(firstRow(list).findViewById(R.id.child_game_date))));

        pickPlay(football, R.id.football_title, "让球胜平负");
        assertEquals("让球胜平负", text(football, R.id.football_title));
        settle(100);
        View row = firstRow(list);
        // The handicap play swaps option groups in each row: its own group is shown and the plain
        // win/draw/loss group is gone.
        assertEquals(View.VISIBLE, row.findViewById(R.id.football_modesty_victory_drew_defeat).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.football_victory_drew_defeat).getVisibility());
        // Two options in the same row are tapped. The draw stays unchecked, which shows that picks
        // add up instead of replacing each other.
        row.findViewById(R.id.football_modesty_victory).performClick();
        row.findViewById(R.id.football_modesty_defeat).performClick();
        settle(100);
        // The row is looked up again after settling, since list rows can be rebound once a pick
        // changes the data.
        row = firstRow(list);
        assertTrue(((CheckRelativeLayout) row.findViewById(R.id.football_modesty_victory)).isChecked());
        assertFalse(((CheckRelativeLayout) row.findViewById(R.id.football_modesty_drew)).isChecked());
        assertTrue(((CheckRelativeLayout) row.findViewById(R.id.football_modesty_defeat)).isChecked());

        pickPlay(football, R.id.football_title, "半全场");
        settle(100);
        row = firstRow(list);
        // In the half/full play, a tap on the row itself opens a dialog of options. The flat
        // position is the row's index plus the first visible position.
        list.performItemClick(row, list.indexOfChild(row) + list.getFirstVisiblePosition(), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // tv_finish must close the dialog.
        dialog.findViewById(R.id.tv_finish).performClick();
        assertFalse(dialog.isShowing());

        // The bottom bar opens FootballBettingActivity; a single child in base_content shows that
        // it built its content.
        football.findViewById(R.id.football_SelecterNumberBottom).performClick();
        ViewGroup content = opened(FootballBettingActivity.class).findViewById(R.id.base_content);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void matchesAreGroupedByMatchDayWhateverOrderTheyWereAddedIn() throws Exception {
        // Empties the stub's matches, so only the four added below count.
        server.sports.matches.clear();
        // A GMT+8 calendar whose clear() zeroes seconds and milliseconds, so every time below is
        // exact.
        Calendar monday = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.US);
        monday.clear();
        monday.set(2031, Calendar.JANUARY, 6, 15, 30);
        long day1 = monday.getTimeInMillis();
        // day2 is day1 + 86,400,000 ms, the next calendar day.
        long day2 = day1 + 24 * 3600 * 1000L;
        // Added later day first. The second argument is the kick-off: the last match belongs to
        // day1 but kicked off a millisecond ago. That leaves two open matches on day1 and one on
        // day2.
        server.sports.add(day2, day2, "英超", "曼城", "阿森纳");
        server.sports.add(day1, day1, "西甲", "皇马", "巴萨");
        server.sports.add(day1, day1 + 5400 * 1000L, "德甲", "拜仁", "多特蒙德");
        server.sports.add(day1, System.currentTimeMillis() - 1, "意甲", "国米", "米兰");

        FootballActivity football = loaded(launch(FootballActivity.class,
                new Intent().putExtra("lotteryCode", "3001").putExtra("lotteryName", "竞彩足球")));
        ExpandableListView list = football.findViewById(R.id.football_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Two groups: day1 with 西甲 and 德甲, and day2 with 英超. The kicked-off 意甲 match counts in
        // neither.
        assertEquals(2, adapter.getGroupCount());
        assertEquals("2031-01-06周一有2场比赛", groupTitle(list, 0));
        assertEquals("2031-01-07周二有1场比赛", groupTitle(list, 1));
        // The first row of the first day is numbered 001 with its weekday, although it was added
        // after the day2 match.
        assertEquals("周一001", text(firstRow(list).findViewById(R.id.child_game_date)));
    }

    @Test
    public void basketballSwitchesAmongItsFourPlaysAndExplainsThem() throws Exception {
        BasketballActivity basketball = openFromHome("3002", BasketballActivity.class);
        pickPlay(basketball, R.id.basketball_title, "大小分");
        // The popup is fetched again after the pick has closed it. Its list still holds the four
        // plays.
        RecyclerView plays = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(4, plays.getAdapter().getItemCount());
        // The basketball title puts 竞彩篮球 in front of the play's name.
        assertEquals("竞彩篮球大小分", text(basketball, R.id.basketball_title));
        pickPlay(basketball, R.id.basketball_title, "胜负差");
        assertEquals("竞彩篮球胜负差", text(basketball, R.id.basketball_title));
        basketball.findViewById(R.id.basketball_right_button).performClick();
        // The title bar's right button answers with a 玩法说明 toast.
        assertEquals("玩法说明", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void footballBetDetailOpensWithTheExtrasOfTheBetRecords() {
        // The extras the bet records pass for a football bet: lottery, period, order id and win
        // status.
        Intent intent = new Intent().putExtra("lotteryCode", "3001").putExtra("lotteryPhaseno", "2031006")
                .putExtra("outOrderId", "F1").putExtra("zjStatus", "0");
        FootballBettingDetailActivity detail = launch(FootballBettingDetailActivity.class, intent);
        // The screen accepts these extras: it keeps running and builds its content.
        assertFalse(detail.isFinishing());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.base_content)).getChildCount());
    }
}
