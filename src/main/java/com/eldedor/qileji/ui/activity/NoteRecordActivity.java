/*
 * Shows the user's betting records as a paged list filtered by a radio group of tabs. Each data
 * tab maps to a filter code from "1" to "4", which is sent with the page number in current to the
 * presenter. The presenter answers through onSuccess or onErr, which fill the shared data list and
 * switch between the list frame ptr and the second frame ptr01. The tab listener, onStart and
 * pullToRefresh all reset current to 1 and clear the list before asking; pullToLoadMore asks with
 * current as it stands. The purchase tab sends no request. Tapping a row opens a detail screen
 * chosen by the lottery name.
 */
package com.eldedor.qileji.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eldedor.qileji.R;
import com.eldedor.qileji.adapter.NoteRecordAdapter;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.NoteRecordBean;
import com.eldedor.qileji.mvp.presenter.NoteRecordPresenter;
import com.eldedor.qileji.mvp.view.NoteRecordView;
import com.eldedor.qileji.utils.PullToRefresh;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 投注记录
 */
public class NoteRecordActivity extends BaseActivity implements NoteRecordView {

    /**
     * Its checked id decides which filter code every request sends, whether it comes from a tab
     * change, onStart, a refresh or a load more.
     */
    private RadioGroup radioGroup;

    /**
     * rBAll is checked during setup, so filter "1" is the default on first start.
     */
    private RadioButton rBAll, rBSuccess, rBnoOpen, rBnoSuccess, rBpurchase;

    private RecyclerView recycler;

    private NoteRecordAdapter adapter;

    /**
     * The list the adapter is built on; every change to it is followed by notifyDataSetChanged,
     * and it is emptied whenever current goes back to 1.
     */
    private List<NoteRecordBean.ListBean> data;

    /**
     * Page number sent with each request; it is reset to 1 for a fresh load and otherwise takes
     * the page number reported in the last non-empty response.
     */
    private int current = 1;

    /**
     * Created in initPresenter and used for every getData call.
     */
    private NoteRecordPresenter presenter;

    /**
     * ptr holds the record list and allows pulling both ways; ptr01 only refreshes and is shown
     * instead of ptr when there are no rows, on error, or on the purchase tab.
     */
    private PtrClassicFrameLayout ptr, ptr01;

    /**
     * Opens number selection for a fixed lottery and closes this screen.
     */
    private Button noBettingData; //去购彩

