package com.eldedor.qileji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "Get SMS code" button. A click starts a 60 second countdown before the click handler runs, so
 * the handler (android:onClick or a listener) can stop it again with removeCountDown() when it
 * sends no request. While counting the view shows the seconds left, is disabled and ignores
 * clicks; at zero, or on removeCountDown(), it shows its own text again.
 */
public class CountdownView extends TextView {

    private static final int COUNT_DOWN_SECONDS = 60;

    private CharSequence normalText;
    private int remainingSeconds;
    private boolean countDownNow;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainingSeconds--;
            if (remainingSeconds <= 0) {
                removeCountDown();
            } else {
                setText(remainingSeconds + "s");
                postDelayed(this, 1000);
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        if (countDownNow) {
            return false;
        }
        // Started first, so a handler that rejects the input can call removeCountDown().
        startCountDown();
        return super.performClick();
    }

    private void startCountDown() {
        normalText = getText();
        countDownNow = true;
        remainingSeconds = COUNT_DOWN_SECONDS;
        setEnabled(false);
        setText(remainingSeconds + "s");
        postDelayed(tick, 1000);
    }

    /**
     * True while the countdown runs.
     */
    public boolean isCountDownNow() {
        return countDownNow;
    }

    /**
     * Stops the countdown and shows the text the view had before it started.
     */
    public void removeCountDown() {
        removeCallbacks(tick);
        if (countDownNow) {
            countDownNow = false;
            setText(normalText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCountDown();
        super.onDetachedFromWindow();
    }
}
