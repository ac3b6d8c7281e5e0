package com.eldedor.qileji.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Folding block of the chase detail screen. Its header line reads "已追 <current> 期 / 共 <total>
 * 期", followed by the chased numbers as balls and an arrow; a tap on the header shows or hides
 * the children declared inside this view in the layout.
 */
public class ExpandableView extends LinearLayout {

    private final LinearLayout headLayout;
    private final TextView currentView;
    private final TextView totalView;
    private final LotteryNumberView numberView;
    private final TextView arrowView;
    private final LinearLayout contentLayout;
    private boolean expanded = true;

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);

        headLayout = new LinearLayout(context);
        headLayout.setOrientation(HORIZONTAL);
        headLayout.setGravity(Gravity.CENTER_VERTICAL);
        headLayout.setMinimumHeight((int) (44 * density));
        headLayout.setPadding(padding, 0, padding, 0);

        headLayout.addView(createText(context, "已追 ", "#666666"));
        currentView = createText(context, "0", "#FF3743");
        headLayout.addView(currentView);
        headLayout.addView(createText(context, " 期 / 共 ", "#666666"));
        totalView = createText(context, "0", "#333333");
        headLayout.addView(totalView);
        headLayout.addView(createText(context, " 期", "#666666"));

        numberView = new LotteryNumberView(context);
        numberView.setPadding(padding, 0, padding, 0);
        headLayout.addView(numberView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        arrowView = createText(context, "▲", "#999999");
        headLayout.addView(arrowView);
        headLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
    }

    private static TextView createText(Context context, String text, String color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    /**
     * The children from the layout become the folding content under the header.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            contentLayout.addView(child);
        }
        addView(headLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param current   periods already chased, shown in the current-count view
     * @param blueRedBalls the chased numbers, red before '|' and blue after it, both comma
     *                  separated; "" shows no balls
     * @param expanded  whether the content under the header is shown
     */
    public void fillData(int current, String blueRedBalls, boolean expanded) {
        currentView.setText(String.valueOf(current));
        String[] parts = blueRedBalls.split("\\|");
        numberView.setRedNuber(parts[0].split(","));
        if (parts.length > 1) numberView.setBuleNuber(parts[1].split(","));
        setExpanded(expanded);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        contentLayout.setVisibility(expanded ? VISIBLE : GONE);
        arrowView.setText(expanded ? "▲" : "▼");
    }

    /**
     * Text view of the header that shows how many periods were chased.
     */
    public TextView getCurrentView() {
        return currentView;
    }

    /**
     * Text view of the header that shows the total number of periods.
     */
    public TextView getTotalView() {
        return totalView;
    }
}
