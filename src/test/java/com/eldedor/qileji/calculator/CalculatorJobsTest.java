/*
 * Drives the calculator screens under Robolectric. openFromHome starts HomeActivity, clicks one of
 * its buttons and takes the activity that opened. The account-book tests then work its keys
 * through press. press idles the main looper after every click, so each click's posted work
 * finishes before the next one, and then reads the amount back from tv_money. Together the tests
 * cover the kind grid's selection colours, the income/expend pair, a date chosen in the
 * SUBLIME_PICKER fragment, the save toast and finish, and the keypad's rules for zeros, the dot
 * and the sign keys.
 */
package com.eldedor.qileji.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eldedor.qileji.AppTestSupport;
import com.eldedor.qileji.R;
import com.eldedor.qileji.calculator.activity.AboutActivity;
import com.eldedor.qileji.calculator.activity.AccountBookActivity;
import com.eldedor.qileji.calculator.activity.HomeActivity;
import com.eldedor.qileji.calculator.view.SublimePickerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The calculator face: its home opens the account book and about; the account book's keypad. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorJobsTest extends AppTestSupport {

    private static <T extends Activity> T openFromHome(int button, Class<T> screen) {
        // A new HomeActivity is launched on every call, so each test starts from a fresh home
        // screen.
        launch(HomeActivity.class).findViewById(button).performClick();
        return opened(screen);
    }

    /** Clicks the keys in turn (letting ButterKnife's debounce reset) and returns the amount. */
    private static String press(AccountBookActivity book, int... keys) {
        for (int key : keys) {
            book.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return text(book, R.id.tv_money);
    }

    private static TextView kindName(GridView grid, int position) {
        // Child 1 of each grid cell is taken as the kind's label; the casts break if the cell
        // layout changes its child order.
        return (TextView) ((ViewGroup) grid.getChildAt(position)).getChildAt(1);
    }

    @Test
    public void accountBookTakesKindAmountDateAndSaves() throws Exception {
        AccountBookActivity book = openFromHome(R.id.home_account_book, AccountBookActivity.class);

        GridView grid = book.findViewById(R.id.gridView);
        // The adapter offers 15 kinds.
        assertEquals(15, grid.getAdapter().getCount());
        // Clicks the cell at position 3 with id 3, and settle lets the selection's updates run
        // before the checks.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        settle(100);
        assertEquals("居家", text(book, R.id.tv_kind));
        // The chosen label turns #39ED92 while the others, such as position 0, stay #666666.
        assertEquals(Color.parseColor("#39ED92"), kindName(grid, 3).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), kindName(grid, 0).getCurrentTextColor());

        // press is used here only for its click-and-idle; the amount it returns is ignored.
        press(book, R.id.rb_income);
        assertTrue(((RadioButton) book.findViewById(R.id.rb_income)).isChecked());
        assertFalse(((RadioButton) book.findViewById(R.id.rb_expend)).isChecked());

        // Traced: 1 gives "1", 2 gives "12", the dot gives "12." and 5 gives "12.5".
        assertEquals("12.5", press(book, R.id.bt_1, R.id.bt_2, R.id.bt_dot, R.id.bt_5));

        press(book, R.id.iv_canlender);
        SublimePickerFragment picker = (SublimePickerFragment) book.getSupportFragmentManager()
                .findFragmentByTag("SUBLIME_PICKER");
        // The picker view's child 0 is the DatePicker and child 1 is a button row whose second
        // child confirms. The month argument 2 is zero-based, so 2024-03-05 shows as "3月5日".
        ViewGroup pickerView = (ViewGroup) picker.getView();
        ((DatePicker) pickerView.getChildAt(0)).updateDate(2024, 2, 5);
        ((ViewGroup) pickerView.getChildAt(1)).getChildAt(1).performClick();
        settle(100);
        assertEquals("3月5日", text(book, R.id.tv_date));
        // Confirming removes the fragment from the activity.
        assertFalse(picker.isAdded());

        press(book, R.id.bt_ok);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // OK both shows the toast and finishes the account book.
        assertTrue(book.isFinishing());
    }

    @Test
    public void aboutShowsItsPage() throws Exception {
        AboutActivity about = openFromHome(R.id.home_about, AboutActivity.class);
        // The content frame's first child is the inflated layout, and that layout's first child
        // holds the title.
        ViewGroup page = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("记账本", text(page.getChildAt(0)));
    }

    @Test
    public void keypadDigitsZeroAndDot() {
        AccountBookActivity book = launch(AccountBookActivity.class);
        assertEquals("7", press(book, R.id.bt_7));
        assertEquals("", press(book, R.id.bt_clear));
        // Two zeros on an empty amount collapse to a single "0".
        assertEquals("0", press(book, R.id.bt_0, R.id.bt_0));
        // Continues from "0": the dot gives "0.", 0 gives "0.0", the second dot is ignored and 5
        // gives "0.05".
        assertEquals("0.05", press(book, R.id.bt_dot, R.id.bt_0, R.id.bt_dot, R.id.bt_5));
        // A dot on a cleared amount gets a leading zero: "0.".
        assertEquals("0.", press(book, R.id.bt_clear, R.id.bt_dot));
        // Zeros after a non-zero digit are kept.
        assertEquals("100", press(book, R.id.bt_clear, R.id.bt_1, R.id.bt_0, R.id.bt_0));
    }

    @Test
    public void signKeysPrefixOnceAndSwapEachOther() {
        AccountBookActivity book = launch(AccountBookActivity.class);
        // Sign keys do nothing while the amount is empty.
        assertEquals("", press(book, R.id.bt_clear, R.id.bt_plus, R.id.bt_sub));
        // Starting from "12", the first plus adds the prefix and the second changes nothing.
        assertEquals("+12", press(book, R.id.bt_1, R.id.bt_2, R.id.bt_plus, R.id.bt_plus));
        // Minus replaces the plus, and a repeated minus is ignored.
        assertEquals("-12", press(book, R.id.bt_sub, R.id.bt_sub));
        assertEquals("+12", press(book, R.id.bt_plus));
    }
}
