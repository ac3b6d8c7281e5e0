// Stand-in for the pull-to-refresh library in.srain.cube.views.ptr (ultra-ptr with the pull-up
// "load more" of the fork this app was written against), which no registry serves in that form:
// only the members this app calls.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A PtrFrameLayout with a one-line text header and footer that say what the pull will do.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private TextView mHeaderText;
    private TextView mFooterText;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeaderText = makeText(context);
        mFooterText = makeText(context);
        setHeaderView(mHeaderText);
        setFooterView(mFooterText);
        onPtrUIChanged(STATUS_IDLE, false);
    }

    private static TextView makeText(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xFF666666);
        text.setTextSize(14);
        return text;
    }

    @Override
    protected void onPtrUIChanged(int status, boolean overThreshold) {
        switch (status) {
            case STATUS_PULLING_DOWN:
                mHeaderText.setText(overThreshold ? "释放立即刷新" : "下拉刷新");
                break;
            case STATUS_REFRESHING:
                mHeaderText.setText("正在刷新...");
                break;
            case STATUS_PULLING_UP:
                mFooterText.setText(overThreshold ? "释放立即加载" : "上拉加载更多");
                break;
            case STATUS_LOADING_MORE:
                mFooterText.setText("正在加载...");
                break;
            default:
                mHeaderText.setText("下拉刷新");
                mFooterText.setText("上拉加载更多");
                break;
        }
    }
}
