/*
 * Holds process-wide state for the app: the application context, a Handler and thread id captured
 * in onCreate, and a tag-to-Activity map used to look up and finish activities from anywhere.
 * Entries are added by tag and stay until destoryActivity or destoryAllActivity removes them.
 */
package com.eldedor.qileji;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    private static Context mContext;
    /**
     * Created in onCreate, which Android runs on the main thread, so anything posted to it runs
     * there.
     */
    private static Handler mMainThreadHandler;
    private static int mMainThreadId;
    /**
     * One activity per tag: registering a second activity under the same tag replaces the first.
     */
    private static Map<String, Activity> destoryMap = new HashMap<>();//销毁列表
    /**
     * getMemProtocolCacheMap hands out this same instance, so every caller reads and changes one
     * shared map.
     */
    private Map<String, String> mMemProtocolCacheMap = new HashMap<String, String>();

    @Override
    public void onCreate() {
        mContext = getApplicationContext();              // 返回全局的上下文
        mMainThreadHandler = new Handler();             //主线程的handle
        mMainThreadId = android.os.Process.myTid();
        Logger.addLogAdapter(new AndroidLogAdapter());
        super.onCreate();
    }


    public Map<String, String> getMemProtocolCacheMap() {
        return mMemProtocolCacheMap;
    }

    public static Context getContext() {        // 返回全局的上下文

        return mContext;
    }


    public static Handler getMainHandler() {      // 返回mHandler

        return mMainThreadHandler;
    }

    public static int getMainThreadId() {           // 返回线程id

        return mMainThreadId;
    }

    /**
     * Goes through the application context, so it can be called where no Activity is at hand.
     */
    public static int getcolor(int id) {
        return MyApplication.getContext().getResources().getColor(id);
    }

    public static void addDestoryActivity(Activity activity, String Tag) {              //把数据绑定起来
        destoryMap.put(Tag, activity);
    }

    public static void destoryActivity(String Tag) {                                //根据tag销毁拿到的activity
        Set<String> keySet = destoryMap.keySet();
        // Keys are unique, so at most one activity is finished. An unknown tag finishes nothing,
        // and the remove below then does nothing.
        for (String key : keySet) {
            if (key.equals(Tag)) {
                destoryMap.get(key).finish();
            }
        }
        destoryMap.remove(Tag);
    }

    /**
     * Finishes every registered activity and empties the map.
     */
    public static void destoryAllActivity() {
        Set<String> keySet = destoryMap.keySet();
        for (String key : keySet) {
            destoryMap.get(key).finish();
        }
        destoryMap.clear();
    }

    public static void addActivity(Activity activity, String tag) {
        destoryMap.put(tag, activity);
    }

    /***
     * 获取Tag活动的实例
     *
     * @param Tag
     */
    public static Activity getActivity(String Tag) {
        // Stays null when no key equals Tag, so callers get null for a tag that was never
        // registered.
        Activity activity = null;
        /*遍历所有activity*/
        for (Iterator<String> it = destoryMap.keySet().iterator(); it.hasNext(); ) {
            /*拿到每个activity的tag*/
            String key = it.next();
            if (key.equals(Tag)) {
                activity = destoryMap.get(key);
                break;
            }
        }
        return activity;
    }
}
