/*
 * Shows the chase-number package screen: a banner carousel, a vertically rolling announcement
 * strip, a countdown and two two-column grids of packages, with pull-to-refresh. When the screen
 * starts or is pulled down, the presenter is asked for banners, announcements and package data.
 * Each reply arrives in its own callback, which rewrites the backing lists in place and refreshes
 * the matching view. The package reply also restarts a countdown driven by MyHandler, which
 * re-posts message 100 each second and pushes hour, minute and second strings back through
 * refreshTime. Tapping a package, a banner or the rules button opens ChaseNumberPageActivity or
 * WebViewActivity with intent extras.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.xiaosu.view.text.DataSetAdapter;
import com.xiaosu.view.text.VerticalRollingTextView;
import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.ChaseNumberAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.bean.ChaseNumberBean;
import com.eldedor.qileji.gsonBean.AnnouncementBean;
import com.eldedor.qileji.gsonBean.BannerBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;
import com.eldedor.qileji.mvp.presenter.ChaseNumberPresenter;
import com.eldedor.qileji.mvp.view.ChaseNumberView;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.utils.PullToRefresh;
import com.eldedor.qileji.utils.ToastUtils;
import com.eldedor.qileji.utils.banner.LocalImageHolderView;
import com.eldedor.qileji.utils.banner.NetworkImageHolderView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @des 追号套餐主界面
 */
public class ChaseNumberActivity extends BaseActivity implements ChaseNumberView {

    private TextView tvChaseNumber;
    private VerticalRollingTextView verticalRollingView;
    //轮播和指示器
    private ConvenientBanner cbChaseNumberBanner;
    private RecyclerView rvWorthChaseNumber;
    private RecyclerView rvChaseNumber;
    private TextView tvPackageInstructions;

    /**
     * Backing list for the first grid. mWorthAdapter holds this same instance, so onChaseSuccess
     * refills it with clear and addAll rather than replacing it, and click positions index into
     * it.
     */
    private ArrayList<ChaseNumberBean.WorthShoppingBean> mWorthDataList;
    /**
     * Backing list for the second grid, shared with mAdapter under the same in-place rule as
     * mWorthDataList.
     */
    private ArrayList<ChaseNumberBean.FeaturedPackagesBean> mDataList;
    /**
     * Announcement lines shown by verticalRollingView; onAnnouncementSuccess clears and refills
     * it, then rebinds the view.
     */
    private List<CharSequence> mDataSet;
    private ChaseNumberAdapter mWorthAdapter;
    private ChaseNumberAdapter mAdapter;

    //集合里面存放的是轮播的图片和图片的url链接地址
    private List<String> bannerList = new ArrayList<>(); //banner图片地址
    /**
     * Runs parallel to bannerList: entry i is the link for the image at entry i, which is how a
     * banner click position finds its URL.
     */
    private List<String> bannerLinkList=new ArrayList<>();//banner图片链接地址

    /**
     * Drawables handed to the banner as its page indicator.
     */
    private int[] res={R.drawable.indicator01,R.drawable.indicator02};

    private TextView tvHours;
    private TextView tvMinute;
    private TextView tvSecond;
    /**
     * Drives the countdown; onChaseSuccess starts it and onStop cancels its pending tick.
     */
    private MyHandler mHandler;
    private ChaseNumberPresenter presenter;
    /**
     * Single map that getMap reuses for every countdown tick.
     */
    private HashMap<String, String> mTimeMap;

    private String userProtocol;
    private String subsidy;
    private String userSubsidyId;
    private PtrClassicFrameLayout ptr;

    /**
     * Pull-down issues the same three requests as onStart; the replies land in onBannerSuccess,
     * onAnnouncementSuccess and onChaseSuccess.
     */
    @Override
    public void pullToRefresh() {
        //轮播图
        presenter.getBanner();
        //公告
        presenter.getAnnouncement();
        //中部的数据
        presenter.getNetData();

    }

    @Override
    public void pullToLoadMore() {

    }

