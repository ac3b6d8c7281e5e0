package com.eldedor.qileji.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Folding list with a header: the header holds the view given to addHeadView, then the latest
 * draw ("第<period>期" and its numbers as balls) and an arrow. A tap on the header shows or hides
 * the rows added with addContentView. A click listener set on this view itself is left to the
 * owner; the header handles the folding.
 */
public class MyExpandableView extends LinearLayout {

    private final LinearLayout headLayout;
    private final LinearLayout headContainer;
    private final TextView periodView;
    private final LotteryNumberView numberView;
    private final TextView arrowView;
    private final LinearLayout contentLayout;
    private boolean expanded = true;

    public MyExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);

        headLayout = new LinearLayout(context);
        headLayout.setOrientation(HORIZONTAL);
        headLayout.setGravity(Gravity.CENTER_VERTICAL);

        headContainer = new LinearLayout(context);
        headContainer.setOrientation(VERTICAL);
        headLayout.addView(headContainer, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        periodView = new TextView(context);
        periodView.setTextSize(14);
        periodView.setTextColor(Color.parseColor("#666666"));
        headLayout.addView(periodView);

        numberView = new LotteryNumberView(context);
        numberView.setPadding(padding, 0, padding, 0);
        headLayout.addView(numberView);

        arrowView = new TextView(context);
        arrowView.setTextSize(14);
        arrowView.setTextColor(Color.parseColor("#999999"));
        arrowView.setPadding(0, 0, padding, 0);
        headLayout.addView(arrowView);

        headLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);

        addView(headLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setExpanded(expanded);
    }

    public void addHeadView(View headView) {
        headContainer.addView(headView);
    }

    public void addContentView(View contentView) {
        contentLayout.addView(contentView);
    }

    /**
     * @param period   the latest period, not shown while 0 or less
     * @param headData its winning numbers, red before '|' and blue after it, comma separated; ""
     *                 shows no balls
     * @param expanded whether the content rows are shown
     */
    public void fillData(int period, String headData, boolean expanded) {
        periodView.setText(period > 0 ? "第" + period + "期" : "");
        String[] parts = headData.split("\\|");
        numberView.setRedNuber(parts[0].split(","));
        if (parts.length > 1) numberView.setBuleNuber(parts[1].split(","));
        setExpanded(expanded);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        contentLayout.setVisibility(expanded ? VISIBLE : GONE);
        arrowView.setText(expanded ? "▲" : "▼");
    }
}
