/*
 * Builds the home screen, which holds a banner carousel, a rolling announcement line, a horizontal
 * row of hot lotteries, a two-column grid of other lotteries and one featured chase-number card.
 * initView finds the views and binds each adapter to an empty list that is later refilled in
 * place. onStart and every pull-down fire the same four HomePresenter requests, and the matching
 * HomeView callbacks rebuild the lists and redraw. Taps on hot or other items share one routing
 * method that checks a login flag in SPHelp before picking a betting screen by lottery name. The
 * banner turns pages only between onResume and onPause.
 */
package com.eldedor.qileji.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.xiaosu.view.text.DataSetAdapter;
import com.xiaosu.view.text.VerticalRollingTextView;
import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.HomeHotPlayAdapter;
import com.eldedor.qileji.adapter.HomeOtherPlayAdapter;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BaseFragment;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.bean.HomeOtherBean;
import com.eldedor.qileji.bean.HotPlayBean;
import com.eldedor.qileji.gsonBean.AnnouncementBean;
import com.eldedor.qileji.gsonBean.BannerBean;
import com.eldedor.qileji.gsonBean.HomeChaseNumberBean;
import com.eldedor.qileji.gsonBean.HomeHotBean;
import com.eldedor.qileji.mvp.presenter.HomePresenter;
import com.eldedor.qileji.mvp.view.HomeView;
import com.eldedor.qileji.ui.activity.BasketballActivity;
import com.eldedor.qileji.ui.activity.ChaseNumberActivity;
import com.eldedor.qileji.ui.activity.ChaseNumberPageActivity;
import com.eldedor.qileji.ui.activity.ElevenSelectionFiveActivity;
import com.eldedor.qileji.ui.activity.FootballActivity;
import com.eldedor.qileji.ui.activity.SelectNumberActivity;
import com.eldedor.qileji.ui.activity.TimeTimeActivity;
import com.eldedor.qileji.ui.activity.WebViewActivity;
import com.eldedor.qileji.ui.activity.WelfareLottery3DActivity;
import com.eldedor.qileji.ui.activity.longin.LoginActivity;
import com.eldedor.qileji.utils.PullToRefresh;
import com.eldedor.qileji.utils.SPHelp;
import com.eldedor.qileji.utils.ToastUtils;
import com.eldedor.qileji.utils.banner.NetworkImageHolderView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeHotPlayAdapter.OnHotItemClickListener, HomeOtherPlayAdapter.OnHomeOtherClickListener, View.OnClickListener, HomeView, PullToRefresh.PullToRefreshListener {
    private ArrayList<HotPlayBean> mHotDatas;
    private ArrayList<HomeOtherBean> mHomeOtherDatas;
    private LinearLayout mHCNhasStart;
    private TextView mHCNnotHasStart;
    private TextView mHCNBt;
    private PtrClassicFrameLayout ptr;
    private List<HomeHotBean.HotAreaBean> hotArea;
    private List<HomeHotBean.OthersBean> others;
    private LinearLayout mHCNItem;
    private ImageView mHCNicon;
    private TextView mHCNname;
    private TextView mHCNbuyMoney;
    private TextView mHCNreturnMoney;
    private ProgressBar mHCNprogress;
    private TextView mHCNprogressText;
    private String lotteryChaseId;
    /**
     * Chase data from the latest onChaseNumberSuccess; the card's buy button reads its fields when
     * tapped.
     */
    private HomeChaseNumberBean retData;
    private HomePresenter presenter;
    private ConvenientBanner cbHomeBanner;
    private RecyclerView rvHotPlay;
    private HomeHotPlayAdapter mHotAdapter;
    private HomeOtherPlayAdapter mHomeAdapter;
    private RecyclerView rvHomeGride;
    /**
     * Two drawables handed to the banner as its page indicator images.
     */
    private int[] res = {R.drawable.indicator01, R.drawable.indicator02};
    /**
     * Banner image URLs, kept index-aligned with bannerLinkList so a clicked page position finds
     * its link.
     */
    private ArrayList<String> bannerList;
    private ArrayList<Integer> bannerUrlList;
    private ArrayList<String> bannerLinkList = new ArrayList<>();
    /**
     * The same list object is given to the rolling text adapter, so clearing and refilling it
     * changes what the view shows.
     */
    private List<CharSequence> mDataSet;
    private VerticalRollingTextView verticalRollingView;

    /*测试数据*/
    private void insertTestData() {
        HomeOtherBean bean = new HomeOtherBean();
        bean.setStop(false);
        bean.setTvDes("牛人倍投收益多");
        bean.setTvName("福彩3D");
        bean.setUrl("http://assets.example/icon_fucai1%403x.png");
        mHomeOtherDatas.add(bean);

        HomeOtherBean bean2 = new HomeOtherBean();
        bean2.setStop(false);
        bean2.setTvDes("美职篮常规赛");
        bean2.setTvName("竞彩篮球");
        bean2.setIvRes(R.drawable.icon_sfc);
        mHomeOtherDatas.add(bean2);


    }

    @Override
    public void onStart() {
        // The four requests are repeated on each start, so coming back to this screen reloads
        // every section; presenter must already have been created by initPresenter.
        super.onStart();
        presenter.getBanner();
        presenter.getAnnouncement();
        presenter.homeHotAreaCall();
        presenter.homeChaseNumberCall();

    }

    /**
     * Attaches the shared pull-to-refresh helper to ptr with this fragment as listener; REFRESH
     * mode enables only the pull-down gesture.
     */
    private void initPtrClassicFrameLayout() {
        PullToRefresh pullToRefresh = new PullToRefresh();
        pullToRefresh.initPTR(getContext(), ptr);
        pullToRefresh.setPullToRefreshListener(this);
        ptr.setMode(PtrFrameLayout.Mode.REFRESH);

    }

    @Override
    public void pullToRefresh() {
        // Same four requests as onStart; each result arrives through its own callback below.
        presenter.getBanner();
        presenter.getAnnouncement();
        presenter.homeHotAreaCall();
        presenter.homeChaseNumberCall();
    }

    @Override
    public void pullToLoadMore() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.frag_buy_lottery;
    }

    @Override
    public void initView(View view) {
        cbHomeBanner = ((ConvenientBanner) view.findViewById(R.id.cbHomeBanner));
        ptr = (PtrClassicFrameLayout) view.findViewById(R.id.home_ptr);
        // ptr must be found before initPtrClassicFrameLayout runs, because that method uses the
        // field.
        initPtrClassicFrameLayout();
        /*为banner设置图片*/
        bannerList = new ArrayList<>();
        mDataSet = new ArrayList<>();

        /*跑马灯*/
        verticalRollingView = (VerticalRollingTextView) view.findViewById(R.id.verticalRollingView);
        // The adapter passes each entry through unchanged as the text to roll.
        verticalRollingView.setDataSetAdapter(new DataSetAdapter<CharSequence>(mDataSet) {
            @Override
            protected CharSequence text(CharSequence data) {
                return data;
            }
        });
        // The list was just created and is empty, so the view does not start here;
        // onAnnouncementSuccess starts it once there is data.
        if (mDataSet.size() > 0) {
            verticalRollingView.run();
        }

        /*热门玩法*/
        rvHotPlay = (RecyclerView) view.findViewById(R.id.rvHotPlay);
        // The adapter keeps this list reference; onHotAreaSuccess clears and refills the same list
        // rather than replacing it.
        mHotDatas = new ArrayList<>();
        mHotAdapter = new HomeHotPlayAdapter(getActivity(), mHotDatas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotPlay.setLayoutManager(linearLayoutManager);
        rvHotPlay.setAdapter(mHotAdapter);
        /*条目点击事件*/
        mHotAdapter.setOnHotItemClickListener(this);


        /*其他方式*/
        rvHomeGride = (RecyclerView) view.findViewById(R.id.rvHomeGride);
        mHomeOtherDatas = new ArrayList<>();
        // Two columns; the override gives each cell full width of its column and a height that
        // wraps its content.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {

                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvHomeGride.setLayoutManager(gridLayoutManager);
        // Bound to mHomeOtherDatas, which stays empty until the hot-area response arrives.
        mHomeAdapter = new HomeOtherPlayAdapter(getActivity(), mHomeOtherDatas);
        rvHomeGride.setAdapter(mHomeAdapter);
        /*条目点击事件*/
        mHomeAdapter.setOnHomeOtherClickListener(this);

        /*前去追号*/
        view.findViewById(R.id.tvGoChase).setOnClickListener(this);
        /*热卖追号*/
        mHCNicon = ((ImageView) view.findViewById(R.id.home_chase_number_icon));
        mHCNname = ((TextView) view.findViewById(R.id.home_chase_number_name));
        mHCNbuyMoney = ((TextView) view.findViewById(R.id.home_chase_number_buyMoney));
        mHCNreturnMoney = ((TextView) view.findViewById(R.id.home_chase_number_returnMoney));
        mHCNprogress = ((ProgressBar) view.findViewById(R.id.home_chase_number_progress));
        mHCNprogressText = ((TextView) view.findViewById(R.id.home_chase_number_progressText));
        mHCNhasStart = ((LinearLayout) view.findViewById(R.id.home_chase_number_has_start));
        mHCNnotHasStart = ((TextView) view.findViewById(R.id.home_chase_number_not_has_start));
        mHCNBt = ((TextView) view.findViewById(R.id.home_chase_number_buy_bt));
        mHCNItem = ((LinearLayout) view.findViewById(R.id.home_chase_number_item));
        // Both this button and tvGoChase send their taps to onClick, which tells them apart by
        // view id.
        mHCNBt.setOnClickListener(this);


    }

    /**
     * Runs after every banner response and gives the banner the current bannerList as its pages.
     */
    private void loadHttpPic() {
        //网络图片集合
        cbHomeBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                                  @Override
                                  public NetworkImageHolderView createHolder() {
                                      return new NetworkImageHolderView();
                                  }
                              }
                , bannerList)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The position indexes bannerLinkList, which onBannerSuccess filled in the
                        // same order as the images.
                        String url = bannerLinkList.get(position);


                        // A page with an empty or null link opens nothing; any other link opens in
                        // WebViewActivity.
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("webViewTitle", "竞彩资讯");

                            intent.putExtra("webViewUrlKey", url);
                            startActivity(intent);
                        }
                    }
                })
                //设置两个点图片作为翻页指示器
                .setPageIndicator(res)
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        cbHomeBanner.startTurning(2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        cbHomeBanner.stopTurning();
    }

    /*前去的view层实现presenter,连接*/
    @Override
    protected BasePresenter initPresenter() {

        // The presenter is kept in a field because onStart, pullToRefresh and the lifecycle all
        // call it directly.
        presenter = new HomePresenter(this);
        return presenter;
    }

    /*热门玩法点击事件*/
    @Override
    public void onHotItemClick(HotPlayBean dataBean) {
        // Hot items and other items both reduce to the stop flag, code and display name and share
        // one routing method.
        boolean stop = dataBean.isStop();
        String lotteryCode = dataBean.getLotteryCode();
        String lotteryName = dataBean.getTvName();
        go2BettingActivity(stop, lotteryCode, lotteryName);

    }


    /* 跳转到投注界面（热门玩法和其他玩法）*/
    private void go2BettingActivity(boolean stop, String lotteryCode, String lotteryName) {
        // Login is checked first, so a signed-out user goes to LoginActivity even for a stopped
        // lottery.
        boolean isLogin = SPHelp.getBooleanData("isLongin");
        if (isLogin) {
            // A stopped lottery shows a toast and opens nothing.
            if (stop) {
                ToastUtils.showToast(getActivity(), "抱歉，暂无该彩种信息");
                return;
            }
            Intent intent = new Intent();

            // The screen is chosen by substrings of the display name, checked in this order. A
            // name that matches none gets the stopped lottery's toast and opens nothing.
            if (lotteryName.contains("11选5")) {
                intent.setClass(getContext(), ElevenSelectionFiveActivity.class);

            } else if (lotteryName.contains("福彩3D")) {
                intent.setClass(getContext(), WelfareLottery3DActivity.class);

            } else if (lotteryName.contains("足球")) {
                // For example, the name 竞彩篮球 fails the first three checks and matches 篮球, opening
                // BasketballActivity; 竞彩足球 matches 足球 before that.
                intent.setClass(getContext(), FootballActivity.class);
            } else if (lotteryName.contains("篮球")) {
                intent.setClass(getContext(), BasketballActivity.class);

            } else if (lotteryName.contains("时时彩")) {
                intent.setClass(getContext(), TimeTimeActivity.class);

            } else if (lotteryName.contains("双色球") || lotteryName.contains("大乐透")) {
                intent.setClass(getActivity(), SelectNumberActivity.class);

            } else {
                ToastUtils.showToast(getActivity(), "抱歉，暂无该彩种信息");
                return;
            }
            // The chosen screen, whichever it is, receives the display name and code under the
            // same two keys.
            intent.putExtra("lotteryName", lotteryName);
            intent.putExtra("lotteryCode", lotteryCode);
            startActivity(intent);

        } else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /*其他方式（Other）点击事件*/
    @Override
    public void onHomeOtherItemClick(HomeOtherBean dataBean) {
        // Reads the same three values as onHotItemClick, so both grids behave alike.
        boolean stop = dataBean.isStop();
        String lotteryCode = dataBean.getLotteryCode();
        String lotteryName = dataBean.getTvName();
        go2BettingActivity(stop, lotteryCode, lotteryName);
    }


    /*View的点击事件*/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGoChase:
                // Opens the chase list when signed in, otherwise the login screen.
                boolean loggedIn = SPHelp.getBooleanData("isLongin");

                if (loggedIn) {
                    startActivity(new Intent(getActivity(), ChaseNumberActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }

                break;

            case R.id.home_chase_number_buy_bt:
                boolean isLogin = SPHelp.getBooleanData("isLongin");
                if (isLogin) {
                    //追号的lotteryCode,chasePhaseno（id），lotteryName，url
                    String lotteryCode = retData.getLotteryCode();
                    String chasePhaseno = retData.getChasePhaseno();
                    String lotteryName = retData.getLotteryName();
                    String lotteryUrl = retData.getLotteryUrl();
                    String amount = retData.getAmount();
                    String returnAmount = retData.getReturnAmount();
                    String lotteryNewPhaseno = retData.getLotteryNewPhaseno();
                    String lotteryId = retData.getLotteryId();

                    Intent intent = new Intent(getActivity(), ChaseNumberPageActivity.class);
                    intent.putExtra("lotteryCode", lotteryCode);
                    intent.putExtra("chasePhaseno", chasePhaseno);
                    // The lottery name travels under the key goodsName and the lottery id under
                    // lotteryChaseId.
                    intent.putExtra("goodsName", lotteryName);
                    intent.putExtra("lotteryUrl", lotteryUrl);
                    intent.putExtra("amount", amount);
                    intent.putExtra("returnAmount", returnAmount);
                    intent.putExtra("lotteryNewPhaseno", lotteryNewPhaseno);
                    intent.putExtra("lotteryChaseId", lotteryId);

                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBannerSuccess(BaseEntity<List<BannerBean>> entity) {
        // A null entity leaves the banner showing its previous pages.
        if (entity != null) {
            List<BannerBean> retData = entity.getRetData();
            // Both lists are cleared and then appended in one loop, so index i of the images
            // always matches index i of the links; three banners give three URLs and three links.
            bannerList.clear();
            bannerLinkList.clear();
            for (int i = 0; i < retData.size(); i++) {
                String logoUrl = retData.get(i).getLogoUrl();
                String linkUrl = retData.get(i).getLinkUrl();
                bannerList.add(logoUrl);
                bannerLinkList.add(linkUrl);
            }
            loadHttpPic();
        }

    }

    @Override
    public void onErr(String message) {

        // Shared error path for banner, announcement and hot-area requests; it only shows the
        // message.
        ToastUtils.showToast(getContext(), message);
    }

    @Override
    public void onAnnouncementSuccess(BaseEntity<List<AnnouncementBean>> entity) {

        if (entity != null) {
            List<AnnouncementBean> retData = entity.getRetData();
            // Announcements replace the previous ones; each entry becomes one line of rolling
            // text.
            mDataSet.clear();
            for (int i = 0; i < retData.size(); i++) {
                String lotteryDeclaration = retData.get(i).getLotteryDeclaration();
                mDataSet.add(lotteryDeclaration);
            }
            // A fresh adapter over the same list makes the view take up the refilled contents.
            verticalRollingView.setDataSetAdapter(new DataSetAdapter<CharSequence>(mDataSet) {
                @Override
                protected CharSequence text(CharSequence data) {
                    return data;
                }
            });
            // The view starts rolling only when at least one announcement arrived.
            if (mDataSet.size() > 0) {
                verticalRollingView.run();
            }

        }

    }

    @Override
    public void onHotAreaSuccess(BaseEntity<List<HomeHotBean>> entity) {
        //请求热门区和其他的返回
        if (entity != null) {
            // The response list is read by position: element 0 carries hotArea and element 1
            // carries others.
            List<HomeHotBean> retData = entity.getRetData();
            hotArea = retData.get(0).getHotArea();
            //清除热门玩法list
            mHotDatas.clear();
            /*设置热门玩法*/
            SPHelp.setBooleanData("successfulOnline", false);//热卖追号设置不可见属性
            for (int i = 0; i < hotArea.size(); i++) {
                HotPlayBean bean = new HotPlayBean();
                bean.setTvName(hotArea.get(i).getLotteryName());
                bean.setUrl(hotArea.get(i).getLotteryHotUrl());
                // An isHaltSales value of "0" marks the item as stopped; any other value leaves it
                // open.
                bean.setStop(hotArea.get(i).getIsHaltSales().equals("0"));
                bean.setLotteryCode(hotArea.get(i).getLotteryCode());
                bean.setLotteryName(hotArea.get(i).getLotteryName());
                mHotDatas.add(bean);

                //热卖追号获取条件
                if (!hotArea.get(i).getIsHaltSales().equals("0")) {
                    //只要热门类型中的停售标记不为0则另其部分可见
                    SPHelp.setBooleanData("successfulOnline", true);
                }

            }


            //----------------------------------------------------------------------
            others = entity.getRetData().get(1).getOthers();
            //清除其他玩法list
            mHomeOtherDatas.clear();
            /*设置其他玩法*/
            for (int i = 0; i < others.size(); i++) {


                HomeOtherBean bean = new HomeOtherBean();
                bean.setStop(others.get(i).getIsHaltSales().equals("0"));
                bean.setTvDes(others.get(i).getLotteryDeclaration());
                bean.setTvName(others.get(i).getLotteryName());
                bean.setLotteryCode(others.get(i).getLotteryCode());
                bean.setUrl(others.get(i).getLotteryUrl());
                mHomeOtherDatas.add(bean);
                //热卖追号获取条件
                if (!others.get(i).getIsHaltSales().equals("0")) {
                    //只要其他类型中的停售标记不为0则另其部分可见
                    SPHelp.setBooleanData("successfulOnline", true);
                }


            }


            /*适配器更新*/
            mHotAdapter.notifyDataSetChanged();
            mHomeAdapter.notifyDataSetChanged();

            //热卖追号设置可见
            boolean successfulOnline = SPHelp.getBooleanData("successfulOnline");
            mHCNItem.setVisibility(successfulOnline ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onChaseNumberSuccess(BaseEntity<HomeChaseNumberBean> dataBaseEntity) {
        if (dataBaseEntity != null) {
            // Kept in a field so the buy button can forward these values later.
            retData = dataBaseEntity.getRetData();

            // Copy of the lottery id from the same response.
            lotteryChaseId = retData.getLotteryId();
            //图片、名称、冻结金和不中额
            Glide.with(this).load(retData.getLotteryUrl()).error(R.drawable.icon_shsq).into(mHCNicon);
            mHCNname.setText(retData.getLotteryName());
            // Shows the amount followed by 元-不中返; the return amount goes in its own text view.
            mHCNbuyMoney.setText(retData.getAmount() + "元-" + "不中返");
            mHCNreturnMoney.setText(retData.getReturnAmount());

            //isBegin 为 "0"：未开始；否则已开始
            if (retData.getIsBegin().equals("0")) {
                // Both branches show the same panel; they differ only in the buy button and the
                // progress numbers.
                mHCNhasStart.setVisibility(View.VISIBLE);
                mHCNnotHasStart.setVisibility(View.GONE);
                mHCNprogress.setMax(100);
                // The bar is reset to 0 on a 0–100 scale with matching text.
                mHCNprogress.setProgress(0);

                mHCNprogressText.setText("已抢0%");

                //隐藏购买按钮
                mHCNBt.setVisibility(View.GONE);
            } else {
                mHCNhasStart.setVisibility(View.VISIBLE);
                mHCNnotHasStart.setVisibility(View.GONE);

                //显示购买按钮
                mHCNBt.setVisibility(View.VISIBLE);

                // Bought and total quantities arrive as strings and are parsed below.
                String buyQuantity = retData.getBuyQuantity();
                String totalQuantity = retData.getTotalQuantity();

                int max;
                int progress = 0;
                // If either string fails to parse, max becomes 100 and progress stays 0, so the
                // card shows 0%.
                try {
                    max = Integer.parseInt(totalQuantity);
                    progress = Integer.parseInt(buyQuantity);
                } catch (Exception e) {
                    max = 100;
                }
                // Share of the quantity bought as a whole percentage; for example 30 of 120 gives
                // 30*100/120 = 25. Integer division truncates, so 1 of 3 shows 33; a total of 0 shows 0.
                int progressNum = max == 0 ? 0 : progress * 100 / max;
                mHCNprogress.setMax(100);
                mHCNprogress.setProgress(progressNum);
                mHCNprogressText.setText("已抢" + progressNum + "%");

            }


        }
    }

    @Override
    public void onChaseNumberErr(String message) {
        // Chase-number failures get their own callback but also just show the message.
        ToastUtils.showToast(getContext(), message);
    }
}
