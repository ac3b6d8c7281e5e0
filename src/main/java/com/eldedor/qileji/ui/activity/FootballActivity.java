/*
 * Shows the football match list for one lottery, grouped into collapsible sections, with a
 * drop-down for choosing the play type. Each time the activity becomes visible, the presenter
 * fetches the play types and the match list for the lotteryCode from the intent. onCodeTypeSuccess
 * fills potteryData and sets the title and the adapter's type from the first entry. onListSuccess
 * rebuilds parentList and dataset in place, since FootballAdapter holds those same instances, then
 * notifies both adapters. Tapping the title builds a three-column popup once; picking an item
 * there changes the title and the adapter type through changeRecycler.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldedor.qileji.MyApplication;
import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.FootballAdapter;
import com.eldedor.qileji.adapter.SingleSelectionAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.CodeTypeBean;
import com.eldedor.qileji.gsonBean.FootballListBean;
import com.eldedor.qileji.mvp.presenter.FootballPresenter;
import com.eldedor.qileji.mvp.view.FootballView;
import com.eldedor.qileji.utils.AppUtils;
import com.eldedor.qileji.utils.PullToRefresh;
import com.eldedor.qileji.view.ExpandableListView.FloatingGroupExpandableListView;
import com.eldedor.qileji.view.ExpandableListView.WrapperExpandableListAdapter;
import com.eldedor.qileji.view.SpinnerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 足球
 */

public class FootballActivity extends BaseActivity implements FootballView {

    private FloatingGroupExpandableListView list;
    /**
     * Group keys in display order; the same instance is given to FootballAdapter, so it is cleared
     * and refilled rather than reassigned.
     */
    private List<String> parentList;
    /**
     * Matches per group key; LinkedHashMap keeps insertion order, the same order as parentList.
     */
    private Map<String,List<FootballListBean>> dataset;
    private FootballAdapter listAdapter;
    private WrapperExpandableListAdapter wrapperAdapter;
    private LinearLayout mLeftButton;
    private TextView tvSelectNumber;
    private LinearLayout mRightButton;
    private TextView mTitle;
    private FootballPresenter presenter;
    private PtrClassicFrameLayout ptr;
    private SpinnerView spinnerView;
    private RecyclerView spinnerRecycler;
    /**
     * Play-type names for the popup; SingleSelectionAdapter receives this same list, so responses
     * refill it with clear and add.
     */
    private List<String> potteryData;
    /**
     * Index of the chosen play type, reapplied to the popup adapter each time it opens.
     */
    private int clickPosition;
    private SingleSelectionAdapter adapter;
    private FrameLayout mDelete;
    private String lotteryName;
    private String lotteryCode;
    /**
     * Play-type name to playtype code, rebuilt on every code-type response.
     */
    private Map<String,String> codeTypeMap=new LinkedHashMap<>();
    @Override
    protected int setLayoutId() {
        return R.layout.activity_football;
    }

    @Override
    protected void initView() {
        MyApplication.addActivity(this,"FootballActivity");
        // Both lists must exist before initList, because the adapters are built from these
        // references.
        potteryData = new ArrayList<>();
        parentList = new ArrayList<>();
        // getStringExtra gives null when the extra is absent, and this value is sent with both
        // requests.
        lotteryCode=getIntent().getStringExtra("lotteryCode");
        lotteryName=getIntent().getStringExtra("lotteryName");
        hideTitleBar(R.color.circle_red);
        hideLine();
        initTitle();
        initList();
        // Looked up before initPtrClassicFrameLayout, which uses ptr directly.
        ptr = (PtrClassicFrameLayout) findViewById(R.id.football_ptr);
        initPtrClassicFrameLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, so both requests repeat each time.
        presenter.getCodeType(lotteryCode);
        presenter.getListData(lotteryCode);
    }

    private void initPtrClassicFrameLayout() {
        PullToRefresh refresh = new PullToRefresh();
        refresh.initPTR(this,ptr);
        refresh.setPullToRefreshListener(this);
        // REFRESH allows pull-down only, with no load-more at the bottom.
        ptr.setMode(PtrFrameLayout.Mode.REFRESH);
    }
    //下拉刷新
    @Override
    public void pullToRefresh() {
        super.pullToRefresh();
        // Only the match list is fetched again; play types and the current selection are kept.
        presenter.getListData(lotteryCode);
    }

