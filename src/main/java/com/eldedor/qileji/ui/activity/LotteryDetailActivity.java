/*
 * Shows the draw result for one lottery issue, identified by the code and issue number in the
 * launching intent. initView reads those extras and wires the views. onStart and every pull-down
 * ask the presenter for that issue. The presenter's onSuccess callback fills the header (issue,
 * date, winning numbers, sales, pool) and replaces the prize-tier list, which it parses from the
 * JSON string in windetail. The betting button is visible only while the stored successfulOnline
 * flag is true, and that flag is rechecked on each start; tapping the button opens a betting
 * screen chosen by lottery name, or login.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.LotteryDetailAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.bean.LotteryDetailListBean;
import com.eldedor.qileji.gsonBean.LotteryDetailBean;
import com.eldedor.qileji.mvp.presenter.LotteryDetailPresenter;
import com.eldedor.qileji.mvp.view.LotteryDetailView;
import com.eldedor.qileji.ui.activity.longin.LoginActivity;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.utils.PullToRefresh;
import com.eldedor.qileji.utils.SPHelp;
import com.eldedor.qileji.view.LotteryNumberView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LotteryDetailActivity extends BaseActivity implements LotteryDetailView {

    /**
     * Created in initPresenter and used by onStart and pullToRefresh; a null presenter would throw
     * at the first fetch.
     */
    private LotteryDetailPresenter presenter;
    private TextView periods, date, sales, poolAmount, btCathectic;
    private LotteryNumberView number;
    private RecyclerView recycler;
    private LotteryDetailAdapter adapter;
    /**
     * The list handed to the adapter; onSuccess clears and refills this same instance instead of
     * replacing it, then notifies the adapter.
     */
    private List<LotteryDetailListBean> data;
    /**
     * code and phaseno are the only inputs to every fetch; name drives the title, the button label
     * and which betting screen opens.
     */
    private String code, phaseno, name;
    private PtrClassicFrameLayout ptr;

    @Override
    protected void initView() {
        // Fills code, phaseno and name from the intent, which the fetches in onStart and
        // pullToRefresh read later.
        initTitle();
        periods = findViewById(R.id.lottery_detail_periods);
        date = findViewById(R.id.lottery_detail_date);
        number = findViewById(R.id.lottery_detail_number);
        sales = findViewById(R.id.lottery_current_sales);
        poolAmount = findViewById(R.id.lottery_prize_pool_amount);
        recycler = findViewById(R.id.lottery_detail_rv);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        data = new ArrayList<>();
        adapter = new LotteryDetailAdapter(data);
        recycler.setAdapter(adapter);
        // With nested scrolling off, scroll handling is left to the enclosing layout rather than
        // the list.
        recycler.setNestedScrollingEnabled(false);
        recycler.setFocusableInTouchMode(false);

        ptr = findViewById(R.id.lottery_detail_ptr);

        initPtrClassicFrameLayout();
    }

    private void initTitle() {
        Intent intent = getIntent();
        code = intent.getStringExtra("lotteryCode");
        phaseno = intent.getStringExtra("lotteryPhaseno");
        name = intent.getStringExtra("lotteryName");

        setTitle(name);
        setTitleTextColor(R.color.white);
        isShowRightView(false);
        btCathectic = findViewById(R.id.lottery_cathectic);
        // The label is the lottery name with a suffix appended, so it follows whatever name the
        // intent carried.
        btCathectic.setText(name + "投注");
        btCathectic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user goes to the lottery's own betting screen, as the home tab opens
                // it by name, and this screen closes. Otherwise login opens on top and this screen
                // stays, so backing out returns here.
                boolean isLogin = SPHelp.getBooleanData("isLongin");
                if (isLogin) {
                    // The default screen applies unless a test matches; the tests run in order and
                    // the first substring found wins.
                    Class target = SelectNumberActivity.class;
                    if (name.contains("11选5")) {
                        target = ElevenSelectionFiveActivity.class;
                    } else if (name.contains("福彩3D")) {
                        target = WelfareLottery3DActivity.class;
                    } else if (name.contains("时时彩")) {
                        target = TimeTimeActivity.class;
                    }
                    Intent intent = new Intent(LotteryDetailActivity.this, target);
                    intent.putExtra("lotteryName", name);
                    intent.putExtra("lotteryCode", code);
                    startActivity(intent);
                    // Only the logged-in branch closes this screen.
                    finish();
                } else {
                    Intent intent = new Intent(LotteryDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from login or a betting screen reloads the issue.
        presenter.getData(code, phaseno);
        // Read on each start, so a change to the flag made while another screen was open takes
        // effect on return.
        boolean successfulOnline = SPHelp.getBooleanData("successfulOnline");
        if (successfulOnline) {
            btCathectic.setVisibility(View.VISIBLE);
        } else {
            btCathectic.setVisibility(View.GONE);
        }

    }

    private void initPtrClassicFrameLayout() {
        PullToRefresh pullToRefresh = new PullToRefresh();
        pullToRefresh.initPTR(LotteryDetailActivity.this, ptr);
        pullToRefresh.setPullToRefreshListener(this);
        // REFRESH allows only the pull-down gesture, which is why pullToLoadMore below has no
        // body.
        ptr.setMode(PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    public void pullToRefresh() {
        // Repeats the onStart request with the same code and issue; this screen has no paging.
        presenter.getData(code, phaseno);
    }

    @Override
    public void pullToLoadMore() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_lotter_ddetail;
    }

    @Override
    protected BasePresenter initPresenter() {
        presenter = new LotteryDetailPresenter(this);
        return presenter;
    }

    @Override
    public void onSuccess(BaseEntity<List<LotteryDetailBean>> basicBean) {
        // Only the first element of retData is used; a null or empty retData leaves every view as
        // it was.
        if (basicBean != null) {
            if (basicBean.getRetData() != null && basicBean.getRetData().size() > 0) {
                LotteryDetailBean bean = basicBean.getRetData().get(0);
                String windetail = bean.getWindetail();
                // An empty windetail keeps the previous prize list; otherwise the parsed
                // LinkedList replaces it wholesale through clear and addAll.
                if (!TextUtils.isEmpty(windetail)) {
                    Type type = new TypeToken<LinkedList<LotteryDetailListBean>>() {
                    }.getType();
                    LinkedList<LotteryDetailListBean> infoData = new Gson().fromJson(windetail, type);
                    data.clear();
                    data.addAll(infoData);
                    adapter.notifyDataSetChanged();
                }
                // This local shadows the field, so the field keeps the issue from the intent for
                // later refreshes.
                String phaseno = bean.getPhaseno();
                String addTime = bean.getAddTime();
                String wincode = bean.getWincode();
                String saleamount = bean.getSaleamount();
                String poolamount = bean.getPoolamount();
                periods.setText("第" + phaseno + "期");
                date.setText(AppUtils.transferLongToDate("MM-dd   (E)", addTime));

                // For example "01,05,12|07" gives red numbers 01, 05 and 12 and blue number 07;
                // "01,05,12" sets only the red ones.
                String[] wincodes = wincode.split("\\|");
                number.setRedNuber(wincodes[0].split(","));
                //the group after '|' is optional
                if (wincodes.length > 1)
                    number.setBuleNuber(wincodes[1].split(","));
                // Both amounts are shown exactly as the server sent them, with no formatting.
                sales.setText(saleamount);
                poolAmount.setText(poolamount);
            }
        }
    }

    @Override
    public void onErr(String s) {
        // The message is shown and the views keep whatever the last successful load put there.
        showMsg(s);
    }
}