    /**
     * Wires the tabs, the list and its item clicks, the purchase button and both pull frames; the
     * tab listener uses data, adapter, ptr and ptr01, which are all assigned later in this method.
     */
    @Override
    protected void initView() {
        setTitle("投注记录");
        setTitleTextColor(R.color.white);
        isShowRightView(false);

        radioGroup = (RadioGroup) findViewById(R.id.note_record_rg);
        rBAll = (RadioButton) findViewById(R.id.note_record_rb_all);
        rBSuccess = (RadioButton) findViewById(R.id.note_record_rb_Success);
        rBnoOpen = (RadioButton) findViewById(R.id.note_record_rb_noOpen);
        rBnoSuccess = (RadioButton) findViewById(R.id.note_record_rb_noSuccess);
        rBpurchase = (RadioButton) findViewById(R.id.note_record_rb_purchase);

        // Checked before the listener is attached, so this default choice fires no request while
        // the list and frames are still unset.
        rBAll.setChecked(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               //请求数据刷新adapter
                current = 1;
                // The adapter is told at once, so no old row stays on screen over the emptied list.
                data.clear();
                adapter.notifyDataSetChanged();
                // Tab to filter code: all sends "1", Success "2", noOpen "3", noSuccess "4",
                // always for page 1.
                switch (checkedId){
                    case R.id.note_record_rb_all:
                        ptr.setVisibility(View.VISIBLE);
                        ptr01.setVisibility(View.GONE);
                        presenter.getData("1",String.valueOf(current));
                        break;
                    case R.id.note_record_rb_Success:
                        ptr.setVisibility(View.VISIBLE);
                        ptr01.setVisibility(View.GONE);
                        presenter.getData("2",String.valueOf(current));

                        break;
                    case R.id.note_record_rb_noOpen:
                        ptr.setVisibility(View.VISIBLE);
                        ptr01.setVisibility(View.GONE);
                        presenter.getData("3",String.valueOf(current));
                        break;
                    case R.id.note_record_rb_noSuccess:
                        ptr.setVisibility(View.VISIBLE);
                        ptr01.setVisibility(View.GONE);
                        presenter.getData("4",String.valueOf(current));
                        break;

                    // No request here; the emptied list stays hidden and ptr01 is shown.
                    case R.id.note_record_rb_purchase:
                        ptr.setVisibility(View.GONE);
                        ptr01.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        recycler = (RecyclerView) findViewById(R.id.note_record_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        // The list is created before the adapter that is given it; the activity only changes data
        // and then notifies the adapter.
        data = new ArrayList<>();
        adapter = new NoteRecordAdapter(data);
        //点击事件跳转条目详情页
        adapter.setOnItemClickListener(new NoteRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is used as an index into data, the same list the adapter was given.
                NoteRecordBean.ListBean bean = data.get(position);
                String lotteryCode = bean.getLotteryCode();
                String phaseno = bean.getPhaseno();
                String outOrderId = bean.getOutOrderId();
                String zjStatus = bean.getZjStatus();
                String lotteryName = bean.getLotteryName();
                Intent intent = null;
                // A name containing "足球" opens the football detail and one containing "篮球" leaves
                // intent null, so the method returns with no screen; any other name opens the
                // lottery detail.
                if (lotteryName.contains("足球")){
                    intent = new Intent(NoteRecordActivity.this,FootballBettingDetailActivity.class);
                }else if (lotteryName.contains("篮球")){
                    // 篮球暂无详情页
                }else {
                    intent = new Intent(NoteRecordActivity.this,LotteryBettingDetailActivity.class);
                }
                if (intent == null) {
                    return;
                }
                // The same four extras go to either detail screen; note the period is sent under
                // the key "lotteryPhaseno".
                intent.putExtra("lotteryCode",lotteryCode);
                intent.putExtra("lotteryPhaseno",phaseno);
                intent.putExtra("outOrderId",outOrderId);
                intent.putExtra("zjStatus",zjStatus);
                startActivity(intent);
            }
        });
        recycler.setAdapter(adapter);

        // Both frames must be found before initPtrClassicFrameLayout, which configures them.
        ptr = (PtrClassicFrameLayout) findViewById(R.id.note_record_ptr);
        ptr01 = (PtrClassicFrameLayout) findViewById(R.id.note_record_ptr01);

        noBettingData = (Button) findViewById(R.id.no_betting_Data);
        noBettingData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NoteRecordActivity.this,SelectNumberActivity.class);
                // A fixed lottery name and code are passed, so this button always leads to that
                // one lottery's number selection.
                intent.putExtra("lotteryName","双色球");
                intent.putExtra("lotteryCode","1001");
                startActivity(intent);
                // This screen is closed, so going back from number selection does not return here.
                finish();
            }
        });


        initPtrClassicFrameLayout();


    }

    /**
     * Reloads page 1 of the checked tab on every start, including a return from a detail screen.
     * The all tab leaves frame visibility untouched, and onSuccess sets it when data arrives.
     */
    @Override
    protected void onStart() {
        super.onStart();

        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        current = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        switch (checkedRadioButtonId){
            case R.id.note_record_rb_all:
                presenter.getData("1",String.valueOf(current));
                break;
            case R.id.note_record_rb_Success:
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
                presenter.getData("2",String.valueOf(current));

                break;
            case R.id.note_record_rb_noOpen:
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
                presenter.getData("3",String.valueOf(current));
                break;
            case R.id.note_record_rb_noSuccess:
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
                presenter.getData("4",String.valueOf(current));
                break;
            case R.id.note_record_rb_purchase:
                ptr.setVisibility(View.GONE);
                ptr01.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initPtrClassicFrameLayout() {
        PullToRefresh refresh = new PullToRefresh();
        refresh.initPTR(NoteRecordActivity.this,ptr);
        refresh.initPTR(NoteRecordActivity.this,ptr01);
        refresh.setPullToRefreshListener(this);

        // BOTH lets the list frame refresh on a pull down and load more on a pull up; ptr01 only
        // refreshes.
        ptr.setMode(PtrFrameLayout.Mode.BOTH);
        ptr01.setMode(PtrFrameLayout.Mode.REFRESH);

    }


    @Override
    public void pullToRefresh() {
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        current = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        switch (checkedRadioButtonId){
            case R.id.note_record_rb_all:
                presenter.getData("1",String.valueOf(current));
                break;
            case R.id.note_record_rb_Success:
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
                presenter.getData("2",String.valueOf(current));

                break;
            case R.id.note_record_rb_noOpen:
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
                presenter.getData("3",String.valueOf(current));
                break;
            case R.id.note_record_rb_noSuccess:
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
                presenter.getData("4",String.valueOf(current));
                break;
            case R.id.note_record_rb_purchase:
                ptr.setVisibility(View.GONE);
                ptr01.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void pullToLoadMore() {
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();

        switch (checkedRadioButtonId){
            case R.id.note_record_rb_all:
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
                presenter.getData("1",String.valueOf(current));
                break;
            case R.id.note_record_rb_Success:
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
                presenter.getData("2",String.valueOf(current));

                break;
            case R.id.note_record_rb_noOpen:
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
                presenter.getData("3",String.valueOf(current));
                break;
            case R.id.note_record_rb_noSuccess:
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
                presenter.getData("4",String.valueOf(current));
                break;
            case R.id.note_record_rb_purchase:
                ptr.setVisibility(View.GONE);
                ptr01.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        presenter = new NoteRecordPresenter(this);
        return presenter;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_note_record;
    }


    /**
     * 请求成功 初始化列表
     */
    @Override
    public void onSuccess(BaseEntity<NoteRecordBean> entity) {
        if (null != entity) {
            if (current == 1) {//下拉刷新情况，清空
                // Clearing again here keeps a page-1 reply from adding to rows still in the list.
                data.clear();
            }
            if (entity.getRetData().getList()!=null&&entity.getRetData().getList().size() > 0) {
                //有更多数据 记录当前页
                current = entity.getRetData().getCurrent();
                List<NoteRecordBean.ListBean> list = entity.getRetData().getList();
                data.addAll(list);
                ptr.setVisibility(View.VISIBLE);
                ptr01.setVisibility(View.GONE);
            } else {
                //没有更多数据  通知页面显示没有更多
                if (current != 1) {  //加载数据的时候 数据不为空
                    showMsg("没有更多数据了");
                    ptr.setVisibility(View.VISIBLE);
                    ptr01.setVisibility(View.GONE);
                } else { //数据为空
                    ptr.setVisibility(View.GONE);
                    ptr01.setVisibility(View.VISIBLE);
                }
            }
            // Runs in every branch, so the page-1 clear is shown even when the reply was empty.
            adapter.notifyDataSetChanged();
        }
    }



    /**
     * 失败
     */
    @Override
    public void onErr(String message) {
        showMsg(message);
        ptr.setVisibility(View.GONE);
        ptr01.setVisibility(View.VISIBLE);
    }
}