    /**
     * The rules button does not open a page directly. It asks the presenter for the protocol, and
     * onProtocolSuccess opens the web view once the reply comes back.
     */
    @Override
    public void onRightForward(View view) {
        super.onRightForward(view);
        presenter.getProtocol("address");
    }

    @Override
    protected void initView() {
        // Registers this screen with the application under a fixed name.
        MyApplication.addActivity(this, "ChaseNumberActivity");
        //初始化ab栏
        setTitle("追号套餐");
        setTitleTextColor(R.color.white);
        isShowLeftView(true);
        setRightStatus("规则说明");
        //初始化滚动公告，公告中显示文本的集合
        hideLine();
        mDataSet = new ArrayList<>();
        verticalRollingView = (VerticalRollingTextView) findViewById(R.id.verticalRollingViewChaseNumber);
        // The adapter shows each announcement as-is; onAnnouncementSuccess installs a fresh one
        // after each reload.
        verticalRollingView.setDataSetAdapter(new DataSetAdapter<CharSequence>(mDataSet) {
            @Override
            protected CharSequence text(CharSequence item) {
                return item;
            }
        });
        if (mDataSet.size() > 0) {
            verticalRollingView.run();
        }

        //初始化轮播和指示器
        cbChaseNumberBanner = (ConvenientBanner) findViewById(R.id.cbChaseNumberBanner);
        rvWorthChaseNumber = (RecyclerView) findViewById(R.id.rvWorthChaseNumber);
        mWorthDataList = new ArrayList<>();
        //初始化必追表格中的数据源
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvWorthChaseNumber.setLayoutManager(layoutManager);
        // Both grids use ChaseNumberAdapter and differ only in their list and the second argument,
        // "1" here and "2" for the second grid.
        mWorthAdapter = new ChaseNumberAdapter(mWorthDataList, "1");
        rvWorthChaseNumber.setAdapter(mWorthAdapter);
        mWorthAdapter.setOnItemClickListener(new ChaseNumberAdapter.OnItemClickListener() {
            @Override
            public void onItemClisk(int postion) {
                Intent intent = new Intent(ChaseNumberActivity.this, ChaseNumberPageActivity.class);
                // postion comes from the adapter, so it is valid only while mWorthDataList is the
                // list the adapter holds. The seven fields are copied into extras, with the
                // lottery id sent under the key lotteryChaseId.
                ChaseNumberBean.WorthShoppingBean worthShoppingBean = mWorthDataList.get(postion);
                String lotteryCode = worthShoppingBean.getLotteryCode();
                String phaseNo = worthShoppingBean.getChasePhaseno();
                String lotteryUrl = worthShoppingBean.getLotteryUrl();
                String pay = worthShoppingBean.getAmount();
                String earn = worthShoppingBean.getReturnAmount();
                String lotteryNewNumber = worthShoppingBean.getLotteryNewPhaseno();
                String lotteryId = worthShoppingBean.getLotteryId();
                intent.putExtra("lotteryCode", lotteryCode);
                intent.putExtra("chasePhaseno", phaseNo);
                intent.putExtra("lotteryUrl", lotteryUrl);
                intent.putExtra("amount", pay);
                intent.putExtra("returnAmount", earn);
                intent.putExtra("lotteryNewPhaseno", lotteryNewNumber);
                intent.putExtra("lotteryChaseId", lotteryId);
                startActivity(intent);
            }
        });

        rvChaseNumber = (RecyclerView) findViewById(R.id.rvChaseNumber);
        mDataList = new ArrayList<>();
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 2);
        rvChaseNumber.setLayoutManager(layoutManager1);

