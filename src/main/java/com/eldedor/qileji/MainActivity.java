/*
 * Builds the bottom-tab main screen and checks for an app update once the tabs exist. initView
 * looks up the FragmentTabHost and the support fragment manager, then intiTab wires tabs whose
 * indicators come from getIndicateView and starts chenckVersion. The update request sends an
 * ordered parameter map through the encryption helper. Its reply picks an optional dialog, a
 * forced dialog or nothing, and both dialogs share one lazily created DialogUpdate and store the
 * download URL through SPHelp. A back press is consumed, and only a second one within two seconds
 * finishes the activity.
 */
package com.eldedor.qileji;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.http.ApiService;
import com.eldedor.qileji.http.ParameterEncryptionUtil;
import com.eldedor.qileji.http.RetrofitFactory;
import com.eldedor.qileji.http.RetrofitResultCallBack;
import com.eldedor.qileji.ui.fragment.HomeFragment;
import com.eldedor.qileji.ui.fragment.LotteryFragment;
import com.eldedor.qileji.ui.fragment.MeFragment;
import com.eldedor.qileji.upload.CheckVersion;
import com.eldedor.qileji.upload.DialogUpdate;
import com.eldedor.qileji.utils.SPHelp;

import java.util.LinkedHashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {
    private FragmentTabHost tabhost;
    /**
     * Tab tags. changeTab looks a tag up here by index, so index 0 is homeTab, 2 is lotteryTab and
     * 3 is meTab.
     */
    private String[] tabs = new String[]{"homeTab", "purchaseTab", "lotteryTab", "meTab"};
    private FragmentManager mSupportFragmentManager;
    private LinearLayout mMainStatusBar;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabhost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // The manager must be ready before intiTab, because tabhost.setup needs it to host the tab
        // fragments.
        mSupportFragmentManager = getSupportFragmentManager();
        intiTab();
        hideTitleBar(R.color.circle_red);
        hideLine();
    }

    private void intiTab() {
        // setup must run before any addTab, and the fragment for the selected tab is placed in
        // main_container.
        tabhost.setup(this, mSupportFragmentManager, R.id.main_container);
        tabhost.getTabWidget().setDividerDrawable(null);
        TabHost.TabSpec tabSpec = tabhost.newTabSpec(tabs[0]);
        tabSpec.setIndicator(getIndicateView(R.drawable.ic_main_tab_home_selector, "首页"));
        TabHost.TabSpec tabSpec2 = tabhost.newTabSpec(tabs[1]);
        tabSpec2.setIndicator(getIndicateView(R.drawable.ic_main_tab_purchase_selector, "合买"));
        TabHost.TabSpec tabSpec3 = tabhost.newTabSpec(tabs[2]);
        tabSpec3.setIndicator(getIndicateView(R.drawable.ic_main_tab_lottery_selector, "开奖"));
        TabHost.TabSpec tabSpec4 = tabhost.newTabSpec(tabs[3]);
        tabSpec4.setIndicator(getIndicateView(R.drawable.ic_main_tab_me_selector, "我的"));
        // Tabs take the order of these addTab calls: home, then lottery, then me.
        tabhost.addTab(tabSpec, HomeFragment.class, null);
        tabhost.addTab(tabSpec3, LotteryFragment.class, null);
        tabhost.addTab(tabSpec4, MeFragment.class, null);
        chenckVersion();
    }

    /**
     * Either show method creates this on first use and reuses it afterwards, so each reply
     * overwrites its texts and must-update flag.
     */
    private DialogUpdate dialogUpdate;
    private void chenckVersion() {
        ApiService apiService = RetrofitFactory.getInstance().getApiService();
        apiService.appUpdate(ParameterEncryptionUtil.getInstance().getRequestBody(initUploadMap()))
                .enqueue(new RetrofitResultCallBack<BaseEntity<CheckVersion>>() {

                    @Override
                    public void onSuccess(BaseEntity<CheckVersion> result) {
                        CheckVersion data = result.getRetData();
                        if (data != null){
                            // A sign of "1" offers an optional update and "2" a forced one. "0" or
                            // any other value shows nothing, and so does a null retData.
                            switch (data.getSign()){
                                case "1":
                                    //有更新
                                    showUpdateDialog(data);
                                    break;
                                case "2":
                                    //必须更新
                                    showMustUpdate(data);
                                    break;
                                case "0":
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onErr(String msg) {
                        showMsg(msg);
                    }
                });
    }

    private void showUpdateDialog(CheckVersion data) {
        if (dialogUpdate == null) {
            dialogUpdate = new DialogUpdate(MainActivity.this);
        }
        dialogUpdate.setTvUpdateDes(data.getDescription());
        dialogUpdate.setTvUpdateTitle(data.getVersionName());
        // The + "" stores the URL as a String, so a null URL becomes the text null.
        SPHelp.setData("url",data.getUrl()+"");
        dialogUpdate.setMustUpdate(false);
        dialogUpdate.show();
    }

    private void showMustUpdate(CheckVersion data) {
        if (dialogUpdate == null) {
            dialogUpdate = new DialogUpdate(MainActivity.this);
        }
        dialogUpdate.setTvUpdateDes(data.getDescription());
        dialogUpdate.setTvUpdateTitle(data.getVersionName());
        SPHelp.setData("url",data.getUrl()+"");
        dialogUpdate.setMustUpdate(true);
        // setCancelable(false) also stops the back key from closing the dialog, not just taps
        // outside it.
        dialogUpdate.setCancelable(false);//点击空白处不消失
        dialogUpdate.show();


    }

    private Map initUploadMap() {
        Map<String, String> requestMap = new LinkedHashMap<>();//代替HashMap以保证参数顺序
        requestMap.put("interfaceVersion", "v1");//接口版本号
        requestMap.put("funCode", "100001");//功能号
        requestMap.put("softType", "qgc_android");//软件类型
        requestMap.put("version", "1.0.0");//版本号
        return requestMap;
    }

    public void changeTab(int position) {
        // position indexes the tabs array, so a value outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        tabhost.setCurrentTabByTag(tabs[position]);
    }

    private View getIndicateView(int resouiceIcon, String resourceName) {
        // Inflating with a null root and attachToRoot false returns the tab_main view unattached,
        // ready for setIndicator.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_main, null, false);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        tv_title.setText(resourceName);
        iv_image.setBackgroundResource(resouiceIcon);
        return view;
    }

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10,000 ms stores 10,000 and shows the toast. A second press at
            // 11,500 ms is 1,500 ms later, which is not over 2,000, so finish runs. A press at
            // 12,500 ms would instead show the toast again and reset the time.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                Toast.makeText(this, "再次点击退出", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
            // Returning true consumes the back press in both branches, so the default back
            // handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

}