    @Override
    protected BasePresenter initPresenter() {
        // Kept in a field because onStart and pullToRefresh call it.
        presenter = new FootballPresenter(this);
        return presenter;
    }

    private void initList() {
        list = (FloatingGroupExpandableListView) findViewById(R.id.football_list);
        // Created before intiListView, which passes it to FootballAdapter.
        dataset=new LinkedHashMap<>();
        intiListView();
        // Both click targets are handled by this activity's onClick.
        findViewById(R.id.football_delete).setOnClickListener(this);
        tvSelectNumber = ((TextView) findViewById(R.id.tvSelectNumber));
        findViewById(R.id.football_SelecterNumberBottom).setOnClickListener(this);
    }

    private void intiListView() {
        listAdapter = new FootballAdapter(this,dataset,parentList);
        wrapperAdapter=new WrapperExpandableListAdapter(listAdapter);
        // The list shows the wrapper, so later changes must notify both the inner adapter and the
        // wrapper.
        list.setAdapter(wrapperAdapter);
        list.expandGroup(0);
        // Every child tap opens the same dialog; returning false reports the click as not
        // consumed.
        list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                doubleResultDialog();
                return false;
            }
        });
    }

    /**
     * Builds the dialog from dialog_double_result; both of its buttons only dismiss it.
     */
    private void doubleResultDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FootballActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_double_result, null);
        TextView finish = (TextView) dialogView.findViewById(R.id.tv_finish);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Maps a play-type name to an adapter Type, for example "全场比分" to SCORE. A name with no case
     * leaves the type unchanged, but both adapters are still notified.
     */
    private void changeRecycler(String s) {
        switch (s) {
            case "胜平负":
                listAdapter.setFootballType(FootballAdapter.Type.VICTORY_DREW_DEFEAT);
                break;
            case "半全场":
                listAdapter.setFootballType(FootballAdapter.Type.DOUBLE_RESULT);
                break;
            case "全场比分":
                listAdapter.setFootballType(FootballAdapter.Type.SCORE);
                break;
            case "进球数":
                listAdapter.setFootballType(FootballAdapter.Type.TOTAL_GOAL);
                break;
            case "让球胜平负":
                listAdapter.setFootballType(FootballAdapter.Type.MODESTY_VICTORY_DREW_DEFEAT);
                break;
        }
        listAdapter.notifyDataSetChanged();
        wrapperAdapter.notifyDataSetChanged();
    }

    private void initTitle() {
        mLeftButton = (LinearLayout) findViewById(R.id.football_left_button);
        mRightButton = (LinearLayout) findViewById(R.id.football_right_button);
        mTitle = (TextView) findViewById(R.id.football_title);
        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
        mTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Ids without a case here get only the base class handling.
        switch (view.getId()) {
            case R.id.football_left_button:
                finish();
                break;
            case R.id.football_SelecterNumberBottom:
                startActivity(new Intent(this,FootballBettingActivity.class));
                break;
            case R.id.football_title:
                onSelecteLotteryClick(view);
                break;
        }
    }
    /**
     * The recycler and the popup are built on the first call; the popup is shown below the tapped
     * view unless it is already showing.
     */
    public void onSelecteLotteryClick(View view) {
        initSpinnerRecycler(this);
        initSpinnerView();
        if (spinnerView != null && !spinnerView.isShowing()) {
            spinnerView.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * 初始化显示彩种的popupwindow
     */
    private void initSpinnerView() {
        if (spinnerView == null) {
            int width = (int) getResources().getDimension(R.dimen.x750);
            // One y100 row for each three names, plus one: five names give 5/3+1 = 2 rows. The
            // size is read only when the popup is first built.
            int height = (int) getResources().getDimension(R.dimen.y100) * (potteryData.size() / 3 + 1);
            spinnerView = new SpinnerView<String>(this, spinnerRecycler, width, height);
            spinnerView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    spinnerView.dismiss();
                }
            });
        }
    }

    /**
     * 初始化显示彩种的recycler
     */
    private void initSpinnerRecycler(Context context) {
        // Built once and reused; later changes in potteryData reach it through the shared list.
        if (spinnerRecycler == null) {
            spinnerRecycler = new RecyclerView(context);
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            spinnerRecycler.setLayoutManager(manager);
            adapter = new SingleSelectionAdapter(FootballActivity.this, potteryData);
            adapter.setOnItemClickListener(new SingleSelectionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Stored so the same item is highlighted when the popup is reopened.
                    clickPosition = position;
                    String s = potteryData.get(position);
                    mTitle.setText(s);
                    changeRecycler(s);
                    if (spinnerView != null && spinnerView.isShowing())
                        spinnerView.dismiss();
                }
            });
            spinnerRecycler.setAdapter(adapter);
        }
        // Runs on every open, so a reset to 0 from onCodeTypeSuccess is applied here too.
        adapter.setClickPosition(clickPosition);

    }
    //测试数据
    private void TestData() {
        // Assigns a new list, so an adapter built earlier keeps the old instance.
        potteryData = new ArrayList<String>();
        potteryData.add("胜平负");
        potteryData.add("半全场");
        potteryData.add("全场比分");
        potteryData.add("总进球");
        potteryData.add("让球胜平负");
    }

    @Override
    public void onCodeTypeSuccess(BaseEntity<List<CodeTypeBean>> baseEntity) {
        // A null entity, or a null or empty list, leaves the previous play types and title
        // unchanged.
        if (baseEntity==null)return;
        List<CodeTypeBean> codeTypeBeanList=baseEntity.getRetData();
        if (codeTypeBeanList==null||codeTypeBeanList.size()<=0)return;
        codeTypeMap.clear();
        potteryData.clear();
        // The first entry sets the initial title and the adapter type.
        String lotteryName=codeTypeBeanList.get(0).getLotteryName();
        mTitle.setText(lotteryName);
        changeRecycler(lotteryName);
        for (CodeTypeBean data : codeTypeBeanList) {
            data.getIsCompound();
            codeTypeMap.put(data.getLotteryName(),data.getPlaytypeCode());
            potteryData.add(data.getLotteryName());
        }
        // adapter stays null until the popup first opens; after that, the highlight is reset to
        // the first entry to match the title.
        if (adapter!=null){
            clickPosition=0;
            adapter.setClickPosition(0);
        }
    }

    @Override
    public void onCodeTypeErr(String s) {
        showMsg(s);
    }

    @Override
    public void onListSuccess(BaseEntity<List<FootballListBean>> baseEntity) {
        // A null or empty response keeps the list already shown.
        if (baseEntity==null)return;
        List<FootballListBean> footballListBean = baseEntity.getRetData();
        if (footballListBean==null||footballListBean.size()<=0)return;

        parentList.clear();
        dataset.clear();
        // A new group starts whenever sceneNumber differs from the previous item, so only
        // consecutive runs are grouped. For scene numbers A, A, B there are two groups, the first
        // holding two matches. Each key comes from the first match in its run.
        String key="";
        for (int i=0;i<footballListBean.size();i++){
            FootballListBean listBean=footballListBean.get(i);
            if (i == 0) {
                key = AppUtils.wrapDate(listBean.getSceneNumber()) + AppUtils.removeNumber(listBean.getNum());
                parentList.add(key);
                dataset.put(key,new ArrayList<FootballListBean>());
            }else if (!footballListBean.get(i).getSceneNumber().equals(footballListBean.get(i-1).getSceneNumber())) {
                key = AppUtils.wrapDate(listBean.getSceneNumber()) + AppUtils.removeNumber(listBean.getNum());
                parentList.add(key);
                dataset.put(key, new ArrayList<FootballListBean>());
            }
            // Index 0 always creates a key, so this lookup has an entry from the first item
            // onward.
            dataset.get(key).add(listBean);
        }
        listAdapter.notifyDataSetChanged();
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onListErr(String s) {
        showMsg(s);
    }
}
