package com.eldedor.qileji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.bean.NumberBean;
import com.eldedor.qileji.customview.PayDialog;
import com.eldedor.qileji.http.CommonParameter;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.stub.Accounts;
import com.eldedor.qileji.stub.Lotteries;
import com.eldedor.qileji.stub.StubServer;
import com.eldedor.qileji.utils.SPHelp;

import java.io.IOException;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Runs the app's real screens under Robolectric against a fresh backend stand-in per test. */
public abstract class AppTestSupport {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // A period about to close on its schedule is drawn now, so none closes in the middle of a test.
        for (Lotteries.Lottery lottery : server.lotteries.all()) {
            if (lottery.drawn() && lottery.current.endTime - System.currentTimeMillis() < 60000) {
                server.lotteries.closeNow(lottery.code);
            }
        }
        System.setProperty(RetrofitFactory.API_URL_PROPERTY, server.baseUrl());
    }

    /** Lets the app's last calls come back first, so no reply lands in the next test. */
    @After
    public void stopServer() throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (server.busy(300) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.clearProperty(RetrofitFactory.API_URL_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets queued work and delayed posts of the main looper run. */
    protected static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The intent the manifest's MAIN/LAUNCHER filter resolves to, as a launcher would send it. */
    protected static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        return main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app started, waiting for server replies if needed; null if none. */
    protected static Intent waitForStarted(long millis) throws Exception {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            settle(200);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** Checks that the next activity the app started is of this type, and sets it up. */
    protected static <T extends Activity> T opened(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** Logs a new user (password 123456) in the way LoginActivity stores a session, his nickname too if asked. */
    protected Accounts.User logIn(String mobile, boolean withName) {
        Accounts.User user = server.accounts.create(mobile, "e10adc3949ba59abbe56e057f20f883e");
        SPHelp.setData("userId", user.userId);
        SPHelp.setData("tokenId", server.accounts.issueToken(user));
        if (withName) {
            SPHelp.setData("userName", user.nickName);
        }
        SPHelp.setBooleanData("isLongin", true);
        return user;
    }

    /** The phone-state permission the betting screens ask for, and no picks left from an earlier test. */
    protected static void readyToBet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        NumberBean.getInstance().clear();
    }

    protected static MainActivity onTab(MainActivity main, String tag) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        settle(100);
        return main;
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** A finger drag on a pull-to-refresh layout: down refreshes, up loads more. */
    protected static void pull(View ptr, boolean down) {
        float x = ptr.getWidth() / 2f;
        float y = down ? 10 : ptr.getHeight() - 10;
        float dy = down ? 400 : -400;
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    protected static View row(RecyclerView list, int position) {
        settle(50);
        list.scrollToPosition(position);
        settle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(View list) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Makes 140008 answer with one entry that carries both the amounts and the pay ways. */
    protected void payConfigInOneEntry() {
        server.betting.rechargeConfig.get(0).put("rechargeWay", server.betting.rechargeConfig.remove(1).get("rechargeWay"));
    }

    /** Presses the screen's pay button and waits for the pay dialog the server's quote opens. */
    protected static PayDialog payDialog(Activity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        return (PayDialog) ShadowDialog.getLatestDialog();
    }

    /** Calls the server as the app's models do, with these keys and values. */
    protected static BaseEntity<Object> call(String funCode, String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        try {
            return RetrofitFactory.getInstance().getApiService()
                    .goBettingCall(ParameterEncryptionUtil.getRequestBody(CommonParameter.wrapParameter(funCode, map))).execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