        mAdapter = new ChaseNumberAdapter(mDataList, "2");
        rvChaseNumber.setAdapter(mAdapter);
        // Same hand-off as the first grid, reading the package from mDataList instead.
        mAdapter.setOnItemClickListener(new ChaseNumberAdapter.OnItemClickListener() {
            @Override
            public void onItemClisk(int postion) {
                Intent intent = new Intent(ChaseNumberActivity.this, ChaseNumberPageActivity.class);
                ChaseNumberBean.FeaturedPackagesBean featuredPackagesBean = mDataList.get(postion);
                String lotteryCode = featuredPackagesBean.getLotteryCode();
                String phaseNo = featuredPackagesBean.getChasePhaseno();
                String lotteryUrl = featuredPackagesBean.getLotteryUrl();
                String pay = featuredPackagesBean.getAmount();
                String earn = featuredPackagesBean.getReturnAmount();
                String lotteryNewNumber = featuredPackagesBean.getLotteryNewPhaseno();
                String lotteryId = featuredPackagesBean.getLotteryId();
                intent.putExtra("lotteryCode", lotteryCode);
                intent.putExtra("chasePhaseno", phaseNo);
                intent.putExtra("lotteryUrl", lotteryUrl);
                intent.putExtra("amount", pay);
                intent.putExtra("returnAmount", earn);
                intent.putExtra("lotteryNewPhaseno", lotteryNewNumber);
                intent.putExtra("lotteryChaseId", lotteryId);
                startActivity(intent);
            }
        });
        //中部购彩说明
        tvPackageInstructions = (TextView) findViewById(R.id.tvPackageInstructions);

        tvHours = (TextView) findViewById(R.id.tvHours);
        tvMinute = (TextView) findViewById(R.id.tvMinute);
        tvSecond = (TextView) findViewById(R.id.tvSecond);

        // The handler gets only a weak reference, so pending countdown messages do not keep the
        // activity reachable by themselves.
        mHandler = new MyHandler(new WeakReference<>(this));
        //关闭列表的嵌套滚动和触摸焦点
        rvWorthChaseNumber.setNestedScrollingEnabled(false);
        rvWorthChaseNumber.setFocusableInTouchMode(false);

        rvChaseNumber.setNestedScrollingEnabled(false);
        rvChaseNumber.setFocusableInTouchMode(false);

