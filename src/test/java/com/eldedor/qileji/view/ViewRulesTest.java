/*
 * Checks CountdownView, LotteryNumberView and the Code captcha singleton. The countdown test
 * advances virtual time with idleFor on the paused main looper, so sixty seconds pass at once.
 */
package com.eldedor.qileji.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the app's own views that the log-in, SMS and bet screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    @Test
    public void countdownBlocksRepeatClicksForSixtySecondsThenRestores() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This view is attached to a set-up activity before it is clicked.
        CountdownView view = new CountdownView(activity, null);
        activity.setContentView(view);
        view.setText("获取验证码");
        int[] clicks = new int[1];
        view.setOnClickListener(v -> clicks[0]++);
        view.performClick();
        assertTrue(view.isCountDownNow());
        assertFalse(view.isEnabled());
        // The first click runs the listener, disables the view and shows "60s".
        assertEquals("60s", view.getText().toString());
        view.performClick();
        // The click during the countdown never reached the listener, so the count stays 1.
        assertEquals(1, clicks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        // One second per tick: 59 seconds after the start the text reads "1s".
        assertEquals("1s", view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(view.isCountDownNow());
        assertTrue(view.isEnabled());
        // The final second ends the countdown and puts back the text set before the click.
        assertEquals("获取验证码", view.getText().toString());
    }

    @Test
    public void countdownStoppedByItsHandlerRestoresAtOnce() {
        CountdownView view = new CountdownView(RuntimeEnvironment.getApplication(), null);
        view.setText("获取验证码");
        // The listener stops the countdown inside its own click, so the text is restored without
        // advancing the clock.
        view.setOnClickListener(v -> ((CountdownView) v).removeCountDown());
        view.performClick();
        assertFalse(view.isCountDownNow());
        assertEquals("获取验证码", view.getText().toString());
    }

    @Test
    public void lotteryNumbersDrawOneBallEachAndANewRedSetDropsOldBlue() {
        LotteryNumberView view = new LotteryNumberView(RuntimeEnvironment.getApplication());
        // Six red balls and one blue make seven.
        view.setRedNuber("01,05,12,20,33,07".split(","));
        view.setBuleNuber(new String[]{"03"});
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int sevenBalls = view.getMeasuredWidth();
        // A new red set clears the earlier blue set.
        view.setRedNuber("1,2,3,4,5".split(","));
        assertEquals(0, view.getBuleNuber().length);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int fiveBalls = view.getMeasuredWidth();
        assertTrue(sevenBalls > fiveBalls);
        // Five balls measure about five heights wide, within one height, so each ball takes
        // roughly a height-wide slot.
        assertEquals(view.getMeasuredHeight() * 5, fiveBalls, view.getMeasuredHeight());
    }

    @Test
    public void captchaChangesWithEachPictureAndKeepsItsText() {
        // getInstance hands back shared state, and getCode returns the text of the latest picture.
        Code code = Code.getInstance();
        Bitmap first = code.createBitmap();
        String firstText = code.getCode();
        assertEquals(4, firstText.length());
        assertTrue(first.getWidth() > first.getHeight());
        boolean changed = false;
        // Each createBitmap draws a new text, so at least one of five redraws should differ from
        // the first.
        for (int i = 0; i < 5; i++) {
            code.createBitmap();
            changed |= !code.getCode().equals(firstText);
        }
        assertTrue(changed);
        assertNotEquals("", code.getCode());
    }
}
