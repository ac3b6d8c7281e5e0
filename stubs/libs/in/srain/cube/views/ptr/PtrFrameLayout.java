// Stand-in for the pull-to-refresh library in.srain.cube.views.ptr (ultra-ptr with the pull-up
// "load more" of the fork this app was written against), which no registry serves in that form:
// only the members this app calls.
package in.srain.cube.views.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one content view. Pulling down on it when it cannot scroll up, past a threshold, starts a
 * refresh; pulling up when it cannot scroll down starts a load-more; which of the two are allowed
 * is set by setMode. The content stays pulled open until refreshComplete(). An optional header
 * sits above the content and an optional footer below it; both come into view with the pull.
 */
public class PtrFrameLayout extends ViewGroup {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    protected static final int STATUS_IDLE = 0;
    protected static final int STATUS_PULLING_DOWN = 1;
    protected static final int STATUS_PULLING_UP = 2;
    protected static final int STATUS_REFRESHING = 3;
    protected static final int STATUS_LOADING_MORE = 4;

    /** Share of the finger's travel the content follows. */
    private static final float RESISTANCE = 0.5f;
    private static final long SCROLL_DURATION = 200;

    private Mode mMode = Mode.REFRESH;
    private PtrHandler mPtrHandler;
    private View mHeaderView;
    private View mFooterView;

    private int mStatus = STATUS_IDLE;
    private int mThreshold;
    private int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private float mOffset;
    private ValueAnimator mScrollAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The threshold is fixed at 60dp here and is also the height of the header and footer,
        // while ultra-ptr takes the refresh point from the header's measured height times a ratio,
        // 1.2 by default, and leaves the header its own height.
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    /**
     * Ends a refresh or load-more and lets the content slide back into place.
     */
    public void refreshComplete() {
        // This stub closes at once, while ultra-ptr can hold the header open until its minimum
        // loading time (setLoadingMinTime) has passed.
        if (mStatus == STATUS_REFRESHING || mStatus == STATUS_LOADING_MORE) {
            setStatus(STATUS_IDLE);
            scrollTo(0);
        }
    }

    /**
     * How far, in px, the content must be pulled to start a refresh or load-more. Also the height
     * of the header and footer.
     */
    protected int getThreshold() {
        return mThreshold;
    }

    /**
     * This is protected here, so only a subclass adds a header, while ultra-ptr has a public
     * setHeaderView and can also take the header and content from XML attributes.
     */
    protected void setHeaderView(View header) {
        mHeaderView = header;
        addView(header);
    }

    protected void setFooterView(View footer) {
        mFooterView = footer;
        addView(footer);
    }

    /**
     * Called when the status changes or the pull crosses the threshold, so a header or footer can
     * update what it says.
     */
    protected void onPtrUIChanged(int status, boolean overThreshold) {
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(),
                getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(),
                getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int edgeWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        int edgeHeightSpec = MeasureSpec.makeMeasureSpec(mThreshold, MeasureSpec.EXACTLY);
        if (mHeaderView != null) {
            mHeaderView.measure(edgeWidthSpec, edgeHeightSpec);
        }
        if (mFooterView != null) {
            mFooterView.measure(edgeWidthSpec, edgeHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        View content = getContentView();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(),
                    left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(),
                    bottom + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken even when the content ignores it, so a pull on empty content still works.
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev.getY());
                } else {
                    // The content moves half the finger's travel here, while ultra-ptr divides the
                    // travel by its resistance, 1.7 by default.
                    float offset = (ev.getY() - mDownY) * RESISTANCE;
                    if (mStatus == STATUS_PULLING_DOWN) {
                        offset = Math.max(0, offset);
                    } else {
                        offset = Math.min(0, offset);
                    }
                    setOffset(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
        }
        return true;
    }

    private void startDragIfPulled(float y) {
        float dy = y - mDownY;
        if (Math.abs(dy) <= mTouchSlop || mStatus != STATUS_IDLE
                || (mScrollAnimator != null && mScrollAnimator.isRunning())) {
            return;
        }
        if (dy > 0 && canPullDown()) {
            mDragging = true;
            mDownY = y;
            setStatus(STATUS_PULLING_DOWN);
        } else if (dy < 0 && canPullUp()) {
            mDragging = true;
            mDownY = y;
            setStatus(STATUS_PULLING_UP);
        }
    }

    /**
     * This stub refuses a pull down on its own while the content can still scroll up, before it
     * asks the handler, while in ultra-ptr checkCanDoRefresh alone decides, usually through
     * PtrDefaultHandler.
     */
    private boolean canPullDown() {
        View content = getContentView();
        return (mMode == Mode.REFRESH || mMode == Mode.BOTH)
                && mPtrHandler != null && content != null
                && !content.canScrollVertically(-1)
                && mPtrHandler.checkCanDoRefresh(this, content, mHeaderView);
    }

    private boolean canPullUp() {
        View content = getContentView();
        return (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH)
                && mPtrHandler != null && content != null
                && !content.canScrollVertically(1)
                && mPtrHandler.checkCanDoLoadMore(this, content, mFooterView);
    }

    private void onRelease() {
        if (mStatus == STATUS_PULLING_DOWN && mOffset >= mThreshold) {
            setStatus(STATUS_REFRESHING);
            scrollTo(mThreshold);
            mPtrHandler.onRefreshBegin(this);
        } else if (mStatus == STATUS_PULLING_UP && -mOffset >= mThreshold) {
            setStatus(STATUS_LOADING_MORE);
            scrollTo(-mThreshold);
            mPtrHandler.onLoadMoreBegin(this);
        } else {
            setStatus(STATUS_IDLE);
            scrollTo(0);
        }
    }

    private void scrollTo(float target) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        if (mOffset == target) {
            return;
        }
        mScrollAnimator = ValueAnimator.ofFloat(mOffset, target);
        mScrollAnimator.setDuration(SCROLL_DURATION);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    private void setStatus(int status) {
        if (mStatus != status) {
            mStatus = status;
            onPtrUIChanged(mStatus, isOverThreshold());
        }
    }

    private void setOffset(float offset) {
        boolean wasOver = isOverThreshold();
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (wasOver != isOverThreshold()) {
            onPtrUIChanged(mStatus, isOverThreshold());
        }
    }

    private boolean isOverThreshold() {
        return Math.abs(mOffset) >= mThreshold;
    }
}