        ptr = (PtrClassicFrameLayout) findViewById(R.id.chase_number_ptr);
        initPtrClassicFrameLayout();

    }

    /**
     * Data is requested on each start rather than once in initView, so coming back to the screen
     * shows fresh banners, announcements and packages.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.getBanner();
        presenter.getAnnouncement();
        presenter.getNetData();
    }

    /**
     * 初始化下拉刷新
     */
    private void initPtrClassicFrameLayout() {
        // Sets up the refresh layout with this activity as its listener and puts it in
        // Mode.REFRESH.
        PullToRefresh pullToRefresh = new PullToRefresh();
        pullToRefresh.initPTR(this, ptr);
        pullToRefresh.setPullToRefreshListener(this);
        ptr.setMode(PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        // Only the tvChaseNumber id leads anywhere, opening ChaseNumberPageActivity with no
        // extras; any other id leaves intent null and nothing starts.
        switch (v.getId()) {
            case R.id.tvChaseNumber:
                intent = new Intent(this, ChaseNumberPageActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 加载本地资源的轮播图
     *
     */
    private void loadNativePic() {
        cbChaseNumberBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, bannerUrlList)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ToastUtils.showToast(ChaseNumberActivity.this, "banner点击");
                    }
                }).setPageIndicator(res)
                //设置指示器的方向左，中，右
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

    }


    /**
     * 从网络获取并展示轮播图
     */
    private void loadHttpPic() {
        // Each call replaces the banner pages with the current bannerList, which is why
        // onBannerSuccess calls it after each reload.
        cbChaseNumberBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerList)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        //由于banner链接是一一对应的，所以只获取点击的图片响应的下标，直接获得该位置的url点击进入
                        String url = bannerLinkList.get(position);//要跳转的url
                        if (!TextUtils.isEmpty(url)) {//先判断是否为空
                            //选完后数据进入webView 页面加载数据
                            Intent intent = new Intent(ChaseNumberActivity.this, WebViewActivity.class);
                            //设置标题
                            intent.putExtra("webViewTitle", "追号资讯");
                            //要加载的页面地址
                            intent.putExtra("webViewUrlKey", url);
                            startActivity(intent);
                        }
                    }}) .setPageIndicator(res)
        //设置指示器的方向左，中，右
        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    private ArrayList<Integer> bannerUrlList;

    /**
     * 开始自动播放
     *
     */
    @Override
    public void onResume() {
        // Auto-turns every 2000 ms; onPause stops it, so the carousel only turns between onResume
        // and onPause.
        super.onResume();
        //开始自动翻页
        cbChaseNumberBanner.startTurning(2000);
    }

    /**
     * 停止自动播放
     *
     */
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        cbChaseNumberBanner.stopTurning();
        //重置补贴相关参数
        subsidy = "0";
        userSubsidyId = "";
    }

    /**
     * The countdown stops only when the screen is hidden: onStart asks for the packages again, and
     * their reply restarts it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //结束计时任务
        mHandler.removeMessages(100);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_chase_number;
    }

    /**
     * The presenter kept here is the one that pullToRefresh, onStart and onRightForward call, so
     * it must exist before any of them run.
     */
    @Override
    protected BasePresenter initPresenter() {
        presenter = new ChaseNumberPresenter(this);
        return presenter;
    }

    /**
     * Rebuilds both banner lists from the reply in one loop so each image and its link stay at the
     * same index, then reloads the pages. A null result leaves the old banner in place.
     */
    @Override
    public void onBannerSuccess(BaseEntity<List<BannerBean>> bannerResult) {
        if (null != bannerResult) {
            List<BannerBean> retData = bannerResult.getRetData();
            bannerList.clear();
            bannerLinkList.clear();
            for (int i = 0; i < retData.size(); i++) {
                String logoUrl = retData.get(i).getLogoUrl();
                bannerList.add(logoUrl);
                String logoLink = retData.get(i).getLinkUrl();
                bannerLinkList.add(logoLink);
            }
            loadHttpPic();
        }
    }

    @Override
    public void onErr(String message) {
        ToastUtils.showToast(this, message);
    }

    /**
     * The reply is read by position. Element 0 carries the first grid's packages and the countdown
     * end time; element 1 carries the second grid's packages and the instruction text.
     */
    @Override
    public void onChaseSuccess(BaseEntity<List<ChaseNumberBean>> chaseNumberResult) {
        if (null != chaseNumberResult&&chaseNumberResult.getRetData()!=null) {
            List<ChaseNumberBean> chaseData = chaseNumberResult.getRetData();

            List<ChaseNumberBean.WorthShoppingBean> worthData = chaseData.get(0).getWorthShopping();
            String time = chaseData.get(0).getWorthEndTime();
            // AppUtils turns the end-time string into the long that the handler counts down by
            // 1000 per tick.
            long timelong = AppUtils.getLongFromString(time);
            // Clearing pending ticks first keeps a single countdown chain. Resetting oldTime to 0
            // lets the throttle in handleMessage accept this first message, since newTime minus 0
            // is far above 900.
            mHandler.removeMessages(100);
            mHandler.setOldTime(0L);
            Message message=new Message();
            message.what=100;
            message.obj=timelong;
            mHandler.sendMessage(message);
            // Refilled in place so the adapters, which hold these lists, see the new data on the
            // notifyDataSetChanged calls below.
            mWorthDataList.clear();
            mWorthDataList.addAll(worthData);

            List<ChaseNumberBean.FeaturedPackagesBean> data = chaseNumberResult.getRetData().get(1).getFeaturedPackages();
            tvPackageInstructions.setText(chaseData.get(1).getPackageInstructions());
            mDataList.clear();
            mDataList.addAll(data);

            mWorthAdapter.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取公告内容值
     * @param announcementResult
     */
    @Override
    public void onAnnouncementSuccess(BaseEntity<List<AnnouncementBean>> announcementResult) {
        // A null result keeps the old lines. Otherwise each AnnouncementBean's declaration becomes
        // one line, and the rolling view only runs when at least one line exists.
        if (null != announcementResult) {
            List<AnnouncementBean> retData = announcementResult.getRetData();
            mDataSet.clear();
            for (int i = 0; i < retData.size(); i++) {
                String announcement = retData.get(i).getLotteryDeclaration();
                mDataSet.add(announcement);
            }
            // A new adapter over the same list is installed so the view picks up the refilled
            // lines.
            verticalRollingView.setDataSetAdapter(new DataSetAdapter<CharSequence>(mDataSet) {
                @Override
                protected CharSequence text(CharSequence item) {
                    return item;
                }
            });
            if (mDataSet.size() > 0) {
                verticalRollingView.run();
            }
        }
    }

    /**
     * The reply supplies a base address. The rules page is that address with the fragment
     * #/bz_zhsc?type=1 appended, shown in WebViewActivity.
     */
    @Override
    public void onProtocolSuccess(BaseEntity<UserProtocolBean> protocolResult) {
        if (null != protocolResult) {
            UserProtocolBean unionProtoal = protocolResult.getRetData();
            if (null != unionProtoal) {
                userProtocol = unionProtoal.getUserProtocol();
                Intent intent = new Intent(ChaseNumberActivity.this, WebViewActivity.class);
                intent.putExtra("webViewTitle", "规则说明");
                intent.putExtra("webViewUrlKey",userProtocol+ "#/bz_zhsc?type=1");
                startActivity(intent);
            }
        }
    }

    /**
     * Protocol failures go through showMsg, while other request errors go through onErr and a
     * toast.
     */
    @Override
    public void onProtocolErr(String message) {
        showMsg(message);
    }

    /**
     * Returns the same map on every call, emptied first, so the previous tick's values are gone
     * once the next tick asks for it. A caller must read the map before calling again.
     */
    public HashMap<String, String> getMap() {
        if (null == mTimeMap) {
            mTimeMap = new HashMap<>();
        }
        mTimeMap.clear();
        return mTimeMap;
    }

    /**
     * Called by MyHandler on each tick with the three formatted parts, and with "00", "00", "00"
     * once the count drops below zero.
     */
    @Override
    public void refreshTime(String hour, String min, String sec) {
        tvHours.setText(hour);
        tvMinute.setText(min);
        tvSecond.setText(sec);
    }

    /**
     * Counts down by posting message 100 to itself. Each handled message shows the remaining
     * value, then posts that value minus 1000 after 1000 ms, until the value would go negative.
     */
    public static class MyHandler extends Handler {
        public long getOldTime() {
            return oldTime;
        }

        public void setOldTime(long oldTime) {
            this.oldTime = oldTime;
        }

        /**
         * System.currentTimeMillis of the last handled tick; onChaseSuccess sets it to 0 before
         * starting a new countdown.
         */
        public long oldTime = 0L;
        private WeakReference<ChaseNumberActivity> activity;

        public MyHandler(WeakReference<ChaseNumberActivity> activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                long newTime = System.currentTimeMillis();
                // A message arriving within 900 ms of the last handled one is dropped and not
                // re-posted, which ends its chain. This stops a stray extra message from running a
                // second, faster countdown alongside the first.
                if ((newTime - oldTime) > 900) {
                    oldTime = newTime;
                    long currentTime = (long) msg.obj;
                    // AppUtils.timeParseDay fills the map from getMap with hour, min and sec keys,
                    // which are read right away, before the next tick clears them.
                    HashMap<String, String> timeMap = AppUtils.timeParseDay(currentTime, activity.get().getMap());
                    activity.get().refreshTime(timeMap.get("hour"), timeMap.get("min"), timeMap.get("sec"));

                    Message newMsg = new Message();
                    newMsg.what = 100;
                    currentTime = currentTime - 1000;
                    // Example: starting at 2500, the first ticks show 2500 and 1500. The third
                    // shows 500, computes -500 and overwrites the display with 00:00:00 at once,
                    // posting nothing further.
                    if (currentTime < 0) {
                        activity.get().refreshTime("00", "00", "00");

                    } else {
                        newMsg.obj = currentTime;
                        sendMessageDelayed(newMsg, 1000);
                    }
                }
            }
        }
    }
}
