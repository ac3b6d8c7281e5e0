/*
 * Shows a points mall: the user's points balance, a two-column grid of items that can be bought
 * with points, and a scrolling image banner. onStart and pull-to-refresh each ask the presenter
 * for three things: banner, balance summary and item list. The presenter's callbacks then fill the
 * views, and onErr shows any error message. Clicking an item checks the balance stored by
 * onSuccess before asking the presenter to exchange it. A successful exchange reloads the balance
 * and the list. The item list is shared with the adapter, and the two banner lists stay aligned by
 * index.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.IntegralMallListAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.BannerBean;
import com.eldedor.qileji.gsonBean.IntegralMallBean;
import com.eldedor.qileji.gsonBean.IntegralMallListBean;
import com.eldedor.qileji.mvp.presenter.IntegralMallPresenter;
import com.eldedor.qileji.mvp.view.IntegralMallView;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.utils.PullToRefresh;
import com.eldedor.qileji.utils.SPHelp;
import com.eldedor.qileji.utils.banner.NetworkImageHolderView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class IntegralMallActivity extends BaseActivity implements IntegralMallView {

    private NestedScrollView scrollView;
    private RecyclerView recycler;
    private IntegralMallListAdapter adapter;
    /**
     * Owned jointly with the adapter, which was given this same list, so it is only ever cleared
     * and refilled in place followed by notifyDataSetChanged; assigning a new list would leave the
     * adapter showing stale items.
     */
    private List<IntegralMallListBean> datas;
    private PtrClassicFrameLayout ptr;
    private TextView now, get, use;
    private IntegralMallPresenter presenter;
    private LinearLayout remindItem;
    private LinearLayout remindText;
    /**
     * Balance text from the latest onSuccess; it stays null until that arrives, and the item-click
     * check reads it.
     */
    private String integral;
    private ConvenientBanner cbIntegralBanner;
    /**
     * Filled together with bannerLinkList from the same BannerBean, so index i holds the image and
     * link of one banner page.
     */
    private List<String> bannerList;//url//网络图片集合
    private List<String> bannerLinkList = new ArrayList<>();
    /**
     * Indicator drawables passed to setPageIndicator in loadHttpPic.
     */
    private int[] res = {R.drawable.indicator01, R.drawable.indicator02};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    protected void initView() {
        setTitle("积分商城");
        setTitleTextColor(R.color.white);
        hideLine();
        setRightStatus("明细");
        remindItem = (LinearLayout) findViewById(R.id.integral_mall_remind);
        remindText = (LinearLayout) findViewById(R.id.integral_mall_shuoming);
        // Both hint views are shown only when the stored "successfulOnline" flag is true.
        boolean isOnLine = SPHelp.getBooleanData("successfulOnline");
        remindItem.setVisibility(isOnLine ? View.VISIBLE : View.GONE);
        remindText.setVisibility(isOnLine ? View.VISIBLE : View.GONE);

        cbIntegralBanner = (ConvenientBanner) findViewById(R.id.cbIntegralBanner);
        bannerList = new ArrayList<>();

        now = (TextView) findViewById(R.id.integral_mall_now);
        get = (TextView) findViewById(R.id.integral_mall_get);
        use = (TextView) findViewById(R.id.integral_mall_use);
        scrollView = (NestedScrollView) findViewById(R.id.integral_mall_sv);
        recycler = (RecyclerView) findViewById(R.id.integral_mall_rv);
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        recycler.setLayoutManager(manager);
        datas = new ArrayList<>();
        adapter = new IntegralMallListAdapter(datas);
        recycler.setAdapter(adapter);
        // With nested scrolling off, the grid scrolls as part of the outer NestedScrollView rather
        // than on its own.
        recycler.setNestedScrollingEnabled(false);
        recycler.setFocusableInTouchMode(false);
        adapter.setOnItemClickListener(new IntegralMallListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String lotteryCode = datas.get(position).getLotteryCode();
                String integral = datas.get(position).getIntegral();
                String subsidyMoney = datas.get(position).getSubsidyMoney();
                String subsidyId = datas.get(position).getSubsidyId();
                String lotteryName = datas.get(position).getLotteryName();
                String effectiveDays = datas.get(position).getEffectiveDays();
                String realName = SPHelp.getData("RealName");
                // Both amounts come from subsidyMoney, e.g. "10" gives "满10元送10元".
                String activityRemark = "满" + subsidyMoney + "元送" + subsidyMoney + "元";

                String nowIntegral = datas.get(position).getIntegral();
                // Qualified with the outer class because the local integral above shadows the
                // field.
                int ownIntegral = AppUtils.getIntFromString(IntegralMallActivity.this.integral);
                int needIntegral = AppUtils.getIntFromString(nowIntegral);
                // A zero balance or a cost above it stops here with a message and no request; e.g.
                // own 500, need 800 is rejected, while own 800, need 800 goes ahead.
                if (ownIntegral == 0 || needIntegral > ownIntegral) {
                    showMsg("积分不足");
                    return;
                }
                // subsidyMoney is passed twice, as the third and seventh arguments.
                presenter.goExchange(lotteryCode, integral, subsidyMoney, subsidyId, lotteryName, effectiveDays, subsidyMoney, realName, activityRemark);
            }
        });

        ptr = (PtrClassicFrameLayout) findViewById(R.id.integral_mall_ptr);
        initPtrClassicFrameLayout();
    }

    private void initPtrClassicFrameLayout() {
        PullToRefresh pullToRefresh = new PullToRefresh();
        pullToRefresh.initPTR(this, ptr);
        pullToRefresh.setPullToRefreshListener(this);

        // REFRESH mode allows only pull-down refresh, which is why pullToLoadMore is empty.
        ptr.setMode(PtrFrameLayout.Mode.REFRESH);
    }

    /**
     * Issues the same three requests as onStart.
     */
    @Override
    public void pullToRefresh() {
        presenter.getBanner();
        presenter.getData();
        presenter.getListData();
    }

    /**
     * Runs each time the screen becomes visible again, so coming back from the detail or web page
     * reloads everything.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.getBanner();
        presenter.getData();
        presenter.getListData();
    }

    @Override
    public void onRightForward(View view) {
        super.onRightForward(view);
        startActivity(new Intent(this, IntegralDetailActivity.class));
    }

    @Override
    protected BasePresenter initPresenter() {
        // Kept in a field because onStart, refresh, item clicks and exchange success all call it.
        presenter = new IntegralMallPresenter(this);
        return presenter;
    }

    @Override
    public void onSuccess(BaseEntity<List<IntegralMallBean>> bean) {
        // Only the first element is used; a null bean, null data or empty list leaves the texts
        // and the stored balance unchanged.
        if (bean != null && bean.getRetData() != null && bean.getRetData().size() >= 1) {
            IntegralMallBean integralMallBean = bean.getRetData().get(0);
            integral = integralMallBean.getIntegral();
            String integralHis = integralMallBean.getIntegralHis();
            String integralConsumeYear = integralMallBean.getIntegralConsumeYear();

            now.setText(integral);
            get.setText(integralHis);
            use.setText(integralConsumeYear);
        }
    }

    @Override
    public void onErr(String msg) {
        showMsg(msg);
    }

    @Override
    public void onListSuccess(BaseEntity<List<IntegralMallListBean>> bean) {
        if (bean == null) {
            return;
        }
        List<IntegralMallListBean> retData = bean.getRetData();
        datas.clear();
        // Replaces the grid contents in place so the adapter's shared list stays the same object.
        datas.addAll(retData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBannerSuccess(BaseEntity<List<BannerBean>> data) {
        if (data != null) {
            List<BannerBean> retDataBean = data.getRetData();
            // Both lists are cleared and rebuilt in one loop so their indexes stay aligned for the
            // banner click.
            bannerList.clear();
            bannerLinkList.clear();
            for (int i = 0; i < retDataBean.size(); i++) {
                bannerList.add(retDataBean.get(i).getLogoUrl());
                bannerLinkList.add(retDataBean.get(i).getLinkUrl());
            }
            loadHttpPic();
        }
    }

    @Override
    public void onExchangeSuccess(BaseEntity<Object> bean) {
        // Reloads balance and list so the spent points and any change to the items show; the
        // banner is not reloaded.
        presenter.getData();
        presenter.getListData();
        showMsg("兑换成功");
    }

    @Override
    public void onExchangeErr(String msg) {
        // The presenter's msg is not shown; a fixed failure text is used instead.
        showMsg("积分兑换失败");
    }

    /**
     * Rebuilds the banner pages from bannerList, creating a NetworkImageHolderView per page. A
     * click looks up bannerLinkList at the same position and opens WebViewActivity with a title
     * and that URL; a null or empty link does nothing.
     */
    private void loadHttpPic() {
        cbIntegralBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerList)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        String url = bannerLinkList.get(position);
                        if (!TextUtils.isEmpty(url)){
                            Intent intent = new Intent(IntegralMallActivity.this, WebViewActivity.class);
                            intent.putExtra("webViewTitle", "资讯");
                            intent.putExtra("webViewUrlKey", url);
                            startActivity(intent);
                        }
                    }
                }).setPageIndicator(res)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * Left empty because the layout only runs in REFRESH mode.
     */
    @Override
    public void pullToLoadMore() {
    }
}
