/*
 * Custom title bar whose back area, title and right-hand text all start hidden, each appearing
 * only when its setter is called. Tapping back finishes the hosting activity. Tapping the right
 * text calls an optional OnTopRightClickListener.
 */
package com.eldedor.qileji.upload;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldedor.qileji.R;

public class TopBar extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private View llBack;
    private OnTopRightClickListener onTopRightClickListener;


    public TopBar(Context context) {
        // The one- and two-argument constructors chain into the three-argument one, so init runs
        // once whichever constructor code or XML inflation uses.
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void setOnTopRightClickListener(OnTopRightClickListener onTopRightClickListener) {
        this.onTopRightClickListener = onTopRightClickListener;
    }

    private void init() {
        // Inflating with this as the root attaches the layout's views directly under this
        // LinearLayout.
        View view = View.inflate(mContext, R.layout.topbar, this);
        ivLeft = (ImageView) view.findViewById(R.id.topLeft);
        llBack = view.findViewById(R.id.llBack);
        tvTitle = (TextView) view.findViewById(R.id.topTitle);
        tvRight = (TextView) view.findViewById(R.id.topRight);
        // INVISIBLE, unlike GONE, keeps each hidden part's space in the layout, so revealing one
        // later does not shift the others.
        llBack.setVisibility(INVISIBLE);
        tvTitle.setVisibility(INVISIBLE);
        tvRight.setVisibility(INVISIBLE);
        llBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    /**
     * Reveals the whole back area, not just the icon, and takes the image as a drawable resource
     * id.
     */
    public void setTopLeft(int resId) {
        llBack.setVisibility(VISIBLE);
        ivLeft.setImageResource(resId);
    }

    public void setTopTitle(String topTitle) {
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(topTitle);
    }

    public void setTopRight(String tip) {
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(tip);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Expects the view's context to be an AppCompatActivity; otherwise the cast throws
            // ClassCastException.
            case R.id.llBack:
                ((AppCompatActivity) mContext).finish();
                break;
            case R.id.topRight:
                // With no listener set, tapping the right text does nothing.
                if (onTopRightClickListener != null) {
                    onTopRightClickListener.onTopRightClick();
                }
                break;
        }
    }

    public interface OnTopRightClickListener {
        public void onTopRightClick();
    }
}
