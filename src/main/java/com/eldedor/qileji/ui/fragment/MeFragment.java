/*
 * Renders the account tab: a header with avatar and name, three balance figures, and a set of rows
 * that open other screens. On each onStart and each pull-to-refresh, checkMeStatus reads the login
 * and online flags and the cached name and avatar from SPHelp. It then switches the header between
 * its logged-out and logged-in looks and shows or hides the money-related rows. When logged in it
 * asks MePresenter for the unread dot and the account amounts, and the presenter answers through
 * the MeView callbacks further down, which fill the widgets. All clicks go through one onClick
 * that sends logged-out users to login, while withdrawal first waits for the real-name callback to
 * decide where to go.
 */
package com.eldedor.qileji.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseEntity;
import com.eldedor.qileji.base.BaseFragment;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.gsonBean.MeAccountRedHandselBean;
import com.eldedor.qileji.gsonBean.MeRedPointBean;
import com.eldedor.qileji.gsonBean.RealNameBean;
import com.eldedor.qileji.gsonBean.UserProtocolBean;
import com.eldedor.qileji.gsonBean.userIconBean;
import com.eldedor.qileji.mvp.presenter.MePresenter;
import com.eldedor.qileji.mvp.view.MeView;
import com.eldedor.qileji.ui.activity.AccountDetaliedActivity;
import com.eldedor.qileji.ui.activity.CertificationActivity;
import com.eldedor.qileji.ui.activity.ChaseNumberManageActivity;
import com.eldedor.qileji.ui.activity.IntegralMallActivity;
import com.eldedor.qileji.ui.activity.NoteRecordActivity;
import com.eldedor.qileji.ui.activity.NoticeCenterActivity;
import com.eldedor.qileji.ui.activity.PersonInfoActivity;
import com.eldedor.qileji.ui.activity.RechargeActivity;
import com.eldedor.qileji.ui.activity.RedPacketsActivity;
import com.eldedor.qileji.ui.activity.SettingActivity;
import com.eldedor.qileji.ui.activity.WebViewActivity;
import com.eldedor.qileji.ui.activity.WithdrawalsActivity;
import com.eldedor.qileji.ui.activity.longin.LoginActivity;
import com.eldedor.qileji.utils.PullToRefresh;
import com.eldedor.qileji.utils.SPHelp;
import com.eldedor.qileji.utils.ToastUtils;
import com.eldedor.qileji.view.CircleImageView;
import com.eldedor.qileji.view.DotView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MeFragment extends BaseFragment implements View.OnClickListener, MeView, PullToRefresh.PullToRefreshListener {
    private CircleImageView meIcon;
    private TextView meName;
    private TextView meRemind;
    private FrameLayout meAccount;
    private ImageView meArrowSetting;
    private FrameLayout meCz;
    private FrameLayout meTx;
    private TextView meMoney;
    private LinearLayout meAccountMoney;
    private TextView meRedPackets;
    private LinearLayout meAccountHongbao;
    private TextView meIntegral;
    private LinearLayout meAccountIntegral;
    private LinearLayout meTzjl;
    private LinearLayout meZhgl;
    private LinearLayout meZhmx;
    private LinearLayout meTjyj;
    private LinearLayout meJfsc;
    private LinearLayout meXxzx;
    private LinearLayout meBzzx;
    /**
     * Boxed flag copied from SPHelp in checkMeStatus; onClick reads it, so the login gate reflects
     * the state at the last onStart or pull-to-refresh, not a live read of storage.
     */
    private Boolean isLogin;
    private DotView meRedPoint;
    private PtrClassicFrameLayout ptr; //刷新的控件
    private LinearLayout meCzTxItem;
    private LinearLayout meBuyLotteryCode;
    /**
     * Kept in a field as well as returned to the base class, because checkMeStatus and onClick
     * call the presenter's requests directly.
     */
    private MePresenter presenter;
    /**
     * Holds the base string from the last protocol response; it is only read to build the
     * help-center address in onProtocolSuccess.
     */
    private String userProtocol;
    public MeFragment() {
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected BasePresenter initPresenter() {
        // The fragment passes itself as the MeView, so presenter results arrive in
        // onRedPointSuccess, onAccountRedHandselSuccess, onRealNameSuccess and onProtocolSuccess.
        presenter = new MePresenter(this);
        return presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-running the status check on every start means that coming back from login, settings
        // or the profile screen refreshes the header and figures without extra wiring.
        checkMeStatus();
    }

    private void checkMeStatus() {
        SPHelp.getData("tokenId");
        // Both flags are read from SPHelp storage under these exact keys, so the logged-in branch
        // depends on what the login flow stored there.
        isLogin = SPHelp.getBooleanData("isLongin");
        boolean isOnline = SPHelp.getBooleanData("successfulOnline");
        // Logged out: show the login prompt and default avatar, hide the account panel, then let
        // checkOnline toggle the three rows, which leaves meAccount hidden whatever the online
        // flag says.
        if (!isLogin) { //未登陆
            meArrowSetting.setImageResource(R.drawable.icon_right);
            meName.setText("立即登录");
            meRemind.setVisibility(View.VISIBLE);
            meAccount.setVisibility(View.GONE);
            meIcon.setImageResource(R.drawable.wode_tx);
            checkOnline(isOnline);
        } else { // 已登录
            meArrowSetting.setImageResource(R.drawable.wode_shzh);
            String userName = SPHelp.getData("userName");
            meName.setText(userName);
            meRemind.setVisibility(View.GONE);
            String userIcon = SPHelp.getData("userIcon");
            // An empty cached URL falls back to the bundled default avatar; a non-empty one is
            // loaded by Glide, which first shows a thumbnail at 10 percent size and swaps in the
            // default drawable if the load fails.
            if (!TextUtils.isEmpty(userIcon)) {
                Glide.with(getContext())
                        .load(userIcon)
                        .thumbnail(0.1f)
                        .error(R.drawable.wode_tx)
                        .into(meIcon);
            } else {
                meIcon.setImageResource(R.drawable.wode_tx);
            }
            // Both requests are sent on every logged-in check; their results update the dot and
            // the three amount fields asynchronously through the callbacks below.
            presenter.checkRedPoint();
            presenter.accountRedHandselCall();
            // The online flag decides whether the recharge/withdraw row, the lottery-code row, the
            // account panel and the help row are visible; unlike the logged-out path, meAccount is
            // included here.
            if(isOnline){
                meCzTxItem.setVisibility(View.VISIBLE);
                meBuyLotteryCode.setVisibility(View.VISIBLE);
                meAccount.setVisibility(View.VISIBLE);
                meBzzx.setVisibility(View.VISIBLE);
            }else{
                meCzTxItem.setVisibility(View.GONE);
                meBuyLotteryCode.setVisibility(View.GONE);
                meAccount.setVisibility(View.GONE);
                meBzzx.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called only from the logged-out path; it toggles the same rows as the logged-in branch
     * except the account panel.
     */
    private void checkOnline(boolean online) {
        if (online) {
            meCzTxItem.setVisibility(View.VISIBLE);
            meBuyLotteryCode.setVisibility(View.VISIBLE);
            meBzzx.setVisibility(View.VISIBLE);
        } else {
            meCzTxItem.setVisibility(View.GONE);
            meBuyLotteryCode.setVisibility(View.GONE);
            meBzzx.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View view) {
        meIcon = (CircleImageView) view.findViewById(R.id.me_icon);
        meName = (TextView) view.findViewById(R.id.me_name);
        meRemind = (TextView) view.findViewById(R.id.me_remind);
        meArrowSetting = (ImageView) view.findViewById(R.id.me_arrow_setting);
        meMoney = (TextView) view.findViewById(R.id.me_money);
        meAccountMoney = (LinearLayout) view.findViewById(R.id.me_account_money);
        meRedPackets = (TextView) view.findViewById(R.id.me_red_packets);
        meAccountHongbao = (LinearLayout) view.findViewById(R.id.me_account_hongbao);
        meIntegral = (TextView) view.findViewById(R.id.me_integral);
        meAccountIntegral = (LinearLayout) view.findViewById(R.id.me_account_integral);
        meAccount = (FrameLayout) view.findViewById(R.id.me_account);
        meRedPoint = (DotView) view.findViewById(R.id.me_message_dot);
        meCz = (FrameLayout) view.findViewById(R.id.me_cz);
        meTx = (FrameLayout) view.findViewById(R.id.me_tx);
        meTzjl = (LinearLayout) view.findViewById(R.id.me_tzjl);
        meZhgl = (LinearLayout) view.findViewById(R.id.me_zhgl);
        meZhmx = (LinearLayout) view.findViewById(R.id.me_zhmx);
        meTjyj = (LinearLayout) view.findViewById(R.id.me_tjyj);
        meJfsc = (LinearLayout) view.findViewById(R.id.me_jfsc);
        meXxzx = (LinearLayout) view.findViewById(R.id.me_xxzx);
        meBzzx = (LinearLayout) view.findViewById(R.id.me_bzzx);
        meCzTxItem = (LinearLayout) view.findViewById(R.id.me_cz_tx_item);
        meBuyLotteryCode = (LinearLayout) view.findViewById(R.id.me_buyLotteryCode);
        // Every clickable view uses this fragment as its listener, so onClick dispatches by view
        // id; me_remind and me_account have no case of their own and fall to the default branch
        // when logged in, while any tap on them leads to login when logged out.
        meIcon.setOnClickListener(this);
        meName.setOnClickListener(this);
        meRemind.setOnClickListener(this);
        meArrowSetting.setOnClickListener(this);
        meAccountMoney.setOnClickListener(this);
        meAccountHongbao.setOnClickListener(this);
        meAccountIntegral.setOnClickListener(this);
        meAccount.setOnClickListener(this);
        meCz.setOnClickListener(this);
        meTx.setOnClickListener(this);
        meTzjl.setOnClickListener(this);
        meZhgl.setOnClickListener(this);
        meZhmx.setOnClickListener(this);
        meTjyj.setOnClickListener(this);
        meJfsc.setOnClickListener(this);
        meXxzx.setOnClickListener(this);
        meBzzx.setOnClickListener(this);

        ptr = (PtrClassicFrameLayout) view.findViewById(R.id.me_ptr);

        // Pull-to-refresh setup needs ptr assigned first, so this call must stay after the
        // findViewById above.
        initPtrClassicFrameLayout();
    }

    private void initPtrClassicFrameLayout() {
        PullToRefresh pull = new PullToRefresh();
        // PullToRefresh attaches to ptr and reports back through this fragment's pullToRefresh;
        // the mode is set to REFRESH only, and pullToLoadMore does nothing.
        pull.initPTR(getContext(), ptr);
        pull.setPullToRefreshListener(this);
        ptr.setMode(PtrFrameLayout.Mode.REFRESH); // 配置刷新方式
    }

    @Override
    public void pullToRefresh() {
        // A refresh repeats the same status check as onStart, which sends the presenter requests
        // again.
        checkMeStatus();
        // 执行刷新
    }

    @Override
    public void pullToLoadMore() {
    }

    @Override
    public void onClick(View v) {
        // Logged-out users get the login screen for any click, whichever view was tapped.
        if (isLogin) {
            switch (v.getId()) {
                case R.id.me_icon:
                    go2PersonInfoActivity();
                    break;
                case R.id.me_name:
                    go2PersonInfoActivity();
                    break;
                case R.id.me_arrow_setting:
                    startActivity(new Intent(getContext(), SettingActivity.class));
                    break;
                case R.id.me_account_money:
                    break;
                case R.id.me_account_hongbao:
                    go2RedPacketsActivity();
                    break;
                case R.id.me_account_integral:
                    break;
                // Recharge opens directly, while withdrawal (me_tx) first asks the presenter for
                // the real-name status and continues in onRealNameSuccess, which receives this
                // view id back.
                case R.id.me_cz:
                    go2rechargeMoney();
                    break;
                case R.id.me_tx:
                    presenter.checkRealName(v.getId());
                    break;
                case R.id.me_tzjl:
                    startActivity(new Intent(getContext(), NoteRecordActivity.class));
                    break;
                case R.id.me_zhgl:
                    startActivity(new Intent(getContext(), ChaseNumberManageActivity.class));
                    break;
                case R.id.me_zhmx:
                    startActivity(new Intent(getContext(), AccountDetaliedActivity.class));
                    break;
                case R.id.me_tjyj:
                    ToastUtils.showToast(getContext(), "功能暂未开放");
                    break;
                case R.id.me_jfsc:
                    go2IntegralMallActivity();
                    break;
                case R.id.me_xxzx:
                    go2NoticeCenterActivity();
                    break;
                case R.id.me_bzzx:
                    // The help row only fetches the protocol base string; the web page opens
                    // later, in onProtocolSuccess.
                    presenter.getProtocol("address");
                    break;
                default:
                    break;
            }
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    private void go2PersonInfoActivity() {
        Intent personIntent = new Intent(getContext(), PersonInfoActivity.class);
        startActivity(personIntent);
    }

    private void go2RedPacketsActivity() {
        Intent redIntent = new Intent(getContext(), RedPacketsActivity.class);
        startActivity(redIntent);
    }

    private void go2IntegralMallActivity() {
        Intent integralIntent = new Intent(getContext(), IntegralMallActivity.class);
        startActivity(integralIntent);
    }

    private void go2NoticeCenterActivity() {
        Intent noticeIntent = new Intent(getContext(), NoticeCenterActivity.class);
        startActivity(noticeIntent);
    }

    private void go2certification() {
        // Shown when the real-name state is "0". Cancel just closes the dialog; confirm opens
        // certification with hasCertification set to false, and the dialog can also be closed with
        // back or an outside tap.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage("提现请进行实名认证").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //提现前未实名认证，跳转到实名认证界面
                Intent intent = new Intent(getContext(), CertificationActivity.class);
                intent.putExtra("hasCertification", false);
                startActivity(intent);
                dialog.dismiss();
            }
        }).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onDownloadIconSuccess(BaseEntity<userIconBean> userIconBean) {
        // Loads the new avatar straight from the response and caches its URL under "userIcon", the
        // key checkMeStatus reads on the next start.
        if (userIconBean != null) {
            String iconUrl = userIconBean.getRetData().getIconUrl();
            Glide.with(getContext()).load(iconUrl).error(R.drawable.wode_tx).into(meIcon);
            SPHelp.setData("userIcon", iconUrl);
        }
    }

    @Override
    public void onRedRedPacketMoneySuccess(BaseEntity<Object> objectBaseEntity) {

    }

    @Override
    public void onErr(String s) {
        showMsg(s);
    }

    @Override
    public void onRedPointSuccess(BaseEntity<MeRedPointBean> meRedPointBean) {
        if (meRedPointBean != null) {
            String redPoint = meRedPointBean.getRetData().getRedPoint();
            // The dot shows only for the exact string "1"; null, empty, "0" or any other value
            // hides it. For example, "1" shows the dot and "2" hides it.
            if (!TextUtils.isEmpty(redPoint) && redPoint.equals("1")) {
                meRedPoint.setVisibility(View.VISIBLE);
            } else {
                meRedPoint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRealNameSuccess(BaseEntity<RealNameBean> realNameBean, int viewId) {
        // State "1" continues to the screen that matches the view id which started the check, "0"
        // shows the certification dialog, and any other state does nothing.
        if (realNameBean != null) {
            String realNameState = realNameBean.getRetData().getRealNameState();
            if (realNameState.equals("1")) { //实名认证通过
                if (viewId == R.id.me_cz) {
                    go2rechargeMoney();
                } else if (viewId == R.id.me_tx) {
                    go2WithdrawalsActivity();
                }
            } else if (realNameState.equals("0")) { //未实名认证
                go2certification();
            }
        }
    }

    private void go2WithdrawalsActivity() {
        Intent intent = new Intent(getContext(), WithdrawalsActivity.class);
        intent.putExtra("hasCertification", false);
        startActivity(intent);
    }

    private void go2rechargeMoney() {
        Intent rechargeIntent = new Intent(getContext(), RechargeActivity.class);
        startActivity(rechargeIntent);
    }

    @Override
    public void onAccountRedHandselSuccess(BaseEntity<MeAccountRedHandselBean> meAccountRedHandselBean) {
        if (meAccountRedHandselBean != null) {
            // Mapping as coded: withdrawal money goes to the balance text, subsidy money to the
            // red-packet text, and handsel money to the integral text.
            meMoney.setText(meAccountRedHandselBean.getRetData().getWithdrawalsMoney());
            meRedPackets.setText(meAccountRedHandselBean.getRetData().getSubsidyMoney());
            meIntegral.setText(meAccountRedHandselBean.getRetData().getHandselMoney());
        }
    }

    @Override
    public void onProtocolSuccess(BaseEntity<UserProtocolBean> userProtocolBean) {
        if (userProtocolBean != null) {
            UserProtocolBean protocolBean = userProtocolBean.getRetData();
            if (protocolBean != null) {
                userProtocol = protocolBean.getUserProtocol();
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("webViewTitle", "帮助中心");
                // The help page address is the returned base string with the route
                // "#/helpCenter?type=1" appended, passed under "webViewUrlKey" together with a
                // fixed title.
                intent.putExtra("webViewUrlKey", userProtocol + "#/helpCenter?type=1");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onProtocolErr(String s) {
        // Protocol failures use the same message display as other presenter errors.
        showMsg(s);
    }
}
