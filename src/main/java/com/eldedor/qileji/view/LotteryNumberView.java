package com.eldedor.qileji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one line of lottery balls: the red numbers first, then the blue ones, each number in
 * white on a filled circle. Callers split a code such as "02,09,12,14,24,30|05" themselves: the
 * part before '|' split on ',' goes to setRedNuber, the part after it to setBuleNuber. Codes
 * without '|' (11选5, 时时彩) give red balls only.
 */
public class LotteryNumberView extends View {

    private static final int RED = Color.parseColor("#FF3743");
    private static final int BLUE = Color.parseColor("#3A8FFF");

    private String[] redNumbers = new String[0];
    private String[] blueNumbers = new String[0];
    private float radius;
    private float spacing;

    private final Paint ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LotteryNumberView(Context context) {
        this(context, null);
    }

    public LotteryNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 12 * density;
        spacing = 5 * density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /**
     * Sets the red numbers and clears the blue ones, so a reused view shows no blue balls left
     * from an earlier code when the new code has no '|' part.
     */
    public void setRedNuber(String[] redNumbers) {
        this.redNumbers = redNumbers;
        this.blueNumbers = new String[0];
        requestLayout();
        invalidate();
    }

    public void setBuleNuber(String[] blueNumbers) {
        this.blueNumbers = blueNumbers;
        requestLayout();
        invalidate();
    }

    /**
     * The red numbers as last set; empty, never null, before any were set.
     */
    public String[] getRedNuber() {
        return redNumbers;
    }

    /**
     * The blue numbers as last set; empty, never null, when the code had none.
     */
    public String[] getBuleNuber() {
        return blueNumbers;
    }

    /**
     * Ball radius in pixels. A view too low for it draws smaller balls that fit its height.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    /**
     * Gap between two balls in pixels.
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        requestLayout();
        invalidate();
    }

    private int ballCount() {
        int count = 0;
        for (String number : redNumbers) {
            if (!TextUtils.isEmpty(number) && number.trim().length() > 0) count++;
        }
        for (String number : blueNumbers) {
            if (!TextUtils.isEmpty(number) && number.trim().length() > 0) count++;
        }
        return count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = ballCount();
        float ballsWidth = count == 0 ? 0 : count * 2 * radius + (count - 1) * spacing;
        int width = (int) Math.ceil(ballsWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = innerHeight > 0 ? Math.min(radius, innerHeight / 2f) : radius;
        float cy = getPaddingTop() + innerHeight / 2f;
        textPaint.setTextSize(r);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = cy - (fm.ascent + fm.descent) / 2f;
        float x = getPaddingLeft() + r;
        x = drawBalls(canvas, redNumbers, RED, x, cy, r, baseline);
        drawBalls(canvas, blueNumbers, BLUE, x, cy, r, baseline);
    }

    /**
     * Draws the non-empty numbers from left to right and returns the centre x for the next ball.
     */
    private float drawBalls(Canvas canvas, String[] numbers, int color, float x, float cy, float r, float baseline) {
        ballPaint.setColor(color);
        for (String number : numbers) {
            if (TextUtils.isEmpty(number) || number.trim().length() == 0) continue;
            canvas.drawCircle(x, cy, r, ballPaint);
            canvas.drawText(number.trim(), x, baseline, textPaint);
            x += 2 * r + spacing;
        }
        return x;
    }
}
