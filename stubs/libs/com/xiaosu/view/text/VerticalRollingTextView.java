// Stand-in for the VerticalRollingTextView library (com.xiaosu:VerticalRollingTextView), which no
// registry serves: only the members this app calls.
package com.xiaosu.view.text;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Shows one line of text from its adapter at a time. After run() it waits a few seconds, then
 * rolls the current line up and out while the next one rolls in from below, and repeats, going
 * back to the first line after the last.
 */
public class VerticalRollingTextView extends View {

    /** Time a line stays still before the next roll, in ms. */
    private static final long ROLL_INTERVAL = 3000;
    /** Length of one roll, in ms. */
    private static final long ROLL_DURATION = 500;

    private TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private DataSetAdapter mAdapter;
    private int mIndex;
    /** Share of the roll done, from 0 (current line in place) to 1 (next line in place). */
    private float mRollProgress;
    private boolean mRunning;
    private ValueAnimator mRollAnimator;

    private Runnable mRollTask = new Runnable() {
        @Override
        public void run() {
            rollToNext();
        }
    };

    public VerticalRollingTextView(Context context) {
        this(context, null);
    }

    public VerticalRollingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(0xFF333333);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    /**
     * Shows the adapter's first line. A rolling started by run() goes on with the new data.
     */
    public void setDataSetAdapter(DataSetAdapter adapter) {
        mAdapter = adapter;
        if (mRollAnimator != null) {
            mRollAnimator.cancel();
        }
        mIndex = 0;
        mRollProgress = 0;
        invalidate();
    }

    /**
     * Starts rolling. When already rolling, the wait before the next roll starts over, so there is
     * still only one timer.
     */
    public void run() {
        mRunning = true;
        removeCallbacks(mRollTask);
        postDelayed(mRollTask, ROLL_INTERVAL);
    }

    private void rollToNext() {
        if (!mRunning) {
            return;
        }
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            if (mRollAnimator != null) {
                mRollAnimator.cancel();
            }
            mRollAnimator = ValueAnimator.ofFloat(0f, 1f);
            mRollAnimator.setDuration(ROLL_DURATION);
            mRollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mRollProgress = (Float) animation.getAnimatedValue();
                    if (mRollProgress >= 1f) {
                        mIndex = nextIndex();
                        mRollProgress = 0;
                    }
                    invalidate();
                }
            });
            mRollAnimator.start();
        }
        postDelayed(mRollTask, ROLL_INTERVAL);
    }

    private int nextIndex() {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        return count == 0 ? 0 : (mIndex + 1) % count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(textHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        if (count == 0) {
            return;
        }
        if (mIndex >= count) {
            mIndex = 0;
        }
        int left = getPaddingLeft();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int lineHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = getPaddingTop() + (lineHeight - (fm.descent - fm.ascent)) / 2f - fm.ascent;
        float shift = mRollProgress * lineHeight;

        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        drawLine(canvas, mAdapter.getText(mIndex), left, baseline - shift, available);
        if (mRollProgress > 0) {
            drawLine(canvas, mAdapter.getText(nextIndex()), left, baseline - shift + lineHeight, available);
        }
        canvas.restore();
    }

    private void drawLine(Canvas canvas, CharSequence text, int left, float baseline, int available) {
        if (text == null || available <= 0) {
            return;
        }
        CharSequence shown = TextUtils.ellipsize(text, mPaint, available, TextUtils.TruncateAt.END);
        canvas.drawText(shown, 0, shown.length(), left, baseline, mPaint);
    }
}
