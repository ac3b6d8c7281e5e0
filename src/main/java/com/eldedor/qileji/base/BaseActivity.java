/*
 * Gives subclass activities a shared frame: onCreate sets a base layout with a title bar and a
 * content slot, puts the subclass layout into that slot, wires the back and right buttons, then
 * asks the subclass for its presenter and its view setup. Subclasses steer the title bar through
 * the setter and show/hide methods, which need the views found in onCreate and so work only after
 * it has run. Runtime permissions go through requestPermission, which either runs the callback at
 * once or holds it in permissionSuccess until onRequestPermissionsResult answers. Several public
 * methods are empty defaults for subclasses to override.
 */
package com.eldedor.qileji.base;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldedor.qileji.R;
import com.eldedor.qileji.utils.PullToRefresh;
import com.eldedor.qileji.utils.ToastUtils;

/**
 * Activity 基类：自带标题栏（返回、标题、右侧按钮、分割线），页面内容由 setLayoutId() 给出，
 * initPresenter() 在 initView() 之前调用
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        PullToRefresh.PullToRefreshListener {

    /**
     * Sent with every request this class makes and checked on the result, so results carrying
     * other request codes leave the stored callback alone.
     */
    private static final int PERMISSION_REQUEST_CODE = 1000;

    /**
     * Assigned from initPresenter() during onCreate; null before that, and null afterwards if a
     * subclass returns null.
     */
    protected BasePresenter basePresenter;
    private View titleBar;
    private ImageView leftView;
    private TextView titleView;
    private TextView rightView;
    private View lineView;
    /**
     * Callback waiting on a permission answer; set only when a request is actually sent and
     * cleared once the matching result arrives.
     */
    private PermissionSuccess permissionSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.base_title_bar);
        leftView = findViewById(R.id.base_left);
        titleView = findViewById(R.id.base_title);
        rightView = findViewById(R.id.base_right);
        lineView = findViewById(R.id.base_line);
        FrameLayout content = findViewById(R.id.base_content);
        // attachToRoot is true, so the subclass layout becomes a child of the base_content frame
        // and the title bar stays above it.
        LayoutInflater.from(this).inflate(setLayoutId(), content, true);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed rather than finishing directly keeps the arrow and
                // the back key on one path, including any subclass override of onBackPressed.
                onBackPressed();
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the tapped view to the onRightForward hook.
                onRightForward(v);
            }
        });
        basePresenter = initPresenter();
        initView();
    }

    protected abstract int setLayoutId();

    protected abstract void initView();

    protected abstract BasePresenter initPresenter();

    @Override
    public void onClick(View v) {
    }

    /**
     * 标题栏右侧按钮
     */
    public void onRightForward(View view) {
    }

    /**
     * 返回前保存数据（返回键与标题栏返回按钮都会调用）
     */
    public boolean savaData() {
        // Default has nothing to save; the caller below does not read this result.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Runs before super.onBackPressed() so a subclass can save while the activity is still
        // showing; whatever it returns, the back navigation still goes ahead.
        savaData();
        super.onBackPressed();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * colorRes is a color resource id, not an ARGB value; ContextCompat.getColor resolves it
     * against the current theme.
     */
    public void setTitleTextColor(int colorRes) {
        titleView.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    public void setRightStatus(String text) {
        rightView.setText(text);
        // Clears any icon so a text button does not keep a drawable left by an earlier
        // setRightStatus(int) call.
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setRightStatus(int drawableRes) {
        // Empties the text so only the drawable, placed in the right-hand slot, shows; a resource
        // id of 0 leaves all four slots empty.
        rightView.setText("");
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    public void isShowRightView(boolean show) {
        // GONE rather than INVISIBLE, so the hidden button also gives up its space in the title
        // bar.
        rightView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void isShowLeftView(boolean show) {
        leftView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * 隐藏标题栏，并把状态栏设为给定颜色
     */
    public void hideTitleBar(int colorRes) {
        hideTitleBar();
        // setStatusBarColor exists only from API 21; on older devices only the title bar is hidden
        // and the status bar keeps its color.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    public void hideLine() {
        lineView.setVisibility(View.GONE);
    }

    public void showMsg(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * 申请运行时权限，已有权限或授权后执行 callback
     */
    public void requestPermission(String permission, PermissionSuccess callback) {
        // Already granted: the callback runs synchronously and nothing is stored, so callback must
        // be non-null on this path.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.doWhat();
        } else {
            // Only one callback is held; a second request sent before the first is answered
            // replaces it, so only the latest callback can run.
            permissionSuccess = callback;
            ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null permissionSuccess means no request is pending, for example when that result was
        // already handled, so the result is ignored.
        if (requestCode == PERMISSION_REQUEST_CODE && permissionSuccess != null) {
            // Only the first entry is read because requestPermission asks for one permission per
            // request; an empty array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionSuccess.doWhat();
            } else {
                showMsg("权限被拒绝");
            }
            // Cleared on both outcomes so each stored callback runs at most once.
            permissionSuccess = null;
        }
    }

    /**
     * 倒计时每秒回调（CountdownHandler）
     */
    public void refreshTime(String hour, String min, String sec) {
    }

    /**
     * 倒计时需要刷新数据时回调（CountdownHandler）
     */
    public void goRefreshData() {
    }

    /**
     * 倒计时中途需要刷新列表时回调
     */
    public void refreshListData() {
    }

    /**
     * 需要显示加载状态时回调
     */
    public void showLoading() {
    }

    @Override
    public void pullToRefresh() {
    }

    @Override
    public void pullToLoadMore() {
    }

    /**
     * Action to run once the permission is available, either at once or after the user grants it.
     */
    public interface PermissionSuccess {
        void doWhat();
    }
}
