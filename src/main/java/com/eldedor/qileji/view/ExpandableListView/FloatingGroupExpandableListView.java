package com.eldedor.qileji.view.ExpandableListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose current group header stays at the top while that group's children
 * scroll under it; the next group's header pushes it up. The floating header is a copy drawn
 * from the adapter's group view; a tap on it folds that group, as a tap on the real header would.
 */
public class FloatingGroupExpandableListView extends ExpandableListView {

    private WrapperExpandableListAdapter adapter;
    private View floatingGroupView;
    private int floatingGroupPosition = -1;
    private boolean floatingGroupShown;
    private final Rect floatingGroupRect = new Rect();
    private boolean floatingGroupTouched;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Rebuilt from the adapter on the next draw.
            floatingGroupView = null;
            floatingGroupPosition = -1;
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WrapperExpandableListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        floatingGroupView = null;
        floatingGroupPosition = -1;
        super.setAdapter(adapter);
        adapter.registerDataSetObserver(dataSetObserver);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        floatingGroupShown = false;
        if (adapter == null || getChildCount() == 0) return;

        int firstPosition = getFirstVisiblePosition();
        long packed = getExpandableListPosition(firstPosition);
        int type = getPackedPositionType(packed);
        int group = getPackedPositionGroup(packed);
        if (type == PACKED_POSITION_TYPE_NULL || group < 0 || !isGroupExpanded(group)) return;
        // The real header is at the top in full: nothing to float.
        if (type == PACKED_POSITION_TYPE_GROUP && getChildAt(0).getTop() >= getPaddingTop()) return;

        View convertView = group == floatingGroupPosition ? floatingGroupView : null;
        floatingGroupView = adapter.getGroupView(group, true, convertView, this);
        floatingGroupPosition = group;

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams params = floatingGroupView.getLayoutParams();
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        floatingGroupView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int height = floatingGroupView.getMeasuredHeight();
        floatingGroupView.layout(0, 0, width, height);

        // The next group's header, once it reaches the floating one, pushes it up.
        int top = getPaddingTop();
        for (int i = 1; i < getChildCount(); i++) {
            if (getPackedPositionType(getExpandableListPosition(firstPosition + i)) == PACKED_POSITION_TYPE_GROUP) {
                int nextTop = getChildAt(i).getTop();
                if (nextTop < top + height) {
                    top = nextTop - height;
                }
                break;
            }
        }

        floatingGroupRect.set(getPaddingLeft(), top, getPaddingLeft() + width, top + height);
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), top);
        floatingGroupView.draw(canvas);
        canvas.restore();
        floatingGroupShown = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            floatingGroupTouched = floatingGroupShown
                    && floatingGroupRect.contains((int) ev.getX(), (int) ev.getY());
        }
        if (!floatingGroupTouched) {
            return super.dispatchTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            floatingGroupTouched = false;
            if (action == MotionEvent.ACTION_UP
                    && floatingGroupRect.contains((int) ev.getX(), (int) ev.getY())) {
                int group = floatingGroupPosition;
                collapseGroup(group);
                setSelectedGroup(group);
            }
        }
        return true;
    }
}
