/*
 * Runs a betting countdown as a chain of delayed messages: each timer message shows the remaining
 * time on the page and reposts itself a second later with 1000 ms less, until the time would drop
 * below zero, when it zeroes the display and asks the page to reload.
 */
package com.eldedor.qileji.utils;

import android.os.Handler;
import android.os.Message;

import com.eldedor.qileji.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 投注倒计时：what=100 为每秒一次的计时（obj 为剩余毫秒），what=101 为倒计时结束后请求刷新数据。
 * 只通过弱引用持有页面，回调页面的 refreshTime 与 goRefreshData。
 */
public class CountdownHandler<T extends BaseActivity> extends Handler {

    public static final int TIME_ONE = 100;
    public static final int GET_DATA = 101;
    /**
     * Three minutes in milliseconds, 180 000, the remaining time below which shouldRefresh fires.
     */
    private static final long REFRESH_LINE = 3 * 60 * 1000;

    private final WeakReference<T> activity;
    private final HashMap<String, String> timeMap = new HashMap<>();
    /**
     * Time of the last tick shown; it starts at 0, so the first tick always passes the 900 ms
     * filter.
     */
    private long oldTime = 0;
    private boolean shouldRefresh = false;

    public CountdownHandler(WeakReference<T> activity) {
        this.activity = activity;
    }

    public void setOldTime(long oldTime) {
        this.oldTime = oldTime;
    }

    /**
     * 为 true 时，剩余时间首次降到三分钟以内会刷新一次数据
     */
    public void setShouldRefresh(boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        T target = activity.get();
        if (target == null) {
            return;
        }
        switch (msg.what) {
            case TIME_ONE:
                long newTime = System.currentTimeMillis();
                // 900 ms 内到达的第二条计时消息被丢弃，保证只有一条计时链
                if (newTime - oldTime > 900) {
                    oldTime = newTime;
                    // obj must be a Long; any other type makes this cast throw.
                    long time = (long) msg.obj;
                    HashMap<String, String> map = AppUtils.timeParseDay(time, timeMap);
                    target.refreshTime(map.get("hour"), map.get("min"), map.get("sec"));
                    // Example: obj 2500 shows 2500, then 1500, then 500; from 500 the next value
                    // is -500, so the display is zeroed and GET_DATA is sent at once instead of
                    // another tick.
                    long nextTime = time - 1000;
                    if (nextTime < 0) {
                        target.refreshTime("00", "00", "00");
                        sendEmptyMessage(GET_DATA);
                    } else {
                        Message message = new Message();
                        message.what = TIME_ONE;
                        message.obj = nextTime;
                        sendMessageDelayed(message, 1000);
                    }
                    if (shouldRefresh && time < REFRESH_LINE) {
                        shouldRefresh = false;
                        target.goRefreshData();
                    }
                }
                break;
            case GET_DATA:
                target.goRefreshData();
                break;
        }
    }
}
